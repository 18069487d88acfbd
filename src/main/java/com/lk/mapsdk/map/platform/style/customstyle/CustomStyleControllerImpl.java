/*
 * Applies custom styles to map layers. Each options entry names a feature and holds string style
 * settings keyed by style-property name. The feature name is looked up in a table of layer ids,
 * and each matching layer found in the style gets zoom limits and properties. The table is parsed
 * from JSON the first time it is needed and cached in featureNames until destory clears it. Calls
 * run in a chain from setCustomMapStyleData through the private methods down to the layers.
 */
package com.lk.mapsdk.map.platform.style.customstyle;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lk.mapsdk.base.platform.mapapi.util.DynamicCustomStyleLayerIdLoader;
import com.lk.mapsdk.map.mapapi.customstyle.BaseFeatureElementType;
import com.lk.mapsdk.map.mapapi.customstyle.FeatureName;
import com.lk.mapsdk.map.mapapi.customstyle.LKCustomStyleOptions;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomStyleControllerImpl implements CustomStyleController {

    /**
     * When this is null, setCustomStyle returns at once, so no options have any effect.
     */
    public Style style;
    /**
     * Cache from feature name to layer ids. A null or empty map counts as not loaded, so lookups
     * keep retrying the loader until a non-empty result is parsed.
     */
    public Map<String, List<String>> featureNames;

    public CustomStyleControllerImpl(Style style) {
        this.style = style;
    }

    private List<String> getLayerIdsByFeature(FeatureName featureName) {
        if (null == featureName || TextUtils.isEmpty(featureName.getFeatureName())) {
            return null;
        }

        // Lazily load the feature-to-layer-id mapping
        if (null == this.featureNames || this.featureNames.isEmpty()) {
            // If the content is empty, the cache stays null, so the next lookup tries the loader
            // again.
            String content = DynamicCustomStyleLayerIdLoader.getInstance().getCustomStyleLayerIds();
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            Gson gson = new Gson();
            // Gson throws JsonSyntaxException on malformed JSON. That exception is not caught here
            // and reaches the caller.
            DynamicCustomStyleBean dynamicCustomStyleBean = gson.fromJson(content, DynamicCustomStyleBean.class);
            if (null == dynamicCustomStyleBean
                    || null == dynamicCustomStyleBean.getResult()
                    || dynamicCustomStyleBean.getResult().isEmpty()) {
                return null;
            }

            this.featureNames = dynamicCustomStyleBean.getResult();
        }

        // The lookup matches the exact feature-name string. An unknown feature or an empty id list
        // gives null, and the caller skips it.
        List<String> ids = this.featureNames.get(featureName.getFeatureName());
        if (null == ids || ids.isEmpty()) {
            return null;
        }

        return ids;
    }

    /**
     * Turns one style entry into a layer property. Numeric keys go through Float.valueOf, so
     * ("line-width", "2.5") becomes lineWidth(2.5f), while text such as "abc" throws
     * NumberFormatException. Color keys go through ColorUtils.rgbaToColor, except
     * fill-outline-color, whose raw string is passed on.
     */
    private PropertyValue<?> getPropertyValue(Map.Entry<String, String> valueItem) {
        String key = valueItem.getKey();
        String value = valueItem.getValue();
        switch (key) {
            case "visibility":
                return PropertyFactory.visibility(value);
            case "fill-opacity":
                return PropertyFactory.fillOpacity(Float.valueOf(value));
            case "fill-color":
                return PropertyFactory.fillColor(ColorUtils.rgbaToColor(value));
            case "fill-outline-color":
                return PropertyFactory.fillOutlineColor(value);
            case "line-opacity":
                return PropertyFactory.lineOpacity(Float.valueOf(value));
            case "line-color":
                return PropertyFactory.lineColor(ColorUtils.rgbaToColor(value));
            case "line-width":
                return PropertyFactory.lineWidth(Float.valueOf(value));
            case "line-blur":
                return PropertyFactory.lineBlur(Float.valueOf(value));
            case "icon-size":
                return PropertyFactory.iconSize(Float.valueOf(value));
            case "icon-rotate":
                return PropertyFactory.iconRotate(Float.valueOf(value));
            case "icon-opacity":
                return PropertyFactory.iconOpacity(Float.valueOf(value));
            case "text-halo-blur":
                return PropertyFactory.textHaloBlur(Float.valueOf(value));
            case "text-size":
                return PropertyFactory.textSize(Float.valueOf(value));
            case "text-color":
                return PropertyFactory.textColor(ColorUtils.rgbaToColor(value));
            case "text-halo-color":
                return PropertyFactory.textHaloColor(ColorUtils.rgbaToColor(value));
            case "text-halo-width":
                return PropertyFactory.textHaloWidth(Float.valueOf(value));
            case "text-opacity":
                return PropertyFactory.textOpacity(Float.valueOf(value));
            case "fill-extrusion-color":
                return PropertyFactory.fillExtrusionColor(ColorUtils.rgbaToColor(value));
            case "fill-extrusion-opacity":
                return PropertyFactory.fillExtrusionOpacity(Float.valueOf(value));
            // Any other key ends here, including minzoom and maxzoom, which setCustomStyle applies
            // on its own.
            default:
                return null;
        }
    }

    /**
     * Collects the properties in the map's iteration order and drops keys with no match. The array
     * may be empty but is never null.
     */
    private PropertyValue<?>[] getPropertyValues(Map<String, String> propertyValues) {
        Iterator<Map.Entry<String, String>> it = propertyValues.entrySet().iterator();

        List<PropertyValue<?>> properties = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, String> item = it.next();
            PropertyValue<?> property = getPropertyValue(item);
            if (null == property) {
                continue;
            }
            properties.add(property);
        }

        PropertyValue<?>[] arrayProperties = new PropertyValue<?>[properties.size()];
        properties.toArray(arrayProperties);
        return arrayProperties;
    }

    private void setCustomStyle(FeatureName featureName, Map<String, String> propertyValues) {
        if (null == featureName || null == propertyValues || null == style) {
            return;
        }

        List<String> layerIds = getLayerIdsByFeature(featureName);
        if (null == layerIds || layerIds.isEmpty()) {
            return;
        }

        // Ids that have no layer in the current style are skipped.
        for (String id : layerIds) {
            Layer layer = style.getLayer(id);
            if (null == layer) {
                continue;
            }

            // Zoom limits are applied before properties, and even when no other key matches.
            boolean hasMinZoom = propertyValues.containsKey("minzoom");
            boolean hasMaxZoom = propertyValues.containsKey("maxzoom");
            if (hasMinZoom) {
                layer.setMinZoom(Float.valueOf(propertyValues.get("minzoom")));
            }

            if (hasMaxZoom) {
                layer.setMaxZoom(Float.valueOf(propertyValues.get("maxzoom")));
            }

            // The array is rebuilt from the same map for each layer. An empty array leaves only
            // the zoom changes in place.
            PropertyValue<?>[] properties = getPropertyValues(propertyValues);
            if (null == properties || properties.length <= 0) {
                continue;
            }

            layer.setProperties(properties);
        }
    }

    /**
     * The style map comes from the element type, and the target layers come from the feature name.
     * If either is missing or empty, nothing is applied.
     */
    private void setCustomStyleByOptions(LKCustomStyleOptions options) {
        BaseFeatureElementType featureElementType = options.getElementType();
        if (null == featureElementType) {
            return;
        }

        FeatureName featureName = options.getFeatureName();
        if (null == featureName || TextUtils.isEmpty(featureName.getFeatureName())) {
            return;
        }

        Map<String, String> propertyValues = featureElementType.getCustomStyles();
        if (null == propertyValues || propertyValues.isEmpty()) {
            return;
        }
        setCustomStyle(featureName, propertyValues);
    }

    @Override
    public void setCustomMapStyleData(List<LKCustomStyleOptions> optionsList) {
        if (null == optionsList || optionsList.isEmpty()) {
            return;
        }

        // Entries are applied in list order, so a later entry that sets the same property on the
        // same layer overwrites the earlier one. Null entries are skipped.
        for (LKCustomStyleOptions options : optionsList) {
            if (null == options) {
                continue;
            }
            setCustomStyleByOptions(options);
        }
    }

    @Override
    public void destory() {
        // Clearing the cache means the next styling call reloads and re-parses the layer-id table
        // from the loader.
        if (null != this.featureNames) {
            this.featureNames.clear();
            this.featureNames = null;
        }
    }
}
