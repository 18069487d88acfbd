/* Stand-in for the LK map SDK's LKMap: the map controller of a MapView; markers become views on the MapView, the style is kept as data (nothing renders it). */
package com.lk.mapsdk.map.mapapi.map;

import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdate;
import com.lk.mapsdk.map.platform.maps.Style;

import java.util.List;

public class LKMap {

    public interface OnMarkerClickListener {
        void onOverlayClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Style style = new Style();
    private OnMarkerClickListener onMarkerClickListener;

    LKMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Style getCurrentMapStyle() {
        return style;
    }

    public void addOverlay(List<MarkerOptions> optionsList) {
        for (MarkerOptions options : optionsList) {
            mapView.addMarker(new Marker(options));
        }
    }

    /**
     * Shows the marker's current icon.
     */
    public void updateOverlay(Marker marker) {
        mapView.updateMarker(marker);
    }

    public void removeAllMarkers() {
        mapView.removeMarkers();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapView.setStatus(update.getCenter(), update.getZoom());
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    void onMarkerClick(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onOverlayClick(marker);
        }
    }
}
