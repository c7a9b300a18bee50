/*
 * Runs the capture off the UI thread and posts the exit code and file path to
 * ScreenShotHelper.handler. Without an su binary it does nothing, so no toast appears.
 */
package master.com.tmiao.android.gamemaster.database;

import android.os.Message;

/**
 * 截屏线程
 */
class ScreenShotThread extends Thread {

	@Override
	public void run() {

		if (AppUtils.hasSuBinary()) {
			// 延迟1秒
			try {
				// Waits one second before capturing, giving the display time to settle.
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			// The file is named by the current milliseconds inside the day's folder, so captures
			// within one day do not collide.
			String screenShotPath = ScreenShotHelper.getScreenShotPath().concat(System.currentTimeMillis()
					+ ".png");
			int result = ScreenShotHelper.captureScreen(screenShotPath);

			Message msg = Message.obtain(ScreenShotHelper.handler, result, screenShotPath);
			msg.sendToTarget();
		}

	}

}
