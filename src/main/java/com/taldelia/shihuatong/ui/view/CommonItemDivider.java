/*
 * Divider decoration for a list that uses the given drawable resource in place of the default
 * divider.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * List divider drawn with the given drawable resource between the items.
 */
public class CommonItemDivider extends DividerItemDecoration {

    public CommonItemDivider(Context context, int orientation, int drawableRes) {
        super(context, orientation);
        // If the resource yields null, the decoration keeps the default divider taken from the
        // theme's listDivider attribute.
        Drawable divider = ContextCompat.getDrawable(context, drawableRes);
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
