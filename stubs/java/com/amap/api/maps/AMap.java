package com.amap.api.maps;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's map: the camera, the markers and the info window of the plain
 * MapView. Screen points and positions are converted linearly around the camera's target, at
 * 256 * 2^zoom pixels for 360 degrees.
 */
public class AMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng position);
	}

	final List<Marker> markers = new ArrayList<Marker>();
	private final MapView view;
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	private InfoWindowAdapter adapter;
	private OnMapClickListener clickListener;
	private View infoWindow;

	AMap(MapView view) {
		this.view = view;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.adapter = adapter;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options.getPosition());
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	/** Removes the markers and the info window. */
	public void clear() {
		markers.clear();
		view.removeView(infoWindow);
		infoWindow = null;
		view.invalidate();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		camera = new CameraPosition(update.target, camera.zoom, camera.tilt, camera.bearing);
		view.invalidate();
	}

	/** Shows the adapter's window for the marker at the marker's point. */
	public void showInfoWindow(Marker marker) {
		view.removeView(infoWindow);
		infoWindow = adapter == null ? null : adapter.getInfoWindow(marker);
		if (infoWindow != null) {
			if (infoWindow.getParent() != null) {
				((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
			}
			view.addView(infoWindow);
			float[] point = toScreen(marker.getPosition());
			infoWindow.setTranslationX(point[0]);
			infoWindow.setTranslationY(point[1]);
		}
	}

	void click(float x, float y) {
		double degrees = degreesPerPixel();
		LatLng position = new LatLng(camera.target.latitude - (y - view.getHeight() / 2f) * degrees,
				camera.target.longitude + (x - view.getWidth() / 2f) * degrees);
		if (clickListener != null) {
			clickListener.onMapClick(position);
		}
	}

	float[] toScreen(LatLng position) {
		double degrees = degreesPerPixel();
		return new float[] {(float) (view.getWidth() / 2f + (position.longitude - camera.target.longitude) / degrees),
				(float) (view.getHeight() / 2f - (position.latitude - camera.target.latitude) / degrees)};
	}

	private double degreesPerPixel() {
		return 360 / (256 * Math.pow(2, camera.zoom));
	}
}
