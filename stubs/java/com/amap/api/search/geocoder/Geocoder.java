package com.amap.api.search.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap search SDK's geocoder, a web service that can't be had here: answers a
 * point with the nearest places of the place table (see Place), and throws AMapException where
 * the table has nothing near.
 */
public class Geocoder {

	public Geocoder(Context context) {
	}

	public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws AMapException {
		List<Address> addresses = new ArrayList<Address>();
		for (Place place : Place.near(latitude, longitude)) {
			if (addresses.size() < maxResults) {
				Address address = new Address(Locale.CHINA);
				address.setAdminArea(place.admin);
				address.setSubLocality(place.sub);
				address.setFeatureName(place.name);
				address.setLatitude(place.lat);
				address.setLongitude(place.lng);
				addresses.add(address);
			}
		}
		return addresses;
	}
}
