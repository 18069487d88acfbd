/*
 * Binds market quote rows with a title, a date and time, price and change figures, a colour for
 * the direction of the change, and an icon picked by exact title. Each text field is set only when
 * its value is non-empty, so an empty value leaves whatever a recycled row showed before. The
 * colour first looks for a sign character in the raise string, then falls back to parsing it as a
 * number. The same colour is applied to price, raise and percentage alike.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CurrentBean;

public class TimeOilAdapter extends BaseQuickAdapter<CurrentBean, BaseViewHolder> {

    public TimeOilAdapter() {
        super(R.layout.item_time_oil);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentBean item) {
        bindOilItem(helper, item);
    }

    protected void bindOilItem(BaseViewHolder holder, CurrentBean currentBean) {
        if (!StringUtils.isEmpty(currentBean.getTitle()))
            holder.setText(R.id.tv_title, currentBean.getTitle());
        // Date and time are joined by one space, and only when both are present.
        if (!StringUtils.isEmpty(currentBean.getDate()) && !StringUtils.isEmpty(currentBean.getTime()))
            holder.setText(R.id.tv_date_time, new StringBuilder(currentBean.getDate()).append(" ").append(currentBean.getTime()));
        if (!StringUtils.isEmpty(currentBean.getPrice()))
            holder.setText(R.id.tv_price, currentBean.getPrice());
        if (!StringUtils.isEmpty(currentBean.getRaise()))
            holder.setText(R.id.tv_raise, currentBean.getRaise());
        if (!StringUtils.isEmpty(currentBean.getRaisePercent()))
            holder.setText(R.id.tv_raise_pecentage, currentBean.getRaisePercent());

        // The "-" test runs first, so any raise containing a minus sign, such as "-0.5", takes the
        // fall colour.
        if (!StringUtils.isEmpty(currentBean.getRaise()) && currentBean.getRaise().contains("-")) {
            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fall_color));
            holder.setTextColor(R.id.tv_raise, ContextCompat.getColor(mContext, R.color.fall_color));
            holder.setTextColor(R.id.tv_raise_pecentage, ContextCompat.getColor(mContext, R.color.fall_color));
        } else if (!StringUtils.isEmpty(currentBean.getRaise()) && currentBean.getRaise().contains("+")) {
            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.brand_color));
            holder.setTextColor(R.id.tv_raise, ContextCompat.getColor(mContext, R.color.brand_color));
            holder.setTextColor(R.id.tv_raise_pecentage, ContextCompat.getColor(mContext, R.color.brand_color));

        } else {
            // Unsigned values are parsed: "0.8" is above zero and gets the brand colour, while "0"
            // or "-0" gets the secondary colour. A null, empty or non-numeric raise throws here
            // and the catch gives it the secondary colour too.
            try {
                if (Float.parseFloat(currentBean.getRaise()) > 0) {
                    holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.brand_color));
                    holder.setTextColor(R.id.tv_raise, ContextCompat.getColor(mContext, R.color.brand_color));
                    holder.setTextColor(R.id.tv_raise_pecentage, ContextCompat.getColor(mContext, R.color.brand_color));
                } else {
                    holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.text_color_secondary));
                    holder.setTextColor(R.id.tv_raise, ContextCompat.getColor(mContext, R.color.text_color_secondary));
                    holder.setTextColor(R.id.tv_raise_pecentage, ContextCompat.getColor(mContext, R.color.text_color_secondary));
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.text_color_secondary));
                holder.setTextColor(R.id.tv_raise, ContextCompat.getColor(mContext, R.color.text_color_secondary));
                holder.setTextColor(R.id.tv_raise_pecentage, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
        }
        int imageRes;
        // Titles must match these literals exactly; a null or unknown title uses the ICE icon.
        switch (currentBean.getTitle() == null ? "" : currentBean.getTitle()) {
            case "NYMEX 天然气":
                imageRes = R.drawable.oil_dynamic_icon_iv_nymex_gas;
                break;
            case "INE原油":
                imageRes = R.drawable.oil_dynamic_icon_iv_ine_oil;
                break;
            case "NYMEX原油":
                imageRes = R.drawable.oil_dynamic_icon_iv_nymex_oil;
                break;
            case "ICE布油":
                imageRes = R.drawable.oil_dynamic_icon_iv_ice_oil;
                break;
            case "美元指数":
                imageRes = R.drawable.oil_dynamic_icon_iv_dollar;
                break;
            case "美元人民币":
                imageRes = R.drawable.oil_dynamic_icon_iv_rmb;
                break;
            default:
                imageRes = R.drawable.oil_dynamic_icon_iv_ice_oil;
                break;
        }
        // The icon is set on every bind, so a recycled row never keeps the previous quote's icon.
        holder.setImageResource(R.id.iv_icon, imageRes);
    }
}
