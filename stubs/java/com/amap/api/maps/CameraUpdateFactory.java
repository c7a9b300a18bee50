package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the AMap SDK's camera changes: a move of the camera's target. */
public class CameraUpdateFactory {

	public static CameraUpdate changeLatLng(LatLng target) {
		return new CameraUpdate(target);
	}
}
