/*
 * Bottom sheet offering two font styles, each shown as a row with the caller's title as a sample.
 * Tapping a row highlights it, stores its constant under "SP_ARTICLE_FONT_STYLE" and tells the
 * listener. On open, the stored style is highlighted and written back, with SYSTEM_FONT_STYLE used
 * when nothing is stored. After the first layout, the system row's title takes the height of the
 * default row's title so that both samples line up.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;

public class ChangeFontStylePopup extends BottomPopupView {

    private LinearLayout defaultFontLayout;
    private FontTextView defaultFontTitle;
    private FontTextView defaultFontName;
    private LinearLayout systemFontLayout;
    private TextView systemFontTitle;
    private TextView systemFontName;

    private Context context;
    private String title;
    private OnFontStyleChangedListener styleListener;

    public ChangeFontStylePopup(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        defaultFontLayout = findViewById(R.id.ll_default_font);
        defaultFontTitle = findViewById(R.id.tv_default_font_title);
        defaultFontName = findViewById(R.id.tv_default_font_name);

        systemFontLayout = findViewById(R.id.ll_system_font);
        systemFontTitle = findViewById(R.id.tv_system_font_title);
        systemFontName = findViewById(R.id.tv_system_font_name);

        defaultFontLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight and the stored value change before the callback, so a listener
                // that reads the stored style sees the new value.
                updateFontStyle(DEFAULT_FONT_STYLE);
                if (styleListener != null) styleListener.fontStyleChange(DEFAULT_FONT_STYLE);
            }
        });

        systemFontLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFontStyle(SYSTEM_FONT_STYLE);
                if (styleListener != null) styleListener.fontStyleChange(SYSTEM_FONT_STYLE);
            }
        });

        defaultFontTitle.setText(title);
        systemFontTitle.setText(title);

        // Runs once, because the listener removes itself before copying the default title's
        // measured height. The cast requires systemFontTitle to sit inside a LinearLayout.
        defaultFontTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                             @Override
                                                                             public void onGlobalLayout() {
                                                                                 defaultFontTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                 LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) systemFontTitle.getLayoutParams();
                                                                                 params.height = defaultFontTitle.getHeight();
                                                                                 systemFontTitle.requestLayout();
                                                                             }
                                                                         }
        );

        // Highlights the saved choice. Because updateFontStyle also stores the value, opening the
        // sheet writes it even when nothing has changed.
        updateFontStyle(KvUtils.getInt(context, "SP_ARTICLE_FONT_STYLE", SYSTEM_FONT_STYLE));
    }

    /**
     * Marks one row as selected and the other as unselected by background and name colour, then
     * stores the value. An unknown value leaves both rows as they are but is still stored.
     */
    private void updateFontStyle(int fontStyle) {
        switch (fontStyle) {
            case DEFAULT_FONT_STYLE:
                defaultFontTitle.setBackgroundResource(R.drawable.bg_change_font_style_selected);
                defaultFontName.setTextColor(ContextCompat.getColor(context, R.color.brand_color));

                systemFontTitle.setBackgroundResource(R.drawable.bg_change_font_style_unselected);
                systemFontName.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
                break;
            case SYSTEM_FONT_STYLE: // 系统默认
                defaultFontTitle.setBackgroundResource(R.drawable.bg_change_font_style_unselected);
                defaultFontName.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));

                systemFontTitle.setBackgroundResource(R.drawable.bg_change_font_style_selected);
                systemFontName.setTextColor(ContextCompat.getColor(context, R.color.brand_color));
                break;
            default:
                break;
        }
        KvUtils.putInt(context, "SP_ARTICLE_FONT_STYLE", fontStyle);
    }

    public void setOnFontStyleChangedListener(OnFontStyleChangedListener styleListener) {
        this.styleListener = styleListener;
    }

    // 返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_change_font_style;
    }


    public interface OnFontStyleChangedListener {
        void fontStyleChange(int fontStyle);
    }

    /**
     * These are the values saved in storage and passed to the listener; updateFontStyle highlights
     * only these two.
     */
    public static final int DEFAULT_FONT_STYLE = 0x01;
    public static final int SYSTEM_FONT_STYLE = 0x02;
}
