/* Stand-in for the LK map SDK's BitmapDescriptor: a marker icon bitmap. */
package com.lk.mapsdk.map.mapapi.annotation.util;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
