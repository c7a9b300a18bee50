package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the AMap SDK's camera change: the new target of the camera. */
public class CameraUpdate {
	final LatLng target;

	CameraUpdate(LatLng target) {
		this.target = target;
	}
}
