/*
 * Main-looper step of a backup: when BackupSaveTask sends it a message, it adds a LogFile for the
 * new save to its list and prepends that list to the save list view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

import master.com.tmiao.android.gamemaster.backup.LogFile;

class BackupLogHandler extends Handler {
    final BackupSaveTask task;
    private final ArrayList logs;
    private final File logDir;
    private final String saveName;

    BackupLogHandler(BackupSaveTask task, Looper looper, ArrayList logs, File logDir, String saveName) {
        super(looper);
        this.task = task;
        this.logs = logs;
        this.logDir = logDir;
        this.saveName = saveName;
    }

    @SuppressWarnings("unchecked")
    @Override

    public void handleMessage(Message msg) {
        // The message code is ignored, and the entry is built from the log dir and save name fixed
        // at construction.
        logs.add(new LogFile(logDir, saveName));
        task.listView.saveListView.prependData(logs);
        // Both the refresh and load-more states of the list are ended after the prepend.
        task.listView.saveListView.onRefreshComplete();
        task
                .listView
                .saveListView.onLoadMoreComplete();
    }
}
