/*
 * Reports the result of an image load: a decoded Bitmap on success, or the exception on failure.
 */
package com.taldelia.baselib.imageloader;

import android.graphics.Bitmap;

/** 加载图片结果的回调 */
public interface BitmapCallBack {
    /** 加载成功 */
    void onBitmapLoaded(Bitmap bitmap);

    /** 加载失败 */
    void onLoadFailed(Exception e);

    /**
     * No-op implementation for callers that ignore the result.
     */
    class EmptyCallback implements BitmapCallBack {
        @Override
        public void onBitmapLoaded(Bitmap bitmap) {}

        @Override
        public void onLoadFailed(Exception e) {}
    }
}
