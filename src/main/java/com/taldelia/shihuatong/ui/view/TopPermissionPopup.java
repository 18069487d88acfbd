package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.baselib.device.ScreenUtils;

/**
 * Note at the top of the screen telling why storage access is asked for, shown while the system
 * permission dialog is up; the screen dismisses it when the request is answered.
 */
public class TopPermissionPopup extends AttachPopupView {

    /**
     * The tip is the popup's only content and fills its width.
     */
    public TopPermissionPopup(Context context) {
        super(context);
        // Without an atView the popup sits at the top of the window.
        addView(tipView(context, "存储权限使用说明：用于保存图片和分享内容到本地相册"),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A white rounded text box, the content of the small tip popups. */
    static TextView tipView(Context context, String text) {
        // Package-private so other tip popups in this package reuse the same box.
        TextView textView = new TextView(context);
        int padding = ScreenUtils.dpToPx(12.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(14);
        // Fixed dark grey text on a fixed white box, independent of the theme.
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(text);
        // A new drawable for every call, so no two tips share one background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils.dpToPx(6.0F));
        textView.setBackground(background);
        return textView;
    }
}
