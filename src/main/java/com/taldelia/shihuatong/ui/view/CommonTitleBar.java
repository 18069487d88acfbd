/*
 * Builds a reusable title bar by inflating a layout into this RelativeLayout, keeping references
 * to its title text, left and right icons, right text, bottom line and root, and then applying XML
 * attributes to them. The constructor must inflate before it reads attributes, because
 * applyAttributes writes into the views that initViews finds. After construction, callers reach
 * the child views through the getters, set the left icon's click handler, or toggle the left
 * icon's visibility.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldelia.shihuatong.R;

public class CommonTitleBar extends RelativeLayout {
    private TextView title;
    private ImageView leftIv;
    private ImageView rightIv;
    private TextView rightTv;
    private View bottomLine;
    private View rootLayout;

    public TextView getTitle() {
        return title;
    }

    public ImageView getLeftIv() {
        return leftIv;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    public TextView getRightTv() {
        return rightTv;
    }

    /**
     * This two-argument constructor is the only one, so the bar is built by XML inflation or with
     * explicit attrs; passing null attrs keeps the layout's own defaults.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs);
    }


    private void initViews(Context context) {
        // Inflating with this as root attaches the layout directly, so each findViewById below
        // searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.common_title_bar, this);
        title = view.findViewById(R.id.tv_title);
        leftIv = view.findViewById(R.id.ib_back);
        rightIv = view.findViewById(R.id.title_right_icon);
        rightTv = view.findViewById(R.id.tv_title_right);
        bottomLine = view.findViewById(R.id.bottom_line);
        rootLayout = view.findViewById(R.id.rootRl);
    }

    public void setLeftOnClick(OnClickListener onClickListener) {
        leftIv.setOnClickListener(onClickListener);
    }

    /**
     * Values are read by position in the CommonTitleBar styleable array, so the indexes used here
     * must match the attribute order declared in resources.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // Text and icon values replace what the layout already shows only when they are present:
        // an empty text, or a resource id of 0 (the default for an unset reference), leaves the
        // layout unchanged.
        CharSequence textStr = typedArray.getText(2);
        if (!TextUtils.isEmpty(textStr)) {
            title.setText(textStr);
        }
        CharSequence textRightTvStr = typedArray.getText(8);
        if (!TextUtils.isEmpty(textRightTvStr)) {
            rightTv.setText(textRightTvStr);
        }
        int leftIvId = typedArray.getResourceId(4, 0);
        if (leftIvId > 0) {
            leftIv.setImageResource(leftIvId);
        }
        int rightIvId = typedArray.getResourceId(6, 0);
        if (rightIvId > 0) {
            rightIv.setImageResource(rightIvId);
        }

        // Visibility and colours are always applied. Unset attributes fall back to a visible left
        // icon, a holo_blue_dark background, a bg_white title, and a hidden right icon, right text
        // and bottom line.
        boolean leftIconVisible = typedArray.getBoolean(5, true);
        leftIv.setVisibility(leftIconVisible ? VISIBLE : GONE);
        int backgroundColor = typedArray.getColor(0, getResources().getColor(R.color.holo_blue_dark));
        rootLayout.setBackgroundColor(backgroundColor);

        int textColor = typedArray.getColor(3, getResources().getColor(R.color.bg_white));
        title.setTextColor(textColor);
        boolean rightVisible = typedArray.getBoolean(7, false);
        rightIv.setVisibility(rightVisible ? VISIBLE : GONE);

        boolean rightTVVisible = typedArray.getBoolean(9, false);
        rightTv.setVisibility(rightTVVisible ? VISIBLE : GONE);
        if (rightTVVisible)
            rightTv.setText(typedArray.getText(8));

        boolean bottomLineVisible = typedArray.getBoolean(1, false);
        bottomLine.setVisibility(bottomLineVisible ? VISIBLE : GONE);
        // Recycling returns the TypedArray to the shared pool, so no value may be read from it
        // after this.
        typedArray.recycle();
    }

    /**
     * 设置左侧按钮的显示状态：传入true时隐藏，传入false时显示
     */
    public void setLeftVisible(boolean visible) {
       if(visible) leftIv.setVisibility(GONE);
       else leftIv.setVisibility(VISIBLE);
    }
}
