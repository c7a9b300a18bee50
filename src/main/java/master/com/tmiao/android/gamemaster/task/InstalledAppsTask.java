/*
 * Builds the list of installed apps and hands it to WhatIsItService. On a worker thread it reads
 * the saved AppInfoDbEntity rows. When the table is empty it falls back to a PackageManager scan,
 * which saves each app it finds. It then keeps only entries whose isGame and isIgnored values are
 * both 0. On the main thread, onPostExecute starts the service with that filtered list, so the
 * service receives only entries with both values at 0.
 */
package master.com.tmiao.android.gamemaster.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.renrelix.android.fw2.utils.NullChecks;

import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.constants.Actions;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

import master.com.tmiao.android.gamemaster.service.WhatIsItService;

public class InstalledAppsTask extends AsyncTask<Void, Void, ArrayList<AppInfoDbEntity>> {

    private Context context;

    public InstalledAppsTask() {
        context = MasterApplication.getContext();
    }

    private ArrayList<AppInfoDbEntity> scanInstalledApps() {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfoDbEntity> list = new ArrayList<AppInfoDbEntity>();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (NullChecks.isEmpty(packages)) {
            return list;
        }
        for (PackageInfo packageInfo : packages) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // A zero FLAG_SYSTEM bit keeps user-installed packages only; system packages are
            // neither saved nor returned.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                String name = applicationInfo.loadLabel(pm).toString();
                String packageName = packageInfo.packageName;
                int versionCode = packageInfo.versionCode;
                String versionName = packageInfo.versionName;
                AppInfoDbEntity appInfoDbEntity = new AppInfoDbEntity.Builder().setName(name)
                        .setPackageName(packageName).setIsInstall(1).setVersionCode(versionCode)
                        .setVersionName(versionName).getAppInfoDbEntity();
                // Each scanned app is saved as soon as it is found, so the next run reads these
                // rows instead of scanning again.
                DatabaseHolder.getDatabase().save(appInfoDbEntity);
                list.add(appInfoDbEntity);
            }
        }
        return list;
    }

    protected ArrayList<AppInfoDbEntity> loadApps(Void... params) {
        ArrayList<AppInfoDbEntity> list = (ArrayList<AppInfoDbEntity>) DatabaseHolder.getDatabase()
                .findAll(AppInfoDbEntity.class);
        if (NullChecks.isEmpty(list)) {
            list = scanInstalledApps();
        }
        ArrayList<AppInfoDbEntity> result = new ArrayList<AppInfoDbEntity>();
        for (AppInfoDbEntity appInfoDbEntity : list) {
            // Entries from either source pass through this filter, e.g. a row with isGame 1 or
            // isIgnored 1 is dropped.
            if (appInfoDbEntity.getIsGame() == 0 && appInfoDbEntity.getIsIgnored() == 0) {
                result.add(appInfoDbEntity);
            }
        }
        return result;
    }

    protected void sendAppList(ArrayList<AppInfoDbEntity> result) {
        Intent intent = new Intent(context, WhatIsItService.class);
        intent.setAction(Actions.ACTION_QUERY_INSTALLED_PACKAGES);
        // The list is attached as Parcelables under INSTALLED_PACKAGE_LIST, so the service must
        // read that same key.
        intent.putParcelableArrayListExtra("INSTALLED_PACKAGE_LIST", result);
        context.startService(intent);
    }

    @Override
    protected ArrayList<AppInfoDbEntity> doInBackground(Void... params) {
        return loadApps(params);
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfoDbEntity> result) {
        sendAppList(result);
    }
}
