/*
 * Shows search terms in a flow layout. When enabled, the first three positions display a hot icon,
 * and a tap passes the term to an optional Callback. convert, getItemViewType and onItemClick
 * delegate to the public bindItem, getItemLayout and notifyCallback, which a subclass can
 * override.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面adapter
 *
 */
public class HotSearchAdapter extends FlowLayoutAdapter<String> {

    /**
     * Set through setCallback; while it is null, taps are ignored.
     */
    private HotSearchAdapter.Callback callback2;
    /**
     * Defaults to true, so the hot icon shows at positions 0 to 2 until it is turned off.
     */
    private boolean showTopIcons = true;

    public HotSearchAdapter(List<String> dataList) {
        super(dataList);
    }

    public HotSearchAdapter() {
        this(new ArrayList<String>());
    }

    @Override
    public void convert(ViewHolder holder, int position, String s) {
        bindItem(holder ,position, s);
    }

    @Override
    public int getItemViewType(int position, String s) {
        return getItemLayout(position, s);
    }

    @Override
    public void onItemClick(int position, String s) {
        notifyCallback(position, s);
    }

    public void bindItem(ViewHolder viewHolder, int position, String item) {
        ImageView imageView = (ImageView)viewHolder.findView(R.id.iv_hot);

        // Both branches set the icon's visibility, so a view bound at one position never keeps the
        // icon state from another position.
        if (showTopIcons && (position == 0 || position == 1 || position == 2)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.title, item);

    }


    public int getItemLayout(int position, String item) {
        // Every term uses the same layout, whatever its position or text.
        return R.layout.item_hot_search;
    }

    public void notifyCallback(int position, String item) {
        // Only the term's text is passed on, not its position.
        if (callback2 != null) {
            callback2.onItemSelected(item);
        }
    }


    public void setCallback(HotSearchAdapter.Callback callback) {
        this.callback2 = callback;
    }

    public void setShowTopIcons(boolean showTopIcons) {
        this.showTopIcons = showTopIcons;
    }

    public interface Callback {
        void onItemSelected(String name);
    }

}
