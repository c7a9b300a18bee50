/*
 * Handles a newly added package on a worker thread. It builds the package's record and looks for a
 * stored row with the same name. If there is none and the app is not a system app, it saves the
 * record and has the receiver start the install service.
 */
package master.com.tmiao.android.gamemaster.receiver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;

import com.renrelix.android.fw2.utils.NullChecks;

import java.util.List;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

class PackageAddedThread extends Thread {
    private final Context context;
    private final String packageName;
    final PackageStatusReceiver receiver;

    PackageAddedThread(PackageStatusReceiver receiver, Context context, String packageName) {
        this.receiver = receiver;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            AppInfoDbEntity appInfo = receiver.buildAppInfo(context,packageName);
            // sqlEscapeString wraps the name in single quotes and escapes any inside it, so the
            // where clause compares with a string literal.
            List<AppInfoDbEntity> list = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class,String.format("packageName=%s",DatabaseUtils.sqlEscapeString(packageName)));
            // An existing row, as after an app update, or a null record for a system app skips
            // both the save and the service start.
            if(!NullChecks.isNotEmpty(list) && NullChecks.isNotNull(appInfo)){
                DatabaseHolder.getDatabase().save(appInfo);
                receiver.startInstallService(context,appInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package uninstalled before this thread runs lands here, and nothing is saved.
            e.printStackTrace();
        }
    }
}
