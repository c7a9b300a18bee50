/*
 * Restore button listener that LocalSaveAdapter creates for each row. It keeps that row's LogFile
 * and hands it to the list view's restoreBackup on click.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import master.com.tmiao.android.gamemaster.backup.LogFile;

class RestoreClickListener implements View.OnClickListener {
    private final LogFile logFile;
    final LocalSaveAdapter adapter;

    RestoreClickListener(LocalSaveAdapter adapter, LogFile logFile) {
        this.adapter = adapter;
        this.logFile = logFile;
    }

    @Override
    public void onClick(View v) {
        adapter.listView.restoreBackup(logFile);
    }
}
