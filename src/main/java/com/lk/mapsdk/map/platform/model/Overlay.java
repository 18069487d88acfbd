/*
 * Serves as the base for native-backed overlays, and its static block initializes the engine when
 * the class loads. Every constructor and the id and visibility methods first call checkThread with
 * the shared tag. Id and visibility live only in native state and are not cached in Java fields.
 */
package com.lk.mapsdk.map.platform.model;

import com.lk.mapsdk.map.platform.maps.EngineManager;
import com.lk.mapsdk.map.platform.utils.ThreadUtils;

public abstract class Overlay {
    static {
        EngineManager.init();
    }

    public static final String TAG = "LK-Map-Model-Overlay";

    public void checkThread() {
        ThreadUtils.checkThread(TAG);
    }

    public long nativePtr;

    public long getNativePtr() {
        return nativePtr;
    }

    public String mModelId;

    public Overlay() {
        checkThread();
    }

    /**
     * The pointer is stored exactly as given, with no check of its value.
     */
    public Overlay(long mMap) {
        checkThread();
        this.nativePtr = mMap;
    }

    public native String nativeGetId();

    public native boolean nativeGetVisible();

    /**
     * @return 覆盖物ID
     */
    public String getId() {
        checkThread();
        return nativeGetId();
    }

    /**
     * @return 覆盖物是否可见
     */
    public boolean getVisible() {
        checkThread();
        return nativeGetVisible();
    }

    /**
     * 设置覆盖物可见或不可见
     *
     * @param visible 使覆盖物可见或不可见
     */
    public void setVisible(boolean visible) {
        checkThread();
        nativeSetVisible(visible);
    }

    public native void nativeSetVisible(boolean visible);
}
