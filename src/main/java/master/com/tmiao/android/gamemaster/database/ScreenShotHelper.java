/*
 * Captures the screen through a root shell on a background thread and then previews the image.
 * takeScreenShot stores the anchor view and starts ScreenShotThread, which calls captureScreen.
 * The thread then posts the exit code and path to the static handler. The handler shows a toast
 * and, on success, calls showPreview, which centers the popup from CropPreviewPopup.
 */
package master.com.tmiao.android.gamemaster.database;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * 截屏工具类.
 */
public class ScreenShotHelper {

	/**
	 * This shared view is set by takeScreenShot and read later from the handler. A newer call
	 * replaces it.
	 */
	static View anchorView;
	/**
	 * A Handler built without a Looper binds to the Looper of the thread that first loads this
	 * class, and construction throws if that thread has none.
	 */
	static Handler handler = new ScreenShotHandler();

	/**
	 * 截屏
	 * @param filePath 截屏文件路径
	 */
	public static int captureScreen(String filePath) {
		// Stays 1 when an exception occurs, so a failed shell start is reported the same way as a
		// missing root.
		int result = 1;

		try {
			// screencap makes no folders: the day's folder is made first.
			new File(filePath).getParentFile().mkdirs();
			Process process = Runtime.getRuntime().exec("su");
			OutputStream outputStream = process.getOutputStream();
			String command = String.format("/system/bin/screencap -p %s\n", filePath);

			outputStream.write(command.getBytes());
			outputStream.write("exit\n".getBytes());

			outputStream.flush();
			outputStream.close();

			// The su process's exit status becomes the result. The "exit" written above lets the
			// shell end so that waitFor returns.
			result = process.waitFor();
			process.destroy();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 取截屏文件存储路径
	 */
	public static String getScreenShotPath() {
		// Gives a folder under the game data directory named ScreenShot/ followed by today's date
		// in yyyyMMdd form. The path ends in a separator, so a file name can be appended directly.
		return AppUtils.resolveEmulatedPath(AppUtils.getGameDataDir().concat("ScreenShot/")
				.concat(getDateString()).concat(File.separator));
	}

	/**
	 * 在后台线程中截屏
	 */
	public static void takeScreenShot(View anchorView) {
		ScreenShotHelper.anchorView = anchorView;
		new ScreenShotThread().start();
	}

	/**
	 * 取日期字符串
	 */
	public static String getDateString() {
		// Uses the default locale and time zone, so the folder follows the device's local date.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		return dateFormat.format(calendar.getTime());
	}

	/**
	 * 显示截屏预览窗口
	 */
	static void showPreview(File screenShot) {
		PopupWindow previewPopup = CropPreviewPopup
				.createPreviewWindow(ScreenShotHelper.anchorView.getContext(), screenShot, null);
		// The popup is shown only when the anchor is still attached to a window, which is when
		// getWindowToken is non-null.
		if (!NullChecks.isNull(previewPopup) && !NullChecks.isNull(anchorView)
				&& !NullChecks.isNull(anchorView.getWindowToken())) {
			int[] offset = computePopupOffset(anchorView);
			previewPopup.showAtLocation(anchorView, Gravity.CENTER, offset[0], offset[1]);
		}
	}

	/**
	 * 计算预览窗口相对居中位置的偏移
	 */
	private static int[] computePopupOffset(View anchorView) {
		int result[] = new int[2];

		DisplayMetrics dm = anchorView.getContext().getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		int windowLocation[] = new int[2];
		anchorView.getLocationOnScreen(windowLocation);

		// Only a LaunchWindow context gets an offset; a PluginsWindow or any other context stays
		// at (0, 0).
		if (anchorView.getContext() instanceof PluginsWindow) {

		} else if (anchorView.getContext() instanceof LaunchWindow) {
			// Example: a 1080x1920 screen, an anchor at (100, 200), right 300 and bottom 400 give
			// x = 540-100-150 = 290 and y = 960-200-200 = 560.
			result[0] = screenWidth / 2 - windowLocation[0] - anchorView.getRight() / 2;
			result[1] = screenHeight / 2 - windowLocation[1] - anchorView.getBottom() / 2;
		}

		return result;
	}

}
