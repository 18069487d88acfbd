/*
 * Renders one product choice of a market map as a tag whose look follows isSelected. A selected
 * tag gets the red box background with the text_colort_anti color; an unselected one gets the gray
 * tab background with the primary text color.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HangqingMapModel;

public class MapProdcutAdapter extends BaseQuickAdapter<HangqingMapModel.VarietiesListBean, BaseViewHolder> {

    public MapProdcutAdapter() {
        super(R.layout.item_map_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, HangqingMapModel.VarietiesListBean item) {
        bindProduct(helper, item);
    }

    /**
     * 绑定数据
     */
    protected void bindProduct(BaseViewHolder helper, HangqingMapModel.VarietiesListBean item) {
        helper.setBackgroundRes(R.id.tv_product_name, item.isSelected() ? R.drawable.bg_box_red_3dp : R.drawable.bg_tab_gray_3dp);
        helper.setTextColor(R.id.tv_product_name, item.isSelected() ? ContextCompat.getColor(mContext, R.color.text_colort_anti) : ContextCompat.getColor(mContext, R.color.text_color_primary));
        helper.setText(R.id.tv_product_name, item.getVarietiesName());
    }

}
