/*
 * Frees memory by asking the system to kill the background processes of other apps, then reports
 * the gain in a toast. clearMemory samples available memory in megabytes, runs the kill pass,
 * samples again and formats the difference into a string resource. The two samples must bracket
 * the kill pass for the reported figure to mean anything.
 */
package master.com.tmiao.android.gamemaster.database;

import android.app.ActivityManager;
import android.content.Context;

import com.master.android.lib.res.R;
import com.renrelix.android.fw2.utils.NullChecks;

import java.util.List;

public class MemoryCleaner {

    public static void clearMemory(Context context) {
        long before = getAvailableMemoryMb(context);
        killBackgroundProcesses(context);
        long after = getAvailableMemoryMb(context);
        // Can be zero or negative when other processes allocate memory between the two samples,
        // e.g. 812 MB before and 805 MB after gives -7.
        long freed = after - before;
        ToastUtils.showToast(context, context.getResources()
                .getString(R.string.master_hint_clear_unused_memory_count, freed));
    }

    public static long getAvailableMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        // The two integer divisions truncate, e.g. 1,572,863,999 bytes becomes 1,535,999 KB and
        // then 1499 MB.
        return outInfo.availMem / 1024L / 1024L;
    }

    public static void killBackgroundProcesses(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = activityManager
                .getRunningAppProcesses();
        if (NullChecks.isNull(infoList)) {
            return;
        }
        int count = infoList.size();
        for (int i = 0; i < count; i++) {
            ActivityManager.RunningAppProcessInfo info = infoList.get(i);
            // Skips this app's own process so the cleaner never targets itself.
            if (info.pid == android.os.Process.myPid()) {
                continue;
            }
            String[] pkgList = info.pkgList;
            // only processes less important than services are killed
            if (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                int nums = pkgList.length;
                for (int j = 0; j < nums; j++) {
                    activityManager.killBackgroundProcesses(pkgList[j]);
                }
            }

        }

    }

}
