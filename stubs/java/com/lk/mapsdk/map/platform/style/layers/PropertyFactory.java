/* Stand-in for the LK map SDK's PropertyFactory: style properties by their style-spec names; colours are ARGB ints. */
package com.lk.mapsdk.map.platform.style.layers;

public class PropertyFactory {

    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }

    public static PropertyValue<Float> fillOpacity(float value) {
        return new PropertyValue<>("fill-opacity", value);
    }

    public static PropertyValue<Integer> fillColor(int value) {
        return new PropertyValue<>("fill-color", value);
    }

    public static PropertyValue<String> fillOutlineColor(String value) {
        return new PropertyValue<>("fill-outline-color", value);
    }

    public static PropertyValue<Float> lineOpacity(float value) {
        return new PropertyValue<>("line-opacity", value);
    }

    public static PropertyValue<Integer> lineColor(int value) {
        return new PropertyValue<>("line-color", value);
    }

    public static PropertyValue<Float> lineWidth(float value) {
        return new PropertyValue<>("line-width", value);
    }

    public static PropertyValue<Float> lineBlur(float value) {
        return new PropertyValue<>("line-blur", value);
    }

    public static PropertyValue<Float> iconSize(float value) {
        return new PropertyValue<>("icon-size", value);
    }

    public static PropertyValue<Float> iconRotate(float value) {
        return new PropertyValue<>("icon-rotate", value);
    }

    public static PropertyValue<Float> iconOpacity(float value) {
        return new PropertyValue<>("icon-opacity", value);
    }

    public static PropertyValue<Float> textHaloBlur(float value) {
        return new PropertyValue<>("text-halo-blur", value);
    }

    public static PropertyValue<Float> textSize(float value) {
        return new PropertyValue<>("text-size", value);
    }

    public static PropertyValue<Integer> textColor(int value) {
        return new PropertyValue<>("text-color", value);
    }

    public static PropertyValue<Integer> textHaloColor(int value) {
        return new PropertyValue<>("text-halo-color", value);
    }

    public static PropertyValue<Float> textHaloWidth(float value) {
        return new PropertyValue<>("text-halo-width", value);
    }

    public static PropertyValue<Float> textOpacity(float value) {
        return new PropertyValue<>("text-opacity", value);
    }

    public static PropertyValue<Integer> fillExtrusionColor(int value) {
        return new PropertyValue<>("fill-extrusion-color", value);
    }

    public static PropertyValue<Float> fillExtrusionOpacity(float value) {
        return new PropertyValue<>("fill-extrusion-opacity", value);
    }

    public static PropertyValue<Integer> circleColor(int value) {
        return new PropertyValue<>("circle-color", value);
    }

    public static PropertyValue<Float> circleRadius(float value) {
        return new PropertyValue<>("circle-radius", value);
    }
}
