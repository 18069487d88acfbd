/*
 * Keeps one ModelOverlay per model id for a map style. create builds an overlay from a
 * ModelOption, applies its data, position, alpha, scale, rotation and anchor, records it by id and
 * adds it to the style. remove takes it out of both the style and the id map.
 */
package com.lk.mapsdk.map.platform.model;

import com.lk.mapsdk.map.mapapi.annotation.options.ModelOption;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.maps.Style;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public class ModelOverlayManager {

    /**
     * 地图样式类
     */
    public Style style;

    /**
     * 存储注记Item Map
     */
    public final HashMap<String, ModelOverlay> overlays = new HashMap<>();

    /**
     * 构造方法
     *
     * @param map 地图实例
     */
    public ModelOverlayManager(WeakReference<LKMap> map) {
        // If the reference or its map is empty, style stays null, and any later create or remove
        // that reaches a style call throws NullPointerException.
        if (map != null && map.get() != null) {
            style = map.get().getCurrentMapStyle();
        }
    }

    /**
     * 创建模型对象的方法
     *
     * @param modelOption 模型的参数
     * @return 模型对象
     */
    public ModelOverlay create(ModelOption modelOption) {
        // A repeated id returns the stored overlay as it is, and the option's new data, transform
        // and alpha are ignored.
        if (overlays.containsKey(modelOption.getModelId())) {
            // 如果已经创建过该ID的ModelOverlay，则直接返回
            return overlays.get(modelOption.getModelId());
        }
        ModelOverlay modelOverlay = new ModelOverlay(modelOption.getModelId());
        // The length comes from the array itself, so a null data array throws before the overlay
        // is recorded or added to the style.
        modelOverlay.setData(modelOption.getData(), modelOption.getData().length);
        modelOverlay.setPosition(modelOption.getPositionX(), modelOption.getPositionY(), modelOption.getPositionZ());
        modelOverlay.setAlpha(modelOption.getAlpha());
        modelOverlay.setScale(modelOption.getScaleX(), modelOption.getScaleY(), modelOption.getScaleZ());
        modelOverlay.setRotation(modelOption.getRotateX(), modelOption.getRotateY(), modelOption.getRotateZ());
        modelOverlay.setAnchorPoint(modelOption.getAnchorPointX(), modelOption.getAnchorPointY(), modelOption.getAnchorPointZ());
        overlays.put(modelOption.getModelId(), modelOverlay);
        style.addOverlay(modelOverlay);
        return modelOverlay;
    }

    /**
     * 移除模型对象
     *
     * @param modelOverlay 模型对象
     */
    public void remove(ModelOverlay modelOverlay) {
        if (modelOverlay == null) {
            return;
        }
        // Lookup is by id only, so a different object that carries a stored id still removes the
        // stored overlay.
        if (overlays.containsKey(modelOverlay.getModelId())) {
            // The style receives the instance held in the map rather than the argument, and the
            // map entry is dropped only after that call returns.
            style.removeOverlay(Objects.requireNonNull(overlays.get(modelOverlay.getModelId())));
            overlays.remove(modelOverlay.getModelId());
        }
    }

    /**
     * 创建模型对象的方法，携带模型资源监听器
     *
     * @param modelOption 模型的参数
     * @param modelOverlayObserver 模型资源监听器，可为空
     * @return 模型对象
     */
    public ModelOverlay create(ModelOption modelOption, ModelOverlayObserver modelOverlayObserver) {
        // This follows the same id rule as the single-argument create, so an existing overlay
        // comes back without the new observer being attached.
        if (overlays.containsKey(modelOption.getModelId())) {
            // 如果已经创建过该ID的ModelOverlay，则直接返回
            return overlays.get(modelOption.getModelId());
        }
        ModelOverlay modelOverlay = new ModelOverlay(modelOption.getModelId());
        modelOverlay.setData(modelOption.getData(), modelOption.getData().length);
        modelOverlay.setPosition(modelOption.getPositionX(), modelOption.getPositionY(), modelOption.getPositionZ());
        modelOverlay.setAlpha(modelOption.getAlpha());
        modelOverlay.setScale(modelOption.getScaleX(), modelOption.getScaleY(), modelOption.getScaleZ());
        modelOverlay.setRotation(modelOption.getRotateX(), modelOption.getRotateY(), modelOption.getRotateZ());
        modelOverlay.setAnchorPoint(modelOption.getAnchorPointX(), modelOption.getAnchorPointY(), modelOption.getAnchorPointZ());
        // A null observer skips attachment, which leaves the overlay built exactly as by the
        // create method without an observer.
        if (modelOverlayObserver != null) {
            modelOverlay.setObserver(modelOverlayObserver);
        }
        overlays.put(modelOption.getModelId(), modelOverlay);
        style.addOverlay(modelOverlay);
        return modelOverlay;
    }
}
