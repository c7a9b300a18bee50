package com.amap.api.maps.model;

/** Stand-in for the AMap SDK's marker options: the marker's position. */
public class MarkerOptions {
	private LatLng position;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}
}
