/*
 * On a worker thread, finds the stored app record for the top activity's package and fills in
 * listView.saveInfo and backupDir from it. It then posts code 0 to the list view's handler.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Message;

import com.renrelix.android.fw2.utils.NullChecks;

import java.io.File;
import java.util.List;

import master.com.tmiao.android.gamemaster.backup.BackupUtils;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;

class LoadAppInfoTask implements Runnable {
    final LocalSaveListView listView;

    LoadAppInfoTask(LocalSaveListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // backupName is set before the query and stays set even when no record matches;
        // BackupSaveTask later reads it.
        listView.backupName = AppUtils.getTopActivity().getPackageName();
        List result = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class,
                String.format("packageName='%s'", listView.backupName));
        if (!NullChecks.isEmpty(result)) {
            listView.saveInfo = (AppInfoDbEntity) result.get(0);
            if (NullChecks.isNotEmpty(listView.saveInfo)) {
                String packageName = listView.saveInfo.getPackageName();
                listView.backupDir = LocalSaveListView.resolveBackupFile(listView.getContext(),
                        BackupUtils.getBackupPath(packageName), packageName);
                // Rebuilt from its absolute path, so backupDir holds an absolute File.
                listView.backupDir = new File(listView.backupDir.getAbsolutePath());
            }
            // Sent only when a record matched; with no match nothing is posted.
            Message msg = listView.handler.obtainMessage();
            msg.what = 0;
            listView.handler.sendMessage(msg);
        }
    }
}
