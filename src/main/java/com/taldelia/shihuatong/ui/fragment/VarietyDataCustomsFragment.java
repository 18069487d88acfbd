/*
 * Shows one breed's statistics as a chart with a range slider and a two-way scrollable table, one
 * navigation tab at a time, with data fetched through VarietyDataCustomsPresenter. Loading runs as
 * a chain: options, then frequencies, then the quota list, then a continuity or seasonality table,
 * and each view callback issues the next request once its data arrives. Filter choices, frequency,
 * analysis type and the selected quota sample are kept in fields and read by requestData on every
 * step. Each render method turns the response into a JSONObject through Gson, redraws chartPrice,
 * rebinds the range listener and refills the shared table lists. The header strip and the row
 * scroll views are kept at the same horizontal offset by three scroll listeners.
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
import com.taldelia.shihuatong.presenter.VarietyDataCustomsPresenter;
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

@CreatePresenter(presenter = VarietyDataCustomsPresenter.class)
public class VarietyDataCustomsFragment extends BaseLazyMvpFragment implements VarietyDataSupplyView, OnRefreshLoadMoreListener {
    /**
     * Request ids passed to requestData. Each one selects a presenter call. The *_FULL ids make
     * the same call as their plain partner, only with the last argument set to true; they are used
     * when the quota or the analysis type changes.
     */
    private static final int REQUEST_OPTIONS = 1;
    private static final int REQUEST_FREQUENCIES = 2;
    private static final int REQUEST_QUOTAS_LIST = 3;
    private static final int REQUEST_CONTI_TABLE = 4;
    private static final int REQUEST_CONTI_TABLE_FULL = 5;
    private static final int REQUEST_SEASON_TABLE = 6;
    private static final int REQUEST_SEASON_TABLE_FULL = 7;
    @BindView(R.id.rv_nav_tab)
    RecyclerView rvNavTab;
    @BindView(R.id.ll_top_root)
    LinearLayout llTopRoot;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.message_info)
    FontTextView messageInfo;
    @BindView(R.id.ll_interactors)
    LinearLayout llInteractors;
    @BindView(R.id.ll_price_interactors)
    LinearLayout llPriceInteractors;
    @BindView(R.id.tv_quotas_filter)
    FontTextView tvQuotasFilter;
    @BindView(R.id.ll_quotas_filter)
    LinearLayout llQuotasFilter;
    @BindView(R.id.tv_base_prop_filter)
    FontTextView tvBasePropFilter;
    @BindView(R.id.ll_base_prop_filter)
    LinearLayout llBasePropFilter;
    @BindView(R.id.tv_frequency_filter)
    FontTextView tvFrequencyFilter;
    @BindView(R.id.ll_frequency_filter)
    LinearLayout llFrequencyFilter;
    /**
     * Toggle for joining lines across missing points. Its tag holds a Boolean that mirrors
     * connectNulls and starts as true.
     */
    @BindView(R.id.tv_curve_breakpoints)
    FontTextView tvCurveBreakpoints;
    @BindView(R.id.savechat_line)
    ImageView savechatLine;
    @BindView(R.id.tv_savechat)
    FontTextView tvSavechat;
    @BindView(R.id.ll_chart_empty)
    View llChartEmpty;
    @BindView(R.id.ll_chart_content)
    LinearLayout llChartContent;
    @BindView(R.id.expend)
    FontTextView expend;
    @BindView(R.id.expend_line)
    ImageView expendLine;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_anal_form_filter)
    LinearLayout llAnalFormFilter;
    @BindView(R.id.tv_anal_form_filter)
    FontTextView tvAnalFormFilter;
    @BindView(R.id.tv_collect)
    FontTextView tvCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.ll_left_head)
    RelativeLayout llLeftHead;
    @BindView(R.id.tv_left_head)
    FontTextView tvLeftHead;
    @BindView(R.id.iv_status)
    ImageView ivLeftHead;
    /**
     * Container for the table rows. The render methods show it even when the row list is hidden
     * for empty data, so it can hold the tvReload view.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_reload)
    FontTextView tvReload;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Pull-to-refresh wrapper around the table. It is also returned as the loading target, and
     * refreshing it re-requests the current table.
     */
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.ll_quotas_list_filter)
    LinearLayout llQuotasListFilter;
    @BindView(R.id.tv_quotas_list_filter)
    FontTextView tvQuotasListFilter;
    @BindView(R.id.char_ll)
    LinearLayout charLl;
    /**
     * Chart view. Every render and every slider move redraws it from the chartOptions field.
     */
    @BindView(R.id.chart_price)
    AAChartView chartPrice;
    @BindView(R.id.tv_price_title)
    FontTextView tvPriceTitle;
    @BindView(R.id.tv_price_dot)
    ImageView tvPriceDot;
    /**
     * Two-thumb range slider. Each chart render sets its labels and count and replaces its
     * listener, so the listener always works on the latest render's lists.
     */
    @BindView(R.id.dssb_chart)
    DoubleSlideSeekBarNew dssbChart;
    @BindView(R.id.csl_interactors)
    ConstraintLayout cslInteractors;
    /**
     * Horizontal scroller of the table header. Its scroll offset is pushed to every visible row,
     * and each row's scroll is pushed back to it.
     */
    @BindView(R.id.mhs_scrollview)
    CustomHorizontalScrollView mhsScrollview;
    /**
     * Breed id read from the arguments. requestData converts it to a String for the options,
     * frequency and quota-list calls.
     */
    private int breedId;
    /**
     * Tab models from the arguments. Exactly one should carry the selected flag; the click handler
     * looks for it to clear it.
     */
    private ArrayList<VarietyDataDetailNavModel> navModels;
    private VarietyDataDetailNavTabAdapter navTabAdapter;
    /**
     * Label of the selected tab. It is sent with every request, and requestData does nothing while
     * it is empty, which stops the whole chain when there are no tabs.
     */
    private String navigationName;
    private LinearLayoutManager navLayoutManager;
    /**
     * Column headers shared by all table renders. Each render clears and refills this list before
     * handing it to a new header adapter.
     */
    private List<VarietyDataTableHeaderBean> headerBeans = new ArrayList<>();
    private VarietyDataListAdapter listAdapter;
    /**
     * Row models shared by all table renders. Each render clears this list, so rows never pile up
     * across responses.
     */
    private List<VarietyDataTableBean> tableBeans = new ArrayList<>();
    /**
     * Passed to the chart's series options. When true, lines are drawn across null points; when
     * false, a null leaves a gap. The breakpoints toggle flips it and each later render reads it.
     */
    private boolean connectNulls = true;
    /**
     * Options of the chart drawn last. The breakpoints toggle and the range listener change and
     * redraw this same object, so it must be non-null before either one acts.
     */
    private AAOptions chartOptions;
    private Bitmap chartBitmap = null;
    /**
     * Table column width in pixels, a quarter of the screen width. It is set by each header build
     * and passed to the row adapter, so that header and cells line up.
     */
    private int columnWidth;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    /**
     * Chosen category and value of the quota filter. Empty means no filter; they are cleared on
     * reset and on tab change.
     */
    private String quotasFilterCategory = "";
    private String quotasFilterValue = "";
    /**
     * Chosen category and value of the base-property filter. The option "全部" is stored as an empty
     * value.
     */
    private String basePropFilterCategory = "";
    private String basePropFilterValue = "";
    /**
     * Filter trees parsed from the options response. Each holds a leading "全部" category, and each
     * category that has options holds a leading "全部" option.
     */
    private List<VarietyDataOptionsFilterBean> quotasFilterOptions;
    private List<VarietyDataOptionsFilterBean> basePropFilterOptions;
    /**
     * Frequencies from the last getFrequencies call. The frequency popup lists them, and the first
     * one becomes the default.
     */
    private List<String> frequencyList;
    /**
     * Current frequency sent with the options, quota-list and continuity requests. The seasonal
     * chart also uses it to decide how dates become categories; while it is null, that chart shows
     * the empty state.
     */
    private String frequency;
    /**
     * Current analysis type. requestCurrentTable matches it against "连续性分析" and "季节性分析" to choose
     * the table request; any other value requests nothing.
     */
    private String analysisType;
    private List<VarietyDataDetailInteractorsBean.ListDictDataBean> interactorItems;
    /**
     * Quotas from the last getQuotasList call. The quota popup shows their aliases and keys the
     * items by sample id.
     */
    private List<VarietyDataQuotasListModel> quotasList;
    /**
     * Sample id of the selected quota, sent with the table requests. It is reset to the first
     * quota each time the quota list arrives.
     */
    private String quotaSampleId;
    @PresenterVariable
    private VarietyDataCustomsPresenter presenter;

    /**
     * Packs breedId and the tab list under the keys "breedId" and "navList". initViewsAndEvents
     * reads the same keys, so both places must change together.
     */
    public static VarietyDataCustomsFragment newInstance(int breedId, ArrayList<VarietyDataDetailNavModel> navModels) {
        VarietyDataCustomsFragment fragment = new VarietyDataCustomsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("breedId", breedId);
        bundle.putParcelableArrayList("navList", navModels);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hands srlContent to the base class as the view its loading state covers.
     */
    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    /**
     * Reads the arguments, wires the tabs, table, scroll sync and toggle icons, and sets the
     * default analysis type. No data is requested here; lazyLoadData starts the chain.
     */
    @Override
    protected void initViewsAndEvents() {
        // Without arguments, breedId stays 0 and navModels stays null, which leads to the empty
        // state below.
        if(null != getArguments()){
            breedId = getArguments().getInt("breedId");
            navModels = getArguments().getParcelableArrayList("navList");
        }
        // Only pull-to-refresh is used here; onLoadMore does nothing.
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshLoadMoreListener(this);
        if (!Tools.isEmpty(navModels)) {
            rvNavTab.setVisibility(View.VISIBLE);
            // The first tab starts selected, so that navigationName is set before lazyLoadData
            // fires the first request.
            navModels.get(0).setSelected(true);
            navigationName = navModels.get(0).getNavigationName();
            tvPriceTitle.setText(navigationName);
            navLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvNavTab.setLayoutManager(navLayoutManager);
            navTabAdapter = new VarietyDataDetailNavTabAdapter();
            rvNavTab.setAdapter(navTabAdapter);
            navTabAdapter.setNewData(navModels);
            navTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Finds the tab that is selected now. Tapping that same tab returns early, so
                    // no reload happens.
                    int index = 0;
                    for (; index < navModels.size(); index++) {
                        if (navModels.get(index).isSelected()) {
                            if (index == position) {
                                return;
                            }
                            navModels.get(index).setSelected(false);
                            break;
                        }
                    }
                    // 没有已选中的标签时按第一个处理
                    if (index >= navModels.size()) {
                        index = 0;
                    }
                    navModels.get(position).setSelected(true);
                    // Both the old and the new position are refreshed, so that the previous
                    // highlight clears and the new one appears.
                    navTabAdapter.notifyItemChanged(index);
                    navTabAdapter.notifyItemChanged(position);
                    navLayoutManager.smoothScrollToPosition(rvNavTab, new RecyclerView.State(), position);
                    navigationName = navModels.get(position).getNavigationName();
                    tvPriceTitle.setText(navigationName);
                    // The analysis-type picker is shown only on the "产能利用率" tab. The type is reset
                    // to continuity for every tab, so a seasonal choice never carries over.
                    llAnalFormFilter.setVisibility("产能利用率".equals(navigationName) ? View.VISIBLE : View.GONE);
                    tvAnalFormFilter.setText("连续性分析");
                    analysisType = "连续性分析";
                    // Restarts the chain at options, so the filter options of this tab are loaded
                    // and the filter choices of the last tab are cleared.
                    quotasFilterCategory = "";
                    quotasFilterValue = "";
                    basePropFilterCategory = "";
                    basePropFilterValue = "";
                    // frequency is not cleared here, so the options request for the new tab still
                    // carries the last tab's frequency until getFrequencies replaces it.
                    requestData(REQUEST_OPTIONS);
                }
            });
        } else {
            showEmpty();
        }
        // The row adapter is created even when there are no tabs, because the scroll listeners
        // below and the render methods call it.
        listAdapter = new VarietyDataListAdapter(getContext());
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(listAdapter);
        // setCompoundDrawables draws a drawable at its own bounds, unlike the intrinsic-bounds
        // variant. Without these setBounds calls, the icons would have empty bounds and would not
        // show.
        unselectedIcon = ContextCompat.getDrawable(mContext, R.drawable.compare_unselect);
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight()); // 设置边界
        selectedIcon = ContextCompat.getDrawable(mContext, R.drawable.compare_select);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight()); // 设置边界
        tvCurveBreakpoints.setCompoundDrawables(selectedIcon, null, null, null);
        // The tag starts as true to match connectNulls = true. The toggle handler casts it to
        // boolean, so it must never be left unset.
        tvCurveBreakpoints.setTag(true); //连线
        tvReload.setVisibility(View.INVISIBLE);
        // On vertical scroll, rows that come into view may sit at another horizontal offset. Each
        // visible row is snapped back to the adapter's shared offset.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<VarietyDataListAdapter.ItemViewHolder> itemViewList = listAdapter.getItemViewHolders();
                if (null != itemViewList) {
                    for (int i = 0, size = itemViewList.size(); i < size; i++) {
                        if (null != itemViewList.get(i).horItemScrollview) {
                            itemViewList.get(i).horItemScrollview.scrollTo(listAdapter.getOffsetX(), 0);
                        }
                    }
                }
            }
        });
        // When the header strip scrolls, every visible row is moved to the same x offset, so
        // columns stay under their headers.
        mhsScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                List<VarietyDataListAdapter.ItemViewHolder> itemViewList = listAdapter.getItemViewHolders();
                if (null != itemViewList) {
                    for (int i = 0, size = itemViewList.size(); i < size; i++) {
                        if (null != itemViewList.get(i).horItemScrollview) {
                            itemViewList.get(i).horItemScrollview.scrollTo(scrollX, 0);
                        }
                    }
                }
            }
        });
        // The reverse direction: a row scrolled by hand moves the header strip, and through the
        // listener above the other rows follow.
        listAdapter.setOnContentScrollListener(new VarietyDataListAdapter.OnContentScrollListener() {
            @Override
            public void onContentScroll(int scrollX) {
                if (null != mhsScrollview) {
                    mhsScrollview.scrollTo(scrollX, 0);
                }
            }
        });
        // Default type, so that requestCurrentTable finds a matching case on the first load.
        analysisType = "连续性分析";
    }

    @OnClick({R.id.ll_anal_form_filter, R.id.ll_quotas_list_filter, R.id.ll_frequency_filter, R.id.ll_quotas_filter, R.id.ll_base_prop_filter, R.id.tv_curve_breakpoints, R.id.tv_savechat, 2131296668})
    public void onViewClicked(View view) {
        // Filters route back into the request chain: the quota and base-property popups restart at
        // frequencies, the frequency popup at the quota list, and the quota and analysis-type
        // popups at the table. The other two cases act on the chart alone.
        switch (view.getId()) {
            case R.id.ll_anal_form_filter:
                showAnalFormFilterPopup();
                break;
            case R.id.ll_quotas_list_filter:
                showQuotasListFilterPopup();
                break;
            case R.id.ll_frequency_filter:
                showFrequencyFilterPopup();
                break;
            case R.id.ll_quotas_filter:
                // The popup opens only after getOptions has filled the list, so taps before
                // options arrive do nothing.
                if (!Tools.isEmpty(quotasFilterOptions)) {
                    // Both filter pairs are passed, so the popup sees the complete current
                    // selection while editing one side.
                    VarietyDataOptionsFilterPopup filterPopup = new VarietyDataOptionsFilterPopup(mContext, "指标筛选", quotasFilterOptions, quotasFilterCategory, quotasFilterValue, basePropFilterCategory, basePropFilterValue);
                    filterPopup.setOnOperateClickedListener(new VarietyDataOptionsFilterPopup.OnOperateClickedListener() {
                        @Override
                        public void onReset() {
                            quotasFilterCategory = "";
                            quotasFilterValue = "";
                            // Changing a filter restarts at frequencies. getFrequencies then
                            // re-requests the quota list with the new filter fields, and that call
                            // re-requests the table.
                            requestData(REQUEST_FREQUENCIES);
                        }

                        @Override
                        public void onFinish(String category, String value) {
                            quotasFilterCategory = category;
                            quotasFilterValue = value;
                            requestData(REQUEST_FREQUENCIES);
                        }
                    });
                    // The keyboard options are turned off so that the popup opens without raising
                    // the soft keyboard or moving up for it.
                    new XPopup.Builder(mContext)
                            .autoOpenSoftInput(false)
                            .autoFocusEditText(false)
                            .moveUpToKeyboard(false)
                            .asCustom(filterPopup).show();
                }
                break;
            case R.id.ll_base_prop_filter:
                if (!Tools.isEmpty(basePropFilterOptions)) {
                    VarietyDataOptionsFilterPopup filterPopup = new VarietyDataOptionsFilterPopup(mContext, "基础属性筛选", basePropFilterOptions, quotasFilterCategory, quotasFilterValue, basePropFilterCategory, basePropFilterValue);
                    filterPopup.setOnOperateClickedListener(new VarietyDataOptionsFilterPopup.OnOperateClickedListener() {
                        @Override
                        public void onReset() {
                            basePropFilterCategory = "";
                            basePropFilterValue = "";
                            requestData(REQUEST_FREQUENCIES);
                        }

                        @Override
                        public void onFinish(String category, String value) {
                            basePropFilterCategory = category;
                            // Picking "全部" stores an empty value, so requests carry no
                            // base-property value, the same as after a reset.
                            basePropFilterValue = "全部".equals(value) ? "" : value;
                            requestData(REQUEST_FREQUENCIES);
                        }
                    });
                    new XPopup.Builder(mContext)
                            .autoOpenSoftInput(false)
                            .autoFocusEditText(false)
                            .moveUpToKeyboard(false)
                            .asCustom(filterPopup).show();
                }
                break;
            case R.id.tv_curve_breakpoints:
                // Until a chart has been rendered there are no options to change, so the tap is
                // ignored and the icon and flag stay as they are.
                if (null == chartOptions) {
                    return;
                }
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
                // plotOptions replaces the whole plot block. The zero-length animation and the
                // column settings are repeated here so that they match the render methods and are
                // not lost.
                chartOptions.plotOptions(new AAPlotOptions()
                        .series(new AASeries()
                                .connectNulls(connectNulls)
                                .animation(new AAAnimation()
                                        .duration(0)
                                        .easing("easeInCirc"))
                        )
                        .column(new AAColumn()
                                .grouping(true)
                                .borderWidth(0.5f)
                                .borderRadius(0f)
                        )
                );
                // The chart is redrawn from the same options object. A range picked on the slider,
                // which changed the series and the x axis inside chartOptions, therefore stays in
                // place.
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
                break;
            case R.id.tv_savechat:
                // The activity is cast to VarietyDataDetailActivity to read its title, so this
                // fragment must be hosted there.
                if (null == getActivity()) {
                    return;
                }
                // Captures the chart view as it is on screen now, and hands it with the activity
                // title to the save-picture dialog.
                chartBitmap = Tools.getViewBitmap(chartPrice);
                ShareDialogVarietyDataSavePicFragment fragment = ShareDialogVarietyDataSavePicFragment.newInstance(chartBitmap, ((VarietyDataDetailActivity) getActivity()).getTitleTxt());
                fragment.show(getChildFragmentManager(), "savePictureShareFragment");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_variety_data_supply;
    }

    /**
     * Starts the chain at options once the lazy base class decides the fragment should load.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(REQUEST_OPTIONS);
    }

    /**
     * Maps a request id to a presenter call built from the current fields. Unknown ids fall
     * through, and nothing is sent while navigationName is empty.
     */
    @Override
    public void requestData(int requestId) {
        if (StringUtils.isEmpty(navigationName)) {
            return;
        }
        switch (requestId) {
            case REQUEST_OPTIONS:
                presenter.getOptions(String.valueOf(breedId), navigationName, frequency);
                break;
            case REQUEST_FREQUENCIES:
                presenter.getFrequencies(String.valueOf(breedId), navigationName, quotasFilterCategory, quotasFilterValue, basePropFilterCategory, basePropFilterValue);
                break;
            case REQUEST_QUOTAS_LIST:
                presenter.getQuotasList(String.valueOf(breedId), navigationName, frequency, quotasFilterCategory, quotasFilterValue, basePropFilterCategory, basePropFilterValue);
                break;
            case REQUEST_CONTI_TABLE:
                // The continuity call sends frequency; the seasonal call does not, and the
                // seasonal chart reads the field only when its answer is rendered.
                presenter.getContiTable(quotaSampleId, navigationName, frequency, false);
                break;
            case REQUEST_CONTI_TABLE_FULL:
                presenter.getContiTable(quotaSampleId, navigationName, frequency, true);
                break;
            case REQUEST_SEASON_TABLE:
                presenter.getSeasonTable(quotaSampleId, navigationName, false);
                break;
            case REQUEST_SEASON_TABLE_FULL:
                presenter.getSeasonTable(quotaSampleId, navigationName, true);
                break;
        }
    }

    /**
     * Closes both the refresh and the load-more indicators, guarding for when srlContent is not
     * bound.
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (null != srlContent) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多不适用
    }

    /**
     * Pull-to-refresh reloads only the table of the current analysis type, with the plain
     * (non-full) request.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestCurrentTable(false);
    }

    /**
     * The first frequency becomes the current one and the label. An empty list hides the picker
     * but keeps the old frequency, and the chain goes on to the quota list either way.
     */
    @Override
    public void getFrequencies(List<String> list) {
        if (!Tools.isEmpty(list)) {
            frequencyList = list;
            llFrequencyFilter.setVisibility(View.VISIBLE);
            tvFrequencyFilter.setText(list.get(0));
            frequency = list.get(0);
        } else {
            llFrequencyFilter.setVisibility(View.GONE);
        }
        requestData(REQUEST_QUOTAS_LIST);
    }

    /**
     * Builds both filter trees from the "上游" and "下游" arrays of the response. A missing or empty
     * array hides that filter. A null response ends the chain here; an empty object shows the
     * empty state and also ends it.
     */
    @Override
    public void getOptions(Object obj) {
        if (null != obj) {
            try {
                // The response is re-serialized with Gson and parsed as org.json, so that keys can
                // be probed with has() whatever Java type the presenter delivered.
                JSONObject mainJO = new JSONObject(new Gson().toJson(obj));
                if (mainJO.length() <= 0) {
                    showEmpty();
                    return;
                }
                if (mainJO.has("上游") && mainJO.getJSONArray("上游").length() > 0) {
                    llQuotasFilter.setVisibility(View.VISIBLE);
                    quotasFilterOptions = new Gson().fromJson(mainJO.getJSONArray("上游")
                            .toString(), new TypeToken<List<VarietyDataOptionsFilterBean>>() {
                    }.getType());
                    // A "全部" category goes first. Then every category with options, the new one
                    // included if its list is not empty, gets a "全部" option first, with an empty
                    // sample id, so that picking it can stand for no filter.
                    if (!Tools.isEmpty(quotasFilterOptions)) {
                        VarietyDataOptionsFilterBean optionsFilterBean = new VarietyDataOptionsFilterBean();
                        optionsFilterBean.setName("全部");
                        quotasFilterOptions.add(0, optionsFilterBean);
                        for (VarietyDataOptionsFilterBean filterBean : quotasFilterOptions) {
                            if (!Tools.isEmpty(filterBean.getOptionList())) {
                                VarietyDataOptionsFilterBean.OptionsBean optionsBean = new VarietyDataOptionsFilterBean.OptionsBean();
                                optionsBean.setSampleId("");
                                optionsBean.setSampleName("全部");
                                filterBean.getOptionList().add(0, optionsBean);
                            }
                        }
                    }
                } else {
                    llQuotasFilter.setVisibility(View.GONE);
                }
                if (mainJO.has("下游") && mainJO.getJSONArray("下游").length() > 0) {
                    llBasePropFilter.setVisibility(View.VISIBLE);
                    basePropFilterOptions = new Gson().fromJson(mainJO.getJSONArray("下游")
                            .toString(), new TypeToken<List<VarietyDataOptionsFilterBean>>() {
                    }.getType());
                    if (!Tools.isEmpty(basePropFilterOptions)) {
                        VarietyDataOptionsFilterBean optionsFilterBean = new VarietyDataOptionsFilterBean();
                        optionsFilterBean.setName("全部");
                        basePropFilterOptions.add(0, optionsFilterBean);
                        for (VarietyDataOptionsFilterBean filterBean : basePropFilterOptions) {
                            if (!Tools.isEmpty(filterBean.getOptionList())) {
                                VarietyDataOptionsFilterBean.OptionsBean optionsBean = new VarietyDataOptionsFilterBean.OptionsBean();
                                // Here the "全部" option carries its label in custom. onFinish of
                                // the base-property popup turns the value "全部" into an empty
                                // value.
                                optionsBean.setCustom("全部");
                                filterBean.getOptionList().add(0, optionsBean);
                            }
                        }
                    }
                } else {
                    llBasePropFilter.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // Any JSON error ends up as an unchecked exception, and the request chain is not
                // continued.
                throw new RuntimeException(e);
            }
            // The chain moves on only after both filter trees are in place, so getFrequencies can
            // send the current filter fields.
            requestData(REQUEST_FREQUENCIES);
        }
    }

    /**
     * Picks the first quota as current and asks for its table with the plain request. An empty
     * list hides the picker and shows the empty state, and the chain stops.
     */
    @Override
    public void getQuotasList(List<VarietyDataQuotasListModel> list) {
        if (!Tools.isEmpty(list)) {
            quotasList = list;
            llQuotasListFilter.setVisibility(View.VISIBLE);
            tvQuotasListFilter.setText(list.get(0).getQuotaAlias());
            quotaSampleId = list.get(0).getQuotaSampleId();
            requestCurrentTable(false);
        } else {
            llQuotasListFilter.setVisibility(View.GONE);
            showEmpty();
        }
    }

    /**
     * Draws the mixed column and line chart, then the full table, from the same response.
     */
    @Override
    public void getCapTable(Object obj) {
        if (null != obj) {
            renderPriceChart(obj);
            renderDataTable(obj);
        }
    }

    @Override
    public void getProductionTable(Object obj) {
        if (null != obj) {
            renderPriceChart(obj);
            renderDataTable(obj);
        }
    }

    /**
     * Continuity answer: draws a line chart over all headers, then the table with its leading
     * blank column.
     */
    @Override
    public void getCapUtilRateContiTable(Object obj) {
        if (null != obj) {
            renderCapUtilRateContiChart(obj);
            renderCapUtilRateContiTable(obj);
        }
    }

    /**
     * Seasonal answer: renderCapUtilRateSeasonChart builds the chart and also fills the table from
     * the same series.
     */
    @Override
    public void getCapUtilRateSeasonTable(Object obj) {
        if (null != obj) {
            renderCapUtilRateSeasonChart(obj);
        }
    }

    /**
     * Maps analysisType to the plain or full table request. A value that matches neither case
     * sends nothing. A null analysisType would throw, because switch on a String dereferences it.
     */
    private void requestCurrentTable(boolean refreshChartAndHeader) {
        switch (analysisType) {
            case "连续性分析":
                requestData(refreshChartAndHeader ? REQUEST_CONTI_TABLE_FULL : REQUEST_CONTI_TABLE);
                break;
            case "季节性分析":
                requestData(refreshChartAndHeader ? REQUEST_SEASON_TABLE_FULL : REQUEST_SEASON_TABLE);
                break;
        }
    }

    /**
     * Builds a popup with the two fixed analysis types, each with equal label and value, and marks
     * the current one. Choosing an item sends the full table request for the new type.
     */
    private void showAnalFormFilterPopup() {
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> analFormList = new ArrayList<>();
        VarietyDataDetailInteractorsBean.ListDictDataBean itemContinuity = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        itemContinuity.setDictLabel("连续性分析");
        itemContinuity.setDictValue("连续性分析");
        analFormList.add(itemContinuity);

        VarietyDataDetailInteractorsBean.ListDictDataBean itemSeasonality = new VarietyDataDetailInteractorsBean.ListDictDataBean();
        itemSeasonality.setDictLabel("季节性分析");
        itemSeasonality.setDictValue("季节性分析");
        analFormList.add(itemSeasonality);

        for (VarietyDataDetailInteractorsBean.ListDictDataBean dictDataBean : analFormList) {
            if (dictDataBean.getDictValue().equals(analysisType)) {
                dictDataBean.setSelected(true);
                break;
            }
        }
        VarietyDataFilterSinglePopWindow popWindow = new VarietyDataFilterSinglePopWindow(mContext, analFormList);
        popWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean itemBean) {
                tvAnalFormFilter.setText(itemBean.getDictLabel());
                analysisType = itemBean.getDictValue();
                requestCurrentTable(true);
            }
        });
        new XPopup.Builder(mContext)
                .atView(llAnalFormFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(124))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(popWindow)
                .show();
    }

    /**
     * Lists the known frequencies and marks the current one. Choosing one re-requests the quota
     * list, because that request carries the frequency.
     */
    private void showFrequencyFilterPopup() {
        if (Tools.isEmpty(frequencyList)) {
            return;
        }
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> listDictData = new ArrayList<>();
        // The loop variable hides the field only inside this loop; the frequency in the selection
        // loop below is the field again.
        for (String frequency : frequencyList) {
            VarietyDataDetailInteractorsBean.ListDictDataBean bean = new VarietyDataDetailInteractorsBean.ListDictDataBean();
            bean.setDictLabel(frequency);
            bean.setDictValue(frequency);
            listDictData.add(bean);
        }
        for (VarietyDataDetailInteractorsBean.ListDictDataBean dictDataBean : listDictData
        ) {
            if (dictDataBean.getDictValue().equals(frequency)) {
                dictDataBean.setSelected(true);
                break;
            }
        }
        VarietyDataFilterSinglePopWindow popWindow = new VarietyDataFilterSinglePopWindow(mContext, listDictData);
        popWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean itemBean) {
                tvFrequencyFilter.setText(itemBean.getDictLabel());
                frequency = itemBean.getDictValue();
                requestData(REQUEST_QUOTAS_LIST);
            }
        });
        new XPopup.Builder(mContext)
                .atView(llFrequencyFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(124))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(popWindow)
                .show();
    }

    /**
     * Shows quota aliases with the sample ids as values, and marks the current sample. Choosing
     * one stores its id and sends the full table request. The popup is 200dp wide, against 124dp
     * for the others.
     */
    private void showQuotasListFilterPopup() {
        if (Tools.isEmpty(quotasList)) {
            return;
        }
        List<VarietyDataDetailInteractorsBean.ListDictDataBean> listDictData = new ArrayList<>();
        for (VarietyDataQuotasListModel listModel : quotasList) {
            VarietyDataDetailInteractorsBean.ListDictDataBean bean = new VarietyDataDetailInteractorsBean.ListDictDataBean();
            bean.setDictLabel(listModel.getQuotaAlias());
            bean.setDictValue(listModel.getQuotaSampleId());
            listDictData.add(bean);
        }
        for (VarietyDataDetailInteractorsBean.ListDictDataBean dictDataBean : listDictData
        ) {
            if (dictDataBean.getDictValue().equals(quotaSampleId)) {
                dictDataBean.setSelected(true);
                break;
            }
        }
        VarietyDataFilterSinglePopWindow popWindow = new VarietyDataFilterSinglePopWindow(mContext, listDictData);
        popWindow.setOnItemSelectedListener(new VarietyDataFilterSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(VarietyDataDetailInteractorsBean.ListDictDataBean itemBean) {
                tvQuotasListFilter.setText(itemBean.getDictLabel());
                quotaSampleId = itemBean.getDictValue();
                requestCurrentTable(true);
            }
        });
        new XPopup.Builder(mContext)
                .atView(llQuotasListFilter)
                .popupPosition(PopupPosition.Bottom)
                .popupWidth(ScreenUtils.dpToPx(200))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(popWindow)
                .show();
    }

    /**
     * Draws the chart for the "header" and "data" arrays. Each header that is not a cumulative
     * column becomes a series with one value per data row; a missing key becomes null, so every
     * series has exactly one entry per row. Labels containing "增长率" become lines on a right-hand
     * axis, and all others become columns on the left axis.
     */
    private void renderPriceChart(Object resp) {
        if (null == resp) {
            return;
        }
        try {
            JSONObject mainJO = new JSONObject(new Gson().toJson(resp));
            if (mainJO.length() <= 0) {
                return;
            }
            List<AASeriesElement> aaSeriesElements = new ArrayList<>();  // 系列图
            JSONArray headerJa = mainJO.getJSONArray("header");
            List<JSONObject> headerList = new ArrayList<>();//页面表头展示
            // Headers whose label contains "累计值" are left out of the chart only. renderDataTable
            // still shows them as columns.
            for (int i = 0; i < headerJa.length(); i++) {
                //去除累计值
                if (!headerJa.getJSONObject(i).getString("dictLabel").contains("累计值")) {
                    headerList.add(headerJa.getJSONObject(i));
                }
            }
            List<String> categories = new ArrayList<>();//标题
            // Keys are the header JSONObjects themselves, with one value list per header. Series
            // come out in HashMap iteration order, not header order; the range listener relies on
            // this map and aaSeriesElements being walked in that same order.
            Map<JSONObject, List<Double>> seriesMap = new HashMap<>();
            String unitName = ""; //单位名称
            for (Iterator<String> it = mainJO.keys(); it.hasNext(); ) {
                String columnKey = it.next();
                if (!"data".equals(columnKey)) {
                    break;
                }
                JSONArray moduleArr = mainJO.getJSONArray(columnKey);
                for (int i = 0; i < moduleArr.length(); i++) {
                    JSONObject dataJO = moduleArr.getJSONObject(i);
                    if (dataJO.has("dataDate") && !StringUtils.isEmpty(dataJO.getString("dataDate"))) {
                        // Keeps the text before the first space of dataDate, so a value "D T"
                        // gives the label "D". Rows with an empty or missing dataDate add no
                        // label.
                        categories.add(dataJO.getString("dataDate").split(" ")[0]);
                    }
                    for (JSONObject headerJO : headerList) {
                        List<Double> resultIndexList = seriesMap.get(headerJO);
                        if (resultIndexList == null) {
                            resultIndexList = new ArrayList<>();
                        }
                        if (dataJO.has(headerJO.getString("dictValue"))) {
                            resultIndexList.add(dataJO.getDouble(headerJO.getString("dictValue")));
                            seriesMap.put(headerJO, resultIndexList);
                        } else {
                            resultIndexList.add(null);
                            seriesMap.put(headerJO, resultIndexList);
                        }
                    }
                    //取第一个出现的单位名称
                    if (StringUtils.isEmpty(unitName) && dataJO.has("unitName")) {
                        unitName = dataJO.getString("unitName");
                    }
                }
            }
            for (Map.Entry<JSONObject, List<Double>> stringEntry : seriesMap.entrySet()) {
                List<Double> seriesValue = stringEntry.getValue();
                String typeName = stringEntry.getKey().getString("dictLabel");
                // A label containing "增长率" becomes a line on axis 1 with zIndex 1, drawn over the
                // columns; any other label becomes a column on axis 0. The name keeps the text
                // before the first hyphen, so "A-B" is shown as "A".
                String type = typeName.contains("增长率") ? "line" : "column";
                String name = typeName.split("-")[0];
                int index = typeName.contains("增长率") ? 1 : 0;
                int zIndex = typeName.contains("增长率") ? 1 : 0;
                AASeriesElement series = new AASeriesElement()
                        .type(type)
                        .name(name)
                        .lineWidth((float) 1)
                        .yAxis(index)
                        .zIndex(zIndex)
                        .marker(new AAMarker()
                                .radius(0f)
                                .symbol("circle")
                        )
                        .data(seriesValue.toArray(new Double[seriesValue.size()]));
                aaSeriesElements.add(series);
            }

            // X labels are rotated -30 degrees at font size 6, so dense date labels fit.
            AAXAxis xAxis = new AAXAxis()
                    .visible(true)
                    .labels(new AALabels()
                            .padding(1f)
                            .rotation(-30)
                            .style(new AAStyle().fontSize(6f))
                    )
                    .categories(categories.toArray(new String[categories.size()]));

            AAYAxis yAxis = new AAYAxis()
                    .title(new AATitle()
                            .text("")
                    )
                    .labels(new AALabels()
                            .x(-5f)
                            .style(new AAStyle().fontSize(9f))
                    )
                    .visible(true)
                    .lineWidth((float) 1);
            // The second axis sits on the right (opposite), for the growth-rate lines that use
            // yAxis 1.
            AAYAxis yAxis2 = new AAYAxis()
                    .title(new AATitle()
                            .text("")
                    )
                    .visible(true)
                    .lineWidth((float) 1)
                    .labels(new AALabels()
                            .style(new AAStyle().fontSize(9f))
                            .x(5f)
                            .enabled(true)
                    )
                    .opposite(true);

            // The tooltip JavaScript lists every point at the hovered x. It adds "%" after names
            // containing "增长率" and the captured unitName after all others; unitName is copied into
            // the script text when the chart is built.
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
                            "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                            "            let array = thisPoint.series.name.split('<br/>');\n" +
                            "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + (array[0].includes('增长率') ? '%' : '" + unitName + "') + '<br/>';\n" +
                            "         }\n" +
                            "        return wholeContentStr;\n" +
                            "    }"
                    );

            // Stored in the field, so that the breakpoints toggle and the range listener below can
            // change and redraw this same chart.
            chartOptions = new AAChartModel()
                    .zoomType("xy").aa_toAAOptions()
                    .title(new AATitle()
                            .text("")
                    )
                    .legend(new AALegend()
                            .enabled(true)
                            .align("center")
                            .verticalAlign("bottom")
                            .layout("horizontal")
                            .itemStyle(new AAItemStyle().fontSize(8f))
                    )
                    .xAxis(xAxis)
                    .yAxisArray(new AAYAxis[]{yAxis, yAxis2})
                    .tooltip(tooltip)
                    .plotOptions(new AAPlotOptions()
                            .series(new AASeries()
                                    .connectNulls(connectNulls)
                                    .animation(new AAAnimation()
                                            .duration(0)
                                            .easing("easeInCirc"))
                            )
                            .column(new AAColumn()
                                    .grouping(true)
                                    .borderWidth(0.5f)
                                    .borderRadius(0f)
                            )
                    )
                    .colors(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(aaSeriesElements.toArray(new AASeriesElement[aaSeriesElements.size()]));
            chartPrice.aa_drawChartWithChartOptions(chartOptions);

            //初始化自定义滑动条
            dssbChart.setHintData(categories);
            // The slider spans all labels. onRange gets thumb positions from 0 up to this count.
            dssbChart.setBigValue(categories.size());
            dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                @Override
                public void onRange(float min, float max) {
                    // Positions are checked against the labels of this render only; a max past the
                    // end or a negative min is ignored.
                    if (categories.size() < max || categories.isEmpty() || min < 0) {
                        return;
                    }
                    // The float positions are truncated and used as [min, max). With 10 labels,
                    // min 2.0 and max 5.0 keep indices 2, 3 and 4, so three labels and three
                    // points per series.
                    List<String> subCategories = categories.subList((int) min, (int) max);
                    List<String> newCategories = new ArrayList<>(subCategories);
                    int i = 0;
                    for (Map.Entry<JSONObject, List<Double>> stringEntry : seriesMap.entrySet()) {
                        // Each series is cut to the same window. The index i pairs it with its
                        // element, because both follow the entrySet order fixed when the elements
                        // were built.
                        List<Double> seriesValue = stringEntry.getValue().subList((int) min, (int) max);
                        Object[] aaSeriesData = new Object[seriesValue.size()];
                        for (int k = 0; k < seriesValue.size(); k++) {
                            if (seriesValue.get(k) == null) {
                                aaSeriesData[k] = null;
                            } else {
                                aaSeriesData[k] = seriesValue.get(k);
                            }
                        }
                        aaSeriesElements.get(i++).data(aaSeriesData);
                    }
                    xAxis.categories(newCategories.toArray(new String[newCategories.size()]));
                    // xAxis and the elements are changed in place and set again, so chartOptions
                    // keeps the sliced view for later redraws, such as the breakpoints toggle.
                    chartOptions.xAxis(xAxis).series(aaSeriesElements.toArray(new AASeriesElement[aaSeriesElements.size()]));
                    chartPrice.aa_drawChartWithChartOptions(chartOptions);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 产能和生产的表头和表格
     */
    public void renderDataTable(Object resp) {
        // Builds the header strip and rows from the "header" and "data" arrays. The first cell of
        // each row is the date, followed by one cell per header in header order. Rows are sorted
        // newest first by dataDate.
        if (null == resp) {
            return;
        }
        try {
            JSONObject mainJO = new JSONObject(new Gson().toJson(resp));
            if (mainJO.length() <= 0) {
                return;
            }

            JSONArray headerJA = mainJO.getJSONArray("header");
            List<String> keyList = new ArrayList<>();
            // Index 0 is reserved for the date. Key j of keyList lines up with header j-1, so each
            // row's cells follow the header order.
            keyList.add("dataDate");
            headerBeans.clear();
            for (int i = 0; i < headerJA.length(); i++) {
                VarietyDataTableHeaderBean headerBean = new VarietyDataTableHeaderBean();
                headerBean.setName(headerJA.getJSONObject(i).getString("dictLabel"));
                headerBeans.add(headerBean);
                keyList.add(headerJA.getJSONObject(i).getString("dictValue"));
            }
            LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext());
            headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter headAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(headerLayoutManager);
            rvHead.setAdapter(headAdapter);
            // One column is a quarter of the screen width; on a 1080px-wide screen it is 270px.
            // The header adapter and the row adapter get the same value.
            columnWidth = ScreenUtils.getScreenWidth() / 4;
            headAdapter.setHeaderIndex(columnWidth);
            headAdapter.setNewData(headerBeans);

            llLeftHead.setVisibility(View.VISIBLE);
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);

            JSONArray dataJA = mainJO.getJSONArray("data");
            List<JSONObject> dataList = new ArrayList<>();
            for (int i = 0; i < dataJA.length(); i++) {
                // optJSONObject gives null for a non-object entry; such an entry would make the
                // comparator below throw.
                dataList.add(dataJA.optJSONObject(i));
            }
            Collections.sort(dataList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    return compareByDataDate(o1, o2);
                }

                public int compareByDataDate(JSONObject o1, JSONObject o2) {
                    try {
                        String dataDate1 = o1.optString("dataDate");
                        String dataDate2 = o2.optString("dataDate");
                        // This is a plain string comparison, so newest-first order holds only when
                        // all dates have the same fixed-width format. A row without dataDate
                        // sorts last.
                        return dataDate2.compareTo(dataDate1); // 降序排列
                    } catch (Exception e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
            // The sorted rows are wrapped again, so the loop below reads them in newest-first
            // order.
            dataJA = new JSONArray(dataList);
            tableBeans.clear();
            // No rows: the container stays visible, but the list is hidden and the adapter gets
            // null data.
            if (dataJA.length() == 0) {
                flContent.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                if (null != listAdapter) {
                    listAdapter.setData(null, columnWidth);
                }
                return;
            }
            if (dataJA.length() > 0) {
                for (int i = 0; i < dataJA.length(); i++) {
                    JSONObject rowJO = dataJA.getJSONObject(i);
                    VarietyDataTableBean tableBean = new VarietyDataTableBean();
                    tableBean.rights = new ArrayList<>();
                    for (int j = 0; j < keyList.size(); j++) {
                        if (rowJO.has(keyList.get(j))) {
                            // Cell 0 fills the left column with the date text before the first
                            // space. A row without dataDate keeps the default leftName.
                            if (j == 0) {
                                tableBean.leftName = rowJO.getString(keyList.get(j)).split(" ")[0];
                            } else {
                                tableBean.rights.add(new VarietyDataTableBean.ItemBean(rowJO.getString(keyList.get(j)), keyList.get(j)));
                            }
                        } else if (j != 0) {
                            // A missing key becomes an empty cell, so every row has one cell per
                            // header and stays aligned with the header strip.
                            tableBean.rights.add(new VarietyDataTableBean.ItemBean("", keyList.get(j)));
                        }
                    }
                    tableBeans.add(tableBean);
                }
                if (!Tools.isEmpty(tableBeans)) {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);
                    listAdapter.setData(tableBeans, columnWidth);
                    // The scroll reset is posted, so it runs after the new data is laid out.
                    // Header and list then start at the top-left corner.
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
                    listAdapter.setData(null, columnWidth);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same shape as renderPriceChart, except that every header becomes a series, with no
     * cumulative filter. All series are lines on one left axis, and the tooltip always appends
     * unitName.
     */
    private void renderCapUtilRateContiChart(Object resp) {
        if (null == resp) {
            return;
        }
        try {
            JSONObject mainJO = new JSONObject(new Gson().toJson(resp));
            if (mainJO.length() <= 0) {
                return;
            }
            List<JSONObject> headerList = new ArrayList<>();
            JSONArray headerJa = mainJO.getJSONArray("header");
            for (int i = 0; i < headerJa.length(); i++) {
                headerList.add(headerJa.getJSONObject(i));
            }
            List<AASeriesElement> aaSeriesElements = new ArrayList<>();  // 系列图
            List<String> categories = new ArrayList<>();//标题
            Map<JSONObject, List<Double>> seriesMap = new HashMap<>();
            String unitName = ""; //单位名称
            for (Iterator<String> it = mainJO.keys(); it.hasNext(); ) {
                String columnKey = it.next();
                if (!"data".equals(columnKey)) {
                    break; // 不是 "data" 退出循环
                }
                JSONArray moduleArr = mainJO.getJSONArray(columnKey);
                for (int i = 0; i < moduleArr.length(); i++) {
                    JSONObject dataJO = moduleArr.getJSONObject(i);
                    if (dataJO.has("dataDate") && !StringUtils.isEmpty(dataJO.getString("dataDate"))) {
                        categories.add(dataJO.getString("dataDate").split(" ")[0]);
                    }
                    for (JSONObject headerJO : headerList
                    ) {
                        List<Double> resultIndexList = seriesMap.get(headerJO);
                        if (resultIndexList == null) {
                            resultIndexList = new ArrayList<>();
                        }
                        if (dataJO.has(headerJO.getString("dictValue"))) {
                            resultIndexList.add(dataJO.getDouble(headerJO.getString("dictValue")));
                            seriesMap.put(headerJO, resultIndexList);
                        } else {
                            resultIndexList.add(null);
                            seriesMap.put(headerJO, resultIndexList);
                        }
                    }
                    //取第一个出现的单位名称
                    if (StringUtils.isEmpty(unitName) && dataJO.has("unitName")) {
                        unitName = dataJO.getString("unitName");
                    }
                }
            }
            for (Map.Entry<JSONObject, List<Double>> stringEntry : seriesMap.entrySet()) {
                List<Double> seriesValue = stringEntry.getValue();
                // The series name is the text of dictLabel before the first hyphen. Two headers
                // with the same prefix would give two series with equal names.
                String name = stringEntry.getKey().getString("dictLabel").split("-")[0];
                AASeriesElement series = new AASeriesElement()
                        .type("line")
                        .name(name)
                        .lineWidth((float) 1)
                        .yAxis(0)
                        .marker(new AAMarker()
                                .radius(0f)
                                .symbol("circle")
                        )
                        .data(seriesValue.toArray(new Double[seriesValue.size()]));
                aaSeriesElements.add(series);
            }
            AAXAxis xAxis = new AAXAxis()
                    .visible(true)
                    .labels(new AALabels()
                            .padding(1f)
                            .rotation(-30)
                            .style(new AAStyle().fontSize(6f))
                    )
                    .categories(categories.toArray(new String[categories.size()]));
            AAYAxis yAxis = new AAYAxis()
                    .title(new AATitle()
                            .text("")
                    )
                    .labels(new AALabels()
                            .x(-5f)
                            .style(new AAStyle().fontSize(9f))
                    )
                    .visible(true)
                    .lineWidth((float) 1);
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
                            "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                            "            let array = thisPoint.series.name.split('<br/>');\n" +
                            "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unitName + "' + '<br/>';\n" +
                            "         }\n" +
                            "        return wholeContentStr;\n" +
                            "    }"
                    );
            chartOptions = new AAChartModel()
                    .zoomType("xy").aa_toAAOptions()
                    .title(new AATitle()
                            .text("")
                    )
                    .legend(new AALegend()
                            .enabled(true)
                            .align("center")
                            .verticalAlign("bottom")
                            .layout("horizontal")
                            .itemStyle(new AAItemStyle().fontSize(8f))
                    )
                    .xAxis(xAxis)
                    .yAxis(yAxis)
                    .tooltip(tooltip)
                    .plotOptions(new AAPlotOptions()
                            .series(new AASeries()
                                    .connectNulls(connectNulls)
                                    .animation(new AAAnimation()
                                            .duration(0)
                                            .easing("easeInCirc"))
                            )
                            .column(new AAColumn()
                                    .grouping(true)
                                    .borderWidth(0.5f)
                                    .borderRadius(0f)
                            )
                    )
                    .colors(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(aaSeriesElements.toArray(new AASeriesElement[aaSeriesElements.size()]));
            // The options are kept in chartOptions, so the breakpoints toggle and the range
            // listener can redraw them.
            chartPrice.aa_drawChartWithChartOptions(chartOptions);
            //初始化自定义滑动条

            dssbChart.setHintData(categories);
            dssbChart.setBigValue(categories.size());
            dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                @Override
                public void onRange(float min, float max) {
                    // Same bounds check as the price chart: positions past this render's label
                    // count, or below zero, are ignored.
                    if (categories.size() < max || categories.isEmpty() || min < 0) {
                        return;
                    }
                    List<String> subCategories = categories.subList((int) min, (int) max);
                    List<String> newCategories = new ArrayList<>(subCategories);
                    int i = 0;
                    // The window is applied to every series in the map's iteration order, which
                    // matches the order aaSeriesElements was filled in above.
                    for (Map.Entry<JSONObject, List<Double>> stringEntry : seriesMap.entrySet()) {
                        List<Double> seriesValue = stringEntry.getValue().subList((int) min, (int) max);
                        Object[] aaSeriesData = new Object[seriesValue.size()];
                        for (int k = 0; k < seriesValue.size(); k++) {
                            if (seriesValue.get(k) == null) {
                                aaSeriesData[k] = null;
                            } else {
                                aaSeriesData[k] = seriesValue.get(k);
                            }
                        }
                        aaSeriesElements.get(i++).data(aaSeriesData);
                    }
                    xAxis.categories(newCategories.toArray(new String[newCategories.size()]));
                    chartOptions.xAxis(xAxis).series(aaSeriesElements.toArray(new AASeriesElement[aaSeriesElements.size()]));
                    chartPrice.aa_drawChartWithChartOptions(chartOptions);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 产能利用率连续性分析的表头和表格
     */
    public void renderCapUtilRateContiTable(Object resp) {
        // Same table build as renderDataTable, plus a blank column between the date and the first
        // header column.
        if (null == resp) {
            return;
        }
        try {
            JSONObject mainJO = new JSONObject(new Gson().toJson(resp));
            if (mainJO.length() <= 0) {
                return;
            }

            JSONArray headerJA = mainJO.getJSONArray("header");
            List<String> keyList = new ArrayList<>();
            keyList.add("dataDate");
            // The empty key at index 1 pairs with the blank header bean below. A row is expected
            // to lack the key "", so it gets an empty cell there, and header and cells stay
            // aligned.
            keyList.add("");
            headerBeans.clear();
            headerBeans.add(new VarietyDataTableHeaderBean());
            for (int i = 0; i < headerJA.length(); i++) {
                VarietyDataTableHeaderBean headerBean = new VarietyDataTableHeaderBean();
                headerBean.setName(headerJA.getJSONObject(i).getString("dictLabel"));
                headerBeans.add(headerBean);
                keyList.add(headerJA.getJSONObject(i).getString("dictValue"));
            }
            LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext());
            headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter headAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(headerLayoutManager);
            rvHead.setAdapter(headAdapter);
            columnWidth = ScreenUtils.getScreenWidth() / 4;
            headAdapter.setHeaderIndex(columnWidth);
            headAdapter.setNewData(headerBeans);

            llLeftHead.setVisibility(View.VISIBLE);
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);

            JSONArray dataJA = mainJO.getJSONArray("data");
            List<JSONObject> dataList = new ArrayList<>();
            for (int i = 0; i < dataJA.length(); i++) {
                dataList.add(dataJA.optJSONObject(i));
            }
            Collections.sort(dataList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    return compareByDataDate(o1, o2);
                }

                public int compareByDataDate(JSONObject o1, JSONObject o2) {
                    try {
                        String dataDate1 = o1.optString("dataDate");
                        String dataDate2 = o2.optString("dataDate");
                        // A plain string comparison in reverse order, so rows run newest first
                        // only when dates share one fixed-width format.
                        return dataDate2.compareTo(dataDate1); // 降序排列
                    } catch (Exception e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
            dataJA = new JSONArray(dataList);
            tableBeans.clear();
            // No rows: the container is shown, the list is hidden and the adapter is cleared.
            if (dataJA.length() == 0) {
                flContent.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                if (null != listAdapter) {
                    listAdapter.setData(null, columnWidth);
                }
                return;
            }
            if (dataJA.length() > 0) {
                for (int i = 0; i < dataJA.length(); i++) {
                    JSONObject rowJO = dataJA.getJSONObject(i);
                    VarietyDataTableBean tableBean = new VarietyDataTableBean();
                    tableBean.rights = new ArrayList<>();
                    for (int j = 0; j < keyList.size(); j++) {
                        if (rowJO.has(keyList.get(j))) {
                            if (j == 0) {
                                tableBean.leftName = rowJO.getString(keyList.get(j)).split(" ")[0];
                            } else {
                                tableBean.rights.add(new VarietyDataTableBean.ItemBean(rowJO.getString(keyList.get(j)), keyList.get(j)));
                            }
                        } else if (j != 0) {
                            tableBean.rights.add(new VarietyDataTableBean.ItemBean("", keyList.get(j)));
                        }
                    }
                    tableBeans.add(tableBean);
                }
                if (!Tools.isEmpty(tableBeans)) {
                    flContent.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.VISIBLE);
                    listAdapter.setData(tableBeans, columnWidth);
                    // Posted so the reset runs after the new rows are bound and laid out.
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
                    listAdapter.setData(null, columnWidth);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses only the first element of data. Each of its keys is a series label, such as a year,
     * mapped to an array of points with exhDate. Empty data or a null frequency shows the empty
     * state.
     */
    private void renderCapUtilRateSeasonChart(Object resp) {
        if (null == resp) {
            return;
        }
        try {
            JSONObject mainJO = new JSONObject(new Gson().toJson(resp));
            if (mainJO.length() <= 0) {
                return;
            }
            //标题集合
            List<String> monthList = new ArrayList<>();
            List<List<Double>> seriesDataList = new ArrayList<>();  //y轴集合
            List<AASeriesElement> aaSeriesElements = new ArrayList<>();  //折线图
            JSONArray dataJA = mainJO.getJSONArray("data");
            // The frequency check must come before the switches below, because switch on a null
            // String throws.
            if (dataJA.length() == 0 || null == frequency) {
                showEmpty();
                return;
            }
            JSONObject dataItem = dataJA.getJSONObject(0);
            //获取key的集合
            Iterator<String> keys = dataItem.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray singleMonthJA = dataItem.getJSONArray(key);
                //获取key值
                //做一个标题集合
                for (int i = 0; i < singleMonthJA.length(); i++) {
                    JSONObject jsonObject = singleMonthJA.getJSONObject(i);
                    if (jsonObject.has("exhDate")) {
                        String exhDate = jsonObject.getString("exhDate");
                        // A frequency other than these three adds no labels, which leaves the
                        // chart with no categories and all-empty series.
                        switch (frequency) {
                            case "周度":
                            case "季度":
                                if (!monthList.contains(exhDate)) {
                                    monthList.add(exhDate);
                                }
                                break;
                            case "月度":
                                String split = exhDate.split("-")[1];
                                if (!monthList.contains(split)) {
                                    monthList.add(split);
                                }
                                break;
                        }
                    }
                }
            }
            // Weekly labels are ordered by their numeric part through compareByDigits; the other
            // frequencies use plain string order, which suits two-digit months.
            if ("周度".equals(frequency)) {
                Collections.sort(monthList, (string1, string2) -> compareByDigits(string1, string2));
            } else {
                Collections.sort(monthList);
            }
            //按照标题集合的顺序去取不同年份的值
            Map<String, List<VarietyDataPriceCompareModel>> sortedMap = new TreeMap<>();
            Iterator<String> yearKeys = dataItem.keys();
            while (yearKeys.hasNext()) {
                List<VarietyDataPriceCompareModel> singleYearCompare = new ArrayList<>();
                String key = yearKeys.next();
                JSONArray singleMonthJA = dataItem.getJSONArray(key);
                List<VarietyDataPriceCompareModel> varietyDataPriceCompareModels = new Gson().fromJson(singleMonthJA.toString(), new TypeToken<List<VarietyDataPriceCompareModel>>() {
                }.getType());
                for (String s1 : monthList) {
                    // A placeholder holding only the category. When no point matches, it is added,
                    // its mainPrice is null, and that series gets a gap at this category.
                    VarietyDataPriceCompareModel priceCompareModel = new VarietyDataPriceCompareModel();
                    switch (frequency) {
                        case "周度":
                            priceCompareModel.setExhDate(s1);
                            break;
                        case "季度":
                            priceCompareModel.setExhDate(s1);
                            break;
                        case "月度":
                            priceCompareModel.setExhDate(s1);
                            break;
                    }
                    //有同一年的也有同一月的，需要做个判断
                    matchLoop:
                    for (VarietyDataPriceCompareModel priceCompareModel1 : varietyDataPriceCompareModels) {
                        switch (frequency) {
                            case "周度":
                                if (s1.equals(priceCompareModel1.getExhDate())) {
                                    priceCompareModel = priceCompareModel1;
                                    break matchLoop;
                                }
                                break;
                            case "月度":
                                // Each point's exhDate is expected to contain a hyphen in monthly
                                // mode; without one, index 1 does not exist and this line throws.
                                String month = priceCompareModel1.getExhDate().split("-")[1];
                                if (s1.equals(month)) {
                                    priceCompareModel = priceCompareModel1;
                                    break matchLoop;
                                }
                                break;
                            case "季度":
                                if (s1.equals(priceCompareModel1.getExhDate())) {
                                    priceCompareModel = priceCompareModel1;
                                    break matchLoop;
                                }
                                break;
                        }
                    }
                    singleYearCompare.add(priceCompareModel);
                }
                sortedMap.put(key, singleYearCompare);
            }
            // The first non-empty dataUnit of any series, in TreeMap order, sets the unit for the
            // whole tooltip.
            String unitName = "";
            for (Map.Entry<String, List<VarietyDataPriceCompareModel>> entry : sortedMap.entrySet()) {
                List<VarietyDataPriceCompareModel> value = entry.getValue();
                List<Double> mainPriceList = new ArrayList<>();
                for (VarietyDataPriceCompareModel priceCompareModel : value) {
                    //有的年份没有值需要填充
                    if (priceCompareModel.getMainPrice() != null) {
                        mainPriceList.add(priceCompareModel.getMainPrice());
                        if (StringUtils.isEmpty(unitName)) {
                            if (!StringUtils.isEmpty(priceCompareModel.getDataUnit())) {
                                unitName = priceCompareModel.getDataUnit();
                            }
                        }
                    } else {
                        mainPriceList.add(null);
                    }
                }
                // seriesDataList index i and aaSeriesElements index i describe the same series.
                // The range listener and fillTable both depend on this pairing.
                seriesDataList.add(mainPriceList);
                AASeriesElement element = new AASeriesElement()
                        .type("line")
                        .name(entry.getKey())
                        .lineWidth(1f)
                        .marker(new AAMarker()
                                .radius((float) 0)
                                .symbol("circle")
                        )
                        .yAxis(0)
                        .data(mainPriceList.toArray(new Double[mainPriceList.size()]));
                aaSeriesElements.add(element);
            }
            //设置X轴和Y轴
            AAXAxis xAxis = new AAXAxis()
                    .visible(true)
                    .labels(new AALabels()
                            .padding(1f)
                            .rotation(-30)
                            .style(new AAStyle().fontSize(6f))
                    )
                    .categories(monthList.toArray(new String[monthList.size()]));

            AAYAxis yAxis = new AAYAxis()
                    .title(new AATitle()
                            .text("")
                    )
                    .labels(new AALabels()
                            .x(-5f)
                            .style(new AAStyle().fontSize(9f))
                    )
                    .visible(true)
                    .lineWidth((float) 1);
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
                            "            let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:11px\\\"' + '>●</span> ';\n" +
                            "            let array = thisPoint.series.name.split('<br/>');\n" +
                            "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + '" + unitName + "'+ '<br/>';\n" +
                            "         }\n" +
                            "        return wholeContentStr;\n" +
                            "    }"
                    );
            chartOptions = new AAChartModel()
                    .zoomType("xy").aa_toAAOptions()
                    .title(new AATitle()
                            .text("")
                    )
                    .legend(new AALegend()
                            .enabled(true)
                            .align("center")
                            .verticalAlign("bottom")
                            .layout("horizontal")
                            .itemStyle(new AAItemStyle().fontSize(8f))
                    )
                    .xAxis(xAxis)
                    .yAxis(yAxis)
                    .tooltip(tooltip)
                    .plotOptions(new AAPlotOptions()
                            .series(new AASeries()
                                    .connectNulls(connectNulls)
                                    .animation(new AAAnimation()
                                            .duration(0)
                                            .easing("easeInCirc"))
                            )
                            .column(new AAColumn()
                                    .grouping(true)
                                    .borderWidth(0.5f)
                                    .borderRadius(0f)
                            )
                    )
                    .colors(VarietyDataDetailActivity.CURVE_COLORS)
                    .series(aaSeriesElements.toArray(new AASeriesElement[aaSeriesElements.size()]));
            chartPrice.aa_drawChartWithChartOptions(chartOptions);

            //初始化自定义滑动条
            dssbChart.setHintData(monthList);
            dssbChart.setBigValue(monthList.size());
            dssbChart.setOnRangeListener(new DoubleSlideSeekBarNew.onRangeListener() {
                @Override
                public void onRange(float min, float max) {
                    // The slider works on this render's category list only; out-of-range positions
                    // are ignored.
                    if (monthList.size() < max || monthList.isEmpty() || min < 0) {
                        return;
                    }
                    List<String> subCategories = monthList.subList((int) min, (int) max);
                    List<String> newCategories = new ArrayList<>(subCategories);
                    for (int i = 0; i < seriesDataList.size(); i++) {
                        // Each stored series has exactly one value per category, so the same [min,
                        // max) window applies to all of them. For example, min 0 and max 3 keep
                        // the first three categories.
                        List<Double> value = seriesDataList.get(i).subList((int) min, (int) max);
                        Object[] series = new Object[value.size()];
                        for (int j = 0; j < value.size(); j++) {
                            if (value.get(j) == null) {
                                series[j] = null;
                            } else {
                                series[j] = value.get(j);
                            }
                        }
                        aaSeriesElements.get(i).data(series);
                    }
                    xAxis.categories(newCategories.toArray(new String[newCategories.size()]));
                    chartOptions.xAxis(xAxis).series(aaSeriesElements.toArray(new AASeriesElement[aaSeriesElements.size()]));
                    chartPrice.aa_drawChartWithChartOptions(chartOptions);
                }
            });

            //季节性走的日期和降序
            showTableHeader(mainJO.getJSONArray("header"));
            // Copies are reversed, so the table lists the last category first, while the lists the
            // range listener uses keep chart order.
            List<String> monthListTemp = new ArrayList<>(monthList);
            List<List<Double>> seriesDataListTemp = new ArrayList<>();
            for (List<Double> dataList : seriesDataList) {
                seriesDataListTemp.add(new ArrayList<>(dataList));
            }
            Collections.reverse(monthListTemp);
            for (List<Double> dataList : seriesDataListTemp) {
                Collections.reverse(dataList);
            }
            fillTable(monthListTemp, seriesDataListTemp);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Orders labels by the integer formed from all their digits. "第3周" gives 3 and "第12周" gives
     * 12, so 3 comes first, where string order would put "12" first. A label with no digits counts
     * as 0; a digit run too big for an int makes parseInt throw.
     */
    private static int compareByDigits(String s1, String s2) {
        // 提取数字部分并比较
        String digitsS1 = s1.replaceAll("[^0-9]", "");
        String digitsS2 = s2.replaceAll("[^0-9]", "");
        int value1 = digitsS1.isEmpty() ? 0 : Integer.parseInt(digitsS1);
        int value2 = digitsS2.isEmpty() ? 0 : Integer.parseInt(digitsS2);
        return Integer.compare(value1, value2);
    }

    /**
     * Rebuilds the header strip from labels only. A null or empty array returns early and leaves
     * the previous headers on screen.
     */
    private void showTableHeader(JSONArray headerJA) {
        if (null == headerJA || headerJA.length() == 0) {
            return;
        }
        try {
            headerBeans.clear();
            for (int i = 0; i < headerJA.length(); i++) {
                VarietyDataTableHeaderBean headerBean = new VarietyDataTableHeaderBean();
                headerBean.setName(headerJA.getJSONObject(i).getString("dictLabel"));
                headerBeans.add(headerBean);
            }
            LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext());
            headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            VarietyDataListHeadAdapter headAdapter = new VarietyDataListHeadAdapter();
            rvHead.setLayoutManager(headerLayoutManager);
            rvHead.setAdapter(headAdapter);
            // The same quarter-screen width as the other table builders, so that fillTable's cells
            // line up with these headers.
            columnWidth = ScreenUtils.getScreenWidth() / 4;
            headAdapter.setHeaderIndex(columnWidth);
            headAdapter.setNewData(headerBeans);
            llLeftHead.setVisibility(View.VISIBLE);
            tvLeftHead.setText("日期");
            ivLeftHead.setVisibility(View.GONE);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one row per date, with one cell per series at the same index. Each series list must
     * have at least dateList.size() entries; the seasonal chart guarantees this by filling every
     * category.
     */
    private void fillTable(List<String> dateList, List<List<Double>> valueList) {
        // No categories hides the whole table area, unlike the other empty cases, which keep the
        // container visible.
        if (Tools.isEmpty(dateList)) {
            flContent.setVisibility(View.GONE);
            return;
        }
        tableBeans.clear();
        if (Tools.isEmpty(valueList)) {
            flContent.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            if (null != listAdapter) {
                listAdapter.setData(null, columnWidth);
            }
            return;
        }
        for (int i = 0; i < dateList.size(); i++) {
            VarietyDataTableBean tableBean = new VarietyDataTableBean();
            tableBean.leftName = dateList.get(i);
            tableBean.rights = new ArrayList<>();
            for (int j = 0; j < valueList.size(); j++) {
                List<Double> lineValue = valueList.get(j);
                if (lineValue.get(i) != null) {
                    // Values are shown through String.valueOf(Double), so 80 is shown as "80.0".
                    // The date, not a column key, is passed as the cell's second value.
                    tableBean.rights.add(new VarietyDataTableBean.ItemBean(String.valueOf(lineValue.get(i)), dateList.get(i)));
                } else {
                    tableBean.rights.add(new VarietyDataTableBean.ItemBean("", dateList.get(i)));
                }
            }
            tableBeans.add(tableBean);
        }
        if (!Tools.isEmpty(tableBeans)) {
            flContent.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.VISIBLE);
            listAdapter.setData(tableBeans, columnWidth);
            // Posted so that the header scroll and the list position are reset after the new rows
            // are laid out.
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
            listAdapter.setData(null, columnWidth);
        }
    }
}
