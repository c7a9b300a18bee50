/*
 * Click handler for the agreement link: after dismissing and clearing the dialog it asks its
 * PluginsWindow for the page whose layout is named master_view_pageitem_user_agreement, and,
 * unlike the cancel handler, hides no window.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import android.view.View;

import master.com.tmiao.android.gamemaster.database.AgreementDialog;

/**
 * The agreement's link on the agreement dialog: the dialog goes and the card shows the agreement
 * page; back from there asks again.
 */
class AgreementLinkListener implements View.OnClickListener {
    final PluginsWindow pluginsWindow;

    AgreementLinkListener(PluginsWindow pluginsWindow) {
        this.pluginsWindow = pluginsWindow;
    }

    @Override
    public void onClick(View v) {
        AgreementDialog.dismiss();
        AgreementDialog.clearDialog();
        pluginsWindow.showPluginPage("master_view_pageitem_user_agreement");
    }
}
