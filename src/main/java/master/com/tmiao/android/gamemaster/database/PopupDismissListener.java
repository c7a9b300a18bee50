/*
 * Dismiss callback attached to the crop preview popup. It takes no action when the popup closes.
 */
package master.com.tmiao.android.gamemaster.database;

import android.widget.PopupWindow;

/**
 * 窗口销毁监听.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	
	@Override
	public void onDismiss() {
		
	}

}
