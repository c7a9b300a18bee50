/*
 * Runs one reverse geocode off the calling thread and reports it to the activity's handler. In
 * marker mode (showTip false) it first posts WHAT_START_RUN, then WHAT_DONE_RUN with the address.
 * In search mode it posts only WHAT_DONE_RUN_FOR_SEARCH, so the loading view is left untouched.
 */
package com.renrelix.android.mocklocation.activity;

import android.os.Bundle;
import android.os.Message;

import com.amap.api.maps.model.LatLng;

/**
 * 信息窗口逆地址解析线程
 */
class GeocodeThread extends Thread {

	/**
	 * MockLocationActivity引用
	 */
	final MockLocationActivity activity;

	private LatLng position;

	/**
	 * False for the two-argument constructor, which is the marker info window path.
	 */
	private boolean showTip = false;

	final static int WHAT_START_RUN = -1000;

	final static int WHAT_DONE_RUN = 1000;

	final static int WHAT_DONE_RUN_FOR_SEARCH = 1001;

	public GeocodeThread(MockLocationActivity activity, LatLng position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	public GeocodeThread(MockLocationActivity activity, LatLng position, boolean showTip) {
		super();
		this.activity = activity;
		this.position = position;
		this.showTip = showTip;
	}

	@Override
	public void run() {
		if (!showTip) {
			activity.handler.sendEmptyMessage(WHAT_START_RUN);
		}
		Bundle bundle = new Bundle();
		// The geocode blocks this thread. The key must match the one ActivityHandler reads.
		bundle.putString("KEY_GEOCODER_RESULT", MockLocationActivity.getAddress(activity, position));
		Message msg = new Message();
		if (showTip) {
			msg.what = WHAT_DONE_RUN_FOR_SEARCH;
		} else {
			msg.what = WHAT_DONE_RUN;
		}
		msg.setData(bundle);
		activity.handler.sendMessage(msg);
	}
}
