/* Stand-in for the LK map SDK's CircleLayer: points of a source, as circles. */
package com.lk.mapsdk.map.platform.style.layers;

public class CircleLayer extends Layer {

    private final String sourceId;

    public CircleLayer(String id, String sourceId) {
        super(id);
        this.sourceId = sourceId;
    }
}
