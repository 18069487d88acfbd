/* Stand-in for the LK map SDK's LKCustomStyleOptions: one feature and the style to give it. */
package com.lk.mapsdk.map.mapapi.customstyle;

public class LKCustomStyleOptions {

    private final FeatureName featureName;
    private final BaseFeatureElementType elementType;

    public LKCustomStyleOptions(FeatureName featureName, BaseFeatureElementType elementType) {
        this.featureName = featureName;
        this.elementType = elementType;
    }

    public FeatureName getFeatureName() {
        return featureName;
    }

    public BaseFeatureElementType getElementType() {
        return elementType;
    }
}
