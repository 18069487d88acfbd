/*
 * Binds a row of variety tabs where one index is highlighted. setSelectedPosition stores the new
 * index and refreshes only the old and new rows. bindItem compares each row's layout position with
 * that index and picks either the red background and red text or a transparent background and
 * primary text.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SubscribeDisplayPagePriceBean;

import java.util.List;

public class PriceListBreedNavAdapter extends BaseQuickAdapter<SubscribeDisplayPagePriceBean, BaseViewHolder> {

    /**
     * The value starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public PriceListBreedNavAdapter(List<SubscribeDisplayPagePriceBean> data) {
        super(R.layout.item_product_second_level_nav, data);

    }

    public void setSelectedPosition(int selectedPosition) {
        // Choosing the current index is ignored. Otherwise only two rows are redrawn, so moving
        // from 2 to 5 rebinds just rows 2 and 5.
        if (selectedPosition == this.selectedPosition) {
            return;
        }
        int oldSelected = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldSelected);
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubscribeDisplayPagePriceBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, SubscribeDisplayPagePriceBean item) {
        TextView tvTabName = viewHolder.getView(R.id.tv_tab_name);
        tvTabName.setText(item.getVarietiesName());
        // The highlight depends on the holder's position, not on anything stored in the item, so
        // it follows the index even if the data changes order.
        boolean isSelected = viewHolder.getLayoutPosition() == selectedPosition;
        if (isSelected) {
            tvTabName.setBackgroundResource(R.drawable.bg_price_lable_red);
        } else {
            tvTabName.setBackgroundResource(R.color.transparent);
        }
        tvTabName.setTextColor(ContextCompat.getColor(mContext, (isSelected ? R.color.tab_color_active_red : R.color.text_color_primary)));

    }
}
