package com.amap.api.search.poisearch;

import android.content.Context;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.core.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's POI search, a web service that can't be had here: finds the
 * places of the place table (see Place) whose name holds the query's words.
 */
public class PoiSearch {

	/** The words to look for, and a category (not used by the stand-in). */
	public static class Query {
		final String query;

		public Query(String query, String category) {
			this.query = query;
		}
	}

	private final Query query;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public PoiPagedResult searchPOI() throws AMapException {
		List<PoiItem> items = new ArrayList<PoiItem>();
		for (Place place : Place.table()) {
			if (!query.query.isEmpty() && place.name.contains(query.query)) {
				items.add(new PoiItem(new LatLonPoint(place.lat, place.lng)));
			}
		}
		return new PoiPagedResult(items);
	}
}
