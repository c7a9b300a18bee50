/*
 * Share button handler that sends the captured file to CropPreviewPopup.shareImage.
 */
package master.com.tmiao.android.gamemaster.database;

import android.view.View;

import java.io.File;

/**
 * 分享按钮点击监听
 */
class ShareClickListener implements View.OnClickListener {

	private final File file;
	
	ShareClickListener(File file) {
		this.file = file;
	}
	
	@Override
	public void onClick(View v) {
		CropPreviewPopup.shareImage(file);
	}

}
