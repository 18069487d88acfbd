/*
 * Shows one breed's cost and profit figures as a chart above a scrollable table, with one
 * horizontal tab per navigation entry passed in through the fragment arguments. Loading follows a
 * fixed chain: the lazy load asks the presenter for the process filter options, that callback
 * selects the first option and calls loadTableData, loadTableData picks one presenter request from
 * the selected tab name, and the matching view callback draws the chart and fills the table from
 * the same response. Tab clicks, the frequency and process filters and pull-to-refresh all
 * re-enter through loadTableData. The latest chart options, filter selections and table lists are
 * fields shared by these paths.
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
import androidx.recyclerview.widget.RecyclerView.State;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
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
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean.ListDictDataBean;
import com.taldelia.shihuatong.model.VarietyDataDetailNavModel;
import com.taldelia.shihuatong.model.VarietyDataTableBean;
import com.taldelia.shihuatong.model.VarietyDataTableBean.ItemBean;
import com.taldelia.shihuatong.model.VarietyDataTableHeaderBean;
import com.taldelia.shihuatong.presenter.VarietyDataCostProfitPresenter;
import com.taldelia.shihuatong.presenter.VarietyDataCostProfitView;
import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;
import com.taldelia.shihuatong.ui.adapter.VarietyDataDetailNavTabAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListAdapter.OnContentScrollListener;
import com.taldelia.shihuatong.ui.adapter.VarietyDataListHeadAdapter;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView.OnCustomScrollChangeListener;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew;
import com.taldelia.shihuatong.ui.view.DoubleSlideSeekBarNew.onRangeListener;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterMultiplePopup;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterSinglePopWindow;
import com.taldelia.shihuatong.ui.view.VarietyDataFilterSinglePopWindow.OnItemSelectedListener;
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

@CreatePresenter(presenter = VarietyDataCostProfitPresenter.class)
public class VarietyDataCostProfitFragment extends BaseLazyMvpFragment
    implements VarietyDataCostProfitView, OnRefreshLoadMoreListener {

  @BindView(R.id.csl_interactors)
  ConstraintLayout cslInteractors;

  @BindView(R.id.ll_process_single_filter)
  LinearLayout llProcessSingleFilter;

  @BindView(R.id.tv_process_single_filter)
  FontTextView tvProcessSingleFilter;

  @BindView(R.id.ll_process_multi_filter)
  LinearLayout llProcessMultiFilter;

  @BindView(R.id.tv_process_multi_filter)
  FontTextView tvProcessMultiFilter;

  @BindView(R.id.ll_frequency_filter)
  LinearLayout llFrequencyFilter;

  @BindView(R.id.tv_frequency_filter)
  FontTextView tvFrequencyFilter;

  @BindView(R.id.ll_interactors)
  LinearLayout llInteractors;

  @BindView(R.id.fl_content)
  FrameLayout flContent;

  @BindView(R.id.srl_content)
  SmartRefreshLayout srlContent;

  @BindView(R.id.rv_nav_tab)
  RecyclerView rvNavTab;

  @BindView(R.id.rv_head)
  RecyclerView rvHead;

  @BindView(R.id.tv_reload)
  FontTextView tvReload;

  @BindView(R.id.rv_content)
  RecyclerView rvContent;

  @BindView(R.id.ll_top_root)
  LinearLayout llTopRoot;

  @BindView(R.id.char_ll)
  LinearLayout charLl;

  @BindView(R.id.message_icon)
  ImageView messageIcon;

  @BindView(R.id.message_info)
  FontTextView messageInfo;

  @BindView(R.id.ll_chart_empty)
  View llChartEmpty;

  @BindView(R.id.expend_line)
  ImageView expendLine;

  @BindView(R.id.expend)
  FontTextView expend;

  @BindView(R.id.ll_price_detail)
  LinearLayout llPriceDetail;

  /**
   * The single chart view that every tab draws into; each draw method replaces its whole options
   * object, so switching tabs never mixes series from two responses.
   */
  @BindView(R.id.chart_price)
  AAChartView chartPrice;

  /**
   * Range slider under the chart; every draw method gives it fresh category hints and registers a
   * new range listener bound to that draw's own series and categories.
   */
  @BindView(R.id.dssb_chart)
  DoubleSlideSeekBarNew dssbChart;

  @BindView(R.id.tv_price_dot)
  ImageView tvPriceDot;

  @BindView(R.id.tv_price_title)
  FontTextView tvPriceTitle;

  @BindView(R.id.tv_savechat)
  FontTextView tvSavechat;

  @BindView(R.id.savechat_line)
  ImageView savechatLine;

  /**
   * Its view tag holds a Boolean that mirrors connectNulls; the click handler casts the tag
   * straight to boolean, so the tag has to be set before the first click, which initViewsAndEvents
   * does.
   */
  @BindView(R.id.tv_curve_breakpoints)
  FontTextView tvCurveBreakpoints;

  @BindView(R.id.iv_collect)
  ImageView ivCollect;

  @BindView(R.id.tv_collect)
  FontTextView tvCollect;

  @BindView(R.id.ll_collect)
  LinearLayout llCollect;

  @BindView(R.id.ll_chart_content)
  LinearLayout llChartContent;

  /**
   * Bound to the status icon, which every table fill method hides while it sets the left header
   * text.
   */
  @BindView(R.id.iv_status)
  ImageView ivLeftHead;

  @BindView(R.id.tv_left_head)
  FontTextView tvLeftHead;

  @BindView(R.id.ll_left_head)
  RelativeLayout llLeftHead;

  /**
   * Horizontal scroll view for the column headers; its scroll position and the horizontal scroll
   * views inside each table row are kept in step by the listeners registered in
   * initViewsAndEvents.
   */
  @BindView(R.id.mhs_scrollview)
  CustomHorizontalScrollView mhsScrollview;

  /**
   * All data requests go through this presenter; the fragment never parses network data itself,
   * only the objects handed back through the view callbacks.
   */
  @PresenterVariable
  private VarietyDataCostProfitPresenter presenter;

  /**
   * The only flag requestData acts on; any other flag passed to requestData does nothing.
   */
  private static final int REQUEST_PROCESS_FILTER = 1;
  /**
   * Breed id read from the arguments and sent with every presenter request; it stays 0 when the
   * fragment was created without arguments.
   */
  private int breedId;
  /**
   * Tab entries; the selected flag stored on each entry is the tab selection state, with exactly
   * one entry marked after initViewsAndEvents and after each tab click.
   */
  private ArrayList<VarietyDataDetailNavModel> navList;
  /**
   * Width in pixels of one table column, recomputed as a quarter of the screen width by each table
   * fill and passed to both the header and row adapters.
   */
  private int columnWidth;
  private LinearLayoutManager navTabLayoutManager;
  private VarietyDataDetailNavTabAdapter navTabAdapter;
  private VarietyDataListAdapter contentAdapter;
  /**
   * Frequency value sent with every table request; it starts as "月度" and changes only when an item
   * is picked in the frequency popup.
   */
  private String frequency;
  /**
   * Name of the selected tab; loadTableData switches on it to choose the request, and an empty
   * value stops both requestData and loadTableData, so nothing loads when there are no tabs.
   */
  private String navName;
  /**
   * Header cells shared by the four table fill methods; each of them clears and rebuilds it before
   * handing it to a new header adapter.
   */
  private List<VarietyDataTableHeaderBean> headerList = new ArrayList<>();
  /**
   * Row beans shared by the four table fill methods; each clears it first, so the list only ever
   * holds rows from the latest response.
   */
  private List<VarietyDataTableBean> tableRows = new ArrayList<>();

  /**
   * Read when each chart is built, so a choice made with the breakpoint toggle carries over to the
   * next tab and to later reloads.
   */
  private boolean connectNulls = true; // 是否连接中断的数据点
  private Drawable selectedIcon;
  private Drawable unselectedIcon;
  /**
   * Process filter values sent for the trend, profit and profit rate tabs; replaced by a new list
   * on each confirmed multi-select rather than edited in place.
   */
  private List<String> multiFilterValues = new ArrayList<>();
  /**
   * Labels kept in step with multiFilterValues, one per selected option; requests send only the
   * values.
   */
  private List<String> multiFilterLabels = new ArrayList<>();
  /**
   * Process filter value used only by the "生产成本构成" tab, which takes a single option instead of the
   * multi-select list.
   */
  private String singleFilterValue;
  /**
   * Options set by getProcessFilter; both process filter popups iterate over it, so they rely on
   * that callback having run first.
   */
  private List<ListDictDataBean> processFilterList;
  /**
   * Holds the last chart snapshot taken for the save and share dialog.
   */
  private Bitmap chartBitmap = null;

  /**
   * Packs the breed id and the tab list into the argument bundle, under the same keys
   * initViewsAndEvents reads back, so they survive fragment re-creation.
   */
  public static VarietyDataCostProfitFragment newInstance(int breedId, ArrayList<
      VarietyDataDetailNavModel> navList) {
    VarietyDataCostProfitFragment fragment = new VarietyDataCostProfitFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("breedId", breedId);
    bundle.putParcelableArrayList("navList", navList);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_variety_data_cost_profit;
  }

  @Override
  protected View getLoadingTargetView() {
    return srlContent;
  }

  @Override
  protected void initViewsAndEvents() {
    // Without arguments breedId stays 0 and navList stays null, which leads to the empty state
    // below.
    if (getArguments() != null) {
      breedId = getArguments().getInt("breedId");
      navList = getArguments().getParcelableArrayList("navList");
    }

    // Only pull-to-refresh is used; load more is switched off and onLoadMore does nothing.
    srlContent.setEnableLoadMore(false);
    srlContent.setOnRefreshLoadMoreListener(this);

    // With no tabs the empty view is shown and navName is never set, so requestData and
    // loadTableData both return early for the life of the fragment.
    if (!Tools.isEmpty(navList)) {
      rvNavTab.setVisibility(View.VISIBLE);
      // Selecting the first tab here also sets the initial navName, which decides the first
      // request once the filter options arrive.
      navList.get(0).setSelected(true);
      navName = navList.get(0).getNavigationName();
      tvPriceTitle.setText(navName);
      navTabLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
      rvNavTab.setLayoutManager(navTabLayoutManager);
      navTabAdapter = new VarietyDataDetailNavTabAdapter();
      rvNavTab.setAdapter(navTabAdapter);
      navTabAdapter.setNewData(navList);

      // Moves the selection from the old tab to the clicked one and reloads data for the new tab.
      navTabAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // Example: with the tab at index 2 selected, a click on 2 returns at once with no
          // reload; a click on 4 clears 2, marks 4, refreshes both items and loads the new tab's
          // table. If no entry were marked, index 0 would be the one refreshed as the old
          // position.
          int oldSelectedPosition = 0;
          for (int i = 0; i < navList.size(); i++) {
            if (navList.get(i).isSelected()) {
              oldSelectedPosition = i;
              if (oldSelectedPosition == position) { // 同一个位置
                return;
              }

              navList.get(oldSelectedPosition).setSelected(false);
              break;
            }
          }
          navList.get(position).setSelected(true);
          navTabAdapter.notifyItemChanged(oldSelectedPosition);
          navTabAdapter.notifyItemChanged(position);
          // Scrolls the tab strip so the clicked tab comes into view; a fresh RecyclerView.State
          // is passed because the layout manager call asks for one.
          navTabLayoutManager.smoothScrollToPosition(rvNavTab, new State(), position);
          navName = navList.get(position).getNavigationName();
          tvPriceTitle.setText(navName);
          // Reloads with the loading mask, as every user-driven change here does; only the first
          // load and pull-to-refresh pass false.
          loadTableData(true);
        }
      });
    } else {
      showEmpty();
    }

    // One adapter serves all four tabs; each table fill method swaps its data and column width
    // rather than creating a new adapter.
    contentAdapter = new VarietyDataListAdapter(getContext());
    rvContent.setHasFixedSize(true);
    rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    rvContent.setAdapter(contentAdapter);

    // setCompoundDrawables draws nothing for a drawable without bounds, so both icons get bounds
    // from their own minimum size before use.
    unselectedIcon = ContextCompat.getDrawable(mContext, R.drawable.compare_unselect);
    unselectedIcon.setBounds(
        0,
        0,
        unselectedIcon.getMinimumWidth(),
        unselectedIcon.getMinimumHeight());
    selectedIcon = ContextCompat.getDrawable(mContext, R.drawable.compare_select);
    selectedIcon.setBounds(
        0,
        0,
        selectedIcon.getMinimumWidth(),
        selectedIcon.getMinimumHeight());
    // Starts in the selected state with the tag set to true, matching the default connectNulls
    // value of true.
    tvCurveBreakpoints.setCompoundDrawables(selectedIcon, null, null, null);
    tvCurveBreakpoints.setTag(true);

    tvReload.setVisibility(View.INVISIBLE);

    // Rows that become attached during vertical scrolling could start at a different horizontal
    // offset, so after each scroll every attached row's horizontal scroll view is moved to the
    // offset the adapter holds.
    rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        List<com.taldelia.shihuatong.ui.adapter.VarietyDataListAdapter.ItemViewHolder> attachedViewHolders = contentAdapter.getItemViewHolders();
        if (attachedViewHolders != null) {
          int size = attachedViewHolders.size();
          for (int i = 0; i < size; i++) {
            if (attachedViewHolders.get(i).horItemScrollview != null) {
              attachedViewHolders.get(i).horItemScrollview.scrollTo(contentAdapter.getOffsetX(), 0);
            }
          }
        }
      }
    });

    // Dragging the header scroll view moves every attached row to the same x offset, keeping cells
    // under their headers.
    mhsScrollview.setOnCustomScrollChangeListener(new OnCustomScrollChangeListener() {
      @Override
      public void onCustomScrolled(CustomHorizontalScrollView scrollView, int x, int y, int oldX,
          int oldY) {
        List<com.taldelia.shihuatong.ui.adapter.VarietyDataListAdapter.ItemViewHolder> attachedViewHolders = contentAdapter.getItemViewHolders();
        if (attachedViewHolders != null) {
          int size = attachedViewHolders.size();
          for (int i = 0; i < size; i++) {
            if (attachedViewHolders.get(i).horItemScrollview != null) {
              attachedViewHolders.get(i).horItemScrollview.scrollTo(x, 0);
            }
          }
        }
      }
    });

    // The reverse direction: when a row scrolls horizontally, the header follows to the reported
    // offset. The null check covers a callback that arrives after the views are unbound.
    contentAdapter.setOnContentScrollListener(new OnContentScrollListener() {
      @Override
      public void onContentScroll(int oldX) {
        if (mhsScrollview != null) {
          mhsScrollview.scrollTo(oldX, 0);
        }
      }
    });

    // 初始化设置频率值
    frequency = "月度";
    // Keeps the visible label in step with the default frequency sent in the first request.
    tvFrequencyFilter.setText("月度");
  }

  /**
   * One handler serves every listed view and switches on the clicked view's id; an id without a
   * case below does nothing.
   */
  @OnClick({2131296668, R.id.tv_curve_breakpoints, R.id.tv_savechat, R.id.ll_frequency_filter,
      R.id.ll_process_multi_filter, R.id.ll_process_single_filter})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_savechat:
        // A detached fragment has no activity for the dialog, so the save action is dropped.
        if (getActivity() == null) {
          return;
        }
        // Captures the chart as currently drawn, including any range picked on the slider; the
        // cast below requires the host to be VarietyDataDetailActivity, which supplies the title
        // passed to the dialog.
        chartBitmap = Tools.getViewBitmap(chartPrice);
        ShareDialogVarietyDataSavePicFragment
            .newInstance(chartBitmap, ((VarietyDataDetailActivity) getActivity()).getTitleTxt())
            .show(getChildFragmentManager(), "savePictureShareFragment");
        break;
      case R.id.ll_process_single_filter:
        showSingleFilterPopup();
        break;
      case R.id.ll_process_multi_filter:
        showMultiFilterPopup();
        break;
      case R.id.ll_frequency_filter:
        showFrequencyFilter();
        break;
      case R.id.tv_curve_breakpoints:
        // Nothing to redraw before the first chart response has set chartOptions.
        if (chartOptions == null) {
          return;
        }
        // The structure tab is left alone because the options rebuilt below carry no stacking
        // setting, so applying them there would turn its stacked columns into side-by-side
        // columns.
        if ("生产成本构成".equals(navName)) {
          return;
        }
        // Flips the Boolean in the tag, the icon and connectNulls together, so all three always
        // agree.
        boolean isCurveBreakpoints = (boolean) tvCurveBreakpoints.getTag();
        if (isCurveBreakpoints) {
          tvCurveBreakpoints.setTag(false);
          if (unselectedIcon != null) {
            tvCurveBreakpoints.setCompoundDrawables(unselectedIcon, null, null, null);
          }
          connectNulls = false;
        } else {
          tvCurveBreakpoints.setTag(true);
          if (selectedIcon != null) {
            tvCurveBreakpoints.setCompoundDrawables(selectedIcon, null, null, null);
          }
          connectNulls = true;
        }

        // Replaces the whole plot options object, with zero animation duration so the redraw
        // happens without animating; the values match those set when the chart was first built,
        // except for the toggled connectNulls.
        chartOptions.plotOptions(new AAPlotOptions()
            .series(new AASeries()
                .connectNulls(connectNulls)
                .animation(new AAAnimation()
                    .duration(0)
                    .easing("easeInCirc")))
            .column(new AAColumn()
                .grouping(true)
                .borderWidth(0.5f)
                .borderRadius(0f))
        );

        // Redraws from the current options object, so a range chosen earlier on the slider is kept
        // after the toggle.
        chartPrice.aa_drawChartWithChartOptions(chartOptions);
        break;
    }
  }

  @Override
  protected void lazyLoadData() {
    // The first load starts with the filter options, because every table request needs a process
    // filter value that comes from that response.
    super.lazyLoadData();
    requestData(REQUEST_PROCESS_FILTER);
  }

  @Override
  public void requestData(int requestFlag) {
    // No selected tab means there is nothing the later table request could be chosen for.
    if (StringUtils.isEmpty(navName)) {
      return;
    }
    if (requestFlag == REQUEST_PROCESS_FILTER) {
      presenter.getProcessFilter(breedId);
    }
  }

  @Override
  public void stopRefresh() {
    // Ends both refresh and load-more animations; the null check guards calls that arrive after
    // the bound views are gone.
    super.stopRefresh();
    if (srlContent != null) {
      srlContent.finishRefresh();
      srlContent.finishLoadMore();
    }
  }

  @Override
  public void getProcessFilter(List<ListDictDataBean> list) {
    // An empty or missing option list leaves the table unloaded and shows the empty state instead.
    if (!Tools.isEmpty(list)) {
      srlContent.setVisibility(View.VISIBLE);
      processFilterList = list;

      ListDictDataBean firstBean = list.get(0);
      // The first option becomes the default for both filters: the multi-select starts with that
      // one value, shown as "+1", and the single select shows its label and sends its value.
      firstBean.setSelected(true);

      multiFilterLabels = new ArrayList<>();
      multiFilterLabels.add(firstBean.getDictLabel());
      multiFilterValues = new ArrayList<>();
      multiFilterValues.add(firstBean.getDictValue());
      tvProcessMultiFilter.setText("+1");
      tvProcessSingleFilter.setText(firstBean.getDictLabel());
      singleFilterValue = firstBean.getDictValue();

      // Loads without the mask since this is part of the first load chain.
      loadTableData(false);
    } else {
      showEmpty();
    }
  }

  @Override
  public void getProfitFrequency(List<String> frequencyList) {

  }

  @Override
  public void getTrendTable(Object json) {
    // The same response feeds both chart and table; each method converts it to JSON on its own,
    // and a null response leaves the previous chart and table on screen.
    if (json != null) {
      fillTrendTable(json);
      drawTrendChart(json);
    }
  }

  @Override
  public void getStructureTable(Object json) {
    // The structure, profit and profit rate callbacks draw the chart before filling the table, the
    // reverse of the trend callback; the two steps share no state other than the views.
    if (json != null) {
      drawStructureChart(json);
      fillStructureTable(json);
    }
  }

  @Override
  public void getProfitTable(Object json) {
    if (json != null) {
      drawProfitChart(json);
      fillProfitTable(json);
    }
  }

  @Override
  public void getProfitRateTable(Object json) {
    if (json != null) {
      drawProfitRateChart(json);
      fillProfitRateTable(json);
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    loadTableData(false);
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {

  }

  /**
   * Chooses the presenter request from the selected tab name and shows the matching process filter
   * control. Tab names other than the four cases below change nothing and send no request.
   * showMask is passed through to the presenter unchanged.
   */
  private void loadTableData(boolean showMask) {
    if (StringUtils.isEmpty(navName)) {
      return;
    }
    switch (navName) {
      case "生产成本走势":
        llProcessMultiFilter.setVisibility(View.VISIBLE);
        llProcessSingleFilter.setVisibility(View.GONE);
        presenter.getTrendTable(breedId, frequency, multiFilterValues, showMask);
        break;
      case "生产成本构成":
        // This tab alone hides the multi-select and shows the single-select filter, since its
        // request takes one value.
        llProcessMultiFilter.setVisibility(View.GONE);
        llProcessSingleFilter.setVisibility(View.VISIBLE);
        presenter.getStructureTable(breedId, frequency, singleFilterValue, showMask);
        break;
      case "毛利":
        llProcessMultiFilter.setVisibility(View.VISIBLE);
        llProcessSingleFilter.setVisibility(View.GONE);
        presenter.getProfitTable(breedId, frequency, multiFilterValues, showMask);
        // The profit tab also asks for its frequency list, with the same breed and process values.
        presenter.getProfitFrequency(breedId, multiFilterValues);
        break;
      case "毛利率":
        llProcessMultiFilter.setVisibility(View.VISIBLE);
        llProcessSingleFilter.setVisibility(View.GONE);
        presenter.getProfitRateTable(breedId, frequency, multiFilterValues, showMask);
        break;
    }
  }

  private void showFrequencyFilter() {
    // Builds the five fixed frequency options, each with the same text as label and value, so the
    // value sent in requests equals the text shown.
    List<ListDictDataBean> filterList = new ArrayList<>();

    ListDictDataBean dictBean = new ListDictDataBean();
    dictBean.setDictLabel("日度");
    dictBean.setDictValue("日度");
    filterList.add(dictBean);

    dictBean = new ListDictDataBean();
    dictBean.setDictLabel("周度");
    dictBean.setDictValue("周度");
    filterList.add(dictBean);

    dictBean = new ListDictDataBean();
    dictBean.setDictLabel("月度");
    dictBean.setDictValue("月度");
    filterList.add(dictBean);

    dictBean = new ListDictDataBean();
    dictBean.setDictLabel("季度");
    dictBean.setDictValue("季度");
    filterList.add(dictBean);

    dictBean = new ListDictDataBean();
    dictBean.setDictLabel("年度");
    dictBean.setDictValue("年度");
    filterList.add(dictBean);

    // Marks the option equal to the current frequency so the popup opens on it; these beans are
    // rebuilt on every call, so no earlier mark carries over.
    for (ListDictDataBean bean : filterList) {
      if (bean.getDictValue().equals(frequency)) {
        bean.setSelected(true);
        break;
      }
    }

    VarietyDataFilterSinglePopWindow popWindow = new VarietyDataFilterSinglePopWindow(mContext,
        filterList);
    popWindow.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(ListDictDataBean dictBean) {
        tvFrequencyFilter.setText(dictBean.getDictLabel());
        frequency = dictBean.getDictValue();
        loadTableData(true);
      }
    });
    // Anchors the popup below the frequency control with a fixed width of 124 dp, converted to
    // pixels for the current screen.
    new XPopup.Builder(mContext)
        .atView(llFrequencyFilter)
        .popupPosition(PopupPosition.Bottom)
        .popupWidth(ScreenUtils.dpToPx(124.0F))
        .hasShadowBg(false)
        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
        .asCustom(popWindow)
        .show();
  }

  private void showMultiFilterPopup() {
    // Marks every option whose value is in the current selection before the popup opens; for each
    // option all selected values are compared, so the cost is options times selections.
    for (ListDictDataBean bean : processFilterList) {
      for (String value : multiFilterValues) {
        if (bean.getDictValue().equals(value)) {
          bean.setSelected(true);
        }
      }
    }

    VarietyDataFilterMultiplePopup popup = new VarietyDataFilterMultiplePopup(mContext,
        processFilterList, multiFilterValues);
    popup.setOnConfirmClickedListener(new VarietyDataFilterMultiplePopup.OnConfirmClickedListener() {
      @Override
      public void onConfirmClicked(List<ListDictDataBean> selectedList) {
        tvProcessMultiFilter.setText("+" + selectedList.size());
        List<String> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (ListDictDataBean bean : selectedList) {
          values.add(bean.getDictValue());
          labels.add(bean.getDictLabel());
        }
        multiFilterLabels = labels;
        multiFilterValues = values;
        loadTableData(true);
      }
    });
    // Turns off the popup's keyboard handling so the soft keyboard neither opens nor pushes the
    // popup up.
    new XPopup.Builder(mContext)
        .autoOpenSoftInput(false)
        .autoFocusEditText(false)
        .moveUpToKeyboard(false)
        .asCustom(popup).show();
  }

  private void showSingleFilterPopup() {
    // Marks the option matching the current single value so the popup opens on it, stopping at the
    // first match.
    for (ListDictDataBean bean : processFilterList) {
      if (bean.getDictValue().equals(singleFilterValue)) {
        bean.setSelected(true);
        break;
      }
    }

    VarietyDataFilterSinglePopWindow popWindow = new VarietyDataFilterSinglePopWindow(mContext,
        processFilterList);
    popWindow.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(ListDictDataBean dictBean) {
        // Updates label and value before reloading so the request sends the newly picked option.
        tvProcessSingleFilter.setText(dictBean.getDictLabel());
        singleFilterValue = dictBean.getDictValue();
        loadTableData(true);
      }
    });
    new XPopup.Builder(mContext)
        .atView(llProcessSingleFilter)
        .popupPosition(PopupPosition.Bottom)
        .popupWidth(ScreenUtils.dpToPx(124.0F))
        .hasShadowBg(false)
        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
        .asCustom(popWindow)
        .show();
  }

  /**
   * Options of the chart currently shown; every draw method replaces it, and the breakpoint toggle
   * and the range listeners read it when they run, not when they were created.
   */
  private AAOptions chartOptions;

  /**
   * Builds a single line series for "碳四抽提法" from the rows under "data", sorted by date, draws it
   * and wires the range slider. A missing value in a row becomes null in the series, and the
   * tooltip unit comes from the first row carrying "碳四抽提法costUnit".
   */
  private void drawTrendChart(Object object) {
    if (object == null) {
      return;
    }
    try {
      // Gson serialises whatever object the presenter delivered into a JSON string so that
      // org.json can walk its keys and arrays.
      Gson gson = new Gson();
      String json = gson.toJson(object);
      JSONObject jsonObject = new JSONObject(json);
      // An empty object returns before chartOptions or the slider listener are touched, so the
      // previous tab's chart stays visible.
      if (jsonObject.length() <= 0) {
        return;
      }
      List<AASeriesElement> seriesElementList = new ArrayList<>();
      List<String> categories = new ArrayList<>();

      Iterator<String> keys = jsonObject.keys();
      String key;
      List<List<Double>> allValuesData = new ArrayList<>();
      // 左边的纵坐标
      AAYAxis chartYAxis = new AAYAxis()
          .title(new AATitle()
              .text("")
          )
          .labels(new AALabels()
              .x(-5f).style(new AAStyle().fontSize(9f))
          )
          .visible(true)
          .lineWidth(1f);
      AAXAxis chartXAxis = null;
      String unit = "";
      // Only the "data" key produces series. Other keys are skipped, so chartXAxis stays null only
      // when there is no "data" key.
      while (keys.hasNext()) {
        key = keys.next();
        if ("data".equals(key)) {
          JSONArray jsonArray = jsonObject.getJSONArray(key);
          // JSONArray cannot be sorted in place, so the rows are copied into a list, sorted and
          // wrapped in a new array.
          List<JSONObject> sortedList = new ArrayList<>();
          for (int i = 0; i < jsonArray.length(); i++) {
            sortedList.add(jsonArray.optJSONObject(i));
          }
          // Rows are put in ascending date order so categories and values run from oldest to
          // newest along the x-axis.
          Collections.sort(sortedList, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject o1, JSONObject o2) {
              try {
                String dateStr1 = o1.optString("日期");
                String dateStr2 = o2.optString("日期");
                return dateStr1.compareTo(dateStr2);
              } catch (Exception e) {
                throw new IllegalArgumentException(e);
              }
            }
          });
          JSONArray sortJsonArray = new JSONArray(sortedList);
          List<Double> data = new ArrayList<>();
          for (int j = 0; j < sortJsonArray.length(); j++) {
            JSONObject childJson = sortJsonArray.getJSONObject(j);
            // chartXAxis is still null for the whole row loop because it is assigned only after
            // the loop, so every row with a non-empty date adds a category.
            if (chartXAxis == null) {
              if (childJson.has("日期") &&
                  !StringUtils.isEmpty(childJson.getString("日期"))) {
                String dateStr = childJson.getString("日期");
                categories.add(dateStr);
              }
            }

            // Adding null for a missing value keeps the series at one entry per row; the range
            // listener relies on that when it slices values with the same indices as the
            // categories.
            if (childJson.has("碳四抽提法")) {
              data.add(childJson.getDouble("碳四抽提法"));
            } else {
              data.add(null);
            }
            // Only the first unit found is kept; later rows cannot change it.
            if (StringUtils.isEmpty(unit)) {
              if (childJson.has("碳四抽提法costUnit")) {
                unit = childJson.getString("碳四抽提法costUnit");
              }
            }
          }
          // The list gets one entry per row, so the series is added whenever "data" has at least
          // one row.
          if (!Tools.isEmpty(data)) {
            AASeriesElement series = new AASeriesElement()
                .type("line")
                .name("碳四抽提法")
                .lineWidth(1f)
                .marker(new AAMarker()
                    .radius(0f)
                    .symbol("circle")
                )
                .yAxis(0)
                .data(data.toArray(new Double[data.size()]));
            seriesElementList.add(series);
            allValuesData.add(data);
          }

          if (chartXAxis == null) {
            chartXAxis = new AAXAxis()
                .visible(true)
                .labels(new AALabels()
                    .padding(1f)
                    .rotation(-30)
                    .style(new AAStyle().fontSize(6f)))
                .categories(categories.toArray(new String[categories.size()]));
          }
        } else {
          continue;
        }
      }

      // The formatter is a JavaScript function run inside the chart view; for the hovered x value
      // it lists each series, using the part of the series name before the first line break and
      // appending the unit, which Java splices into the script as a quoted string.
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
              "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + " + "'" + unit + "'" + " + '<br/>';\n" +
              "         }\n" +
              "        return wholeContentStr;\n" +
              "    }");

      // Builds fresh options each time with zoom on both axes, a bottom-centred legend, the
      // activity's shared colour list and the connectNulls setting current at this moment.
      chartOptions = new AAChartModel()
          .zoomType("xy")
          .aa_toAAOptions()
          .title(new AATitle()
              .text("")
          )
          .legend(new AALegend()
              .enabled(true)
              .align("center")
              .verticalAlign("bottom")
              .layout("horizontal")
              .itemStyle(new AAItemStyle()
                  .fontSize(8f)))
          .xAxis(chartXAxis)
          .yAxis(chartYAxis)
          .tooltip(tooltip)
          .plotOptions(new AAPlotOptions()
              .series(new AASeries()
                  .connectNulls(connectNulls)
                  .animation(new AAAnimation()
                      .duration(0)
                      .easing("easeInCirc")))
                  .column(new AAColumn()
                      .grouping(true)
                      .borderWidth(0.5f)
                      .borderRadius(0f))
          )
          .colors(VarietyDataDetailActivity.CURVE_COLORS)
          .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));

      chartPrice.aa_drawChartWithChartOptions(chartOptions);

      // The slider's upper bound is the number of categories; with 12 categories it can select
      // positions 0 to 12.
      dssbChart.setHintData(categories);
      dssbChart.setBigValue(categories.size());
      // A final copy lets the listener reach the axis built in this call; it mutates that same
      // axis object later.
      final AAXAxis finalChartXAxis = chartXAxis;
      dssbChart.setOnRangeListener(new onRangeListener() {
        @Override
        public void onRange(float min, float max) {
          // Rejects ranges past the end, negative starts and charts without categories. Example
          // with 12 categories: max 12.5 returns here, while max 12.0 passes and gives an end
          // index of 12.
          if (categories.size() < max || categories.isEmpty() || min < 0) {
            return;
          }
          // The cast truncates toward zero, and subList treats the end as exclusive: min 2.7 and
          // max 8.3 give indices 2 and 8, so categories 2 through 7, six points, are shown.
          int startIndex = (int) min;
          int endIndex = (int) max;
          List<String> xAxisData = categories.subList(startIndex, endIndex);
          // subList returns a view backed by categories, so it is copied before being turned into
          // axis categories.
          List<String> copyXAxisData = new ArrayList<>(xAxisData);

          for (int i = 0; i < allValuesData.size(); i++) {
            List<Double> currentSeriesData = allValuesData.get(i);
            // Slices always come from the full value lists kept in allValuesData, so widening the
            // range after narrowing it brings the hidden points back.
            List<Double> cutList = currentSeriesData.subList(startIndex, endIndex);
            Object[] cutData = new Object[cutList.size()];

            for (int k = 0; k < cutList.size(); k++) {
              if (cutList.get(k) == null) {
                cutData[k] = null;
              } else {
                cutData[k] = cutList.get(k);
              }
            }
            // The series elements are the ones already held by chartOptions, so their data is
            // replaced in place before the array is set again.
            seriesElementList.get(i).data(cutData);
          }

          finalChartXAxis.categories(
              copyXAxisData.toArray(new String[copyXAxisData.size()])
          );

          // The axis and series are set on whatever chartOptions is current when the slider moves,
          // then the chart is redrawn without rebuilding any other option.
          chartOptions.xAxis(finalChartXAxis);

          chartOptions.series(seriesElementList.toArray(
              new AASeriesElement[seriesElementList.size()]));

          chartPrice.aa_drawChartWithChartOptions(chartOptions);
        }
      });
    } catch (JSONException je) {
      throw new RuntimeException(je);
    }
  }

  /**
   * Rebuilds the table header and rows for the trend tab from the "header" and "data" arrays. A
   * missing "header" or "data" key makes getJSONArray throw JSONException, which is rethrown
   * unchecked.
   */
  public void fillTrendTable(Object object) {
    if (object == null) {
      return;
    }
    try {
      Gson gson = new Gson();
      String json = gson.toJson(object);
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() <= 0) {
        return;
      }
      // 表头
      JSONArray headerJsonArray = jsonObject.getJSONArray("header");
      headerList.clear();

      // A blank first header cell comes before the names from "header"; rows match it with an
      // empty cell under the key "".
      VarietyDataTableHeaderBean allDataHeaderBean = new VarietyDataTableHeaderBean();
      headerList.add(allDataHeaderBean);

      for (int i = 0; i < headerJsonArray.length(); i++) {
        VarietyDataTableHeaderBean assistInfoHeaderBean = new VarietyDataTableHeaderBean();
        assistInfoHeaderBean.setName(headerJsonArray.getString(i));
        headerList.add(assistInfoHeaderBean);
      }

      LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext());
      headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      VarietyDataListHeadAdapter headerAdapter = new VarietyDataListHeadAdapter();
      rvHead.setLayoutManager(headerLayoutManager);
      rvHead.setAdapter(headerAdapter);
      // Example: on a screen 1080 pixels wide each column is 270 pixels, so about four columns are
      // visible before horizontal scrolling.
      columnWidth = ScreenUtils.getScreenWidth() / 4;
      headerAdapter.setHeaderIndex(columnWidth);
      headerAdapter.setNewData(headerList);

      llLeftHead.setVisibility(View.VISIBLE);
      tvLeftHead.setText("日期");
      ivLeftHead.setVisibility(View.GONE);

      // 表格内容
      JSONArray contentJsonArray = jsonObject.getJSONArray("data");

      // The trend table reads fixed keys instead of the header names: the date for the left
      // column, then "" and "碳四抽提法" for the two cells on the right.
      List<String> keys = new ArrayList<>();
      keys.add("日期");
      keys.add("");
      keys.add("碳四抽提法");

      tableRows.clear();
      // With no rows the header stays as just built, while the list is hidden and its adapter
      // emptied.
      if (contentJsonArray.length() == 0) {
        flContent.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
        if (contentAdapter != null) {
          contentAdapter.setData(null, columnWidth);
        }
        return;
      }
      if (contentJsonArray.length() > 0) {
        for (int i = 0; i < contentJsonArray.length(); i++) {
          JSONObject rowObject = contentJsonArray.getJSONObject(i);
          VarietyDataTableBean rowBean = new VarietyDataTableBean();
          rowBean.rights = new ArrayList<>();
          for (int j = 0; j < keys.size(); j++) {
            if (rowObject.has(keys.get(j))) {
              if (j == 0) { // 左边栏
                // Keeps only the text before the first space, so a value holding a date followed
                // by a time shows the date alone.
                rowBean.leftName = rowObject.getString(keys.get(j)).split(" ")[0];
              } else { // 右边栏
                ItemBean rightBean = new ItemBean(rowObject.getString(keys.get(j)), keys.get(j));
                rowBean.rights.add(rightBean);
              }
            } else if (j != 0) {
              // A field missing from a row becomes an empty cell rather than being skipped, so
              // every row has one cell per header; a missing date leaves the left name empty.
              ItemBean rightBean = new ItemBean("", keys.get(j));
              rowBean.rights.add(rightBean);
            }
          }
          tableRows.add(rowBean);
        }
      }
      // Rows exist here whenever "data" had entries, since each entry yields a row bean.
      if (!Tools.isEmpty(tableRows)) {
        flContent.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.VISIBLE);
        contentAdapter.setData(tableRows, columnWidth);
        // Posting defers the scroll reset until after the new data has been laid out, so both the
        // header and the rows return to the first column and the top row; the null checks cover
        // views unbound before it runs.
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
        contentAdapter.setData(null, columnWidth);
      }
    } catch (JSONException je) {
      throw new RuntimeException(je);
    }
  }

  /**
   * Draws two stacked column series, "石脑油" and "加工费用", from the date-sorted rows, with the tooltip
   * unit taken from the first header name. Apart from the series type and stacking it follows the
   * same steps as the trend chart, including the range slider wiring.
   */
  private void drawStructureChart(Object object) {
    if (object == null) {
      return;
    }
    try {
      Gson gson = new Gson();
      String json = gson.toJson(object);
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() <= 0) {
        return;
      }
      List<AASeriesElement> seriesElementList = new ArrayList<>();

      JSONArray headerArray = jsonObject.getJSONArray("header");
      String unit = "";
      // The unit is the text between the first "(" and the first ")" of the first header: a header
      // written as "A(B)" gives "B". A header without both brackets leaves the unit empty.
      if (headerArray.length() > 0) {
        String headerStr = headerArray.getString(0);
        if (headerStr.contains("(") && headerStr.contains(")")) {
          unit = headerStr.substring(headerStr.indexOf("(") + 1, headerStr.indexOf(")"));
        }
      }

      List<String> categories = new ArrayList<>();

      Iterator<String> keys = jsonObject.keys();
      String key;
      List<List<Double>> allValuesData = new ArrayList<>();
      // 左边的纵坐标
      AAYAxis chartYAxis = new AAYAxis()
          .title(new AATitle()
              .text("")
          )
          .labels(new AALabels()
              .x(-5f).style(new AAStyle().fontSize(9f))
          )
          .visible(true)
          .lineWidth(1f);
      AAXAxis chartXAxis = null;
      // As in the trend chart, keys other than "data" are skipped, so the key order of the
      // JSONObject does not matter.
      while (keys.hasNext()) {
        key = keys.next();
        if ("data".equals(key)) {
          JSONArray jsonArray = jsonObject.getJSONArray(key);
          List<JSONObject> sortedList = new ArrayList<>();
          for (int i = 0; i < jsonArray.length(); i++) {
            sortedList.add(jsonArray.optJSONObject(i));
          }
          // Dates are compared as plain strings, so chronological order holds only while every row
          // uses one fixed-width date format. A row without the date key sorts first.
          Collections.sort(sortedList, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject o1, JSONObject o2) {
              try {
                String dateStr1 = o1.optString("日期");
                String dateStr2 = o2.optString("日期");
                return dateStr1.compareTo(dateStr2);
              } catch (Exception e) {
                throw new IllegalArgumentException(e);
              }
            }
          });
          JSONArray sortJsonArray = new JSONArray(sortedList);
          // Each list gets one entry per row, with null where the row lacks that field, so both
          // series keep the same length as the row list.
          List<Double> oil = new ArrayList<>();
          List<Double> otherCost = new ArrayList<>();
          for (int j = 0; j < sortJsonArray.length(); j++) {
            JSONObject childJson = sortJsonArray.getJSONObject(j);
            if (chartXAxis == null) {
              if (childJson.has("日期") &&
                  !StringUtils.isEmpty(childJson.getString("日期"))) {
                String dateStr = childJson.getString("日期");
                categories.add(dateStr);
              }
            }

            if (childJson.has("石脑油")) {
              oil.add(childJson.getDouble("石脑油"));
            } else {
              oil.add(null);
            }

            if (childJson.has("加工费用")) {
              otherCost.add(childJson.getDouble("加工费用"));
            } else {
              otherCost.add(null);
            }
          }
          // Because both lists grow together, they are either both empty or both filled, and the
          // two series are added as a pair with matching indices in allValuesData.
          if (!Tools.isEmpty(oil) && !Tools.isEmpty(otherCost)) {
            AASeriesElement oilSeries = new AASeriesElement()
                .type("column")
                .name("石脑油")
                .lineWidth(1f)
                .marker(new AAMarker()
                    .radius(0f)
                    .symbol("circle")
                )
                .yAxis(0)
                .data(oil.toArray(new Double[oil.size()]));
            seriesElementList.add(oilSeries);
            allValuesData.add(oil);

            AASeriesElement otherCostSeries = new AASeriesElement()
                .type("column")
                .name("加工费用")
                .lineWidth(1f)
                .marker(new AAMarker()
                    .radius(0f)
                    .symbol("circle")
                )
                .yAxis(0)
                .data(otherCost.toArray(new Double[otherCost.size()]));
            seriesElementList.add(otherCostSeries);
            allValuesData.add(otherCost);
          }

          if (chartXAxis == null) {
            chartXAxis = new AAXAxis()
                .visible(true)
                .labels(new AALabels()
                    .padding(1f)
                    .rotation(-30)
                    .style(new AAStyle().fontSize(6f)))
                .categories(categories.toArray(new String[categories.size()]));
          }
        } else {
          continue;
        }
      }

      String finalUnit = unit;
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
              "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + " +
              "'" + finalUnit + "'" + " + '<br/>';\n" +
              "         }\n" +
              "        return wholeContentStr;\n" +
              "    }");

      // Stacking set to normal places the two columns for a date on top of each other, so each
      // bar's height is their sum.
      chartOptions = new AAChartModel()
          .zoomType("xy")
          .aa_toAAOptions()
          .title(new AATitle()
              .text("")
          )
          .legend(new AALegend()
              .enabled(true)
              .align("center")
              .verticalAlign("bottom")
              .layout("horizontal")
              .itemStyle(new AAItemStyle()
                  .fontSize(8f)))
          .xAxis(chartXAxis)
          .yAxis(chartYAxis)
          .tooltip(tooltip)
          .plotOptions(new AAPlotOptions()
              .series(new AASeries()
                  .connectNulls(connectNulls)
                  .animation(new AAAnimation()
                      .duration(0)
                      .easing("easeInCirc")))
                  .column(new AAColumn()
                      .grouping(true)
                      .borderWidth(0.5f)
                      .borderRadius(0f)
                      .stacking("normal"))
          )
          .colors(VarietyDataDetailActivity.CURVE_COLORS)
          .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));

      chartPrice.aa_drawChartWithChartOptions(chartOptions);

      dssbChart.setHintData(categories);
      dssbChart.setBigValue(categories.size());
      final AAXAxis finalChartXAxis = chartXAxis;
      // Same slicing as the trend chart, applied to both column series with the same start and end
      // indices.
      dssbChart.setOnRangeListener(new onRangeListener() {
        @Override
        public void onRange(float min, float max) {
          if (categories.size() < max || categories.isEmpty() || min < 0) {
            return;
          }
          int startIndex = (int) min;
          int endIndex = (int) max;
          List<String> xAxisData = categories.subList(startIndex, endIndex);
          List<String> copyXAxisData = new ArrayList<>(xAxisData);

          for (int i = 0; i < allValuesData.size(); i++) {
            List<Double> currentSeriesData = allValuesData.get(i);
            List<Double> cutList = currentSeriesData.subList(startIndex, endIndex);
            Object[] cutData = new Object[cutList.size()];

            for (int k = 0; k < cutList.size(); k++) {
              if (cutList.get(k) == null) {
                cutData[k] = null;
              } else {
                cutData[k] = cutList.get(k);
              }
            }
            seriesElementList.get(i).data(cutData);
          }

          finalChartXAxis.categories(
              copyXAxisData.toArray(new String[copyXAxisData.size()])
          );

          chartOptions.xAxis(finalChartXAxis);

          chartOptions.series(seriesElementList.toArray(
              new AASeriesElement[seriesElementList.size()]));

          chartPrice.aa_drawChartWithChartOptions(chartOptions);
        }
      });
    } catch (JSONException je) {
      throw new RuntimeException(je);
    }
  }

  /**
   * Fills the structure table from the header names without the blank first column the other tabs
   * use. Each header name, cut at its first "(", becomes the key looked up in every row.
   */
  public void fillStructureTable(Object object) {
    if (object == null) {
      return;
    }
    try {
      Gson gson = new Gson();
      String json = gson.toJson(object);
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() <= 0) {
        return;
      }

      // 表头
      JSONArray headerJsonArray = jsonObject.getJSONArray("header");
      List<String> keys = new ArrayList<>();
      keys.add("日期");
      headerList.clear();
      for (int i = 0; i < headerJsonArray.length(); i++) {
        VarietyDataTableHeaderBean assistInfoHeaderBean = new VarietyDataTableHeaderBean();
        assistInfoHeaderBean.setName(headerJsonArray.getString(i));
        headerList.add(assistInfoHeaderBean);

        // A header written as name(unit) is looked up by the name alone, while the full text with
        // the unit is shown in the header cell.
        keys.add(headerJsonArray.getString(i).split("\\(")[0]);
      }

      LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext());
      headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      VarietyDataListHeadAdapter headerAdapter = new VarietyDataListHeadAdapter();
      rvHead.setLayoutManager(headerLayoutManager);
      rvHead.setAdapter(headerAdapter);
      columnWidth = ScreenUtils.getScreenWidth() / 4;
      headerAdapter.setHeaderIndex(columnWidth);
      headerAdapter.setNewData(headerList);

      llLeftHead.setVisibility(View.VISIBLE);
      tvLeftHead.setText("日期");
      ivLeftHead.setVisibility(View.GONE);

      // 表格内容
      JSONArray contentJsonArray = jsonObject.getJSONArray("data");
      tableRows.clear();
      if (contentJsonArray.length() == 0) {
        flContent.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
        if (contentAdapter != null) {
          contentAdapter.setData(null, columnWidth);
        }
        return;
      }
      if (contentJsonArray.length() > 0) {
        for (int i = 0; i < contentJsonArray.length(); i++) {
          JSONObject rowObject = contentJsonArray.getJSONObject(i);
          VarietyDataTableBean rowBean = new VarietyDataTableBean();
          rowBean.rights = new ArrayList<>();
          for (int j = 0; j < keys.size(); j++) {
            if (rowObject.has(keys.get(j))) {
              if (j == 0) { // 左边栏
                rowBean.leftName = rowObject.getString(keys.get(j)).split(" ")[0];
              } else { // 右边栏
                ItemBean rightBean = new ItemBean(rowObject.getString(keys.get(j)), keys.get(j));
                rowBean.rights.add(rightBean);
              }
            } else if (j != 0) {
              ItemBean rightBean = new ItemBean("", keys.get(j));
              rowBean.rights.add(rightBean);
            }
          }
          tableRows.add(rowBean);
        }
      }
      if (!Tools.isEmpty(tableRows)) {
        flContent.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.VISIBLE);
        contentAdapter.setData(tableRows, columnWidth);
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
        contentAdapter.setData(null, columnWidth);
      }
    } catch (JSONException je) {
      throw new RuntimeException(je);
    }
  }

  /**
   * Draws one line series for "碳四抽提法" like the trend chart, but takes the tooltip unit from the
   * first row that has a non-empty "单位" field.
   */
  private void drawProfitChart(Object object) {
    if (object == null) {
      return;
    }
    try {
      Gson gson = new Gson();
      String json = gson.toJson(object);
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() <= 0) {
        return;
      }
      List<AASeriesElement> seriesElementList = new ArrayList<>();
      List<String> categories = new ArrayList<>();

      Iterator<String> keys = jsonObject.keys();
      String key;
      List<List<Double>> allValuesData = new ArrayList<>();
      // 左边的纵坐标
      AAYAxis chartYAxis = new AAYAxis()
          .title(new AATitle()
              .text("")
          )
          .labels(new AALabels()
              .x(-5f).style(new AAStyle().fontSize(9f))
          )
          .visible(true)
          .lineWidth(1f);
      AAXAxis chartXAxis = null;
      String unit = "";
      while (keys.hasNext()) {
        key = keys.next();
        if ("data".equals(key)) {
          JSONArray jsonArray = jsonObject.getJSONArray(key);
          List<JSONObject> sortedList = new ArrayList<>();
          for (int i = 0; i < jsonArray.length(); i++) {
            sortedList.add(jsonArray.optJSONObject(i));
          }
          Collections.sort(sortedList, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject o1, JSONObject o2) {
              try {
                String dateStr1 = o1.optString("日期");
                String dateStr2 = o2.optString("日期");
                return dateStr1.compareTo(dateStr2);
              } catch (Exception e) {
                throw new IllegalArgumentException(e);
              }
            }
          });
          JSONArray sortJsonArray = new JSONArray(sortedList);
          List<Double> data = new ArrayList<>();
          for (int j = 0; j < sortJsonArray.length(); j++) {
            JSONObject childJson = sortJsonArray.getJSONObject(j);
            if (chartXAxis == null) {
              if (childJson.has("日期") &&
                  !StringUtils.isEmpty(childJson.getString("日期"))) {
                String dateStr = childJson.getString("日期");
                categories.add(dateStr);
              }
            }

            if (childJson.has("碳四抽提法")) {
              data.add(childJson.getDouble("碳四抽提法"));
            } else {
              data.add(null);
            }
            // Once a unit is found the check short-circuits, so later rows are not read for it.
            if (childJson.has("单位") && StringUtils.isEmpty(unit)) {
              unit = childJson.getString("单位");
            }
          }
          if (!Tools.isEmpty(data)) {
            AASeriesElement series = new AASeriesElement()
                .type("line")
                .name("碳四抽提法")
                .lineWidth(1f)
                .marker(new AAMarker()
                    .radius(0f)
                    .symbol("circle")
                )
                .yAxis(0)
                .data(data.toArray(new Double[data.size()]));
            seriesElementList.add(series);
            allValuesData.add(data);
          }

          if (chartXAxis == null) {
            chartXAxis = new AAXAxis()
                .visible(true)
                .labels(new AALabels()
                    .padding(1f)
                    .rotation(-30)
                    .style(new AAStyle().fontSize(6f)))
                .categories(categories.toArray(new String[categories.size()]));
          }
        } else {
          continue;
        }
      }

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
              "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + " + "'" + unit + "'" + " + '<br/>';\n" +
              "         }\n" +
              "        return wholeContentStr;\n" +
              "    }");

      chartOptions = new AAChartModel()
          .zoomType("xy")
          .aa_toAAOptions()
          .title(new AATitle()
              .text("")
          )
          .legend(new AALegend()
              .enabled(true)
              .align("center")
              .verticalAlign("bottom")
              .layout("horizontal")
              .itemStyle(new AAItemStyle()
                  .fontSize(8f)))
          .xAxis(chartXAxis)
          .yAxis(chartYAxis)
          .tooltip(tooltip)
          .plotOptions(new AAPlotOptions()
              .series(new AASeries()
                  .connectNulls(connectNulls)
                  .animation(new AAAnimation()
                      .duration(0)
                      .easing("easeInCirc")))
              .column(new AAColumn()
                  .grouping(true)
                  .borderWidth(0.5f)
                  .borderRadius(0f))
          )
          .colors(VarietyDataDetailActivity.CURVE_COLORS)
          .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));

      chartPrice.aa_drawChartWithChartOptions(chartOptions);

      dssbChart.setHintData(categories);
      dssbChart.setBigValue(categories.size());
      final AAXAxis finalChartXAxis = chartXAxis;
      dssbChart.setOnRangeListener(new onRangeListener() {
        @Override
        public void onRange(float min, float max) {
          if (categories.size() < max || categories.isEmpty() || min < 0) {
            return;
          }
          int startIndex = (int) min;
          int endIndex = (int) max;
          List<String> xAxisData = categories.subList(startIndex, endIndex);
          List<String> copyXAxisData = new ArrayList<>(xAxisData);

          for (int i = 0; i < allValuesData.size(); i++) {
            List<Double> currentSeriesData = allValuesData.get(i);
            List<Double> cutList = currentSeriesData.subList(startIndex, endIndex);
            Object[] cutData = new Object[cutList.size()];

            for (int k = 0; k < cutList.size(); k++) {
              if (cutList.get(k) == null) {
                cutData[k] = null;
              } else {
                cutData[k] = cutList.get(k);
              }
            }
            seriesElementList.get(i).data(cutData);
          }

          finalChartXAxis.categories(
              copyXAxisData.toArray(new String[copyXAxisData.size()])
          );

          chartOptions.xAxis(finalChartXAxis);

          chartOptions.series(seriesElementList.toArray(
              new AASeriesElement[seriesElementList.size()]));

          chartPrice.aa_drawChartWithChartOptions(chartOptions);
        }
      });
    } catch (JSONException je) {
      throw new RuntimeException(je);
    }
  }

  /**
   * Fills the profit table with a blank first column keyed by "", followed by one column per
   * header name cut at its first "(", the same key rule as the structure table.
   */
  public void fillProfitTable(Object object) {
    if (object == null) {
      return;
    }
    try {
      Gson gson = new Gson();
      String json = gson.toJson(object);
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() <= 0) {
        return;
      }

      // 表头
      JSONArray headerJsonArray = jsonObject.getJSONArray("header");
      List<String> keys = new ArrayList<>();
      keys.add("日期");
      keys.add("");
      headerList.clear();

      VarietyDataTableHeaderBean allDataHeaderBean = new VarietyDataTableHeaderBean();
      headerList.add(allDataHeaderBean);

      for (int i = 0; i < headerJsonArray.length(); i++) {
        VarietyDataTableHeaderBean assistInfoHeaderBean = new VarietyDataTableHeaderBean();
        assistInfoHeaderBean.setName(headerJsonArray.getString(i));
        headerList.add(assistInfoHeaderBean);

        keys.add(headerJsonArray.getString(i).split("\\(")[0]);
      }

      LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext());
      headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      VarietyDataListHeadAdapter headerAdapter = new VarietyDataListHeadAdapter();
      rvHead.setLayoutManager(headerLayoutManager);
      rvHead.setAdapter(headerAdapter);
      columnWidth = ScreenUtils.getScreenWidth() / 4;
      headerAdapter.setHeaderIndex(columnWidth);
      headerAdapter.setNewData(headerList);

      llLeftHead.setVisibility(View.VISIBLE);
      tvLeftHead.setText("日期");
      ivLeftHead.setVisibility(View.GONE);

      // 表格内容
      JSONArray contentJsonArray = jsonObject.getJSONArray("data");
      tableRows.clear();
      if (contentJsonArray.length() == 0) {
        flContent.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
        if (contentAdapter != null) {
          contentAdapter.setData(null, columnWidth);
        }
        return;
      }
      if (contentJsonArray.length() > 0) {
        for (int i = 0; i < contentJsonArray.length(); i++) {
          JSONObject rowObject = contentJsonArray.getJSONObject(i);
          VarietyDataTableBean rowBean = new VarietyDataTableBean();
          rowBean.rights = new ArrayList<>();
          for (int j = 0; j < keys.size(); j++) {
            if (rowObject.has(keys.get(j))) {
              if (j == 0) { // 左边栏
                rowBean.leftName = rowObject.getString(keys.get(j)).split(" ")[0];
              } else { // 右边栏
                ItemBean rightBean = new ItemBean(rowObject.getString(keys.get(j)), keys.get(j));
                rowBean.rights.add(rightBean);
              }
            } else if (j != 0) {
              ItemBean rightBean = new ItemBean("", keys.get(j));
              rowBean.rights.add(rightBean);
            }
          }
          tableRows.add(rowBean);
        }
      }
      if (!Tools.isEmpty(tableRows)) {
        flContent.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.VISIBLE);
        contentAdapter.setData(tableRows, columnWidth);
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
        contentAdapter.setData(null, columnWidth);
      }
    } catch (JSONException je) {
      throw new RuntimeException(je);
    }
  }

  /**
   * Draws the profit rate line like the trend chart; no unit is read from the response, and the
   * tooltip always appends "%" to each value.
   */
  private void drawProfitRateChart(Object object) {
    if (object == null) {
      return;
    }
    try {
      Gson gson = new Gson();
      String json = gson.toJson(object);
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() <= 0) {
        return;
      }
      List<AASeriesElement> seriesElementList = new ArrayList<>();
      List<String> categories = new ArrayList<>();

      Iterator<String> keys = jsonObject.keys();
      String key;
      List<List<Double>> allValuesData = new ArrayList<>();
      // 左边的纵坐标
      AAYAxis chartYAxis = new AAYAxis()
          .title(new AATitle()
              .text("")
          )
          .labels(new AALabels()
              .x(-5f).style(new AAStyle().fontSize(9f))
          )
          .visible(true)
          .lineWidth(1f);
      AAXAxis chartXAxis = null;
      while (keys.hasNext()) {
        key = keys.next();
        if ("data".equals(key)) {
          JSONArray jsonArray = jsonObject.getJSONArray(key);
          List<JSONObject> sortedList = new ArrayList<>();
          for (int i = 0; i < jsonArray.length(); i++) {
            sortedList.add(jsonArray.optJSONObject(i));
          }
          Collections.sort(sortedList, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject o1, JSONObject o2) {
              try {
                String dateStr1 = o1.optString("日期");
                String dateStr2 = o2.optString("日期");
                return dateStr1.compareTo(dateStr2);
              } catch (Exception e) {
                throw new IllegalArgumentException(e);
              }
            }
          });
          JSONArray sortJsonArray = new JSONArray(sortedList);
          List<Double> data = new ArrayList<>();
          for (int j = 0; j < sortJsonArray.length(); j++) {
            JSONObject childJson = sortJsonArray.getJSONObject(j);
            if (chartXAxis == null) {
              if (childJson.has("日期") &&
                  !StringUtils.isEmpty(childJson.getString("日期"))) {
                String dateStr = childJson.getString("日期");
                categories.add(dateStr);
              }
            }

            if (childJson.has("碳四抽提法")) {
              data.add(childJson.getDouble("碳四抽提法"));
            } else {
              data.add(null);
            }
          }
          if (!Tools.isEmpty(data)) {
            AASeriesElement series = new AASeriesElement()
                .type("line")
                .name("碳四抽提法")
                .lineWidth(1f)
                .marker(new AAMarker()
                    .radius(0f)
                    .symbol("circle")
                )
                .yAxis(0)
                .data(data.toArray(new Double[data.size()]));
            seriesElementList.add(series);
            allValuesData.add(data);
          }

          if (chartXAxis == null) {
            chartXAxis = new AAXAxis()
                .visible(true)
                .labels(new AALabels()
                    .padding(1f)
                    .rotation(-30)
                    .style(new AAStyle().fontSize(6f)))
                .categories(categories.toArray(new String[categories.size()]));
          }
        } else {
          continue;
        }
      }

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
              "            wholeContentStr += spanStyleStartStr + array[0] + '：' + yValue + " + "'" +
              "%" + "'" + " + '<br/>';\n" +
              "         }\n" +
              "        return wholeContentStr;\n" +
              "    }");

      chartOptions = new AAChartModel()
          .zoomType("xy")
          .aa_toAAOptions()
          .title(new AATitle()
              .text("")
          )
          .legend(new AALegend()
              .enabled(true)
              .align("center")
              .verticalAlign("bottom")
              .layout("horizontal")
              .itemStyle(new AAItemStyle()
                  .fontSize(8f)))
          .xAxis(chartXAxis)
          .yAxis(chartYAxis)
          .tooltip(tooltip)
          .plotOptions(new AAPlotOptions()
              .series(new AASeries()
                  .connectNulls(connectNulls)
                  .animation(new AAAnimation()
                      .duration(0)
                      .easing("easeInCirc")))
              .column(new AAColumn()
                  .grouping(true)
                  .borderWidth(0.5f)
                  .borderRadius(0f))
          )
          .colors(VarietyDataDetailActivity.CURVE_COLORS)
          .series(seriesElementList.toArray(new AASeriesElement[seriesElementList.size()]));

      chartPrice.aa_drawChartWithChartOptions(chartOptions);

      dssbChart.setHintData(categories);
      dssbChart.setBigValue(categories.size());
      final AAXAxis finalChartXAxis = chartXAxis;
      dssbChart.setOnRangeListener(new onRangeListener() {
        @Override
        public void onRange(float min, float max) {
          if (categories.size() < max || categories.isEmpty() || min < 0) {
            return;
          }
          int startIndex = (int) min;
          int endIndex = (int) max;
          List<String> xAxisData = categories.subList(startIndex, endIndex);
          List<String> copyXAxisData = new ArrayList<>(xAxisData);

          for (int i = 0; i < allValuesData.size(); i++) {
            List<Double> currentSeriesData = allValuesData.get(i);
            List<Double> cutList = currentSeriesData.subList(startIndex, endIndex);
            Object[] cutData = new Object[cutList.size()];

            for (int k = 0; k < cutList.size(); k++) {
              if (cutList.get(k) == null) {
                cutData[k] = null;
              } else {
                cutData[k] = cutList.get(k);
              }
            }
            seriesElementList.get(i).data(cutData);
          }

          finalChartXAxis.categories(
              copyXAxisData.toArray(new String[copyXAxisData.size()])
          );

          chartOptions.xAxis(finalChartXAxis);

          chartOptions.series(seriesElementList.toArray(
              new AASeriesElement[seriesElementList.size()]));

          chartPrice.aa_drawChartWithChartOptions(chartOptions);
        }
      });
    } catch (JSONException je) {
      throw new RuntimeException(je);
    }
  }

  /**
   * Fills the profit rate table with a blank first column, then one column per header name used in
   * full as the row key, with no cut at "(".
   */
  public void fillProfitRateTable(Object object) {
    if (object == null) {
      return;
    }
    try {
      Gson gson = new Gson();
      String json = gson.toJson(object);
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() <= 0) {
        return;
      }

      // 表头
      JSONArray headerJsonArray = jsonObject.getJSONArray("header");
      List<String> keys = new ArrayList<>();
      keys.add("日期");
      keys.add("");
      headerList.clear();

      VarietyDataTableHeaderBean tableHeaderBean = new VarietyDataTableHeaderBean();
      headerList.add(tableHeaderBean);

      for (int i = 0; i < headerJsonArray.length(); i++) {
        VarietyDataTableHeaderBean assistInfoHeaderBean = new VarietyDataTableHeaderBean();
        assistInfoHeaderBean.setName(headerJsonArray.getString(i));
        headerList.add(assistInfoHeaderBean);

        // Unlike the profit and structure tables, the whole header text is the key, so each row
        // field must be named exactly as its header.
        keys.add(headerJsonArray.getString(i));
      }

      LinearLayoutManager headerLayoutManager = new LinearLayoutManager(getContext());
      headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      VarietyDataListHeadAdapter headerAdapter = new VarietyDataListHeadAdapter();
      rvHead.setLayoutManager(headerLayoutManager);
      rvHead.setAdapter(headerAdapter);
      columnWidth = ScreenUtils.getScreenWidth() / 4;
      headerAdapter.setHeaderIndex(columnWidth);
      headerAdapter.setNewData(headerList);

      llLeftHead.setVisibility(View.VISIBLE);
      tvLeftHead.setText("日期");
      ivLeftHead.setVisibility(View.GONE);

      // 表格内容
      JSONArray contentJsonArray = jsonObject.getJSONArray("data");
      tableRows.clear();
      if (contentJsonArray.length() == 0) {
        flContent.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
        if (contentAdapter != null) {
          contentAdapter.setData(null, columnWidth);
        }
        return;
      }
      if (contentJsonArray.length() > 0) {
        for (int i = 0; i < contentJsonArray.length(); i++) {
          JSONObject rowObject = contentJsonArray.getJSONObject(i);
          VarietyDataTableBean rowBean = new VarietyDataTableBean();
          rowBean.rights = new ArrayList<>();
          for (int j = 0; j < keys.size(); j++) {
            if (rowObject.has(keys.get(j))) {
              if (j == 0) { // 左边栏
                rowBean.leftName = rowObject.getString(keys.get(j)).split(" ")[0];
              } else { // 右边栏
                // Only values present in the row get "%" appended; a missing field stays an empty
                // cell with no sign.
                ItemBean rightBean = new ItemBean(
                    rowObject.getString(keys.get(j)) + "%", keys.get(j));
                rowBean.rights.add(rightBean);
              }
            } else if (j != 0) {
              ItemBean rightBean = new ItemBean("", keys.get(j));
              rowBean.rights.add(rightBean);
            }
          }
          tableRows.add(rowBean);
        }
      }
      if (!Tools.isEmpty(tableRows)) {
        flContent.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.VISIBLE);
        contentAdapter.setData(tableRows, columnWidth);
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
        contentAdapter.setData(null, columnWidth);
      }
    } catch (JSONException je) {
      throw new RuntimeException(je);
    }
  }
}
