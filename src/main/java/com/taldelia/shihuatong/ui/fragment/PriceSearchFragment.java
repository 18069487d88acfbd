/*
 * Runs a keyword price search in three chained requests: the filter request fills the horizontal
 * variety tabs, choosing a variety loads its first-level and second-level business types, and the
 * chosen types drive paged price-list requests. Each presenter callback picks defaults and calls
 * requestData for the next stage. The selection fields, pageNum and snapshotId are shared state
 * that every later request reads. Logged-out users get a login prompt instead of the search, and
 * an EventBus user-update event re-runs the search once login state changes.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.BusinessTwoLevelTypeBean;
import com.taldelia.shihuatong.model.BusinessTypeBean;
import com.taldelia.shihuatong.model.BusinessTypeModel;
import com.taldelia.shihuatong.model.EBUserUpdate;
import com.taldelia.shihuatong.model.PriceCenterContentParameterBean;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.PriceFilterBean;
import com.taldelia.shihuatong.model.PriceListBean;
import com.taldelia.shihuatong.model.VarietiesModel;
import com.taldelia.shihuatong.presenter.INoPermissionView;
import com.taldelia.shihuatong.presenter.ISearchPriceView;
import com.taldelia.shihuatong.presenter.NoPermissionPresenter;
import com.taldelia.shihuatong.presenter.PriceSearchPresenter;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.adapter.PriceCenterContentAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceSearchTabAdapter;
import com.taldelia.shihuatong.ui.view.CenterLayoutManager;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.ui.view.PriceSearchPopWindow;
import com.taldelia.shihuatong.ui.view.PriceSearchTwoLevelPopWindow;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(presenter = {PriceSearchPresenter.class, NoPermissionPresenter.class})
public class PriceSearchFragment extends BaseLazyMvpFragment implements BaseQuickAdapter.OnItemClickListener, INoPermissionView,
        ISearchPriceView, PriceSearchPopWindow.OnSelectedBusinessTypeListener,
        PriceSearchTwoLevelPopWindow.OnSelectedTwoBusinessTypeListener, OnRefreshLoadMoreListener {
    // Request codes passed to requestData; each one picks which presenter call goes out, and its
    // answer comes back through the matching view callback.
    private static final int REQUEST_FILTER = 0;
    private static final int REQUEST_BUSINESS_TYPE = 1;
    private static final int REQUEST_PRICE_LIST = 2;
    // Shows the price rows; its click handler either opens the detail screen or shows the
    // no-permission popup.
    PriceCenterContentAdapter priceContentAdapter;
    // Built only when a non-empty first-level type list arrives, so while it is null the
    // first-level bar does nothing when tapped.
    PriceSearchPopWindow businessTypePopWindow;
    // Rebuilt whenever a parent type with children becomes current, so its entries always belong
    // to the current first-level choice.
    PriceSearchTwoLevelPopWindow secondaryBusinessTypePopWindow;
    @PresenterVariable
    private PriceSearchPresenter pricePresenter;
    @PresenterVariable
    private NoPermissionPresenter noPermissionPresenter;
    @BindView(R.id.rcv_varieties)
    RecyclerView rcvVarieties;
    @BindView(R.id.fl_business_type)
    LinearLayout flBusinessType;
    @BindView(R.id.fl_secondary_business_type)
    LinearLayout flSecondaryBussinessType;
    @BindView(R.id.rcv_price)
    RecyclerView rcvPrice;
    @BindView(R.id.fl_no_tab)
    FrameLayout flNoTab;
    @BindView(R.id.sml_price)
    SmartRefreshLayout smlPrice;
    @BindView(R.id.fl_no_login)
    FrameLayout flNoLogin;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_businessTypeName)
    FontTextView tvBusinessTypeName;
    @BindView(R.id.tv_secondary_businessTypeName)
    FontTextView tvSecondaryBusinessTypeName;
    @BindView(R.id.iv_business_type)
    ImageView ivBusinessType;
    @BindView(R.id.iv_secondary_business_type)
    ImageView ivSecondaryBusinessType;
    @BindView(R.id.tv_tips_top)
    FontTextView tvTipsTop;
    @BindView(R.id.tv_tips_bottom)
    FontTextView tvTipsBottom;
    @BindView(R.id.tv_refresh)
    FontTextView tvRefresh;
    // The same list instance is handed to tabAdapter, so selection flags set here are the ones the
    // tabs draw.
    private List<VarietiesModel> varietiesList = new ArrayList<>();
    // Id of the selected variety tab, sent with the business-type, price-list and WeChat-URL
    // requests.
    private String varietiesId;
    private PriceSearchTabAdapter tabAdapter;
    private CenterLayoutManager centerLayoutManager;
    // The first-level and second-level type ids sent in the price-list request;
    // twoLevelBusinessType is "0" when the parent type has no children.
    private String businessType;
    private String twoLevelBusinessType;
    private String keyword;
    // 1-based page index; it resets to 1 on every new selection or refresh and rises by one on
    // each load-more.
    private int pageNum = 1;
    // Copied from each price response with rows and sent back in the next request. It is cleared
    // when the list restarts after error code 10003.
    private String snapshotId;
    private BusinessTypeModel businessTypeModel = null;
    // Set by setWeChatUrl and handed to the no-permission popup. It stays null until the presenter
    // has answered.
    private String weChatUrl;
    // Only read in buildPriceItems, where a business type of "4" adds an RMB price cell to each
    // row.
    private PriceCenterContentParameterBean contentParameter;

    // The argument bundle is empty; the search keyword arrives later through setSearchKeyword.
    public static PriceSearchFragment newInstance() {
        Bundle args = new Bundle();
        PriceSearchFragment fragment = new PriceSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_price_search;
    }

    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case REQUEST_FILTER:
                pricePresenter.getPriceFilter(keyword);
                break;
            case REQUEST_BUSINESS_TYPE:
                pricePresenter.getPriceBusinessType(varietiesId);
                break;
            case REQUEST_PRICE_LIST:
                // Only the variety, the two type levels, the snapshot and paging vary here. Every
                // extra filter list goes out empty, and the date is always today's.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("varietiesId", varietiesId);
                    jsonObject.put("businessType", businessType);
                    jsonObject.put("twoLevelBusinessType", twoLevelBusinessType);
                    jsonObject.put("snapshotId", snapshotId);
                    jsonObject.put("pageNum", pageNum);
                    // Fixed page size of 20 rows per load-more.
                    jsonObject.put("pageSize", 20);
                    jsonObject.put("timeType", "0");
                    jsonObject.put("dataDate", DateUtils.formatDate(new Date()));
                    jsonObject.put("regionIds", new JSONArray());
                    jsonObject.put("specificationsIds", new JSONArray());
                    jsonObject.put("marketIdList", new JSONArray());
                    jsonObject.put("provinceIdList", new JSONArray());
                    jsonObject.put("companyIds", new JSONArray());
                    jsonObject.put("subjectionTypeList", new JSONArray());
                    jsonObject.put("salesCompanyIdList", new JSONArray());
                    jsonObject.put("saleRegionIdList", new JSONArray());
                    jsonObject.put("standardIdList", new JSONArray());
                    jsonObject.put("purposeIdList", new JSONArray());
                    jsonObject.put("technologyIdList", new JSONArray());
                    jsonObject.put("reservoirIdList", new JSONArray());
                    jsonObject.put("receiveStationIdList", new JSONArray());
                    jsonObject.put("brandIdList", new JSONArray());
                    pricePresenter.getPriceDetail(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Asks for the contact URL on each price-list request, so the no-permission popup
                // reflects the current variety and keyword.
                noPermissionPresenter.getWeChatUrl(8,varietiesId,keyword);
                break;
        }
    }

    /**
     * 显示Loading的目标View
     */
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected void initViewsAndEvents() {
        setRefreshListeners();
        initVarietiesList();
        initPriceList();
    }

    // The fragment itself handles both pull-to-refresh and load-more, and both end in a
    // REQUEST_PRICE_LIST.
    private void setRefreshListeners() {
        smlPrice.setOnRefreshListener((OnRefreshListener) this);
        smlPrice.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    // CenterLayoutManager is kept in a field because onItemClick uses it to scroll the tapped tab
    // to the middle.
    private void initVarietiesList() {
        centerLayoutManager = new CenterLayoutManager(mContext);
        centerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcvVarieties.setLayoutManager(centerLayoutManager);
        tabAdapter = new PriceSearchTabAdapter();
        rcvVarieties.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(this);
    }

    private void initPriceList() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvPrice.setLayoutManager(mLinearLayoutManager);
        priceContentAdapter = new PriceCenterContentAdapter(mContext);
        rcvPrice.setAdapter(priceContentAdapter);
        priceContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the raw DataListBean rows that getPriceList passes in, so
                // position maps straight to a response row.
                PriceCenterListModel.DataListBean dataListBean = priceContentAdapter.getData().get(position);
                if (dataListBean != null) {
                    // A row without price permission opens the contact popup with the latest
                    // weChatUrl instead of the detail screen.
                    if (!dataListBean.isHasPricePower()) {
                        NoPermissionPopup noPermissionPopup = new NoPermissionPopup(mContext, weChatUrl, 10000);
                        new XPopup.Builder(mContext)
                                .autoOpenSoftInput(false)
                                .autoFocusEditText(false)
                                .moveUpToKeyboard(false)
                                .asCustom(noPermissionPopup).show();
                    } else {
                        UserDataCache.getInstance().dataType = "00";
                        // The row's ids are turned into strings with String.valueOf and sent to
                        // the detail screen under the key "REQUEST_PARAMETER".
                        Bundle bundle = new Bundle();
                        PriceDetailRequestBean priceDetailRequestBean = new PriceDetailRequestBean();
                        priceDetailRequestBean.businessType = String.valueOf(dataListBean.getBusinessType());
                        priceDetailRequestBean.twoLevelBusinessType = String.valueOf(dataListBean.getTwoLevelBusinessType());
                        priceDetailRequestBean.businessId = String.valueOf(dataListBean.getBusinessId());
                        priceDetailRequestBean.indexPriceType = String.valueOf(dataListBean.getIndexPriceType());
                        priceDetailRequestBean.dataDate = UserDataCache.getInstance().getCategoryName();
                        bundle.putSerializable("REQUEST_PARAMETER", priceDetailRequestBean);
                        // Navigation still needs a logged-in user; checkAndLogin decides and
                        // handles the login step itself.
                        if (checkAndLogin()) {
                            readyGo(PriceDetailNewActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.fl_business_type, R.id.fl_secondary_business_type, R.id.tv_refresh, R.id.tv_go_login})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.fl_business_type:
                // Taps before the business types have loaded are ignored, because the popup does
                // not exist yet.
                if (businessTypePopWindow != null) {
                    new XPopup.Builder(mContext)
                            .atView(findViewById(R.id.fl_business_type))
                            .popupPosition(PopupPosition.Bottom)
                            .hasShadowBg(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    ObjectAnimator.ofFloat(ivBusinessType, "rotation", 0f, 180f).setDuration(300).start();
                                }

                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    ObjectAnimator.ofFloat(ivBusinessType, "rotation", 180f, 0f).setDuration(300).start();
                                }
                            })
                            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                            .asCustom(businessTypePopWindow).show();
                }
                break;
            case R.id.fl_secondary_business_type:
                // This popup only exists after a parent type with children has been chosen. A bar
                // with a single child is also made unclickable.
                if (secondaryBusinessTypePopWindow != null) {
                    new XPopup.Builder(mContext)
                            .atView(findViewById(R.id.fl_secondary_business_type))
                            .popupPosition(PopupPosition.Bottom)
                            .hasShadowBg(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void beforeShow(BasePopupView popupView) {
                                    ObjectAnimator.ofFloat(ivSecondaryBusinessType, "rotation", 0f, 180f).setDuration(300).start();
                                }

                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    ObjectAnimator.ofFloat(ivSecondaryBusinessType, "rotation", 180f, 0f).setDuration(300).start();
                                }
                            })
                            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                            .asCustom(secondaryBusinessTypePopWindow).show();
                }
                break;
            case R.id.tv_refresh:
                // Starts again at the filter request, so tabs, types and prices all reload for the
                // current keyword.
                requestData(REQUEST_FILTER);
                break;
            case R.id.tv_go_login:
                checkAndLogin();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stays 0 if no tab was flagged, in which case item 0 is simply redrawn.
        int oldPosition = 0;
        //判断当前点击的是否为已经点击更新是否一致
        for (int i = 0; i < varietiesList.size(); i++) {
            if (varietiesList.get(i).isSelected) {
                if (i == position) {
                    // Tapping the tab that is already selected does nothing, so no reload goes
                    // out.
                    return;
                } else {
                    varietiesList.get(i).isSelected = false;
                    oldPosition = i;
                    break;
                }
            }
        }
        varietiesList.get(position).isSelected = true;
        tabAdapter.notifyItemChanged(oldPosition);
        tabAdapter.notifyItemChanged(position);
        //居中滑动到当前点击的item
        centerLayoutManager.smoothScrollToPosition(rcvVarieties, new RecyclerView.State(), position);
        varietiesId = varietiesList.get(position).varietiesId;
        // Changing the variety reloads the business types, which in turn reload the price list.
        requestData(REQUEST_BUSINESS_TYPE);
    }

    @Override
    public void onBusinessTypeSelected(String businessTypeId, String businessTypeName, int position) {
        tvBusinessTypeName.setText(businessTypeName);
        businessType = businessTypeId;

        //清空二级分类选项数据
        for (BusinessTypeBean businessTypeBean : businessTypeModel.businessList) {
            for (BusinessTwoLevelTypeBean businessTwoLevelTypeBean : businessTypeBean.childList) {
                businessTwoLevelTypeBean.isSelected = false;
            }
        }

        // With no children, the second-level bar is hidden and "0" is sent. With exactly one
        // child, its arrow is hidden and the bar cannot be tapped.
        if (Tools.isEmpty(businessTypeModel.businessList.get(position).childList)) {
            flSecondaryBussinessType.setVisibility(View.GONE);
            twoLevelBusinessType = "0";
        } else {
            flSecondaryBussinessType.setVisibility(View.VISIBLE);
            tvSecondaryBusinessTypeName.setText(businessTypeModel.businessList.get(position).childList.get(0).businessTypeName);
            ivSecondaryBusinessType.setVisibility(businessTypeModel.businessList.get(position).childList.size() == 1 ? View.GONE : View.VISIBLE);
            flSecondaryBussinessType.setClickable(businessTypeModel.businessList.get(position).childList.size() != 1);
            businessTypeModel.businessList.get(position).childList.get(0).isSelected = true;
            twoLevelBusinessType = businessTypeModel.businessList.get(position).childList.get(0).businessType;
            if (secondaryBusinessTypePopWindow != null) {
                secondaryBusinessTypePopWindow = null;
            }
            // The new popup lists only this parent's children, and its picks come back through
            // onTwoLevelBusinessTypeSelected.
            secondaryBusinessTypePopWindow = new PriceSearchTwoLevelPopWindow(mContext, businessTypeModel.businessList.get(position).childList);
            secondaryBusinessTypePopWindow.setOnSelectedBusinessTypeListener(this);
        }
        // A new type choice always restarts paging at page 1.
        pageNum = 1;
        requestData(REQUEST_PRICE_LIST);
    }

    @Override
    public void onTwoLevelBusinessTypeSelected(String businessTypeId, String businessTypeName) {
        tvSecondaryBusinessTypeName.setText(businessTypeName);
        twoLevelBusinessType = businessTypeId;
        pageNum = 1;
        requestData(REQUEST_PRICE_LIST);
    }

    @Override
    public void getPriceFilter(PriceFilterBean priceFilterBean) {
        flNoTab.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.GONE);
        tvTipsTop.setText("暂无相关价格");
        tvTipsBottom.setText("请重新输入产品关键字");

        // A null answer is treated like an empty one: the no-result panel shows and the search
        // area is hidden.
        if (priceFilterBean == null) {
            flNoTab.setVisibility(View.VISIBLE);
            llRoot.setVisibility(View.GONE);
            return;
        }
        if (Tools.isEmpty(priceFilterBean.priceFilter)) {
            flNoTab.setVisibility(View.VISIBLE);
            llRoot.setVisibility(View.GONE);
        } else {
            flNoTab.setVisibility(View.GONE);
            llRoot.setVisibility(View.VISIBLE);
            // Replaces the tabs in place, so tabAdapter keeps showing this same list.
            varietiesList.clear();
            varietiesList.addAll(priceFilterBean.priceFilter);
            varietiesList.get(0).isSelected = true;
            tabAdapter.setNewData(varietiesList);
            // Scrolls back to the first tab, since the new first tab is the selected one.
            rcvVarieties.scrollToPosition(0);
            varietiesId = varietiesList.get(0).varietiesId;
            requestData(REQUEST_BUSINESS_TYPE);
        }
    }

    @Override
    public void getPriceBusinessType(BusinessTypeModel businessTypeModelBean) {
        businessTypeModel = businessTypeModelBean;
        // When no types come back, the no-result panel is shown and no price request is sent.
        if (businessTypeModel == null || Tools.isEmpty(businessTypeModel.businessList)) {
            flNoTab.setVisibility(View.VISIBLE);
        } else {
            flNoTab.setVisibility(View.GONE);
            //一级分类不为空则添加默认数据
            //二级分类是否展示
            //二级分类默认选中第一个
            //二级分类弹窗加载
            if (Tools.isEmpty(businessTypeModel.businessList.get(0).childList)) {
                flSecondaryBussinessType.setVisibility(View.GONE);
                twoLevelBusinessType = "0";
            } else {
                flSecondaryBussinessType.setVisibility(View.VISIBLE);
                tvSecondaryBusinessTypeName.setText(businessTypeModel.businessList.get(0).childList.get(0).businessTypeName);
                ivSecondaryBusinessType.setVisibility(businessTypeModel.businessList.get(0).childList.size() == 1 ? View.GONE : View.VISIBLE);
                flSecondaryBussinessType.setClickable(businessTypeModel.businessList.get(0).childList.size() != 1);
                businessTypeModel.businessList.get(0).childList.get(0).isSelected = true;
                twoLevelBusinessType = businessTypeModel.businessList.get(0).childList.get(0).businessType;
                if (secondaryBusinessTypePopWindow != null) {
                    secondaryBusinessTypePopWindow = null;
                }
                secondaryBusinessTypePopWindow = new PriceSearchTwoLevelPopWindow(mContext, businessTypeModel.businessList.get(0).childList);
                secondaryBusinessTypePopWindow.setOnSelectedBusinessTypeListener(this);
            }
            //一级分类默认选中第一个
            tvBusinessTypeName.setText(businessTypeModel.businessList.get(0).businessTypeName);
            // With a single first-level type there is nothing to choose, so the arrow is hidden
            // and the bar cannot be tapped.
            ivBusinessType.setVisibility(businessTypeModel.businessList.size() == 1 ? View.GONE : View.VISIBLE);
            flBusinessType.setClickable(businessTypeModel.businessList.size() != 1);
            businessTypeModel.businessList.get(0).isSelected = true;
            businessType = businessTypeModel.businessList.get(0).businessType;
            if (businessTypePopWindow != null) {
                businessTypePopWindow = null;
            }
            businessTypePopWindow = new PriceSearchPopWindow(mContext, businessTypeModel.businessList);
            businessTypePopWindow.setOnSelectedBusinessTypeListener(this);
            pageNum = 1;
            requestData(REQUEST_PRICE_LIST);
        }
    }

    @Override
    public void getPriceList(PriceCenterListModel priceListModel) {
        // Only checked for emptiness. The adapter always gets the raw data list, but only when at
        // least one row could be built from the header list.
        List<PriceListBean> priceListBeans = new ArrayList<>();
        if (priceListModel == null) {
            priceContentAdapter.setNewData(null);
            priceContentAdapter.setEmptyView(Tools.inflateView(mContext, R.layout.empty_search_price));
            return;
        }
        if (pageNum == 1 && Tools.isEmpty(priceListModel.getDataList())) {
            priceContentAdapter.setNewData(null);
            priceContentAdapter.setEmptyView(Tools.inflateView(mContext, R.layout.empty_search_price));
        } else {
            // The snapshot from this answer is sent with the next page request.
            snapshotId = priceListModel.getSnapshotId();
            if (pageNum == 1) {
                List<PriceCenterListModel.HeadListBean> headListBeans = priceListModel.getHeadList();
                if (!Tools.isEmpty(headListBeans)) {
                    buildPriceItems(priceListModel, priceListBeans, headListBeans);
                }
                if (Tools.isEmpty(priceListBeans)) {
                    priceContentAdapter.setNewData(null);
                    priceContentAdapter.setEmptyView(Tools.inflateView(mContext, R.layout.empty_search_price));
                } else {
                    // The first page replaces the adapter data; an empty build result shows the
                    // empty layout instead.
                    priceContentAdapter.setNewData(priceListModel.getDataList());
                }
            } else {
                List<PriceCenterListModel.HeadListBean> headListBeans = priceListModel.getHeadList();
                if (!Tools.isEmpty(headListBeans)) {
                    buildPriceItems(priceListModel, priceListBeans, headListBeans);
                }
                // A later page that builds no rows is dropped, and the rows already shown stay as
                // they are.
                if (!Tools.isEmpty(priceListBeans)) {
                    priceContentAdapter.addData(priceListModel.getDataList());
                    priceContentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getPriceListError(int code) {
        if (code == 10003) {
            pageNum = 1;
            snapshotId = "";
            requestData(REQUEST_PRICE_LIST);
        }
    }

    // Turns each response row into a display row. Its priceList values come first, and then one
    // cell for each header after the first whose enField key is present in the row serialized to
    // JSON with Gson.
    private void buildPriceItems(PriceCenterListModel priceListModel, List<PriceListBean> priceListBeans, List<PriceCenterListModel.HeadListBean> headListBeans) {
        for (PriceCenterListModel.DataListBean dataBean : priceListModel.getDataList()) {
            PriceListBean priceListBean = new PriceListBean();
            List<PriceListBean.DataBean> dataBeans = new ArrayList<>();
            if (!Tools.isEmpty(dataBean.getPriceList())) {
                for (PriceCenterListModel.DataListBean.PriceListBean bean : dataBean.getPriceList()) {
                    PriceListBean.DataBean price = new PriceListBean.DataBean();
                    price.setName(bean.getPriceValue());
                    price.setChangeColor(bean.getDataRiseOrFall());
                    price.setHasPricePower(dataBean.isHasPricePower());
                    dataBeans.add(price);
                }
            }
            // Positions inside dataBeans of the remark cell and of the RMB cell; -1 means that
            // cell was not added.
            int remarkIndex = -1;
            int rmbIndex = -1;
            for (int i = 0; i < headListBeans.size(); i++) {
                PriceCenterListModel.HeadListBean headListBean = headListBeans.get(i);
                try {
                    // The row is serialized again for each header; a header whose key is missing
                    // adds no cell.
                    JSONObject object = new JSONObject(new Gson().toJson(dataBean));
                    // The first header gives the title (enField) and subtitle (enField2) rather
                    // than a cell, and also carries the row's permission and top flags.
                    if (i == 0) {
                        if (object.has(headListBean.getEnField())) {
                            priceListBean.setTitle(object.getString(headListBean.getEnField()));
                        }
                        if (object.has(headListBean.getEnField2())) {
                            priceListBean.setSubTitle(object.getString(headListBean.getEnField2()));
                        }
                        priceListBean.setHasPricePower(dataBean.isHasPricePower());
                        priceListBean.setTop(dataBean.isHasTop());
                    } else if (object.has(headListBean.getEnField())) {
                        PriceListBean.DataBean data = new PriceListBean.DataBean();
                        data.setName(object.getString(headListBean.getEnField()));
                        // Only the rise/fall column keeps its own value as a colour marker.
                        if ("dataRiseOrFall".equals(headListBean.getEnField())) {
                            data.setChangeColor(object.getString(headListBean.getEnField()));
                        }
                        data.setHasPricePower(dataBean.isHasPricePower());
                        dataBeans.add(data);
                        if ("remark".equals(headListBean.getEnField())) {
                            remarkIndex = dataBeans.size() - 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Adds the RMB cell even when rmbPrice is null, in which case the cell is left empty.
            if (contentParameter != null && "4".equals(contentParameter.getBusinessType())) {
                PriceListBean.DataBean data = new PriceListBean.DataBean();
                if (dataBean.getRmbPrice() != null) {
                    data.setName(dataBean.getRmbPrice().getPriceValue());
                    data.setChangeColor(dataBean.getRmbPrice().getDataRiseOrFall());
                    data.setHasPricePower(dataBean.isHasPricePower());
                }
                dataBeans.add(data);
                rmbIndex = dataBeans.size() - 1;
            }
            // Moves remark to the end. Example: cells [p1, p2, remark] give remarkIndex 2, and the
            // appended RMB cell gets index 3; swapping gives [p1, p2, rmb, remark].
            if (remarkIndex != -1 && rmbIndex != -1) {
                Collections.swap(dataBeans, remarkIndex, rmbIndex);
            }
            priceListBean.setDataModel(dataBean);
            priceListBean.setDataList(dataBeans);
            priceListBeans.add(priceListBean);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum = pageNum + 1;
        requestData(REQUEST_PRICE_LIST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        requestData(REQUEST_PRICE_LIST);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (smlPrice != null) {
            smlPrice.finishLoadMore();
            smlPrice.finishRefresh();
        }
    }

    // Entry point for a new search. The keyword is stored even when the user is logged out, so a
    // later login event searches with it.
    public void setSearchKeyword(String keyword) {
        this.keyword = keyword;
        if (!checkLogin()) {
            flNoLogin.setVisibility(View.VISIBLE);
            flNoTab.setVisibility(View.GONE);
        } else {
            flNoLogin.setVisibility(View.GONE);
            requestData(REQUEST_FILTER);
        }
    }


    @Override
    public void onStart() {
        // EventBus throws if a subscriber registers twice, and onStart can run many times for the
        // same view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregisters together with the views, so no event reaches views that have been released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EBUserUpdate userUpDate) {
        if (checkLogin()) {
            flNoLogin.setVisibility(View.GONE);
            requestData(REQUEST_FILTER);
        } else {
            flNoLogin.setVisibility(View.VISIBLE);
            flNoTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailedError(String message) {
        super.showFailedError(message);
        // Only this exact message switches to the login prompt; any other error shows its text in
        // the no-result panel with the refresh button.
        if (message.equals("未登录\ncode：201")) {
            flNoLogin.setVisibility(View.VISIBLE);
            llRoot.setVisibility(View.GONE);
            flNoTab.setVisibility(View.GONE);
        } else {
            flNoTab.setVisibility(View.VISIBLE);
            llRoot.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.VISIBLE);
            tvTipsTop.setText(message);
            tvTipsBottom.setText("请刷新页面重新尝试");
        }
    }

    @Override
    public String getPageId() {
        return "101005";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    @Override
    public String getPageName() {
        return "搜素价格";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    public void setWeChatUrl(String url) {
        this.weChatUrl = url;
    }
}
