/* Stand-in for the LK map SDK's BaseFeatureElementType: the style properties (e.g. "fill-color" to "rgba(...)") set on a feature's element. */
package com.lk.mapsdk.map.mapapi.customstyle;

import java.util.Map;

public class BaseFeatureElementType {

    private final Map<String, String> customStyles;

    public BaseFeatureElementType(Map<String, String> customStyles) {
        this.customStyles = customStyles;
    }

    public Map<String, String> getCustomStyles() {
        return customStyles;
    }
}
