/* Stand-in for the LK map SDK's MarkerOptions: how a marker looks and where it sits. The stand-in map neither rotates nor drags and always lets markers overlap, so those three settings are accepted and have no effect. */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;

public class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private float iconScale = 1f;
    private String iconGravity;
    private int iconOffsetX;
    private int iconOffsetY;
    private Object extendData;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions iconScale(float iconScale) {
        this.iconScale = iconScale;
        return this;
    }

    /**
     * "bottom" puts the icon's bottom centre on the position; otherwise its centre sits there.
     */
    public MarkerOptions iconGravity(String iconGravity) {
        this.iconGravity = iconGravity;
        return this;
    }

    /**
     * Shifts the icon by x, y pixels.
     */
    public MarkerOptions iconOffset(int x, int y) {
        this.iconOffsetX = x;
        this.iconOffsetY = y;
        return this;
    }

    public MarkerOptions rotationWithMap(boolean rotationWithMap) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions allowOverlap(boolean allowOverlap) {
        return this;
    }

    public MarkerOptions extendData(Object extendData) {
        this.extendData = extendData;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getIconScale() {
        return iconScale;
    }

    public String getIconGravity() {
        return iconGravity;
    }

    public int getIconOffsetX() {
        return iconOffsetX;
    }

    public int getIconOffsetY() {
        return iconOffsetY;
    }

    public Object getExtendData() {
        return extendData;
    }
}
