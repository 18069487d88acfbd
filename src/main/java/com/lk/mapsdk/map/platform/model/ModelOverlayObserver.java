/*
 * Native code requests model bytes by id through requestResource. The no-argument constructor
 * checks the thread and then registers this object natively. The long constructor only stores the
 * given pointer.
 */
package com.lk.mapsdk.map.platform.model;

import com.lk.mapsdk.map.platform.utils.ThreadUtils;

public abstract class ModelOverlayObserver {

    public void checkThread() {
        ThreadUtils.checkThread("LK-Map-Model-Observer");
    }

    public long nativePtr;

    public long getNativePtr() {
        return nativePtr;
    }

    public ModelOverlayObserver() {
        checkThread();
        initialize(this);
    }

    public ModelOverlayObserver(long mMap) {
        checkThread();
        this.nativePtr = mMap;
    }

    public abstract byte[] requestResource(String modelId);

    private native void initialize(ModelOverlayObserver modelOverlayObserver);

    @Override
    public native void finalize() throws Throwable;
}
