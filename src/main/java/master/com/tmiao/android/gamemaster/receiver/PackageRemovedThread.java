/*
 * Handles a full package removal on a worker thread: every stored row for the package is deleted,
 * and for each one WhatIsItService is started with the package-removed action carrying that row. A
 * package with no stored rows starts no service.
 */
package master.com.tmiao.android.gamemaster.receiver;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.renrelix.android.fw2.utils.NullChecks;

import java.util.List;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

class PackageRemovedThread extends Thread{
    final PackageStatusReceiver receiver;
    private final String packageName;
    private final Context context;

    PackageRemovedThread(PackageStatusReceiver receiver, String packageName, Context context) {
        this.receiver = receiver;
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public void run() {
        // The name is escaped into a quoted SQL literal, as in PackageAddedThread.
        List<AppInfoDbEntity> list = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class,String.format("packageName=%s",DatabaseUtils.sqlEscapeString(packageName)));
        if(NullChecks.isNotEmpty(list)){
            for(AppInfoDbEntity appInfo:list){
                // Each matching row is deleted and reported separately, so two rows give two
                // service starts.
                DatabaseHolder.getDatabase().delete(appInfo);
                receiver.startServiceWithAction(context,appInfo, Intent.ACTION_PACKAGE_REMOVED);
            }
        }
    }
}
