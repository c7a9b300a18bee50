/*
 * Click handler for the agreement dialog's confirming button: it writes the agreement file first,
 * then dismisses and clears the dialog, and calls nothing on the PluginsWindow it holds.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import android.view.View;

import master.com.tmiao.android.gamemaster.database.AgreementDialog;

class AgreementOkListener implements View.OnClickListener {
    final PluginsWindow pluginsWindow;

    AgreementOkListener(PluginsWindow pluginsWindow) {
        this.pluginsWindow = pluginsWindow;
    }

    @Override
    public void onClick(View v) {

        // 隐藏对话框，创建使用协议文件
        AgreementDialog.createAgreementFile();
        AgreementDialog.dismiss();
        AgreementDialog.clearDialog();
    }
}
