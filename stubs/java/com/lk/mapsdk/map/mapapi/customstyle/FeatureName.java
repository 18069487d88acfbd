/* Stand-in for the LK map SDK's FeatureName: names the map feature (roads, water, ...) a custom style applies to. */
package com.lk.mapsdk.map.mapapi.customstyle;

public class FeatureName {

    private final String featureName;

    public FeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getFeatureName() {
        return featureName;
    }
}
