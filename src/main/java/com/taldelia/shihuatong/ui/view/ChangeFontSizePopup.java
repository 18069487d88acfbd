/*
 * Bottom sheet with a seek bar for the text size. The bar starts at the value stored under
 * "SP_TEXTSIZE", or 50 when nothing is stored, and each time the user lets go of the thumb the
 * left thumb's progress is reported to the listener. Storing the new size is left to that
 * listener, and the confirm button only closes the sheet.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.utils.KvUtils;

public class ChangeFontSizePopup extends BottomPopupView {

    private RangeSeekBar seekBar;
    private TextView confirmText;
    private int fontSize;
    private Context context;
    private OnFontSizeChangedListener fontSizeListener;

    public ChangeFontSizePopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        seekBar = findViewById(R.id.rs_change_font_size);
        confirmText = findViewById(R.id.tv_ok);
        fontSize = KvUtils.getInt(context, "SP_TEXTSIZE", 50);
        seekBar.setProgress(fontSize);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Progress is reported only on release and truncated to an int, so 62.7 becomes
                // 62. The listener must be set before the first drag, because it is called here
                // without a null check.
                fontSizeListener.fontChange((int) view.getLeftSeekBar().getProgress());
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定
                dismiss();
            }
        });
    }

    public void setOnFontSizeChangedListener(OnFontSizeChangedListener fontSizeListener) {
        this.fontSizeListener = fontSizeListener;
    }

    // 返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_change_font_size;
    }


    public interface OnFontSizeChangedListener {
        void fontChange(int fontSize);
    }
}
