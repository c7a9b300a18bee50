/*
 * Handles an app update on a worker thread: it rebuilds the record from the package manager and
 * starts WhatIsItService with the package-replaced action; the stored row is not touched.
 */
package master.com.tmiao.android.gamemaster.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

class PackageReplacedThread extends Thread{

    private final Context context;
    private final String packageName;
    final PackageStatusReceiver receiver;

    PackageReplacedThread(PackageStatusReceiver receiver, Context context, String packageName) {
        this.receiver = receiver;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            AppInfoDbEntity appInfo = receiver.buildAppInfo(context,packageName);
            // For a system app buildAppInfo returns null, and that null is passed on as the extra.
            receiver.startServiceWithAction(context, appInfo, Intent.ACTION_PACKAGE_REPLACED);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
