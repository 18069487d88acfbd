/*
 * Contract for a pluggable image backend that ImageLoader forwards setup, display and cache
 * clearing to.
 */
package com.taldelia.baselib.imageloader;

import android.content.Context;

public interface ILoaderStrategy {
    void init();

    void clearMemory(Context context);

    void display(LoaderOptions options);

    void clearDiskCache(Context context);
}
