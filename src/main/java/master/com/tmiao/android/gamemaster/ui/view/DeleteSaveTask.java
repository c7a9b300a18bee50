/*
 * Deletes every checked backup on a worker thread. For each LogFile in listView.logFiles it
 * removes the .zip and .log files named after it, if present, and drops it from the adapter list,
 * then posts code 7.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Message;

import java.io.File;

import master.com.tmiao.android.gamemaster.backup.LogFile;

class DeleteSaveTask implements Runnable {
    final LocalSaveListView listView;

    DeleteSaveTask(LocalSaveListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        for (LogFile backup : listView.logFiles) {
            File dataFile = new File(listView.getBackupDataDir(),
                    backup.getFileName().concat(".zip"));
            if (dataFile.exists()) {
                dataFile.delete();
            }
            File log = new File(listView.getBackupLogDir(),
                    backup.getFileName().concat(".log"));
            if (log.exists()) {
                log.delete();
            }
            // Removes the entry from the adapter list, not from logFiles, which this loop
            // iterates; SaveResultHandler's code 7 clears logFiles afterwards.
            listView.saveListView.getRefreshAdapter().getList().remove(backup);
        }
        Message msg = listView.handler.obtainMessage();
        msg.what = 7;
        listView.handler.sendMessage(msg);
    }
}
