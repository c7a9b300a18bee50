package master.com.tmiao.android.gamemaster.database;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.renrelix.android.fw2.utils.NullChecks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

/**
 * 应用工具类.
 */
public class AppUtils {

	/**
	 * Level names by star count; counts past the end take the last name.
	 */
	private static final String[] LEVEL_LABELS = {"新手", "初级玩家", "中级玩家", "高级玩家", "资深玩家", "骨灰玩家"};

	/**
	 * Trims the literal; its text is used as it stands.
	 */
	public static String normalizeString(String text) {
		return text.trim();
	}

	public static Context getAppContext() {
		return MasterApplication.getContext();
	}

	/**
	 * The activity on top of the foreground task, or an empty component when none is known.
	 */
	public static ComponentName getTopActivity() {
		ActivityManager manager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		if (NullChecks.isEmpty(tasks) || NullChecks.isNull(tasks.get(0).topActivity)) {
			return new ComponentName("", "");
		}
		return tasks.get(0).topActivity;
	}

	/**
	 * The helper's folder on the external storage, ending with a separator.
	 */
	public static String getGameDataDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath().concat("/GameMaster/");
	}

	/**
	 * The root shell sees the emulated storage under its legacy name; paths under the user's
	 * emulated folder are turned to it where the device has it.
	 */
	public static String resolveEmulatedPath(String path) {
		String emulated = "/storage/emulated/0/";
		if (path.startsWith(emulated) && new File("/storage/emulated/legacy").exists()) {
			return "/storage/emulated/legacy/".concat(path.substring(emulated.length()));
		}
		return path;
	}

	/**
	 * True when an su binary lies on the PATH or in the system folders.
	 */
	public static boolean hasSuBinary() {
		String path = System.getenv("PATH");
		String dirs = (path == null ? "" : path + File.pathSeparator) + "/system/bin:/system/xbin";
		for (String dir : dirs.split(File.pathSeparator)) {
			if (new File(dir, "su").canExecute()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Seconds since the epoch as a date (yyyy-MM-dd); text that is no number stays as it is.
	 */
	public static String formatDate(String seconds) {
		try {
			return formatTimestamp("yyyy-MM-dd", Long.parseLong(seconds.trim()) * 1000L);
		} catch (RuntimeException e) {
			return seconds;
		}
	}

	public static String formatTimestamp(String pattern, long time) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	public static String getLevelLabel(String stars) {
		int level;
		try {
			level = Integer.parseInt(stars.trim());
		} catch (RuntimeException e) {
			level = 0;
		}
		return LEVEL_LABELS[Math.max(0, Math.min(level, LEVEL_LABELS.length - 1))];
	}

	/**
	 * Decodes the picture sampled down by powers of two to about the given size.
	 */
	public static Bitmap decodeSampledBitmap(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sampleSize = 1;
		while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * The stored row of the installed app, or null.
	 */
	private static AppInfoDbEntity findAppInfo(String packageName) {
		for (AppInfoDbEntity info : DatabaseHolder.getDatabase().findAll(AppInfoDbEntity.class)) {
			if (packageName.equals(info.getPackageName())) {
				return info;
			}
		}
		return null;
	}

	/**
	 * True for an app stored as a game that the user has not set to ignore.
	 */
	public static boolean hasGameRecord(String packageName) {
		AppInfoDbEntity info = findAppInfo(packageName);
		return NullChecks.isNotNull(info) && info.getIsGame() == 1 && info.getIsIgnored() == 0;
	}

	/**
	 * True for an app whose saves the server keeps (isclouddata "1").
	 */
	public static boolean isCloudData(String packageName) {
		AppInfoDbEntity info = findAppInfo(packageName);
		return NullChecks.isNotNull(info) && "1".equals(info.getIsclouddata());
	}

	/**
	 * The strategy badge counts today's new strategies: it shows until the strategies are opened on
	 * the day, so the last click time is expired when it is unset or of another day.
	 */
	public static boolean isStrategyClickExpired(AppInfoDbEntity appInfo) {
		try {
			long clicked = Long.parseLong(appInfo.getStrategyClickTime());
			return !formatTimestamp("yyyyMMdd", clicked).equals(formatTimestamp("yyyyMMdd", System.currentTimeMillis()));
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * True for a stored app that is a game.
	 */
	public static boolean isGame(AppInfoDbEntity appInfo) {
		return NullChecks.isNotNull(appInfo) && appInfo.getIsGame() == 1;
	}

	public static boolean isMiuiRom() {
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * Opens the system page of this app's details, where MIUI lets the floating window be allowed.
	 */
	public static void openAppSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", context.getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Rebuilds the app catalogue: InstalledAppsTask hands the apps not yet known as games to
	 * WhatIsItService, which asks the server.
	 */
	public static void startBackgroundTask() {
		new master.com.tmiao.android.gamemaster.task.InstalledAppsTask().execute();
	}
}
