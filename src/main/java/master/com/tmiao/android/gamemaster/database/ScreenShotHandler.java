/*
 * Turns the result of a screen capture, posted from the capture thread, into toasts on this
 * Handler's thread. A success also opens the preview. All feedback uses the anchor view that
 * ScreenShotHelper stored.
 */
package master.com.tmiao.android.gamemaster.database;

import android.os.Handler;
import android.os.Message;

import java.io.File;

import com.app.res.ids.R;
import com.renrelix.android.fw2.utils.ResourceUtils;

/**
 * 截屏结果处理
 */
class ScreenShotHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// msg.what carries the exit code of the su process from captureScreen. 0 means the file
		// was written. 1 is reported as needing root. Any other value is reported as a general
		// failure.
		if (msg.what == 0) {
			String filePath = (String) msg.obj;
			String message = ResourceUtils.getString(R.string.master_hint_screenshot_success, filePath);
			ToastUtils.showToast(ScreenShotHelper.anchorView.getContext(), message);

			ScreenShotHelper.showPreview(new File(filePath));
		} else if (msg.what == 1) {
			ToastUtils.showToast(ScreenShotHelper.anchorView.getContext()
					, ResourceUtils.getString(R.string.master_hint_root_first));
		} else {
			ToastUtils.showToast(ScreenShotHelper.anchorView.getContext()
					, ResourceUtils.getString(R.string.master_hint_screenshot_fail));
		}
	}

}
