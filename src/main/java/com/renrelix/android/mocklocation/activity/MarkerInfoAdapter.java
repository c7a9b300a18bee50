/*
 * Supplies the map's marker info window from one shared view held by the activity, which is
 * created on first use. Each request starts a new GeocodeThread and returns that view at once, so
 * the address shows once the handler receives the result.
 */
package com.renrelix.android.mocklocation.activity;

import android.view.View;

import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.model.Marker;
import com.renrelix.android.fw2.utils.NullChecks;

public class MarkerInfoAdapter implements InfoWindowAdapter {

    /**
     * MockLocationActivity引用
     */
    final MockLocationActivity activity;

    public MarkerInfoAdapter(MockLocationActivity activity) {
        this.activity = activity;
        if (NullChecks.isNull(activity.infoWindow)) {
            activity.initInfoWindow();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new thread starts on every call, so showing the window again geocodes again.
        new GeocodeThread(activity, marker.getPosition()).start();
        return activity.infoWindow;
    }
}
