/*
 * Renders each price preview card. It sizes the card from the number of items in the list, colors
 * its text and background by the sign of the price change, and draws a bare filled line chart of
 * the item's price history. The color picked in the sign check is reused for the chart line and
 * the top of its fill gradient, so that check has to run before the chart is built.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlePriceModel;

import java.util.ArrayList;
import java.util.List;

public class SubscribePriceTrendAdapter extends BaseQuickAdapter<ArticlePriceModel, BaseViewHolder> {
    /**
     * The list is untyped, but convert treats each element as an ArticlePriceModel.
     */
    public SubscribePriceTrendAdapter(List dataList) {
        super(R.layout.product_price_preview, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlePriceModel item) {
        //设置卡片宽度
        int itemCount = getData().size();
        // With screen width W, one card takes W − 40dp, two cards split W − 52dp, and three or
        // more take (W − 44dp) / 2.8 each. For example, at W = 1080px with dpToPx(1) = 3, this
        // gives 960px, 462px each, and 338px each.
        int cardWidth;
        if (itemCount == 1) {
            cardWidth = mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(20) * 2;
        } else if (itemCount == 2) {
            cardWidth = (mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(20) * 2 - ScreenUtils.dpToPx(12)) / itemCount;
        } else if (itemCount == 3) {
            cardWidth = (int) ((mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(12) * 2 - ScreenUtils.dpToPx(20)) / 2.8);
        } else {
            cardWidth = (int) ((mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(12) * 2 - ScreenUtils.dpToPx(20)) / 2.8);
        }
        helper.itemView.getLayoutParams().width = cardWidth;
        // Every card is 120dp tall, whatever its width.
        helper.itemView.getLayoutParams().height = ScreenUtils.dpToPx(120);

        TextView title = helper.getView(R.id.title);

        helper.setText(R.id.price, item.dataValue);
        helper.setText(R.id.float_price, item.dataRiseOrFall);
        helper.setText(R.id.float_percent, item.dataRate);
        helper.setText(R.id.additionalInfo, item.additionalInfo);

        int flatColor = ContextCompat.getColor(mContext,R.color.flat_color);
        int changeColor = flatColor;

        // A '+' anywhere means a rise. A '-' means a fall unless the text is exactly '-'. Text
        // with neither sign is parsed as a number: positive is a rise, zero is flat and negative
        // is a fall, so '0.5' is a rise and '0' is flat.
        if (item.dataRiseOrFall.contains("+")) {
            changeColor = ContextCompat.getColor(mContext, R.color.rise_color);
            helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.rise_color));
            helper.setTextColor(R.id.float_price, ContextCompat.getColor(mContext, R.color.rise_color));
            helper.setTextColor(R.id.float_percent, ContextCompat.getColor(mContext, R.color.rise_color));
            helper.setBackgroundRes(R.id.rl_container, R.drawable.shape_subscrible_pricetrend_upgrade);
        } else if (item.dataRiseOrFall.contains("-")&&!item.dataRiseOrFall.equals("-")) {
            changeColor = ContextCompat.getColor(mContext, R.color.fall_color);
            helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.fall_color));
            helper.setTextColor(R.id.float_price, ContextCompat.getColor(mContext, R.color.fall_color));
            helper.setTextColor(R.id.float_percent, ContextCompat.getColor(mContext, R.color.fall_color));
            helper.setBackgroundRes(R.id.rl_container, R.drawable.shape_subscrible_pricetrend_degrade);
        } else {

            try {
                if(Float.parseFloat(item.dataRiseOrFall)>0){
                    changeColor = ContextCompat.getColor(mContext, R.color.rise_color);
                    helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.rise_color));
                    helper.setTextColor(R.id.float_price, ContextCompat.getColor(mContext, R.color.rise_color));
                    helper.setTextColor(R.id.float_percent, ContextCompat.getColor(mContext, R.color.rise_color));
                    helper.setBackgroundRes(R.id.rl_container, R.drawable.shape_subscrible_pricetrend_upgrade);
                }else if(Float.parseFloat(item.dataRiseOrFall)==0){
                    changeColor = ContextCompat.getColor(mContext, R.color.flat_color);
                    helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.flat_color));
                    helper.setTextColor(R.id.float_price, ContextCompat.getColor(mContext, R.color.flat_color));
                    helper.setTextColor(R.id.float_percent, ContextCompat.getColor(mContext, R.color.flat_color));
                    helper.setBackgroundRes(R.id.rl_container, R.drawable.shape_subscrible_pricetrend_flat);
                }else{
                    changeColor = ContextCompat.getColor(mContext, R.color.fall_color);
                    helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.fall_color));
                    helper.setTextColor(R.id.float_price, ContextCompat.getColor(mContext, R.color.fall_color));
                    helper.setTextColor(R.id.float_percent, ContextCompat.getColor(mContext, R.color.fall_color));
                    helper.setBackgroundRes(R.id.rl_container, R.drawable.shape_subscrible_pricetrend_degrade);
                }

            }catch (Exception e){
                // Text that does not parse, such as a lone '-', gets the flat color and the flat
                // background.
                e.printStackTrace();
                changeColor = ContextCompat.getColor(mContext, R.color.flat_color);
                helper.setTextColor(R.id.price, ContextCompat.getColor(mContext, R.color.flat_color));
                helper.setTextColor(R.id.float_price, ContextCompat.getColor(mContext, R.color.flat_color));
                helper.setTextColor(R.id.float_percent, ContextCompat.getColor(mContext, R.color.flat_color));
                helper.setBackgroundRes(R.id.rl_container, R.drawable.shape_subscrible_pricetrend_flat);
            }
        }

        title.setText(item.objectName);

        LineChart chart = helper.getView(R.id.chart);
        // The chart is reduced to the line itself, with no legend, description, labels, axis
        // lines, grid or touch handling. Zero viewport offsets let the line fill the whole card.
        Legend legend = chart.getLegend();
        legend.setEnabled(false);  //不显示图例

        chart.getDescription().setEnabled(false); //不显示描述内容
        //禁止曲线图的缩放
        chart.setScaleEnabled(false);
        // 如果没有数据的时候，会显示这个，类似listview的emtpyview
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(Color.GRAY);
        chart.setBorderColor(Color.BLUE);
        // 禁止图表表滑動的效果
        chart.setTouchEnabled(false);
        // 设置x轴不可以滑动和缩放
        chart.setDragEnabled(false);

        //left y-axis
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);
        //right Y axis
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawGridLines(false);
        //禁用坐标左侧轴、右侧轴;
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawAxisLine(false);

        yAxisLeft.setDrawLabels(false);
        chart.setViewPortOffsets(0, 0, 0, 0);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(false);    //禁用轴线，包括轴线
//        只去掉轴上刻度
        xAxis.setDrawGridLines(false);
//        去掉轴上值
        xAxis.setDrawLabels(false);
        xAxis.setEnabled(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawAxisLine(false);

        List<Entry> entries = new ArrayList<Entry>();

        // Each point uses the list index as x and the price read through StringUtils.toFloat as y.
        // A null or empty history gives an empty data set.
        if (item.diagramPriceList != null && !item.diagramPriceList.isEmpty()) {
            for (int i = 0; i < item.diagramPriceList.size(); i++) {
                float res = StringUtils.toFloat(item.diagramPriceList.get(i).price);
                Entry entry = new Entry(i, res);
                entries.add(entry);
            }
        }

// 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries,null) ;
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawFilled(true);
//设置折现的颜色
        lineDataSet.setColor(changeColor);
        // The fill fades from changeColor at the top to the container background color at the
        // bottom, matching the line color set just above.
        @SuppressLint("ResourceAsColor") GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{changeColor,ContextCompat.getColor(mContext,R.color.bg_color_container)});
        lineDataSet.setFillDrawable(gradientDrawable);
// 设置曲线宽度
        lineDataSet.setLineWidth(1f);
// 不显示坐标点的小圆点
        lineDataSet.setDrawValues(false);
// 不显示坐标点的数据
        lineDataSet.setDrawCircles(false);
// 折线类型
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        // One line per chart. setData replaces whatever a recycled view showed before.
        LineData lineData = new LineData(lineDataSet);


        chart.setData(lineData);

    }
}
