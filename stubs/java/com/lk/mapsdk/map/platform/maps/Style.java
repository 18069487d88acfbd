/* Stand-in for the LK map SDK's Style: the map style's layers, sources and model overlays, kept as data (the stand-in MapView renders none of them). */
package com.lk.mapsdk.map.platform.maps;

import com.lk.mapsdk.map.platform.model.ModelOverlay;
import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, GeoJsonSource> sources = new LinkedHashMap<>();
    private final List<ModelOverlay> overlays = new ArrayList<>();

    public Layer getLayer(String id) {
        return layers.get(id);
    }

    public void addLayer(Layer layer) {
        layers.put(layer.getId(), layer);
    }

    public void removeLayer(String id) {
        layers.remove(id);
    }

    public void addSource(GeoJsonSource source) {
        sources.put(source.getId(), source);
    }

    public void removeSource(String id) {
        sources.remove(id);
    }

    public void addOverlay(ModelOverlay overlay) {
        overlays.add(overlay);
    }

    public void removeOverlay(ModelOverlay overlay) {
        overlays.remove(overlay);
    }
}
