/* Stand-in for the LK map SDK's Marker: a marker added to the map from MarkerOptions; MapView shows it as a view. */
package com.lk.mapsdk.map.mapapi.annotation;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;

public class Marker {

    private final MarkerOptions options;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.icon = options.getIcon();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getExtendData() {
        return options.getExtendData();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * Takes effect on the map after LKMap.updateOverlay(marker).
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
