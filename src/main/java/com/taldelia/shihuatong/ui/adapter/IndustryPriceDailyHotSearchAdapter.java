/*
 * Shows hot-search keywords as tags in a flow layout and passes a tapped keyword to an optional
 * Callback. The base class's untyped hooks cast each item to String and forward it to bindTitle,
 * getItemLayout and onItemSelected, so a subclass can override those typed methods instead.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndustryPriceDailyHotSearchAdapter extends FlowLayoutAdapter {
    @Override
    public int getItemViewType(int position, Object item) {
        return getItemLayout(position, (String) item);
    }

    @Override
    public void convert(ViewHolder helper, int position, Object item) {
        bindTitle(helper, position, (String) item);
    }

    @Override
    public void onItemClick(int position, Object item) {
        onItemSelected(position, (String) item);
    }

    public interface Callback {

        void onKeywordSelected(String keyword);

    }

    /**
     * Null until setCallback is called; taps are ignored while it is null.
     */
    private Callback callback;

    public IndustryPriceDailyHotSearchAdapter() {
        this(new ArrayList<>());
    }

    public IndustryPriceDailyHotSearchAdapter(List<String> data) {
        super(data);
    }

    public void bindTitle(ViewHolder viewHolder, int position, String keyword) {
        viewHolder.setText(R.id.title, keyword);
    }

    public void onItemSelected(int position, String keyword) {
        if (callback != null) {
            callback.onKeywordSelected(keyword);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Every keyword gets the same layout; the position and item are passed so an override can vary
     * it.
     */
    public int getItemLayout(int position, String item) {
        return R.layout.item_industry_price_daily_hot_search;
    }
}
