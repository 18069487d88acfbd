/*
 * Binds one custom price row per bean: convert hands each bean to bindCustomPrice, which uses the
 * bean's type to choose the row's title text and the colour of its mark view, then shows the price
 * text.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceDetailCustomPriceBean;

public class PriceDetailAverageCustomPriceAdapter extends BaseQuickAdapter<PriceDetailCustomPriceBean, BaseViewHolder> {

    public PriceDetailAverageCustomPriceAdapter() {
        super(R.layout.item_price_custom_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceDetailCustomPriceBean item) {
        bindCustomPrice(helper, item);
    }

    protected void bindCustomPrice(BaseViewHolder helper, PriceDetailCustomPriceBean item) {
        // mutate() gives this row its own copy of the background, so recolouring it leaves other
        // views that share the same drawable state unchanged. The cast requires mark_view's
        // background to be a GradientDrawable.
        GradientDrawable btnBg =
                (GradientDrawable) helper.getView(R.id.mark_view).getBackground().mutate();
        // Types 1, 2 and 3 each set both a title and a colour; any other type sets neither.
        switch (item.getType()) {
            case 1:
                helper.setText(R.id.tv_title, "周期内均价:");
                btnBg.setColor(mContext.getColor(R.color.component_switch_color));
                break;
            case 2:
                helper.setText(R.id.tv_title, "最高价:");
                btnBg.setColor(mContext.getColor(R.color.rise_color));
                break;
            case 3:
                helper.setText(R.id.tv_title, "最低价:");
                btnBg.setColor(mContext.getColor(R.color.fall_color));
                break;
            default:
                break;
        }
        // The price falls back to "-" whenever StringUtils.isBlank reports it.
        helper.setText(R.id.tv_price, StringUtils.isBlank(item.getPrice()) ? "-" : item.getPrice());
    }
}
