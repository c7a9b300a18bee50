package com.amap.api.search.poisearch;

import com.amap.api.search.core.LatLonPoint;

/** Stand-in for the AMap search SDK's point of interest: a found place's point. */
public class PoiItem {
	private final LatLonPoint point;

	PoiItem(LatLonPoint point) {
		this.point = point;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
