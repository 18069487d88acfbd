/*
 * Shows one macro-data category icon. It picks the drawable by matching the category name against
 * six fixed Chinese labels.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MacroDataModel;

public class MacroDataAdapter extends BaseQuickAdapter<MacroDataModel.ListBean, BaseViewHolder> {

    public MacroDataAdapter() {
        super(R.layout.item_macro_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MacroDataModel.ListBean item) {
        bindIcon(helper, item);
    }

    /**
     * 绑定数据
     */
    protected void bindIcon(BaseViewHolder helper, MacroDataModel.ListBean item) {
        // A name must equal one of the labels exactly. Any other name sets no image, so a recycled
        // view keeps the icon of the row it showed before. Switching on a null String throws
        // NullPointerException.
        switch (item.getName()) {
            case "工业":
                helper.setImageResource(R.id.iv_pic, R.drawable.icon_macro_industry);
                break;
            case "国民经济":
                helper.setImageResource(R.id.iv_pic, R.drawable.icon_macro_economy);
                break;
            case "交通运输":
                helper.setImageResource(R.id.iv_pic, R.drawable.icon_macro_transport);
                break;
            case "国际":
                helper.setImageResource(R.id.iv_pic, R.drawable.icon_macro_internation);
                break;
            case "金融":
                helper.setImageResource(R.id.iv_pic, R.drawable.icon_macro_finance);
                break;
            case "房地产":
                helper.setImageResource(R.id.iv_pic, R.drawable.icon_macro_real_estate);
                break;
        }
    }

}
