/*
 * Process-wide entry point. Each load overload starts a LoaderOptions, whose into methods call
 * back into display. display and the two cache clearers forward to the installed strategy.
 * setStrategy must run first, since until then strategy is null and these calls throw
 * NullPointerException.
 */
package com.taldelia.baselib.imageloader;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ImageLoader {

    private ILoaderStrategy strategy;
    private static ImageLoader instance;

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void setStrategy(ILoaderStrategy strategy) {
        // A null argument is ignored, leaving the previous strategy installed and skipping init.
        if (strategy != null) {
            this.strategy = strategy;
            this.strategy.init();
        }
    }

    public LoaderOptions load(String Url) {
        return new LoaderOptions(Url);
    }

    public LoaderOptions load(int resourceId) {
        return new LoaderOptions(resourceId);
    }

    public LoaderOptions load(File file) {
        return new LoaderOptions(file);
    }

    public LoaderOptions load(Uri uri) {
        return new LoaderOptions(uri);
    }

    public void display(LoaderOptions options) {
        strategy.display(options);
    }

    public void clearMemory(Context context) {
        strategy.clearMemory(context);
    }

    public void clearDiskCache(Context context) {
        strategy.clearDiskCache(context);
    }
}
