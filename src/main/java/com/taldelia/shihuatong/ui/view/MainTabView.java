/*
 * A tab item view that inflates item_main_tab into itself and offers chainable setters for the
 * title text, the title colour and the icon. Every constructor ends in the three-argument one,
 * which finds the title and icon views that all setters rely on.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.imageloader.GlideApp;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.utils.Tools;

public class MainTabView extends RelativeLayout {
    private TextView titleView;
    private ImageView iconView;
    private Context context;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        initViews();
    }

    public MainTabView setTitle(String text) {
        titleView.setText(text);
        return this;
    }

    public MainTabView setTitleColor(ColorStateList colors) {
        titleView.setTextColor(colors);
        return this;
    }

    /**
     * 设置图标
     *
     * @param res 图片资源
     * @return MainTabView
     */
    public MainTabView setIconResource(int res) {
        iconView.setImageResource(res);
        return this;
    }

    /**
     * Loads through Glide into the icon without changing its size, so it keeps whatever layout
     * size it had before.
     */
    public MainTabView setIconUrl(String iconUrl) {
        GlideApp.getRequests(getContext())
                .load(iconUrl)
                .into(iconView);
        return this;
    }


    /**
     * Sets the icon to 30 by 25 dp before loading. That size stays for any later icon setter,
     * because the layout params are changed in place. The tag is passed to Tools.loadImage
     * unchanged.
     */
    public MainTabView setIconImage(String iconUrl,String tag){
        RelativeLayout.LayoutParams layoutWrap = (RelativeLayout.LayoutParams) this.iconView.getLayoutParams();
        layoutWrap.width = ScreenUtils.dpToPx(30.0F);
        layoutWrap.height = ScreenUtils.dpToPx(25.0F);
        iconView.setLayoutParams(layoutWrap);
        Tools.loadImage(context,tag,iconUrl,iconView);

        return this;
    }


    private void initViews() {
        inflate(getContext(), R.layout.item_main_tab, this);
        titleView = findViewById(R.id.tv_tabname);
        iconView = findViewById(R.id.iv_tabicon);
    }
}
