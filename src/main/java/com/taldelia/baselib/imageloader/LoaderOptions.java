/*
 * Gathers the settings for one image load through chained setters that return this, then hands
 * itself to ImageLoader's installed strategy from into. The constructor sets exactly one source
 * field and leaves the others at 0 or null. All fields not set by a setter keep 0, false or null.
 * Because into starts the display at once, every setter must be called before it.
 */
package com.taldelia.baselib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import java.io.File;

public class LoaderOptions {

    //default是RGB_565，需要高质量图片改为ARGB_8888
    public Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    public File file;
    public Uri uri;
    public String url;
    public int resId;
    public int placeholderResId;
    public Drawable placeholderDrawable;
    public int errorResId;
    public boolean asGif, asBitmap, skipMemoryCache, noDiskCache, preload, circleCrop, animate, crossFade;
    public Context context;
    public int overrideWidth, overrideHeight;
    public View targetView;
    /**
     * Both multipliers stay 0 unless thumbnail or sizeMultiplier is called.
     */
    public float thumbnailMultiplier, sizeMultiplier;
    public BitmapCallBack callback;

    public LoaderOptions(int resourceId) {
        this.resId = resourceId;
    }

    public LoaderOptions(Uri Uri) {
        this.uri = Uri;
    }

    public LoaderOptions(File file) {
        this.file = file;
    }

    public LoaderOptions(String Url) {
        this.url = Url;
    }

    public void into(View view) {
        this.targetView = view;
        // display runs synchronously on the caller's thread before into returns.
        ImageLoader.getInstance().display(this);
    }

    public void into(BitmapCallBack callback) {
        this.callback = callback;
        // targetView stays null here unless into(View) was called earlier on the same object.
        ImageLoader.getInstance().display(this);
    }

    public LoaderOptions placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LoaderOptions placeholder(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        return this;
    }

    public LoaderOptions asGif() {
        this.asGif = true;
        return this;
    }

    public LoaderOptions preload() {
        this.preload = true;
        return this;
    }

    public LoaderOptions asBitmap() {
        this.asBitmap = true;
        return this;
    }

    public LoaderOptions error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public LoaderOptions skipMemoryCache() {
        this.skipMemoryCache = true;
        return this;
    }

    public LoaderOptions noDiskCache() {
        this.noDiskCache = true;
        return this;
    }

    public LoaderOptions circleCrop() {
        this.circleCrop = true;
        return this;
    }

    public LoaderOptions bitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
        return this;
    }

    public LoaderOptions override(int width, int height) {
        this.overrideWidth = width;
        // Both values stay 0 until this is called.
        this.overrideHeight = height;
        return this;
    }

    public LoaderOptions thumbnail(float thumbnailMultiplier) {
        this.thumbnailMultiplier = thumbnailMultiplier;
        return this;
    }

    public LoaderOptions animate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public LoaderOptions crossFade(boolean animate) {
        // Its parameter is named animate, but it sets crossFade and leaves the animate field
        // unchanged.
        this.crossFade = animate;
        return this;
    }

    public LoaderOptions sizeMultiplier(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }
}
