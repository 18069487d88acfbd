/*
 * Binds each list row to a header and a line chart of its quota data. bindVisualData picks the
 * layout by quota count: no quotas hides both headers, one quota fills the single header, and two
 * or more keep only the first two and fill the multi header with one inflated price row per quota.
 * When the row's permission flag is 1 and data exists, a new LineChart goes into the emptied chart
 * container, is configured by setupLineChart and gets a VisualDataMarkView built from the row.
 * Otherwise a no-data view or a no-permission image is shown. setRiseFallText colours a percentage
 * change by its sign for both header layouts.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VisualDataVisualizeBean;
import com.taldelia.shihuatong.ui.view.VisualDataMarkView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：数据可视化adapter
 */
public class VisualDataAdapter extends BaseQuickAdapter<VisualDataVisualizeBean.ListBean, BaseViewHolder> {


    /**
     * Rows are inflated from item_visual_data.
     */
    public VisualDataAdapter() {
        super(R.layout.item_visual_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisualDataVisualizeBean.ListBean item) {
        // All binding happens in bindVisualData; convert only forwards the holder and item.
        bindVisualData(holder, item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindVisualData(BaseViewHolder holder, VisualDataVisualizeBean.ListBean item) {
        ImageView ivDefault = holder.getView(R.id.iv_no_permission);
        LinearLayout llNoData = holder.getView(R.id.ll_no_data);
        FrameLayout flChart = holder.getView(R.id.fl_chart);
        // Rows are recycled, so the previous chart must be removed first; otherwise each bind
        // would stack another LineChart into the same container.
        flChart.removeAllViews();
        // With no quotas, both headers, the no-data view and the no-permission image are hidden,
        // and the container stays empty from the removal above.
        if (Tools.isEmpty(item.getQuotaList())) {
            holder.setGone(R.id.csl_top_single, false);
            holder.setGone(R.id.csl_top_multi, false);
            llNoData.setVisibility(View.GONE);
            ivDefault.setVisibility(View.GONE);
            return;
        }
        // The empty case has already returned, so this branch handles exactly one quota.
        if (item.getQuotaList().size() < 2) {
            //单品
            holder.setGone(R.id.csl_top_single, true);
            holder.setGone(R.id.csl_top_multi, false);

            VisualDataVisualizeBean.ListBean.QuotaListBean bean = item.getQuotaList().get(0);

            // The span covers only index 0, the dot, so only the dot takes the brand colour. For
            // example, "· Name" has a coloured "·" and default-coloured " Name".
            SpannableString spanString = new SpannableString("· " + item.getWebShowName());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.brand_color));
            spanString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_name_single, spanString);
            if (!StringUtils.isEmpty(bean.getDataDate())) {
                // dataDate is read as a decimal string of milliseconds since the epoch; an empty
                // value clears the date text.
                holder.setText(R.id.tv_date_single, DateUtils.formatDate(new Date(Long.parseLong(bean.getDataDate()))));
            } else {
                holder.setText(R.id.tv_date_single, "");
            }
            holder.setText(R.id.tv_latestdata_single, bean.getLatestData());
            TextView tvRisefallSingle = holder.getView(R.id.tv_risefall_single);
            setRiseFallText(tvRisefallSingle, bean.getRiseFall());
            holder.setText(R.id.tv_unit_single, "单位：" + bean.getUnitName());
            // Only a permission flag of exactly 1 shows the chart or the no-data view; any other
            // value shows the no-permission image instead.
            if (item.getIsPermission() == 1) {//有权限
                ivDefault.setVisibility(View.GONE);
                if (!Tools.isEmpty(bean.getInputValueList())) {
                    flChart.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    flChart.setBackgroundResource(R.color.bg_color_container);
                    // A fresh chart is created on every bind and fills the container in both
                    // directions.
                    LineChart lineChart = new LineChart(mContext);
                    flChart.addView(lineChart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
//            设置图表数据
                    List<List<VisualDataVisualizeBean.ListBean.QuotaListBean.InputValueListBean>> listData = new ArrayList<>();
                    // setupLineChart takes a list of series, so the single quota's values are
                    // wrapped as a one-element list.
                    listData.add(bean.getInputValueList());
                    setupLineChart(mContext, lineChart, listData);
                    // The marker gets the whole row item and is attached to this chart so it can
                    // show values at the touched point.
                    VisualDataMarkView mv = new VisualDataMarkView(mContext, item);
                    mv.setChartView(lineChart);
                    lineChart.setMarker(mv);
                } else {
                    flChart.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else {
                flChart.setVisibility(View.GONE);
                ivDefault.setVisibility(View.VISIBLE);
                // Glide loads the no-permission drawable into the placeholder image.
                Glide.with(mContext)
                        .load(R.drawable.bg_visual_data_no_permission)
                        .into(ivDefault);
            }

        } else {
            holder.setGone(R.id.csl_top_single, false);
            holder.setGone(R.id.csl_top_multi, true);
            // Writes a two-element view of the list back into the item, so the marker built below
            // and any later bind of the same item see only the first two quotas. subList is backed
            // by the original list.
            item.setQuotaList(item.getQuotaList().subList(0, 2));
            LinearLayout llPriceMulit = holder.getView(R.id.ll_price_multi);
            // Price rows from a previous bind are cleared before this item's rows are added.
            llPriceMulit.removeAllViews();
            List<List<VisualDataVisualizeBean.ListBean.QuotaListBean.InputValueListBean>> listData = new ArrayList<>();
            for (int i = 0; i < item.getQuotaList().size(); i++) {
                VisualDataVisualizeBean.ListBean.QuotaListBean bean = item.getQuotaList().get(i);

                // The name, date and unit in the multi header come from the first quota only.
                if (i == 0) {
                    SpannableString spanString = new SpannableString("· " + item.getWebShowName());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.brand_color));
                    spanString.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_name_multi, spanString);
                    if (!StringUtils.isEmpty(bean.getDataDate())) {
                        holder.setText(R.id.tv_date_multi, DateUtils.formatDate(new Date(Long.parseLong(bean.getDataDate()))));
                    } else {
                        holder.setText(R.id.tv_date_multi, "");
                    }
                    holder.setText(R.id.tv_unit_multi, "单位：" + bean.getUnitName());
                }

                // Each quota gets its own price row, using the same layout that
                // VisualDataMarkerAdapter binds, and the row is appended to ll_price_multi.
                View inflate = View.inflate(mContext, R.layout.item_visual_data_marker, null);
                FontTextView tvBreedName = inflate.findViewById(R.id.tv_breed_name);
                FontTextView tvLatestData = inflate.findViewById(R.id.tv_latestdata);
                FontTextView tvRiseFall = inflate.findViewById(R.id.tv_risefall);
                View dotView = inflate.findViewById(R.id.dot);

                tvBreedName.setText(bean.getBreedName());
                tvLatestData.setText(bean.getLatestData());

                setRiseFallText(tvRiseFall, bean.getRiseFall());

                // mutate() gives this view its own drawable, so recolouring the dot does not
                // change other views that share the drawable's state. Quota 0 is blue and quota 1
                // is cyan, which matches the series colours in setupLineChart.
                GradientDrawable drawable = (GradientDrawable) dotView.getBackground().mutate();
                drawable.setColor(Color.parseColor(i == 0 ? "#2294FF" : "#0EBDE3"));

                llPriceMulit.addView(inflate);

                // A quota with no input values adds no series; when only the first is empty, an
                // empty placeholder keeps the second at index 1 and its colour. If both are empty,
                // listData stays empty and the no-data view is shown.
                if (!Tools.isEmpty(bean.getInputValueList())) {
                    // Example: if quota 0 has no values and quota 1 has five, listData becomes
                    // [[], five values].
                    if (i == 1 && listData.isEmpty()) {
                        listData.add(new ArrayList<>());
                    }
                    listData.add(bean.getInputValueList());
                }
            }

            if (item.getIsPermission() == 1) {//有权限
                ivDefault.setVisibility(View.GONE);
                // listData is non-empty when at least one of the two quotas has input values.
                if (!Tools.isEmpty(listData)) {
                    flChart.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    flChart.setBackgroundResource(R.color.bg_color_container);
                    LineChart lineChart = new LineChart(mContext);
                    flChart.addView(lineChart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
//            设置图表数据
                    setupLineChart(mContext, lineChart, listData);
                    // The marker is built from the item after truncation, so it sees at most two
                    // quotas.
                    VisualDataMarkView mv = new VisualDataMarkView(mContext, item);
                    mv.setChartView(lineChart);
                    lineChart.setMarker(mv);
                } else {
                    flChart.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            } else {
                flChart.setVisibility(View.GONE);
                ivDefault.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(R.drawable.bg_visual_data_no_permission)
                        .into(ivDefault);
            }
        }

    }


    /**
     * Parses the change as a float: a positive value uses the rise colour, a negative one the fall
     * colour, and zero the secondary colour, with "%" appended. If parsing throws, for a
     * non-numeric string or null, the raw text is shown in the secondary colour without "%".
     * Examples: "1.5" gives "1.5%" in the rise colour, and "--" gives "--".
     */
    private void setRiseFallText(TextView tvRisefall, String riseFall) {
        try {
            if (Float.parseFloat(riseFall) > 0) {
                tvRisefall.setTextColor(ContextCompat.getColor(mContext, R.color.rise_color));
            } else if (Float.parseFloat(riseFall) < 0) {
                tvRisefall.setTextColor(ContextCompat.getColor(mContext, R.color.fall_color));
            } else {
                tvRisefall.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            }
            tvRisefall.setText(riseFall + "%");
        } catch (Exception e) {
            tvRisefall.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            tvRisefall.setText(riseFall);
        }
    }


    /**
     * This draws at most two series, coloured in list order; an empty series is not drawn. The
     * first series (or the second, when the first is empty) also supplies the X-axis date labels.
     */
    private void setupLineChart(Context context, LineChart lineChart, List<List<VisualDataVisualizeBean.ListBean.QuotaListBean.InputValueListBean>> listData) {
        // Legend and description are hidden, pinch scaling is allowed, and double-tap zoom is off.
        lineChart.getLegend().setEnabled(false);//不显示图例
        lineChart.getDescription().setEnabled(false);//不显示描述
        lineChart.setDrawBorders(false);//不绘制图表边框
        lineChart.setScaleEnabled(true);//缩放
        lineChart.setDoubleTapToZoomEnabled(false);//双击缩放
        // This text appears when setData is never called, for example when every value in the only
        // series is an empty string.
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(Color.GRAY);// 没有数据的颜色
        lineChart.setBorderColor(Color.BLUE);//边框颜色
        //设置表格触摸拖动
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);

        // The right axis is turned off completely; only the left axis draws labels, placed inside
        // the plot area.
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawLabels(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(true);//是否显示底部的轴线
        xAxis.setDrawGridLines(true);//是否设置网格线
        xAxis.setDrawLabels(true);//是否显示底部的刻度
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.component_stroke));//设置网格线颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.component_stroke));//设置X轴的颜色
        xAxis.setTextSize(12f);//x轴坐标值显示的大小
        xAxis.setAvoidFirstLastClipping(true);//设置x轴缩放时，保持x轴标签间隔
        // A granularity of 1 keeps X labels on whole positions, which match the entry indices k
        // used below, so each label maps to one date.
        xAxis.setGranularity(1f);//设置X轴坐标之间的最小间隔
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴坐标值显示在底部

        xAxis.setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary));
        YAxis yAxisL = lineChart.getAxisLeft();
        yAxisL.setDrawAxisLine(true);
        yAxisL.setDrawGridLines(true);//设置网格线
        yAxisL.setDrawLabels(true);//是否显示刻度
        yAxisL.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisL.setTextSize(12f);
        yAxisL.setGridColor(ContextCompat.getColor(context, R.color.component_stroke));//设置网格线颜色
        yAxisL.setAxisLineColor(ContextCompat.getColor(context, R.color.component_stroke));//设置Y轴的颜色
        yAxisL.setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary));

        // lineDataList holds one entry list per series in listData order; dates holds one "MM-dd"
        // label for each X index.
        List<List<Entry>> lineDataList = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        if (!Tools.isEmpty(listData)) {
            for (int i = 0; i < listData.size(); i++) {
                // Only two series are drawn, even if the caller passes more.
                if (i == 2) {//最多只显示两条数据
                    break;
                }
                List<Entry> quotaList = new ArrayList<>();
                for (int k = 0; k < listData.get(i).size(); k++) {
                    VisualDataVisualizeBean.ListBean.QuotaListBean.InputValueListBean bean = listData.get(i).get(k);
                    // Entries with an empty value are skipped, but the X position stays the
                    // original index k. Dates are collected only from the first series (or the
                    // second when the first is empty), for every entry, so each date stays at its
                    // index.
                    if (i == 0 || listData.get(0).isEmpty()) {
                        // Dates are epoch-millisecond strings formatted as month-day. If the
                        // second series is longer than the first, its extra indices have no date
                        // and get empty labels.
                        dates.add(DateUtils.format(new Date(Long.parseLong(bean.getDate())), "MM-dd"));
                    }
                    if (!bean.getValue().equals("")) {
                        float value = StringUtils.toFloat(bean.getValue());
                        // Example: values ["3", "", "5"] give entries (0, 3) and (2, 5), so the
                        // curve skips X position 1 while the date at index 1 is kept.
                        quotaList.add(new Entry(k, value));
                    }
                }
                // A series with no usable entries is kept empty, so the second list keeps its
                // position and colour; empty series are not drawn.
                lineDataList.add(quotaList);
            }

        }
        //设置X轴
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                //格式化X轴数据

                if (dates.size() == 0)
                    return "";
                // The axis value is truncated to an index, e.g. 2.7 reads dates[2].
                int i = (int) value;

                // Positions outside the collected dates get an empty label instead of throwing.
                if (i >= dates.size() || i < 0)
                    return "";
                String date = dates.get(i);
                return date;
            }
        });
        // With more than three dates, exactly three labels are forced and spread evenly across the
        // X range. For a range of 0 to 9, the labels fall at 0, 4.5 and 9, which the formatter
        // reads as indices 0, 4 and 9.
        if (dates.size() > 3)
            xAxis.setLabelCount(3, true);
        for (int i = 0; i < lineDataList.size(); i++) {
            // Empty series keep their slot so that the index-based colours below stay right, but
            // they are not drawn.
            if (lineDataList.get(i).isEmpty()) {
                continue;
            }
            LineDataSet lineDataSet = new LineDataSet(lineDataList.get(i), null);
            lineDataSet.setDrawHighlightIndicators(false);//设置是否显示表格颜色
            lineDataSet.setDrawFilled(true);//设置是否显示X轴上的每个点对应的竖线
            lineDataSet.setLineWidth(1f);
            lineDataSet.setDrawValues(false);//设置是否显示Y轴上的每个点对应的横线
            // Circles are drawn only for a one-point series, because a single entry forms no line
            // segment to show.
            lineDataSet.setDrawCircles(lineDataList.get(i).size() == 1);
            lineDataSet.setDrawCircleHole(false);
            // The line is smoothed as a cubic Bézier curve through the points.
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // The first drawn series creates the chart data and later series are appended to it.
            if (i == 0) {
                // Colour follows the list index, not the draw order: index 0 is always blue, and
                // every later index is cyan.
                lineDataSet.setCircleColor(Color.parseColor("#2294FF"));
                lineDataSet.setColor(Color.parseColor("#2294FF"));
                // The fill fades from the series colour at alpha 0x66 at the top to fully
                // transparent at the bottom.
                lineDataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#662294FF"), Color.parseColor("#002294FF")}));
                LineData lineData = new LineData(lineDataSet);
                lineChart.setData(lineData);
            } else {
                lineDataSet.setCircleColor(Color.parseColor("#0EBDE3"));
                lineDataSet.setColor(Color.parseColor("#0EBDE3"));
                lineDataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#660EBDE3"), Color.parseColor("#000EBDE3")}));
                // When series 0 was empty and not drawn, this series creates the chart data.
                LineData lineData2 = lineChart.getLineData();
                if (lineData2 == null) {
                    lineChart.setData(new LineData(lineDataSet));
                } else {
                    // A second series that is drawn joins the same LineData, so both share the
                    // axes and the marker.
                    lineData2.addDataSet(lineDataSet);
                }
            }
        }
    }
}
