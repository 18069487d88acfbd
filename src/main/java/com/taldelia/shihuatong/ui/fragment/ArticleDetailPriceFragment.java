/*
 * Shows one price entry: the business type and specification, region, current value, change, rate
 * and publish date, colored by the sign of the change, plus a line chart of its price history. The
 * entry arrives under the argument key "articlePriceModel". initViewsAndEvents reads it and calls
 * bindPriceData, which fills the text views and picks the colors. When the history list is
 * non-empty, bindPriceData calls setupLineChart, and otherwise it shows the empty image. Tapping
 * the price row opens PriceCenterActivity for the same variety and business type.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticlePriceModel;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailPriceFragment extends BaseMvpFragment {

    @BindView(R.id.lc_price)
    LineChart lcPrice;
    @BindView(R.id.tv_businessTypeName)
    TextView tvBusinessTypeName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_dataValue)
    TextView tvDataValue;
    @BindView(R.id.iv_price_flag)
    ImageView ivPriceFlag;
    @BindView(R.id.tv_dataRiseOrFall)
    TextView tvDataRiseOrFall;
    @BindView(R.id.tv_dataRate)
    TextView tvDataRate;
    @BindView(R.id.tv_publishTime)
    TextView tvPublishTime;
    @BindView(R.id.ll_article_price)
    LinearLayout llArticlePrice;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.ll_line_chart)
    LinearLayout llLineChart;
    @BindView(R.id.iv_empty_price)
    ImageView ivEmptyPrice;

    /**
     * This is set only from the arguments, and both bindPriceData and onClick read it.
     */
    private ArticlePriceModel articlePrice;

    public static ArticleDetailPriceFragment newInstance(ArticlePriceModel articlePrice) {
        Bundle args = new Bundle();
        args.putParcelable("articlePriceModel", articlePrice);
        ArticleDetailPriceFragment fragment = new ArticleDetailPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_article_detail_price;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            articlePrice = bundle.getParcelable("articlePriceModel");
        }

        // 绑定数据
        bindPriceData();
    }

    private void bindPriceData() {
        // The specification falls back to standard when specificationsName is empty; for example,
        // businessTypeName "A", specificationsName "" and standard "B" give "A B".
        String specificationsName = StringUtils.isEmpty(articlePrice.specificationsName) ? articlePrice.standard : articlePrice.specificationsName;
        tvBusinessTypeName.setText(articlePrice.businessTypeName + " " + specificationsName);
        tvRegion.setText(articlePrice.additionalInfo);
        tvDataValue.setText(articlePrice.dataValue);
        tvDataRiseOrFall.setText(articlePrice.dataRiseOrFall);
        tvDataRate.setText(articlePrice.dataRate);
        // dataDate must hold a string that parses as a long, and DateUtils turns that number into
        // the displayed date.
        tvPublishTime.setText(DateUtils.formatDate(Long.valueOf(Long.parseLong(articlePrice.dataDate))));
        // The sign of dataRiseOrFall picks the color and arrow: "1.5" gives the rise style, "-0.2"
        // the fall style and "0" the flat style.
        try {
            if (Float.parseFloat(articlePrice.dataRiseOrFall) > 0) {
                tvDataValue.setTextColor(getResources().getColor(R.color.rise_color));
                tvDataRiseOrFall.setTextColor(getResources().getColor(R.color.rise_color));
                tvDataRate.setTextColor(getResources().getColor(R.color.rise_color));
                ivPriceFlag.setBackgroundResource(R.drawable.icon_price_up_arrow);
            } else if (Float.parseFloat(articlePrice.dataRiseOrFall) < 0) {
                tvDataValue.setTextColor(getResources().getColor(R.color.fall_color));
                tvDataRiseOrFall.setTextColor(getResources().getColor(R.color.fall_color));
                tvDataRate.setTextColor(getResources().getColor(R.color.fall_color));
                ivPriceFlag.setBackgroundResource(R.drawable.icon_price_down_arrow);
            } else {
                tvDataValue.setTextColor(getResources().getColor(R.color.flat_color));
                tvDataRiseOrFall.setTextColor(getResources().getColor(R.color.flat_color));
                tvDataRate.setTextColor(getResources().getColor(R.color.flat_color));
                ivPriceFlag.setBackgroundResource(R.drawable.icon_price_normal_arrow);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvDataValue.setTextColor(getResources().getColor(R.color.flat_color));
            tvDataRiseOrFall.setTextColor(getResources().getColor(R.color.flat_color));
            tvDataRate.setTextColor(getResources().getColor(R.color.flat_color));
            ivPriceFlag.setBackgroundResource(R.drawable.icon_price_normal_arrow);
        }

        // Only one of the chart and the empty image is visible at a time, depending on whether
        // diagramPriceList has entries.
        if (!Tools.isEmpty(articlePrice.diagramPriceList)) {
            llLineChart.setVisibility(View.VISIBLE);
            ivEmptyPrice.setVisibility(View.GONE);
            setupLineChart();
        } else {
            ivEmptyPrice.setVisibility(View.VISIBLE);
            llLineChart.setVisibility(View.GONE);
        }

    }

    /**
     * Configures a static chart: legend, description, touch, drag, scaling and both Y axes are
     * off, and the X axis draws only its vertical grid lines. It then plots every history point
     * that has a non-empty price.
     */
    private void setupLineChart() {

        Legend legend = lcPrice.getLegend();
        legend.setEnabled(false);
        Description description = lcPrice.getDescription();
        description.setEnabled(false);
        //设置图表缩放效果
        lcPrice.setScaleEnabled(false);
        lcPrice.setNoDataText("暂无数据");
        lcPrice.setNoDataTextColor(Color.GRAY);
        lcPrice.setBorderColor(Color.BLUE);
        lcPrice.setTouchEnabled(false);
        lcPrice.setDragEnabled(false);
        YAxis leftAxis = lcPrice.getAxisLeft();
        leftAxis.setEnabled(false);
        YAxis rightAxis = lcPrice.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
        leftAxis.setDrawLabels(false);

        // With every axis label turned off, no margin needs reserving, so zero offsets let the
        // line reach the chart edges.
        lcPrice.setViewPortOffsets(0, 0, 0, 0);

        // 设置X轴
        XAxis xAxis = lcPrice.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(false);
        xAxis.setGridColor(Color.parseColor("#F2F2F2"));

        List<Entry> values = new ArrayList<>();
        List<String> timeList = new ArrayList<>();

        if (!Tools.isEmpty(articlePrice.diagramPriceList)) {
            for (int i = 0; i < articlePrice.diagramPriceList.size(); i++) {
                // Points with an empty price are skipped, but x stays the original index, so a gap
                // keeps its spacing; for example, prices "5", "" and "7" give entries (0,5) and
                // (2,7), and timeList holds the dates of items 0 and 2.
                if (!articlePrice.diagramPriceList.get(i).price.equals("")) {
                    float value = StringUtils.toFloat(articlePrice.diagramPriceList.get(i).price);
                    values.add(new Entry(i, value));
                    timeList.add(articlePrice.diagramPriceList.get(i).date);
                }
            }
        }
        // tvTime1 shows the first plotted date and tvTime2 the last; with one point or none,
        // tvTime2 is INVISIBLE, which keeps its space in the layout.
        if (timeList.size() <= 1) {
            tvTime2.setVisibility(View.INVISIBLE);
        } else {
            tvTime2.setVisibility(View.VISIBLE);
            tvTime2.setText(timeList.get(timeList.size() - 1));
        }
        // If every price was empty, timeList stays empty and tvTime1 keeps whatever text the
        // layout gave it.
        if (!timeList.isEmpty()) {
            tvTime1.setText(timeList.get(0));
        }

        //设置折线
        LineDataSet set = new LineDataSet(values, null);
        set.setDrawHighlightIndicators(false);
        set.setColor(Color.parseColor("#2294FF"));
        set.setDrawFilled(true);
        // The fill fades from a light blue at the top to a color whose alpha byte is 00, meaning
        // fully transparent at the bottom.
        set.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.parseColor("#B8DDFF"),
                Color.parseColor("#0085B9FF")
        }));
        set.setLineWidth(1f);
        set.setDrawValues(false);
        set.setDrawCircles(true);
        set.setCircleColor(Color.parseColor("#2294FF"));
        set.setDrawCircleHole(false);

        // LINEAR mode joins the points with straight segments rather than curves.
        set.setMode(LineDataSet.Mode.LINEAR);

        LineData data = new LineData(set);

        lcPrice.setData(data);
    }

    @Override
    public void requestData(int action) {

    }

    /**
     * Only variety id, variety name and business type are copied into the PriceCenterModel, which
     * is passed under "ARTICLE_PRICE_MODEL" to PriceCenterActivity through readyGo.
     */
    @OnClick(R.id.ll_article_price)
    public void onClick() {

        PriceCenterModel priceCenterModel = new PriceCenterModel();
        priceCenterModel.varietiesId = articlePrice.varietiesId;
        priceCenterModel.varietiesName = articlePrice.varietiesName;
        priceCenterModel.businessType = articlePrice.businessType;

        Bundle bundle = new Bundle();
        bundle.putParcelable("ARTICLE_PRICE_MODEL", priceCenterModel);
        readyGo(PriceCenterActivity.class, bundle);

    }
}
