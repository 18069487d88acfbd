/*
 * Binds price report rows with a name, the current value, the previous value and a rate. The rate
 * is parsed as a float, coloured by its sign and shown as formatted decimal text with a percent
 * sign. If parsing or formatting throws, the raw rate text is shown in the neutral colour instead.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

/**
 * 查价格 报表
 */
public class HomePriceReportListAdapter extends BaseQuickAdapter<HomePriceCenterBean.ReportList, BaseViewHolder> {
    public HomePriceReportListAdapter() {
        super(R.layout.item_home_price_report);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomePriceCenterBean.ReportList item) {
        bindReport(helper, item);
    }

    protected void bindReport(BaseViewHolder holder, HomePriceCenterBean.ReportList item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_current, item.getCurrentValue());
        holder.setText(R.id.tv_previous, item.getPreviousValue());
        // Only the rate is styled here. The current and previous values are shown as they come.
        applyRate((FontTextView) holder.getView(R.id.tv_rate), item.getRate());
    }

    private void applyRate(FontTextView tv, String rate) {
        try {
            float rateFloat = Float.parseFloat(rate);
            colorByRate(tv, rateFloat);
            // The parsed float is turned back into text and passed to formatDecimal. For example,
            // "2.5" is parsed to 2.5, and the formatted result of "2.5" is then followed by "%".
            tv.setText(Tools.formatDecimal(rateFloat + "") + "%");
        } catch (Exception e) {
            // The colour was already set before the formatting step. Any exception, from parsing
            // or from formatting, leads here, where the colour is reset to secondary and the raw
            // text is shown.
            showRawRate(tv, rate);
        }
    }

    /**
     * Positive rates get the rise colour, negative rates get the fall colour, and zero gets the
     * secondary colour.
     */
    private void colorByRate(FontTextView tv, float rate) {
        if (rate > 0) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.rise_color));
        } else if (rate < 0) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.fall_color));
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }

    private void showRawRate(FontTextView tv, String rate) {
        tv.setText(rate);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
    }
}
