package com.amap.api.search.core;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in for the AMap search service: one row of the place table that the geocoder
 * and the POI search answer from, read from places.json in the stub data folder (stubs/data, or
 * the system property stub.data). sub is left out where the city has no districts.
 */
public class Place {
	/** How far, in degrees, a place counts as near a point. */
	static final double NEAR = 0.05;
	private static List<Place> table;

	public String name;
	public String admin;
	public String sub;
	public double lat;
	public double lng;

	public static synchronized List<Place> table() throws AMapException {
		if (table == null) {
			try {
				File file = new File(System.getProperty("stub.data", "stubs/data"), "places.json");
				table = Arrays.asList(new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Place[].class));
			} catch (IOException e) {
				throw new AMapException(e.toString());
			}
		}
		return table;
	}

	/** The places near the point, nearest first; AMapException when there is none. */
	public static List<Place> near(final double lat, final double lng) throws AMapException {
		List<Place> near = new ArrayList<Place>();
		for (Place place : table()) {
			if (place.distance(lat, lng) <= NEAR) {
				near.add(place);
			}
		}
		if (near.isEmpty()) {
			throw new AMapException("no place near " + lat + "," + lng);
		}
		near.sort((a, b) -> Double.compare(a.distance(lat, lng), b.distance(lat, lng)));
		return near;
	}

	private double distance(double lat, double lng) {
		return Math.hypot(this.lat - lat, this.lng - lng);
	}
}
