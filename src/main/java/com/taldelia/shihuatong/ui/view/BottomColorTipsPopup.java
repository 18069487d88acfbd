/*
 * Bottom popup that only shows the color tips layout and closes itself when its close icon is
 * tapped.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;

public class BottomColorTipsPopup extends BottomPopupView {

    private ImageView closeButton;

    public BottomColorTipsPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout must contain iv_close_popup; otherwise findViewById returns null and
        // setOnClickListener throws.
        closeButton = (ImageView) findViewById(R.id.iv_close_popup);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_color_tips;
    }

}
