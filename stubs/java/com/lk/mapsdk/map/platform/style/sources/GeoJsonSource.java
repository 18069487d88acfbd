/* Stand-in for the LK map SDK's GeoJsonSource: GeoJSON data for layers, by URI or inline text. */
package com.lk.mapsdk.map.platform.style.sources;

import java.net.URI;

public class GeoJsonSource {

    private final String id;
    private final URI uri;
    private final String geoJson;

    public GeoJsonSource(String id, URI uri) {
        this.id = id;
        this.uri = uri;
        this.geoJson = null;
    }

    public GeoJsonSource(String id, String geoJson) {
        this.id = id;
        this.uri = null;
        this.geoJson = geoJson;
    }

    public String getId() {
        return id;
    }
}
