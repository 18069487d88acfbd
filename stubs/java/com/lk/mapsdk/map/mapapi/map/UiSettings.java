/* Stand-in for the LK map SDK's UiSettings: the stand-in map has no gestures, so switching them changes nothing. */
package com.lk.mapsdk.map.mapapi.map;

public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
