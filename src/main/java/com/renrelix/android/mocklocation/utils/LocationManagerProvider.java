/*
 * Caches one LocationManager in a static field. The first call's context fetches it, and later
 * calls return the cached one and ignore their argument.
 */
package com.renrelix.android.mocklocation.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationManagerProvider {
	private static LocationManager locationManager = null;
	
	public static LocationManager getLocationManager(Context context) {
		if (locationManager == null) {
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
		}
		return locationManager;
	}
}
