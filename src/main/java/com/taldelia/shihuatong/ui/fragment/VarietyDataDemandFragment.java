/*
 * Shows one variety's demand data as a combined chart and a date-sorted table, both rebuilt from
 * the same response object. Loading runs in sequence: lazyLoadData asks the presenter for
 * frequencies, getFrequency picks the first one and requests the table, and getTable feeds the
 * result to buildChart and then showTable. Picking another frequency in the popup, or pulling to
 * refresh, requests the table again with the current selectedFrequency. In the table, the header
 * row and every data row scroll sideways together, because each scroll listener copies its X
 * offset onto the others. In the chart, a two-thumb seek bar narrows the visible date range.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAAnimation;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAColumn;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAItemStyle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALegend;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAMarker;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAPlotOptions;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AASeries;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAStyle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AATitle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AATooltip;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAXAxis;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAYAxis;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;
import com.taldelia.shihuatong.model.VarietyDataDetailNavModel;
import com.taldelia.shihuatong.model.VarietyDataTableBean;
import com.taldelia.shihuatong.model.VarietyDataTableHeaderBean;
import com.taldelia.shihuatong.presenter.VarietyDataDemandPresenter;
import com.taldelia.shihuatong.presenter.VarietyDataDemandView;
import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;
import com.taldelia.shihuatong.ui.adapter.VarietyDataDetailNavTabAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListHeadAdapter;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterSinglePopWindow;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(presenter = VarietyDataDemandPresenter.class)
public class VarietyDataDemandFragment extends BaseLazyMvpFragment implements VarietyDataDemandView, OnRefreshLoadMoreListener {

    @BindView(R.id.csl_interactors)
    ConstraintLayout cslInteractors;
    @BindView(R.id.ll_interactors)
    LinearLayout llInteractors;
    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    FontTextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_savechat)
    FontTextView tvSavechat;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.message_info)
    FontTextView messageInfo;
    @BindView(R.id.expend)
    FontTextView expend;
    @BindView(R.id.rv_nav_tab)
    RecyclerView rvNavTab;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.cdl_content)
    CoordinatorLayout cdlContent;


    /**
     * Requests go out through requestData and getFrequency. The methods below marked as success
     * callbacks, getFrequency(Object) and getTable(Object), receive its results.
     */
    @PresenterVariable
    private VarietyDataDemandPresenter presenter;
    @BindView(R.id.ll_frequency_filter)
    LinearLayout llFrequencyFilter;
    @BindView(R.id.tv_curve_breakpoints)
    FontTextView tvCurveBreakpoints;
    @BindView(R.id.tv_price_dot)
    ImageView tvPriceDot;
    @BindView(R.id.tv_price_title)
    FontTextView tvPriceTitle;
    @BindView(R.id.chart_price)
    AAChartView chartPrice;
    @BindView(R.id.char_ll)
    LinearLayout charLl;
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    @BindView(R.id.tv_reload)
    FontTextView tvReload;
    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @BindView(R.id.dssb_chart)
    DoubleSlideSeekBarNew dssbChart;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.expend_line)
    ImageView expendLine;
    @BindView(R.id.savechat_line)
    ImageView savechatLine;
    @BindView(R.id.ll_left_head)
    RelativeLayout llLeftHead;
    @BindView(R.id.tv_left_head)
    FontTextView tvLeftHead;
    @BindView(R.id.iv_status)
    ImageView ivLeftHead;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    /**
     * This header scroller is the source of truth for horizontal position: the listener in
     * initViewsAndEvents copies its scrollX onto every row's scroller.
     */
    @BindView(R.id.mhs_scrollview)
    CustomHorizontalScrollView mhsScrollview; //头部位移监听
    @BindView(R.id.rv_content)
    RecyclerView rvContent;


    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;

    @BindView(R.id.tv_frequency_filter)
    FontTextView tvFrequencyFilter;
    /**
     * The three request codes are only used by requestData. TABLE_REQUEST and
     * TABLE_REFRESH_REQUEST both load the table and differ only in the boolean passed to the
     * presenter.
     */
    private static final int FREQUENCY_REQUEST = 1;
    private static final int TABLE_REQUEST = 2;
    private static final int TABLE_REFRESH_REQUEST = 3;
    /**
     * Holds the column titles and is cleared at the start of every showTable call, so the same
     * list object stays in the head adapter.
     */
    private List<VarietyDataTableHeaderBean> headerList = new ArrayList<>();
    /**
     * Holds the table rows and is cleared before each rebuild, so repeated responses never stack
     * rows.
     */
    private List<VarietyDataTableBean> tableList = new ArrayList<>();
    private VarietyDataListAdapter listAdapter;
    private LinearLayoutManager layoutManager;
    private int breedId;
    /**
     * Stays null until buildChart has run once. The breakpoints toggle does nothing while it is
     * null.
     */
    private AAOptions chartOptions;
    private ArrayList<VarietyDataDetailNavModel> navList;
    /**
     * Width of one table column, set in showTable to a quarter of the screen width.
     */
    private int itemWidth;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    /**
     * The frequency value sent with every table request. getFrequency sets it to the first
     * returned entry, and the filter popup sets it to the user's pick.
     */
    private String selectedFrequency;
    /**
     * Frequency choices for the filter popup. They are rebuilt from each frequency response, with
     * label and value both set to the same string.
     */
    private List<VarietyDataDetailInteractorsBean.ListDictDataBean> interactorList = new ArrayList<>();
    /**
     * Starts true to match the selected icon and the true tag that initViewsAndEvents sets on
     * tvCurveBreakpoints. The click handler and buildChart both read it.
     */
    private boolean connectNulls = true;
    private VarietyDataDetailNavTabAdapter navTabAdapter;
    /**
     * Last chart snapshot, taken when the save button is tapped and handed to the share dialog.
     */
    private Bitmap savedBitmap = null;
    private String placeholderText;

    /**
     * 创建实例
     */
    public static VarietyDataDemandFragment newInstance(int breedId, ArrayList<VarietyDataDetailNavModel> navList) {
        // breedId and navList travel in the arguments bundle under these keys, and
        // initViewsAndEvents reads them back under the same keys.
        VarietyDataDemandFragment fragment = new VarietyDataDemandFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("breedId", breedId);
        bundle.putParcelableArrayList("navList", navList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_variety_data_demand;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Without arguments, breedId stays 0 and navList stays null, and the requests still go out
        // with breedId 0.
        if (getArguments() != null) {
            breedId = getArguments().getInt("breedId");
            navList = getArguments().getParcelableArrayList("navList");
        }
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        srlContent.setEnableLoadMore(false);  //禁止加载更多
        srlContent.setOnRefreshLoadMoreListener(this);
        listAdapter = new VarietyDataListAdapter(getContext());
        // The rows are a vertical list; each row holds its own horizontal scroller for the value
        // cells.
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(listAdapter);

        {
            // setCompoundDrawables draws a drawable only within bounds that are already set, so
            // each icon gets bounds from its minimum size before use.
            unselectedIcon = ContextCompat.getDrawable(mContext, R.drawable.compare_unselect);
            unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight()); // 设置边界
            selectedIcon = ContextCompat.getDrawable(mContext, R.drawable.compare_select);
            selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight()); // 设置边界

            tvCurveBreakpoints.setCompoundDrawables(selectedIcon, null, null, null);
            // The tag holds the on/off state as a Boolean. The click handler casts it back, so it
            // has to be set before the first tap.
            tvCurveBreakpoints.setTag(true);
        }

        tvReload.setVisibility(View.INVISIBLE);

        //同步横向滚动
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When new rows are bound during vertical scrolling, their horizontal offset may
                // differ from the rest. Each row the adapter holds is pushed to the adapter's
                // getOffsetX, and rows without a scroller are skipped.
                List<VarietyDataListAdapter.ItemViewHolder> existViewList = listAdapter.getItemViewHolders();
                if (null != existViewList) {
                    int size = existViewList.size();
                    for (int i = 0; i < size; i++) {
                        if (existViewList.get(i).horItemScrollview != null)
                            existViewList.get(i).horItemScrollview.scrollTo(listAdapter.getOffsetX(), 0);
                    }
                }
            }
        });

        mhsScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int clampedX, int clampedY) {
                // Mirrors the header's scrollX onto every held row. The vertical part is always 0
                // because only sideways movement is shared.
                List<VarietyDataListAdapter.ItemViewHolder> existViewList = listAdapter.getItemViewHolders();
                if (null != existViewList) {
                    int size = existViewList.size();
                    for (int i = 0; i < size; i++) {
                        if (existViewList.get(i).horItemScrollview != null)
                            existViewList.get(i).horItemScrollview.scrollTo(scrollX, 0);
                    }
                }
            }
        });


        //添加滚动接口监听控制项
        listAdapter.setOnContentScrollListener(new VarietyDataListAdapter.OnContentScrollListener() {
            @Override
            public void onContentScroll(int scrollXDistance) {
                // When the adapter reports a row scroll, the header follows. The null check covers
                // callbacks that arrive after the view is gone.
                if (null != mhsScrollview) {
                    mhsScrollview.scrollTo(scrollXDistance, 0);
                }
            }
        });
    }

    /**
     * Handles the frequency filter, the breakpoints toggle and the save button. Any other bound id
     * reaches default and does nothing.
     */
    @OnClick({2131296668, R.id.tv_curve_breakpoints, R.id.tv_savechat, R.id.ll_frequency_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_frequency_filter:  //频率筛选
                showFrequencyFilter();
                break;
            case R.id.tv_curve_breakpoints: //曲线是否断开开关
                // Before the first chart is built there is nothing to redraw, so the tap is
                // ignored and the icon keeps its state.
                if (chartOptions == null) return;
                // Flips the tag, icon and connectNulls together. For example, a tag of true
                // becomes false, shows the unselected icon and leaves null points as gaps in the
                // lines.
                if ((boolean) tvCurveBreakpoints.getTag()) {
                    tvCurveBreakpoints.setTag(false);
                    if (null != unselectedIcon) {
                        tvCurveBreakpoints.setCompoundDrawables(unselectedIcon, null, null, null);
                    }
                    connectNulls = false;
                } else {
                    tvCurveBreakpoints.setTag(true);
                    if (null != selectedIcon) {
                        tvCurveBreakpoints.setCompoundDrawables(selectedIcon, null, null, null);
                    }
                    connectNulls = true;
                }

                // Replaces the whole plotOptions, so every setting besides connectNulls must match
                // the block in buildChart, or toggling would also change the column style or
                // animation. The duration of 0 redraws without animating.
                chartOptions.plotOptions(new AAPlotOptions()
                        .series(new AASeries()
                                .connectNulls(connectNulls)
                                .animation(new AAAnimation().duration(0).easing("easeInCirc")))
                        .column(new AAColumn()
                                .grouping(true)
                                .borderWidth(0.5f)
                                .borderRadius(0f)));
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                break;
            case R.id.tv_savechat:  //图表截图并弹出保存分享框
                // Without a host activity there is nothing to show the dialog in. The cast below
                // also requires the host to be VarietyDataDetailActivity, which supplies the
                // dialog title.
                if (getActivity() == null) return;
                // Captures the chart view as it is now drawn, including any range set with the
                // seek bar.
                savedBitmap = Tools.getViewBitmap(chartPrice);
                ShareDialogVarietyDataSavePicFragment.newInstance(savedBitmap, ((VarietyDataDetailActivity) getActivity()).getTitleTxt())
                        .show(getChildFragmentManager(), "savePictureShareFragment");
                break;
            default:
                break;

        }
    }

    @Override
    protected void lazyLoadData() {
        // Only the frequency request starts here; the table request follows from getFrequency once
        // a frequency is known.
        super.lazyLoadData();
        requestData(FREQUENCY_REQUEST);
    }

    /**
     * 按请求类型发起请求
     */
    @Override
    public void requestData(int requestType) {
        // Codes outside the three constants fall through the switch and send nothing.
        switch (requestType) {
            case FREQUENCY_REQUEST:
                presenter.getFrequency(breedId);
                break;
            case TABLE_REQUEST:
                presenter.getTable(breedId, selectedFrequency, false);
                break;
            case TABLE_REFRESH_REQUEST:
                presenter.getTable(breedId, selectedFrequency, true);
        }

    }

    /**
     * 请求结束或顶部 下拉刷新释放(LoadingDailog)之类的
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlContent != null) {
            // Both finish calls are made even though load-more is disabled, so any state the
            // refresh layout is in gets cleared.
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the table for the current frequency with the non-refresh flag. A
        // frequency change uses the refresh flag instead.
        requestData(TABLE_REQUEST);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * 获取频率成功
     */
    @Override
    public void getFrequency(Object data) {
        // The response is turned into JSON with Gson and parsed again, so any object shape works
        // as long as it serialises with a "data" array of strings. An empty object shows the empty
        // state and requests no table.
        if (data == null) return;
        try {
            JSONObject joResult = new JSONObject(new Gson().toJson(data));
            if (joResult.length() <= 0) {
                showEmpty();
                return;
            }
            srlContent.setVisibility(View.VISIBLE);
            JSONArray jaMemberList;
            // Cleared before refilling so a repeated response does not duplicate choices.
            interactorList.clear();
            jaMemberList = joResult.getJSONArray("data");
            // For example, a data array of ["A","B"] gives two choices. A is marked selected,
            // shown in the filter label and stored as selectedFrequency. If the array is empty,
            // selectedFrequency keeps its earlier value, which may be null, and the table is still
            // requested.
            for (int i = 0; i < jaMemberList.length(); i++) {
                VarietyDataDetailInteractorsBean.ListDictDataBean itemBean = new VarietyDataDetailInteractorsBean.ListDictDataBean();
                itemBean.setDictLabel(jaMemberList.getString(i));
                itemBean.setDictValue(jaMemberList.getString(i));
                if (i == 0) {
                    itemBean.setSelected(true);
                    selectedFrequency = jaMemberList.getString(i);
                    tvFrequencyFilter.setText(jaMemberList.getString(i));
                }
                interactorList.add(itemBean);
            }
            // Calls the presenter directly with the non-refresh flag, the same request that
            // TABLE_REQUEST makes.
            presenter.getTable(breedId, selectedFrequency, false);

        } catch (JSONException e) {
            // A missing "data" key or a non-string entry ends up here and is rethrown unchecked.
            throw new RuntimeException(e);
        }

    }

    /**
     * 获取表格数据成功
     */
    @Override
    public void getTable(Object data) {
        // Both builders parse the same object on their own: the chart reads the "data" array, and
        // the table reads "header" and "data".
        if (data == null) return;
        buildChart(data);
        showTable(data);
    }

    /**
     * 频率筛选
     */
    private void showFrequencyFilter() {
        // Marks the first choice whose value equals selectedFrequency so the popup shows it as
        // current. getDictValue is called on each item, so every item needs a non-null value.
        for (VarietyDataDetailInteractorsBean.ListDictDataBean itemBean : interactorList) {
            if (itemBean.getDictValue().equals(selectedFrequency)) {
                itemBean.setSelected(true);
                break;
            }
        }
        VarietyDataFilterSinglePopWindow popWindow = new VarietyDataFilterSinglePopWindow(mContext, interactorList);
        popWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean selectBean) {
                tvFrequencyFilter.setText(selectBean.getDictLabel());
                selectedFrequency = selectBean.getDictValue();
                requestData(TABLE_REFRESH_REQUEST);
            }
        });
        // The popup is anchored under the filter row, 124dp wide, with no dimmed background, and
        // scrolls in from the top.
        new XPopup.Builder(mContext)
                .atView(llFrequencyFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(124f))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(popWindow)
                .show();
    }

    /*构建曲线图*/
    private void buildChart(Object data) {
        // Walks the "data" array once and collects, for each entry, a date label and one value for
        // each of three series. Missing numbers become null, which the chart shows as a gap or
        // bridges, depending on connectNulls.
        if (data == null) return;
        try {
            JSONObject joResult = new JSONObject(new Gson().toJson(data));
            if (joResult.length() <= 0) return;
            AAXAxis xAxis = null;
            JSONArray jaMemberList;

            List<AASeriesElement> seriesList = new ArrayList<>();
            String price_unit = "";
            String consump_unit = "";
            List<String> labelList = new ArrayList<>();
            List<List<Double>> lineList = new ArrayList<>();

            // Only the "data" key is read. Other keys are skipped, whatever their order in the
            // JSON.
            Iterator<String> keys = joResult.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("data".equals(key)) {
                    jaMemberList = joResult.getJSONArray(key);
                    List<Double> seriesDataList = new ArrayList<>();
                    List<Double> lineDataList = new ArrayList<>();
                    List<Double> priceDataList = new ArrayList<>();
                    for (int i = 0; i < jaMemberList.length(); i++) {
                        JSONObject jo = jaMemberList.getJSONObject(i);
                        // Only the part before the first space of dataDate becomes the label, so
                        // "X Y" gives "X". Entries with an empty or missing dataDate add no label.
                        if (null == xAxis && jo.has("dataDate") && !StringUtils.isEmpty(jo.getString("dataDate"))) {
                            String[] split = jo.getString("dataDate").split(" ");
                            labelList.add(split[0]);
                        }

                        // Each unit is taken from the first entry that has it, and is later
                        // written into the tooltip script.
                        if (StringUtils.isEmpty(consump_unit) && jo.has("appConsumpUnit")) {  //表观消费量
                            consump_unit = jo.getString("appConsumpUnit");
                        }
                        if (StringUtils.isEmpty(price_unit) && jo.has("priceUnit")) {  //价格
                            price_unit = jo.getString("priceUnit");
                        }

                        // An entry without this field still adds a null, so every series gets one
                        // slot per entry.
                        if (jo.has("appConsump")) {  //表观消费量
                            seriesDataList.add(jo.getDouble("appConsump"));
                        } else {
                            seriesDataList.add(null);
                        }
                        if (jo.has("appConsumpQq")) {  //消费增速
                            lineDataList.add(jo.getDouble("appConsumpQq"));
                        } else {
                            lineDataList.add(null);
                        }
                        if (jo.has("avgPrice")) {  //价格
                            priceDataList.add(jo.getDouble("avgPrice"));
                        } else {
                            priceDataList.add(null);
                        }
                    }
                    // Series and their raw value lists are added in the same order, column then
                    // growth then price, so index sm in the range listener refers to the same
                    // series in seriesList and lineList.
                    if (!Tools.isEmpty(seriesDataList)) {
                        // Consumption is drawn as columns on y axis 0. Growth, added next, uses
                        // axis 2, the percent axis, and price uses axis 1.
                        seriesList.add(new AASeriesElement().type("column").name("表观消费量").lineWidth(1f).marker(new AAMarker().radius(0f).symbol("circle")).yAxis(0).data(seriesDataList.toArray(new Double[seriesDataList.size()])));
                        lineList.add(seriesDataList);
                    }
                    if (!Tools.isEmpty(lineDataList)) {
                        seriesList.add(new AASeriesElement().type("line").name("消费增速").lineWidth(1f).marker(new AAMarker().radius(0f).symbol("circle")).yAxis(2).data(lineDataList.toArray(new Double[lineDataList.size()])));
                        lineList.add(lineDataList);
                    }
                    if (!Tools.isEmpty(priceDataList)) {
                        seriesList.add(new AASeriesElement().type("line").name("价格").lineWidth(1f).marker(new AAMarker().radius(0f).symbol("circle")).yAxis(1).data(priceDataList.toArray(new Double[priceDataList.size()])));
                        lineList.add(priceDataList);
                    }
                    // The x axis is built once, after the loop, from all collected labels, which
                    // are rotated -30 degrees and set in small type to fit.
                    if (null == xAxis) {
                        xAxis = new AAXAxis().visible(true)
                                .labels(new AALabels().padding(1f).rotation(-30)
                                        .style(new AAStyle().fontSize(6f)))
                                .categories(labelList.toArray(new String[labelList.size()]));
                    }
                } else {
                    continue;
                }
            }
            // Script for the shared HTML tooltip. It prints the x label and then one line per
            // point, using the first part of the series name before <br/>. The consumption series
            // gets the consumption unit, the price series the price unit, and any other series
            // "%".
            final String tooltipFormat = "function() {\n" +
                    "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                    "        let length = this.points.length;\n" +
                    "        for (let i = 0; i < length; i++) {\n" +
                    "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                    "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                    "            let spanStyleEndStr = '</span><br/>';\n" +
                    "            let thisPoint = this.points[i];\n" +
                    "            let yValue = thisPoint.y;\n" +
                    "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                    "            let array = thisPoint.series.name.split('<br/>');\n" +
                    "            let unit = ''; if (array[0] === '表观消费量'){unit = '" + consump_unit + "'}else if (array[0] === '价格'){unit = '" + price_unit + "'}else{unit = '%'};\n" +
                    "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + unit + '<br/>';\n" +
                    "         }\n" +
                    "        return wholeContentStr;\n" +
                    "    }";
            // Copied into a final local because xAxis is reassigned in the loop, and the anonymous
            // range listener can only capture a final or effectively final variable.
            AAXAxis temporaryXAxis = xAxis;
            // Three y axes in index order. Axes 0 and 1 differ only in line width. Axis 2 sits on
            // the opposite side and labels its values with a percent sign for the growth line.
            AAYAxis yAxis = new AAYAxis().title(new AATitle().text("")).labels(new AALabels().x(-5f).style(new AAStyle().fontSize(9f))).visible(true).lineWidth(1f);
            AAYAxis yAxis1 = new AAYAxis().title(new AATitle().text("")).labels(new AALabels().x(-5f).style(new AAStyle().fontSize(9f))).visible(true).lineWidth(0f);
            AAYAxis yAxis2 = new AAYAxis().title(new AATitle().text("")).visible(true).tickWidth(0.5f).tickLength(3f).lineWidth(1f).labels(new AALabels().style(new AAStyle().fontSize(9f)).x(5f).enabled(true).format("{value}" + "%")).opposite(true);
            AATooltip tooltip = new AATooltip().enabled(true).shared(true).useHTML(true).formatter(tooltipFormat);
            // xy zoom, a bottom horizontal legend and the host activity's curve colours. The
            // plotOptions block must stay the same as the one in the breakpoints toggle.
            chartOptions = new AAChartModel().zoomType("xy")
                    .aa_toAAOptions().title(new AATitle().text(""))
                    .legend(new AALegend().enabled(true).align("center").verticalAlign("bottom").layout("horizontal").itemStyle(new AAItemStyle().fontSize(8f)))
                    .xAxis(xAxis).yAxisArray(new AAYAxis[]{yAxis, yAxis1, yAxis2})
                    .tooltip(tooltip)
                    .plotOptions(new AAPlotOptions()
                            .series(new AASeries()
                                    .connectNulls(connectNulls)
                                    .animation(new AAAnimation().duration(0).easing("easeInCirc")))
                            .column(new AAColumn()
                                    .grouping(true)
                                    .borderWidth(0.5f)
                                    .borderRadius(0f)))
                    .colors(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(seriesList.toArray(new AASeriesElement[seriesList.size()]));
            chartPrice.aa_drawChartWithChartOptions(chartOptions);
            // The seek bar gets the date labels as hints, and the label count as its upper value.
            dssbChart.setHintData(labelList);
            dssbChart.setBigValue(labelList.size());
            dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                @Override
                public void onRange(float fromDistanceTo1Value, float toDistanceTo1Value) {
                    // The range is rejected if its end is past the label count or there are no
                    // labels, and also if its start is negative.
                    if (labelList.size() < toDistanceTo1Value || labelList.isEmpty()) return;
                    if (fromDistanceTo1Value < 0) {
                        return;
                    }
                    // The float positions are cut down to indices, and subList keeps the start and
                    // drops the end. For example, with 10 labels, from 2.7 and to 6.2 keep indices
                    // 2 to 5, which is four dates.
                    List<String> xAxisLabels = labelList.subList((int) fromDistanceTo1Value, (int) toDistanceTo1Value);
                    xAxisLabels = new ArrayList<>(xAxisLabels);
                    for (int sm = 0; sm < lineList.size(); sm++) {
                        List<Double> list = lineList.get(sm).subList((int) fromDistanceTo1Value, (int) toDistanceTo1Value);
                        // Values are copied into an Object array with nulls kept, so missing
                        // points stay as gaps or bridges, following connectNulls.
                        Object[] array = new Object[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) == null) {
                                array[i] = null;
                            } else {
                                array[i] = list.get(i);
                            }
                        }
                        // The full series lists in lineList are never changed, so the range can
                        // later be widened again from the complete data.
                        seriesList.get(sm).data(array);
                    }
                    temporaryXAxis.categories(xAxisLabels.toArray(new String[xAxisLabels.size()]));
                    // The axis and series are set on the stored chartOptions, so a later
                    // breakpoints toggle redraws the narrowed range.
                    chartOptions.xAxis(temporaryXAxis).series(seriesList.toArray(new AASeriesElement[seriesList.size()]));

                    chartPrice.aa_drawChartWithChartOptions(chartOptions);
                }
            });
        } catch (JSONException e) {
            // Malformed chart JSON is rethrown unchecked instead of being shown as an empty chart.
            throw new RuntimeException(e);
        }
    }

    /*表格数据*/
    public void showTable(Object data) {
        // Builds the sideways-scrolling table. Each "header" entry gives a column title
        // (dictLabel) and the field key for that column (dictValue). Rows come from "data", sorted
        // newest first.
        if (data == null) return;
        try {
            JSONObject joResult = new JSONObject(new Gson().toJson(data));
            if (joResult.length() <= 0) return;
            JSONArray jaMemberList = joResult.getJSONArray("header");
            // Index 0 is always dataDate, which fills the fixed left column, so key j for j of 1
            // or more belongs to header j-1.
            List<String> tableParamList = new ArrayList<>();
            tableParamList.add("dataDate");
            headerList.clear();
            for (int i = 0; i < jaMemberList.length(); i++) {
                VarietyDataTableHeaderBean varietyDataTableHeaderBean = new VarietyDataTableHeaderBean();
                varietyDataTableHeaderBean.setName(jaMemberList.getJSONObject(i).getString("dictLabel"));
                headerList.add(varietyDataTableHeaderBean);
                tableParamList.add(jaMemberList.getJSONObject(i).getString("dictValue"));
            }

            // A new horizontal head adapter is attached on every call, and it shows the shared
            // headerList.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter headAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(layoutManager);
            rvHead.setAdapter(headAdapter);

            // For example, a screen 1080 pixels wide gives columns of 270 pixels, so about four
            // columns fit at once.
            itemWidth = ScreenUtils.getScreenWidth() / 4;
            headAdapter.setHeaderIndex(itemWidth);
            headAdapter.setNewData(headerList);

            {  //处理表格
                llLeftHead.setVisibility(View.VISIBLE);
                tvLeftHead.setText("日期");
                ivLeftHead.setVisibility(View.GONE);
                jaMemberList = joResult.getJSONArray("data");
                List<JSONObject> listT = new ArrayList<>();
                for (int i = 0; i < jaMemberList.length(); i++) {
                    // Entries that are not JSON objects are stored as null here.
                    listT.add(jaMemberList.optJSONObject(i));
                }
                // 按日期倒序
                Collections.sort(listT, new Comparator<Object>() {
                    @Override
                    public int compare(Object o, Object t1) {
                        return compareByIsExistActivity((JSONObject) o, (JSONObject) t1);
                    }

                    public int compareByIsExistActivity(JSONObject jsonObjects, JSONObject t1) {
                        try {
                            String dataDate = jsonObjects.optString("dataDate");
                            String dataDate1 = t1.optString("dataDate");
                            return dataDate1.compareTo(dataDate);
                        } catch (Exception ex) {
                            throw new IllegalArgumentException(ex);
                        }
                    }

                });

                JSONArray jaMemberListT = new JSONArray(listT);

                tableList.clear();
                // An empty data array keeps the container visible, hides the list, clears the
                // adapter and returns before any rows are built.
                if (jaMemberListT.length() == 0) {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);

                    if (listAdapter != null) {
                        listAdapter.setData(null, itemWidth);
                    }
                    return;
                }
                if (jaMemberListT.length() > 0) {

                    for (int i = 0; i < jaMemberListT.length(); i++) {
                        JSONObject tableJo = jaMemberListT.getJSONObject(i);
                        VarietyDataTableBean itemBean = new VarietyDataTableBean();
                        itemBean.rights = new ArrayList<>();
                        // A missing field still adds an empty cell, so every row has as many cells
                        // as there are headers and the columns stay aligned. A missing dataDate
                        // leaves the left name empty and adds no cell.
                        for (int j = 0; j < tableParamList.size(); j++) {
                            if (tableJo.has(tableParamList.get(j))) {
                                if (j == 0) {
                                    // The left column shows only the part of dataDate before the
                                    // first space.
                                    itemBean.leftName = tableJo.getString(tableParamList.get(j)).split(" ")[0];
                                } else {
                                    // Each cell keeps both its text and its field key, in header
                                    // order.
                                    itemBean.rights.add(new VarietyDataTableBean.ItemBean(tableJo.getString(tableParamList.get(j)), tableParamList.get(j)));
                                }
                            } else if (j != 0) {
                                itemBean.rights.add(new VarietyDataTableBean.ItemBean("", tableParamList.get(j)));
                            }
                        }
                        tableList.add(itemBean);
                    }
                    if (!Tools.isEmpty(tableList)) {
                        flContent.setVisibility(View.VISIBLE);
                        rvContent.setVisibility(View.VISIBLE);
                        this.listAdapter.setData(tableList, itemWidth);
                        // Posted so it runs after the new rows are laid out. The header scroller
                        // and the list both return to the start, so a frequency change never opens
                        // mid-table.
                        rvContent.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mhsScrollview && null != rvContent) {
                                    mhsScrollview.smoothScrollTo(0, 0);
                                    rvContent.scrollToPosition(0);
                                }

                            }
                        });
                    } else {
                        flContent.setVisibility(View.VISIBLE);
                        rvContent.setVisibility(View.GONE);
                        this.listAdapter.setData(null, itemWidth);
                    }
                }
            }

        } catch (JSONException e) {
            // Malformed table JSON, such as a missing "header" or "data" array, is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
