package com.taldelia.shihuatong;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF decoder of android-gif-drawable is a native library built for Android, which the test JVM can't load (the
 * package is instrumented in robolectric.properties, so its other native calls do nothing). This stands in for the
 * decoder: every GIF opens as a 12 x 12 picture whose first frame stays.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Replaces the class's static setup, so nothing tries to load the native library.
     */
    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    /** Opens nothing (closing the resource's descriptor needs JDK internals the test JVM doesn't open). */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
    }

    @Implementation
    protected static int getWidth(long gifInfoPtr) {
        return 12;
    }

    @Implementation
    protected static int getHeight(long gifInfoPtr) {
        return 12;
    }

    @Implementation
    protected static long renderFrame(long gifInfoPtr, android.graphics.Bitmap frameBuffer) {
        // Leaves frameBuffer untouched, so the first frame stays as the class comment says.
        return -1;
    }
}
