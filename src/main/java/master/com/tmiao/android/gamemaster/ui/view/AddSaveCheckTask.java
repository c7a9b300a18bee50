/*
 * Checks, on whatever worker thread runs it, whether an su binary exists. One second later it
 * posts code 3 to the list view's handler if the binary exists, or code 4 if it does not.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Message;

import master.com.tmiao.android.gamemaster.database.AppUtils;

class AddSaveCheckTask implements Runnable {
    final AddSaveClickListener clickListener;

    AddSaveCheckTask(AddSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void run() {
        Message msg = clickListener.listView.handler.obtainMessage();
        if (AppUtils.hasSuBinary()) {
            msg.what = 3;
        } else {
            msg.what = 4;
        }
        clickListener.listView.handler.sendMessageDelayed(msg, 1000);
    }
}
