/*
 * Tunes Glide's singleton as it is built. It sets an LRU memory cache at one eighth of the heap
 * limit and a 400 MB disk cache under the app's external cache directory. It also sizes the bitmap
 * pool for three screens and makes requests decode in RGB_565 without hardware bitmaps by default.
 */
package com.taldelia.baselib.imageloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

@GlideModule
public class GlideModelConfig extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // False makes Glide skip scanning the manifest for older module entries, so only this
        // annotated module configures it.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();        // 获取最大可用内存
        // Example: with a 256 MB limit, 268,435,456 / 8 = 33,554,432 bytes, or 32 MB, for the
        // memory cache.
        int cacheSize = maxMemory / 8;                                 // 内存缓存占最大内存的 1/8
        builder.setMemoryCache(new LruResourceCache(cacheSize));

        // 磁盘缓存放在应用的外部缓存目录下
        try {
            File diskCache = context.getExternalCacheDir();
            int diskCacheSize = 1024 * 1024 * 400; // 400 MB
            // If getExternalCacheDir returns null, getPath throws here; the catch prints it and no
            // disk cache is set by this method.
            builder.setDiskCache(new DiskLruCacheFactory(diskCache.getPath(), "glide_cache", diskCacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置 Bitmap 池大小
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3.0f).build();
        // Three screens of pixels, e.g. 1080 x 1920 x 4 bytes x 3, about 24.9 MB, before the
        // calculator applies any cap.
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));

        // 默认以 RGB_565 解码图片
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig());

        super.applyOptions(context, builder);
    }

}
