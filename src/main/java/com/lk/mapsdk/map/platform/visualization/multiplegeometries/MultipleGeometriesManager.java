/*
 * Draws GeoJSON, from a URI or from an inline string, on the map as one source plus two layers: a
 * fill layer that takes polygon features and a circle layer that takes point features. Each add
 * creates new ids from fixed prefixes. It records them in three maps keyed by the options' key id.
 * Remove uses that key to find one set of layers and its source, and clearAll passes every
 * recorded id to the base class. Each public operation except the empty update returns without
 * changes while the style is not ready.
 */
package com.lk.mapsdk.map.platform.visualization.multiplegeometries;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.lk.mapsdk.map.mapapi.annotation.options.MultipleGeometriesOptions;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.CircleLayer;
import com.lk.mapsdk.map.platform.style.layers.FillLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;
import com.lk.mapsdk.map.platform.utils.MapIdCreator;
import com.lk.mapsdk.map.platform.visualization.BaseVisualizationAnnotationManager;

import java.lang.ref.WeakReference;
import java.net.URI;

public class MultipleGeometriesManager extends BaseVisualizationAnnotationManager<MultipleGeometriesOptions> {

    /**
     * Options key id to fill layer id. Add fills it, remove reads one entry, and clearAll hands
     * the whole map to removeLayers.
     */
    public final ArrayMap<String, String> fillLayerIds = new ArrayMap<>();
    /**
     * Options key id to circle layer id, filled and read in the same places as fillLayerIds.
     */
    public final ArrayMap<String, String> circleLayerIds = new ArrayMap<>();
    /**
     * Options key id to GeoJSON source id. Both layers added under the same key draw from this
     * source.
     */
    public final ArrayMap<String, String> sourceIds = new ArrayMap<>();

    /**
     * Ids from the latest add. Each add overwrites them, so with several geometries on the map
     * they name only the last one. Remove works from the maps, not from these fields.
     */
    public String sourceId;
    public String fillLayerId;
    public String circleLayerId;

    public MultipleGeometriesManager(WeakReference<LKMap> weakReference) {
        super(weakReference);
    }

    @Override
    public void addMultipleGeometries(MultipleGeometriesOptions multipleGeometriesOptions) {
        if (multipleGeometriesOptions == null) {
            // 判空
            return;
        }

        if (!isStyleReady()) {
            // 检查style
            return;
        }

        URI uri = multipleGeometriesOptions.getUri();
        String geoJson = multipleGeometriesOptions.getGeoJson();
        // At least one data input is needed. When both are set, the URI is used and the geoJson
        // string is ignored.
        if (uri == null && TextUtils.isEmpty(geoJson)) {
            return;
        }

        sourceId = MapIdCreator.createId("MULTIPLE_GEOJSON_SOURCE_ID");
        GeoJsonSource geoJsonSource = null;
        if (uri != null) {
            geoJsonSource = new GeoJsonSource(sourceId, uri);
        } else if (!TextUtils.isEmpty(geoJson)) {
            geoJsonSource = new GeoJsonSource(sourceId, geoJson);
        }
        sourceIds.put(multipleGeometriesOptions.getOptionsKeyID(), sourceId);
        // The source is added before the layers because both layers name sourceId as their data
        // source.
        addSource(geoJsonSource);

        fillLayerId = MapIdCreator.createId("MULTIPLE_DEPTH_POLYGON_FILL_LAYER_ID");
        FillLayer fillLayer = new FillLayer(fillLayerId, sourceId);
        // The fill color is converted by the base class's convertColor. The opacity is passed
        // through unchanged.
        fillLayer.setProperties(PropertyFactory.fillColor(convertColor(multipleGeometriesOptions.getFillColor())),
                PropertyFactory.fillOpacity(multipleGeometriesOptions.getOpacity()));
        // Limits this layer to features whose "$type" equals "Polygon". The circle layer below
        // uses the same form with "Point", so one source feeds both.
        fillLayer.setFilter(Expression.eq(Expression.literal("$type"), Expression.literal("Polygon")));
        addLayer(fillLayer);
        fillLayerIds.put(multipleGeometriesOptions.getOptionsKeyID(), fillLayerId);

        // Ids come from the same MapIdCreator call as the source id, each with its own prefix.
        circleLayerId = MapIdCreator.createId("MULTIPLE_DEPTH_NUMBER_SYMBOL_LAYER_ID");
        CircleLayer circleLayer = new CircleLayer(circleLayerId, sourceId);
        circleLayer.setProperties(PropertyFactory.circleColor(convertColor(multipleGeometriesOptions.getCircleColor())),
                PropertyFactory.circleRadius(multipleGeometriesOptions.getCircleRadius()));
        circleLayer.setFilter(Expression.eq(Expression.literal("$type"), Expression.literal("Point")));
        addLayer(circleLayer);
        circleLayerIds.put(multipleGeometriesOptions.getOptionsKeyID(), circleLayerId);
    }

    /**
     * 移除深度点
     *
     * @param multipleGeometriesOptions 深度点参数配置
     */
    @Override
    public void removeMultipleGeometries(MultipleGeometriesOptions multipleGeometriesOptions) {
        if (multipleGeometriesOptions == null) {
            // 判空
            return;
        }

        if (!isStyleReady()) {
            // 检查style
            return;
        }

        // Ids are looked up by this key, so without one nothing can be found to remove.
        String optionsKeyID = multipleGeometriesOptions.getOptionsKeyID();
        if (TextUtils.isEmpty(optionsKeyID)) {
            return;
        }

        String fillLayerId = fillLayerIds.get(optionsKeyID);
        String circleLayerId = circleLayerIds.get(optionsKeyID);
        String sourceId = sourceIds.get(optionsKeyID);

        // Both layers go before the source because they still reference it until they are removed.
        removeLayer(fillLayerId);
        removeLayer(circleLayerId);
        removeSource(sourceId);
    }

    /**
     * 清除所有深度点
     */
    @Override
    public void clearAll() {
        if (!isStyleReady()) {
            // 检查style
            return;
        }

        // Layers from both maps are removed first, and sources after, in the same order as single
        // removal.
        removeLayers(fillLayerIds);
        removeLayers(circleLayerIds);
        removeSources(sourceIds);
    }

    @Override
    public void updateMultipleGeometries(MultipleGeometriesOptions multipleGeometriesOptions) {

    }
}
