/* Stand-in for the LK map SDK's style Layer: its id, properties, filter and zoom range, kept as data. */
package com.lk.mapsdk.map.platform.style.layers;

import com.lk.mapsdk.map.platform.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public class Layer {

    private final String id;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private Expression filter;
    private float minZoom;
    private float maxZoom = 24f;

    public Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value.value);
        }
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }
}
