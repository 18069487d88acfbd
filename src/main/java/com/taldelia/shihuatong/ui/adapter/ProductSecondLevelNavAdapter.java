/*
 * Renders second-level product tabs and keeps one selected index in the adapter rather than in the
 * items. Selection changes go through setSelectedPosition, which rebinds only the old and new
 * rows. bindNavItem styles each row by comparing its layout position with that index.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ProductCategoryModel;

import java.util.List;

public class ProductSecondLevelNavAdapter extends BaseQuickAdapter<ProductCategoryModel.ProductBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab appears selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public ProductSecondLevelNavAdapter(@Nullable List<ProductCategoryModel.ProductBean> data) {
        super(R.layout.item_product_second_level_nav, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryModel.ProductBean item) {
        bindNavItem(helper, item);
    }


    /**
     * 设置选中的位置
     */
    public void setSelectedPosition(int selectedPosition) {
        // Selecting the current index again returns early, so no rows are rebound.
        if (selectedPosition==this.selectedPosition) {
            return;
        }
        int preSelected = this.selectedPosition;
        this.selectedPosition = selectedPosition;

        // Both rows must be notified: the old one to drop its red background and the new one to
        // gain it.
        notifyItemChanged(preSelected);
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * 返回选中的位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }


    protected void bindNavItem(BaseViewHolder helper, ProductCategoryModel.ProductBean item) {
        TextView textView = (TextView) helper.getView(R.id.tv_tab_name);
        textView.setText(item.getName());
        // The selected row gets the red label background and active red text; others get the white
        // box and the primary text color.
        boolean isSelected = helper.getLayoutPosition() == selectedPosition;
        textView.setBackgroundResource(isSelected?R.drawable.bg_price_lable_red:R.drawable.bg_box_white_3dp);
        textView.setTextColor(ContextCompat.getColor(mContext,isSelected?R.color.tab_color_active_red:R.color.text_color_primary));
    }


}
