/*
 * Shows supply data for one variety as a chart above a table that scrolls both ways, fed by a
 * chain of presenter requests. The first visible load asks for filter options, and each setup
 * callback stores what it got and sends the next request: options, then frequencies, then the
 * quota list, then a continuous or seasonal table. Each step reads fields written by the step
 * before, so the order matters. Table responses arrive as untyped objects and are turned into
 * JSON. They are drawn as a mixed column/line chart, a line chart or a seasonal chart, and the
 * same data fills the table rows. The selected tab, frequency, quota, filters, analysis type,
 * chart options and row lists are shared fields that the tab bar, filter popups, refresh, range
 * slider and break-point toggle all rewrite before asking again.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.taldelia.shihuatong.model.VarietyDataOptionsFilterBean;
import com.taldelia.shihuatong.model.VarietyDataPriceCompareModel;
import com.taldelia.shihuatong.model.VarietyDataQuotasListModel;
import com.taldelia.shihuatong.model.VarietyDataTableBean;
import com.taldelia.shihuatong.model.VarietyDataTableHeaderBean;
import com.taldelia.shihuatong.presenter.VarietyDataSupplyPresenter;
import com.taldelia.shihuatong.presenter.VarietyDataSupplyView;
import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;
import com.taldelia.shihuatong.ui.adapter.VarietyDataDetailNavTabAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListHeadAdapter;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterSinglePopWindow;
import com.taldelia.shihuatong.ui.view.VarietyDataOptionsFilterPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries the presenter class it works with; every network request goes through the presenter
 * field marked below. Results come back through the public view callbacks (getOptions,
 * getFrequencies, getQuotasList and the table callbacks). The refresh listener is implemented here
 * so a pull-down can re-request the current table.
 */
@CreatePresenter(presenter = VarietyDataSupplyPresenter.class)
public class VarietyDataSupplyFragment extends BaseLazyMvpFragment implements VarietyDataSupplyView, OnRefreshLoadMoreListener {

    /**
     * Codes for the three setup steps, which run in this order: each response handler issues the
     * next code. They are passed to requestData, which maps each one to a presenter call.
     */
    private static final int REQUEST_OPTIONS = 1;
    private static final int REQUEST_FREQUENCIES = 2;
    private static final int REQUEST_QUOTAS_LIST = 3;

    /**
     * Codes for the table requests. Each pair differs only in the boolean sent to the presenter:
     * the cumulative codes pass true and the plain codes pass false. requestCurrentData chooses
     * between continuous and seasonal from analysisType.
     */
    private static final int REQUEST_CONTI_TABLE = 4;
    private static final int REQUEST_CONTI_TABLE_CUMULATIVE = 5;
    private static final int REQUEST_SEASON_TABLE = 6;
    private static final int REQUEST_SEASON_TABLE_CUMULATIVE = 7;

    /**
     * Bundle keys shared by newInstance (which writes them) and initViewsAndEvents (which reads
     * them back). Changing one needs the other changed too.
     */
    private static final String ARG_PARAM_BREED_ID = "breedId";
    private static final String ARG_PARAM_NAV = "navList";

    /**
     * Pull-to-refresh container around the content. Its refresh and load-more indicators are ended
     * in stopRefresh, and it is also the view returned as the loading target.
     */
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_reload)
    FontTextView tvReload;
    /**
     * The single chart view that every draw method and listener redraws into. The save-picture
     * action also captures it as a bitmap.
     */
    @BindView(R.id.chart_price)
    AAChartView chartPrice;


    /**
     * Variety id read from the arguments. It is sent as a string only in the options, frequencies
     * and quota-list requests; the table requests use quotaSampleId instead.
     */
    private int breedId;
    /**
     * Navigation tabs from the arguments. Which tab is selected lives in each model's selected
     * flag, not in a separate index, so the click handler scans this list to find it.
     */
    private ArrayList<VarietyDataDetailNavModel> navList;
    /**
     * Name of the selected tab. requestData returns at once while this is empty, so with no tabs
     * no request is ever made. Changing it and calling requestData(REQUEST_OPTIONS) restarts the
     * whole chain for the new tab.
     */
    private String selectedNavName;
    private VarietyDataDetailNavTabAdapter navTabAdapter;
    /**
     * Adapter for the table body rows. Besides showing rows, it hands out its live view holders
     * and a stored horizontal offset, which the scroll listeners below use to keep all rows
     * aligned.
     */
    private VarietyDataListAdapter listAdapter;
    private LinearLayoutManager navLayoutManager;


    @Override
    protected int getContentView() {
        return R.layout.fragment_variety_data_supply;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }


    /**
     * Icon in the fixed left header cell. Every table builder hides it and shows the date label
     * instead.
     */
    @BindView(R.id.iv_status)
    ImageView ivLeftHead;
    @BindView(R.id.tv_left_head)
    FontTextView tvLeftHead;


    @BindView(R.id.rv_nav_tab)
    RecyclerView rvNavTab;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.ll_left_head)
    RelativeLayout llLeftHead;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Horizontal scroller for the column header row. The listeners in initViewsAndEvents couple it
     * two ways with each row's own horizontal scroller.
     */
    @BindView(R.id.mhs_scrollview)
    CustomHorizontalScrollView mhsScrollview;

    /**
     * Presenter for this screen. All requests in requestData go through it, and its results come
     * back through the view callbacks.
     */
    @PresenterVariable
    private VarietyDataSupplyPresenter presenter;

    /**
     * Toggle for joining the chart across missing points. Its tag holds a Boolean that mirrors
     * curveBreakpoints and starts at true in initViewsAndEvents; the click handler casts the tag,
     * so it must always be set.
     */
    @BindView(R.id.tv_curve_breakpoints)
    FontTextView tvCurveBreakpoints;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    FontTextView tvCollect;


    /**
     * Icons for the break-point toggle, loaded once with bounds set, so setCompoundDrawables can
     * use them directly on every toggle.
     */
    private Drawable unselectedDrawable;
    private Drawable selectedDrawable;

    @BindView(R.id.char_ll)
    LinearLayout charLl;

    /**
     * Packs the variety id and the tab list into the arguments so that they are restored with the
     * fragment. Use this factory rather than the constructor, or initViewsAndEvents finds no tabs
     * and shows the empty state.
     */
    public static VarietyDataSupplyFragment newInstance(int breedId, ArrayList<VarietyDataDetailNavModel> navData) {
        VarietyDataSupplyFragment fragment = new VarietyDataSupplyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_BREED_ID, breedId);
        args.putParcelableArrayList(ARG_PARAM_NAV, navData);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs before lazyLoadData, so it has to set selectedNavName and analysisType, which the first
     * request chain depends on. It also wires the tab clicks, the table adapter, the break-point
     * icons and three scroll listeners that keep the header and every row aligned horizontally.
     */
    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            breedId = getArguments().getInt(ARG_PARAM_BREED_ID);
            navList = getArguments().getParcelableArrayList(ARG_PARAM_NAV);
        }
        // Only pull-down refresh is used here; load-more is turned off, so onLoadMore is never
        // reached through the layout.
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshLoadMoreListener(this);
        // With no tabs the empty state is shown and selectedNavName stays null. That null blocks
        // every later requestData call.
        if (!Tools.isEmpty(navList)) {
            rvNavTab.setVisibility(View.VISIBLE);
            // The first tab starts selected, and its name becomes both the chart title and the
            // request parameter used by lazyLoadData.
            navList.get(0).setSelected(true);
            selectedNavName = navList.get(0).getNavigationName();
            tvPriceTitle.setText(selectedNavName);
            navLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvNavTab.setLayoutManager(navLayoutManager);
            navTabAdapter = new VarietyDataDetailNavTabAdapter();
            rvNavTab.setAdapter(navTabAdapter);
            navTabAdapter.setNewData(navList);
            // Moves the selection to the tapped tab. It finds the currently selected model,
            // returns at once if it is the tapped one, otherwise clears it and remembers its index
            // so that only two rows are rebound.
            navTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // If no tab is found selected, tempPosition stays 0, so row 0 is also rebound;
                    // that is harmless. Example: tab 2 selected and tab 4 tapped clears 2, selects
                    // 4, and rebinds rows 2 and 4.
                    int tempPosition = 0;
                    for (int i = 0; i < navList.size(); i++) {
                        if (navList.get(i).isSelected()) {
                            if (i == position) {
                                return;
                            } else {
                                navList.get(i).setSelected(false);
                                tempPosition = i;
                                break;
                            }
                        }
                    }
                    navList.get(position).setSelected(true);
                    navTabAdapter.notifyItemChanged(tempPosition);
                    navTabAdapter.notifyItemChanged(position);
                    // Scrolls the tab strip so that the newly selected tab comes into view.
                    navLayoutManager.smoothScrollToPosition(rvNavTab, new RecyclerView.State(), position);
                    selectedNavName = navList.get(position).getNavigationName();
                    tvPriceTitle.setText(selectedNavName);
                    //调接口
                    llAnalFormFilter.setVisibility("产能利用率".equals(selectedNavName) ? View.VISIBLE : View.GONE);
                    // A new tab starts from a clean state: continuous analysis and no quota or
                    // base-property filter. The analysis-type filter row, toggled just above, is
                    // only visible for the "产能利用率" tab.
                    tvAnalFormFilter.setText("连续性分析");
                    analysisType = "连续性分析";
                    quotaFilterKey = "";
                    quotaFilterValue = "";
                    basePropFilterKey = "";
                    basePropFilterValue = "";
                    // Restarts the chain at the options step. frequency is not reset here, so the
                    // options request for the new tab carries the last frequency chosen;
                    // getFrequencies then overwrites it with the new tab's first frequency.
                    requestData(REQUEST_OPTIONS);
                }
            });
        } else {
            showEmpty();
        }

        listAdapter = new VarietyDataListAdapter(getContext());
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(listAdapter);

        // setCompoundDrawables draws with the drawable's own bounds, so each icon gets its
        // intrinsic minimum size here once instead of on every toggle.
        unselectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.compare_unselect);
        unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
        selectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.compare_select);
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        // The selected icon and a true tag match the initial curveBreakpoints value of true, so
        // the first tap switches to showing gaps.
        tvCurveBreakpoints.setCompoundDrawables(selectedDrawable, null, null, null);
        tvCurveBreakpoints.setTag(Boolean.valueOf(true));
        tvReload.setVisibility(View.INVISIBLE);


        /**
         * 垂直滚动，底部列表滚动的时候，控制项目名称的横向滚动和顶部内容的横向滚动
         */
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Vertical scrolling binds recycled rows whose inner scrollers may sit at an old
            // position. Every live row is pushed to the adapter's stored offset so that new rows
            // line up with the header.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<VarietyDataListAdapter.ItemViewHolder> list = listAdapter.getItemViewHolders();
                if (list != null) {
                    for (int i = 0, size = list.size(); i < size; i++) {
                        if (list.get(i).horItemScrollview != null)
                            list.get(i).horItemScrollview.scrollTo(listAdapter.getOffsetX(), 0);
                    }
                }
            }
        });


        /**
         * 横向滚动时，同步各行内容的横向滚动
         */
        mhsScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            // Dragging the header row scrolls every live row to the same x, so all columns stay
            // under their headings.
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                List<VarietyDataListAdapter.ItemViewHolder> list = listAdapter.getItemViewHolders();
                if (list != null) {
                    for (int i = 0, size = list.size(); i < size; i++) {
                        if (list.get(i).horItemScrollview != null)
                            list.get(i).horItemScrollview.scrollTo(x, 0);
                    }
                }
            }
        });


        /**
         * 底部item内容的横向滚动，控制项目名称的横向滚动和顶部内容的横向滚动
         */
        listAdapter.setOnContentScrollListener(new VarietyDataListAdapter.OnContentScrollListener() {
            // Dragging inside one row moves the header scroller to the same x. The mhsScrollview
            // null check covers calls that arrive after the views are unbound.
            @Override
            public void onContentScroll(int x) {
                if (mhsScrollview != null)
                    mhsScrollview.scrollTo(x, 0);
            }
        });
        // Set at the end as well as on tab clicks because requestCurrentData switches on this
        // String, and a Java switch on a null String throws NullPointerException.
        analysisType = "连续性分析";
    }

    /**
     * Dispatches clicks by view id: saving the chart as a picture, the break-point toggle, and the
     * five filter rows, each of which opens its own popup.
     */
    @OnClick({2131296668, R.id.tv_savechat, R.id.tv_curve_breakpoints, R.id.ll_frequency_filter, R.id.ll_anal_form_filter, R.id.ll_quotas_list_filter, R.id.ll_quotas_filter, R.id.ll_base_prop_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_savechat://生成图片
                // The share dialog takes its title from the host activity, which is cast to
                // VarietyDataDetailActivity, so the action needs an attached activity of that
                // type.
                if (getActivity() == null) return;
                // Captures the chart view as it is currently drawn, including any range the slider
                // has trimmed, and passes the bitmap to the share dialog.
                chartBitmap = Tools.getViewBitmap(chartPrice);
                ShareDialogVarietyDataSavePicFragment shareDialogVarietyDataSavePicFragment = ShareDialogVarietyDataSavePicFragment.newInstance(chartBitmap, ((VarietyDataDetailActivity) getActivity()).getTitleTxt());
                shareDialogVarietyDataSavePicFragment.show(getChildFragmentManager(), "savePictureShareFragment");
                break;
            case R.id.tv_curve_breakpoints://曲线断点
                // Nothing has been drawn until a chart method has set chartOptions, so the toggle
                // is ignored until then and its icon does not change.
                if (chartOptions == null) break;
                // The tag flips between true and false, and curveBreakpoints follows it.
                // connectNulls(true) bridges missing points with a line, and false leaves a gap at
                // each null.
                if ((Boolean) tvCurveBreakpoints.getTag()) {//当前是选中状态
                    tvCurveBreakpoints.setTag(false);
                    if (unselectedDrawable != null) {
                        tvCurveBreakpoints.setCompoundDrawables(unselectedDrawable, null, null, null);
                    }
                    curveBreakpoints = false;
                } else {//未选中
                    tvCurveBreakpoints.setTag(true);
                    if (selectedDrawable != null) {
                        tvCurveBreakpoints.setCompoundDrawables(selectedDrawable, null, null, null);
                    }
                    curveBreakpoints = true;
                }
                // Replaces the whole plot-options block with the same settings the draw methods
                // use, changing only connectNulls, and then redraws with zero-length animation.
                // Any other plot setting added to the draw methods has to be repeated here, or a
                // toggle will drop it.
                chartOptions.plotOptions(
                        new AAPlotOptions()
                                .series(new AASeries()
                                        .connectNulls(curveBreakpoints)
                                        .animation(new AAAnimation()
                                                .duration(0)
                                                .easing("easeInCirc")))
                                .column(new AAColumn()
                                        .grouping(true)
                                        .borderWidth(0.5f)
                                        .borderRadius(0f))
                );
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                break;
            case R.id.ll_frequency_filter://频率筛选
                showFrequencyFilter();
                break;
            case R.id.ll_anal_form_filter://分析形态筛选
                showAnalysisTypeFilter();
                break;
            case R.id.ll_quotas_list_filter://指标列表筛选
                showQuotasListFilter();
                break;
            case R.id.ll_quotas_filter://上游属性筛选
                // Opens only once getOptions has stored upstream options. The popup gets both the
                // quota and base-property selections, but its callbacks change only the quota
                // pair. Either callback re-runs the chain from the frequencies step, so the
                // frequencies and quota list are reloaded under the new filter while the option
                // lists stay as they are.
                if (!Tools.isEmpty(quotasFilterOptions)) {
                    VarietyDataOptionsFilterPopup varietyDataStatsFilter =
                            new VarietyDataOptionsFilterPopup(mContext,
                                    "指标筛选",
                                    quotasFilterOptions,
                                    quotaFilterKey,
                                    quotaFilterValue,
                                    basePropFilterKey,
                                    basePropFilterValue
                            );
                    varietyDataStatsFilter.setOnOperateClickedListener(new VarietyDataOptionsFilterPopup.OnOperateClickedListener() {
                        @Override
                        public void onReset() {
                            quotaFilterKey = "";
                            quotaFilterValue = "";
                            requestData(REQUEST_FREQUENCIES);
                        }

                        @Override
                        public void onFinish(String key, String value) {
                            quotaFilterKey = key;
                            quotaFilterValue = value;
                            requestData(REQUEST_FREQUENCIES);
                        }
                    });
                    // Keyboard handling is switched off so that the popup does not resize or focus
                    // any text field when it opens.
                    new XPopup.Builder(mContext)
                            .autoOpenSoftInput(false)
                            .autoFocusEditText(false)
                            .moveUpToKeyboard(false)
                            .asCustom(varietyDataStatsFilter).show();
                }
                break;
            case R.id.ll_base_prop_filter://下游属性筛选
                // Same flow as the quota filter, using the downstream options and changing only
                // the base-property pair.
                if (!Tools.isEmpty(basePropFilterOptions)) {
                    VarietyDataOptionsFilterPopup varietyDataStatsFilter =
                            new VarietyDataOptionsFilterPopup(mContext,
                                    "基础属性筛选",
                                    basePropFilterOptions,
                                    quotaFilterKey,
                                    quotaFilterValue,
                                    basePropFilterKey,
                                    basePropFilterValue
                            );
                    varietyDataStatsFilter.setOnOperateClickedListener(new VarietyDataOptionsFilterPopup.OnOperateClickedListener() {
                        @Override
                        public void onReset() {
                            basePropFilterKey = "";
                            basePropFilterValue = "";
                            requestData(REQUEST_FREQUENCIES);
                        }

                        @Override
                        public void onFinish(String key, String value) {
                            basePropFilterKey = key;
                            // The "全部" entry that getOptions prepended stands for no filter, so it
                            // is stored as an empty value, which is the same as after a reset.
                            basePropFilterValue = "全部".equals(value) ? "" : value;
                            requestData(REQUEST_FREQUENCIES);
                        }
                    });
                    new XPopup.Builder(mContext)
                            .autoOpenSoftInput(false)
                            .autoFocusEditText(false)
                            .moveUpToKeyboard(false)
                            .asCustom(varietyDataStatsFilter).show();
                }
                break;
        }
    }


    /**
     * First visible load of this page: starts the request chain at the options step for the tab
     * chosen in initViewsAndEvents.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(REQUEST_OPTIONS);
    }

    /**
     * Central switch from request code to presenter call. The first three codes are the setup
     * steps and send breedId with the current tab, frequency and filters. The table codes send
     * quotaSampleId instead and differ only in the cumulative flag. An unknown code does nothing.
     */
    @Override
    public void requestData(int reqCode) {
        // Guards every request: with no selected tab (an empty tab list) nothing is ever sent.
        if (StringUtils.isEmpty(selectedNavName)) return;
        switch (reqCode) {
            case REQUEST_OPTIONS:
                presenter.getOptions(String.valueOf(breedId), selectedNavName, frequency);
                break;
            case REQUEST_FREQUENCIES:
                presenter.getFrequencies(String.valueOf(breedId), selectedNavName, quotaFilterKey, quotaFilterValue, basePropFilterKey, basePropFilterValue);
                break;
            case REQUEST_QUOTAS_LIST:
                presenter.getQuotasList(String.valueOf(breedId), selectedNavName, frequency, quotaFilterKey, quotaFilterValue, basePropFilterKey, basePropFilterValue);
                break;
            case REQUEST_CONTI_TABLE:
                presenter.getContiTable(quotaSampleId, selectedNavName, frequency, false);
                break;
            case REQUEST_CONTI_TABLE_CUMULATIVE:
                presenter.getContiTable(quotaSampleId, selectedNavName, frequency, true);
                break;
            case REQUEST_SEASON_TABLE:
                presenter.getSeasonTable(quotaSampleId, selectedNavName, false);
                break;
            case REQUEST_SEASON_TABLE_CUMULATIVE:
                presenter.getSeasonTable(quotaSampleId, selectedNavName, true);
                break;
        }
    }

    /**
     * Ends both indicators because the layout may be showing either one. The null check covers
     * calls that arrive after the views are unbound.
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    /**
     * A pull-down repeats only the current table request, non-cumulative, with the stored quota
     * and frequency; options, frequencies and the quota list are not reloaded.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestCurrentData(false);
    }

    /**
     * Load-more is disabled in initViewsAndEvents, so nothing is requested here.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Second setup step. The first frequency becomes the selection and the frequency filter row is
     * shown; the full list is kept for showFrequencyFilter.
     */
    @Override
    public void getFrequencies(List<String> frequencies) {
        if (!Tools.isEmpty(frequencies)) {
            this.frequencies = frequencies;
            llFrequencyFilter.setVisibility(View.VISIBLE);
            tvFrequencyFilter.setText(frequencies.get(0));
            frequency = frequencies.get(0);
        } else {
            // On an empty list the row is hidden but frequency keeps its previous value, which is
            // null before any frequency has been set, and the chain still goes on to the quota
            // list.
            llFrequencyFilter.setVisibility(View.GONE);
        }
        // The quota list depends on the frequency, so it is requested after each frequency change.
        requestData(REQUEST_QUOTAS_LIST);
    }

    /**
     * First setup step. It reads the "上游" and "下游" arrays into the two filter option lists, adds a
     * "全部" choice at the front of each group and each option list, shows or hides the two filter
     * rows, and then asks for frequencies. A null response stops the chain, and an empty object
     * shows the empty state instead.
     */
    @Override
    public void getOptions(Object response) {
        if (response != null) {
            JSONObject jsonObject;
            try {
                // The presenter hands over an untyped object, so it is serialised with Gson and
                // parsed back as a JSONObject to read keys by name.
                jsonObject = new JSONObject(new Gson().toJson(response));
                if (jsonObject.length() <= 0) {
                    showEmpty();
                    return;
                }
                // has() is checked first, but getJSONArray throws JSONException if the key holds
                // something other than an array; that exception is rethrown unchecked below.
                if (jsonObject.has("上游") && jsonObject.getJSONArray("上游").length() > 0) {
                    llQuotasFilter.setVisibility(View.VISIBLE);
                    // Example: upstream [A with options x, y; B with none] becomes [全部, A with 全部,
                    // x, y; B]. The added group has no option list of its own, so the loop skips
                    // it.
                    quotasFilterOptions = new Gson().fromJson(jsonObject.getJSONArray("上游").toString(), new TypeToken<List<VarietyDataOptionsFilterBean>>() {
                    }.getType());
                    if (!Tools.isEmpty(quotasFilterOptions)) {
                        VarietyDataOptionsFilterBean dataOptionsFilterBean = new VarietyDataOptionsFilterBean();
                        dataOptionsFilterBean.setName("全部");
                        quotasFilterOptions.add(0, dataOptionsFilterBean);
                        for (VarietyDataOptionsFilterBean varietyDataOptionsFilterBean : quotasFilterOptions) {
                            if (!Tools.isEmpty(varietyDataOptionsFilterBean.getOptionList())) {
                                VarietyDataOptionsFilterBean.OptionsBean optionsBean = new VarietyDataOptionsFilterBean.OptionsBean();
                                optionsBean.setSampleId("");
                                optionsBean.setSampleName("全部");
                                varietyDataOptionsFilterBean.getOptionList().add(0, optionsBean);
                            }
                        }
                    }
                } else {
                    llQuotasFilter.setVisibility(View.GONE);
                }
                if (jsonObject.has("下游") && jsonObject.getJSONArray("下游").length() > 0) {
                    llBasePropFilter.setVisibility(View.VISIBLE);
                    // The downstream list gets the same front entries, but the added option
                    // carries "全部" in its custom field rather than in a sample id and name as
                    // upstream does. The base-property click handler maps a "全部" value back to an
                    // empty string.
                    basePropFilterOptions = new Gson().fromJson(jsonObject.getJSONArray("下游").toString(), new TypeToken<List<VarietyDataOptionsFilterBean>>() {
                    }.getType());

                    if (!Tools.isEmpty(basePropFilterOptions)) {
                        VarietyDataOptionsFilterBean dataOptionsFilterBean = new VarietyDataOptionsFilterBean();
                        dataOptionsFilterBean.setName("全部");
                        basePropFilterOptions.add(0, dataOptionsFilterBean);
                        for (VarietyDataOptionsFilterBean varietyDataOptionsFilterBean : basePropFilterOptions) {
                            if (!Tools.isEmpty(varietyDataOptionsFilterBean.getOptionList())) {
                                VarietyDataOptionsFilterBean.OptionsBean optionsBean = new VarietyDataOptionsFilterBean.OptionsBean();
                                optionsBean.setCustom("全部");
                                varietyDataOptionsFilterBean.getOptionList().add(0, optionsBean);
                            }
                        }
                    }
                } else {
                    llBasePropFilter.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Frequencies are asked for only after both option lists are stored, since the
            // frequencies request sends the current filter values.
            requestData(REQUEST_FREQUENCIES);
        }
    }

    /**
     * Last setup step. The first quota becomes the selection, its alias is shown, and its sample
     * id is what every table request sends.
     */
    @Override
    public void getQuotasList(List<VarietyDataQuotasListModel> list) {
        if (!Tools.isEmpty(list)) {
            quotasList = list;
            llQuotasListFilter.setVisibility(View.VISIBLE);
            tvQuotasListFilter.setText(list.get(0).getQuotaAlias());
            quotaSampleId = list.get(0).getQuotaSampleId();
            // The first table after setup is always the non-cumulative one for the current
            // analysis type.
            requestCurrentData(false);
        } else {
            llQuotasListFilter.setVisibility(View.GONE);
            showEmpty();
        }
    }

    /**
     * Capacity and production responses share one shape: the same response draws the mixed
     * column/line chart and fills the table, which includes the cumulative columns the chart
     * leaves out.
     */
    @Override
    public void getCapTable(Object response) {
        if (response != null) {
            drawMixedChart(response);
            fillTable(response);
        }
    }

    @Override
    public void getProductionTable(Object response) {
        if (response != null) {
            drawMixedChart(response);
            fillTable(response);
        }
    }

    /**
     * Continuous utilisation data is shown as lines only, and its table gains a blank column after
     * the date (see fillContiTable).
     */
    @Override
    public void getCapUtilRateContiTable(Object response) {
        if (response != null) {
            drawLineChart(response);
            fillContiTable(response);
        }
    }

    /**
     * The seasonal chart method also builds its own header and rows, so no separate table call is
     * needed.
     */
    @Override
    public void getCapUtilRateSeasonTable(Object response) {
        if (response != null) {
            drawSeasonChart(response);
        }
    }

    /**
     * Width of each table cell, set to a quarter of the screen width whenever a header is built
     * and passed to the row adapter, so header and row cells match. It is 0 until the first header
     * is built.
     */
    private int itemWidth;
    /**
     * Frequency label that is sent to the presenter and also chooses how drawSeasonChart reads
     * exhDate values; drawSeasonChart only knows "周度", "季度" and "月度".
     */
    private String frequency;
    /**
     * Sample id of the selected quota, set from the quota list or its filter popup; every table
     * request sends it.
     */
    private String quotaSampleId;
    /**
     * Filter pairs start empty, which the requests treat as no filter; reset, tab change and the
     * "全部" base-property choice all return them to empty.
     */
    private String quotaFilterKey = "";
    private String quotaFilterValue = "";
    /**
     * Either "连续性分析" or "季节性分析"; requestCurrentData switches on it, so it must be set before the
     * first table request.
     */
    private String analysisType;
    private String basePropFilterKey = "";
    private String basePropFilterValue = "";

    /**
     * Maps analysisType and the cumulative flag to one of four table codes, for example seasonal
     * with true gives REQUEST_SEASON_TABLE_CUMULATIVE. Any other analysisType sends nothing. Setup
     * and refresh pass false; the analysis-type and quota popups pass true.
     */
    private void requestCurrentData(boolean isCumulative) {
        switch (analysisType) {
            case "连续性分析":
                requestData(isCumulative ? REQUEST_CONTI_TABLE_CUMULATIVE : REQUEST_CONTI_TABLE);
                break;
            case "季节性分析":
                requestData(isCumulative ? REQUEST_SEASON_TABLE_CUMULATIVE : REQUEST_SEASON_TABLE);
                break;
        }
    }


    /**
     * Frequencies from the latest getFrequencies call; the frequency popup lists them with label
     * equal to value.
     */
    private List<String> frequencies;

    /**
     * Wraps each frequency as a dictionary bean, marks the one equal to the current frequency, and
     * opens a single-choice popup under the filter row. Picking one updates the label and
     * frequency and reloads the quota list, which then reloads the table.
     */
    private void showFrequencyFilter() {
        if (Tools.isEmpty(frequencies)) return;
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> listDictDataBeans = new ArrayList<>();
        for (String frequency : frequencies) {
            VarietyDataDetailInteractorsBean.ListDictDataBean dataBean = new VarietyDataDetailInteractorsBean.ListDictDataBean();
            dataBean.setDictLabel(frequency);
            dataBean.setDictValue(frequency);
            listDictDataBeans.add(dataBean);
        }
        for (VarietyDataDetailInteractorsBean.ListDictDataBean listDictDataBean : listDictDataBeans) {
            if (listDictDataBean.getDictValue().equals(frequency)) {
                listDictDataBean.setSelected(true);
                break;
            }
        }
        VarietyDataFilterSinglePopWindow varietyDataChartShowPopWindow =
                new VarietyDataFilterSinglePopWindow(mContext, listDictDataBeans);
        varietyDataChartShowPopWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean selectedBean) {
                tvFrequencyFilter.setText(selectedBean.getDictLabel());
                frequency = selectedBean.getDictValue();
                requestData(REQUEST_QUOTAS_LIST);
            }
        });
        // Anchored below the frequency row at a fixed 124dp width, with no dimmed background.
        new XPopup.Builder(mContext)
                .atView(llFrequencyFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(124.0F))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(varietyDataChartShowPopWindow)
                .show();

    }

    /**
     * Last chart snapshot made for the share dialog; it is replaced on each save.
     */
    private Bitmap chartBitmap = null;

    /**
     * Row and header lists shared by every table builder; each builder clears them before
     * refilling, so only the latest response is shown.
     */
    private List<VarietyDataTableBean> tableBeans = new ArrayList<>();
    private List<VarietyDataTableHeaderBean> headerBeans = new ArrayList<>();

    /**
     * Range slider under the chart. Each draw method resets its hint labels and maximum to the new
     * x-axis and installs a listener that trims the chart to the chosen range.
     */
    @BindView(R.id.dssb_chart)
    DoubleSlideSeekBarNew dssbChart;
    @BindView(R.id.tv_price_dot)
    ImageView tvPriceDot;
    @BindView(R.id.tv_price_title)
    FontTextView tvPriceTitle;

    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.ll_price_interactors)
    LinearLayout llPriceInteractors;
    @BindView(R.id.csl_interactors)
    ConstraintLayout cslInteractors;
    @BindView(R.id.ll_interactors)
    LinearLayout llInteractors;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.message_info)
    FontTextView messageInfo;
    @BindView(R.id.expend_line)
    ImageView expendLine;
    @BindView(R.id.expend)
    FontTextView expend;
    @BindView(R.id.savechat_line)
    ImageView savechatLine;
    @BindView(R.id.tv_savechat)
    FontTextView tvSavechat;


    private List<VarietyDataDetailInteractorsBean.ListDictDataBean> interactorsList;
    private List<VarietyDataQuotasListModel> quotasList;


    /**
     * Passed to connectNulls in every draw method, so a new chart keeps the break-point choice
     * made earlier on the toggle.
     */
    private boolean curveBreakpoints = true;
    private List<VarietyDataOptionsFilterBean> quotasFilterOptions;
    private List<VarietyDataOptionsFilterBean> basePropFilterOptions;

    @BindView(R.id.ll_frequency_filter)
    LinearLayout llFrequencyFilter;
    @BindView(R.id.tv_frequency_filter)
    FontTextView tvFrequencyFilter;
    @BindView(R.id.tv_quotas_list_filter)
    FontTextView tvQuotasListFilter;
    @BindView(R.id.ll_quotas_list_filter)
    LinearLayout llQuotasListFilter;
    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    @BindView(R.id.tv_quotas_filter)
    FontTextView tvQuotasFilter;
    @BindView(R.id.ll_quotas_filter)
    LinearLayout llQuotasFilter;
    @BindView(R.id.tv_base_prop_filter)
    FontTextView tvBasePropFilter;
    @BindView(R.id.ll_base_prop_filter)
    LinearLayout llBasePropFilter;
    @BindView(R.id.tv_anal_form_filter)
    FontTextView tvAnalFormFilter;
    @BindView(R.id.ll_anal_form_filter)
    LinearLayout llAnalFormFilter;


    /**
     * Offers the two fixed analysis types and marks the current one. Picking one updates the label
     * and requests the cumulative table for that type; the quota list and filters are kept.
     */
    private void showAnalysisTypeFilter() {
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> listDictDataBeans = new ArrayList<>();
        VarietyDataDetailInteractorsBean.ListDictDataBean listDictDataBean1 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        listDictDataBean1.setDictLabel("连续性分析");
        listDictDataBean1.setDictValue("连续性分析");
        listDictDataBeans.add(listDictDataBean1);
        VarietyDataDetailInteractorsBean.ListDictDataBean listDictDataBean2 = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        listDictDataBean2.setDictLabel("季节性分析");
        listDictDataBean2.setDictValue("季节性分析");
        listDictDataBeans.add(listDictDataBean2);
        for (VarietyDataDetailInteractorsBean.ListDictDataBean dataBean : listDictDataBeans) {
            if (dataBean.getDictValue().equals(analysisType)) {
                dataBean.setSelected(true);
                break;
            }
        }
        VarietyDataFilterSinglePopWindow varietyDataChartShowPopWindow =
                new VarietyDataFilterSinglePopWindow(mContext, listDictDataBeans);
        varietyDataChartShowPopWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean selectedBean) {
                tvAnalFormFilter.setText(selectedBean.getDictLabel());
                analysisType = selectedBean.getDictValue();
                requestCurrentData(true);
            }
        });
        new XPopup.Builder(mContext)
                .atView(llAnalFormFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(124.0F))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(varietyDataChartShowPopWindow)
                .show();

    }

    /**
     * Lists quotas by alias, with the sample id as value, and marks the current one. Returns at
     * once before getQuotasList has stored a list.
     */
    private void showQuotasListFilter() {
        if (Tools.isEmpty(quotasList)) return;
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> listDictDataBeans = new ArrayList<>();
        for (VarietyDataQuotasListModel quotasListModel : quotasList) {
            VarietyDataDetailInteractorsBean.ListDictDataBean dataBean = new VarietyDataDetailInteractorsBean.ListDictDataBean();
            dataBean.setDictLabel(quotasListModel.getQuotaAlias());
            dataBean.setDictValue(quotasListModel.getQuotaSampleId());
            listDictDataBeans.add(dataBean);
        }
        for (VarietyDataDetailInteractorsBean.ListDictDataBean listDictDataBean : listDictDataBeans) {
            if (listDictDataBean.getDictValue().equals(quotaSampleId)) {
                listDictDataBean.setSelected(true);
                break;
            }
        }
        VarietyDataFilterSinglePopWindow varietyDataChartShowPopWindow =
                new VarietyDataFilterSinglePopWindow(mContext, listDictDataBeans);
        varietyDataChartShowPopWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean selectedBean) {
                tvQuotasListFilter.setText(selectedBean.getDictLabel());
                quotaSampleId = selectedBean.getDictValue();
                // Switching quota requests the cumulative variant of the current analysis type.
                requestCurrentData(true);
            }
        });
        new XPopup.Builder(mContext)
                .atView(llQuotasListFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(200.0F))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(varietyDataChartShowPopWindow)
                .show();
    }

    /**
     * Options of the chart last drawn. The break-point toggle and the slider listeners change it
     * in place and redraw, so their edits apply to whichever chart is on screen.
     */
    private AAOptions chartOptions;

    /**
     * Builds one series per header entry except those whose label contains "累计值". Each data row
     * adds its date to the x-axis and one value per series, null where the row lacks that key.
     * Labels containing "增长率" become lines on the right-hand axis; the rest become columns on the
     * left. Then it draws and wires the slider to trim all series to the same index range.
     */
    private void drawMixedChart(Object tableJson) {
        if (tableJson != null) {
            JSONObject originsJson;
            try {
                originsJson = new JSONObject(new Gson().toJson(tableJson));
                if (originsJson.length() <= 0) {
                    return;
                }
                //图表系列
                List<AASeriesElement> seriesList = new ArrayList<>();
                //X轴数据
                List<String> xAxis = new ArrayList<>();
                //表头信息（不含累计值）
                List<JSONObject> headerJsonList = new ArrayList<>();
                // getJSONArray throws if "header" is absent or not an array, and the JSONException
                // is rethrown as a RuntimeException at the end.
                JSONArray headerArray = originsJson.getJSONArray("header");
                for (int i = 0; i < headerArray.length(); i++) {
                    if (!headerArray.getJSONObject(i).getString("dictLabel").contains("累计值")) {
                        headerJsonList.add(headerArray.getJSONObject(i));
                    }
                }
                //对应表头的数据
                String unitName = "";
                // Series values keyed by their header object. A HashMap does not keep insertion
                // order, so the series order comes from this map's iteration rather than from the
                // header; the slider listener walks the same map, so its i-th entry still matches
                // the i-th element of seriesList.
                Map<JSONObject, List<Double>> dataMap = new HashMap<>();
                Iterator<String> stringIterator = originsJson.keys();
                String bigKey;
                // Keys other than "data" are skipped, so the rows are read wherever "data" falls
                // in the key order of the response.
                while (stringIterator.hasNext()) {
                    bigKey = stringIterator.next();
                    if ("data".equals(bigKey)) {//data
                        JSONArray valuesArray = originsJson.getJSONArray(bigKey);
                        for (int i = 0; i < valuesArray.length(); i++) {
                            JSONObject jsonObject = valuesArray.getJSONObject(i);
                            // Only the part before the first space is kept, so "yyyy-MM-dd
                            // HH:mm:ss" becomes "yyyy-MM-dd". A row without a date adds no
                            // category but still adds one value to every series.
                            if (jsonObject.has("dataDate") && !StringUtils.isEmpty(jsonObject.getString("dataDate"))) {
                                xAxis.add(jsonObject.getString("dataDate").split(" ")[0]);
                            }
                            // A missing key adds null rather than skipping, so all series stay the
                            // same length and null points follow the break-point setting.
                            for (JSONObject varietyDataHeaderBean : headerJsonList) {
                                List<Double> doubleList = dataMap.get(varietyDataHeaderBean);
                                if (doubleList == null) {
                                    doubleList = new ArrayList<>();
                                }
                                // getDouble throws if the value cannot be read as a number; that
                                // aborts the whole draw through the rethrow below.
                                if (jsonObject.has(varietyDataHeaderBean.getString("dictValue"))) {
                                    doubleList.add(jsonObject.getDouble(varietyDataHeaderBean.getString("dictValue")));
                                    dataMap.put(varietyDataHeaderBean, doubleList);
                                } else {
                                    doubleList.add(null);
                                    dataMap.put(varietyDataHeaderBean, doubleList);
                                }
                            }
                            // The unit comes from the first row that has one; the tooltip shows it
                            // after every non-growth value.
                            if (StringUtils.isEmpty(unitName) && jsonObject.has("unitName")) {
                                unitName = jsonObject.getString("unitName");
                            }
                        }
                    } else {
                        continue;
                    }
                }
                for (Map.Entry<JSONObject, List<Double>> entry : dataMap.entrySet()) {

                    List<Double> values = entry.getValue();
                    String label = entry.getKey().getString("dictLabel");
                    //增长率画成折线并使用右侧Y轴，其余为柱状
                    String type = "column";
                    // Growth rates use axis index 1, the opposite axis declared second below, and
                    // zIndex 1 so their lines are drawn over the columns.
                    if (label.contains("增长率")) {
                        type = "line";
                    }
                    // Only the text before the first '-' becomes the series name, so a label "A-B"
                    // shows as "A"; a label with no '-' is used whole.
                    String name = label.split("-")[0];
                    seriesList.add(
                            new AASeriesElement()
                                    .type(type)
                                    .name(name)
                                    .lineWidth(1f)
                                    .yAxis(label.contains("增长率") ? 1 : 0)
                                    .zIndex(label.contains("增长率") ? 1 : 0)
                                    .marker(
                                            new AAMarker()
                                                    .radius(0f)
                                                    .symbol("circle")
                            )
                                    .data(values.toArray(new Double[values.size()]))
                    );
                }
                AAXAxis xAxisChart = new AAXAxis()
                        .visible(true)
                        .labels(new AALabels().padding(1f).rotation(-30).style(new AAStyle().fontSize(6f)))
                        .categories(xAxis.toArray(new String[xAxis.size()]));
                AAYAxis yAxisLeftC = new AAYAxis().title(new AATitle().text(""))
                        .labels(new AALabels().x(-5f)
                                .style(new AAStyle().fontSize(9f)))
                        .visible(true)
                        .lineWidth(1f);
                // The right-hand axis exists for the growth-rate lines; opposite(true) places it
                // on the right, and its order in the axis array is what yAxis(1) refers to.
                AAYAxis yAxisRightC = new AAYAxis().title(new AATitle().text(""))
                        .visible(true)
                        .lineWidth(1f)
                        .labels(new AALabels()
                                .style(new AAStyle().fontSize(9f))
                                .x(5f)
                                .enabled(true)
                        )
                        .opposite(true);
                // The shared tooltip starts with the x category in grey and then lists one line
                // per point: a dot in the series colour, the name up to any "<br/>", the value,
                // and '%' for names containing "增长率" or else the unit. The unit is inserted
                // through toJsTextLiteral so that it is a quoted, HTML-escaped JavaScript string.
                AATooltip tooltip = new AATooltip()
                        .enabled(true)
                        .shared(true)
                        .useHTML(true)
                        .formatter("function() {\n" +
                                "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                "        let length = this.points.length;\n" +
                                "        for (let i = 0; i < length; i++) {\n" +
                                "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                "            let spanStyleEndStr = '</span><br/>';\n" +
                                "            let thisPoint = this.points[i];\n" +
                                "            let yValue = thisPoint.y;\n" +
                                "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>\u25cf</span> ';\n" +
                                "            let array = thisPoint.series.name.split('<br/>');\n" +
                                "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + (array[0].includes('增长率') ? '%' : "
                                + toJsTextLiteral(unitName) + ") + '<br/>';\n" +
                                "         }\n" +
                                "        return wholeContentStr;\n" +
                                "    }");
                // Zooming is allowed on both axes, the legend sits centred at the bottom, and the
                // two axes are passed in left-then-right order to match the series' yAxis indexes.
                chartOptions = new AAChartModel()
                        .zoomType("xy")
                        .aa_toAAOptions()
                        .title(new AATitle()
                                .text(""))
                        .legend(new AALegend()
                                .enabled(true)
                                .align("center")
                                .verticalAlign("bottom")
                                .layout("horizontal")
                                .itemStyle(new AAItemStyle().fontSize(8f))
                        )
                        .xAxis(xAxisChart)
                        .yAxisArray(new AAYAxis[]{
                                yAxisLeftC, yAxisRightC
                        })
                        .tooltip(tooltip)
                        .plotOptions(new AAPlotOptions()
                                .series(new AASeries()
                                        .connectNulls(curveBreakpoints)
                                        .animation(new AAAnimation()
                                                .duration(0)
                                                .easing("easeInCirc")))
                                .column(new AAColumn()
                                        .grouping(true)
                                        .borderWidth(0.5f)
                                        .borderRadius(0f)))
                        .colors(VarietyDataDetailActivity.CURVE_COLORS)
                        .series(seriesList.toArray(new AASeriesElement[seriesList.size()]));
                // The slider's hints and maximum are reset to this chart's categories, so its
                // range indexes refer to xAxis.
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                dssbChart.setHintData(xAxis);  //滑动条提示数据初始化
                dssbChart.setBigValue(xAxis.size());
                // Trims every series and the x-axis to the slider's [min, max) index range and
                // redraws. Example: with 10 categories and a range of 2 to 5, categories 2, 3 and
                // 4 and the matching values of each series remain. The range is ignored when max
                // exceeds the category count, the axis is empty or min is negative.
                dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                    @Override
                    public void onRange(float minValue, float maxValue) {
                        if (xAxis.size() < maxValue) return;
                        if (xAxis.isEmpty() || minValue < 0) return;
                        // The float bounds are cut to ints, and subList excludes the upper index.
                        List<String> categories = xAxis.subList((int) minValue, (int) maxValue);
                        // subList is a view of xAxis, so it is copied before being turned into the
                        // category array.
                        List<String> xzb = new ArrayList<>(categories);
                        int i = 0;
                        for (Map.Entry<JSONObject, List<Double>> entry : dataMap.entrySet()) {
                            List<Double> valuesList = entry.getValue().subList((int) minValue, (int) maxValue);
                            Object[] dataArray = new Object[valuesList.size()];
                            for (int v = 0; v < valuesList.size(); v++) {
                                if (valuesList.get(v) == null)
                                    dataArray[v] = null;
                                else {
                                    Double value = valuesList.get(v);
                                    dataArray[v] = value;
                                }
                            }
                            // The series elements are changed in place, so later redraws,
                            // including the break-point toggle, keep showing the trimmed range
                            // until a new response is drawn.
                            seriesList.get(i).data(dataArray);
                            i++;
                        }
                        xAxisChart.categories(xzb.toArray(new String[xzb.size()]));
                        chartOptions.xAxis(xAxisChart).series(seriesList.toArray(new AASeriesElement[seriesList.size()]));
                        chartPrice.aa_drawChartWithChartOptions(chartOptions);
                    }
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 填充表格数据
     */
    public void fillTable(Object tableJson) {
        // Builds the header from all header entries (cumulative ones included) plus a fixed date
        // column, sorts the rows newest first, and turns each row into a date name and one cell
        // per header key. Header and row use the same key order, so column i of every row sits
        // under header i.
        if (tableJson == null) return;
        JSONObject originsJson;
        try {
            originsJson = new JSONObject(new Gson().toJson(tableJson));
            if (originsJson.length() <= 0) {
                return;
            }
            // Keys are kept in a separate list, with "dataDate" first, so that row cells can be
            // looked up in exactly header order.
            JSONArray headerArray = originsJson.getJSONArray("header");
            List<String> headerKeys = new ArrayList<>();
            headerKeys.add("dataDate");
            headerBeans.clear();
            for (int i = 0; i < headerArray.length(); i++) {
                VarietyDataTableHeaderBean varietyDataHeaderBean = new VarietyDataTableHeaderBean();
                varietyDataHeaderBean.setName(headerArray.getJSONObject(i).getString("dictLabel"));
                headerBeans.add(varietyDataHeaderBean);
                headerKeys.add(headerArray.getJSONObject(i).getString("dictValue"));
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter listHeadAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(linearLayoutManager);
            rvHead.setAdapter(listHeadAdapter);
            // The header adapter is recreated for each response, and the cell width it gets is
            // stored in itemWidth for the row adapter.
            listHeadAdapter.setHeaderIndex(itemWidth = ScreenUtils.getScreenWidth() / 4);
            listHeadAdapter.setNewData(headerBeans);
            llLeftHead.setVisibility(View.VISIBLE);
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);
            //填充数据
            JSONArray valuesArray = originsJson.getJSONArray("data");
            ArrayList<JSONObject> valuesList = new ArrayList<>();
            for (int i = 0; i < valuesArray.length(); i++) {
                // optJSONObject is used so that each element is read without a checked exception
                // before sorting.
                valuesList.add(valuesArray.optJSONObject(i));
            }
            //按照日期从大到小排序
            Collections.sort(valuesList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByDate((JSONObject) o1, (JSONObject) o2);
                }

                public int compareByDate(JSONObject s1, JSONObject s2) {
                    try {
                        String time1 = s1.optString("dataDate");
                        String time2 = s2.optString("dataDate");
                        // Comparing time2 against time1 gives descending order. This is string
                        // order, which matches date order only for dates written in one
                        // zero-padded format. A row without dataDate reads as "" and sorts last.
                        return time2.compareTo(time1);
                    } catch (Exception e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
            // The sorted rows are wrapped back into a JSONArray so the loop below can read them by
            // index in the new order.
            valuesArray = new JSONArray(valuesList);
            tableBeans.clear();
            // With no rows the container stays visible but the list is hidden and the adapter is
            // cleared, so no rows from an earlier response remain.
            if (valuesArray.length() == 0) {
                flContent.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                if (listAdapter != null) {
                    listAdapter.setData(null, itemWidth);
                }
                return;
            }
            if (valuesArray.length() > 0) {
                for (int i = 0; i < valuesArray.length(); i++) {
                    JSONObject dayJson = valuesArray.getJSONObject(i);
                    VarietyDataTableBean tableBean = new VarietyDataTableBean();
                    tableBean.rights = new ArrayList<>();
                    for (int v = 0; v < headerKeys.size(); v++) {
                        // Index 0 is the date key and fills the left column; every other key
                        // becomes a cell holding the value's string form and its key. Example:
                        // keys [dataDate, a, b] and a row with a dataDate and a value for a give a
                        // left name and cells for a and b, the b cell blank.
                        if (dayJson.has(headerKeys.get(v))) {
                            if (v == 0) {
                                tableBean.leftName = dayJson.getString(headerKeys.get(v)).split(" ")[0];
                            } else {
                                tableBean.rights.add(new VarietyDataTableBean.ItemBean(dayJson.getString(headerKeys.get(v)), headerKeys.get(v)));
                            }
                        } else if (v != 0) {
                            // A missing key still adds a blank cell, so every row keeps the
                            // header's column count. A missing dataDate leaves the left name
                            // empty.
                            tableBean.rights.add(new VarietyDataTableBean.ItemBean("", headerKeys.get(v)));
                        }
                    }
                    tableBeans.add(tableBean);
                }
                if (!Tools.isEmpty(tableBeans)) {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);
                    listAdapter.setData(tableBeans, itemWidth);
                    // Posted so the scroll reset runs after the new rows are laid out. The null
                    // checks cover the case where the views are gone by the time it runs.
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mhsScrollview != null && rvContent != null) {
                                mhsScrollview.smoothScrollTo(0, 0);
                                rvContent.scrollToPosition(0);
                            }
                        }
                    });
                } else {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                    listAdapter.setData(null, itemWidth);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Same parsing as drawMixedChart, but every header entry, cumulative ones included, becomes a
     * line on one left axis, and the tooltip always appends the unit.
     */
    private void drawLineChart(Object tableJson) {
        if (tableJson != null) {
            JSONObject originsJson;
            try {
                originsJson = new JSONObject(new Gson().toJson(tableJson));
                if (originsJson.length() <= 0) {
                    return;
                }
                //图表系列
                List<AASeriesElement> seriesList = new ArrayList<>();
                //X轴数据
                List<String> xAxis = new ArrayList<>();
                //表头信息
                List<JSONObject> headerJsonList = new ArrayList<>();
                JSONArray headerArray = originsJson.getJSONArray("header");
                // Unlike the mixed chart, no header entry is filtered out here.
                for (int i = 0; i < headerArray.length(); i++) {
                    headerJsonList.add(headerArray.getJSONObject(i));
                }
                //对应表头的数据
                String unitName = "";
                Map<JSONObject, List<Double>> dataMap = new HashMap<>();
                // As in drawMixedChart, keys other than "data" are skipped, so the rows are read
                // wherever "data" falls in the key order.
                Iterator<String> stringIterator = originsJson.keys();
                String bigKey;
                while (stringIterator.hasNext()) {
                    bigKey = stringIterator.next();
                    if ("data".equals(bigKey)) {//data
                        JSONArray valuesArray = originsJson.getJSONArray(bigKey);
                        for (int i = 0; i < valuesArray.length(); i++) {
                            JSONObject jsonObject = valuesArray.getJSONObject(i);
                            if (jsonObject.has("dataDate") && !StringUtils.isEmpty(jsonObject.getString("dataDate"))) {
                                xAxis.add(jsonObject.getString("dataDate").split(" ")[0]);
                            }
                            for (JSONObject varietyDataHeaderBean : headerJsonList) {
                                List<Double> doubleList = dataMap.get(varietyDataHeaderBean);
                                if (doubleList == null) {
                                    doubleList = new ArrayList<>();
                                }
                                if (jsonObject.has(varietyDataHeaderBean.getString("dictValue"))) {
                                    doubleList.add(jsonObject.getDouble(varietyDataHeaderBean.getString("dictValue")));
                                    dataMap.put(varietyDataHeaderBean, doubleList);
                                } else {
                                    doubleList.add(null);
                                    dataMap.put(varietyDataHeaderBean, doubleList);
                                }
                            }
                            if (StringUtils.isEmpty(unitName) && jsonObject.has("unitName")) {
                                unitName = jsonObject.getString("unitName");
                            }
                        }
                    } else {
                        continue;
                    }
                }
                for (Map.Entry<JSONObject, List<Double>> entry : dataMap.entrySet()) {

                    List<Double> values = entry.getValue();
                    String name = entry.getKey().getString("dictLabel");
                    // Every series is a line on axis 0, so only a single y axis is configured
                    // below.
                    String type = "line";
                    name = name.split("-")[0];
                    seriesList.add(
                            new AASeriesElement()
                                    .type(type)
                                    .name(name)
                                    .lineWidth(1f)
                                    .yAxis(0)
                                    .marker(
                                            new AAMarker()
                                                    .radius(0f)
                                                    .symbol("circle")
                                    )
                                    .data(values.toArray(new Double[values.size()]))
                    );
                }
                AAXAxis xAxisChart = new AAXAxis()
                        .visible(true)
                        .labels(new AALabels().padding(1f).rotation(-30).style(new AAStyle().fontSize(6f)))
                        .categories(xAxis.toArray(new String[xAxis.size()]));
                AAYAxis yAxisLeftC = new AAYAxis().title(new AATitle().text(""))
                        .labels(new AALabels().x(-5f)
                                .style(new AAStyle().fontSize(9f)))
                        .visible(true)
                        .lineWidth(1f);
                // The same tooltip layout as the mixed chart, except that the unit is appended to
                // every value without a percentage case.
                AATooltip tooltip = new AATooltip()
                        .enabled(true)
                        .shared(true)
                        .useHTML(true)
                        .formatter("function() {\n" +
                                "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                "        let length = this.points.length;\n" +
                                "        for (let i = 0; i < length; i++) {\n" +
                                "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                "            let spanStyleEndStr = '</span><br/>';\n" +
                                "            let thisPoint = this.points[i];\n" +
                                "            let yValue = thisPoint.y;\n" +
                                "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>\u25cf</span> ';\n" +
                                "            let array = thisPoint.series.name.split('<br/>');\n" +
                                "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + "
                                + toJsTextLiteral(unitName) + " + '<br/>';\n" +
                                "         }\n" +
                                "        return wholeContentStr;\n" +
                                "    }");
                chartOptions = new AAChartModel()
                        .zoomType("xy")
                        .aa_toAAOptions()
                        .title(new AATitle()
                                .text(""))
                        .legend(new AALegend()
                                .enabled(true)
                                .align("center")
                                .verticalAlign("bottom")
                                .layout("horizontal")
                                .itemStyle(new AAItemStyle().fontSize(8f))
                        )
                        .xAxis(xAxisChart)
                        .yAxis(yAxisLeftC)
                        .tooltip(tooltip)
                        .plotOptions(new AAPlotOptions()
                                .series(new AASeries()
                                        .connectNulls(curveBreakpoints)
                                        .animation(new AAAnimation()
                                                .duration(0)
                                                .easing("easeInCirc")))
                                .column(new AAColumn()
                                        .grouping(true)
                                        .borderWidth(0.5f)
                                        .borderRadius(0f)))
                        .colors(VarietyDataDetailActivity.CURVE_COLORS)
                        .series(seriesList.toArray(new AASeriesElement[seriesList.size()]));
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                dssbChart.setHintData(xAxis);  //滑动条提示数据初始化
                dssbChart.setBigValue(xAxis.size());
                // Same [min, max) trimming as in drawMixedChart, indexing seriesList by the
                // iteration order of this chart's own dataMap.
                dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                    @Override
                    public void onRange(float minValue, float maxValue) {
                        if (xAxis.size() < maxValue) return;
                        if (xAxis.isEmpty() || minValue < 0) return;
                        List<String> categories = xAxis.subList((int) minValue, (int) maxValue);
                        List<String> xzb = new ArrayList<>(categories);
                        int i = 0;
                        for (Map.Entry<JSONObject, List<Double>> entry : dataMap.entrySet()) {
                            List<Double> valuesList = entry.getValue().subList((int) minValue, (int) maxValue);
                            Object[] dataArray = new Object[valuesList.size()];
                            for (int v = 0; v < valuesList.size(); v++) {
                                if (valuesList.get(v) == null)
                                    dataArray[v] = null;
                                else {
                                    Double value = valuesList.get(v);
                                    dataArray[v] = value;
                                }
                            }
                            seriesList.get(i).data(dataArray);
                            i++;
                        }
                        xAxisChart.categories(xzb.toArray(new String[xzb.size()]));
                        chartOptions.xAxis(xAxisChart).series(seriesList.toArray(new AASeriesElement[seriesList.size()]));
                        chartPrice.aa_drawChartWithChartOptions(chartOptions);
                    }
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * 填充表格数据
     */
    public void fillContiTable(Object tableJson) {
        // Same as fillTable, but an empty header bean and an empty key are inserted right after
        // the date. Each row therefore gets a blank cell in column 1 under a blank heading, unless
        // the row itself has an empty-named key.
        if (tableJson == null) return;
        JSONObject originsJson;
        try {
            originsJson = new JSONObject(new Gson().toJson(tableJson));
            if (originsJson.length() <= 0) {
                return;
            }
            JSONArray headerArray = originsJson.getJSONArray("header");
            List<String> headerKeys = new ArrayList<>();
            headerKeys.add("dataDate");
            // The empty key keeps headerKeys one longer than the header list, so that row cells
            // stay aligned with headerBeans, which gains the blank bean below.
            headerKeys.add("");
            headerBeans.clear();
            headerBeans.add(new VarietyDataTableHeaderBean());
            for (int i = 0; i < headerArray.length(); i++) {
                VarietyDataTableHeaderBean varietyDataHeaderBean = new VarietyDataTableHeaderBean();
                varietyDataHeaderBean.setName(headerArray.getJSONObject(i).getString("dictLabel"));
                headerBeans.add(varietyDataHeaderBean);
                headerKeys.add(headerArray.getJSONObject(i).getString("dictValue"));
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter listHeadAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(linearLayoutManager);
            rvHead.setAdapter(listHeadAdapter);
            listHeadAdapter.setHeaderIndex(itemWidth = ScreenUtils.getScreenWidth() / 4);
            listHeadAdapter.setNewData(headerBeans);
            llLeftHead.setVisibility(View.VISIBLE);
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);
            //填充数据
            JSONArray valuesArray = originsJson.getJSONArray("data");
            ArrayList<JSONObject> valuesList = new ArrayList<>();
            for (int i = 0; i < valuesArray.length(); i++) {
                valuesList.add(valuesArray.optJSONObject(i));
            }
            //按照日期从大到小排序
            Collections.sort(valuesList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByDate((JSONObject) o1, (JSONObject) o2);
                }

                public int compareByDate(JSONObject s1, JSONObject s2) {
                    try {
                        String time1 = s1.optString("dataDate");
                        String time2 = s2.optString("dataDate");
                        return time2.compareTo(time1);
                    } catch (Exception e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
            valuesArray = new JSONArray(valuesList);
            tableBeans.clear();
            if (valuesArray.length() == 0) {
                flContent.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                if (listAdapter != null) {
                    listAdapter.setData(null, itemWidth);
                }
                return;
            }
            if (valuesArray.length() > 0) {
                for (int i = 0; i < valuesArray.length(); i++) {
                    JSONObject dayJson = valuesArray.getJSONObject(i);
                    VarietyDataTableBean tableBean = new VarietyDataTableBean();
                    tableBean.rights = new ArrayList<>();
                    for (int v = 0; v < headerKeys.size(); v++) {
                        if (dayJson.has(headerKeys.get(v))) {
                            if (v == 0) {
                                tableBean.leftName = dayJson.getString(headerKeys.get(v)).split(" ")[0];
                            } else {
                                tableBean.rights.add(new VarietyDataTableBean.ItemBean(dayJson.getString(headerKeys.get(v)), headerKeys.get(v)));
                            }
                        } else if (v != 0) {
                            // Missing keys, including the inserted empty one, still add a blank
                            // cell so that the cell count per row equals the header count.
                            tableBean.rights.add(new VarietyDataTableBean.ItemBean("", headerKeys.get(v)));
                        }
                    }
                    tableBeans.add(tableBean);
                }
                if (!Tools.isEmpty(tableBeans)) {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);
                    listAdapter.setData(tableBeans, itemWidth);
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mhsScrollview != null && rvContent != null) {
                                mhsScrollview.smoothScrollTo(0, 0);
                                rvContent.scrollToPosition(0);
                            }
                        }
                    });
                } else {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                    listAdapter.setData(null, itemWidth);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Reads data[0] as an object whose keys each name one season series holding points with an
     * exhDate. It collects distinct x categories for the current frequency, sorts them, and builds
     * one null-padded line per key, ordered by key. It draws these lines, wires the slider, and
     * then fills the table from the same values, reversed.
     */
    private void drawSeasonChart(Object tableJson) {
        if (tableJson != null) {
            JSONObject originsJson;
            try {
                originsJson = new JSONObject(new Gson().toJson(tableJson));
                if (originsJson.length() <= 0) {
                    return;
                }
                List<String> xAxis = new ArrayList<>();
                List<List<Double>> lineList = new ArrayList<>();

                //图表系列
                List<AASeriesElement> seriesList = new ArrayList<>();
                //X轴数据信息

                JSONArray dataArray = originsJson.getJSONArray("data");
                // Only the first element of "data" is read; an empty array makes getJSONObject
                // throw, and the draw is aborted through the rethrow below.
                JSONObject jsonObject = dataArray.getJSONObject(0);

                Iterator<String> stringIterator = jsonObject.keys();
                String bigKey;
                while (stringIterator.hasNext()) {
                    bigKey = stringIterator.next();
                    // Every key of that object must hold an array of points, or getJSONArray
                    // throws.
                    JSONArray lengedCollectionArray = jsonObject.getJSONArray(bigKey);
                    //获取X轴数据
                    for (int i = 0; i < lengedCollectionArray.length(); i++) {
                        JSONObject lengedJsonObject = lengedCollectionArray.getJSONObject(i);
                        if (lengedJsonObject.has("exhDate")) {
                            String value = lengedJsonObject.getString("exhDate");
                            // Category text depends on frequency: weekly and quarterly use exhDate
                            // as it is, and monthly uses its second '-' part. Any other frequency
                            // adds no category, and a null frequency makes this String switch
                            // throw.
                            switch (frequency) {
                                case "周度":
                                    if (!xAxis.contains(value)) {
                                        xAxis.add(value);
                                    }
                                    break;
                                case "季度":
                                    if (!xAxis.contains(value)) {
                                        xAxis.add(value);
                                    }
                                    break;
                                case "月度":
                                    // Example: "yyyy-MM-dd" becomes "MM". Months from different
                                    // series keys fall into the same category, which is what lets
                                    // the seasons overlay each other on one axis.
                                    value = value.split("-")[1];
                                    if (!xAxis.contains(value)) {
                                        xAxis.add(value);
                                    }
                                    break;
                            }
                        }
                    }
                }
                // Weekly labels are ordered by their digits, so "W10" follows "W9", where plain
                // string order would put it first; the other frequencies use natural string order.
                if ("周度".equals(frequency)) {
                    Collections.sort(xAxis, (o1, o2) -> compareByDigits(o1, o2));
                } else {
                    Collections.sort(xAxis);
                }
                // A TreeMap orders the series by key string, so the legend, the line list and the
                // table columns all follow ascending key order whatever order the response uses.
                Map<String, List<VarietyDataPriceCompareModel>> responseListMap = new TreeMap<>();
                Iterator<String> stringIterator2 = jsonObject.keys();
                String bigKey2;
                while (stringIterator2.hasNext()) {
                    List<VarietyDataPriceCompareModel> responseList = new ArrayList<>();
                    bigKey2 = stringIterator2.next();    //季节不同的key
                    JSONArray dataCollectionArray = jsonObject.getJSONArray(bigKey2);
                    List<VarietyDataPriceCompareModel> dataList = new Gson().fromJson(
                            dataCollectionArray.toString(), new TypeToken<List<VarietyDataPriceCompareModel>>() {
                            }.getType()
                    );   //接口返回数据
                    // For every category, a placeholder holding only the category is added unless
                    // a data point matches it, and the first match found replaces it. Each series
                    // thus has exactly one entry per category, and categories a series lacks
                    // become null points.
                    for (String top : xAxis) {
                        VarietyDataPriceCompareModel contentModel = new VarietyDataPriceCompareModel();
                        switch (frequency) {
                            case "周度":
                            case "季度":
                            case "月度":
                                contentModel.setExhDate(top);//图表上的实际数据
                                break;
                        }
                        for (VarietyDataPriceCompareModel dataModel : dataList) {
                            boolean isEnd = false;
                            switch (frequency) {
                                case "周度":
                                    if (top.equals(dataModel.getExhDate())) {
                                        isEnd = true;
                                    }
                                    break;
                                case "月度":
                                    // Monthly points are matched on their month part, the same way
                                    // the categories were built, so a point dated "yyyy-MM-dd"
                                    // lands in category "MM".
                                    if (top.equals(dataModel.getExhDate().split("-")[1])) {
                                        isEnd = true;
                                    }
                                    break;
                                case "季度":
                                    if (top.equals(dataModel.getExhDate())) {
                                        isEnd = true;
                                    }
                                    break;
                            }
                            if (isEnd) {
                                contentModel = dataModel;
                                break;
                            }

                        }
                        responseList.add(contentModel);
                    }
                    responseListMap.put(bigKey2, responseList);
                }
                //填充数据
                String unitName = "";
                // A point becomes null when its main price is null, which includes every
                // placeholder; the unit is taken from the first point that has both a price and a
                // non-empty unit.
                for (Map.Entry<String, List<VarietyDataPriceCompareModel>> entry : responseListMap.entrySet()) {
                    List<Double> linePoint = new ArrayList<>();
                    for (VarietyDataPriceCompareModel dataModel : entry.getValue()) {
                        boolean lineMark = false;
                        if (dataModel.getMainPrice() != null) {
                            lineMark = true;
                        }
                        if (lineMark) {
                            linePoint.add(dataModel.getMainPrice());
                            if (StringUtils.isEmpty(unitName) && !StringUtils.isEmpty(dataModel.getDataUnit())) {
                                unitName = dataModel.getDataUnit();
                            }
                        } else {
                            linePoint.add(null);
                        }
                    }
                    // lineList keeps the raw values in the same order as seriesList, so the slider
                    // can trim series i from lineList i, and the table can read them.
                    lineList.add(linePoint);
                    seriesList.add(
                            new AASeriesElement()
                                    .type("line")
                                    .name(entry.getKey())
                                    .lineWidth(1f)
                                    .marker(
                                            new AAMarker()
                                                    .radius(0f)
                                                    .symbol("circle")
                                    )
                                    .yAxis(0)
                                    .data(linePoint.toArray(new Double[linePoint.size()])));
                }
                AAXAxis xAxisChart = new AAXAxis()
                        .visible(true)
                        .labels(new AALabels().padding(1f).rotation(-30).style(new AAStyle().fontSize(6f)))
                        .categories(xAxis.toArray(new String[xAxis.size()]));
                AAYAxis yAxisLeftC = new AAYAxis().title(new AATitle().text(""))
                        .labels(new AALabels().x(-5f)
                                .style(new AAStyle().fontSize(9f)))
                        .visible(true)
                        .lineWidth(1f);
                // Same tooltip as the line chart: one line per season with its value followed by
                // the unit.
                AATooltip tooltip = new AATooltip()
                        .enabled(true)
                        .shared(true)
                        .useHTML(true)
                        .formatter("function() {\n" +
                                "        let wholeContentStr = '<span style=\\\"' + 'color:#999999; font-size:9px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                "        let length = this.points.length;\n" +
                                "        for (let i = 0; i < length; i++) {\n" +
                                "            let spanStyleStartStr1 = '<span style=\\\"' + 'font-weight:bold; color:#D23023; font-size:12px\\\"' +  '>';\n" +
                                "            let spanStyleStartStr2 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                                "            let spanStyleEndStr = '</span><br/>';\n" +
                                "            let thisPoint = this.points[i];\n" +
                                "            let yValue = thisPoint.y;\n" +
                                "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>\u25cf</span> ';\n" +
                                "            let array = thisPoint.series.name.split('<br/>');\n" +
                                "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + "
                                + toJsTextLiteral(unitName) + "+ '<br/>';\n" +
                                "         }\n" +
                                "        return wholeContentStr;\n" +
                                "    }");
                chartOptions = new AAChartModel()
                        .zoomType("xy")
                        .aa_toAAOptions()
                        .title(new AATitle()
                                .text(""))
                        .legend(new AALegend()
                                .enabled(true)
                                .align("center")
                                .verticalAlign("bottom")
                                .layout("horizontal")
                                .itemStyle(new AAItemStyle().fontSize(8f))
                        )
                        .xAxis(xAxisChart)
                        .yAxis(yAxisLeftC)
                        .tooltip(tooltip)
                        .plotOptions(new AAPlotOptions()
                                .series(new AASeries()
                                        .connectNulls(curveBreakpoints)
                                        .animation(new AAAnimation()
                                                .duration(0)
                                                .easing("easeInCirc")))
                                .column(new AAColumn()
                                        .grouping(true)
                                        .borderWidth(0.5f)
                                        .borderRadius(0f)))
                        .colors(VarietyDataDetailActivity.CURVE_COLORS)
                        .series(seriesList.toArray(new AASeriesElement[seriesList.size()]));
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                dssbChart.setHintData(xAxis);  //滑动条提示数据初始化
                dssbChart.setBigValue(xAxis.size());
                // Trims each season line to the [min, max) category range by index, relying on
                // lineList and seriesList being parallel. It rebuilds the data from the full
                // lineList each time, so ranges do not accumulate.
                dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                    @Override
                    public void onRange(float minValue, float maxValue) {
                        if (xAxis.size() < maxValue) return;
                        if (xAxis.isEmpty() || minValue < 0) return;
                        List<String> categories = xAxis.subList((int) minValue, (int) maxValue);
                        List<String> xzb = new ArrayList<>(categories);
                        for (int i = 0; i < lineList.size(); i++) {
                            List<Double> valuesList = lineList.get(i).subList((int) minValue, (int) maxValue);
                            Object[] dataArray = new Object[valuesList.size()];
                            for (int v = 0; v < valuesList.size(); v++) {
                                if (valuesList.get(v) == null)
                                    dataArray[v] = null;
                                else
                                    dataArray[v] = valuesList.get(v);
                            }
                            seriesList.get(i).data(dataArray);
                        }
                        xAxisChart.categories(xzb.toArray(new String[xzb.size()]));
                        chartOptions.xAxis(xAxisChart).series(seriesList.toArray(new AASeriesElement[seriesList.size()]));
                        chartPrice.aa_drawChartWithChartOptions(chartOptions);
                    }
                });
                //表格
                JSONArray headers = originsJson.getJSONArray("header");
                buildHeader(headers);
                List<String> xZb = new ArrayList<>(xAxis);
                List<List<Double>> tValuesList = new ArrayList<>();
                // Categories and every value list are reversed together, which keeps each value in
                // the row of its own category.
                Collections.reverse(xZb);
                for (List<Double> doubles : lineList) {
                    List<Double> reversed = new ArrayList<>(doubles);
                    Collections.reverse(reversed);
                    tValuesList.add(reversed);
                }
                fillTableRows(xZb, tValuesList);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Orders strings by the number formed from all their digits, so "a1b2" counts as 12 and text
     * without digits counts as 0. A digit run too long for an int makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static int compareByDigits(String s1, String s2) {
        String digitsOnly1 = s1.replaceAll("[^0-9]", ""); // 移除所有非数字字符
        int num1 = digitsOnly1.isEmpty() ? 0 : Integer.parseInt(digitsOnly1);

        String digitsOnly2 = s2.replaceAll("[^0-9]", ""); // 移除所有非数字字符
        int num2 = digitsOnly2.isEmpty() ? 0 : Integer.parseInt(digitsOnly2);

        return Integer.compare(num1, num2);
    }

    /**
     * 将纯文本转为可嵌入HTML提示框的JavaScript字符串字面量
     */
    private static String toJsTextLiteral(String text) {
        // Turns plain text into a JavaScript string literal that can be placed straight into the
        // tooltip formatter's HTML. Null becomes an empty literal.
        String value = text == null ? "" : text;
        // '&' is replaced first so that the entities added for the other characters are not
        // escaped a second time.
        String html = value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
        return new Gson().toJson(html);
    }


    /**
     * Builds only the header labels from dictLabel; unlike fillTable it keeps no key list, because
     * seasonal rows are filled by series position. An empty or null array leaves the current
     * header in place.
     */
    private void buildHeader(JSONArray array) {
        if (array == null || array.length() == 0) return;
        try {
            headerBeans.clear();
            for (int i = 0; i < array.length(); i++) {
                VarietyDataTableHeaderBean varietyDataHeaderBean = new VarietyDataTableHeaderBean();
                varietyDataHeaderBean.setName(array.getJSONObject(i).getString("dictLabel"));
                headerBeans.add(varietyDataHeaderBean);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter listHeadAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(linearLayoutManager);
            rvHead.setAdapter(listHeadAdapter);
            // Sets the shared cell width used when fillTableRows hands rows to the adapter, so the
            // header must be built before the rows.
            listHeadAdapter.setHeaderIndex(itemWidth = ScreenUtils.getScreenWidth() / 4);
            listHeadAdapter.setNewData(headerBeans);
            llLeftHead.setVisibility(View.VISIBLE);
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one row per category, with one cell per series taken at the same index. Each series
     * list must be at least as long as the category list, which drawSeasonChart ensures by padding
     * each series to the category count.
     */
    private void fillTableRows(List<String> xAxis, List<List<Double>> valuesList) {
        // With no categories the whole table container is hidden, unlike the other empty cases,
        // which keep it visible and only hide the list.
        if (Tools.isEmpty(xAxis)) {
            flContent.setVisibility(View.GONE);
            return;
        }
        tableBeans.clear();
        if (Tools.isEmpty(valuesList)) {
            flContent.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            if (listAdapter != null) {
                listAdapter.setData(null, itemWidth);
            }
            return;
        }
        // Example: categories [c1, c2] and series [[1.5, null], [2.0, 3.0]] give rows c1 with
        // "1.5" and "2.0", and c2 with "" and "3.0".
        for (int i = 0; i < xAxis.size(); i++) {
            VarietyDataTableBean tableBean = new VarietyDataTableBean();
            tableBean.leftName = xAxis.get(i);
            tableBean.rights = new ArrayList<>();
            for (int v = 0; v < valuesList.size(); v++) {
                List<Double> dataList = valuesList.get(v);
                // String.valueOf on a Double keeps its decimal form, so 3 shows as "3.0". Each
                // cell here carries the category text as its second value, where fillTable uses
                // the header key.
                if (dataList.get(i) != null) {
                    tableBean.rights.add(new VarietyDataTableBean.ItemBean(String.valueOf(dataList.get(i)), xAxis.get(i)));
                } else {
                    tableBean.rights.add(new VarietyDataTableBean.ItemBean("", xAxis.get(i)));
                }
            }
            tableBeans.add(tableBean);
        }
        if (!Tools.isEmpty(tableBeans)) {
            flContent.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.VISIBLE);
            listAdapter.setData(tableBeans, itemWidth);
            // Like the other table builders, the scroll reset is posted so that it runs after the
            // new rows are laid out.
            rvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (mhsScrollview != null && rvContent != null) {
                        mhsScrollview.smoothScrollTo(0, 0);
                        rvContent.scrollToPosition(0);
                    }
                }
            });
        } else {
            flContent.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            listAdapter.setData(null, itemWidth);
        }
    }
}
