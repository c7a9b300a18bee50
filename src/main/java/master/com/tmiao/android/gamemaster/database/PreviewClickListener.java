/*
 * Tapping the preview image shows or hides the share/delete bar through
 * CropPreviewPopup.toggleOperateLayout.
 */
package master.com.tmiao.android.gamemaster.database;

import android.view.View;

/**
 * 预览图片点击监听.
 */
class PreviewClickListener implements View.OnClickListener {

	
	@Override
	public void onClick(View v) {
		CropPreviewPopup.toggleOperateLayout();
	}

}
