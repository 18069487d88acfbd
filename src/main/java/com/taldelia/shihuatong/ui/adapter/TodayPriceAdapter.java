/*
 * Binds price rows with variety, specification, market and price text, a price colour chosen from
 * isUp, and a small line chart of price history. bindItem strips the chart down to a bare line,
 * then calls drawTrendChart. drawTrendChart shifts every price down by the series minimum and
 * either updates the chart's existing data set or creates one. The datePrices field is overwritten
 * on each draw and holds the list of the row drawn most recently.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CurrentPriceBean;
import com.taldelia.shihuatong.model.DatePriceBean;

import java.util.ArrayList;
import java.util.List;

public class TodayPriceAdapter extends BaseQuickAdapter<CurrentPriceBean, BaseViewHolder> {
    private List<DatePriceBean> datePrices = new ArrayList<>();


    public TodayPriceAdapter() {
        super(R.layout.new_item_home_todayprice);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentPriceBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, CurrentPriceBean todayPriceBean) {
        if (todayPriceBean != null) {
            if (!StringUtils.isEmpty(todayPriceBean.getVarietiesName())) {
                holder.setText(R.id.tv_product_name, todayPriceBean.getVarietiesName());
            }

            if (!StringUtils.isEmpty(todayPriceBean.getSpecificationsName())) {
                holder.setText(R.id.tv_product_no, todayPriceBean.getSpecificationsName());
            } else {
                // The specification is cleared when empty, while name and market are left as they
                // were when empty.
                holder.setText(R.id.tv_product_no, "");
            }

            if (!StringUtils.isEmpty(todayPriceBean.getMarketName()))
                holder.setText(R.id.tv_product_area, todayPriceBean.getMarketName());

            if (!StringUtils.isEmpty(todayPriceBean.getMarketPrice())) {
                holder.setText(R.id.tv_product_price, todayPriceBean.getMarketPrice());

                // isUp 1 is red, 0 is gray and -1 is green. Any other value leaves the colour a
                // recycled view last had.
                if (todayPriceBean.getIsUp() == 1) {
                    holder.setTextColor(R.id.tv_product_price, ContextCompat.getColor(mContext, R.color.today_price_red));
                } else if (todayPriceBean.getIsUp() == 0) {
                    holder.setTextColor(R.id.tv_product_price, ContextCompat.getColor(mContext, R.color.today_price_gray));
                } else if (todayPriceBean.getIsUp() == -1) {
                    holder.setTextColor(R.id.tv_product_price, ContextCompat.getColor(mContext, R.color.today_price_green));
                }
            } else {
                holder.setText(R.id.tv_product_price, "");
            }

            // The chart is drawn only when there is history; otherwise it is hidden.
            if (todayPriceBean.getDatePrice() != null && todayPriceBean.getDatePrice().size() > 0) {
                holder.setVisible(R.id.lc_price_trend, true);

                LineChart mLineChart = holder.getView(R.id.lc_price_trend);
                // Axes, description, legend and touch are all turned off, so only the trend line
                // is drawn.
                mLineChart.getXAxis().setEnabled(false);
                mLineChart.getAxisRight().setEnabled(false);
                mLineChart.getAxisLeft().setEnabled(false);
                mLineChart.getDescription().setEnabled(false);

                // 不显示图例
                mLineChart.getLegend().setEnabled(false);

                //手势
                mLineChart.setTouchEnabled(false);
                mLineChart.setDragEnabled(false);

                drawTrendChart(mLineChart, todayPriceBean, todayPriceBean.getIsUp());
            } else {
                holder.setVisible(R.id.lc_price_trend, false);
            }
        }
    }

    private void drawTrendChart(LineChart lineChart, CurrentPriceBean priceBean, int isUp) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        // The field is reassigned to this row's list, so it always refers to the last row drawn.
        datePrices = priceBean.getDatePrice();
//        拿到集合中的最小价格
        float minData = Float.parseFloat(datePrices.get(0).getPrice());
        for (int i = 0; i < datePrices.size(); i++) {
            if (Float.parseFloat(datePrices.get(i).getPrice()) < minData) {
                minData = Float.parseFloat(datePrices.get(i).getPrice());
            }
        }
        //相对数据量
        for (int i = 0; i < datePrices.size(); i++) {
            DatePriceBean bean = datePrices.get(i);
            values.add(new Entry(i, Float.parseFloat(bean.getPrice()) - minData));
        }

        // A recycled chart already holds LineData, so its first data set is refilled in place. The
        // three notify calls make the set, the data and the chart recompute their bounds.
        if (lineChart.getData() != null && lineChart.getData().getDataSets().size() > 0) {
            LineDataSet set = (LineDataSet) lineChart.getData().getDataSetByIndex(0);

            set.setValues(values);

            if (isUp == 1) {
                set.setColor(ContextCompat.getColor(mContext, R.color.today_price_red));
            } else if (isUp == 0) {
                set.setColor(ContextCompat.getColor(mContext, R.color.today_price_gray));
            } else if (isUp == -1) {
                set.setColor(ContextCompat.getColor(mContext, R.color.today_price_green));
            }
            set.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            LineDataSet set = new LineDataSet(values, "set");
            if (isUp == 1) {
                set.setColor(ContextCompat.getColor(mContext, R.color.today_price_red));
            } else if (isUp == 0) {
                set.setColor(ContextCompat.getColor(mContext, R.color.today_price_gray));
            } else if (isUp == -1) {
                set.setColor(ContextCompat.getColor(mContext, R.color.today_price_green));
            }
            set.setLineWidth(1f);

            //设置值不可见
            set.setDrawValues(false);
            set.setDrawCircles(false);
            LineData data = new LineData(set);
            lineChart.setData(data);
        }

    }
}
