/*
 * Builds a tab in code: a 15 sp title and a 12 dp square arrow side by side, centred. The title's
 * colour follows the selected state through tabTextColors. setTitle returns the item so calls can
 * be chained, and getArrow hands the arrow to the screen to turn.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * Custom view of a column-category tab: the category name and an arrow that the screen turns up
 * while the category's column popup is open.
 */
public class SubscribeColumnItem extends LinearLayout {
    private final FontTextView titleText;
    private final ImageView arrow;

    public SubscribeColumnItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleText = new FontTextView(context);
        titleText.setTextSize(15);
        // Without font padding, the title's box hugs the glyphs, so it lines up more closely with
        // the small arrow.
        titleText.setIncludeFontPadding(false);
        titleText.setTextColor(tabTextColors(context));
        addView(titleText);
        arrow = new ImageView(context);
        arrow.setBackgroundResource(R.drawable.subscribe_tab_selector);
        // The arrow is a 12 dp square, with a 2 dp gap between it and the title.
        int size = ScreenUtils.dpToPx(12.0F);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = ScreenUtils.dpToPx(2.0F);
        addView(arrow, params);
    }

    public SubscribeColumnItem setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public ImageView getArrow() {
        return arrow;
    }

    /** Brand colour when selected, primary text colour otherwise. */
    static ColorStateList tabTextColors(Context context) {
        // Order matters: a ColorStateList takes the first state set that matches, and the empty
        // set matches every state. The empty set must therefore stay last, as the fallback.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.brand_color), ContextCompat.getColor(context, R.color.text_color_primary)});
    }
}
