/*
 * Restores one backup on a worker thread. restoreData copies the saved files back using the data
 * dir recorded in the LogFile, and fixPermissions then runs on the data dir looked up now. Finally
 * code 1 or code 2 is posted.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.pm.PackageManager;
import android.os.Message;

import java.io.File;

import master.com.tmiao.android.gamemaster.backup.LogFile;

class RestoreSaveTask implements Runnable {
    final LocalSaveListView listView;
    private final LogFile logFile;

    RestoreSaveTask(LocalSaveListView listView, LogFile logFile) {
        this.listView = listView;
        this.logFile = logFile;
    }

    @Override
    public void run() {
        String packageName = logFile.getPackageName();
        File backupFile = listView.getBackupDataDir();
        PackageManager packageManager = listView.getContext().getPackageManager();
        // saveDir stays null when the package is not installed; the restore still runs, and that
        // null is passed to fixPermissions.
        String saveDir = null;
        try {
            saveDir = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                    .applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int copyResult = listView.getShellCommands().restoreData(listView.getContext(), backupFile,
                logFile.getFileName(), logFile.getAppName(), logFile.getPackageName(), logFile.getDataDir());
        int chmodResult = listView.getShellCommands().fixPermissions(saveDir);
        // Both results must be 0; e.g. copy 0 and chmod 1 posts code 2.
        if (copyResult == 0 && chmodResult == 0) {
            Message msg = listView.handler.obtainMessage();
            msg.what = 1;
            listView.handler.sendMessage(msg);
        } else {
            Message msg = listView.handler.obtainMessage();
            msg.what = 2;
            listView.handler.sendMessage(msg);
        }
    }
}
