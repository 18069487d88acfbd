/*
 * Shows a paged list of prices that the user narrows through a chain of drop-down filters:
 * channel, variety, indicator, price type, frequency and a "more filters" popup. Each presenter
 * callback picks the first entry of what it receives and starts the next request. The chain runs
 * from the tree (or the subscribed varieties when the tree id is "-1") through channel breeds and
 * business types to the price list. Filter state is kept in fields that requestData reads to build
 * one JSON request, so a selection must update those fields before the request is made. Paging
 * sends back the server's snapshotId, and time-change events arrive over EventBus only while the
 * fragment is resumed.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.EBPriceCenterTimeChange;
import com.taldelia.shihuatong.model.HomePriceProductTreeModel;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.HomePriceDetailsPresenter;
import com.taldelia.shihuatong.presenter.IHomePriceDetailsView;
import com.taldelia.shihuatong.presenter.INoPermissionView;
import com.taldelia.shihuatong.presenter.IPriceCenterDetailsView;
import com.taldelia.shihuatong.presenter.IPriceCenterView;
import com.taldelia.shihuatong.presenter.ISubscribeBreedsView;
import com.taldelia.shihuatong.presenter.NoPermissionPresenter;
import com.taldelia.shihuatong.presenter.PriceCenterDetailsPresenter;
import com.taldelia.shihuatong.presenter.PriceCenterPresenter;
import com.taldelia.shihuatong.presenter.SubscribeBreedsPresenter;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.activity.PriceExponentListActivity;
import com.taldelia.shihuatong.ui.activity.PriceFluctuationsActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeBreedsActivity;
import com.taldelia.shihuatong.ui.adapter.PriceCenterContentAdapter;
import com.taldelia.shihuatong.ui.view.HomePriceChannelSinglePopWindow;
import com.taldelia.shihuatong.ui.view.HomePriceFrequencySinglePopWindow;
import com.taldelia.shihuatong.ui.view.HomePriceIndicatorSinglePopWindow;
import com.taldelia.shihuatong.ui.view.HomePriceTreePopup;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.ui.view.PriceCenterFilterPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(presenter = {HomePriceDetailsPresenter.class, PriceCenterDetailsPresenter.class, PriceCenterPresenter.class, NoPermissionPresenter.class, SubscribeBreedsPresenter.class})
public class HomePriceCenterFragment extends BaseLazyMvpFragment implements IHomePriceDetailsView, INoPermissionView,
        IPriceCenterDetailsView, IPriceCenterView, ISubscribeBreedsView, PriceCenterFilterPopup.OnClickFinishResetListener, OnRefreshListener, OnRefreshLoadMoreListener {

    // searchFiled value that marks the time condition inside the server's condition list. That
    // condition drives the frequency drop-down and is kept out of the "more filters" popup and the
    // filter JSON.
    public static final String timeTypeKey = "timeType";

    /**
     * 树形
     */
    public static final int requestTypeTree = 0;
    /**
     * 列表
     */
    public static final int requestTypeList = 1;
    //常量，跳转价格详情标识code
    private static final int REQUEST_CODE_PRICE_DETAIL = 1000;
    // ButterKnife-bound header controls; each filter row is shown or hidden by the callbacks as
    // data arrives.
    @BindView(R.id.ll_filter_channel)
    LinearLayout llFilterChannel;
    @BindView(R.id.tv_channel_name)
    FontTextView tvChannelName;
    @BindView(R.id.ll_filter_indicator)
    LinearLayout llFilterIndicator;
    @BindView(R.id.tv_indicator_name)
    FontTextView tvIndicatorName;
    @BindView(R.id.ll_filter_variety)
    LinearLayout llFilterVariety;
    @BindView(R.id.tv_variety_name)
    FontTextView tvVarietyName;
    @BindView(R.id.ll_filter_price_type)
    LinearLayout llFilterPriceType;
    @BindView(R.id.tv_price_type_name)
    FontTextView tvPriceTypeName;
    @BindView(R.id.ll_filter_type)
    LinearLayout llFilterType;
    @BindView(R.id.ll_filter_frequency)
    LinearLayout llFilterFrequency;
    @BindView(R.id.tv_frequency_name)
    FontTextView tvFrequencyName;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_filter_num)
    FontTextView tvFilterNum;
    @BindView(R.id.rcv_price_content)
    RecyclerView rcvPriceContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.iv_indicator_arrow)
    ImageView ivIndicatorArrow;
    @BindView(R.id.iv_channel_arrow)
    ImageView ivChannelArrow;
    @BindView(R.id.iv_price_type_arrow)
    ImageView ivPriceTypeArrow;
    @BindView(R.id.iv_variety_arrow)
    ImageView ivVarietyArrow;
    @BindView(R.id.iv_frequency_arrow)
    ImageView ivFrequencyArrow;
    // homePriceDetailsPresenter requests the tree and channel breeds, priceCenterPresenter the
    // business types and priceCenterDetailsPresenter the price list. noPermissionPresenter fetches
    // the WeChat url, and subscribeBreedsPresenter the subscribed varieties.
    @PresenterVariable
    private HomePriceDetailsPresenter homePriceDetailsPresenter;
    @PresenterVariable
    private PriceCenterDetailsPresenter priceCenterDetailsPresenter;
    @PresenterVariable
    private PriceCenterPresenter priceCenterPresenter;
    @PresenterVariable
    private NoPermissionPresenter noPermissionPresenter;
    @PresenterVariable
    private SubscribeBreedsPresenter subscribeBreedsPresenter;
    // Id passed to getTreeList; set only through setTreeId.
    private String treeRequestId;
    // True only when the tree id is "-1". Variety choice then goes through SubscribeBreedsActivity
    // instead of the channel tree.
    private boolean isSubscribeMode;
    // Currently chosen variety, sent as varietiesId in list requests and to the WeChat url
    // request.
    private String varietyId;
    private String businessType;
    // Second-level business type; holds "0" when the chosen indicator has no children.
    private String twoLevelBusinessType;
    // Returned with each price list page and sent back with the next request. It is cleared when
    // an error containing "10003" forces a restart from page 1.
    private String snapshotId;

    /**
     * 指标数据
     */
    private List<PriceCenterBusinessTypeModel.BusinessTypeBean> businessTypes;
    /**
     * 所选指标的二级数据
     */
    private List<PriceCenterBusinessTypeModel.BusinessTypeBean> childBusinessTypes;
    /**
     * 当前是第几页
     */
    private int pageNum = 1;
    /**
     * 当前列表总页数
     */
    private int totalPages = 0;
    /**
     * 时间选中类型
     */
    private String timeType = "0";
    /**
     * 筛选项json串
     */
    private String filterJson = "";
    /**
     * 筛选项提交路径
     */
    private String filterLabels = "";
    // Filled by setWeChatUrl after each list request; passed to the no-permission popup.
    private String weChatUrl;
    /**
     * 是否有权限，默认无权限
     */
    public boolean hasPricePower;
    /**
     * 时间选项
     */
    private List<PriceCenterListModel.ConditionListBean.FilterListBean> frequencyFilters;
    /**
     * 更多筛选项
     */
    private List<PriceCenterListModel.ConditionListBean> conditionList;

    /**
     * 更多筛选Popup
     */
    PriceCenterFilterPopup filterPopup = null;
    /**
     * 树形选择弹框
     */
    HomePriceTreePopup treePopup = null;
    // 顶级树结构
    private List<HomePriceProductTreeModel> treeList = new ArrayList<>();
    // 顶级树结构下的频道
    private List<HomePriceTopChannelModel> channelList = new ArrayList<>();

    /**
     * 内容显示适配器
     */
    PriceCenterContentAdapter contentAdapter;
    private boolean conditionDirty = false;

    boolean varietyExpanded = false;

    boolean indicatorExpanded = false;

    boolean priceTypeExpanded = false;

    boolean frequencyExpanded = false;

    // Must be called before lazyLoadData runs, since that method branches on isSubscribeMode. For
    // example, setTreeId("-1") loads subscribed varieties and any other id loads the tree.
    public void setTreeId(String treeId) {
        this.treeRequestId = treeId;
        isSubscribeMode = "-1".equals(treeId);
    }

    // The arguments bundle stays empty; the tree id comes in separately through setTreeId.
    public static HomePriceCenterFragment newInstance() {
        Bundle args = new Bundle();

        HomePriceCenterFragment fragment = new HomePriceCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.rcv_price_content);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_price_center;
    }

    @Override
    protected void initViewsAndEvents() {
        initRecyclerView();
        // The explicit casts choose the single-purpose listener interfaces, since this class
        // implements both the separate and the combined refresh listeners.
        srlContent.setOnRefreshListener((OnRefreshListener) this);
        srlContent.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Load more stays off until the first page reports how many pages exist.
        srlContent.setEnableLoadMore(false);
    }

    @Override
    protected void lazyLoadData() {
        resetFilters("0", "", "", true);
        if (isSubscribeMode) {
            subscribeBreedsPresenter.getSubscribeBreedsList();
        } else {
            requestData(requestTypeTree);
        }
    }

    // Shared reset for filter state. An empty timeType keeps the current one, and an empty
    // filterJson also hides the badge. pageNum always goes back to 1. With filterPopup true the
    // cached popup field is dropped, which the boolean parameter shadows. For example,
    // resetFilters("", json, labels, false) keeps the time type and popup and only restarts
    // paging.
    private void resetFilters(String timeType, String filterJson, String filterLabels, boolean filterPopup) {
        if (!StringUtils.isEmpty(timeType)) {
            this.timeType = timeType;
        }
        if (StringUtils.isEmpty(filterJson)) {
            tvFilterNum.setVisibility(View.GONE);
        }
        pageNum = 1;
        this.filterJson = filterJson;
        this.filterLabels = filterLabels;
        if (filterPopup) {
            this.filterPopup = null;
        }
    }

    @OnClick({R.id.ll_filter_channel, R.id.ll_filter_indicator, R.id.ll_filter_frequency, R.id.ll_filter,
            R.id.ll_filter_price_type, R.id.ll_filter_variety})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_filter_channel:
                //点击频道
                if (Tools.isEmpty(treeList)) {
                    return;
                }
                treePopup = new HomePriceTreePopup(mContext, treeList);
                new XPopup.Builder(mContext)
                        .autoOpenSoftInput(false)
                        .autoFocusEditText(false)
                        .moveUpToKeyboard(false)
                        .asCustom(treePopup).show();
                // Picking a channel only relabels it and asks for its breeds. getChannelBreeds
                // then selects the first variety, which cascades to business types and the list.
                treePopup.setOnItemFinishListener((channelId, channelName) -> {
                    tvChannelName.setText(channelName);
                    homePriceDetailsPresenter.getChannelBreeds(channelId);
                });
                break;
            case R.id.ll_filter_indicator:
                //弹出指标选择
                HomePriceIndicatorSinglePopWindow indicatorPopup = createIndicatorPopup();
                new XPopup.Builder(mContext)
                        .atView(llFilterIndicator)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(indicatorPopup)
                        .show();
                // The arrow image follows indicatorExpanded; the same pattern is used for variety,
                // price type and frequency.
                if (indicatorExpanded) {
                    ivIndicatorArrow.setImageResource(R.drawable.tab_up);
                } else {
                    ivIndicatorArrow.setImageResource(R.drawable.tab_down_select);
                }
                break;

            case R.id.ll_filter_variety:
                //弹出品种选择器
                if (isSubscribeMode) {
                    Bundle bundle = new Bundle();
                    bundle.putString("selected_id", varietyId);
                    readyGoForResult(SubscribeBreedsActivity.class, 1001, bundle);
                } else {
                    if (varietyExpanded) {
                        ivVarietyArrow.setImageResource(R.drawable.tab_up);
                    } else {
                        ivVarietyArrow.setImageResource(R.drawable.tab_down_select);
                    }
                    HomePriceChannelSinglePopWindow varietyPopup = createVarietyPopup();
                    new XPopup.Builder(mContext)
                            .atView(llFilterVariety)
                            .popupPosition(PopupPosition.Bottom)
                            .hasShadowBg(false)
                            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                            .asCustom(varietyPopup)
                            .show();
                }


                break;
            case R.id.ll_filter_price_type:
                //点击价格类型
                HomePriceIndicatorSinglePopWindow priceTypePopup = createPriceTypePopup();
                new XPopup.Builder(mContext)
                        .atView(llFilterPriceType)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(priceTypePopup)
                        .show();

                if (priceTypeExpanded) {
                    ivPriceTypeArrow.setImageResource(R.drawable.tab_up);
                } else {
                    ivPriceTypeArrow.setImageResource(R.drawable.tab_down_select);
                }
                break;
            case R.id.ll_filter_frequency:
                HomePriceFrequencySinglePopWindow frequencyPopup = createFrequencyPopup();
                new XPopup.Builder(mContext)
                        .atView(llFilterFrequency)
                        .popupPosition(PopupPosition.Bottom)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(frequencyPopup)
                        .show();
                if (frequencyExpanded) {
                    ivFrequencyArrow.setImageResource(R.drawable.tab_up);
                } else {
                    ivFrequencyArrow.setImageResource(R.drawable.tab_down_select);
                }


                break;
            case R.id.ll_filter:
                //更多筛选
                if (Tools.isEmpty(conditionList)) {
                    showToast("暂无筛选");
                } else {
                    if (conditionList.size() == 1 && timeTypeKey.equals(conditionList.get(0).getSearchFiled())) {
                        showToast("暂无筛选");
                    } else {
                        // The current filterJson is passed in so the popup can show earlier
                        // selections. Its OK and reset buttons call back onFinish and onReset.
                        filterPopup = new PriceCenterFilterPopup(mContext, getActivity(), conditionList, filterJson);
                        filterPopup.setmOnClickFinishResetListener(this);
                        new XPopup.Builder(mContext)
                                .autoOpenSoftInput(false)
                                .autoFocusEditText(false)
                                .moveUpToKeyboard(false)
                                .asCustom(filterPopup).show();
                    }
                }
                break;
        }
    }

    private HomePriceIndicatorSinglePopWindow createIndicatorPopup() {
        // Picking an indicator does what getBusinessTypeByVarietiesId does for the first
        // indicator. It selects the first child as price type, or sets twoLevelBusinessType to "0"
        // and hides that row. It then clears filters and time type and loads page 1.
        HomePriceIndicatorSinglePopWindow indicatorPopup = new HomePriceIndicatorSinglePopWindow(mContext, businessTypes);
        indicatorPopup.setOnItemSelectedListener(new HomePriceIndicatorSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(PriceCenterBusinessTypeModel.BusinessTypeBean current) {
                businessType = current.getBusinessType();
                tvIndicatorName.setText(current.getBusinessTypeName());
                if (!current.getChildList().isEmpty()) {
                    childBusinessTypes = current.getChildList();
                    childBusinessTypes.get(0).setSelected(true);
                    twoLevelBusinessType = current.getChildList().get(0).getBusinessType();
                    tvPriceTypeName.setText(current.getChildList().get(0).getBusinessTypeName());
                    llFilterPriceType.setVisibility(View.VISIBLE);
                } else {
                    childBusinessTypes = null;
                    twoLevelBusinessType = "0";
                    llFilterPriceType.setVisibility(View.GONE);
                }
                // 重置参数
                resetFilters("0", "", "", true);
                requestData(requestTypeList);
            }
        });
        return indicatorPopup;
    }

    private HomePriceIndicatorSinglePopWindow createPriceTypePopup() {
        // Changing the price type keeps the indicator but, like the other drop-downs, clears
        // filters and time type before reloading page 1.
        HomePriceIndicatorSinglePopWindow priceTypePopup = new HomePriceIndicatorSinglePopWindow(mContext, childBusinessTypes);
        priceTypePopup.setOnItemSelectedListener(new HomePriceIndicatorSinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(PriceCenterBusinessTypeModel.BusinessTypeBean current) {
                twoLevelBusinessType = current.getBusinessType();
                tvPriceTypeName.setText(current.getBusinessTypeName());
                // 重置参数
                resetFilters("0", "", "", true);
                requestData(requestTypeList);
            }
        });
        return priceTypePopup;
    }

    private HomePriceFrequencySinglePopWindow createFrequencyPopup() {
        // Unlike the other drop-downs, this keeps filterJson, filterLabels and the popup and
        // changes only timeType and the page. An empty option value would leave timeType as it
        // was, because resetFilters ignores empty time types.
        HomePriceFrequencySinglePopWindow frequencyPopup = new HomePriceFrequencySinglePopWindow(mContext, frequencyFilters);
        frequencyPopup.setOnItemSelectedListener(new HomePriceFrequencySinglePopWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(PriceCenterListModel.ConditionListBean.FilterListBean current) {
                tvFrequencyName.setText(current.getLabel());
                // 重置参数
                resetFilters(current.getValue(), filterJson, filterLabels, false);
                requestData(requestTypeList);
            }
        });
        return frequencyPopup;
    }


    private HomePriceChannelSinglePopWindow createVarietyPopup() {
        // Choosing a variety does not load the list directly. It asks for that variety's business
        // types, and getBusinessTypeByVarietiesId then resets filters and loads the list.
        HomePriceChannelSinglePopWindow varietyPopup = new HomePriceChannelSinglePopWindow(mContext, channelList);
        varietyPopup.setOnItemSelectedListener(new HomePriceChannelSinglePopWindow. OnItemSelectedListener() {
            @Override
            public void onItemSelected(HomePriceTopChannelModel current) {
                //请求子数据
                varietyId = current.getId();
                tvVarietyName.setText(current.getName());
                priceCenterPresenter.getBusinessTypeByVarietiesId(varietyId);
            }
        });
        return varietyPopup;

    }

    // Sets up a vertical list with a fixed header view. Taps go by row type: 1 opens the
    // fluctuation screen and 2 the exponent list. Any other row opens price detail only when that
    // row carries price permission; otherwise the no-permission popup is shown.
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contentAdapter = new PriceCenterContentAdapter(mContext);
        rcvPriceContent.setLayoutManager(layoutManager);
        rcvPriceContent.setAdapter(contentAdapter);
        View header = getLayoutInflater().inflate(R.layout.activity_home_price_center_top, rcvPriceContent, false);
        contentAdapter.addHeaderView(header);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PriceCenterListModel.DataListBean item = contentAdapter.getData().get(position);
                if (item != null) {
                    if (item.getViewType() == 1) {
                        //跳到波动明细界面
                        readyGo(PriceFluctuationsActivity.class);
                        return;
                    } else if (item.getViewType() == 2) {
                        //跳到指数界面
                        readyGo(PriceExponentListActivity.class);
                        return;
                    } else {
                        if (!item.isHasPricePower() ) {
                            showNoPermissionPopup();
                            return;
                        }
                    }

                        // The detail request takes dataDate from the same shared cache value that
                        // list requests send.
                        UserDataCache.getInstance().dataType = "00";
                        Bundle params = new Bundle();
                        PriceDetailRequestBean requestBean = new PriceDetailRequestBean();
                        requestBean.businessType = String.valueOf(item.getBusinessType());
                        requestBean.twoLevelBusinessType = String.valueOf(item.getTwoLevelBusinessType());
                        requestBean.businessId = String.valueOf(item.getBusinessId());
                        requestBean.indexPriceType = String.valueOf(item.getIndexPriceType());
                        requestBean.dataDate = UserDataCache.getInstance().getCategoryName();
                        params.putSerializable("REQUEST_PARAMETER", requestBean);
                        // The detail screen opens only when checkAndLogin returns true. A
                        // RESULT_OK from it reloads the list in onActivityResult.
                        if(checkAndLogin()){
                            readyGoForResult(PriceDetailNewActivity.class, REQUEST_CODE_PRICE_DETAIL, params);
                        }
                }
            }
        });
    }

    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case requestTypeTree:
                homePriceDetailsPresenter.getTreeList(treeRequestId);
                break;
            case requestTypeList:

                noPermissionPresenter.getWeChatUrl(6, varietyId, "");
                if (homePriceDetailsPresenter != null) {
                    try {
                        JSONObject jb = new JSONObject();
                        jb.put("varietiesId", varietyId);
                        jb.put("businessType", businessType);
                        jb.put("twoLevelBusinessType", twoLevelBusinessType);
                        jb.put("snapshotId", snapshotId);
                        jb.put("pageNum", pageNum);
                        // The page size is fixed at 20, so totalPages from the response counts
                        // pages of 20 rows.
                        jb.put("pageSize", 20);
                        jb.put("timeType", timeType);
                        jb.put("dataDate", UserDataCache.getInstance().getCategoryName());
                        // Every id list is sent as an empty array so the request always carries
                        // these keys.
                        jb.put("regionIds", new JSONArray());
                        jb.put("specificationsIds", new JSONArray());
                        jb.put("marketIdList", new JSONArray());
                        jb.put("provinceIdList", new JSONArray());
                        jb.put("companyIds", new JSONArray());
                        jb.put("subjectionTypeList", new JSONArray());
                        jb.put("salesCompanyIdList", new JSONArray());
                        jb.put("saleRegionIdList", new JSONArray());
                        jb.put("standardIdList", new JSONArray());
                        jb.put("purposeIdList", new JSONArray());
                        jb.put("technologyIdList", new JSONArray());
                        jb.put("reservoirIdList", new JSONArray());
                        jb.put("receiveStationIdList", new JSONArray());
                        jb.put("brandIdList", new JSONArray());
                        // 加上筛选项
                        if (!StringUtils.isEmpty(filterJson)) {
                            JSONObject filterJb = new JSONObject(filterJson);
                            Iterator<String> filterKeys = filterJb.keys();
                            while (filterKeys.hasNext()) {
                                String key = filterKeys.next();
                                Object obj = filterJb.get(key);
                                jb.put(key, obj);
                            }
                        }
                        LogUtils.log("reqJsonObject:" + jb.toString());
                        priceCenterDetailsPresenter.getPriceList(jb, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    @Override
    public void showFailedError(String text) {
        super.showFailedError(text);
        if (text != null && text.contains("10003")) {
            pageNum = 1;
            snapshotId = "";
            requestData(requestTypeList);
        }
    }

    @Override
    public void getTreeList(List<HomePriceProductTreeModel> treeList) {
        // With no tree the channel row is hidden and the list shows the empty view, whose button
        // retries the tree request.
        if (treeList == null || treeList.isEmpty()) {
            llFilterChannel.setVisibility(View.GONE);
            contentAdapter.setNewData(null);
            contentAdapter.setEmptyView(createEmptyView());
            return;
        }
        this.treeList = treeList;
        String firstId = "";
        String firstName = "";

        // The first node is used as is when it has no children, otherwise its first child. For
        // example, tree [A{A1, A2}, B] selects A1.
        if (Tools.isEmpty(treeList.get(0).getChildren())) {
            firstId = treeList.get(0).getId();
            firstName = treeList.get(0).getName();
        } else {
            firstId = treeList.get(0).getChildren().get(0).getId();
            firstName = treeList.get(0).getChildren().get(0).getName();
        }
        homePriceDetailsPresenter.getChannelBreeds(firstId);
        tvChannelName.setText(firstName);
        llFilterChannel.setVisibility(View.VISIBLE);

    }

    @Override
    public void getChannelBreeds(List<HomePriceTopChannelModel> topChannelModelList) {
        // All lower filter rows are hidden until their own data arrives, so stale choices from the
        // previous channel are not shown.
        llFilterIndicator.setVisibility(View.GONE);
        llFilterFrequency.setVisibility(View.GONE);
        llFilterVariety.setVisibility(View.GONE);
        if (topChannelModelList == null || topChannelModelList.isEmpty()) {
            contentAdapter.setNewData(null);
            contentAdapter.setEmptyView(createEmptyView());
            return;
        }
        channelList = topChannelModelList;
        // The first breed becomes the selected variety, and its business types are requested,
        // which goes on to load the list.
        topChannelModelList.get(0).setSelected(true);
        varietyId = topChannelModelList.get(0).getId();
        priceCenterPresenter.getBusinessTypeByVarietiesId(varietyId);
        tvVarietyName.setText(topChannelModelList.get(0).getName());
        llFilterVariety.setVisibility(View.VISIBLE);
    }

    /**
     * 根据品种Id获取指标加返回
     *
     * @param model PriceCenterBusinessTypeModel
     */
    @Override
    public void getBusinessTypeByVarietiesId(PriceCenterBusinessTypeModel model) {
        // Indicator and frequency rows are hidden until this response is applied and the list
        // response shows frequency again.
        llFilterIndicator.setVisibility(View.GONE);
        llFilterFrequency.setVisibility(View.GONE);
        if (model == null || model.getBusinessList().isEmpty()) {
            contentAdapter.setNewData(null);
            contentAdapter.setEmptyView(createEmptyView());
            return;
        }

        // Marks the first indicator selected so the indicator popup opens on it.
        businessTypes = model.getBusinessList();
        businessTypes.get(0).setSelected(true);
        PriceCenterBusinessTypeModel.BusinessTypeBean first = model.getBusinessList().get(0);
        businessType = first.getBusinessType();
        tvIndicatorName.setText(first.getBusinessTypeName());
        // With children, the first child becomes the price type and that row is shown. Without,
        // twoLevelBusinessType becomes "0" and the row is hidden.
        if (!first.getChildList().isEmpty()) {
            childBusinessTypes = first.getChildList();
            childBusinessTypes.get(0).setSelected(true);
            twoLevelBusinessType = first.getChildList().get(0).getBusinessType();
            tvPriceTypeName.setText(first.getChildList().get(0).getBusinessTypeName());
            llFilterPriceType.setVisibility(View.VISIBLE);
        } else {
            childBusinessTypes = null;
            twoLevelBusinessType = "0";
            llFilterPriceType.setVisibility(View.GONE);
        }
        //重置参数
        resetFilters("0", "", "", true);
        requestData(requestTypeList);

        llFilterIndicator.setVisibility(View.VISIBLE);

    }

    @Override
    public void getPriceList(PriceCenterListModel model) {
        // Frequency stays hidden unless this page's condition list contains the time condition.
        llFilterFrequency.setVisibility(View.GONE);
        if (model == null) {
            contentAdapter.setNewData(null);
            contentAdapter.setEmptyView(createEmptyView());
            return;
        }
        // Stored so the next page request continues the same server snapshot.
        snapshotId = model.getSnapshotId();
        totalPages = model.getPages();

        if (!Tools.isEmpty(model.getDataList())) {
            // Permission is read from the first row only and kept in hasPricePower; item clicks
            // check each row's own flag.
            hasPricePower = model.getDataList().get(0).isHasPricePower();
        }
        if (pageNum == 1) { //首页
            if (Tools.isEmpty(model.getDataList())) {
                contentAdapter.setNewData(null);
                contentAdapter.setEmptyView(createEmptyView());
            } else {
                // On page 1, marker rows are inserted: type 1 at index 9 and type 2 at index 19.
                // The second index counts the first marker. With 20 rows, rows 0 to 8 stay, marker
                // 1 goes to 9, rows 9 to 17 move to 10 to 18 and marker 2 goes to 19, giving 22
                // items. With 10 rows only the first marker is added, and with 9 rows none.
                if (model.getDataList().size() > 9) {
                    model.getDataList().add(9, new PriceCenterListModel.DataListBean(1));
                }
                if (model.getDataList().size() > 19) {
                    model.getDataList().add(19, new PriceCenterListModel.DataListBean(2));
                }
                contentAdapter.setNewData(model.getDataList());
                rcvPriceContent.scrollToPosition(0);
                // Load more is on only while pages remain; for example, page 1 of 3 enables it and
                // page 3 of 3 disables it.
                srlContent.setEnableLoadMore(pageNum < totalPages);

            }
            //处理时间筛选项，按当前时间类型设置选中项
            conditionList = model.getConditionList();
            for (PriceCenterListModel.ConditionListBean conditionListBean : conditionList) {
                if (timeTypeKey.equals(conditionListBean.getSearchFiled())) {
                    for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : conditionListBean.getFilterList()) {
                        filterListBean.setSelected(filterListBean.getValue().equals(timeType));
                        if (filterListBean.isSelected()) {
                            tvFrequencyName.setText(filterListBean.getLabel());
                        }
                    }
                    frequencyFilters = conditionListBean.getFilterList();
                    llFilterFrequency.setVisibility(View.VISIBLE);
                }
            }
            // 初始化筛选项数量情况
            if (!Tools.isEmpty(conditionList) && !StringUtils.isEmpty(filterJson)) {
                int selectNum = 0;
                try {
                    JSONObject jsonObject = new JSONObject(filterJson);
                    for (PriceCenterListModel.ConditionListBean conditionListBeans : conditionList) {
                        if (jsonObject.has(conditionListBeans.getSearchFiled())) {
                            // 有该筛选项的设置桥标志
                            JSONArray jsonArray = jsonObject.getJSONArray(conditionListBeans.getSearchFiled());
                            if (jsonArray != null && !Tools.isEmpty(conditionListBeans.getFilterList())) {
                                int currentSelectNum = 0;
                                for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : conditionListBeans.getFilterList()) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (filterListBean.getValue().equals(jsonArray.getString(i))) {
                                            currentSelectNum++;
                                        }
                                    }
                                }
                                conditionListBeans.setHasCheckedContent(currentSelectNum > 0);
                                selectNum += currentSelectNum;
                            } else {
                                // 无筛选中的条件
                                conditionListBeans.setHasCheckedContent(false);
                            }
                        }
                        // Runs for every condition, so conditions absent from filterJson have all
                        // their options cleared.
                        markSelectedFilters(conditionListBeans, jsonObject);
                    }
                    updateFilterCount(selectNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (!Tools.isEmpty(model.getDataList())) { //不是首页
            srlContent.setEnableLoadMore(pageNum < totalPages);
            contentAdapter.addData(model.getDataList());
            contentAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void setWeChatUrl(String url) {
        weChatUrl = url;
    }

    private View createEmptyView() {
        View emptyView = Tools.inflateView(mContext, R.layout.empty_search_price_center);
        TextView tv = emptyView.findViewById(R.id.tv_reset);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset button always requests the tree again, whatever the mode.
                requestData(requestTypeTree);
            }
        });
        return emptyView;
    }


    /**
     * 设置选中的筛选项
     *
     * @param conditionsBean 筛选项Bean
     */
    private void markSelectedFilters(PriceCenterListModel.ConditionListBean conditionsBean, JSONObject filterJb) throws JSONException {
        for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : conditionsBean.getFilterList()) {
            if (filterJb.has(conditionsBean.getSearchFiled())) {
                List<Integer> markValues = new ArrayList<>();
                if (filterJb.getJSONArray(conditionsBean.getSearchFiled()) != null) {
                    JSONArray valueArray = filterJb.getJSONArray(conditionsBean.getSearchFiled());
                    for (int i = 0; i < valueArray.length(); i++) {
                        markValues.add(valueArray.getInt(i));
                    }
                }
                // A non-numeric value (e.g. empty) matches no stored id.
                Integer value;
                try {
                    value = Integer.valueOf(filterListBean.getValue());
                } catch (NumberFormatException e) {
                    value = null;
                }
                if (markValues.contains(value)) {
                    filterListBean.setSelected(true);
                } else {
                    filterListBean.setSelected(false);
                }
            } else {
                filterListBean.setSelected(false);
            }
        }
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before requesting; the stored snapshotId goes with it.
        pageNum = pageNum + 1;
        requestData(requestTypeList);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current filters, time type and snapshotId.
        pageNum = 1;
        requestData(requestTypeList);
    }


    @Override
    public void stopRefresh() {
        // Ends both the refresh and the load-more animation; the null check covers calls made
        // while views are not bound.
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void onFinish(List<PriceCenterListModel.ConditionListBean> filters) {
        conditionDirty = false;
        applyConditions(filters);
    }

    @Override
    public void onReset() {
        conditionDirty = true;
    }

    // Converts popup selections into filterJson and an analytics record. An empty list clears
    // filters and the badge without reloading.
    private void applyConditions(List<PriceCenterListModel.ConditionListBean> filters) {
        // 无筛选条件时清空
        if (Tools.isEmpty(filters)) {
            filterJson = "";
            filterLabels = "";
            tvFilterNum.setVisibility(View.GONE);
            return;
        }
        // 更新筛选条件
            JSONObject jbFilter = new JSONObject();
            JSONArray options = new JSONArray();
            StringBuilder searchField = new StringBuilder();
            StringBuilder options_str = new StringBuilder();
            int count = 0;
            for (PriceCenterListModel.ConditionListBean filterItem : filters) {
                //频率不传递给列表，只用来控制频率筛选
                if (Tools.isEmpty(filterItem.getFilterList()) || timeTypeKey.equals(filterItem.getSearchFiled())) {
                    continue;
                }
                StringBuilder filterLabel = new StringBuilder();
                for (PriceCenterListModel.ConditionListBean.FilterListBean filterListBean : filterItem.getFilterList()) {
                    if (filterListBean.isSelected()) {
                        count++;
                        filterLabel.append("、").append(filterListBean.getLabel());
                        // Option values are sent as integers, so they must parse as numbers here.
                        options.put(Integer.valueOf(filterListBean.getValue()));
                    }
                }
                // A condition goes into the JSON only if it has selections. For example, selected
                // options 3 "X" and 5 "Y" give {"field":[3,5]} and the label "X、Y" after the
                // leading separator is removed. A fresh array is started only after a put, so a
                // condition without selections adds nothing.
                if (options.length() > 0) {
                    filterLabel.delete(0, 1);
                    searchField.append("    ").append(filterItem.getCnField());
                    options_str.append("    ").append(filterLabel);
                    try {
                        jbFilter.put(filterItem.getSearchFiled(), options);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showLongToast(mContext, "解析数据出错");
                    }
                    options = new JSONArray();
                }
            }
            // Fields and labels are joined with four spaces; the leading four are removed before
            // the selection is tracked, and nothing is tracked when no condition had selections.
            if (!StringUtils.isEmpty(searchField.toString())) {
                searchField.delete(0, 4);
                options_str.delete(0, 4);
                AnsAgent.trackFilter(this, searchField.toString(), options_str.toString());
            }
            applyFilterJson(jbFilter, count);

    }

    private void applyFilterJson(JSONObject jbFilter, int count) {
        // The list is reloaded only when the new filter JSON differs from the stored filterJson.
        // Choosing the same selection again sends no request. A new one keeps the time type and
        // restarts at page 1.
        if (StringUtils.isEmpty(jbFilter.toString())) {
            if (!StringUtils.isEmpty(filterJson)) {
                //清空
                resetFilters("", "", "", false);
                requestData(requestTypeList);
            }
        } else if (!filterJson.equals(jbFilter.toString().trim())) {
            filterJson = jbFilter.toString().trim();
            LogUtils.log("filter：" + filterJson);
            resetFilters("", filterJson, filterLabels, false);
            requestData(requestTypeList);
        }
    }

    /**
     * 更新筛选数量
     *
     * @param count 筛选总数
     */
    private void updateFilterCount(int count) {
        // The count is turned into a String because TextView.setText(int) would treat the number
        // as a resource id.
        if (count > 0) {
            tvFilterNum.setVisibility(View.VISIBLE);
            tvFilterNum.setText("" + count);
        } else {
            tvFilterNum.setVisibility(View.GONE);
        }
    }

    private void showNoPermissionPopup() {
        // Uses the url from the latest list request; it may still be null if that response has not
        // arrived.
        NoPermissionPopup popup = new NoPermissionPopup(mContext, weChatUrl, 10000);
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .moveUpToKeyboard(false)
                .asCustom(popup).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from price detail with RESULT_OK clears filters and time type and reloads page
        // 1.
        if (requestCode == REQUEST_CODE_PRICE_DETAIL && resultCode == Activity.RESULT_OK) {
            resetFilters("0", "", "", true);
            requestData(requestTypeList);
        }
        // Request 1001 is the subscribed-variety picker. Both id and name must be non-empty. The
        // matching channel is marked selected and business types are requested, which reloads the
        // list.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            String selectedId = data.getStringExtra("selected_id");
            String selectedName = data.getStringExtra("selected_name");
            if (!StringUtils.isEmpty(selectedId) && !StringUtils.isEmpty(selectedName)) {
                varietyId = selectedId;
                tvVarietyName.setText(selectedName);
                if (!Tools.isEmpty(channelList)) {
                    for (HomePriceTopChannelModel item : channelList) {
                        item.setSelected(item.getId().equals(selectedId));
                    }
                }
                priceCenterPresenter.getBusinessTypeByVarietiesId(varietyId);
            }
        }
    }

    @Override
    public void onResume() {
        // The isRegistered check avoids registering twice, which EventBus rejects. Registering
        // before super.onResume means events can be received as soon as the fragment resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means time-change events are missed while the fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    // Runs on the main thread. The event's contents are not read; page 1 is reloaded with the
    // current filters, and the date comes from the shared cache in requestData.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(EBPriceCenterTimeChange eb) {
        pageNum = 1;
        requestData(requestTypeList);
    }

    @Override
    public void getSubscribeBreedsList(List<HomePriceTopChannelModel> topChannelModelList) {
        llFilterChannel.setVisibility(View.GONE);
        llFilterIndicator.setVisibility(View.GONE);
        llFilterFrequency.setVisibility(View.GONE);
        if (topChannelModelList == null || topChannelModelList.isEmpty()) {
            llFilterVariety.setVisibility(View.GONE);
            contentAdapter.setNewData(null);
            contentAdapter.setEmptyView(createEmptyView());
            return;
        }
        channelList = topChannelModelList;
        // Like getChannelBreeds, the first subscribed variety is selected and its business types
        // requested, which goes on to load the list.
        topChannelModelList.get(0).setSelected(true);
        varietyId = topChannelModelList.get(0).getId();
        priceCenterPresenter.getBusinessTypeByVarietiesId(varietyId);
        tvVarietyName.setText(topChannelModelList.get(0).getName());
        llFilterVariety.setVisibility(View.VISIBLE);
    }


}
