/*
 * Back button handler for the crop preview. It notifies the callback's onClose, dismisses the
 * popup and clears the shared static fields, so a later createPreviewWindow or toggle starts from
 * nothing.
 */
package master.com.tmiao.android.gamemaster.database;

import android.view.View;

import com.renrelix.android.fw2.utils.NullChecks;

/**
 * 返回按钮监听.
 */
class BackClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (NullChecks.isNotNull(CropPreviewPopup.popupWindow)) {
			if (NullChecks.isNotNull(CropPreviewPopup.listener)) {
				CropPreviewPopup.listener.onClose();
			}
			
			CropPreviewPopup.popupWindow.dismiss();
			CropPreviewPopup.popupWindow = null;
			CropPreviewPopup.operateLayout = null;
		}
	}

}
