/*
 * Binds oil price rows from CurrentBean items in one layout. Each row shows the title, price and
 * change percent, a gap that is hidden under the last row, and an arrow and text colour chosen
 * from the raise value. convert casts every raw item to CurrentBean, so the data list may hold
 * only that type.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CurrentBean;

import java.util.List;

public class NewHomeOilAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOilItem(helper, (CurrentBean) item);
    }

    public NewHomeOilAdapter() {
        super(R.layout.new_item_home_oil);
    }

    public NewHomeOilAdapter(List data) {
        super(R.layout.new_item_home_oil, data);
    }

    /**
     * 在适配器中写入资源
     */
    protected void bindOilItem(BaseViewHolder helper, CurrentBean item) {
        // Each text falls back to an empty string, so a reused row never keeps the previous item's
        // text.
        if (!StringUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_title, "");
        }

        if (!StringUtils.isEmpty(item.getPrice())) {
            helper.setText(R.id.tv_price, item.getPrice());
        } else {
            helper.setText(R.id.tv_price, "");
        }

        if (!StringUtils.isEmpty(item.getRaisePercent())) {
            helper.setText(R.id.tv_percent, item.getRaisePercent());
        } else {
            helper.setText(R.id.tv_percent, "");
        }

        if (!StringUtils.isEmpty(item.getDate())) {
            item.getDate();
        }

        if (!StringUtils.isEmpty(item.getTime())) {
            item.getTime();
        }

        // The gap is reset to visible because holders are reused. It is hidden only when the item
        // is the last entry of mData, found with indexOf, which compares with equals.
        View gap = helper.getView(R.id.gap);
        gap.setVisibility(View.VISIBLE);
        if (mData.contains(item)) {
            int index = mData.indexOf(item);
            if (index == mData.size() - 1) {
                gap.setVisibility(View.GONE);
            }
        }

        // The direction comes from the raise text: a '-' means a fall and a '+' means a rise,
        // checked in that order.
        if (!StringUtils.isEmpty(item.getRaise()) && item.getRaise().contains("-")) {
            helper.setImageResource(R.id.iv_arrow, R.drawable.icon_oil_down);
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.font_oilindex_down));
            helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.font_oilindex_down));
        } else if (!StringUtils.isEmpty(item.getRaise()) && item.getRaise().contains("+")) {
            helper.setImageResource(R.id.iv_arrow, R.drawable.icon_oil_up);
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.font_oilindex_up));
            helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.font_oilindex_up));
        } else {
            // Raise text without a sign is parsed as a float: above zero is a rise, and zero or
            // less is unchanged. For example, "1.2" gets the up arrow and "0" the neutral one.
            try {
                if (Float.parseFloat(item.getRaise()) > 0) {
                    helper.setImageResource(R.id.iv_arrow, R.drawable.icon_oil_up);
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.font_oilindex_up));
                    helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.font_oilindex_up));
                } else {
                    helper.setImageResource(R.id.iv_arrow, R.drawable.icon_oil_un);
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.font_sub_text));
                    helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.font_sub_text));
                }
            } catch (Exception e) {
                // A null, empty or non-numeric raise makes parseFloat throw, and the row gets the
                // neutral style.
                e.printStackTrace();
                helper.setImageResource(R.id.iv_arrow, R.drawable.icon_oil_un);
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.font_sub_text));
                helper.setTextColor(R.id.tv_percent, ContextCompat.getColor(mContext, R.color.font_sub_text));
            }
        }
    }
}
