/*
 * A FontTextView that always reports itself as focused and ignores window focus changes, so
 * TextView behaviour that depends on focus, such as marquee ellipsizing, acts as if the view
 * always had focus.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class MarqueeText extends FontTextView{
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean isFocused() {
        return true;
    }
    /**
     * The body is empty and does not call super, so losing window focus does not reach TextView's
     * own handling.
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {

    }
}
