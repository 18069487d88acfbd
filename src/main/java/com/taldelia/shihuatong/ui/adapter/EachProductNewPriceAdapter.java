/*
 * Price cards that show a variety name, a label combining specification and market, and the market
 * price value. The sign of riseOrFall chooses the price color, the arrow icon and the card
 * background. A price that is present with a zero sign counts as unchanged.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.OilPriceModel;

import java.util.List;

public class EachProductNewPriceAdapter extends BaseQuickAdapter<OilPriceModel.MainPriceBean, BaseViewHolder> {


    public EachProductNewPriceAdapter() {
        super(R.layout.adapter_new_price_header);
    }

    public EachProductNewPriceAdapter(List<OilPriceModel.MainPriceBean> data) {
        super(R.layout.adapter_new_price_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilPriceModel.MainPriceBean item) {
        bindPrice(helper, item);
    }

    protected void bindPrice(BaseViewHolder helper, OilPriceModel.MainPriceBean item) {
        // The name is only written when it is non-empty, so a recycled holder keeps the name it
        // showed before.
        if (!StringUtils.isEmpty(item.getVarietiesName())) {
            helper.setText(R.id.tv_current_price_product_name, item.getVarietiesName());
        }
        StringBuilder type = new StringBuilder();
        type.append("");
        // Builds the label from the two names. When both are present it reads "spec/market", for
        // example "A" and "B" give "A/B". When only one is present the label is that name, and
        // when neither is present it is empty.
        if (StringUtils.isEmpty(item.getSpecificationsName())) {
            type.append(StringUtils.isEmpty(item.getInternalMarketName()) ? "" : item.getInternalMarketName());
            helper.setText(R.id.tv_current_price_type, type);
        } else {
            if (StringUtils.isEmpty(item.getInternalMarketName())) {
                type.append(item.getSpecificationsName());
            } else {
                type.append(item.getSpecificationsName()).append("/").append(item.getInternalMarketName());
            }
            helper.setText(R.id.tv_current_price_type, type);
        }
        // All three branches require a non-empty price. Zero gives gray with the normal icon,
        // positive gives red with the up icon, and negative gives green with the down icon, and
        // the icon is visible in each case. An empty price matches no branch, so the text, color
        // and background from the last binding stay.
        if (!StringUtils.isEmpty(item.getMarketPriceValue()) && item.getRiseOrFall() == 0) {
            helper.setText(R.id.tv_current_price_marketPriceValue, item.getMarketPriceValue());
            helper.setTextColor(R.id.tv_current_price_marketPriceValue, ContextCompat.getColor(mContext, R.color.fragment_wrap_gray));
            helper.setGone(R.id.iv_current_price_raise_down, true);
            helper.setImageResource(R.id.iv_current_price_raise_down, R.drawable.instructions_iv_normal);
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_new_price_ll_normal);
        } else if (!StringUtils.isEmpty(item.getMarketPriceValue()) && item.getRiseOrFall() > 0) {
            helper.setText(R.id.tv_current_price_marketPriceValue, item.getMarketPriceValue());
            helper.setTextColor(R.id.tv_current_price_marketPriceValue, ContextCompat.getColor(mContext, R.color.fragment_wrap_red));
            helper.setGone(R.id.iv_current_price_raise_down, true);
            helper.setImageResource(R.id.iv_current_price_raise_down, R.drawable.instructions_iv_up);
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_new_price_ll_up);
        } else if (!StringUtils.isEmpty(item.getMarketPriceValue()) && item.getRiseOrFall() < 0) {
            helper.setText(R.id.tv_current_price_marketPriceValue, item.getMarketPriceValue());
            helper.setTextColor(R.id.tv_current_price_marketPriceValue, ContextCompat.getColor(mContext, R.color.fragment_wrap_green));
            helper.setGone(R.id.iv_current_price_raise_down, true);
            helper.setImageResource(R.id.iv_current_price_raise_down, R.drawable.instructions_iv_down);
            helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_new_price_ll_down);
        }
    }

}
