/*
 * Oil price rows that show a title, a price, a percent and a date-time label. The gap view is
 * hidden under the last row. The raise value colors the price and the percent red, green or gray.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.OilPriceModel;

import java.util.List;

public class EachProductOilAdapter extends BaseQuickAdapter<OilPriceModel.OilBean.CurrentBean, BaseViewHolder> {


    public EachProductOilAdapter() {
        super(R.layout.adapter_each_product_oil);
    }

    public EachProductOilAdapter(List<OilPriceModel.OilBean.CurrentBean> data) {
        super(R.layout.adapter_each_product_oil, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilPriceModel.OilBean.CurrentBean item) {
        bindOil(helper, item);
    }

    protected void bindOil(BaseViewHolder helper, OilPriceModel.OilBean.CurrentBean item) {
        // Each text field is written only when its value is non-empty, so an empty field on a
        // recycled row keeps the text of the item bound before.
        if (!StringUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        if (!StringUtils.isEmpty(item.getPrice())) {
            helper.setText(R.id.tv_price, item.getPrice());
        }
        if (!StringUtils.isEmpty(item.getRaisePercent())) {
            helper.setText(R.id.tv_percent, item.getRaisePercent());
        }
        // Builds the date label. A date D and a time T give "D T:", a time alone gives " T:", and
        // neither gives an empty string.
        String text = "";
        if (!StringUtils.isEmpty(item.getDate())) {
            text = item.getDate();
        }
        if (!StringUtils.isEmpty(item.getTime())) {
            text = text + " " + item.getTime() + ":";
        }
        helper.setText(R.id.tv_date, text);
        View gap = helper.getView(R.id.gap);
        gap.setVisibility(View.VISIBLE);
        // The gap is shown first and then hidden when the item's index is the last one. contains
        // and indexOf rely on the item's equals and scan the list on every bind. If the last item
        // equals an earlier one, indexOf returns the earlier index and the gap stays visible.
        if (this.mData.contains(item)) {
            int index = this.mData.indexOf(item);
            if (index == this.mData.size() - 1) {
                gap.setVisibility(View.GONE);
            }
        }
        // A raise containing "-" makes both texts green, and one containing "+" makes them red.
        // Otherwise the raise is parsed: above zero gives red, and zero or below gives gray. For
        // example "1.2" gives red and "0" gives gray. A null or unparseable raise throws inside
        // the try, the broad catch handles it, and the texts turn gray.
        if (!StringUtils.isEmpty(item.getRaise()) && item.getRaise().contains("-")) {
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fragment_wrap_green));
            helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.fragment_wrap_green));
        } else if (!StringUtils.isEmpty(item.getRaise()) && item.getRaise().contains("+")) {
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fragment_wrap_red));
            helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.fragment_wrap_red));
        } else {
            try {
                if (Float.parseFloat(item.getRaise()) > 0) {
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fragment_wrap_red));
                    helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.fragment_wrap_red));
                } else {
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fragment_wrap_gray));
                    helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.fragment_wrap_gray));
                }
            } catch (Exception e) {
                e.printStackTrace();
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fragment_wrap_gray));
                helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.fragment_wrap_gray));
            }
        }

    }

}
