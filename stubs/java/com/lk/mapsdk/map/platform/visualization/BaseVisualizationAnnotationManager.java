/* Stand-in for the LK map SDK's BaseVisualizationAnnotationManager: base of the managers that put sources and layers into the map's style. */
package com.lk.mapsdk.map.platform.visualization;

import androidx.collection.ArrayMap;

import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import java.lang.ref.WeakReference;

public abstract class BaseVisualizationAnnotationManager<T> {

    private final WeakReference<LKMap> map;

    public BaseVisualizationAnnotationManager(WeakReference<LKMap> map) {
        this.map = map;
    }

    public abstract void addMultipleGeometries(T options);

    public abstract void removeMultipleGeometries(T options);

    public abstract void clearAll();

    public abstract void updateMultipleGeometries(T options);

    private Style style() {
        LKMap lkMap = map == null ? null : map.get();
        return lkMap == null ? null : lkMap.getCurrentMapStyle();
    }

    protected boolean isStyleReady() {
        return style() != null;
    }

    protected int convertColor(String color) {
        return ColorUtils.rgbaToColor(color);
    }

    protected void addSource(GeoJsonSource source) {
        style().addSource(source);
    }

    protected void removeSource(String id) {
        style().removeSource(id);
    }

    /**
     * Removes every source whose id the map holds, then forgets them.
     */
    protected void removeSources(ArrayMap<String, String> ids) {
        for (String id : ids.values()) {
            removeSource(id);
        }
        ids.clear();
    }

    protected void addLayer(Layer layer) {
        style().addLayer(layer);
    }

    protected void removeLayer(String id) {
        style().removeLayer(id);
    }

    /**
     * Removes every layer whose id the map holds, then forgets them.
     */
    protected void removeLayers(ArrayMap<String, String> ids) {
        for (String id : ids.values()) {
            removeLayer(id);
        }
        ids.clear();
    }
}
