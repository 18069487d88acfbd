/* Stand-in for the LK map SDK's MapView: there is no map renderer or tile service here, so the view
 * draws no map; it shows each marker's icon as a clickable view, placed by a Web Mercator projection
 * around the map centre (the last setMapStatus centre, else the middle of the markers) at the zoom. */
package com.lk.mapsdk.map.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    /**
     * Whole-country view, used until setMapStatus names a zoom.
     */
    private static final double DEFAULT_ZOOM = 3;
    private static final int TILE_SIZE_DP = 256;

    private final LKMap map = new LKMap(this);
    private final Map<Marker, ImageView> markerViews = new LinkedHashMap<>();
    private LatLng center;
    private double zoom = DEFAULT_ZOOM;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LKMap getMap() {
        return map;
    }

    // There is no map engine to start, pause or free: the lifecycle calls have nothing to do.

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        removeMarkers();
    }

    void addMarker(final Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerClick(marker);
            }
        });
        markerViews.put(marker, view);
        addView(view);
        updateMarker(marker);
    }

    void updateMarker(Marker marker) {
        ImageView view = markerViews.get(marker);
        if (view == null) {
            return;
        }
        Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        float scale = marker.getOptions().getIconScale();
        view.setImageBitmap(bitmap);
        view.setLayoutParams(new LayoutParams(bitmap == null ? 0 : Math.round(bitmap.getWidth() * scale),
                bitmap == null ? 0 : Math.round(bitmap.getHeight() * scale)));
    }

    void removeMarkers() {
        for (ImageView view : markerViews.values()) {
            removeView(view);
        }
        markerViews.clear();
    }

    void setStatus(LatLng center, double zoom) {
        this.center = center;
        this.zoom = zoom;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LatLng mapCenter = center != null ? center : markersMiddle();
        if (mapCenter == null) {
            return;
        }
        double worldSize = TILE_SIZE_DP * Math.pow(2, zoom) * getResources().getDisplayMetrics().density;
        double centerX = projectX(mapCenter.getLongitude()) * worldSize;
        double centerY = projectY(mapCenter.getLatitude()) * worldSize;
        for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
            MarkerOptions options = entry.getKey().getOptions();
            LatLng position = entry.getKey().getPosition();
            ImageView view = entry.getValue();
            if (position == null) {
                continue;
            }
            int x = (int) Math.round(projectX(position.getLongitude()) * worldSize - centerX + (right - left) / 2.0);
            int y = (int) Math.round(projectY(position.getLatitude()) * worldSize - centerY + (bottom - top) / 2.0);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int viewLeft = x - width / 2 + options.getIconOffsetX();
            int viewTop = ("bottom".equals(options.getIconGravity()) ? y - height : y - height / 2) + options.getIconOffsetY();
            view.layout(viewLeft, viewTop, viewLeft + width, viewTop + height);
        }
    }

    private LatLng markersMiddle() {
        double latSum = 0;
        double lngSum = 0;
        int count = 0;
        for (Marker marker : markerViews.keySet()) {
            if (marker.getPosition() != null) {
                latSum += marker.getPosition().getLatitude();
                lngSum += marker.getPosition().getLongitude();
                count++;
            }
        }
        return count == 0 ? null : new LatLng(latSum / count, lngSum / count);
    }

    /**
     * Longitude to the 0..1 share of the world's width.
     */
    private static double projectX(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * Latitude to the 0..1 share of the world's height (Web Mercator).
     */
    private static double projectY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
