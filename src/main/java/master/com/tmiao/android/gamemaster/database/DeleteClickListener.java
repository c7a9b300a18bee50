/*
 * Delete button handler that removes the previewed file through CropPreviewPopup.deleteImage.
 */
package master.com.tmiao.android.gamemaster.database;

import android.view.View;

import java.io.File;

/**
 * 删除按钮点击监听
 */
class DeleteClickListener implements View.OnClickListener {

	private final File file;
	
	DeleteClickListener(File file) {
		this.file = file;
	}
	
	@Override
	public void onClick(View v) {
		// The popup is read from the static field at click time, not when the listener is created.
		CropPreviewPopup.deleteImage(file, CropPreviewPopup.popupWindow);
	}

}
