/*
 * Binds a row of business-type tabs with one highlighted index. setSelectedPosition stores the new
 * index and redraws only the old and new rows. bindItem compares each row's layout position with
 * that index to choose a red highlight or a transparent, primary-colored tab.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel;

import java.util.List;

public class PriceListTypeNavAdapter extends BaseQuickAdapter<PriceCenterBusinessTypeModel.BusinessTypeBean, BaseViewHolder> {

    /**
     * The value starts at 0, so the first business type is highlighted until setSelectedPosition
     * is called.
     */
    private int selectedPosition = 0;

    public PriceListTypeNavAdapter(List<PriceCenterBusinessTypeModel.BusinessTypeBean> data) {
        super(R.layout.item_product_second_level_nav, data);

    }

    public void setSelectedPosition(int selectedPosition) {
        // Selecting the current index does nothing. Any other value redraws exactly two rows, so
        // going from 1 to 3 rebinds rows 1 and 3.
        if (selectedPosition == this.selectedPosition){
            return;
        }
        int oldSelected = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldSelected);
        notifyItemChanged(selectedPosition);
    }

    @Override
    protected void convert(BaseViewHolder holder, PriceCenterBusinessTypeModel.BusinessTypeBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, PriceCenterBusinessTypeModel.BusinessTypeBean item) {
        TextView tvTabName = viewHolder.getView(R.id.tv_tab_name);
        tvTabName.setText(item.getBusinessTypeName());
        // The selection is matched by the holder's layout position, so the highlight follows the
        // stored index rather than a flag on the item.
        boolean isSelected = viewHolder.getLayoutPosition() == selectedPosition;
        if (isSelected) {
            tvTabName.setBackgroundResource(R.drawable.bg_price_lable_red);
        } else {
            tvTabName.setBackgroundResource(R.color.transparent);
        }
        tvTabName.setTextColor(ContextCompat.getColor(mContext, (isSelected ? R.color.tab_color_active_red : R.color.text_color_primary)));

    }
}
