/*
 * Binds the header cells of a price table. Each cell shows a name, shows a filter icon only when
 * the item has a non-empty filter, and uses colors and an icon that reflect its selected flag. An
 * optional width set through setItemWidth is applied to each cell after the view is posted, and
 * the cell named "7日趋势" is set to 100dp. PriceHeadLargerAdapter reuses this binding with a
 * different layout.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.entity.TodayPriceHeadData;
import com.taldelia.shihuatong.utils.Tools;

public class PriceHeadAdapter extends BaseQuickAdapter<TodayPriceHeadData, BaseViewHolder> {
    /**
     * A value of 0 leaves the cell width to the layout. Any positive value is applied on each
     * later bind.
     */
    private int itemWidth;

    public PriceHeadAdapter() {
        super(R.layout.item_price_head);
    }

    public PriceHeadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TodayPriceHeadData item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, TodayPriceHeadData item) {
        if (itemWidth > 0) {
            LinearLayout layout = viewHolder.getView(R.id.ll_item_price);
            // The width change is posted, so it runs after bindItem returns. When itemWidth is
            // above 0, it therefore replaces the 100dp width that the "7日趋势" branch sets below.
            layout.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.width = itemWidth;
                    layout.setLayoutParams(params);
                }
            });
        }
        viewHolder.setText(R.id.tv_head, item.getName());
        // The icon is hidden only when the filter is empty, so an item with no filter shows no
        // arrow even when selected.
        if (!Tools.isEmpty(item.getFilter())) {
            viewHolder.setVisible(R.id.iv_status, true);
        } else {
            viewHolder.setVisible(R.id.iv_status, false);
        }
        // The color and icon are set whether or not the icon is visible, so a later change to the
        // filter needs no extra styling.
        if (item.isSel()) {
            viewHolder.setTextColor(R.id.tv_head, ContextCompat.getColor(mContext, R.color.brand_color));
            viewHolder.setImageResource(R.id.iv_status, R.drawable.filter_open);
        } else {
            viewHolder.setTextColor(R.id.tv_head, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            viewHolder.setImageResource(R.id.iv_status, R.drawable.filter_close);
        }

        if ("7日趋势".equals(item.getName())) {
            View ll_item_price = viewHolder.getView(R.id.ll_item_price);
            ViewGroup.LayoutParams layoutParams = ll_item_price.getLayoutParams();
            layoutParams.width = dp2px(100);
            ll_item_price.setLayoutParams(layoutParams);
        }
    }

    public int dp2px(final float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Converts dp to pixels and adds 0.5 before truncating so the result rounds to the nearest
        // pixel. For example, 100 at density 1.5 gives 150.5, which truncates to 150.
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * Nothing is refreshed here, so cells that are already bound keep their old width until they
     * are bound again.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

}
