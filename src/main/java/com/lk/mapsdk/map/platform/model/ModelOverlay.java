/*
 * Wraps a native 3D model overlay whose properties are pushed to native code one setter at a time.
 * Each setter except setObserver first calls checkThread from Overlay, then forwards its arguments
 * unchanged to the matching native method. The string constructor keeps the id in Java and passes
 * it to the native initialize. The long constructor instead adopts an existing native pointer and
 * leaves the id null.
 */
package com.lk.mapsdk.map.platform.model;

public class ModelOverlay extends Overlay {

    public String mModelId;

    public ModelOverlayObserver mModelOverlayObserver;

    public ModelOverlay(String modelId) {
        this.mModelId = modelId;
        initialize(modelId);
    }

    public ModelOverlay(long nativePtr) {
        super(nativePtr);
    }

    public native void initialize(String modelId);

    public void setAlpha(float alpha) {
        checkThread();
        nativeSetAlpha(alpha);
    }

    public native void nativeSetAlpha(float alpha);

    public void setData(byte[] data, int length) {
        checkThread();
        nativeSetData(data, length);
    }

    public native void nativeSetObserver(long nativePtr);

    public void setObserver(ModelOverlayObserver observer) {
        // The observer's native pointer is handed over before the Java reference is stored, and no
        // thread check is made here. A null observer throws NullPointerException before anything
        // changes.
        nativeSetObserver(observer.getNativePtr());
        mModelOverlayObserver = observer;
    }

    public native void nativeSetData(byte[] data, int length);

    public void setAnchorPoint(float x, float y, float z) {
        checkThread();
        nativeSetAnchorPoint(x, y, z);
    }

    public native void nativeSetAnchorPoint(float x, float y, float z);

    public void setRotation(float x, float y, float z) {
        checkThread();
        nativeSetRotation(x, y, z);
    }

    public native void nativeSetRotation(float x, float y, float z);

    public void setScale(float x, float y, float z) {
        checkThread();
        nativeSetScale(x, y, z);
    }

    public native void nativeSetScale(float x, float y, float z);

    public void setPosition(double x, double y, double z) {
        checkThread();
        nativeSetPosition(x, y, z);
    }

    public native void nativeSetPosition(double x, double y, double z);

    @Override
    public native void finalize() throws Throwable;

    public String getModelId() {
        return mModelId;
    }

    public ModelOverlayObserver getObserver() {
        return mModelOverlayObserver;
    }
}
