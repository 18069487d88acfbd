/*
 * Binds the cells of a price table from TodayPriceData items, each cell showing either a small
 * line chart of a price trend or a text value colored by its sign. convert casts each item and
 * passes it to bindPriceDetail. bindPriceDetail takes the chart branch when the item carries trend
 * data and hands the series to drawPriceTrend. Otherwise it splits a two-line name into value and
 * unit and picks a text color. A width given through setItemWidth applies only to cells bound
 * after the call.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.entity.TodayPriceData;
import com.taldelia.shihuatong.model.DatePriceBean;
import com.taldelia.shihuatong.model.PriceTrendsModel;

import java.util.ArrayList;
import java.util.List;

public class RightPriceDetailAdapter extends BaseQuickAdapter {
    /**
     * Fixed cell width in pixels; zero or less leaves the layout width as inflated.
     */
    private int itemWidth;
    /**
     * Replaced by each drawPriceTrend call, so it holds the series of whichever chart cell was
     * bound most recently.
     */
    protected List<DatePriceBean> prices = new ArrayList<>();

    public RightPriceDetailAdapter() {
        super(R.layout.item_today_price);
    }

    public RightPriceDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a TodayPriceData, or the cast throws ClassCastException.
        bindPriceDetail(helper, (TodayPriceData) item);
    }


    /**
     * 绑定价格详细信息
     */
    protected void bindPriceDetail(BaseViewHolder helper, final TodayPriceData datum) {

        if (itemWidth > 0) {
            final LinearLayout llItem = helper.getView(R.id.ll_item);
            // Posted, so the width change runs on a later pass of the view's message queue instead
            // of during binding.
            llItem.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = llItem.getLayoutParams();
                    layoutParams.width = itemWidth;
                    llItem.setLayoutParams(layoutParams);
                }
            });
        }

        if (datum.getPriceTrends() != null) {//含走势数据时显示走势图

            // setGone's flag means visible when true and gone when false, so chart and text are
            // never shown together.
            helper.setGone(R.id.chart_price, true);
            helper.setGone(R.id.tv_data, false);
            LineChart chart = helper.getView(R.id.chart_price);
            // Axes, description, legend and touch are all turned off, leaving a bare line with no
            // labels or interaction.
            chart.getXAxis().setEnabled(false);
            chart.getAxisRight().setEnabled(false);
            chart.getAxisLeft().setEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.getLegend().setEnabled(false);
            chart.setTouchEnabled(false);
            chart.setDragEnabled(false);
            drawPriceTrend(chart, datum.getPriceTrends(), datum.getPriceTrends().getIsUp());

        } else {//普通数据
            helper.setGone(R.id.chart_price, false);
            helper.setGone(R.id.tv_data, true);
            // A trend column that has no trend data gets a fixed 100 dp text width, e.g. 300 px at
            // density 3.0.
            if ("priceTrends".equals(datum.getHeadName())) {
                View view = helper.getView(R.id.tv_data);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = dpToPx(100f);
                view.setLayoutParams(layoutParams);
            }

            // A name such as "5230\n元/吨" shows "5230" in tv_data and "元/吨" in tv_unit; this branch
            // applies no color rule.
            if (datum.getName().contains("\n")) {
                helper.setGone(R.id.tv_unit, true);
                int index = datum.getName().indexOf("\n");
                helper.setText(R.id.tv_data, datum.getName().substring(0, index));
                helper.setText(R.id.tv_unit, datum.getName().substring(index + 1));
            } else {
                helper.setGone(R.id.tv_unit, false);
                helper.setText(R.id.tv_data, datum.getName());

                if (!TextUtils.isEmpty(datum.getChangeColor())) {
                    if (datum.getChangeColor().equals("0")) {
                        helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.text_color_primary));
                        // The early return also skips the no-permission color check at the end.
                        return;
                    } else {
                        // Stays 0 when parsing fails, so non-numeric text is colored flat unless
                        // the percent rule below overrides it.
                        double changevalue = 0;
                        try {
                            changevalue = Double.parseDouble(datum.getName());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (changevalue > 0) {
                            helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.rise_color));
                        } else if (changevalue < 0) {
                            helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.fall_color));
                        } else {
                            helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.flat_color));
                        }
                        // Percent text never parses as a double, so its color is read from the
                        // text: "0%" is flat, "-2.1%" is fall and "3%" is rise.
                        if (datum.getName().contains("%")) {
                            if ("0%".equals(datum.getName())) {
                                helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.flat_color));
                            } else {
                                if (datum.getName().contains("-")) {
                                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.fall_color));
                                } else {
                                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.rise_color));
                                }
                            }
                        }
                    }
                } else {
                    // An empty or null change color always uses the primary text color.
                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.text_color_primary));
                }

                /**
                 * 无权限时文字颜色
                 */
                if ("购买".equals(datum.getName())) {
                    // Checked last, so "购买" gets the no-permission color whatever color was set
                    // above.
                    helper.setTextColor(R.id.tv_data, ContextCompat.getColor(mContext, R.color.font_oilindex_no_permission));
                }
            }
        }

    }

    /**
     * 画趋势图
     */
    private void drawPriceTrend(LineChart chart, PriceTrendsModel priceTrends, int isUp) {
        ArrayList<Entry> values1 = new ArrayList<>();

        prices = priceTrends.getPrices();

        // Takes the minimum price so the series can be shifted to start at zero; at least one
        // price is needed, since get(0) throws on an empty list.
        float valueStart = StringUtils.toFloat(prices.get(0).getPrice());
        for (int i = 0; i < prices.size(); i++) {
            float tempFloat = StringUtils.toFloat(prices.get(i).getPrice());
            if (tempFloat < valueStart) {
                valueStart = tempFloat;
            }
        }
        // With prices 10, 12 and 11 the minimum is 10, giving entries (0,0), (1,2) and (2,1).
        for (int i = 0; i < prices.size(); i++) {
            DatePriceBean model = prices.get(i);
            values1.add(new Entry(i, StringUtils.toFloat(model.getPrice()) - valueStart));
        }
        // A recycled chart reuses its first data set: its values and color are replaced, and set,
        // data and chart are each notified so the chart recomputes.
        if (chart.getData() != null && chart.getData().getDataSets().size() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            // An isUp value other than 1, 0 or -1 leaves the line color unchanged.
            if (isUp == 1) {
                set1.setColor(ContextCompat.getColor(mContext, R.color.rise_color));
            } else if (isUp == 0) {
                set1.setColor(ContextCompat.getColor(mContext, R.color.flat_color));
            } else if (isUp == -1) {
                set1.setColor(ContextCompat.getColor(mContext, R.color.fall_color));
            }

            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // On first use the chart gets a new set styled as a 1-pixel line with no point circles
            // and no value labels.
            LineDataSet set1 = new LineDataSet(values1, "set");
            if (isUp == 1) {
                set1.setColor(ContextCompat.getColor(mContext, R.color.rise_color));
            } else if (isUp == 0) {
                set1.setColor(ContextCompat.getColor(mContext, R.color.flat_color));
            } else if (isUp == -1) {
                set1.setColor(ContextCompat.getColor(mContext, R.color.fall_color));
            }

            set1.setLineWidth(1f);
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            LineData data = new LineData(set1);
            chart.setData(data);
        }
    }

    /**
     * dp转px
     */
    public int dpToPx(float pxValue) {
        // Multiplies by display density and adds 0.5 so the int cast rounds to nearest, e.g. 100 ×
        // 2.75 = 275.0, plus 0.5, truncated to 275.
        return (int) (pxValue * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
