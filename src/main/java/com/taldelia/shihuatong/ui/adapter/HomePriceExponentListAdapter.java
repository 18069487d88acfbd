/*
 * Binds price index report rows with a name, a value, a rate and a small line chart of the item's
 * history. The value and rate text are coloured by the sign of the rate. Rates that cannot be
 * parsed fall back to the neutral secondary colour. A new chart manager is created on every bind
 * to draw the history onto the row's chart.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.ui.view.MacroDataLineChartManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * 查价格 指数
 */
public class HomePriceExponentListAdapter extends BaseQuickAdapter<HomePriceCenterBean.ReportList, BaseViewHolder> {
    public HomePriceExponentListAdapter() {
        super(R.layout.item_home_price_exponent_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomePriceCenterBean.ReportList item) {
        bindReport(helper, item);
    }

    protected void bindReport(BaseViewHolder holder, HomePriceCenterBean.ReportList item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_value, item.getValue());
        holder.setText(R.id.tv_rate, item.getRate());
        // Both the value and the rate are coloured from the same rate string, so the two always
        // share a colour.
        colorByRateText((FontTextView) holder.getView(R.id.tv_value), item.getRate());
        colorByRateText((FontTextView) holder.getView(R.id.tv_rate), item.getRate());
        LineChart lineChart = holder.getView(R.id.lc_data);
        // A new manager is made for each bind, so the chart shows only the current item's history
        // even in a recycled row.
        new MacroDataLineChartManager(mContext, lineChart).showPriceData(item.getHistory());
    }

    private void colorByRateText(FontTextView tv, String rate) {
        // A null or non-numeric rate makes parsing throw. That case is caught, and the text gets
        // the neutral colour.
        try {
            float rateFloat = Float.parseFloat(rate);
            colorByRate(tv, rateFloat);
        } catch (Exception e) {
            setNeutralColor(tv, rate);
        }
    }

    /**
     * For example, "1.5" gets the rise colour, "-0.2" gets the fall colour, and "0" gets the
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

    private void setNeutralColor(FontTextView tv, String rate) {
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
    }
}
