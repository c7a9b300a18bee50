package com.amap.api.search.poisearch;

import java.util.List;

/** Stand-in for the AMap search SDK's POI result; it has one page. */
public class PoiPagedResult {
	private final List<PoiItem> items;

	PoiPagedResult(List<PoiItem> items) {
		this.items = items;
	}

	public List<PoiItem> getPage(int page) {
		return items;
	}
}
