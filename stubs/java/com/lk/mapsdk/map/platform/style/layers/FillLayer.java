/* Stand-in for the LK map SDK's FillLayer: polygons of a source, filled. */
package com.lk.mapsdk.map.platform.style.layers;

public class FillLayer extends Layer {

    private final String sourceId;

    public FillLayer(String id, String sourceId) {
        super(id);
        this.sourceId = sourceId;
    }
}
