package master.com.tmiao.android.gamemaster.ui.window;

import android.view.View;

import master.com.tmiao.android.gamemaster.database.AgreementDialog;

/**
 * Cancel on the agreement dialog: the dialog goes and the card with it.
 */
class AgreementKeyListener implements View.OnClickListener {
    final PluginsWindow pluginsWindow;

    AgreementKeyListener(PluginsWindow pluginsWindow) {
        this.pluginsWindow = pluginsWindow;
    }

    @Override
    public void onClick(View v) {
        AgreementDialog.dismiss();
        AgreementDialog.clearDialog();
        pluginsWindow.hide(1001);
    }
}
