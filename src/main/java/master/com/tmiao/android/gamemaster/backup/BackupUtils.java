package master.com.tmiao.android.gamemaster.backup;

import master.com.tmiao.android.gamemaster.database.AppUtils;

/**
 * 存档备份工具类.
 */
public class BackupUtils {

    /**
     * The folder of a game's backups on the external storage, by the name the root shell sees.
     */
    public static String getBackupPath(String packageName) {
        return AppUtils.resolveEmulatedPath(AppUtils.getGameDataDir().concat("Save/").concat(packageName));
    }
}
