/*
 * Click handler for the agreement dialog's cancel: it dismisses and clears the dialog, then hides
 * window 1001 of the PluginsWindow it holds, the window whose grid lists the card's plugins.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import android.view.View;

import master.com.tmiao.android.gamemaster.database.AgreementDialog;

/**
 * Cancel on the agreement dialog: the dialog goes and the card with it.
 */
class AgreementCancelListener implements View.OnClickListener {
    final PluginsWindow pluginsWindow;

    AgreementCancelListener(PluginsWindow pluginsWindow) {
        this.pluginsWindow = pluginsWindow;
    }

    @Override
    public void onClick(View v) {
        AgreementDialog.dismiss();
        AgreementDialog.clearDialog();
        pluginsWindow.hide(1001);
    }
}
