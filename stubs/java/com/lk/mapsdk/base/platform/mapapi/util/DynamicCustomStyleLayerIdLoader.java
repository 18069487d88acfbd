/* Stand-in for the LK map SDK's DynamicCustomStyleLayerIdLoader: the feature-to-layer-id mapping is downloaded from the map service, which can't be reached, so there is none and custom styles change nothing. */
package com.lk.mapsdk.base.platform.mapapi.util;

public class DynamicCustomStyleLayerIdLoader {

    private static final DynamicCustomStyleLayerIdLoader INSTANCE = new DynamicCustomStyleLayerIdLoader();

    public static DynamicCustomStyleLayerIdLoader getInstance() {
        return INSTANCE;
    }

    public String getCustomStyleLayerIds() {
        return null;
    }
}
