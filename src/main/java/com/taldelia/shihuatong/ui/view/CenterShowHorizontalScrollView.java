/*
 * Holds its items in one inner horizontal LinearLayout, because a HorizontalScrollView takes a
 * single direct child. Items are added through addItemView, which tags each one with its position;
 * scrollToView later reads that tag to centre the tapped item. The two refresh methods restyle the
 * tv_name text of every item so that only the given position looks selected.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout linearLayout;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(linearLayout, params);
    }

    /**
     * 将点击的view居中显示
     */
    public void scrollToView(View currentView) {
        // Views not added through addItemView carry no position tag and are ignored. The tag is
        // used as a child index, so positions must match the insertion order starting at 0.
        if (currentView.getTag(R.id.item_position) == null) return;
        int currentPosition = (int) currentView.getTag(R.id.item_position);
        // 获取该View距离父View的左边距
        int left = linearLayout.getChildAt(currentPosition).getLeft();
        // 获取该View的宽度
        int width = linearLayout.getChildAt(currentPosition).getWidth();
        // 获取本View的宽度
        int scrollWidth = getWidth();
        // 计算需要滚动的距离
        int distance = left - (scrollWidth / 2 - width / 2);
        // Scrolls so that the item's centre meets the view's centre: left 300, width 100 and a
        // view width of 400 give 300 - (200 - 50) = 150. The scroll view limits targets before the
        // start or past the end to its scroll range.
        smoothScrollTo(distance, 0);
    }

    public LinearLayout getLinear() {
        return linearLayout;
    }

    public void addItemView(View v, int position) {
        v.setTag(R.id.item_position, position);
        linearLayout.addView(v);
    }

    /**
     * Clears only the items and keeps the inner row attached, so addItemView still works
     * afterwards.
     */
    @Override
    public void removeAllViews() {
        if (linearLayout != null)
            linearLayout.removeAllViews();
    }

    // 刷新点击之后的背景颜色
    public void setRefreshPosition(int currentPosition) {
        if (linearLayout == null) return;
        // A position equal to the child count, or a negative one, matches no child, so every item
        // is drawn unselected.
        if (linearLayout.getChildCount() < currentPosition) return;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view == null) continue;
            FontTextView nameText = view.findViewById(R.id.tv_name);
            if (nameText == null) continue;
            if (i == currentPosition) { // 当点击时
                nameText.setBackgroundResource(R.drawable.bg_meet_filter_head);
                nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_color));
                nameText.setTypeface(FontManager.getInstance().getTypeface(2));
            } else {
                nameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_transparent));
                nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
                nameText.setTypeface(FontManager.getInstance().getTypeface(1));

            }
        }
    }

    /**
     * Works like setRefreshPosition but leaves each typeface untouched and gives unselected items
     * the secondary text colour.
     */
    public void setRefreshPositionNoBold(int currentPosition) {
        if (linearLayout == null) return;
        if (linearLayout.getChildCount() < currentPosition) return;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view == null) continue;
            FontTextView nameText = view.findViewById(R.id.tv_name);
            if (nameText == null) continue;
            if (i == currentPosition) { // 当点击时
                nameText.setBackgroundResource(R.drawable.bg_meet_filter_head);
                nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_color));
            } else {
                nameText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_transparent));
                nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
            }
        }
    }
}
