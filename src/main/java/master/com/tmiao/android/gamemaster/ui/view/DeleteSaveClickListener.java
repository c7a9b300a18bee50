package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

class DeleteSaveClickListener implements View.OnClickListener {
    final LocalSaveAdapter adapter;

    DeleteSaveClickListener(LocalSaveAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Starts the su check on a worker thread instead of acting directly.
     */
    public void onClick(View view) {
        new Thread(new DeleteSaveCheckTask(this)).start();
    }
}
