/*
 * Binds indicator rows for a data calendar list: name, publish date, frequency, unit, current and
 * previous values, a signed rate and a small line chart of the item's history. The name is
 * highlighted in the rise color once a keyword is set through setHighlightKeyword. The rate's sign
 * picks red, green or gray for both the rate text and the chart's line and fill. Each bind clears
 * the chart frame and, when history exists, adds a new LineChart sized to the screen and set up by
 * setupChart.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.DataCalendarModel;
import com.taldelia.shihuatong.utils.HighlightUtil;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DataCalendarAdapter extends BaseQuickAdapter<DataCalendarModel, BaseViewHolder> {
    /**
     * Null or empty turns highlighting off; it is read only while rows bind, so rows already shown
     * change only after they are bound again.
     */
    private String highlightKeyword;

    public DataCalendarAdapter() {
        super(R.layout.item_data_calendar);

    }


    @Override
    protected void convert(BaseViewHolder helper, DataCalendarModel item) {
        bindCalendar(helper,item);
    }

    protected void bindCalendar(BaseViewHolder helper, DataCalendarModel item) {
        // With a keyword, the trimmed name, or "" when the name is empty, goes to HighlightUtil
        // with the rise color; without one, the raw name is shown.
        if (!TextUtils.isEmpty(highlightKeyword)){
            helper.setText(R.id.tv_name,
                    HighlightUtil.highlight(ContextCompat.getColor(mContext, R.color.rise_color),
                            StringUtils.isEmpty(item.getQuotaName()) ? "" : item.getQuotaName().trim(), highlightKeyword));
        }else
        helper.setText(R.id.tv_name, item.getQuotaName());
        helper.setText(R.id.tv_date, DateUtils.formatDate(item.getPublishTime()));
        helper.setText(R.id.tv_frequency, item.getFrequency());
        helper.setText(R.id.tv_unit_name, item.getUnitName());
        helper.setText(R.id.tv_current_value, item.getCurrentValue());
        helper.setText(R.id.tv_previous_value, item.getPreviousValue());

        // "2.5" shows "2.5%" in the rise color, "-1" shows "-1%" in the fall color and "0" shows
        // "0%" in gray. A null or non-numeric rate lands in the catch and is shown as is in gray,
        // with no percent sign.
        try {
            if (Float.parseFloat(item.getRate()) > 0f) {
                helper.setTextColor(R.id.tv_rate, ContextCompat.getColor(mContext, R.color.rise_color));
            } else if (Float.parseFloat(item.getRate()) < 0f){
                helper.setTextColor(R.id.tv_rate, ContextCompat.getColor(mContext, R.color.fall_color));
            }else{
                helper.setTextColor(R.id.tv_rate, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
            helper.setText(R.id.tv_rate, item.getRate()+"%");
        } catch (Exception e) {
            helper.setTextColor(R.id.tv_rate, ContextCompat.getColor(mContext, R.color.text_color_secondary));
            helper.setText(R.id.tv_rate, item.getRate());
        }


        FrameLayout flChart = helper.getView(R.id.fl_chart);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flChart.getLayoutParams();
        // The frame scales a 104 by 50 box from a 414 by 896 reference screen, e.g. a 1080 by 2340
        // screen gives 1080*104/414 = 271 and 2340*50/896 = 130 pixels after integer division.
        lp.width = ScreenUtils.getScreenWidth() * 104 / 414;
        lp.height = ScreenUtils.getScreenHeight() * 50 / 896;
        flChart.setLayoutParams(lp);

        // Clearing first keeps a recycled row from showing the previous item's chart, and an item
        // without history is left with an empty frame.
        flChart.removeAllViews();
            if (!Tools.isEmpty(item.getHistory())){
                LineChart mChart = new LineChart(mContext);
                // -1 is MATCH_PARENT for width and height, so the chart fills the sized frame.
                flChart.addView(mChart, -1, -1);
                setupChart(mChart, item);
            }

    }

    /**
     * 绘制图表
     *
     * @param mLineChart
     * @param item
     */
    private void setupChart(LineChart mLineChart, DataCalendarModel item) {
        // Legend, description, both Y axes, labels, grid lines, touch, drag and scaling are all
        // switched off, and the viewport offsets are zero, so the line fills the small frame edge
        // to edge.
        List<DataCalendarModel.HistoryBean> historyBeans = item.getHistory();
        //图表中的线
        Legend lengend = mLineChart.getLegend();
        lengend.setEnabled(false);//不显示说明文字
        //取消描述
        mLineChart.getDescription().setEnabled(false);
        //取消缩放
        mLineChart.setScaleEnabled(false);

        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(Color.GRAY);
        //设置最外侧边框颜色
        mLineChart.setBorderColor(Color.BLUE);
        //设置是否可以接受触控或者拖动事件
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);

        mLineChart.getAxisLeft().setEnabled(false);//不绘制左边Y轴
        mLineChart.getAxisRight().setEnabled(false);//不绘制右边Y轴
        mLineChart.getAxisRight().setDrawAxisLine(false);//不绘制Y轴网格线
        mLineChart.getAxisLeft().setDrawAxisLine(false);//不绘制Y轴网格线
        mLineChart.getAxisLeft().setDrawGridLines(false);//不绘制０刻度线
        mLineChart.getAxisRight().setDrawGridLines(false);//不绘制０刻度线
        mLineChart.getAxisRight().setDrawLabels(false);//没有Y轴坐标值
        mLineChart.getAxisLeft().setDrawLabels(false);//没有Y轴坐标值
        mLineChart.setViewPortOffsets(0, 0, 0, 0);//设置内容偏移量

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);//绘制X轴
        xAxis.setDrawAxisLine(false);//不绘制X轴网格线
        xAxis.setDrawGridLines(false);//不绘制X轴刻度线
        xAxis.setDrawLabels(false);//不绘制Y轴文字
        //组织数据集，根据案例的数据类型是LineDataSet类型
        List<Entry> lineData1 = new ArrayList<>();
        //变量
        Entry entry1;
        if (!Tools.isEmpty(historyBeans)) {
            for (int i = 0; i < historyBeans.size(); i++) {
                // Empty or null values are skipped but i still advances, so gaps keep their x
                // position.
                if (!TextUtils.isEmpty(historyBeans.get(i).getValue())) {
                    // The x value is the list index, so the history list's order is taken as the
                    // order along the line.
                    float value = (StringUtils.toFloat(historyBeans.get(i).getValue()));
                    entry1 = new Entry(i, value);
                    lineData1.add(entry1);
                }
            }
        }
        //创建线1的LineDataSet
        LineDataSet set1 = new LineDataSet(lineData1, null);
        // Highlight indicators, value text and circles are all off, so only the line and its fill
        // are drawn.
        set1.setDrawHighlightIndicators(false);//设置折线图平滑
        set1.setDrawFilled(true);//设置显示填充颜色
        set1.setLineWidth(1f);//折线的宽度
        set1.setDrawValues(false);//点上是否绘制圆圈
        set1.setDrawCircles(false);//取消高亮指示线
        set1.setDrawCircleHole(false);//是否绘制高亮指示的XY线
        set1.setMode(LineDataSet.Mode.LINEAR);//线的模式，线性模式
        //填充颜色
        try {
            if (Float.parseFloat(item.getRate())>0f){
                set1.setColor(Color.parseColor("#D23023"));
                set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.parseColor("#66D23023"), Color.parseColor("#00D23023")}));
            }else if (Float.parseFloat(item.getRate())<0f){
                set1.setColor(Color.parseColor("#48AF92"));
                set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#6648AF92"), Color.parseColor("#0048AF92")}));

            }else{
                set1.setColor(Color.parseColor("#999999"));
                set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#66494949"), Color.parseColor("#00999999")}));
            }
        }catch (Exception e){
            set1.setColor(Color.parseColor("#999999"));
            set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#66494949"), Color.parseColor("#00999999")}));
        }


        LineData lineData = new LineData(set1);
        // The chart was created for this bind, so the data set holds only this item's history.
        mLineChart.setData(lineData);
    }

    public void setHighlightKeyword(String highlightKeyword) {
        this.highlightKeyword = highlightKeyword;
    }
}
