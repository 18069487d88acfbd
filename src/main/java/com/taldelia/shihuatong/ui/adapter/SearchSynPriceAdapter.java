/*
 * Binds variety price search results as tinted rows. The sign of the rise-or-fall value picks the
 * background tint and the text color for all four text views, and whether "+" is prefixed. Text
 * that cannot be parsed falls back to the flat styling and shows the raw strings.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SearchAllModel;

public class SearchSynPriceAdapter extends BaseQuickAdapter<SearchAllModel.VarietiesPricesBean, BaseViewHolder> {
    public SearchSynPriceAdapter() {
        super(R.layout.item_search_syn_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.VarietiesPricesBean item) {
        bindSynPrice(helper, item);
    }

    protected void bindSynPrice(BaseViewHolder helper, SearchAllModel.VarietiesPricesBean item) {
        helper.setText(R.id.tv_name, item.getVarietiesName());
        helper.setText(R.id.tv_price, item.getDataValue());

        LinearLayout llRootView = (LinearLayout) helper.getView(R.id.ll_root);
        // Assumes the root background is a GradientDrawable, and tints this row's own mutated
        // copy of it.
        GradientDrawable background = (GradientDrawable) llRootView.getBackground().mutate();
        // Any parse failure jumps to the catch, which styles the row as flat instead of letting
        // binding crash.
        try {

        // A null string throws NullPointerException and non-numeric text throws
        // NumberFormatException; "NaN" parses but fails both comparisons, so it is styled flat.
        float riseOrFall = Float.parseFloat(item.getDataRiseOrFall());
        // A positive value such as "12.5" shows "+12.5" and "+" plus the rate plus "%", all in the
        // brand color.
        if (riseOrFall > 0f) {
            background.setColor(Color.parseColor("#1AD23023"));//改变颜色，透明度为10%
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.brand_color));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.brand_color));
            helper.setTextColor(R.id.tv_price_range, ContextCompat.getColor(mContext, R.color.brand_color));
            helper.setTextColor(R.id.tv_price_limit, ContextCompat.getColor(mContext, R.color.brand_color));
            helper.setText(R.id.tv_price_range, "+" + item.getDataRiseOrFall());
            helper.setText(R.id.tv_price_limit, "+" + item.getDataRate() + "%");
        } else if (riseOrFall < 0f) {
            background.setColor(Color.parseColor("#1A48AF92"));
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.fall_color));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.fall_color));
            helper.setTextColor(R.id.tv_price_range, ContextCompat.getColor(mContext, R.color.fall_color));
            helper.setTextColor(R.id.tv_price_limit, ContextCompat.getColor(mContext, R.color.fall_color));
            helper.setText(R.id.tv_price_range, item.getDataRiseOrFall());
            helper.setText(R.id.tv_price_limit, item.getDataRate() + "%");
        } else {
            background.setColor(Color.parseColor("#1A999999"));
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.flat_color));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.flat_color));
            helper.setTextColor(R.id.tv_price_range, ContextCompat.getColor(mContext, R.color.flat_color));
            helper.setTextColor(R.id.tv_price_limit, ContextCompat.getColor(mContext, R.color.flat_color));
            helper.setText(R.id.tv_price_range, item.getDataRiseOrFall());
            helper.setText(R.id.tv_price_limit, item.getDataRate() + "%");
        }

        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            // Unlike the parsed branches, the rate is shown here without a "%" suffix.
            background.setColor(Color.parseColor("#1A999999"));
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.flat_color));
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.flat_color));
            helper.setTextColor(R.id.tv_price_range, ContextCompat.getColor(mContext, R.color.flat_color));
            helper.setTextColor(R.id.tv_price_limit, ContextCompat.getColor(mContext, R.color.flat_color));
            helper.setText(R.id.tv_price_range, item.getDataRiseOrFall());
            helper.setText(R.id.tv_price_limit, item.getDataRate());
        }
    }
}
