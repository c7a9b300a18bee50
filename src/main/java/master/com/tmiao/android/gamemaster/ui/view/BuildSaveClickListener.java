/*
 * Any click, with no id check, starts BuildSaveCheckTask, which reaches the list view through this
 * listener's resultHandler.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

/**
 * Starts the root check on a worker thread.
 */
class BuildSaveClickListener implements View.OnClickListener {
    final SaveResultHandler resultHandler;

    BuildSaveClickListener(SaveResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void onClick(View v) {
        new Thread(new BuildSaveCheckTask(this)).start();
    }
}
