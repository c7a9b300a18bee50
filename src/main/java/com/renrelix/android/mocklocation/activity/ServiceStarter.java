/*
 * Builds the extras for the mock service on a worker thread, latitude, longitude and geocoded
 * address, and starts the service only after the blocking geocode returns.
 */
package com.renrelix.android.mocklocation.activity;

import android.content.Intent;

import com.amap.api.maps.model.LatLng;

/**
 * 启动模拟服务线程
 */
class ServiceStarter extends  Thread{

	final MockLocationActivity activity;
	private final Intent intent;
	private final LatLng position;

	ServiceStarter(MockLocationActivity activity, Intent intent, LatLng position) {
		super();
		this.activity = activity;
		this.intent = intent;
		this.position = position;
	}

	@Override
	public void run() {
		intent.putExtra("KEY_EXTRA_LAT", position.latitude);
		intent.putExtra("KEY_EXTRA_LNG", position.longitude);
		String geocodeResult = MockLocationActivity.getAddress(activity, position);
		intent.putExtra("KEY_GEOCODER_RESULT", geocodeResult);
		activity.startService(intent);
	}
}
