/*
 * Backs up the data of the package named in listView.backupName on a worker thread and reports the
 * outcome to the list view's handler. It looks up the package, runs the shell backup, and writes a
 * log with the app's label, version, source and data dirs. It then hands the new entry to a
 * main-looper BackupLogHandler and finally posts code 5 when backupResult is 0, or code 6
 * otherwise.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

import master.com.tmiao.android.gamemaster.backup.LogFile;

class BackupSaveTask implements Runnable {
    final LocalSaveListView listView;
    /**
     * Result code from backupData; it starts at 0, which the end of run treats as success.
     */
    int backupResult;

    BackupSaveTask(LocalSaveListView listView) {
        this.listView = listView;
        backupResult = 0;
    }

    @Override
    public void run() {
        if (listView.backupDir != null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = listView.getContext().getPackageManager()
                        .getPackageInfo(listView.backupName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                // The package is gone: nothing to back up, and the failure is reported.
                e.printStackTrace();
                // Code 6 is sent and run returns, so no log, list entry or second message follows.
                listView.handler.sendEmptyMessage(6);
                return;
            }
            File backupFile = listView.getBackupDataDir();
            File logFileDir = listView.getBackupLogDir();
            // Package name plus the current milliseconds, e.g. "a.b" at 5000 gives "a.b5000". The
            // same name goes to both backupData and createLog.
            String fileName = listView.backupName.concat(String.valueOf(System.currentTimeMillis()));
            backupResult = listView.getShellCommands().backupData(backupFile, fileName,
                    packageInfo.applicationInfo.loadLabel(
                            listView.getContext().getPackageManager()).toString(),
                    packageInfo.applicationInfo.dataDir,
                    listView.getContext().getApplicationInfo().dataDir);
            listView.getShellCommands().handleResult(listView.getContext(), backupResult);
            // The log is written whatever backupResult is.
            LogFile.createLog(logFileDir, fileName,
                    listView.backupName,
                    packageInfo.applicationInfo.loadLabel(
                            listView.getContext().getPackageManager()).toString(),
                    packageInfo.versionName,
                    packageInfo.versionCode,
                    packageInfo.applicationInfo.sourceDir,
                    packageInfo.applicationInfo.dataDir);
            ArrayList<LogFile> logFileList = new ArrayList<LogFile>();
            BackupLogHandler logHandler = new BackupLogHandler(this,
                    Looper.getMainLooper(), logFileList, logFileDir, fileName);
            logHandler.sendEmptyMessage(0);
        }
        // With backupDir null the block above is skipped and backupResult stays 0, so code 5 is
        // posted.
        Message msg = listView.handler.obtainMessage();
        if (backupResult == 0) {
            msg.what = 5;
        } else {
            msg.what = 6;
        }
        listView.handler.sendMessage(msg);
    }
}
