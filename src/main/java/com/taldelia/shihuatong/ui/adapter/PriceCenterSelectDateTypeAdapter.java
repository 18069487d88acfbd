/*
 * Binds the list of date-type choices. The selected choice shows in the brand color with its check
 * icon visible; every other choice shows in the primary color with the icon set to GONE.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterDateTypeBean;

import java.util.List;

public class PriceCenterSelectDateTypeAdapter extends BaseQuickAdapter<PriceCenterDateTypeBean, BaseViewHolder> {
    /**
     * Keeps the list reference passed to the constructor, the same one handed to the base adapter.
     */
    private List<PriceCenterDateTypeBean> dateTypes;

    @Override
    protected void convert(BaseViewHolder helper, PriceCenterDateTypeBean item) {
        bindDateType(helper, item);
    }

    public PriceCenterSelectDateTypeAdapter(List<PriceCenterDateTypeBean> data) {
        super(R.layout.item_price_center_select_date, data);
        dateTypes = data;
    }

    protected void bindDateType(BaseViewHolder helper, PriceCenterDateTypeBean item) {
        helper.setText(R.id.tv_date_type, item.typeName);
        // Reads the item's public selected flag at bind time, so a change to the flag shows only
        // after the adapter is notified.
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_date_type, ContextCompat.getColor(mContext, R.color.brand_color));
            helper.setGone(R.id.iv_selected, true);
        } else {
            helper.setTextColor(R.id.tv_date_type, ContextCompat.getColor(mContext, R.color.text_color_primary));
            helper.setGone(R.id.iv_selected, false);
        }
    }
}
