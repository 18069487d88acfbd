/* Stand-in for the LK map SDK's PropertyValue: one named style property and its value. */
package com.lk.mapsdk.map.platform.style.layers;

public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
