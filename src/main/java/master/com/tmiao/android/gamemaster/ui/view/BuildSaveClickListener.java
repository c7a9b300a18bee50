package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

/**
 * Starts the root check on a worker thread; the field holds the result handler, not a listener.
 */
class BuildSaveClickListener implements View.OnClickListener {
    final SaveResultHandler clickListener;

    BuildSaveClickListener(SaveResultHandler clickListener) {
        this.clickListener = clickListener;
    }

    public void onClick(View v) {
        new Thread(new BuildSaveCheckTask(this)).start();
    }
}
