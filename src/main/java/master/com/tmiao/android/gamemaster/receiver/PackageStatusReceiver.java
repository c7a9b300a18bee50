/*
 * Listens for package added, replaced and removed broadcasts and strips the package name from the
 * intent data. Each case goes to its own thread, so package-manager and database work run outside
 * onReceive. Those threads call back into this receiver for buildAppInfo and to start
 * WhatIsItService. A full removal also sends a local broadcast with the package name straight
 * away.
 */
package master.com.tmiao.android.gamemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.constants.Actions;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.service.WhatIsItService;

/**
 * 监听APP的安装卸载状态
 */

public class PackageStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(NullChecks.isEmpty(intent))
            return;
        String action = intent.getAction();
        // On an app update Android sends REMOVED and ADDED, both flagged as replacing, then
        // REPLACED: the removal is skipped, the addition finds the stored row and does nothing.
        if(Intent.ACTION_PACKAGE_ADDED.equals(action)){
            String data = intent.getDataString();
            // "package:com.example.game" minus its 8-character prefix gives "com.example.game".
            checkInstalledPackage(context,data.substring("package:".length()));
        }

        if(Intent.ACTION_PACKAGE_REPLACED.equals(action)){
            String data = intent.getDataString();
            handlePackageReplaced(context,data.substring("package:".length()));
        }

        // A removal without the EXTRA_REPLACING extra counts as a full removal.
        if(Intent.ACTION_PACKAGE_REMOVED.equals(action) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)){
            String data = intent.getDataString();
            handlePackageRemoved(context,data.substring("package:".length()));
        }

    }

    private void checkInstalledPackage(Context context, String packageName){
        new PackageAddedThread(this, context, packageName).start();
    }

     void startInstallService(Context context, AppInfoDbEntity appInfo){
        Intent it = new Intent(context,WhatIsItService.class);
        it.setAction(Actions.ACTION_INSTALL_PACKAGE);
        // The record goes under the key "INSTALLED_PACKAGE".
        it.putExtra(String.format("INSTALLED_%s","PACKAGE"),appInfo);
        context.startService(it);
    }

    private void handlePackageReplaced(Context context, String packageName){

        new PackageReplacedThread(this, context, packageName).start();


    }

    final void startServiceWithAction(Context context,AppInfoDbEntity appInfo,String action){
        Intent it = new Intent(context,WhatIsItService.class);
        it.setAction(action);
        // The same record is put under both "REPLACED_PACKAGE" and "REMOVED_PACKAGE", so the
        // service finds it under the key that matches its action.
        it.putExtra(String.format("REPLACED_%s","PACKAGE"),appInfo);
        it.putExtra(String.format("REMOVED_%s","PACKAGE"),appInfo);
        context.startService(it);
    }



    private void handlePackageRemoved(Context context, String packageName){

        // The thread's delete may still be running when the broadcast below goes out, so the row
        // can still be stored when listeners get it.
        new PackageRemovedThread(this, packageName, context).start();

        //发送本地广播通知该包名已被移除
        Intent intent = new Intent(Actions.ACTION_REMOVE_PACKAGE);
        // Only the package name string goes under "REMOVED_PACKAGE" here, while the service gets
        // the full record under that key.
        intent.putExtra(String.format("REMOVED_%s","PACKAGE"),packageName);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }




    /**
     * 构建VOs对象
     * @param packageName 包名
     * @return 系统应用时为null
     */
     final AppInfoDbEntity buildAppInfo(Context context, String packageName) throws PackageManager.NameNotFoundException {
        AppInfoDbEntity appInfo = null;
        PackageManager pm = context.getPackageManager();
        // Throws NameNotFoundException when the package is not installed, for example if it was
        // removed before the worker thread got here; the added and replaced threads catch it.
        PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        ApplicationInfo info = pi.applicationInfo;
        // A zero mask result means the system flag is absent; system apps skip this block and null
        // is returned.
        if((info.flags & ApplicationInfo.FLAG_SYSTEM)<=0){
            String name = info.loadLabel(pm).toString();
            String pkg_name = pi.packageName;
            int versionCode = pi.versionCode;
            String versionName = pi.versionName;
            // Label, package name and version values come from the installed package, and the
            // record is marked with isInstall 1.
            appInfo = new AppInfoDbEntity.Builder().setName(name).setPackageName(pkg_name)
                    .setVersionCode(versionCode).setVersionName(versionName).setIsInstall(1).getAppInfoDbEntity();
        }
        return appInfo;
    }
}
