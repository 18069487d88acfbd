/*
 * Shows one category's price rows either as a card list with swipe menus or as a table whose
 * columns scroll sideways. Rows load page by page from PriceCenterDetailsPresenter, filtered by a
 * time type and by lists of ids per condition. The query state lives in fields: timeType, pageNum,
 * snapshotId, sortTypeValue and filterJson. updateQuery and the filter handlers change that state,
 * requestData(1) turns it into a JSON request, and getPriceList stores the paging values from the
 * response and fills both adapters. Swipe actions go through PriceCenterSwipePresenter, and the
 * row waits in pendingBean until the matching callback. setContentParameter must be called before
 * loading, because requestData sends nothing without it.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.entity.TodayPriceData;
import com.taldelia.shihuatong.model.DatePriceBean;
import com.taldelia.shihuatong.model.EBPriceCenterTimeChange;
import com.taldelia.shihuatong.model.PriceCenterConfigModel;
import com.taldelia.shihuatong.model.PriceCenterContentParameterBean;
import com.taldelia.shihuatong.model.PriceCenterDetailsModel;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.model.PriceDetail;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.PriceListBean;
import com.taldelia.shihuatong.model.PriceTrendsModel;
import com.taldelia.shihuatong.presenter.INoPermissionView;
import com.taldelia.shihuatong.presenter.IPriceCenterDetailsView;
import com.taldelia.shihuatong.presenter.IPriceCenterSwipeView;
import com.taldelia.shihuatong.presenter.NoPermissionPresenter;
import com.taldelia.shihuatong.presenter.PriceCenterDetailsPresenter;
import com.taldelia.shihuatong.presenter.PriceCenterSwipePresenter;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.adapter.PriceCenterContentAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceCenterContentListStyleAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceCenterFilterTabAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceCenterRightTabAdapter;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.ui.view.PriceCenterFilterPopup;
import com.taldelia.shihuatong.ui.view.PriceCenterSelectDateTypePopup;
import com.taldelia.shihuatong.ui.view.PriceCenterSingleFilterPopup;
import com.taldelia.shihuatong.ui.view.PriceCenterSortPopWindow;
import com.taldelia.shihuatong.ui.view.PriceListTopChangeSinglePopWindow;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 价格中心详情
 */
@CreatePresenter(presenter = {PriceCenterDetailsPresenter.class, NoPermissionPresenter.class, PriceCenterSwipePresenter.class})
public class PriceCenterDetailsFragment extends BaseLazyMvpFragment implements INoPermissionView,
        IPriceCenterDetailsView, IPriceCenterSwipeView, PriceCenterContentListStyleAdapter.OnContentScrollListener,
        PriceCenterFilterPopup.OnClickFinishResetListener, PriceCenterSelectDateTypePopup.OnItemSelectedListener, OnRefreshLoadMoreListener {

    // searchFiled value that marks the time condition. That condition is single-choice, feeds
    // timeType instead of filterJson, and is skipped when applyFilterList builds filterJson.
    public static final String TIME_TYPE = "timeType";

    // Sent as orderBy. It is also the default when no sort type is stored and the value
    // sortTypeValue starts with, so a stored 0 makes applySortType return without a request.
    public static final int SORT_BY_REGION = 0;

    // 列表样式
    public static final int STYLE_CARD = 1;

    // Request code for the detail screen. An OK result for it resets filters and reloads in
    // onActivityResult.
    private final static int REQUEST_CODE_DETAIL = 1000;

    // Loads the price list; requestData checks it for null before sending.
    @PresenterVariable
    private PriceCenterDetailsPresenter detailPresenter;
    // Fetches the link used by the no-permission popup; it is asked again with every page request.
    @PresenterVariable
    private NoPermissionPresenter noPermissionPresenter;
    // Sends top, follow and compare changes; the answers arrive in getPriceTop, getPriceFollow and
    // getPriceCompare.
    @PresenterVariable
    private PriceCenterSwipePresenter swipePresenter;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_filter_type)
    LinearLayout llFilterType;
    @BindView(R.id.ll_filter_type_content)
    LinearLayout llFilterTypeContent;
    @BindView(R.id.divider)
    View divider;
    // Card-style list, shown when displayStyle is STYLE_CARD; only this list gets swipe menus.
    @BindView(R.id.rcv_price_content)
    SwipeRecyclerView rcvPriceContent;
    // Table-style list whose rows scroll sideways in step with the header strip.
    @BindView(R.id.rcv_price_content_list)
    RecyclerView rcvPriceContentList;
    // Horizontal strip of condition tabs, driven by the layoutManager field.
    @BindView(R.id.rv_filter_type)
    RecyclerView rvFilterType;
    @BindView(R.id.srl_tree_root)
    SmartRefreshLayout srlTreeRoot;
    // Badge with the number of selected filter values. getPriceList sets it from the server's
    // condition list.
    @BindView(R.id.tv_filter_num)
    FontTextView tvFilterNum;

    // The card header comes from cardHeaderView and the list header from a second inflation of the
    // same layout, so each id exists twice and the Card/List suffix tells them apart.
    private ImageView ivChangeStyleCard, ivChangeStyleList;
    private LinearLayout llSort;
    private ImageView ivSortCard, ivSortList;
    private RecyclerView rcvRightTabList;
    private CustomHorizontalScrollView chsvRightTabCard;
    private FontTextView tvRightTabCard;
    private ImageView ivSignSlideCard;
    private CustomHorizontalScrollView chsvRightTabList;
    private FontTextView tvRightTabList;
    private ImageView ivSignSlideList;

    private View cardHeaderView;

    // Category and business type for the requests. When null, requestData(1) does nothing and the
    // filter bar keeps its layout styling.
    private PriceCenterContentParameterBean contentParameter;
    private PriceCenterFilterTabAdapter filterTabAdapter;
    PriceCenterRightTabAdapter rightTabAdapter;
    PriceCenterContentAdapter contentAdapter;
    PriceCenterContentListStyleAdapter contentListAdapter;

    // Column heads that the config helpers reorder; parsePriceDetails reads a colour from it by
    // field index.
    private List<PriceCenterDetailsModel.HeadsBean> headsList;
    // Conditions from the last first-page response. The tab popup listener indexes it by tab
    // position.
    private List<PriceCenterListModel.ConditionListBean> conditionList;

    // Layout manager of the filter tab strip. initContentViews declares a local of the same name
    // for the column-title strip.
    private LinearLayoutManager layoutManager;
    // Popup of the tab tapped last, kept so that a second tap on the same tab closes it.
    private BasePopupView singleFilterPopup;
    // Time filter sent as timeType. It starts at "0", and every reset and every condition change
    // restores "0".
    private String timeType = "0";
    // Page to request. getPriceList overwrites it with the page carried by the response.
    private int pageNum = 1;
    // Total page count from the last response; load more stays enabled while pageNum is below it.
    private int pages = 0;
    // Copied from each response into the next request. It is cleared on a sort change and on the
    // 10003 retry.
    private String snapshotId;
    // Selected condition values as a JSON object mapping searchFiled to an integer array, e.g.
    // {"regionIds":[12,13]}. An empty string means no filter.
    private String filterJson = "";
    private String filterIds = "";
    // Full filter popup opened last; updateQuery can drop this reference.
    PriceCenterFilterPopup filterPopup = null;
    // True after the popup's reset button and false after its finish button.
    private boolean filterDismissed = false;
    private int lastScrollIndex = 0;
    // Tab whose popup was shown last, set in onShow and compared with the position of a new tap.
    private int selectedFilterIndex = 0;
    // Link passed to NoPermissionPopup; it stays null until setWeChatUrl runs.
    private String weChatUrl;

    // 0-区域排序  1-时间排序
    private int sortTypeValue = SORT_BY_REGION;
    // 1-卡片样式  0-列表样式
    private int displayStyle = 0;
    // Row waiting for a swipe-action answer, with its data index in pendingIndex (-1 when none).
    // Every callback clears both.
    private PriceCenterListModel.DataListBean pendingBean;
    private int pendingIndex = -1;
    // Permission flag of the first row of the latest response that had rows.
    public boolean hasPricePower;
    private LinearLayout llChangeStyle;
    // Read from the "hideSwipe" argument. When true, card rows get no swipe menu, the sort
    // controls are hidden and detail requests omit sourceEntrance.
    private boolean hideSwipe;

    // Must be set before the views are built and before loading: initViewsAndEvents styles the
    // filter bar from it, and requestData needs it.
    public void setContentParameter(PriceCenterContentParameterBean contentParameter) {
        this.contentParameter = contentParameter;
    }

    // Arguments are empty, so hideSwipe reads as false and both the swipe menus and sorting are
    // shown.
    public static PriceCenterDetailsFragment newInstance() {
        Bundle args = new Bundle();
        PriceCenterDetailsFragment fragment = new PriceCenterDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PriceCenterDetailsFragment newInstanceHideSwipe(boolean hideSwipe) {
        Bundle args = new Bundle();
        PriceCenterDetailsFragment fragment = new PriceCenterDetailsFragment();
        args.putBoolean("hideSwipe", hideSwipe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_price_center_details;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    // Reads hideSwipe first because initContentViews decides the swipe menus and the sort
    // visibility from it.
    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            hideSwipe = getArguments().getBoolean("hideSwipe");
        }

        if (contentParameter != null) {
            // With no price types the filter bar gets the normal background and the divider shows;
            // otherwise it gets the container colour and no divider.
            llFilterType.setBackgroundResource(contentParameter.getPriceTypeCount() == 0 ? R.drawable.bg_leaderboard_tb_normal : R.color.bg_color_container);
            divider.setVisibility(contentParameter.getPriceTypeCount() == 0 ? View.VISIBLE : View.GONE);
        }

        initFilterTabs();

        initContentViews();

        // The casts select the single-purpose setters; the fragment implements both through
        // OnRefreshLoadMoreListener.
        srlTreeRoot.setOnRefreshListener((OnRefreshListener) this);
        srlTreeRoot.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Load more stays off until getPriceList sees that more pages follow.
        srlTreeRoot.setEnableLoadMore(false);
    }

    // Restores the stored style and sort, resets the query to time "0", page 1 and no filters,
    // then reloads. requestData(0), reloadIfLoaded and the empty view's reset button all lead
    // here.
    @Override
    protected void lazyLoadData() {
        // 初始展示样式并重置位置
        int style = KvUtils.getInt(mContext, "SP_PRICE_LIST_STYLE", STYLE_CARD);
        // switchDisplayStyle returns early when the stored value equals displayStyle, which starts
        // at 0. A stored list style therefore leaves the views as they are.
        this.switchDisplayStyle(style);

        int sortType = KvUtils.getInt(mContext, "SP_PRICE_LIST_SORT_TYPE", SORT_BY_REGION);
        // A stored sort that differs from sortTypeValue sends its own request inside
        // applySortType, ahead of the one below.
        this.applySortType(sortType);

        // 默认时间筛选/条件筛选
        updateQuery("0", 1, "", "", true);
        tvFilterNum.setVisibility(View.GONE);
        // Scrolls the filter tab strip back to its first tab.
        layoutManager.scrollToPosition(0);
        requestData(1);
        showLoading();
    }

    // Opens the full filter popup, seeded with the current filterJson. Its result comes back
    // through onFinish or onReset.
    @OnClick(R.id.ll_filter)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_filter) {
            if (Tools.isEmpty(conditionList)) {
                return;
            }
            // Nothing opens when the only condition is the time condition, which has its own tab
            // popup.
            if (conditionList.size() == 1 && TIME_TYPE.equals(conditionList.get(0).getSearchFiled())) {
                return;
            }
            filterPopup = new PriceCenterFilterPopup(mContext, getActivity(), conditionList, filterJson);
            filterPopup.setmOnClickFinishResetListener(this);

            new XPopup.Builder(mContext)
                    .autoOpenSoftInput(false)
                    .autoFocusEditText(false)
                    .moveUpToKeyboard(false)
                    .asCustom(filterPopup).show();
        }
    }

    // Acts only after the first lazy load. requestData(0) goes through lazyLoadData, which resets
    // style, sort, filters and page.
    public void reloadIfLoaded() {
        if (isLoaded()) {
            requestData(0);
        }
    }

    // Each tab tap builds a PriceCenterSingleFilterPopup for that condition and restores its
    // selection from filterJson, or from timeType for the time condition. A time choice reloads at
    // once; other conditions merge into filterJson through updateSingleFilter.
    private void initFilterTabs() {
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFilterType.setLayoutManager(layoutManager);
        filterTabAdapter = new PriceCenterFilterTabAdapter();
        rvFilterType.setAdapter(filterTabAdapter);
        filterTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                PriceCenterListModel.ConditionListBean item = (PriceCenterListModel.ConditionListBean) adapter.getItem(position);
                if (item != null) {
                    List<PriceCenterListModel.ConditionListBean> dataList = adapter.getData();
                    // Tapping the tab whose popup is open closes the popup instead of reopening
                    // it.
                    if (selectedFilterIndex == position && singleFilterPopup != null && singleFilterPopup.isShow()) {
                        singleFilterPopup.dismiss();
                        return;
                    }
                    // 滚动到当前分类位置
                    layoutManager.smoothScrollToPosition(rvFilterType, new RecyclerView.State(), position);
                    // Options are reselected from filterJson so the popup shows what is applied;
                    // with no filter every option is cleared.
                    if (!StringUtils.isEmpty(filterJson)) {
                        try {
                            JSONObject j = new JSONObject(filterJson);
                            restoreFilterSelection(item, j);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : item.getFilterList()) {
                            filterListBean.setSelected(false);
                        }
                    }

                    // Time options mirror timeType, overriding the filterJson pass above.
                    if (TIME_TYPE.equals(item.getSearchFiled())) {
                        for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : item.getFilterList()) {
                            filterListBean.setSelected(filterListBean.getValue().equals(timeType));
                        }
                    }

                    // The time condition is single-choice and all others are multiple. The tab
                    // position is passed so the listener can find the condition again.
                    PriceCenterSingleFilterPopup popupView = new PriceCenterSingleFilterPopup(mContext, item.getSearchFiled(),
                            item.getFilterList(),
                            TIME_TYPE.equals(item.getSearchFiled()) ? "CHECK_TYPE_SINGLE" : "CHECK_TYPE_MULTIPLE", position);
                    // Anchored under the filter bar. Click-through lets taps reach the tab strip
                    // while the popup is open.
                    singleFilterPopup = new XPopup.Builder(getContext())
                            .atView(findViewById(R.id.ll_filter_type))
                            .isClickThrough(true)
                            .setPopupCallback(new SimpleCallback() {
                                // Highlights only the shown tab; onDismiss clears every highlight.
                                @Override
                                public void onShow(BasePopupView losePopView) {
                                    // 选中当前分类
                                    selectedFilterIndex = position;
                                    for (int i = 0; i < dataList.size(); i++) {
                                        PriceCenterListModel.ConditionListBean conditionListBean = dataList.get(i);
                                        if (i == selectedFilterIndex) {
                                            conditionListBean.setSelected(true);
                                        } else {
                                            conditionListBean.setSelected(false);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onDismiss(BasePopupView gainPopView) {
                                    // 取消当前分类选中
                                    for (int i = 0; i < dataList.size(); i++) {
                                        PriceCenterListModel.ConditionListBean conditionListBean = dataList.get(i);
                                        conditionListBean.setSelected(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .asCustom(popupView);
                    popupView.setOnItemSelectedListener(new PriceCenterSingleFilterPopup.OnItemSelectedListener() {
                        @Override
                        public void onFilterSelected(String searchFiled, String ids, String checkType, String names, int position) {

                            // Analytics is recorded only when names is non-empty, under the
                            // condition's cnField.
                            if (!StringUtils.isEmpty(names)) {
                                AnsAgent.trackSimpleButtonClick(PriceCenterDetailsFragment.this,
                                        conditionList.get(position).getCnField(),
                                        names);
                            }
                            LogUtils.debug("onItemSelected searchFiled:" + searchFiled + "，ids:" + ids + ", names:" + names);
                            switch (checkType) {
                                case "CHECK_TYPE_SINGLE":
                                    // ids holds the chosen time value. It becomes timeType, the
                                    // current filters are kept, and page 1 is reloaded.
                                    updateQuery(ids, 1, filterJson, filterIds, false);
                                    requestData(1);
                                    showLoading();
                                    break;
                                case "CHECK_TYPE_MULTIPLE":
                                    // Marks the tab as having a choice, then merges ids into
                                    // filterJson, which reloads only when the JSON changes.
                                    PriceCenterListModel.ConditionListBean conditionListBean = dataList.get(position);
                                    if (conditionListBean != null) {
                                        conditionListBean.setHasCheckedContent(!StringUtils.isEmpty(ids));
                                        adapter.notifyDataSetChanged();
                                    }
                                    updateSingleFilter(searchFiled, ids);
                                    break;
                            }
                            singleFilterPopup.dismiss();
                        }
                    });
                    singleFilterPopup.show();
                }
            }
        });
    }

    // Sets up both lists with their two headers, the swipe menus and their actions, the style and
    // sort popups, and the horizontal scroll sync between the table header and its rows. It also
    // wires row clicks to the detail screen.
    private void initContentViews() {
        if (!hideSwipe) {
            // 设置菜单创建器
            rcvPriceContent.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu sourceMenu, SwipeMenu menu, int adapterIndex) {
                    // Adapter indexes include the header view, so the header count is subtracted.
                    // The header itself and rows with viewType 1 or 2 get no menu.
                    if (contentAdapter.getData() == null) {
                        return;
                    }
                    int dataIndex = adapterIndex - contentAdapter.getHeaderLayoutCount();
                    if (dataIndex >= 0 && dataIndex < contentAdapter.getData().size()) {
                        final PriceCenterListModel.DataListBean dataBean = contentAdapter.getData().get(dataIndex);
                        if (dataBean.getViewType() != 1 && dataBean.getViewType() != 2) {
                            // Four items in a fixed order: top, follow, compare, and a white
                            // spacer with no text. Labels show the action opposite to the row's
                            // current flag.
                            menu.addMenuItem(new SwipeMenuItem(mContext)
                                    .setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_swipe_menu_orange))
                                    .setText(dataBean.isHasTop() ? "取消置顶" : "置顶")
                                    .setTextColor(ContextCompat.getColor(mContext, R.color.text_colort_anti))
                                    .setWidth(210)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));

                            menu.addMenuItem(new SwipeMenuItem(mContext)
                                    .setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_swipe_menu_red))
                                    .setText(dataBean.isHasFollow() ? "取消关注" : "关注")
                                    .setTextColor(ContextCompat.getColor(mContext, R.color.text_colort_anti))
                                    .setWidth(218)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                            menu.addMenuItem(new SwipeMenuItem(mContext)
                                    .setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_swipe_menu_blue))
                                    .setText(dataBean.isHasCompare() ? "取消对比" : "加入对比")
                                    .setTextColor(ContextCompat.getColor(mContext, R.color.text_colort_anti))
                                    .setWidth(210)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                            menu.addMenuItem(new SwipeMenuItem(mContext)
                                    .setBackgroundColorResource(R.color.component_button_white)
                                    .setWidth(60)
                                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    }
                }
            });

            // 菜单项点击监听
            rcvPriceContent.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    menuBridge.closeMenu();

                    // Converts the adapter position back to a data index. Menu positions 0 to 2
                    // map to the three toggles, and the spacer at 3 does nothing.
                    int dataIndex = position - contentAdapter.getHeaderLayoutCount();
                    if (dataIndex >= 0 && dataIndex < contentAdapter.getData().size()) {
                        final PriceCenterListModel.DataListBean dataBean = contentAdapter.getData().get(dataIndex);
                        switch (menuBridge.getPosition()) {
                            case 0:
                                toggleTop(dataBean, dataIndex);
                                break;
                            case 1:
                                toggleFollow(dataBean, dataIndex);
                                break;
                            case 2:
                                toggleCompare(dataBean, dataIndex);
                                break;
                        }
                    }
                }
            });
        }

        contentAdapter = new PriceCenterContentAdapter(mContext);
        rcvPriceContent.setAdapter(contentAdapter);

        contentListAdapter = new PriceCenterContentListStyleAdapter(mContext);
        contentListAdapter.setOnContentScrollListener(this);
        rcvPriceContentList.setAdapter(contentListAdapter);

        // Added as the adapter header, so positions in rcvPriceContent are shifted by
        // getHeaderLayoutCount().
        cardHeaderView = getLayoutInflater().inflate(R.layout.fragment_price_center_detail_header, rcvPriceContent, false);
        chsvRightTabCard = cardHeaderView.findViewById(R.id.chsv_right_tab);
        tvRightTabCard = cardHeaderView.findViewById(R.id.tv_right_tab);
        ivSignSlideCard = cardHeaderView.findViewById(R.id.iv_sign_slide);
        llChangeStyle = cardHeaderView.findViewById(R.id.ll_change_style);
        ivChangeStyleCard = cardHeaderView.findViewById(R.id.iv_change_style);
        llSort = cardHeaderView.findViewById(R.id.ll_sort);
        ivSortCard = cardHeaderView.findViewById(R.id.iv_sort);
        contentAdapter.addHeaderView(cardHeaderView);

        // Second copy of the same header for the table list. Only this copy is wired for the
        // column-title strip and its scrolling below.
        View listHeaderView = getLayoutInflater().inflate(R.layout.fragment_price_center_detail_header, rcvPriceContentList, false);
        final LinearLayout listChangeStyleLayout = listHeaderView.findViewById(R.id.ll_change_style);
        ivChangeStyleList = listHeaderView.findViewById(R.id.iv_change_style);
        ivSortList = listHeaderView.findViewById(R.id.iv_sort);
        final LinearLayout listSortLayout = listHeaderView.findViewById(R.id.ll_sort);
        rcvRightTabList = listHeaderView.findViewById(R.id.rcv_right_tab);
        chsvRightTabList = listHeaderView.findViewById(R.id.chsv_right_tab);
        tvRightTabList = listHeaderView.findViewById(R.id.tv_right_tab);
        ivSignSlideList = listHeaderView.findViewById(R.id.iv_sign_slide);
        contentListAdapter.addHeaderView(listHeaderView);

        // Sort controls in both headers follow hideSwipe.
        if (!hideSwipe) {
            llSort.setVisibility(View.VISIBLE);
            listSortLayout.setVisibility(View.VISIBLE);
        } else {
            llSort.setVisibility(View.GONE);
            listSortLayout.setVisibility(View.GONE);
        }

        // Both style buttons open the same popup and call switchDisplayStyle, so either header can
        // switch the layout.
        listChangeStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PriceListTopChangeSinglePopWindow window = new PriceListTopChangeSinglePopWindow(mContext);
                new XPopup.Builder(mContext)
                        .atView(listChangeStyleLayout)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(window)
                        .show();

                window.setOnItemSelectedListener(new PriceListTopChangeSinglePopWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int style) {
                        switchDisplayStyle(style);
                    }
                });
            }
        });

        llChangeStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PriceListTopChangeSinglePopWindow window = new PriceListTopChangeSinglePopWindow(mContext);
                new XPopup.Builder(mContext)
                        .atView(llChangeStyle)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(window)
                        .show();

                window.setOnItemSelectedListener(new PriceListTopChangeSinglePopWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int style) {
                        switchDisplayStyle(style);
                    }
                });
            }
        });

        // Both sort buttons call applySortType, which reloads only when the type actually changes.
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PriceCenterSortPopWindow window = new PriceCenterSortPopWindow(mContext);
                new XPopup.Builder(mContext)
                        .atView(llSort)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(window)
                        .show();

                window.setOnItemSelectedListener(new PriceCenterSortPopWindow.OnItemSelectedListener() {
                    @Override
                    public void onSortTypeSelected(int type) {
                        applySortType(type);
                    }
                });
            }
        });

        listSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PriceCenterSortPopWindow window = new PriceCenterSortPopWindow(mContext);
                new XPopup.Builder(mContext)
                        .atView(listSortLayout)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(window)
                        .show();

                window.setOnItemSelectedListener(new PriceCenterSortPopWindow.OnItemSelectedListener() {
                    @Override
                    public void onSortTypeSelected(int type) {
                        applySortType(type);
                    }
                });
            }
        });

        // Local layout manager for the column-title strip, separate from the filter tab field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rightTabAdapter = new PriceCenterRightTabAdapter();
        rcvRightTabList.setLayoutManager(layoutManager);
        rcvRightTabList.setAdapter(rightTabAdapter);

        // After each vertical scroll, every tracked row holder is moved to the adapter's scrollX,
        // so rows that come into view line up with the others.
        rcvPriceContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<PriceCenterContentListStyleAdapter.ItemViewHolder> itemViewHolders = contentListAdapter.getHolders();
                if (itemViewHolders != null) {
                    int itemSize = itemViewHolders.size();
                    for (int i = 0; i < itemSize; i++) {
                        if (itemViewHolders.get(i).getView(R.id.chsv_right_content) != null) {
                            itemViewHolders.get(i).getView(R.id.chsv_right_content).scrollTo(contentListAdapter.getScrollX(), 0);
                        }
                    }
                }
            }
        });

        // Dragging the header strip moves every row's horizontal view to the same offset;
        // onContentScroll covers the reverse direction.
        chsvRightTabList.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView v, int l, int t, int oldl, int oldt) {
                List<PriceCenterContentListStyleAdapter.ItemViewHolder> itemViewHolders = contentListAdapter.getHolders();
                if (itemViewHolders != null) {
                    int itemSize = itemViewHolders.size();
                    for (int i = 0; i < itemSize; i++) {
                        if (itemViewHolders.get(i).getView(R.id.chsv_right_content) != null) {
                            itemViewHolders.get(i).getView(R.id.chsv_right_content).scrollTo(l, 0);
                        }
                    }
                }
            }
        });

        // Rows without price permission open the no-permission popup. Other rows open the detail
        // screen for a result after the login check, with dataType set to "00" and dataDate taken
        // from the cached category name.
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PriceCenterListModel.DataListBean dataListBean = contentAdapter.getData().get(position);
                if (dataListBean != null) {
                    if (!dataListBean.isHasPricePower()) {
                        showNoPermissionPopup();
                    } else {
                        UserDataCache.getInstance().dataType = "00";
                        Bundle data = new Bundle();
                        PriceDetailRequestBean bean = new PriceDetailRequestBean();
                        bean.businessType = String.valueOf(dataListBean.getBusinessType());
                        bean.twoLevelBusinessType = String.valueOf(dataListBean.getTwoLevelBusinessType());
                        bean.businessId = String.valueOf(dataListBean.getBusinessId());
                        bean.indexPriceType = String.valueOf(dataListBean.getIndexPriceType());
                        bean.dataDate = UserDataCache.getInstance().getCategoryName();
                        data.putSerializable("REQUEST_PARAMETER", bean);
                        if (!hideSwipe) {
                            data.putString("sourceEntrance", "PriceCenterDetailsFragment");
                        }
                        if (checkAndLogin()) {
                            readyGoForResult(PriceDetailNewActivity.class, REQUEST_CODE_DETAIL, data);
                        }
                    }
                }
            }
        });

        // Same detail flow for table rows, with the ids read from the row's DataListBean.
        contentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PriceListBean priceListBean = (PriceListBean) adapter.getItem(position);
                if (priceListBean != null && priceListBean.getDataModel() != null) {
                    if (!priceListBean.isHasPricePower()) {
                        showNoPermissionPopup();
                    } else {
                        UserDataCache.getInstance().dataType = "00";
                        Bundle data = new Bundle();
                        PriceDetailRequestBean request = new PriceDetailRequestBean();
                        request.businessType = String.valueOf(priceListBean.getDataModel().getBusinessType());
                        request.twoLevelBusinessType = String.valueOf(priceListBean.getDataModel().getTwoLevelBusinessType());
                        request.businessId = String.valueOf(priceListBean.getDataModel().getBusinessId());
                        request.indexPriceType = String.valueOf(priceListBean.getDataModel().getIndexPriceType());
                        request.dataDate = UserDataCache.getInstance().getCategoryName();
                        data.putSerializable("REQUEST_PARAMETER", request);
                        if (!hideSwipe) {
                            data.putString("sourceEntrance", "PriceCenterDetailsFragment");
                        }
                        if (checkAndLogin()) {
                            readyGoForResult(PriceDetailNewActivity.class, REQUEST_CODE_DETAIL, data);
                        }
                    }
                }
            }
        });

        // Same flow again through the list adapter's own OnItemClick interface; position indexes
        // getData() directly.
        contentListAdapter.setOnItemClickListener(new PriceCenterContentListStyleAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                PriceListBean priceListBean = contentListAdapter.getData().get(position);
                if (priceListBean != null && priceListBean.getDataModel() != null) {
                    if (!priceListBean.isHasPricePower()) {
                        showNoPermissionPopup();
                    } else {
                        UserDataCache.getInstance().dataType = "00";
                        Bundle data = new Bundle();
                        PriceDetailRequestBean request = new PriceDetailRequestBean();
                        request.businessType = String.valueOf(priceListBean.getDataModel().getBusinessType());
                        request.twoLevelBusinessType = String.valueOf(priceListBean.getDataModel().getTwoLevelBusinessType());
                        request.businessId = String.valueOf(priceListBean.getDataModel().getBusinessId());
                        request.indexPriceType = String.valueOf(priceListBean.getDataModel().getIndexPriceType());
                        request.dataDate = UserDataCache.getInstance().getCategoryName();
                        data.putSerializable("REQUEST_PARAMETER", request);
                        if (!hideSwipe) {
                            data.putString("sourceEntrance", "PriceCenterDetailsFragment");
                        }
                        if (checkAndLogin()) {
                            readyGoForResult(PriceDetailNewActivity.class, REQUEST_CODE_DETAIL, data);
                        }
                    }
                }
            }
        });
    }

    // Each toggle requires login and price permission. It remembers the row and asks for the
    // opposite of its current state (1 adds, 0 removes); the row changes only in the matching
    // callback.
    private void toggleTop(PriceCenterListModel.DataListBean dataBean, int position) {
        if (!checkAndLogin()) {
            return;
        }
        if (!dataBean.isHasPricePower()) {
            showNoPermissionPopup();
            return;
        }
        pendingIndex = position;
        pendingBean = dataBean;
        swipePresenter.getPriceTop(String.valueOf(dataBean.getBusinessType()),
                String.valueOf(dataBean.getTwoLevelBusinessType()),
                String.valueOf(dataBean.getBusinessId()),
                String.valueOf(dataBean.getIndexPriceType()),
                dataBean.isHasTop() ? 0 : 1, true);
    }

    private void toggleFollow(PriceCenterListModel.DataListBean dataBean, int position) {
        if (!checkAndLogin()) {
            return;
        }
        if (!dataBean.isHasPricePower()) {
            showNoPermissionPopup();
            return;
        }
        pendingIndex = position;
        pendingBean = dataBean;
        swipePresenter.getPriceFollow(String.valueOf(dataBean.getBusinessType()),
                String.valueOf(dataBean.getTwoLevelBusinessType()),
                String.valueOf(dataBean.getBusinessId()),
                String.valueOf(dataBean.getIndexPriceType()),
                dataBean.isHasFollow() ? "0" : "1", true);
    }

    private void toggleCompare(PriceCenterListModel.DataListBean dataBean, int position) {
        if (!checkAndLogin()) {
            return;
        }
        if (!dataBean.isHasPricePower()) {
            showNoPermissionPopup();
            return;
        }
        pendingIndex = position;
        pendingBean = dataBean;
        swipePresenter.getPriceCompare(String.valueOf(dataBean.getBusinessType()),
                String.valueOf(dataBean.getTwoLevelBusinessType()),
                String.valueOf(dataBean.getBusinessId()),
                String.valueOf(dataBean.getIndexPriceType()),
                dataBean.isHasCompare() ? 0 : 1, true);
    }

    // Topping changes the row order, so the row is not patched. The whole list is reset to page 1
    // with time and filters cleared and then reloaded. Any errorMsg is shown as a toast.
    @Override
    public void getPriceTop(String errorMsg) {
        updateQuery("0", 1, "", "", true);
        tvFilterNum.setVisibility(View.GONE);
        layoutManager.scrollToPosition(0);
        requestData(1);
        showLoading();

        pendingIndex = -1;
        pendingBean = null;
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtil.showDefaultToast(mContext, errorMsg);
        }
    }

    // Flips the remembered row's follow flag and redraws it at its data index plus the header
    // count. The flip does not depend on errorMsg, which is only shown.
    @Override
    public void getPriceFollow(String errorMsg) {
        if (pendingBean != null && pendingIndex != -1) {
            boolean hasFollow = !pendingBean.isHasFollow();
            pendingBean.setHasFollow(hasFollow);
            contentAdapter.notifyItemChanged(pendingIndex + contentAdapter.getHeaderLayoutCount());
        }
        pendingIndex = -1;
        pendingBean = null;
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtil.showDefaultToast(mContext, errorMsg);
        }
    }

    // The compare flag flips only when isAdd is true; the pending state is cleared either way.
    @Override
    public void getPriceCompare(String errorMsg, boolean isAdd) {
        if (isAdd && pendingBean != null && pendingIndex != -1) {
            boolean hasCompare = !pendingBean.isHasCompare();
            pendingBean.setHasCompare(hasCompare);
            contentAdapter.notifyItemChanged(pendingIndex + contentAdapter.getHeaderLayoutCount());
        }
        pendingIndex = -1;
        pendingBean = null;
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtil.showDefaultToast(mContext, errorMsg);
        }
    }

    // Updates only the views of the style being switched to: the card branch changes card-header
    // views, the other branch list-header views. Nothing is stored here.
    private void switchDisplayStyle(int style) {
        if (displayStyle == style) {
            return;
        }
        displayStyle = style;
        if (displayStyle == STYLE_CARD) {
            chsvRightTabCard.setVisibility(View.GONE);
            ivSignSlideCard.setVisibility(View.GONE);
            tvRightTabCard.setVisibility(View.VISIBLE);
            ivChangeStyleCard.setImageResource(R.drawable.icon_price_list_change_top_card_no);

            rcvPriceContent.setVisibility(View.VISIBLE);
            rcvPriceContentList.setVisibility(View.GONE);
        } else {
            chsvRightTabList.setVisibility(View.VISIBLE);
            ivSignSlideList.setVisibility(View.VISIBLE);
            tvRightTabList.setVisibility(View.GONE);
            ivChangeStyleList.setImageResource(R.drawable.icon_price_list_change_top_list_no);

            rcvPriceContent.setVisibility(View.GONE);
            rcvPriceContentList.setVisibility(View.VISIBLE);
        }
    }

    // Clears snapshotId and resets the page so the new order starts from the first page. The
    // choice is not stored here.
    private void applySortType(int type) {
        if (sortTypeValue == type) {
            return;
        }
        sortTypeValue = type;
        snapshotId = "";
        pageNum = 1;
        requestData(1);
        showLoading();

        // Both headers show the same sort icon, so it stays correct after a style switch.
        ivSortCard.setImageResource(sortTypeValue == SORT_BY_REGION ?
                R.drawable.icon_price_list_change_sort_region_no : R.drawable.icon_price_list_change_sort_time_no);
        ivSortList.setImageResource(sortTypeValue == SORT_BY_REGION ?
                R.drawable.icon_price_list_change_sort_region_no : R.drawable.icon_price_list_change_sort_time_no);
    }

    private void showNoPermissionPopup() {
        NoPermissionPopup popupView = new NoPermissionPopup(mContext, weChatUrl, 10000);
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .moveUpToKeyboard(false)
                .asCustom(popupView).show();
    }

    // Collects each detail's dataCode in order. A null or empty input gives an empty list.
    private List<String> extractDataCodes(List<PriceDetail> datas) {
        List<String> tmp = new ArrayList<>();
        if (Tools.isEmpty(datas)) {
            return tmp;
        }
        for (PriceDetail detail : datas) {
            tmp.add(detail.dataCode);
        }
        return tmp;
    }

    // 0 performs a full reset through lazyLoadData, 1 sends the current query, and any other value
    // does nothing.
    @Override
    public void requestData(int parameterType) {
        switch (parameterType) {
            case 0:
                lazyLoadData();
                break;
            case 1:
                if (detailPresenter != null && contentParameter != null) {
                    // weChatUrl is refreshed with every page request.
                    noPermissionPresenter.getWeChatUrl(6, contentParameter.getVarietiesId(), "");

                    try {
                        JSONObject object = new JSONObject();
                        object.put("varietiesId", contentParameter.getVarietiesId());
                        object.put("businessType", contentParameter.getBusinessType());
                        object.put("twoLevelBusinessType", contentParameter.getPriceType());
                        object.put("snapshotId", snapshotId);
                        object.put("pageNum", pageNum);
                        object.put("pageSize", 20);
                        object.put("timeType", timeType);
                        object.put("dataDate", UserDataCache.getInstance().getCategoryName());
                        // orderBy carries sortTypeValue: 0 for region order, 1 for time order.
                        object.put("orderBy", sortTypeValue);

                        // Every filter key goes out as an empty array, and keys from filterJson
                        // then replace them. For example, filterJson {"regionIds":[12]} sends
                        // regionIds [12] and every other list empty.
                        object.put("regionIds", new JSONArray());
                        object.put("specificationsIds", new JSONArray());
                        object.put("marketIdList", new JSONArray());
                        object.put("provinceIdList", new JSONArray());
                        object.put("companyIds", new JSONArray());
                        object.put("subjectionTypeList", new JSONArray());
                        object.put("salesCompanyIdList", new JSONArray());
                        object.put("saleRegionIdList", new JSONArray());
                        object.put("standardIdList", new JSONArray());
                        object.put("purposeIdList", new JSONArray());
                        object.put("technologyIdList", new JSONArray());
                        object.put("reservoirIdList", new JSONArray());
                        object.put("receiveStationIdList", new JSONArray());
                        object.put("brandIdList", new JSONArray());
                        if (!StringUtils.isEmpty(filterJson)) {
                            JSONObject j = new JSONObject(filterJson);
                            Iterator<String> iterator = j.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                object.put(key, j.get(key));
                            }
                        }
                        LogUtils.debug("reqJsonObject:" + object.toString());

                        detailPresenter.getPriceList(object, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    // An error text containing 10003 restarts from page 1 with an empty snapshotId.
    @Override
    public void showFailedError(String s) {
        super.showFailedError(s);
        if (s != null && s.contains("10003")) {
            pageNum = 1;
            snapshotId = "";
            requestData(1);
        }
    }

    // A row reports its horizontal scroll here, and the header strip follows it.
    @Override
    public void onContentScroll(int scrollX) {
        if (chsvRightTabList != null) {
            chsvRightTabList.scrollTo(scrollX, 0);
        }
    }

    // A null response or an empty first page shows the empty view. A first page replaces the
    // conditions, columns and both adapters; later pages only append rows. snapshotId, pages and
    // pageNum always come from the response.
    @Override
    public void getPriceList(PriceCenterListModel data) {
        List<PriceListBean> priceListBeans = new ArrayList<>();
        if (data == null) {
            contentAdapter.setNewData(null);
            contentListAdapter.setNewData(null);
            contentListAdapter.setEmptyView(createEmptyView());
            contentAdapter.setEmptyView(createEmptyView());
            return;
        }
        // The response's page becomes pageNum, which onLoadMore relies on after its increment and
        // decrement.
        pageNum = data.getPageNum();

        if (pageNum == 1 && Tools.isEmpty(data.getDataList())) {
            llFilterTypeContent.setVisibility(View.INVISIBLE);
            contentAdapter.setNewData(null);
            contentListAdapter.setNewData(null);
            contentListAdapter.setEmptyView(createEmptyView());
            contentAdapter.setEmptyView(createEmptyView());
            return;
        }

        this.snapshotId = data.getSnapshotId();
        this.pages = data.getPages();
        if (!Tools.isEmpty(data.getDataList())) {
            this.hasPricePower = data.getDataList().get(0).isHasPricePower();
        }

        // Only the first page carries the conditions and columns, so only it rebuilds the tabs,
        // the filter badge and the header.
        if (pageNum == 1) {
            conditionList = data.getConditionList();
            if (!Tools.isEmpty(conditionList)) {
                //匹配选中项
                if (!StringUtils.isEmpty(filterJson)) {
                    try {
                        //已选择
                        //{"regionIds":[12],"specificationsIds":[21],"marketIdList":[58]}
                        JSONObject j = new JSONObject(filterJson);
                        // Counts how many listed option values appear in filterJson. For example,
                        // {"regionIds":[12,13]} with region options 12, 13 and 14 gives 2 for that
                        // tab, and the badge shows 2.
                        int count = 0;
                        for (PriceCenterListModel.ConditionListBean conditionListBean : conditionList) {
                            if (j.has(conditionListBean.getSearchFiled())) {
                                JSONArray returnedArr = j.getJSONArray(conditionListBean.getSearchFiled());
                                if (returnedArr != null && !Tools.isEmpty(conditionListBean.getFilterList())) {
                                    int tmp = 0;
                                    for (PriceCenterListModel.ConditionListBean.FilterListBean clb : conditionListBean.getFilterList()) {
                                        for (int i = 0; i < returnedArr.length(); i++) {
                                            if (clb.getValue().equals(returnedArr.getString(i))) {
                                                tmp++;
                                            }
                                        }
                                    }
                                    conditionListBean.setHasCheckedContent(tmp > 0);
                                    count += tmp;
                                } else {
                                    conditionListBean.setHasCheckedContent(false);
                                }
                            }
                            // Every condition is resynced, including those whose key is absent,
                            // which clears their options.
                            restoreFilterSelection(conditionListBean, j);
                        }
                        updateFilterCount(count);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                filterTabAdapter.setNewData(conditionList);
            }

            List<PriceCenterListModel.HeadListBean> headListBeans = data.getHeadList();
            if (!Tools.isEmpty(headListBeans)) {
                // Rows must be built first, because buildHeadColumns removes the first head, which
                // buildPriceRows uses for each row's title.
                buildPriceRows(data, priceListBeans, headListBeans);
                buildHeadColumns(data, headListBeans);
            }

            if (Tools.isEmpty(priceListBeans)) {
                llFilterTypeContent.setVisibility(View.INVISIBLE);
                contentAdapter.setNewData(null);
                contentListAdapter.setNewData(null);
                contentListAdapter.setEmptyView(createEmptyView());
                contentAdapter.setEmptyView(createEmptyView());
            } else {
                llFilterTypeContent.setVisibility(View.VISIBLE);
                contentAdapter.setNewData(data.getDataList());
                contentListAdapter.setNewData(priceListBeans);

                // Load more stays enabled while pages remain, e.g. page 1 of 3.
                srlTreeRoot.setEnableLoadMore(pageNum < pages);
                // Posted so the scrolls run after the new data has been laid out.
                rcvPriceContentList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (chsvRightTabList != null) {
                            chsvRightTabList.smoothScrollTo(0, 0);
                        }
                        if (rcvPriceContent.getVisibility() == View.VISIBLE) {
                            rcvPriceContent.scrollToPosition(0);
                        } else if (rcvPriceContentList.getVisibility() == View.VISIBLE) {
                            rcvPriceContentList.scrollToPosition(0);
                        }

                        if ("01".equals(UserDataCache.getInstance().dataType)) {
                            UserDataCache.getInstance().dataType = "11";
                        }
                    }
                });
            }
        } else {
            // Only rows are appended. Columns and conditions keep their first-page values, and the
            // head list stays whole because buildHeadColumns is not called.
            List<PriceCenterListModel.HeadListBean> headListBeans = data.getHeadList();
            if (!Tools.isEmpty(headListBeans)) {
                buildPriceRows(data, priceListBeans, headListBeans);
            }

            // An empty later page appends nothing and leaves load more as it was.
            if (!Tools.isEmpty(priceListBeans)) {
                srlTreeRoot.setEnableLoadMore(pageNum < pages);
                contentAdapter.addData(data.getDataList());
                contentListAdapter.addData(priceListBeans);
                contentListAdapter.notifyDataSetChanged();
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setWeChatUrl(String weChatUrl) {
        this.weChatUrl = weChatUrl;
    }

    // Built fresh for each adapter because a view can have only one parent. Its reset button runs
    // requestData(0), which clears filters.
    private View createEmptyView() {
        // 无数据
        View emptyView = Tools.inflateView(mContext, R.layout.empty_search_price_center);
        TextView tvReset = emptyView.findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData(0);
            }
        });
        return emptyView;
    }

    // An option is selected only when its value, parsed as an integer, appears in the array stored
    // under the condition's searchFiled. When the key is missing, every option is deselected.
    // Non-integer option values (e.g. empty) stay unselected.
    private void restoreFilterSelection(PriceCenterListModel.ConditionListBean conditionListBean, JSONObject j) throws JSONException {
        for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : conditionListBean.getFilterList()) {
            if (j.has(conditionListBean.getSearchFiled())) {
                List<Integer> listS = new ArrayList<>();
                if (j.getJSONArray(conditionListBean.getSearchFiled()) != null) {
                    JSONArray jsonArray = j.getJSONArray(conditionListBean.getSearchFiled());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        listS.add(jsonArray.getInt(i));
                    }
                }
                Integer value;
                try {
                    value = Integer.valueOf(filterListBean.getValue());
                } catch (NumberFormatException e) {
                    value = null;
                }
                if (listS.contains(value)) {
                    filterListBean.setSelected(true);
                } else {
                    filterListBean.setSelected(false);
                }
            } else {
                filterListBean.setSelected(false);
            }
        }
    }

    // Header order is: one column per price of the first row, the heads after the first, then RMB
    // for business type "4", with RMB and remark swapped. Example: prices A and B with heads
    // [unit, remark, date] give remarkIndex 3 and RMB at 5; after the swap the order is A, B,
    // unit, RMB, date, remark.
    private void buildHeadColumns(PriceCenterListModel data, List<PriceCenterListModel.HeadListBean> headListBeans) {
        List<PriceCenterListModel.HeadListBean> listBeans = new ArrayList<>();
        // The first head is the title column, which each row shows as its title rather than as a
        // cell.
        headListBeans.remove(0);
        if (!Tools.isEmpty(data.getDataList())) {
            PriceCenterListModel.DataListBean dataListBean = data.getDataList().get(0);
            if (!Tools.isEmpty(dataListBean.getPriceList())) {
                for (PriceCenterListModel.DataListBean.PriceListBean priceListBean : dataListBean.getPriceList()) {
                    PriceCenterListModel.HeadListBean bean = new PriceCenterListModel.HeadListBean();
                    bean.setCnField(priceListBean.getIndexPriceTypeName());
                    listBeans.add(bean);
                }
            }
        }
        int remarkIndex = -1;
        int rmbIndex = -1;
        for (int i = 0; i < headListBeans.size(); i++) {
            if ("remark".equals(headListBeans.get(i).getEnField())) {
                remarkIndex = i + listBeans.size();
                break;
            }
        }
        listBeans.addAll(headListBeans);
        if (contentParameter != null && "4".equals(contentParameter.getBusinessType()) && !Tools.isEmpty(data.getDataList())) {
            PriceCenterListModel.HeadListBean headBean = new PriceCenterListModel.HeadListBean();
            headBean.setCnField("人民币价");
            listBeans.add(headBean);
            rmbIndex = listBeans.size() - 1;
        }
        if (remarkIndex != -1 && rmbIndex != -1) {
            Collections.swap(listBeans, remarkIndex, rmbIndex);
        }
        rightTabAdapter.setNewData(listBeans);
        rightTabAdapter.notifyDataSetChanged();
    }

    // Each row's cells are its price values first, then one cell per later head whose field the
    // row has, and then the RMB cell for business type "4". The first head supplies the title and
    // the subtitle.
    private void buildPriceRows(PriceCenterListModel data, List<PriceListBean> priceListBeans, List<PriceCenterListModel.HeadListBean> headListBeans) {
        for (PriceCenterListModel.DataListBean dataListBean : data.getDataList()) {
            PriceListBean bean = new PriceListBean();
            List<PriceListBean.DataBean> arrayList = new ArrayList<>();
            if (!Tools.isEmpty(dataListBean.getPriceList())) {
                for (PriceCenterListModel.DataListBean.PriceListBean priceListBean : dataListBean.getPriceList()) {
                    PriceListBean.DataBean dataBean = new PriceListBean.DataBean();
                    dataBean.setName(priceListBean.getPriceValue());
                    dataBean.setChangeColor(priceListBean.getDataRiseOrFall());
                    dataBean.setHasPricePower(dataListBean.isHasPricePower());
                    arrayList.add(dataBean);
                }
            }
            int remarkIndex = -1;
            int rmbIndex = -1;
            for (int i = 0; i < headListBeans.size(); i++) {
                PriceCenterListModel.HeadListBean headBean = headListBeans.get(i);
                try {
                    // The row is serialized with Gson so head enField names can be looked up as
                    // JSON keys. A head whose field is missing adds no cell, which shifts later
                    // cells left.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(dataListBean));
                    if (i == 0) {
                        if (jsonObject.has(headBean.getEnField())) {
                            bean.setTitle(jsonObject.getString(headBean.getEnField()));
                        }
                        if (jsonObject.has(headBean.getEnField2())) {
                            bean.setSubTitle(jsonObject.getString(headBean.getEnField2()));
                        }
                        bean.setHasPricePower(dataListBean.isHasPricePower());
                        bean.setTop(dataListBean.isHasTop());
                    } else {
                        if (jsonObject.has(headBean.getEnField())) {
                            PriceListBean.DataBean dataBean = new PriceListBean.DataBean();
                            dataBean.setName(jsonObject.getString(headBean.getEnField()));
                            if ("dataRiseOrFall".equals(headBean.getEnField())) {
                                dataBean.setChangeColor(jsonObject.getString(headBean.getEnField()));
                            }
                            dataBean.setHasPricePower(dataListBean.isHasPricePower());
                            arrayList.add(dataBean);
                            if ("remark".equals(headBean.getEnField())) {
                                remarkIndex = arrayList.size() - 1;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Business type "4" always adds an RMB cell, left empty when rmbPrice is null. When a
            // remark cell exists the two are swapped, so RMB takes the remark slot and remark goes
            // last, as in buildHeadColumns.
            if (contentParameter != null && "4".equals(contentParameter.getBusinessType())) {
                PriceListBean.DataBean dataBean = new PriceListBean.DataBean();
                if (dataListBean.getRmbPrice() != null) {
                    dataBean.setName(dataListBean.getRmbPrice().getPriceValue());
                    dataBean.setChangeColor(dataListBean.getRmbPrice().getDataRiseOrFall());
                    dataBean.setHasPricePower(dataListBean.isHasPricePower());
                }
                arrayList.add(dataBean);
                rmbIndex = arrayList.size() - 1;
            }
            if (remarkIndex != -1 && rmbIndex != -1) {
                Collections.swap(arrayList, remarkIndex, rmbIndex);
            }
            bean.setDataModel(dataListBean);
            bean.setDataList(arrayList);
            priceListBeans.add(bean);
        }
    }

    // Returns how many objects were parsed before the first error. For example, an array whose
    // second object lacks "name" returns 1, and text that is not a JSON array returns 0.
    private int countConfigItems(String configs) {
        List<PriceCenterConfigModel> conigs = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(configs);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                PriceCenterConfigModel configModel = new PriceCenterConfigModel();
                configModel.checked = jsonObject.getBoolean("checked");
                configModel.name = jsonObject.getString("name");
                configModel.field = jsonObject.getString("field");
                conigs.add(configModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conigs.size();
    }

    // Skips the first two heads, marks the rest checked, stores the array under
    // SP_PRICE_CENTER_CONFIG_DEFAULT and returns the same string. Example: heads [title, spec,
    // price, unit] give configs for price and unit.
    private String saveDefaultConfig(List<PriceCenterDetailsModel.HeadsBean> headsBeans) {
        List<PriceCenterConfigModel> configs = new ArrayList<>();
        for (int i = 0; i < headsBeans.size(); i++) {
            if (i == 0 || i == 1) {
                continue;
            }
            PriceCenterConfigModel configModel = new PriceCenterConfigModel();
            configModel.checked = true;
            configModel.name = headsBeans.get(i).getName();
            configModel.field = headsBeans.get(i).getField();
            configs.add(configModel);
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < configs.size(); i++) {
            String cJson = new Gson().toJson(configs.get(i));
            try {
                jsonArray.put(i, new JSONObject(cJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        KvUtils.putString(mContext, "SP_PRICE_CENTER_CONFIG_DEFAULT", jsonArray.toString().trim());
        return jsonArray.toString().trim();
    }

    // Heads with a matching config get that config's index as order. Checked heads are moved to
    // the end sorted by order, unchecked ones are removed, and unmatched heads stay in front in
    // their original order. Example: heads [a,b,c,d] with configs [c checked, a unchecked, b
    // checked] become [d, c, b].
    private void sortHeadsByConfig(List<PriceCenterConfigModel> configs) {
        List<PriceCenterDetailsModel.HeadsBean> listChecked = new ArrayList<>();
        List<PriceCenterDetailsModel.HeadsBean> listUnChecked = new ArrayList<>();
        for (PriceCenterDetailsModel.HeadsBean headsBean : headsList) {
            for (PriceCenterConfigModel configModel : configs) {
                if (configModel.field.equals(headsBean.getField())) {
                    headsBean.order = configs.indexOf(configModel);
                    if (configModel.checked) {
                        listChecked.add(headsBean);
                    } else {
                        listUnChecked.add(headsBean);
                    }
                    break;
                }
            }
        }
        headsList.removeAll(listChecked);
        headsList.removeAll(listUnChecked);

        Collections.sort(listChecked, new Comparator<PriceCenterDetailsModel.HeadsBean>() {
            @Override
            public int compare(PriceCenterDetailsModel.HeadsBean o1, PriceCenterDetailsModel.HeadsBean o2) {
                return Integer.compare(o1.order, o2.order);
            }
        });
        headsList.addAll(listChecked);
    }

    // Copies current head names into the matching configs, then stores the array under
    // SP_PRICE_CENTER_CONFIG.
    private void saveConfig(List<PriceCenterConfigModel> configs) {
        for (PriceCenterDetailsModel.HeadsBean headsBean : headsList) {
            for (PriceCenterConfigModel configModel : configs) {
                if (configModel.field.equals(headsBean.getField())) {
                    if (!configModel.name.equals(headsBean.getName()))
                        configModel.name = headsBean.getName();
                    break;
                }
            }
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < configs.size(); i++) {
            String cJson = new Gson().toJson(configs.get(i));
            try {
                jsonArray.put(i, new JSONObject(cJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        KvUtils.putString(mContext, "SP_PRICE_CENTER_CONFIG", jsonArray.toString().trim());
    }

    // Turns a JSON array of rows into PriceDetail objects. Field 0 becomes specificationsName, and
    // each later field the row has becomes a TodayPriceData cell, all stamped with the current
    // timeType.
    private void parsePriceDetails(JSONArray jsonObject,
                                   List<PriceDetail> datas, List<String> fields, boolean isTop) {
        try {
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject item = jsonObject.getJSONObject(i);
                String dataCode = item.getString("dataCode");

                PriceDetail data = new PriceDetail();
                data.dataCode = dataCode;
                data.timeType = timeType;
                //置顶
                if (isTop) {
                    data.isTop = true;
                } else {
                    data.isTop = false;
                }
                //品种名称
                data.varietiesName = item.getString("varietiesName");

                for (int j = 0; j < fields.size(); j++) {
                    if (item.has(fields.get(j))) {
                        TodayPriceData item1 = new TodayPriceData();
                        item1.setHeadName(fields.get(j));
                        String name = item.getString(fields.get(j));
                        if (name != null) {
                            // priceTrends holds JSON text. When its first price is non-empty,
                            // every price becomes part of a trend model; otherwise the cell shows
                            // "-".
                            if (fields.get(j).equals("priceTrends")) {
                                JSONObject jsonObject1 = new JSONObject(name);
                                JSONArray prices = jsonObject1.getJSONArray("prices");
                                if (prices.length() > 0) {
                                    String price = prices.getJSONObject(0).getString("price");
                                    if (!TextUtils.isEmpty(price)) {
                                        PriceTrendsModel trendsModel = new PriceTrendsModel();
                                        trendsModel.setIsUp(jsonObject1.getInt("isUp"));
                                        List<DatePriceBean> datePriceBeans = new ArrayList<>();
                                        for (int k = 0; k < prices.length(); k++) {
                                            JSONObject item2 = prices.getJSONObject(k);
                                            DatePriceBean priceBean = new DatePriceBean();
                                            priceBean.setData(item2.getString("date"));
                                            priceBean.setPrice(item2.getString("price"));
                                            datePriceBeans.add(priceBean);
                                        }
                                        trendsModel.setPrices(datePriceBeans);
                                        item1.setPriceTrends(trendsModel);
                                    } else {
                                        item1.setDataCode(dataCode);
                                        item1.setName("-");
                                        name = "-";
                                    }
                                } else {
                                    item1.setDataCode(dataCode);
                                    item1.setName("-");
                                    name = "-";
                                }
                            } else {
                                item1.setDataCode(dataCode);
                                item1.setName(name);
                                // The colour comes from headsList at the same index as fields, so
                                // the two lists must be aligned.
                                if (!TextUtils.isEmpty(headsList.get(j).getChangeColor())) {
                                    item1.setChangeColor(headsList.get(j).getChangeColor());
                                } else {
                                    item1.setChangeColor("");
                                }
                            }
                            if (j == 0) {
                                data.specificationsName = name;
                            } else {
                                data.dataList.add(item1);
                            }
                        }
                    }
                }
                datas.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showLongToast(mContext, "解析数据出错");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested without keeping pageNum advanced; getPriceList then sets
        // pageNum to the page the response carries.
        pageNum++;
        requestData(1);
        pageNum--;
    }

    // Only the page restarts; snapshotId, filters, sort and time are kept.
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        requestData(1);
    }

    // Ends both the refresh and the load-more animation, whichever was running.
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlTreeRoot != null) {
            srlTreeRoot.finishRefresh();
            srlTreeRoot.finishLoadMore();
        }
    }

    // Date-type popup choice: it becomes timeType, the filters are kept, and page 1 is reloaded.
    @Override
    public void onItemSelected(String timeType) {
        updateQuery(timeType, 1, filterJson, filterIds, false);
        requestData(1);
        showLoading();
    }

    // Clears the reset flag and turns the popup's selections into filterJson.
    @Override
    public void onFinish(List<PriceCenterListModel.ConditionListBean> mConditionList) {
        filterDismissed = false;
        applyFilterList(mConditionList);
    }

    // Only records the reset; no request is made here.
    @Override
    public void onReset() {
        filterDismissed = true;
    }

    // Replaces one condition's array inside filterJson. For example, {"regionIds":[12]} with
    // specificationsIds "21,22" becomes {"regionIds":[12],"specificationsIds":[21,22]}, and empty
    // ids store an empty array.
    private void updateSingleFilter(String searchFiled, String ids) {
        if (Tools.isEmpty(conditionList)) {
            filterJson = "";
            filterIds = "";
            tvFilterNum.setVisibility(View.GONE);
            return;
        }
        try {
            JSONObject j;
            if (!StringUtils.isEmpty(filterJson)) {
                j = new JSONObject(filterJson);
            } else {
                j = new JSONObject();
            }
            JSONArray array = new JSONArray();

            if (!StringUtils.isEmpty(ids)) {
                List<String> arrs = Arrays.asList(ids.split(","));
                for (String s : arrs) {
                    // ids must be comma-separated integers; a non-numeric id throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    array.put(Integer.valueOf(s));
                }
            }
            j.put(searchFiled, array);

            // Totals the entries under every key, 3 in the example above. The badge itself is
            // updated later from the response in getPriceList.
            int count = 0;
            Iterator<String> iKey = j.keys();
            while (iKey.hasNext()) {
                String key = iKey.next();
                JSONArray jsonArray = (JSONArray) j.get(key);
                if (jsonArray != null) {
                    count += jsonArray.length();
                }
            }
            saveFilterState(j, count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Builds filterJson from every selected option, skipping the time condition and conditions
    // without options, and sends one analytics event listing condition names and chosen labels.
    private void applyFilterList(List<PriceCenterListModel.ConditionListBean> mConditionList) {
        if (Tools.isEmpty(mConditionList)) {
            filterJson = "";
            filterIds = "";
            tvFilterNum.setVisibility(View.GONE);
            return;
        }

        JSONObject j = new JSONObject();
        JSONArray array = new JSONArray();
        StringBuilder sbPosition = new StringBuilder();
        StringBuilder sbMapped = new StringBuilder();
        int count = 0;
        for (PriceCenterListModel.ConditionListBean conditionListBean : mConditionList) {
            if (Tools.isEmpty(conditionListBean.getFilterList())) {
                continue;
            }
            if (TIME_TYPE.equals(conditionListBean.getSearchFiled())) {
                continue;
            }
            StringBuilder filterContent = new StringBuilder();
            for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : conditionListBean.getFilterList()) {
                if (filterListBean.isSelected()) {
                    count++;
                    filterContent.append("、").append(filterListBean.getLabel());
                    // One array is filled per condition and replaced after it is stored; a
                    // condition with nothing selected leaves it empty and is skipped.
                    array.put(Integer.valueOf(filterListBean.getValue()));
                }
            }

            if (array.length() <= 0) {
                continue;
            }

            // Drops the leading "、", so labels X and Y give "X、Y".
            filterContent.delete(0, 1);

            sbPosition.append("    ").append(conditionListBean.getCnField());
            sbMapped.append("    ").append(filterContent);

            try {
                j.put(conditionListBean.getSearchFiled(), array);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showLongToast(mContext, "解析数据出错");
            }
            array = new JSONArray();
        }
        if (!StringUtils.isEmpty(sbPosition.toString())) {
            // Drops the leading four-space separator, so two conditions read "Region    Spec".
            sbPosition.delete(0, 4);
            sbMapped.delete(0, 4);
            AnsAgent.trackSimpleButtonClick(this, sbPosition.toString(), sbMapped.toString());
        }

        saveFilterState(j, count);
    }

    // Reloads only when the serialized JSON differs from filterJson, so reapplying the same choice
    // sends nothing. Any change resets timeType to "0" and the page to 1.
    private void saveFilterState(JSONObject j, int count) {
        if (StringUtils.isEmpty(j.toString())) {
            if (!StringUtils.isEmpty(filterJson)) {
                updateQuery("0", 1, "", "", false);
                requestData(1);
                showLoading();
            }
        } else {
            if (!filterJson.equals(j.toString().trim())) {
                filterJson = j.toString().trim();
                LogUtils.debug("filter：" + filterJson);
                updateQuery("0", 1, filterJson, filterIds, false);
                requestData(1);
                showLoading();
            }
        }
    }

    // Zero or less hides the badge; a positive count shows it as text.
    private void updateFilterCount(int count) {
        if (count > 0) {
            tvFilterNum.setVisibility(View.VISIBLE);
            tvFilterNum.setText("" + count);
        } else {
            tvFilterNum.setVisibility(View.GONE);
        }
    }

    // An empty timeType keeps the current one. The page and both filter strings are always
    // overwritten, and the popup reference is dropped only when asked.
    private void updateQuery(String timeType, int pageNum, String filterJson, String filterIds, boolean clearFilterPopup) {
        if (!StringUtils.isEmpty(timeType))
            this.timeType = timeType;
        this.pageNum = pageNum;
        this.filterJson = filterJson;
        this.filterIds = filterIds;
        if (clearFilterPopup)
            this.filterPopup = null;
    }

    // After the detail screen returns OK, filters and time are cleared, the tab strip goes back to
    // its start and page 1 is reloaded.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    updateQuery("0", 1, "", "", true);
                    tvFilterNum.setVisibility(View.GONE);
                    layoutManager.scrollToPosition(0);
                    requestData(1);
                    showLoading();
                }
                break;
        }
    }

    // EventBus delivers to this fragment only while it is resumed, so time-change events sent
    // while it is paused do not reach it.
    @Override
    public void onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Reloads page 1 with filters and snapshotId kept; requestData reads the date from
    // UserDataCache at call time.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(EBPriceCenterTimeChange evenbus) {
        pageNum = 1;
        requestData(1);
        showLoading();
    }

}
