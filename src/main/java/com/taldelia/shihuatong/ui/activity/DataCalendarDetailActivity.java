/*
 * Shows the detail screen for one data-calendar entry. The id and date taken from the launch
 * extras go to the presenter, and its answer arrives in getDataCalendarDetail. That callback fills
 * the header text, the rate, a row of five star icons and, when history exists, a line chart.
 * requestData reads calendarId and publishDate, so the extras must be read before
 * initViewsAndEvents runs. The rate string sets both the rate text color and the chart line color,
 * and both fall back to the neutral style when it does not parse as a number.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.DataCalendarDetailModel;
import com.taldelia.shihuatong.model.DataCalendarListModel;
import com.taldelia.shihuatong.model.DataCalendarModel;
import com.taldelia.shihuatong.presenter.DataCalendarPresenter;
import com.taldelia.shihuatong.presenter.IDataCalendarView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据日历详情
 */

@CreatePresenter(presenter = DataCalendarPresenter.class)
public class DataCalendarDetailActivity extends BaseMvpActivity implements IDataCalendarView {
    /**
     * DataCalendarPresenter named in the class annotation; requestData calls into it and the
     * detail result comes back through getDataCalendarDetail.
     */
    @PresenterVariable
    private DataCalendarPresenter presenter;

    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;//返回键
    @BindView(R.id.tv_title)
    FontTextView tvTitle;//标题
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;//滚动view
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_quota_name)
    FontTextView tvQuotaName;//指标名称
    @BindView(R.id.tv_publish_time)
    FontTextView tvPublishTime;//发布时间
    @BindView(R.id.tv_frequency)
    FontTextView tvFrequency;//数据频率
    @BindView(R.id.tv_unit_name)
    FontTextView tvUnitName;//数据单位
    /**
     * Holds the star icons; its children are cleared and rebuilt each time a result with a
     * non-empty star value arrives.
     */
    @BindView(R.id.ll_level)
    LinearLayout llLevel;//星级
    @BindView(R.id.tv_current_value_label)
    FontTextView tvCurrentValueLabel;//本期数值标签
    @BindView(R.id.tv_current_value)
    FontTextView tvCurrentValue;//本期数值
    @BindView(R.id.tv_previous_value_label)
    FontTextView tvPreviousValueLabel;//前一期数值标签
    @BindView(R.id.tv_previous_value)
    FontTextView tvPreviousValue;//前一期数值
    @BindView(R.id.tv_rate)
    FontTextView tvRate;//涨跌幅
    /**
     * Shown only when the detail carries history, otherwise set to GONE.
     */
    @BindView(R.id.lc)
    LineChart lc;//折线图
    @BindView(R.id.view_learn)
    View viewLearn;//了解更多

    /**
     * Page opened in WebViewActivity under the KEY_URL extra when the learn view is tapped.
     */
    private static final String advertUrl = "https://app.example/advert/terminal.html?adminName=editor&activity=246532&jump=https%3A%2F%2Fa.app.qq.com%2Fo%2Fsimple.jsp%3Fpkgname%3Dcom.taldelia.shihuatong&regSource=9";
    /**
     * The only request code requestData acts on.
     */
    private static final int requestDetail = 0;

    /**
     * Sent to the presenter with the date and also returned by getObjectId; it stays null when no
     * extras were passed.
     */
    private String calendarId;//数据id
    /**
     * The empty default holds only when there are no extras; if extras exist but lack the date
     * key, getString returns null and replaces it.
     */
    private String publishDate = "";//日期

    @Override
    protected int getContentView() {
        return R.layout.activity_data_calendar_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras both fields keep their defaults and are still sent to the presenter.
        if (extras != null) {
            calendarId = extras.getString("id");
            publishDate = extras.getString("date");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Issues the single detail request once the views are set up; nothing else on this screen
        // triggers it.
        requestData(requestDetail);
    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    public void requestData(int id) {
        // Any other id is ignored.
        if (id == requestDetail) {
            presenter.getDataCalendarDetail(publishDate, calendarId);
        }
    }

    @OnClick({R.id.imb_back, R.id.view_learn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.view_learn:
                // Logs the tap before navigating, so the event is recorded even if the page fails
                // to load.
                AnsAgent.trackSimpleButtonClick(this, "2039", "了解更多");
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", advertUrl);
                readyGo(WebViewActivity.class, bundle);
                break;
        }
    }

    /**
     * List results are not used on this screen; the callback exists only to satisfy
     * IDataCalendarView.
     */
    @Override
    public void getDataCalendarList(DataCalendarListModel result) {
    }

    @Override
    public void getDataCalendarDetail(DataCalendarDetailModel result) {
        // A null result or one without data leaves the screen as laid out, with no error shown.
        if (result != null && result.getData() != null) {
            DataCalendarModel data = result.getData();
            tvTitle.setText(data.getVarietiesName());
            tvQuotaName.setText(data.getQuotaName());
            tvPublishTime.setText("发布时间：" + DateUtils.formatDateTime(data.getPublishTime()));
            tvFrequency.setText(data.getFrequency());
            tvUnitName.setText(data.getUnitName());
            tvCurrentValue.setText(data.getCurrentValue());
            tvPreviousValue.setText(data.getPreviousValue());
            // The rate is parsed once per comparison. A null or non-numeric rate throws and lands
            // in the catch, which shows the raw text without a percent sign. For example "1.25"
            // gives the rise color and "1.25%", "-0.3" the fall color and "-0.3%", "0.00" the
            // secondary color and "0.00%", and "N/A" the secondary color and plain "N/A".
            try {
                if (Float.parseFloat(data.getRate()) > 0) {
                    tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.rise_color));
                } else if (Float.parseFloat(data.getRate()) < 0) {
                    tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.fall_color));
                } else {
                    tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                }
                tvRate.setText(data.getRate() + "%");
            } catch (Exception e) {
                tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                tvRate.setText(data.getRate());
            }

            // When the star value is empty the row is left as it was; otherwise it is cleared
            // first so repeated results do not pile up icons.
            if (!StringUtils.isEmpty(data.getStarNum())) {
                llLevel.removeAllViews();
                // Matches the exact string, which is why each whole rating is listed in two forms
                // such as "4" and "4.0". Each case adds exactly five icons: a full star per whole
                // point, one half star for a trailing .5, then empty stars up to five. For example
                // "3.5" gives three full, one half and one empty.
                switch (data.getStarNum()) {
                    case "5":
                    case "5.0":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        break;
                    case "4.5":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_half_selected));
                        break;
                    case "4":
                    case "4.0":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                    case "3.5":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_half_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                    case "3":
                    case "3.0":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                    case "2.5":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_half_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                    case "2":
                    case "2.0":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                    case "1.5":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_half_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                    case "1":
                    case "1.0":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                    case "0.5":
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_half_selected));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                    // Any string not listed above, such as "0", "4.25", "6" or "4.50", shows five
                    // empty stars.
                    default:
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        llLevel.addView(createStarView(mContext, R.drawable.icon_star_normal));
                        break;
                }
            }

            //有历史数据时显示折线图
            if (!Tools.isEmpty(data.getHistory())) {
                // Made visible again in case an earlier result hid it.
                lc.setVisibility(View.VISIBLE);
                setupChart(lc, data);
            } else {
                lc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles the chart, turns each non-blank history value into one point in list order, and
     * colors the line by the sign of the rate in the same way tvRate is colored. The x axis shows
     * dates through a formatter that maps each point's x position to the label built alongside it.
     */
    private void setupChart(LineChart mChart, DataCalendarModel data) {
        List<DataCalendarModel.HistoryBean> history = data.getHistory();

        // hide legend and description
        mChart.getLegend().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBorders(false);

        // disable scaling
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(Color.GRAY);
        mChart.setBorderColor(Color.BLUE);
        // hide the Y-AxisRight
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisRight().setDrawAxisLine(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getAxisRight().setDrawLabels(false);


        //X轴设置显示位置在底部
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setGridColor(ContextCompat.getColor(mContext, R.color.component_stroke));
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.component_stroke));
        xAxis.setTextSize(12f);
        // Keeps the first and last date labels inside the chart width instead of letting them be
        // cut off at the edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        // Forces exactly three evenly spaced labels, so their positions can fall between points;
        // the formatter below truncates them to an index.
        xAxis.setLabelCount(3, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawLabels(true);
        // Draws the value labels inside the plot area, leaving no left margin for them.
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setTextSize(12f);
        yAxis.setGridColor(ContextCompat.getColor(mContext, R.color.component_stroke));
        yAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.component_stroke));
        yAxis.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));

        // values and labels are filled in step, so a point's x value is always the index of its
        // date in labels.
        List<Entry> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (!Tools.isEmpty(history)) {
            for (int i = 0; i < history.size(); i++) {
                // Blank or null history values are left out, so they produce neither a point nor a
                // date label. The x value of each point is its position among the kept values.
                if (!StringUtils.isEmpty(history.get(i).getValue())) {
                    float value = StringUtils.toFloat(history.get(i).getValue());
                    values.add(new Entry(values.size(), value));
                    // The history date is passed to Date as milliseconds since the epoch.
                    labels.add(DateUtils.formatDate(new Date(history.get(i).getDate())));
                }
            }
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // With no kept points there is nothing to label.
                if (labels.size() == 0) {
                    return "";
                }
                // Truncates the axis position to an index. With ten points at x 0 to 9 the three
                // forced positions 0, 4.5 and 9 give the labels at 0, 4 and 9; positions outside
                // the list get an empty label.
                int aIndex = (int) value;
                String result;
                if (aIndex < labels.size() && aIndex >= 0) {
                    result = labels.get(aIndex);
                } else {
                    result = "";
                }
                return result;
            }
        });

        LineDataSet set1;

        // No dataset label is needed because the legend is disabled above.
        set1 = new LineDataSet(values, null);
        set1.setDrawHighlightIndicators(false);
        // The fill uses the gradient drawable chosen below rather than a flat color.
        set1.setDrawFilled(true);
        set1.setLineWidth(1f);
        set1.setDrawValues(false);
        // Without circles or value text, only the smoothed line and its fill are drawn.
        set1.setDrawCircles(false);

        set1.setDrawCircleHole(false);
        // Draws the line as smoothed curves between points instead of straight segments.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Same sign test as the rate text: positive, negative, and zero each get a line color and
        // a top-to-bottom gradient that fades to fully transparent at the bottom.
        try {
            if (Float.parseFloat(data.getRate()) > 0) {
                set1.setColor(Color.parseColor("#D23023"));
                set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#66D23023"), Color.parseColor("#00D23023")}));
            } else if (Float.parseFloat(data.getRate()) < 0) {
                set1.setColor(Color.parseColor("#48AF92"));
                set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#6648AF92"), Color.parseColor("#0048AF92")}));
            } else {
                set1.setColor(Color.parseColor("#999999"));
                set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#66494949"), Color.parseColor("#00999999")}));
            }
        } catch (Exception e) {
            // An unparsable or null rate uses the same neutral style as a zero rate.
            set1.setColor(Color.parseColor("#999999"));
            set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#66494949"), Color.parseColor("#00999999")}));
        }

        // create a data object with the datasets
        LineData lineData = new LineData(set1);
        // set data
        mChart.setData(lineData);
    }

    @Override
    public String getObjectId() {
        // Returns the id from the launch extras, or null when none was passed.
        return calendarId;
    }

    /**
     * Builds one star icon at its drawable's natural size; the parameter shadows the activity's
     * own mContext, but every caller passes that same context.
     */
    private ImageView createStarView(Context mContext, int resId) {
        ImageView iv = new ImageView(mContext);
        iv.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(layoutParams);
        return iv;
    }

    @Override
    public String getPageName() {
        // Fixed name string reported for this screen, alongside the id and type below.
        return "数据日历详情";
    }

    @Override
    public String getPageId() {
        return "101017009001";
    }

    @Override
    public String getPageType() {
        return "112";
    }
}
