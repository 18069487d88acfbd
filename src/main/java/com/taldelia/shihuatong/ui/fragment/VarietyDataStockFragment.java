/*
 * Shows one commodity's stock data as a combined column and line chart plus a horizontally
 * scrolling table, fed by a chain of presenter requests. The chain runs options, then frequencies,
 * then the quota list, then the table. Each view callback that receives a step's data issues the
 * next step through requestData, so tab changes and filter choices re-enter the chain at the step
 * they affect. Filter names and values, the chosen frequency and the chosen quota sample id are
 * fields shared between those steps and sent with later requests. Table data is parsed twice, once
 * into chart series and once into table rows, and header and row scroll views are kept at one
 * horizontal offset by listeners.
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
import com.taldelia.shihuatong.model.VarietyDataQuotasListModel;
import com.taldelia.shihuatong.model.VarietyDataTableBean;
import com.taldelia.shihuatong.model.VarietyDataTableHeaderBean;
import com.taldelia.shihuatong.presenter.VarietyDataStockPresenter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品种数据 - 库存
 */
@CreatePresenter(presenter = VarietyDataStockPresenter.class)
public class VarietyDataStockFragment extends BaseLazyMvpFragment implements OnRefreshLoadMoreListener, VarietyDataSupplyView {
    /**
     * Step codes for requestData. In the normal chain they run 1, 2, 3, then 4 or 5; the last two
     * both fetch the table for quotaSampleId and differ only in the boolean handed to the
     * presenter.
     */
    private static final int REQUEST_OPTIONS = 1, REQUEST_FREQUENCIES = 2, REQUEST_QUOTAS_LIST = 3, REQUEST_CONTI_TABLE = 4, REQUEST_CONTI_TABLE_REFRESH = 5;

    @BindView(R.id.rv_nav_tab)
    RecyclerView rvNavTab;
    @BindView(R.id.dssb_chart)
    DoubleSlideSeekBarNew dssbChart;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.char_ll)
    LinearLayout charLl;
    @BindView(R.id.message_info)
    FontTextView messageInfo;
    @BindView(R.id.ll_interactors)
    LinearLayout llInteractors;
    @BindView(R.id.expend)
    FontTextView expend;
    @BindView(R.id.expend_line)
    ImageView expendLine;
    @BindView(R.id.csl_interactors)
    ConstraintLayout cslInteractors;
    @BindView(R.id.savechat_line)
    ImageView savechatLine;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_price_dot)
    ImageView tvPriceDot;
    @BindView(R.id.tv_price_title)
    FontTextView tvPriceTitle;
    @BindView(R.id.tv_reload)
    FontTextView tvReload;
    @BindView(R.id.ll_left_head)
    RelativeLayout llLeftHead;
    @BindView(R.id.iv_status)
    ImageView ivLeftHead;
    @BindView(R.id.tv_left_head)
    FontTextView tvLeftHead;
    @BindView(R.id.ll_frequency_filter)
    LinearLayout llFrequencyFilter;
    @BindView(R.id.tv_frequency_filter)
    FontTextView tvFrequencyFilter;
    @BindView(R.id.ll_quotas_filter)
    LinearLayout llQuotasFilter;
    @BindView(R.id.tv_quotas_filter)
    FontTextView tvQuotasFilter;
    @BindView(R.id.ll_base_prop_filter)
    LinearLayout llBasePropFilter;
    @BindView(R.id.tv_base_prop_filter)
    FontTextView tvBasePropFilter;
    @BindView(R.id.ll_quotas_list_filter)
    LinearLayout llQuotasListFilter;
    @BindView(R.id.tv_quotas_list_filter)
    FontTextView tvQuotasListFilter;
    @BindView(R.id.chart_price)
    AAChartView chartPrice;
    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @BindView(R.id.mhs_scrollview)
    CustomHorizontalScrollView mhsScrollview;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    FontTextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_curve_breakpoints)
    FontTextView tvCurveBreakpoints;
    @BindView(R.id.tv_savechat)
    FontTextView tvSavechat;
    @BindView(R.id.ll_price_interactors)
    LinearLayout llPriceInteractors;
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    @BindView(R.id.ll_anal_form_filter)
    LinearLayout llAnalFormFilter;
    @BindView(R.id.tv_anal_form_filter)
    FontTextView tvAnalFormFilter;
    @PresenterVariable
    private VarietyDataStockPresenter presenter;

    /**
     * Frequency labels from the last non-empty getFrequencies response; the frequency picker does
     * nothing while this is null or empty.
     */
    private List<String> frequencies;

    /**
     * Currently chosen frequency, sent with the options and quota-list requests. It is reset to
     * the first entry on each non-empty frequency response and stays null until one arrives.
     */
    private String frequencyValue;
    /**
     * Quota choices from the last non-empty quota-list response, shown by the quota picker.
     */
    private List<VarietyDataQuotasListModel> quotasListModels;
    /**
     * Filter groups parsed from the "上游" and "下游" arrays of the options response, each list with a
     * synthetic "全部" group added at index 0.
     */
    private List<VarietyDataOptionsFilterBean> quotasFilters, basePropFilters;

    private VarietyDataDetailNavTabAdapter navTabAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Tabs passed in through the arguments; the selected flag on these objects is the only record
     * of which tab is active.
     */
    private ArrayList<VarietyDataDetailNavModel> navModels;

    private VarietyDataListAdapter listAdapter;
    /**
     * Width of one table column in pixels, a quarter of the screen width, shared by the header
     * adapter and the row adapter.
     */
    private int columnWidth;
    /**
     * Reused lists that renderTable clears and refills on each call, so the adapters always get
     * the latest response only.
     */
    private List<VarietyDataTableHeaderBean> tableHeaders = new ArrayList<>();
    private List<VarietyDataTableBean> tableRows = new ArrayList<>();
    /**
     * Icons for the breakpoint toggle; their bounds are set once in initViewsAndEvents because
     * setCompoundDrawables needs them.
     */
    private Drawable selectedDrawable, unselectedDrawable;
    /**
     * Sample id sent with both table steps; set from the first quota in getQuotasList or from the
     * quota picker.
     */
    private String quotaSampleId;
    /**
     * Options of the last drawn chart. It stays null until renderChart succeeds, and the
     * breakpoint toggle and range slider change and redraw this object.
     */
    private AAOptions chartOptions;
    /**
     * Last chart image captured for the share dialog.
     */
    private Bitmap shareBitmap;

    /**
     * Whether chart lines are drawn across missing points. It mirrors the tag on
     * tvCurveBreakpoints, starts true, and is read again by renderChart so the choice survives a
     * new quota or tab.
     */
    private boolean connectNulls = true;
    /**
     * Name of the selected tab; requestData sends nothing while it is empty, which is the case
     * when no tabs were passed in.
     */
    private String navigationName;
    private int breedId;

    /**
     * Empty strings mean no filter chosen. The popups receive all four values so they can show the
     * current choices, and a tab change clears them.
     */
    private String quotasFilterName = "", quotasFilterValue = "", basePropFilterName = "", basePropFilterValue = "";

    /**
     * Packs the breed id and tab list into the arguments bundle; initViewsAndEvents reads them
     * back under the same keys.
     */
    public static VarietyDataStockFragment newInstance(int breedId, ArrayList<VarietyDataDetailNavModel> navList) {
        VarietyDataStockFragment fragment = new VarietyDataStockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("breedId", breedId);
        bundle.putParcelableArrayList("navList", navList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_variety_data_supply;
    }

    @Override
    protected View getLoadingTargetView() {
        // Supplies the refresh layout as the view the base class uses for its loading state.
        return srlContent;
    }

    @Override
    protected void initViewsAndEvents() {

        // Arguments are read from the bundle so they survive fragment re-creation; without
        // arguments breedId stays 0 and navModels null.
        if (getArguments() != null) {
            breedId = getArguments().getInt("breedId");
            navModels = getArguments().getParcelableArrayList("navList");
        }

        // Only pull-to-refresh is enabled; it reloads the table through onRefresh.
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshLoadMoreListener(this);

        // With tabs, the first one is selected and its name becomes navigationName. Without tabs
        // the empty state shows and navigationName stays null, so requestData never sends
        // anything.
        if (!Tools.isEmpty(navModels)) {
            rvNavTab.setVisibility(View.VISIBLE);
            navModels.get(0).setSelected(true);
            navigationName = navModels.get(0).getNavigationName();
            tvPriceTitle.setText(navigationName);
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvNavTab.setLayoutManager(layoutManager);
            navTabAdapter = new VarietyDataDetailNavTabAdapter();
            rvNavTab.setAdapter(navTabAdapter);
            navTabAdapter.setNewData(navModels);
            navTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Finds the previously selected tab, clears it and remembers its index;
                    // clicking the tab that is already selected returns at once. If none was
                    // selected, index 0 is rebound, which is harmless.
                    int selectedPosition = 0;

                    for (int i = 0; i < navModels.size(); i++) {
                        if (navModels.get(i).isSelected()) {
                            if (i == position) {
                                return;
                            }
                            selectedPosition = i;
                            navModels.get(i).setSelected(false);
                            break;
                        }
                    }

                    navModels.get(position).setSelected(true);

                    // Only the two changed rows are rebound, then the new tab is scrolled into
                    // view before the chain restarts for its name.
                    navTabAdapter.notifyItemChanged(selectedPosition);
                    navTabAdapter.notifyItemChanged(position);
                    layoutManager.smoothScrollToPosition(rvNavTab, new RecyclerView.State(), position);

                    navigationName = navModels.get(position).getNavigationName();
                    tvPriceTitle.setText(navigationName);
                    // A tab change reloads from the options step, clearing the current filter
                    // choices.
                    quotasFilterName = "";
                    quotasFilterValue = "";
                    basePropFilterName = "";
                    basePropFilterValue = "";
                    requestData(REQUEST_OPTIONS);
                }
            });
        } else {
            showEmpty();
        }

        // Row adapter created once and reused; renderTable only replaces its data and column
        // width.
        listAdapter = new VarietyDataListAdapter(getContext());
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(listAdapter);

        // Bounds come from the minimum size because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, draws nothing without bounds.
        unselectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.compare_unselect);
        unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
        selectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.compare_select);
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        tvCurveBreakpoints.setCompoundDrawables(selectedDrawable, null, null, null);
        // The tag holds the toggle state read by the click handler; true matches the initial
        // connectNulls value and the selected icon.
        tvCurveBreakpoints.setTag(true);

        tvReload.setVisibility(View.INVISIBLE);

        // Rows that come into view are bound with their own scroll position, so on each vertical
        // scroll every held row holder is moved to the adapter's current horizontal offset to keep
        // the columns aligned.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<VarietyDataListAdapter.ItemViewHolder> itemViewHolders = listAdapter.getItemViewHolders();
                // The holder list may be null before any row is bound; holders without a
                // horizontal scroll view are skipped.
                if (itemViewHolders != null) {
                    int count = itemViewHolders.size();
                    for (int i = 0; i < count; i++) {
                        VarietyDataListAdapter.ItemViewHolder holder = itemViewHolders.get(i);
                        if (holder.horItemScrollview != null) {
                            holder.horItemScrollview.scrollTo(listAdapter.getOffsetX(), 0);
                        }
                    }
                }
            }
        });

        // Scrolling the header strip moves each row's horizontal scroll view to the same x.
        mhsScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                List<VarietyDataListAdapter.ItemViewHolder> itemViewHolders = listAdapter.getItemViewHolders();
                if (itemViewHolders != null) {
                    int count = itemViewHolders.size();
                    for (int i = 0; i < count; i++) {
                        VarietyDataListAdapter.ItemViewHolder holder = itemViewHolders.get(i);
                        if (holder.horItemScrollview != null) {
                            holder.horItemScrollview.scrollTo(x, 0);
                        }
                    }
                }
            }
        });

        // The reverse direction: a row scrolled by the user reports its x and the header follows.
        // With the two listeners above this keeps the header and all rows at one offset.
        listAdapter.setOnContentScrollListener(new VarietyDataListAdapter.OnContentScrollListener() {
            @Override
            public void onContentScroll(int currentX) {
                if (mhsScrollview != null) {
                    mhsScrollview.scrollTo(currentX, 0);
                }
            }
        });
    }

    /**
     * Click handler for the bound views; a clicked id with no case below falls through the switch
     * and does nothing.
     */
    @OnClick({2131296668, R.id.tv_curve_breakpoints, R.id.ll_frequency_filter, R.id.ll_quotas_list_filter, R.id.ll_anal_form_filter, R.id.ll_quotas_filter, R.id.ll_base_prop_filter, R.id.tv_savechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_curve_breakpoints:
                // Needs a drawn chart; before renderChart has run there are no options to change.
                if (chartOptions == null) {
                    return;
                }
                // Flips the tag, icon and connectNulls together. From the initial true state a
                // click sets false, so gaps appear where a series holds null values; a second
                // click joins them again.
                if ((boolean) tvCurveBreakpoints.getTag()) {
                    tvCurveBreakpoints.setTag(false);
                    if (unselectedDrawable != null) {
                        tvCurveBreakpoints.setCompoundDrawables(unselectedDrawable, null, null, null);
                    }
                    connectNulls = false;
                } else {
                    tvCurveBreakpoints.setTag(true);
                    if (selectedDrawable != null) {
                        tvCurveBreakpoints.setCompoundDrawables(selectedDrawable, null, null, null);
                    }
                    connectNulls = true;
                }

                // Replaces the whole plotOptions with the same settings renderChart uses except
                // for the new connectNulls, then redraws; the zero duration means no animation.
                chartOptions.plotOptions(new AAPlotOptions().series(new AASeries().connectNulls(connectNulls)
                        .animation(new AAAnimation().duration(0).easing("easeInCirc")))
                        .column(new AAColumn().grouping(true).borderWidth(0.5f).borderRadius(0f)));
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                break;
            case R.id.ll_quotas_filter:
                // The popup opens only when the options response had "上游" groups. It receives
                // every current filter value, and both reset and finish re-enter the chain at the
                // frequencies step, since the options themselves need not be fetched again.
                if (!Tools.isEmpty(quotasFilters)) {
                    VarietyDataOptionsFilterPopup popup = new VarietyDataOptionsFilterPopup(mContext, "指标筛选", quotasFilters, quotasFilterName, quotasFilterValue, basePropFilterName, basePropFilterValue);
                    popup.setOnOperateClickedListener(new VarietyDataOptionsFilterPopup.OnOperateClickedListener() {
                        @Override
                        public void onReset() {
                            quotasFilterName = "";
                            quotasFilterValue = "";
                            requestData(REQUEST_FREQUENCIES);
                        }

                        @Override
                        public void onFinish(String optionName, String optionValue) {
                            quotasFilterName = optionName;
                            quotasFilterValue = optionValue;
                            requestData(REQUEST_FREQUENCIES);
                        }
                    });
                    new XPopup.Builder(mContext).autoOpenSoftInput(false).autoFocusEditText(false).moveUpToKeyboard(false).asCustom(popup).show();
                }
                break;
            case R.id.ll_base_prop_filter:
                if (!Tools.isEmpty(basePropFilters)) {
                    // Same flow for the "下游" groups, changing only the base-property pair of
                    // filter fields.
                    VarietyDataOptionsFilterPopup popup = new VarietyDataOptionsFilterPopup(mContext, "基础属性筛选", basePropFilters, quotasFilterName, quotasFilterValue, basePropFilterName, basePropFilterValue);
                    popup.setOnOperateClickedListener(new VarietyDataOptionsFilterPopup.OnOperateClickedListener() {
                        @Override
                        public void onReset() {
                            basePropFilterName = "";
                            basePropFilterValue = "";
                            requestData(REQUEST_FREQUENCIES);
                        }

                        @Override
                        public void onFinish(String optionName, String optionValue) {
                            basePropFilterName = optionName;
                            // A chosen "全部" option is stored as an empty value, matching the
                            // synthetic option added in getOptions, so it is sent as no filter.
                            basePropFilterValue = "全部".equals(optionValue) ? "" : optionValue;
                            requestData(REQUEST_FREQUENCIES);
                        }
                    });
                    new XPopup.Builder(mContext).autoOpenSoftInput(false).autoFocusEditText(false).moveUpToKeyboard(false).asCustom(popup).show();
                }
                break;
            case R.id.ll_frequency_filter:
                showFrequencyPicker();
                break;
            case R.id.ll_quotas_list_filter:
                showQuotasListPicker();
                break;
            case R.id.tv_savechat:
                // Needs the host activity, which must be a VarietyDataDetailActivity because its
                // title text is read through a cast for the share dialog.
                if (getActivity() == null) {
                    return;
                }
                // The chart view is captured as currently drawn, including any range picked on the
                // slider and the breakpoint setting.
                shareBitmap = Tools.getViewBitmap(chartPrice);
                ShareDialogVarietyDataSavePicFragment
                        .newInstance(shareBitmap, ((VarietyDataDetailActivity) getActivity()).getTitleTxt())
                        .show(getChildFragmentManager(), "savePictureShareFragment");
                break;
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first visible load starts the chain at the options step.
        requestData(REQUEST_OPTIONS);
    }

    @Override
    public void requestData(int step) {
        // Without a tab name no request is made at all, for every step.
        if (StringUtils.isEmpty(navigationName)) {
            return;
        }
        switch (step) {
            case REQUEST_OPTIONS:
                // The options request carries the current frequency, which is null on the first
                // load.
                presenter.getOptions(String.valueOf(breedId), navigationName, frequencyValue);
                break;
            case REQUEST_FREQUENCIES:
                // The frequency request carries all four filter strings; empty ones mean
                // unfiltered.
                presenter.getFrequencies(String.valueOf(breedId), navigationName, quotasFilterName, quotasFilterValue, basePropFilterName, basePropFilterValue);
                break;
            case REQUEST_QUOTAS_LIST:
                presenter.getQuotasList(String.valueOf(breedId), navigationName, frequencyValue, quotasFilterName, quotasFilterValue, basePropFilterName, basePropFilterValue);
                break;
            case REQUEST_CONTI_TABLE:
                // Both table steps use quotaSampleId and differ only in the flag passed.
                presenter.getContiTable(quotaSampleId, false);
                break;
            case REQUEST_CONTI_TABLE_REFRESH:
                presenter.getContiTable(quotaSampleId, true);
                break;
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The views may already be unbound when loading ends late, hence the null check; both
        // finish calls are made so whichever state is active ends.
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the table for the current quota with the flag false, unlike the
        // quota picker, which passes true.
        loadContiTable(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void getFrequencies(List<String> data) {

        // A non-empty list resets the choice to its first entry; an empty one hides the picker but
        // keeps frequencyValue as it was. Either way the chain moves on to the quota list.
        if (!Tools.isEmpty(data)) {
            frequencies = data;
            llFrequencyFilter.setVisibility(View.VISIBLE);
            tvFrequencyFilter.setText(data.get(0));
            frequencyValue = data.get(0);
        } else {
            llFrequencyFilter.setVisibility(View.GONE);
        }
        requestData(REQUEST_QUOTAS_LIST);
    }

    @Override
    public void getOptions(Object data) {
        // A null response stops the chain here with nothing shown; an empty object shows the empty
        // state and also stops it.
        if (data != null) {
            try {
                // The response is turned into JSON text by Gson and read back as a JSONObject so
                // its arrays can be probed by key with has; parse failures are rethrown unchecked.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(data));
                if (jsonObject.length() <= 0) {
                    showEmpty();
                    return;
                }

                // Prepends a group named "全部" with no options, and to each group that has options
                // prepends an option named "全部" with an empty sample id, so every list starts with
                // an all choice. Groups [A, B] become ["全部", A, B].
                if (jsonObject.has("上游") && jsonObject.getJSONArray("上游").length() > 0) {
                    llQuotasFilter.setVisibility(View.VISIBLE);
                    quotasFilters = new Gson().fromJson(jsonObject.getJSONArray("上游").toString(), new TypeToken<List<VarietyDataOptionsFilterBean>>() {
                    }.getType());
                    if (!Tools.isEmpty(quotasFilters)) {
                        VarietyDataOptionsFilterBean sampleModel = new VarietyDataOptionsFilterBean();
                        sampleModel.setName("全部");
                        quotasFilters.add(0, sampleModel);
                        for (VarietyDataOptionsFilterBean bean : quotasFilters) {
                            if (!Tools.isEmpty(bean.getOptionList())) {
                                VarietyDataOptionsFilterBean.OptionsBean options = new VarietyDataOptionsFilterBean.OptionsBean();
                                options.setSampleId("");
                                options.setSampleName("全部");
                                bean.getOptionList().add(0, options);
                            }
                        }
                    }
                } else {
                    llQuotasFilter.setVisibility(View.GONE);
                }

                // The "下游" groups get the same treatment, but the added option carries "全部" as its
                // custom value, which the base-property popup's onFinish turns back into an empty
                // value.
                if (jsonObject.has("下游") && jsonObject.getJSONArray("下游").length() > 0) {
                    llBasePropFilter.setVisibility(View.VISIBLE);
                    basePropFilters = new Gson().fromJson(jsonObject.getJSONArray("下游").toString(), new TypeToken<List<VarietyDataOptionsFilterBean>>() {
                    }.getType());
                    if (!Tools.isEmpty(basePropFilters)) {
                        VarietyDataOptionsFilterBean sampleModel = new VarietyDataOptionsFilterBean();
                        sampleModel.setName("全部");
                        basePropFilters.add(0, sampleModel);
                        for (VarietyDataOptionsFilterBean bean : basePropFilters) {
                            if (!Tools.isEmpty(bean.getOptionList())) {
                                VarietyDataOptionsFilterBean.OptionsBean options = new VarietyDataOptionsFilterBean.OptionsBean();
                                options.setCustom("全部");
                                bean.getOptionList().add(0, options);
                            }
                        }
                    }
                } else {
                    llBasePropFilter.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            // Reached only for a non-empty response; continues to the frequencies step with the
            // current filters.
            requestData(REQUEST_FREQUENCIES);
        }
    }

    @Override
    public void getQuotasList(List<VarietyDataQuotasListModel> data) {
        // The first quota becomes the selection and its table loads at once; an empty list hides
        // the picker and shows the empty state.
        if (!Tools.isEmpty(data)) {
            quotasListModels = data;
            llQuotasListFilter.setVisibility(View.VISIBLE);
            tvQuotasListFilter.setText(data.get(0).getQuotaAlias());
            quotaSampleId = data.get(0).getQuotaSampleId();
            loadContiTable(false);
        } else {
            llQuotasListFilter.setVisibility(View.GONE);
            showEmpty();
        }
    }

    @Override
    public void getCapTable(Object data) {
        // Both renderers parse the same payload independently, chart first; a null payload leaves
        // both the chart and the table as they were.
        if (data != null) {
            renderChart(data);
            renderTable(data);
        }
    }

    @Override
    public void getCapUtilRateContiTable(Object data) {
    }

    @Override
    public void getCapUtilRateSeasonTable(Object data) {
    }

    @Override
    public void getProductionTable(Object data) {
    }

    /**
     * Maps the flag to one of the two table steps.
     */
    private void loadContiTable(boolean isRefresh) {
        requestData(isRefresh ? REQUEST_CONTI_TABLE_REFRESH : REQUEST_CONTI_TABLE);
    }

    private void showFrequencyPicker() {
        if (Tools.isEmpty(frequencies)) {
            return;
        }
        // Frequencies are wrapped as dict beans with equal label and value so the shared
        // single-choice popup can show them; only the first entry matching the current frequency
        // is marked.
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> localInteractorsBeans = new ArrayList<>();
        for (String name : frequencies) {
            VarietyDataDetailInteractorsBean.ListDictDataBean bean = new VarietyDataDetailInteractorsBean.ListDictDataBean();
            bean.setDictLabel(name);
            bean.setDictValue(name);
            localInteractorsBeans.add(bean);
        }

        for (VarietyDataDetailInteractorsBean.ListDictDataBean bean : localInteractorsBeans) {
            if (bean.getDictValue().equals(frequencyValue)) {
                bean.setSelected(true);
                break;
            }
        }

        VarietyDataFilterSinglePopWindow filterSinglePopWindow = new VarietyDataFilterSinglePopWindow(mContext, localInteractorsBeans);
        // Choosing a frequency keeps the filters and re-enters the chain at the quota-list step,
        // which in turn reloads the table for the first quota.
        filterSinglePopWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean item) {
                tvFrequencyFilter.setText(item.getDictLabel());
                frequencyValue = item.getDictValue();
                requestData(REQUEST_QUOTAS_LIST);
            }
        });

        new XPopup.Builder(mContext)
                .atView(llFrequencyFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(124.0F))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(filterSinglePopWindow)
                .show();
    }

    private void showQuotasListPicker() {
        if (Tools.isEmpty(quotasListModels)) {
            return;
        }
        // Quotas show their alias and carry their sample id as value; the entry with the current
        // id is pre-marked.
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> localInteractorsBeans = new ArrayList<>();
        for (VarietyDataQuotasListModel model : quotasListModels) {
            VarietyDataDetailInteractorsBean.ListDictDataBean bean = new VarietyDataDetailInteractorsBean.ListDictDataBean();
            bean.setDictLabel(model.getQuotaAlias());
            bean.setDictValue(model.getQuotaSampleId());
            localInteractorsBeans.add(bean);
        }

        for (VarietyDataDetailInteractorsBean.ListDictDataBean bean : localInteractorsBeans) {
            if (bean.getDictValue().equals(quotaSampleId)) {
                bean.setSelected(true);
                break;
            }
        }

        VarietyDataFilterSinglePopWindow filterSinglePopWindow = new VarietyDataFilterSinglePopWindow(mContext, localInteractorsBeans);
        // Choosing a quota keeps every other choice and only reloads the table, with the flag
        // true.
        filterSinglePopWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean item) {
                tvQuotasListFilter.setText(item.getDictLabel());
                quotaSampleId = item.getDictValue();
                loadContiTable(true);
            }
        });

        new XPopup.Builder(mContext)
                .atView(llQuotasListFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(200.0F))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(filterSinglePopWindow)
                .show();
    }

    /**
     * 渲染chart
     */
    private void renderChart(Object data) {
        if (data == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(new Gson().toJson(data));
            if (jsonObject.length() <= 0) {
                return;
            }

            List<AASeriesElement> series = new ArrayList<>();

            // Headers whose label contains "累计值" are left out of the chart, though the table keeps
            // them.
            List<JSONObject> headerJsonList = new ArrayList<>();
            JSONArray headerJsonArray = jsonObject.getJSONArray("header");
            for (int i = 0; i < headerJsonArray.length(); i++) {
                if (!headerJsonArray.getJSONObject(i).getString("dictLabel").contains("累计值")) {
                    headerJsonList.add(headerJsonArray.getJSONObject(i));
                }
            }

            // xList collects the date part of each row's dataDate. yMap holds one value list per
            // chart header, keyed by the header object itself, with one entry per data row and
            // null where the row lacks that header's key.
            List<String> xList = new ArrayList<>();
            Map<JSONObject, List<Double>> yMap = new HashMap<>();
            String unitName = "";
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("data".equals(key)) {
                    JSONArray itemJsonArray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < itemJsonArray.length(); i++) {
                        JSONObject dataJsonObject = itemJsonArray.getJSONObject(i);
                        if (dataJsonObject.has("dataDate") && !StringUtils.isEmpty(dataJsonObject.getString("dataDate"))) {
                            // Splitting at the space keeps only the part before it, so a date-time
                            // value loses its time part.
                            xList.add(dataJsonObject.getString("dataDate").split(" ")[0]);
                        }

                        for (JSONObject header : headerJsonList) {
                            List<Double> yList = yMap.get(header);
                            if (yList == null) {
                                yList = new ArrayList<>();
                            }

                            if (dataJsonObject.has(header.getString("dictValue"))) {
                                // getDouble throws on a value that is not numeric, which surfaces
                                // as a RuntimeException from the catch below.
                                yList.add(dataJsonObject.getDouble(header.getString("dictValue")));
                                yMap.put(header, yList);
                            } else {
                                yList.add(null);
                                yMap.put(header, yList);
                            }
                        }

                        // The first row carrying a unit name sets the unit shown in the tooltip.
                        if (StringUtils.isEmpty(unitName) && dataJsonObject.has("unitName")) {
                            unitName = dataJsonObject.getString("unitName");
                        }
                    }
                } else {
                    // Keys other than "data" are skipped; key order in a JSONObject is not
                    // guaranteed, so "data" is read wherever it falls.
                    continue;
                }
            }

            // Each header becomes one series. Labels containing "增长率" become lines on the right
            // axis, index 1, drawn above the columns; others are columns on the left axis. The
            // legend name is the label up to the first "-", so "A-B" shows as "A". Series are
            // added in yMap's iteration order, which the range listener repeats.
            for (Map.Entry<JSONObject, List<Double>> entry : yMap.entrySet()) {
                List<Double> yList = entry.getValue();
                String dictLabel = entry.getKey().getString("dictLabel");
                String type = dictLabel.contains("增长率") ? "line" : "column";
                String name = dictLabel.split("-")[0];
                int yAxis = dictLabel.contains("增长率") ? 1 : 0;
                int zIndex = dictLabel.contains("增长率") ? 1 : 0;
                series.add(new AASeriesElement()
                        .type(type)
                        .name(name)
                        .lineWidth(1f)
                        .yAxis(yAxis)
                        .zIndex(zIndex)
                        .marker(new AAMarker().radius(0f).symbol("circle"))
                        .data(yList.toArray(new Double[yList.size()])));
            }

            // X labels are small and rotated to fit many dates; the right y axis sits opposite the
            // left one and carries the rate lines.
            AAXAxis xAxisInner = new AAXAxis().visible(true).labels(new AALabels().padding(1f).rotation(-30).style(new AAStyle().fontSize(6f))).categories(xList.toArray(new String[xList.size()]));
            AAYAxis yLeftAxis = new AAYAxis().title(new AATitle().text("")).labels(new AALabels().x(-5f).style(new AAStyle().fontSize(9f))).visible(true).lineWidth(1f);
            AAYAxis yRightAxis = new AAYAxis().title(new AATitle().text("")).visible(true).lineWidth(1f).labels(new AALabels().style(new AAStyle().fontSize(9f)).x(5f).enabled(true)).opposite(true);
            // The script tooltip lists the hovered category, then each point of the shared tooltip
            // with its colour dot, adding "%" after names containing "增长率" and otherwise the unit
            // name captured above, which is spliced into the script text.
            AATooltip tooltip = new AATooltip().enabled(true).shared(true).useHTML(true)
                    .formatter("function() {\n" +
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
                            "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + (array[0].includes('增长率') ? '%' : '" + unitName + "') + '<br/>';\n" +
                            "         }\n" +
                            "        return wholeContentStr;\n" +
                            "    }");

            // The assembled options are kept in chartOptions so the breakpoint toggle and the
            // slider can change and redraw them without rebuilding.
            chartOptions = new AAChartModel().zoomType("xy").aa_toAAOptions()
                    .title(new AATitle().text(""))
                    .legend(new AALegend()
                            .enabled(true)
                            .align("center")
                            .verticalAlign("bottom")
                            .layout("horizontal")
                            .itemStyle(new AAItemStyle().fontSize(8f))
                    )
                    .xAxis(xAxisInner)
                    .yAxisArray(new AAYAxis[]{yLeftAxis, yRightAxis})
                    .tooltip(tooltip)
                    .plotOptions(new AAPlotOptions()
                            .series(new AASeries()
                                    .connectNulls(connectNulls)
                                    .animation(new AAAnimation().duration(0).easing("easeInCirc")))
                            .column(new AAColumn().grouping(true).borderWidth(0.5f).borderRadius(0f)))
                    .colors(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(series.toArray(new AASeriesElement[series.size()]));

            chartPrice.aa_drawChartWithChartOptions(chartOptions);

            // The slider spans the full date count; 120 dates give a range from 0 to 120.
            dssbChart.setHintData(xList);
            dssbChart.setBigValue(xList.size());
            dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                @Override
                public void onRange(float min, float max) {
                    // Ignores ranges past the data or below zero. Otherwise dates run from min
                    // inclusive to max exclusive: min 2 and max 5 keep indices 2, 3 and 4.
                    if (xList.size() < max || xList.isEmpty() || min < 0) {
                        return;
                    }
                    List<String> dateList = xList.subList((int) min, (int) max);
                    List<String> rangeDates = new ArrayList<>(dateList);

                    int j = 0;
                    // Walks yMap in the same order used to build series, so index j meets the
                    // matching series. Each value list is cut to the same range and copied into an
                    // array with nulls kept as gaps.
                    for (Map.Entry<JSONObject, List<Double>> entry : yMap.entrySet()) {
                        List<Double> objects = entry.getValue().subList((int) min, (int) max);
                        Object[] objectData = new Object[objects.size()];
                        for (int i = 0; i < objects.size(); i++) {
                            if (objects.get(i) == null) {
                                objectData[i] = null;
                            } else {
                                objectData[i] = objects.get(i);
                            }
                        }
                        series.get(j).data(objectData);
                        j++;
                    }
                    // Only the categories and series data change; the stored options are redrawn
                    // in place, so the full range can be restored by moving the slider back.
                    xAxisInner.categories((rangeDates.toArray(new String[rangeDates.size()])));
                    chartOptions.xAxis(xAxisInner);
                    chartOptions.series(series.toArray(new AASeriesElement[series.size()]));
                    chartPrice.aa_drawChartWithChartOptions(chartOptions);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 渲染table
     */
    public void renderTable(Object data) {
        if (data == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(data));
            if (jsonObject.length() <= 0) {
                return;
            }

            // Column keys: index 0 is "dataDate" for the left date column, then each header's
            // dictValue in header order, while tableHeaders gets the matching labels in the same
            // order.
            JSONArray headerJsonArray = jsonObject.getJSONArray("header");
            List<String> headDateList = new ArrayList<>();
            headDateList.add("dataDate");
            tableHeaders.clear();
            for (int i = 0; i < headerJsonArray.length(); i++) {
                VarietyDataTableHeaderBean headerBean = new VarietyDataTableHeaderBean();
                headerBean.setName(headerJsonArray.getJSONObject(i).getString("dictLabel"));
                tableHeaders.add(headerBean);
                headDateList.add(headerJsonArray.getJSONObject(i).getString("dictValue"));
            }

            // A new header adapter is attached on each render and sized to columnWidth; a
            // 1080-pixel-wide screen gives 270-pixel columns, so four fit at once.
            LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext());
            headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter head1Adapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(headerLayoutManager);
            rvHead.setAdapter(head1Adapter);

            columnWidth = ScreenUtils.getScreenWidth() / 4;

            head1Adapter.setHeaderIndex(columnWidth);
            head1Adapter.setNewData(tableHeaders);

            // The left column heading is fixed to "日期" and its status icon hidden.
            llLeftHead.setVisibility(View.VISIBLE);
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);

            JSONArray itemJsonArray = jsonObject.getJSONArray("data");
            // Rows are copied into a list so they can be sorted before being turned back into an
            // array.
            List<JSONObject> jsonObjects = new ArrayList<>();
            for (int i = 0; i < itemJsonArray.length(); i++) {
                jsonObjects.add(itemJsonArray.optJSONObject(i));
            }
            //降序
            Collections.sort(jsonObjects, new Comparator() {
                public int compare(Object a, Object b) {
                    return compareDataDateDesc((JSONObject) a, (JSONObject) b);
                }

                private int compareDataDateDesc(JSONObject a, JSONObject b) {
                    try {
                        String dataDateA = a.optString("dataDate");
                        String dataDateB = b.optString("dataDate");
                        // Dates are compared as strings, newest first; this matches date order
                        // only while every value uses the same zero-padded format. A row without
                        // dataDate sorts last.
                        return dataDateB.compareTo(dataDateA);
                    } catch (Exception e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });

            // The sorted rows replace the array; tableRows is cleared before the empty check, so
            // an empty response leaves no stale rows behind.
            itemJsonArray = new JSONArray(jsonObjects);
            tableRows.clear();
            // With no rows the container stays visible, the list is hidden and the adapter is
            // cleared.
            if (itemJsonArray.length() == 0) {
                flContent.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                if (listAdapter != null) {
                    listAdapter.setData(null, columnWidth);
                }
                return;
            }

            if (itemJsonArray.length() > 0) {
                for (int i = 0; i < itemJsonArray.length(); i++) {
                    JSONObject child = itemJsonArray.getJSONObject(i);
                    VarietyDataTableBean item;
                    item = new VarietyDataTableBean();
                    item.rights = new ArrayList<>();
                    // Walks the column keys: key 0 supplies leftName with its time part dropped,
                    // and every other key adds one cell holding the value as a string plus its
                    // key.
                    for (int j = 0; j < headDateList.size(); j++) {
                        if (child.has(headDateList.get(j))) {
                            if (j == 0) {
                                item.leftName = child.getString(headDateList.get(j)).split(" ")[0];
                            } else {
                                item.rights.add(new VarietyDataTableBean.ItemBean(child.getString(headDateList.get(j)), headDateList.get(j)));
                            }
                        } else if (j != 0) {
                            // Missing keys become empty cells so each row keeps one cell per
                            // column; for a row missing dataDate leftName stays unset.
                            item.rights.add(new VarietyDataTableBean.ItemBean("", headDateList.get(j)));
                        }
                    }
                    tableRows.add(item);
                }

                // Shows the rows, then after layout resets the header and the list to the left
                // edge and the first row, so a new quota does not open mid-table. The null checks
                // cover the views being unbound before the posted task runs.
                if (!Tools.isEmpty(tableRows)) {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);
                    listAdapter.setData(tableRows, columnWidth);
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
                    listAdapter.setData(null, columnWidth);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
