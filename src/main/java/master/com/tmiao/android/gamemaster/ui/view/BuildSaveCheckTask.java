package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Message;

import master.com.tmiao.android.gamemaster.database.AppUtils;

class BuildSaveCheckTask implements Runnable {
    final BuildSaveClickListener clickListener;

    BuildSaveCheckTask(BuildSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Uses the same codes as the add check (3 rooted, 4 not), but checks hasSuBinary and sends at
     * once with no delay.
     */
    @Override
    public void run() {
        Message msg = clickListener.resultHandler.listView.handler.obtainMessage();
        if (AppUtils.hasSuBinary()) {
            msg.what = 3;
        } else {
            msg.what = 4;
        }
        clickListener.resultHandler.listView.handler.sendMessage(msg);
    }
}
