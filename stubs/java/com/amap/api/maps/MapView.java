package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

/**
 * Stand-in for the AMap SDK's map view, a renderer that can't be had here: a plain view that holds
 * the map (camera, markers, info window), draws each marker as a dot at its place and turns a tap
 * into the map's click at the tapped point.
 */
public class MapView extends FrameLayout {
	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(0xFFE8E4D8);
		paint.setColor(0xFFE53935);
	}

	public AMap getMap() {
		return map;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any lift clicks the map, even after a drag; unlike the SDK's view, no drag pans the
		// camera.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			map.click(event.getX(), event.getY());
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Marker marker : map.markers) {
			float[] point = map.toScreen(marker.getPosition());
			canvas.drawCircle(point[0], point[1], 12, paint);
		}
	}
}
