/* Stand-in for the LK map SDK's MultipleGeometriesOptions: one GeoJSON set (by URI or inline) drawn as filled polygons and circles, under a key. */
package com.lk.mapsdk.map.mapapi.annotation.options;

import java.net.URI;

public class MultipleGeometriesOptions {

    private final String optionsKeyID;
    private final URI uri;
    private final String geoJson;
    private final String fillColor;
    private final float opacity;
    private final String circleColor;
    private final float circleRadius;

    /**
     * Colours are "#RRGGBB"/"#AARRGGBB" or "rgba(r, g, b, a)".
     */
    public MultipleGeometriesOptions(String optionsKeyID, URI uri, String geoJson, String fillColor, float opacity,
                                     String circleColor, float circleRadius) {
        this.optionsKeyID = optionsKeyID;
        this.uri = uri;
        this.geoJson = geoJson;
        this.fillColor = fillColor;
        this.opacity = opacity;
        this.circleColor = circleColor;
        this.circleRadius = circleRadius;
    }

    public String getOptionsKeyID() {
        return optionsKeyID;
    }

    public URI getUri() {
        return uri;
    }

    public String getGeoJson() {
        return geoJson;
    }

    public String getFillColor() {
        return fillColor;
    }

    public float getOpacity() {
        return opacity;
    }

    public String getCircleColor() {
        return circleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }
}
