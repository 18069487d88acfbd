/*
 * Hands the url to Glide, which ties the load to the given context and draws the picture into the
 * view.
 */
package com.taldelia.shihuatong.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network pictures into image views.
 */
public class ImageLoaderUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
