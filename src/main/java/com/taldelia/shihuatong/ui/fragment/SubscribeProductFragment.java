/*
 * Shows one subscription product as a horizontal row of cards above a child column fragment, and
 * rebuilds the row through a chain of presenter requests. A load starts with the head banners.
 * When they arrive, headGeneralBanners asks for the foot banners, footGeneralBanners then asks for
 * the display page, and getDisplayPageList builds the cards from both cached banner lists and the
 * page data. The child fragment is picked from a stored column-mode setting and is swapped
 * whenever a read-setting event arrives. EventBus events trigger reloads, redraws, refresh
 * completion and a scroll-to-top refresh, and the fragment stays registered from onStart until
 * onDestroy.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ChangeTimeEvent;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.EBHomeViewUpdate;
import com.taldelia.shihuatong.model.EBReadSettingUpdate;
import com.taldelia.shihuatong.model.EBScrollTopAndRefresh;
import com.taldelia.shihuatong.model.EBStopFling;
import com.taldelia.shihuatong.model.PriceListModel;
import com.taldelia.shihuatong.model.RefreshEvent;
import com.taldelia.shihuatong.model.RefreshFinishEvent;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;
import com.taldelia.shihuatong.model.SubscribePriceMultiBean;
import com.taldelia.shihuatong.presenter.ISubscribeProductView;
import com.taldelia.shihuatong.presenter.SubscribeProducPresenter;
import com.taldelia.shihuatong.ui.adapter.SubscribePriceMultiAdapter;
import com.taldelia.shihuatong.ui.view.SubscribeItemDecoration;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = SubscribeProducPresenter.class)
public class SubscribeProductFragment extends BaseMvpFragment implements ISubscribeProductView, OnRefreshLoadMoreListener {

    @PresenterVariable
    private SubscribeProducPresenter productPresenter;

    /**
     * Both are read from the arguments in initViewsAndEvents and passed on to the adapter, the
     * child column fragments and the banner and display-page requests.
     */
    private String productId;
    private String channelName;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_onlyreport_hint)
    RelativeLayout rlOnlyreportHint;

    @BindView(R.id.srl_child_view)
    SmartRefreshLayout srlChildView;

    @BindView(R.id.abl_title)
    AppBarLayout ablTitle;

    private SubscribePriceMultiAdapter priceAdapter;
    /**
     * Rows of the horizontal card list. It stays null until the first display-page result, so the
     * adapter is created with null and gets the real list through setNewData.
     */
    private List<SubscribePriceMultiBean> priceItems;

    private SubscribeColumnHorizontalFragment horizontalColumnFragment;
    private SubscribeColumnPortraitFragment portraitColumnFragment;

    /**
     * Request codes for requestData. Head banners (0), foot banners (1) and the display page (2)
     * form one chain, while price (3) goes through the presenter's something call.
     */
    private final int requestTypeDisplayPage = 2;
    private final int requestTypePrice = 3;
    private final int requestTypeHeadBanner = 0;
    private final int requestTypeFootBanner = 1;

    /**
     * Banner caches refilled by the banner callbacks. The rows built in getDisplayPageList hold
     * these same list objects rather than copies, so clearing them at the next load also empties
     * the banner rows until the row list is rebuilt.
     */
    private List<CommonBannerModel.AdvListBean> headBannerList = new ArrayList<>();
    private List<CommonBannerModel.AdvListBean> footBannerList = new ArrayList<>();

    /**
     * skipLive is set by something() and leaves out the live row on the next build. hasContent
     * turns true once a live or program row is added and is never reset here; it gates the
     * adapter's auto loop.
     */
    private boolean skipLive = false;
    private boolean hasContent = false;

    /**
     * The values travel in the argument Bundle so they are still there when the system recreates
     * the fragment.
     */
    public static SubscribeProductFragment newInstance(String productId, String channelName) {
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("channelName", channelName);
        SubscribeProductFragment fragment = new SubscribeProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("productId");
            channelName = bundle.getString("channelName");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        priceAdapter = new SubscribePriceMultiAdapter(priceItems, productId, channelName);
        recyclerView.addItemDecoration(new SubscribeItemDecoration(ScreenUtils.dpToPx(10f),
                ScreenUtils.dpToPx(10f), 0, 0));
        recyclerView.setAdapter(priceAdapter);
        // Only pull-to-refresh is used; load more is turned off, so onLoadMore stays empty.
        srlChildView.setEnableAutoLoadMore(false);
        srlChildView.setEnableLoadMore( false);
        srlChildView.setOnRefreshLoadMoreListener(this);

        // The else branch starts the chain of head banners, foot banners and display page that
        // ends in getDisplayPageList.
        if (!StringUtils.isEmpty("")) {
            requestData(requestTypePrice);
        } else {
            requestData(requestTypeHeadBanner);
        }

        showColumnFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribe_product;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * A click on the hint layout itself is consumed with no action, while the close icon and the
     * confirm text hide the hint. The null check covers a click that arrives after the views were
     * unbound.
     */
    @OnClick({R.id.iv_close, R.id.tv_gotit, R.id.rl_onlyreport_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_onlyreport_hint:
                break;
            case R.id.iv_close:
            case R.id.tv_gotit:
                if (null != rlOnlyreportHint) {
                    rlOnlyreportHint.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the adapter's auto loop while the page is visible and stops it when hidden, but only
     * once productId is set and a live or program row has been built.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (priceAdapter != null && !StringUtils.isEmpty(productId) && hasContent) {
            priceAdapter.setAutoLoop(getUserVisibleHint());
        }
    }

    /**
     * A read-setting change replaces the child column fragment with a fresh one of the newly
     * stored mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateReadSetting(EBReadSettingUpdate update) {
        if (update != null) {
            showColumnFragment();
        }
    }

    /**
     * Mode 0 selects the portrait column fragment and any other stored value selects the
     * horizontal one. Each call builds a new instance that replaces whatever is in fl_content.
     */
    private void showColumnFragment() {
        int columnMode = KvUtils.getInt(mContext, "SP_READ_SETTING_COLUMN_MODE", 0);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (columnMode == 0) {
            portraitColumnFragment = SubscribeColumnPortraitFragment.newInstance(productId, channelName, true);
            transaction.replace(R.id.fl_content, portraitColumnFragment);
        } else {
            horizontalColumnFragment = SubscribeColumnHorizontalFragment.newInstance(productId, channelName);
            transaction.replace(R.id.fl_content, horizontalColumnFragment);
        }
        // commitAllowingStateLoss lets the swap happen even after the state was saved, for example
        // when the event arrives while the fragment is in the background. The transaction can then
        // be lost on restore, and any other exception is ignored.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public void requestData(int requestType) {
        // The banner requests pass fixed position codes (7 for head, 6 for foot) with the product
        // id; the price case sends an empty string.
        switch (requestType) {
            case requestTypeHeadBanner:
                productPresenter.headGeneralBanners(productId, 7);
                break;
            case requestTypeFootBanner:
                productPresenter.footGeneralBanners(productId, 6);
                break;
            case requestTypeDisplayPage:
                productPresenter.getDisplayPageList(productId);
                break;
            case requestTypePrice:
                productPresenter.something("");
                break;

        }
    }

    /**
     * Registers before super.onStart and checks first, because EventBus throws when the same
     * subscriber registers twice. Pairing this with onDestroy keeps events arriving while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void getPriceList(PriceListModel bean) {
    }

    /**
     * Builds the card rows in a fixed order: head banner, live, program, price, visualization,
     * report, foot banner. It returns early on a null result or before the adapter exists.
     */
    @Override
    public void getDisplayPageList(SubscribeDisplayPageModel bean) {
        if (bean == null || priceAdapter == null) {
            return;
        }
        if (null == priceItems) {
            priceItems = new ArrayList<>();
        }
        // The report-only hint is shown or hidden on every result, so a later result without the
        // flag hides it again.
        if (bean.isOnlyReportRight == true) {
            rlOnlyreportHint.setVisibility(View.VISIBLE);
        } else {
            rlOnlyreportHint.setVisibility(View.GONE);
        }
        // Item types: 1 live/programs, 2 price, 3 report, 4 banner, 5 visualization
        priceItems.clear();
        if (!Tools.isEmpty(headBannerList)) {
            SubscribePriceMultiBean priceHeadBanner = new SubscribePriceMultiBean(4);
            priceHeadBanner.bannerList = headBannerList;
            priceItems.add(priceHeadBanner);
        }

        // The live row is left out when skipLive is set, even if the page has live data.
        if (!skipLive && bean.liveList != null && bean.liveList.size() > 0) {
            SubscribePriceMultiBean priceLive = new SubscribePriceMultiBean(bean.liveList);
            priceItems.add(priceLive);
            hasContent = true;
        }
        if (bean.programList != null && bean.programList.size() > 0) {
            SubscribePriceMultiBean priceVideo = new SubscribePriceMultiBean(1);
            priceVideo.programList = bean.programList;
            priceItems.add(priceVideo);
            hasContent = true;
        }
        if (bean.priceList != null && bean.priceList.size() > 0) {
            SubscribePriceMultiBean priceDetailBean = new SubscribePriceMultiBean(2);
            // The price card shows the first price entry and also keeps the full list.
            priceDetailBean.priceBean = bean.priceList.get(0);
            priceDetailBean.priceList = bean.priceList;
            priceItems.add(priceDetailBean);
        }
        if (bean.visualizeInfo != null && bean.visualizeInfo.isHasVisualize() == true) {
            SubscribePriceMultiBean pricePictureBean = new SubscribePriceMultiBean(5);
            pricePictureBean.visualBean = bean.visualizeInfo;
            priceItems.add(pricePictureBean);
        }
        if (bean.hasReport == true) {
            SubscribePriceMultiBean priceReport = new SubscribePriceMultiBean(3);
            priceItems.add(priceReport);
        }
        // A foot banner is added only after at least one other row, so a result with nothing else
        // gives an empty list rather than a lone footer banner.
        if (null != priceItems && priceItems.size() > 0 && !Tools.isEmpty(footBannerList)) {
            SubscribePriceMultiBean priceFootBanner = new SubscribePriceMultiBean(4);//bannner共用之前的
            priceFootBanner.bannerList = footBannerList;
            priceItems.add(priceFootBanner);
        }

        // Sets fixed card widths for one- and two-row layouts; with three or more rows no width is
        // set here. Types 2, 3 and 5 are the resizable cards.
        if (null != priceItems) {
            if (priceItems.size() == 1) {
                SubscribePriceMultiBean dataxx = priceItems.get(0);
                if (dataxx.getItemType() == 2
                        || dataxx.getItemType() == 3
                        || dataxx.getItemType() == 5) {
                    // A single card fills the screen minus 20dp. On a 1080px screen at 3px per dp
                    // that is 1080 - 60 = 1020px.
                    int widthxx = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20f);
                    dataxx.setChangeableCardItemWidth(widthxx);
                }
            } else if (priceItems.size() == 2) {
                SubscribePriceMultiBean data0 = priceItems.get(0);
                SubscribePriceMultiBean data1 = priceItems.get(1);
                if ((data0.getItemType() == 2
                        || data0.getItemType() == 3
                        || data0.getItemType() == 5) && (data1.getItemType() == 2
                        || data1.getItemType() == 3
                        || data1.getItemType() == 5)) {
                    // Two resizable cards share the width, so each gets 1080 / 2 - 36 = 504px at
                    // 3px per dp.
                    int widthx = ScreenUtils.getScreenWidth() / 2 - ScreenUtils.dpToPx(12f);
                    data0.setChangeableCardItemWidth(widthx);
                    data1.setChangeableCardItemWidth(widthx);
                }

                if (data0.getItemType() == 4
                        && (data1.getItemType() == 2
                        || data1.getItemType() == 3
                        || data1.getItemType() == 5)) {
                    // Next to a banner row the card gets the screen width minus 110dp, which is
                    // 1080 - 240 - 90 = 750px at 3px per dp.
                    int widthxx = ScreenUtils.getScreenWidth()
                            - ScreenUtils.dpToPx(80f)
                            - ScreenUtils.dpToPx(30f);
                    data1.setChangeableCardItemWidth(widthxx);
                } else if ((data0.getItemType() == 2
                        || data0.getItemType() == 3
                        || data0.getItemType() == 5)
                        && data1.getItemType() == 4) {
                    int widthxx = ScreenUtils.getScreenWidth()
                            - ScreenUtils.dpToPx(80f)
                            - ScreenUtils.dpToPx(30f);
                    data0.setChangeableCardItemWidth(widthxx);
                }

                // Next to a type-1 row the card gets the screen width minus 172dp when that row
                // has live data, or minus 110dp when it has programs. The program check runs
                // second, so when both lists are present the 110dp width wins.
                if (data0.getItemType() == 1
                        && (data1.getItemType() == 2
                        || data1.getItemType() == 3
                        || data1.getItemType() == 5)) {
                    int widthx;
                    if (!Tools.isEmpty(data0.liveList)) {
                        widthx = ScreenUtils.getScreenWidth()
                                - ScreenUtils.dpToPx(142f)
                                - ScreenUtils.dpToPx(30f);
                        data1.setChangeableCardItemWidth(widthx);
                    }
                    if (!Tools.isEmpty(data0.programList)) {
                        widthx = ScreenUtils.getScreenWidth()
                                - ScreenUtils.dpToPx(80f)
                                - ScreenUtils.dpToPx(30f);
                        data1.setChangeableCardItemWidth(widthx);
                    }
                } else if ((data0.getItemType() == 2
                        || data0.getItemType() == 3
                        || data0.getItemType() == 5)
                        && data1.getItemType() == 1) {
                    int widthx;
                    if (!Tools.isEmpty(data1.liveList)) {
                        widthx = ScreenUtils.getScreenWidth()
                                - ScreenUtils.dpToPx(142f)
                                - ScreenUtils.dpToPx(30f);
                        data0.setChangeableCardItemWidth(widthx);
                    }
                    if (!Tools.isEmpty(data1.programList)) {
                        widthx = ScreenUtils.getScreenWidth()
                                - ScreenUtils.dpToPx(80f)
                                - ScreenUtils.dpToPx(30f);
                        data0.setChangeableCardItemWidth(widthx);
                    }
                }
            }
        }
        priceAdapter.setNewData(priceItems);
    }

    /**
     * Stores the skip-live flag for the next build, then starts the head-banner request, so a
     * price call leads into the same chain as a plain load.
     */
    @Override
    public void something(Boolean skipLive) {
        this.skipLive = skipLive;
        requestData(requestTypeHeadBanner);
    }

    /**
     * A null result or an empty ad list leaves the cache empty. Either way the chain goes on to
     * the display page, so the rows are still built.
     */
    @Override
    public void footGeneralBanners(CommonBannerModel bean) {
        footBannerList.clear();
        if (null != bean && bean.getAdvList().size() > 0) {
            List<CommonBannerModel.AdvListBean> list = bean.getAdvList();
            footBannerList.addAll(list);
        }
        requestData(requestTypeDisplayPage);
    }

    /**
     * Does the same as footGeneralBanners for the head cache, then moves on to the foot banners.
     */
    @Override
    public void headGeneralBanners(CommonBannerModel bean) {
        headBannerList.clear();
        if (null != bean && bean.getAdvList().size() > 0) {
            List<CommonBannerModel.AdvListBean> list = bean.getAdvList();
            headBannerList.addAll(list);
        }
        requestData(requestTypeFootBanner);
    }

    /**
     * Ends the pull-to-refresh animation on top of the base class's handling; the null check
     * covers calls made after unbinding.
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (null != srlChildView) {
            srlChildView.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDataFinish(RefreshFinishEvent event) {
        stopRefresh();
    }

    /**
     * A time change reruns the same load as onRefresh but does not post RefreshEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(ChangeTimeEvent event) {
        if (!StringUtils.isEmpty("")) {
            requestData(requestTypePrice);
        } else {
            requestData(requestTypeHeadBanner);
        }
    }

    /**
     * Redraws the existing rows without any new request; EventBus tells this overload apart from
     * the one above by its event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(EBHomeViewUpdate update) {
        //界面刷新了
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * Reacts only to the event tagged for this subscription page. If the app bar is partly
     * collapsed, other listeners are told to stop flinging and the bar snaps back to offset 0.
     * autoRefresh then starts pull-to-refresh, which reaches onRefresh through the listener set in
     * initViewsAndEvents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollTopAndRefresh(EBScrollTopAndRefresh update) {
        if (!update.mTag.equals("订阅")) {
            return;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) ablTitle.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int offset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (offset != 0) {
                EventBus.getDefault().post(new EBStopFling());
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
        srlChildView.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * Reloads the cards and posts RefreshEvent with this product id for other subscribers. The
     * spinner stops when stopRefresh runs, for example on RefreshFinishEvent.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!StringUtils.isEmpty("")) {
            requestData(requestTypePrice);
        } else {
            requestData(requestTypeHeadBanner);
        }
        EventBus.getDefault().post(new RefreshEvent(true, productId));
    }
}
