/*
 * Close button handler for the crop preview. It does the same work as the back handler: it calls
 * onClose, dismisses the popup and clears the static popup and operate-bar references.
 */
package master.com.tmiao.android.gamemaster.database;

import android.view.View;

import com.renrelix.android.fw2.utils.NullChecks;

/**
 * 关闭点击监听.
 */
class CloseClickListener implements View.OnClickListener {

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
