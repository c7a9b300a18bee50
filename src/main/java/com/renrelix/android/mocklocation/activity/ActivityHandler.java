/*
 * Updates the map screen's loading view, address label and search tip from messages posted by the
 * geocoding threads. The no-argument Handler constructor binds it to the Looper of the thread that
 * creates it, so these view changes run on that thread and not on the worker. A search tip is
 * shown, and then the handler posts itself message 0x03 through activity.handler, which hides the
 * tip three seconds later.
 */
package com.renrelix.android.mocklocation.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.mockwxlocation1.R;

/**
 * MockLocationActivity消息处理器
 */
class ActivityHandler extends MessageHandler{
	/**
	 * MockLocationActivity引用
	 */
	final MockLocationActivity activity;

	ActivityHandler(MockLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Geocoding has started, so the loading view replaces the address text; both views
			// must already exist, or nothing changes.
			case GeocodeThread.WHAT_START_RUN:
				if (NullChecks.isNotNull(activity.loadingView)
						&& NullChecks.isNotNull(activity.addressView)) {
					activity.loadingView.setVisibility(View.VISIBLE);
					activity.addressView.setVisibility(View.INVISIBLE);
				}
				break;
			// The result is read under the same bundle key GeocodeThread writes. If it equals the
			// retry label, which reverseGeocode returns on a geocoder error, retryFlag is set and
			// the label is shown as it is. Any other text is wrapped in the share prompt.
			case GeocodeThread.WHAT_DONE_RUN:
				Bundle bundle = msg.getData();
				String address = bundle
						.getString("KEY_GEOCODER_RESULT");
				if (NullChecks.isNotNull(activity.loadingView)
						&& NullChecks.isNotNull(activity.addressView)) {
					activity.loadingView.setVisibility(View.INVISIBLE);
					activity.addressView.setVisibility(View.VISIBLE);
					if (activity.getString(R.string.label_info_window_retry)
							.equals(address)) {
						activity.retryFlag = true;
						activity.addressView.setText(address);
					} else {
						activity.retryFlag = false;
						activity.addressView.setText(activity.getString(
								R.string.label_click_to_share, address));
					}
				}
				break;
			// The address found for a search is shown as a tip, and 0x03 is queued to hide it
			// after 3000 ms.
			case GeocodeThread.WHAT_DONE_RUN_FOR_SEARCH:
				activity.tipView.setVisibility(View.VISIBLE);
				Bundle b = msg.getData();
				String title = b
						.getString("KEY_GEOCODER_RESULT");
				activity.tipView.setText(title);
				activity.handler.sendEmptyMessageDelayed(0x03, 3000);
				break;
			case 0x03:
				activity.tipView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
	}
}
