/*
 * Saves the current mock state in the background. It writes the mocking flag, the coordinates and
 * the camera zoom, tilt and bearing to preferences. Then it geocodes the point and stores it as a
 * favorite unless one with the same latitude and longitude already exists.
 */
package com.renrelix.android.mocklocation.task;

import java.util.List;

import com.amap.api.maps.model.LatLng;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.PreferenceStore;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;
import com.renrelix.android.mocklocation.utils.LocationUtils;
import com.renrelix.android.mocklocation.entity.FavoriteEntity;

import net.tsz.afinal.FinalDb;

/**
 * 收藏地址存储线程
 */
public class FavoriteSaver extends Thread{
	/**
	 * Whether mocking is on. It is stored under KEY_IS_MOCKING and used for nothing else here.
	 */
	private boolean mocking;
	private double latitude;
	private double longitude;
	private float zoom;
	private float tilt;
	private float bearing;

	private FinalDb db;

	public FavoriteSaver(boolean mocking, double latitude, double longitude, float zoom, float tilt, float bearing) {
		super();
		this.mocking = mocking;
		this.latitude = latitude;
		this.longitude = longitude;
		this.zoom = zoom;
		this.tilt = tilt;
		this.bearing = bearing;
		if (NullChecks.isNull(db)) {
			db = FinalDb.create(RenrelixApplication.getInstance());
		}
	}

	/**
	 * %s writes each double in full with a dot in any locale, so a stored point matches itself.
	 */
	private boolean isSaved(FavoriteEntity f) {
		List<FavoriteEntity> ls = db.findAllByWhere(
				FavoriteEntity.class, String.format(
						"latitude = %s AND longitude = %s", f.getLatitude(),
						f.getLongitude()));
		return ls.size() > 0;
	}

	@Override
	public void run() {
		try {
			PreferenceStore.getInstance().put("KEY_IS_MOCKING", mocking);
			// Coordinates are stored as strings via String.valueOf, so readers must parse them
			// back to double.
			PreferenceStore.getInstance().put("KEY_MACK_LOCATION_LATITUDE", String.valueOf(latitude));
			PreferenceStore.getInstance().put("KEY_MACK_LOCATION_LONGITUDE", String.valueOf(longitude));
			PreferenceStore.getInstance().put("KEY_MACK_LOCATION_ZOOM", zoom);
			PreferenceStore.getInstance().put("KEY_MACK_LOCATION_TILT", tilt);
			PreferenceStore.getInstance().put("KEY_MACK_LOCATION_BEARING", bearing);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A point with either coordinate exactly 0 is kept in preferences but never saved as a
		// favorite. For example, (0.0, 116.4) returns here.
		if (0 == latitude || 0 == longitude) {
			return;
		}
		// Blocking geocode, so on failure the stored address is the retry label, and it is "" if
		// nothing is found.
		String address = LocationUtils.getAddress(new LatLng(latitude, longitude));
		FavoriteEntity favorite = new FavoriteEntity();
		favorite.setAddress(address);
		favorite.setLatitude(latitude);
		favorite.setLongitude(longitude);
		// The check and the save are separate steps, so two threads saving the same point can both
		// find it absent.
		if (!isSaved(favorite)) {
			db.save(favorite);
		}
	}
}
