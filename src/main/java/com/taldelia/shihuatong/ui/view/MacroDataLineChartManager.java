/*
 * Builds and styles a line chart from the MPAndroidChart library for two kinds of time series:
 * macro data items and price index items. Each show method turns its list into entries whose x is
 * the item's list index. It keeps a parallel list of formatted dates that an axis label formatter
 * reads by that x, then passes the entries to drawLineData, which applies the shared look and sets
 * the chart data. showPriceData also installs a marker that reads the same list by x. The axis
 * fields are read from the chart once, in the constructor, so every method styles the same axis
 * objects the chart draws.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.MacroDataListModel;
import com.taldelia.shihuatong.utils.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 宏观数据折线图
 */
public final class MacroDataLineChartManager {

    private final LineChart chart;
    private final YAxis leftAxis;
    private final YAxis rightAxis;
    private final XAxis xAxis;
    private final Context context;
    /**
     * Parsed current values reused by updateLimitLines, which clears it at the start of each call
     * so values from earlier calls never leak in.
     */
    private final List<Float> values = new ArrayList<>();
    LimitLine firstLimitLine;
    LimitLine secondLimitLine;
    LimitLine thirdLimitLine;
    /**
     * The max, average and min lines are rebuilt by each updateLimitLines call; only averageLine
     * is set when the values are all equal.
     */
    LimitLine maxLine;
    LimitLine averageLine;
    LimitLine minLine;

    /**
     * The constructor calls methods on chart, so the chart must already exist when this manager is
     * created.
     */
    public MacroDataLineChartManager(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
        leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();
        xAxis = chart.getXAxis();
    }

    public void showMacroData(final List<MacroDataListModel.MacroListChildData> macroDataListChileList) {
        if (chart == null) {
            return;
        }
        prepareMacroChart(macroDataListChileList);
    }

    /**
     * For three items with values "1.5", "" and "2", this produces entries (0, 1.5) and (2, 2),
     * while monthList holds three dates. The label at x = 1 still shows item 1's date even though
     * no point is drawn there.
     */
    private void prepareMacroChart(final List<MacroDataListModel.MacroListChildData> macroDataListChileList) {
        // 1-准备数据
        List<Entry> entries = new ArrayList<>();
        final List<String> monthList = new ArrayList<>();
        // Items with an empty value are skipped but keep their original index as x; monthList keeps
        // every item's date, so the label at an x is the date of the item plotted there.
        if (!Tools.isEmpty(macroDataListChileList)) {

            for (int i = 0; i < macroDataListChileList.size(); i++) {
                monthList.add(DateUtils.formatDate(new Date(macroDataListChileList.get(i).getDataDate())));
                // Each item's current value must be non-null, because equals is called on it
                // directly.
                if(!macroDataListChileList.get(i).getCurrentValue().equals("")) {
                    float parseFloat = StringUtils.toFloat(macroDataListChileList.get(i).getCurrentValue());
                    entries.add(new Entry(i, parseFloat));
                }
            }
        }


        // 2-调整x，y轴颜色，字体等
        xAxis.setGranularity(1.0f);
        // With the count forced, exactly three labels are spaced evenly across the axis range, so
        // they can land on fractional x values. For a range of 0 to 9 they fall at 0, 4.5 and 9,
        // and the formatter truncates 4.5 to index 4.
        xAxis.setLabelCount(3, true);
        ValueFormatter valueFormatter = new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (monthList.size() == 0) {
                    return "";
                }
                int index = (int) value;
                // The axis range can extend past the data, and a negative value would otherwise
                // index the list, so out-of-range positions get no label.
                if (index >= monthList.size() || index < 0) {
                    return "";
                }
                return monthList.get(index);
            }
        };

        xAxis.setValueFormatter(valueFormatter);


        //3-线性数据集合绘制
        drawLineData(entries);
    }


    public void showPriceData(final List<HomePriceCenterBean.ExponentList> priceDataListChileList) {

        if (chart == null) {
            return;
        }
        // 1-准备数据
        List<Entry> entries = new ArrayList<>();
        final List<String> monthList = new ArrayList<>();
        if (!Tools.isEmpty(priceDataListChileList)) {
            for (int i = 0; i < priceDataListChileList.size(); i++) {
                monthList.add(DateUtils.formatDate(new Date(priceDataListChileList.get(i).getDate())));
                if(!priceDataListChileList.get(i).getValue().equals("")) {
                    float parseFloat = StringUtils.toFloat(priceDataListChileList.get(i).getValue());
                    entries.add(new Entry(i, parseFloat));
                }
            }
        }
        // 2-调整x，y轴颜色，字体等
        xAxis.setGranularity(1.0f);
        // Four forced labels are used here; over a range of 0 to 9 they fall at 0, 3, 6 and 9.
        xAxis.setLabelCount(4, true);
        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (monthList.size() == 0) {
                    return "";
                }
                int index = (int) value;
                if (index >= monthList.size() || index < 0) {
                    return "";
                }
                return monthList.get(index);
            }
        };
        xAxis.setValueFormatter(valueFormatter);

        //3-线性数据集合绘制
        drawLineData(entries);

        // The marker gets the unfiltered list and looks items up by entry x, which is the original
        // index, like the axis labels, so both match even when empty values were skipped.
        setMarkerView(priceDataListChileList);
    }

    /**
     * Shared by both show methods, so every chart gets the same look regardless of source. It
     * repeats the left-axis styling from configureChart, which means the two calls can come in
     * either order. setData replaces whatever data set was shown before.
     */
    private void drawLineData(List<Entry> entries) {

        // 调整图例样式
        chart.getLegend().setEnabled(false);
        // 调整描述
        chart.getDescription().setEnabled(false);
        // 调整控件边框
        chart.setDrawBorders(false);
        // 不可放大,缩小
        chart.setScaleEnabled(false);
        // 不可双击放大
        chart.setDoubleTapToZoomEnabled(false);
        // 没数据的样式
        chart.setNoDataText("暂无数据");
        // 没数据时候字体的颜色
        chart.setNoDataTextColor(Color.GRAY);
        // 控件边框颜色
        chart.setBorderColor(Color.BLUE);
        // y右轴不画
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setDrawLabels(false);
        // 获取x轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        // 调整x轴线条颜色
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.component_stroke));
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.component_stroke));
        // 设置标签字体大小
        xAxis.setTextSize(8f);
        // Shifts the first and last labels inward so they are not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        // 最小间隔
        xAxis.setGranularity(1f);
        // 调整x轴的显示位置到底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 调整x轴坐标值的颜色
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary));


        //获取y轴左边
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawLabels(true);
        // 调整y左边坐标值显示在外面还是里面
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // 设置标签字体大小
        yAxis.setTextSize(8f);
        // 调整 y左边线条和坐标值标签的颜色
        yAxis.setGridColor(ContextCompat.getColor(context, R.color.component_stroke));
        yAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.component_stroke));
        yAxis.setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary));


        // 将数据封装为数据集
        LineDataSet dataSet = new LineDataSet(entries, null);

        //设置折线图填充
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setDrawFilled(true);
        dataSet.setLineWidth(1f);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        // Cubic Bezier smoothing can make the curve bow slightly above or below the real values
        // between points.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//曲线
        dataSet.setColor(Color.parseColor("#2294FF"));//上面线条颜色
        dataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.parseColor("#662A63F6"), Color.parseColor("#002A63F6")}));//渐变
        LineData lineData = new LineData(dataSet);
        chart.setData(lineData);
    }

    /**
     * A new marker is built on each call and replaces the previous one. It holds the list passed
     * in, so it must be the same list whose indexes were used for the entries.
     */
    private void setMarkerView(final List<HomePriceCenterBean.ExponentList> priceDataListChileList) {
        MyMarkView mv = new MyMarkView(context, priceDataListChileList);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

    }

    /**
     * Sets chart-wide behaviour that does not depend on data: touch and drag stay on while scaling
     * and double-tap zoom are off. The right axis is disabled here as well as in drawLineData.
     */
    public void configureChart() {
        //去掉描述文本
        chart.getDescription().setEnabled(false);
        //没有数据的文本
        chart.setNoDataText("暂无数据");
        //没数据是文本的颜色
        chart.setNoDataTextColor(Color.GRAY);
        //表的背景颜色
        chart.setBackgroundColor(Color.TRANSPARENT);
        // 是否启用绘图表格背景，也就是图表后面的背景颜色
        chart.setDrawGridBackground(false);
        // 是否可以双击进行放大
        chart.setDoubleTapToZoomEnabled(false);
        // 不可放大,缩小
        chart.setScaleEnabled(false);
        // 调整控件边框
        chart.setDrawBorders(false);
        // y右轴不画
        rightAxis.setEnabled(false);

        // y坐标轴的设置
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        // 调整y左边坐标值显示在外面还是里面
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // 设置标签字体大小
        leftAxis.setTextSize(8f);
        // 调整 y左边线条和坐标值标签的颜色
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.component_stroke));
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.component_stroke));
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary));

        //去掉描述信息
        chart.getDescription().setEnabled(false);
        //去掉legend信息
        chart.getLegend().setEnabled(false);


        //可触摸
        chart.setTouchEnabled(true);
        //可拖曳
        chart.setDragEnabled(true);

    }

    /**
     * Unlike prepareMacroChart, this formatter reads dates straight from dataList by index,
     * without a separate label list.
     */
    private void configureXAxis(final List<MacroDataListModel.MacroListChildData> dataList) {
        if (xAxis == null) return;
        //x轴绘制到底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        //x轴标签颜色
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.flat_color));
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(8f);
        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (dataList.size() == 0) {
                    return "";
                }
                int index = (int) value;
                if (index >= dataList.size() || index < 0) {
                    return "";
                }
                return DateUtils.formatDate(new Date(dataList.get(index).getDataDate()));
            }
        };

        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(valueFormatter);
    }

    //绘制折线的数据集合
    private LineData createLineData(List<MacroDataListModel.MacroListChildData> macroListChildData) {
//        1-准备数据
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < macroListChildData.size(); i++) {
            float parseFloat = 0;
            try {
                parseFloat = Float.parseFloat(macroListChildData.get(i).getCurrentValue());
            } catch (Exception e) {
            }
            entries.add(new Entry(i, parseFloat));
        }
//        2-折线封装成为对象
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(ContextCompat.getColor(context, R.color.brand_color));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);

//        3-添加线条样式
        dataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.parseColor("#662A63F6"), Color.parseColor("#002A63F6")}));//渐变
        return new LineData(dataSet);
    }

    /**
     * Float.parseFloat throws NumberFormatException on an empty or non-numeric value, so every
     * item here must hold a number. The average line sits at the midpoint of min and max, not at
     * the mean. For values 2, 5 and 10, the lines are drawn at 10, 6 and 2 with labels "10", "6"
     * and "2".
     */
    private void updateLimitLines(List<MacroDataListModel.MacroListChildData> macroListChildData) {
        values.clear();
        for (MacroDataListModel.MacroListChildData item : macroListChildData) {
            values.add(Float.parseFloat(item.getCurrentValue()));
        }
        // Old lines are removed before the empty check, so an empty list leaves the axis with no
        // limit lines.
        leftAxis.removeAllLimitLines();
        if (values.size() == 0) {
            return;
        }
        float max = Collections.max(values);
        float min = Collections.min(values);
        float average = (min + max) / 2;
        DecimalFormat df = new DecimalFormat("#.#");
        // One line marks the shared value, and its label keeps the decimal part (for example
        // "3.5"). The three-line labels below are cut to integers, so 9.8 shows as "9".
        if (values.size() == 1 || min == max) {
            averageLine = new LimitLine(values.get(0), String.valueOf(values.get(0)));
            averageLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            averageLine.setLineWidth(0.5f);
            averageLine.setLineColor(ContextCompat.getColor(context, R.color.component_stroke));
            averageLine.setTextSize(12F);
            leftAxis.addLimitLine(averageLine);
            return;
        }
        maxLine = new LimitLine(max, String.valueOf((int) (max)));
        maxLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        maxLine.setLineWidth(0.5f);
        maxLine.setLineColor(ContextCompat.getColor(context, R.color.component_stroke));
        maxLine.setTextSize(12F);
        maxLine.setTextColor(ContextCompat.getColor(context, R.color.text_font_black));


        averageLine = new LimitLine(average, String.valueOf((int) (average)));
        averageLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        averageLine.setLineWidth(0.5f);
        averageLine.setLineColor(ContextCompat.getColor(context, R.color.component_stroke));
        averageLine.setTextSize(12F);
        averageLine.setTextColor(ContextCompat.getColor(context, R.color.text_font_black));


        minLine = new LimitLine(min, String.valueOf((int) (min)));
        minLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        minLine.setLineWidth(0.5f);
        minLine.setLineColor(ContextCompat.getColor(context, R.color.component_stroke));
        minLine.setTextSize(12F);
        minLine.setTextColor(ContextCompat.getColor(context, R.color.text_font_black));


        leftAxis.addLimitLine(maxLine);
        leftAxis.addLimitLine(averageLine);
        leftAxis.addLimitLine(minLine);
    }


}
