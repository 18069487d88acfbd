/*
 * Builds one channel's industry page from a channel bean passed in the fragment arguments: an ad
 * banner, an oil price strip, a main price strip, a breed summary map, up to three rows of hot
 * products that auto-scroll together, and a tab pager of child channels. Requests go out through
 * requestData to the presenter, which answers through the IEachProductFragmentView callbacks
 * (getOilPrice, getBreedSummarize, getChannelTabs, getHotProduct, checkByChannelId), and each
 * callback fills or hides its own section. The channel bean must be read from the arguments before
 * any request runs, since the requests take its channel id. The child channel list is held in
 * channelList, shared with the pager adapter and UserDataCache, and is changed in place before
 * each pager refresh. The collapsed state of the app bar is kept in tabIconState and broadcast
 * over EventBus, as are page refresh requests, which are honoured only while the page is resumed.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.CommonUtils;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.entity.AppBarLayoutBehavior;
import com.taldelia.shihuatong.model.BreedSummarize;
import com.taldelia.shihuatong.model.BreedSummarizeModel;
import com.taldelia.shihuatong.model.CheckChannelModel;
import com.taldelia.shihuatong.model.EBChannle;
import com.taldelia.shihuatong.model.EBRefreshPage;
import com.taldelia.shihuatong.model.EBStopFling;
import com.taldelia.shihuatong.model.EBUpdateTabIcon;
import com.taldelia.shihuatong.model.IndustryHotProductModel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.OilPriceModel;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.presenter.EachProductFragmentPresenter;
import com.taldelia.shihuatong.presenter.IEachProductFragmentView;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.OilDynamicActivity;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.ProductTreeActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.activity.TwoLevelProductSortNewActivity;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.ui.adapter.EachProductNewPriceAdapter;
import com.taldelia.shihuatong.ui.adapter.EachProductOilAdapter;
import com.taldelia.shihuatong.ui.adapter.IndustryHotproductAdapter;
import com.taldelia.shihuatong.ui.adapter.SecondLevelWrapFragmentAdapter;
import com.taldelia.shihuatong.ui.view.CustomLinerLayoutManager;
import com.taldelia.shihuatong.ui.view.HotProductAutoPollItemDecoration;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.ui.view.mapview.MapLayoutView;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:产业
 */
@CreatePresenter(presenter = EachProductFragmentPresenter.class)
public class IndustryFragment extends BaseLazyMvpFragment
        implements AppBarLayout.OnOffsetChangedListener,
        TabLayout.OnTabSelectedListener,
        IEachProductFragmentView, OnRefreshListener, OnBannerListener {

    /**
     * Key under which newInstance stores the parent channel bean and initViewsAndEvents reads it
     * back.
     */
    public static String CHANNEL_BEAN_KEY = "GET_PARTENT_CHANNEL_LIST_BEAN";
    /**
     * Action codes handled by requestData; each picks one presenter call. The values only need to
     * differ from each other.
     */
    private final static int REQUEST_OIL_PRICE = 0;
    private final static int REQUEST_CHANNEL_TABS = 2;
    private final static int REQUEST_CHECK_CHANNEL = 3;
    private final static int REQUEST_BREED_SUMMARIZE = 4;
    private final static int REQUEST_HOT_PRODUCT = 5;
    /**
     * Interval between auto-scroll steps of the hot product rows; each step moves every visible
     * row by one pixel.
     */
    private static long POLL_DELAY_MS = 200L;
    /**
     * Kept only when the response has a non-empty ad list, so OnBannerClick can look up the link
     * of the tapped ad.
     */
    private OilPriceModel oilPriceModel;
    private SecondLevelWrapFragmentAdapter secondLevelAdapter;
    /**
     * Last breed tapped on the map, kept so the price center can still be opened after a login
     * started with request code 1008.
     */
    private BreedSummarizeModel breedSummarizeModel;
    @BindView(R.id.breed_date)
    FontTextView breedDate;
    @PresenterVariable
    private EachProductFragmentPresenter presenter;
    //二级页父类
    private LevelChannelTabsModel.ChannelListBean channelBean;
    private List<OilPriceModel.MainPriceBean> mainPriceList;
    private List<OilPriceModel.AdvsBean> advsList;
    @BindView(R.id.fl_tablayout)
    FrameLayout flTablayout;
    @BindView(R.id.hr_rv_firstline)
    RecyclerView hrRvFirstline;
    @BindView(R.id.hr_rv_secondline)
    RecyclerView hrRvSecondline;
    @BindView(R.id.hr_rv_thirdline)
    RecyclerView hrRvThirdline;
    @BindView(R.id.industry_container)
    View industryContainer;
    @BindView(R.id.iv_two_level_product_sort)
    ImageView ivTwoLevelProductSort;
    private EachProductOilAdapter oilAdapter;
    private EachProductNewPriceAdapter newPriceAdapter;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_hp)
    LinearLayoutCompat llHp;
    @BindView(R.id.ll_new_price)
    LinearLayout llNewPrice;
    @BindView(R.id.ll_priceview)
    LinearLayout llPriceview;
    @BindView(R.id.ll_secondContent)
    LinearLayout llSecondContent;
    /**
     * Channel id and variety name of the last tapped main price item; REQUEST_CHECK_CHANNEL sends
     * the id, and checkByChannelId uses both.
     */
    private String selectedChannelId;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    //顶部Banner
    @BindView(R.id.fragment_each_product_banner)
    Banner mBanner;
    @BindView(R.id.message_flow_tableLayout)
    TabLayout messageFlowTableLayout;
    @BindView(R.id.mlv)
    MapLayoutView mlv;
    private String selectedVarietiesName;
    /**
     * Index of the last tapped banner ad, set at the start of OnBannerClick.
     */
    private int bannerPos;
    @BindView(R.id.ll_oilview)
    LinearLayout oilView;
    private String channelId;
    @BindView(R.id.ryc_new_price)
    RecyclerView rcvNewPrice;
    @BindView(R.id.oil_header_rcv)
    RecyclerView rcvOil;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bannerview)
    RelativeLayout rlBannerview;
    private String channelName;
    private IndustryHotproductAdapter firstLineAdapter;
    private IndustryHotproductAdapter secondLineAdapter;
    private IndustryHotproductAdapter thirdLineAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created in initHotProductLists; while it is null, startAutoPoll and stopAutoPoll do nothing
     * and the task does not repost itself.
     */
    private AutoPollTask autoPollTask;
    // AppBar折叠到顶部时为1，否则为0
    private int tabIconState = 0;
    /**
     * Set to "visible" in onResume and "inVisible" in onPause; refreshPage reloads only while it
     * is "visible".
     */
    private String pageVisibility = "";
    /**
     * Main thread handler that runs AutoPollTask.
     */
    private Handler handler = new Handler();
    /**
     * Child channels behind the tabs; changed only in place by clear and addAll, so the pager
     * adapter and the cache entry keep working on this one instance.
     */
    private List<LevelChannelTabsModel.ChannelListBean> channelList = new ArrayList<>();
    /**
     * Tab to reselect after the tab list reloads; null means the first tab. onRefresh clears it,
     * onActivityResult sets it.
     */
    private LevelChannelTabsModel.ChannelListBean selectedChannelBean = null;

    /**
     * Stores the channel bean as a parcelable argument so the fragment can be rebuilt with it;
     * initViewsAndEvents reads it back.
     */
    public static IndustryFragment newInstance(LevelChannelTabsModel.ChannelListBean channelBean) {
        Bundle bundle = new Bundle();
        IndustryFragment fragment = new IndustryFragment();
        bundle.putParcelable(CHANNEL_BEAN_KEY, channelBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // The arguments have to be read first, because initTopSections already requests hot
        // products with the channel id.
        Bundle fragmentArguments = getArguments();
        if (fragmentArguments != null) {
            channelBean = fragmentArguments.getParcelable(CHANNEL_BEAN_KEY);
            channelId = channelBean.getChannelId();
            channelName = channelBean.getChannelName();
        }

        initTopSections();
        initRefreshLayout();
        initSecondLevelPager();
        // Rounds the map's corners with a 20 px radius; with clip to outline on, nothing is drawn
        // past the rounded edge.
        mlv.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int curveRadius = 20;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) curveRadius);
            }
        });
        mlv.setClipToOutline(true);//圆角外不显示内容
        // Tapping a breed opens the price center for it when logged in. Otherwise the login screen
        // opens with request code 1008, and onActivityResult repeats the same navigation with the
        // saved breed.
        mlv.setClickListener(new MapLayoutView.ClickListener() {
            @Override
            public void onItemClick(BreedSummarizeModel bean) {
                breedSummarizeModel = bean;
                if (checkLogin()) {
                    PriceCenterModel model = new PriceCenterModel();
                    model.varietiesId = "" + breedSummarizeModel.varietiesId;
                    model.varietiesName = breedSummarizeModel.varietiesName;
                    model.businessType = breedSummarizeModel.businessType;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ARTICLE_PRICE_MODEL", model);
                    readyGo(PriceCenterActivity.class, bundle);
                } else {
                    readyGoLoginForResult(1008);
                }
            }
        });
        // onOffsetChanged then tracks whether the app bar is fully collapsed.
        mAppbarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Runs the first load for this page. Hot products are not requested here because
     * initHotProductLists has already asked for them.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(REQUEST_OIL_PRICE);
        requestData(REQUEST_BREED_SUMMARIZE);
        requestData(REQUEST_CHANNEL_TABS);
    }

    /**
     * Turns off loading more so only pull-to-refresh is active; the pull maps to 80 percent of the
     * finger distance.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDragRate(0.8f);
    }

    /**
     * Sets up the task and the three horizontal rows before the hot product data arrives;
     * getHotProduct decides which rows to show.
     */
    private void initHotProductLists() {
        autoPollTask = new AutoPollTask();
        //请求接口
        requestData(REQUEST_HOT_PRODUCT);
        // Gap between hot product items, turned from dp into pixels for each row's decoration.
        int paddingDp = 10;
        //第一排
        firstLineAdapter = new IndustryHotproductAdapter((BaseMvpActivity) mActivity);
        hrRvFirstline.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        hrRvFirstline.setAdapter(firstLineAdapter);
        hrRvFirstline.addItemDecoration(new HotProductAutoPollItemDecoration(ScreenUtils.dpToPx(paddingDp)));
        //第二排
        secondLineAdapter = new IndustryHotproductAdapter((BaseMvpActivity) mActivity);
        hrRvSecondline.setLayoutManager(
                new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        hrRvSecondline.setAdapter(secondLineAdapter);
        hrRvSecondline.addItemDecoration(new HotProductAutoPollItemDecoration(ScreenUtils.dpToPx(paddingDp)));
        //第三排
        thirdLineAdapter = new IndustryHotproductAdapter((BaseMvpActivity) mActivity);
        hrRvThirdline.setLayoutManager(
                new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        );
        hrRvThirdline.setAdapter(thirdLineAdapter);
        hrRvThirdline.addItemDecoration(new HotProductAutoPollItemDecoration(ScreenUtils.dpToPx(paddingDp)));
    }


    /**
     * 同步RecyclerView的x轴滚动状态
     */
    private void initHotProductScrollSync() {
        // Each row's listener repeats the user's scroll on the other visible rows. A peer's own
        // listener is removed during its scrollBy so the copied scroll does not bounce back and
        // move the rows twice, then added again.
        RecyclerView.OnScrollListener[] listeners = new RecyclerView.OnScrollListener[3];
        listeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollBy does not change the scroll state, so scrolls made by other listeners or
                // by AutoPollTask arrive here as idle and are ignored; only drags and flings
                // spread to the other rows.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                if (hrRvSecondline.getVisibility() == View.VISIBLE) {
                    hrRvSecondline.removeOnScrollListener(listeners[1]);
                    hrRvSecondline.scrollBy(dx, dy);
                    hrRvSecondline.addOnScrollListener(listeners[1]);
                }
                if (hrRvThirdline.getVisibility() == View.VISIBLE) {
                    hrRvThirdline.removeOnScrollListener(listeners[2]);
                    hrRvThirdline.scrollBy(dx, dy);
                    hrRvThirdline.addOnScrollListener(listeners[2]);
                }
            }
        };
        listeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (hrRvFirstline.getVisibility() == View.VISIBLE) {
                    hrRvFirstline.removeOnScrollListener(listeners[0]);
                    hrRvFirstline.scrollBy(dx, dy);
                    hrRvFirstline.addOnScrollListener(listeners[0]);
                }
                if (hrRvThirdline.getVisibility() == View.VISIBLE) {
                    hrRvThirdline.removeOnScrollListener(listeners[2]);
                    hrRvThirdline.scrollBy(dx, dy);
                    hrRvThirdline.addOnScrollListener(listeners[2]);
                }
            }
        };
        listeners[2] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (hrRvFirstline.getVisibility() == View.VISIBLE) {
                    hrRvFirstline.removeOnScrollListener(listeners[0]);
                    hrRvFirstline.scrollBy(dx, dy);
                    hrRvFirstline.addOnScrollListener(listeners[0]);
                }
                if (hrRvSecondline.getVisibility() == View.VISIBLE) {
                    hrRvSecondline.removeOnScrollListener(listeners[1]);
                    hrRvSecondline.scrollBy(dx, dy);
                    hrRvSecondline.addOnScrollListener(listeners[1]);
                }
            }
        };
        hrRvFirstline.addOnScrollListener(listeners[0]);
        hrRvSecondline.addOnScrollListener(listeners[1]);
        hrRvThirdline.addOnScrollListener(listeners[2]);
    }

    /**
     * 热点信息流多排填充
     */
    @Override
    public void getHotProduct(IndustryHotProductModel channelsWrapper) {
        // Returns early when views are not bound, for example after the view has been destroyed.
        if (llHp == null) {
            return;
        }
        stopAutoPoll();
        // With no channels, the whole hot product block and all three rows are hidden and polling
        // stays off.
        if (channelsWrapper == null || channelsWrapper.getChannels() == null || channelsWrapper.getChannels().size() == 0) {
            llHp.setVisibility(View.GONE);
            hrRvFirstline.setVisibility(View.GONE);
            hrRvSecondline.setVisibility(View.GONE);
            hrRvThirdline.setVisibility(View.GONE);
            return;
        }

        llHp.setVisibility(View.VISIBLE);
        // With five or fewer items, one row is shown with infinite scroll turned off. It returns
        // before startAutoPoll, so this row does not auto-scroll.
        if (channelsWrapper.getChannels().size() <= 5) {
            hrRvFirstline.setVisibility(View.VISIBLE);
            hrRvSecondline.setVisibility(View.GONE);
            hrRvThirdline.setVisibility(View.GONE);
            if (firstLineAdapter != null) {
                firstLineAdapter.setInfiniteScroll(false);
                firstLineAdapter.setNewData(channelsWrapper.getChannels());
            }
            return;
        } else if (5 < channelsWrapper.getChannels().size() && channelsWrapper.getChannels().size() < 10) {
            // Six to nine items go into two rows, the first getting the smaller half. With 7
            // items, size1 is 3, so row one holds items 0 to 2 and row two holds items 3 to 6.
            int size1 = channelsWrapper.getChannels().size() / 2;
            hrRvFirstline.setVisibility(View.VISIBLE);
            hrRvSecondline.setVisibility(View.VISIBLE);
            hrRvThirdline.setVisibility(View.GONE);
            if (firstLineAdapter != null) {
                firstLineAdapter.setNewData(channelsWrapper.getChannels().subList(0, size1));
            }
            if (secondLineAdapter != null) {
                secondLineAdapter.setNewData(channelsWrapper.getChannels().subList(size1, channelsWrapper.getChannels().size()));
            }
        } else {
            // Ten or more items go into three rows, with any remainder going to the later rows.
            // With 10 items, size1 is 3 and size2 is (10 - 3) / 2 = 3, giving rows of 3, 3 and 4.
            int size1 = channelsWrapper.getChannels().size() / 3;
            int size2 = (channelsWrapper.getChannels().size() - size1) / 2;
            hrRvFirstline.setVisibility(View.VISIBLE);
            hrRvSecondline.setVisibility(View.VISIBLE);
            hrRvThirdline.setVisibility(View.VISIBLE);
            if (firstLineAdapter != null) {
                firstLineAdapter.setNewData(channelsWrapper.getChannels().subList(0, size1));
            }
            if (secondLineAdapter != null) {
                secondLineAdapter.setNewData(channelsWrapper.getChannels().subList(size1, size1 + size2));
            }
            if (thirdLineAdapter != null) {
                thirdLineAdapter.setNewData(channelsWrapper.getChannels().subList(size1 + size2, channelsWrapper.getChannels().size()));
            }
        }
        startAutoPoll();
    }

    /**
     * Moves every visible row one pixel and reposts itself every POLL_DELAY_MS. The vertical part
     * of scrollBy has no effect on these horizontal lists.
     */
    private class AutoPollTask implements Runnable {
        @Override
        public void run() {
            if (hrRvFirstline != null && hrRvFirstline.getVisibility() == View.VISIBLE) {
                hrRvFirstline.scrollBy(1, 1);
            }
            if (hrRvSecondline != null && hrRvSecondline.getVisibility() == View.VISIBLE) {
                hrRvSecondline.scrollBy(1, 1);
            }
            if (hrRvThirdline != null && hrRvThirdline.getVisibility() == View.VISIBLE) {
                hrRvThirdline.scrollBy(1, 1);
            }
            // Reposting depends only on the task field, so the loop ends only through stopAutoPoll
            // removing the pending callback.
            if (autoPollTask != null) {
                handler.postDelayed(autoPollTask, POLL_DELAY_MS);
            }
        }
    }

    /**
     * Starts polling only when the second row is showing, so the one-row case never auto-scrolls.
     * It stops first so only one pending post of the task exists.
     */
    private void startAutoPoll() {
        if (autoPollTask == null || handler == null) {
            return;
        }
        if (hrRvSecondline == null || hrRvSecondline.getVisibility() == View.GONE) {
            return;
        }
        stopAutoPoll();
        handler.postDelayed(autoPollTask, POLL_DELAY_MS);
    }

    private void stopAutoPoll() {
        if (autoPollTask != null && handler != null) {
            handler.removeCallbacks(autoPollTask);
        }
    }

    /**
     * Opens the product tree for this parent channel after logging the click; it does nothing if
     * no channel bean was given.
     */
    @OnClick(R.id.ll_more_hp)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_more_hp) {
            if (channelBean == null) {
                return;
            }
            AnsAgent.trackSimpleButtonClick(this, "2061", "更多产品");
            Bundle mBundle = new Bundle();
            mBundle.putString("left_channel_id", channelBean.getChannelId());
            readyGo(ProductTreeActivity.class, mBundle);
        }
    }


    //初始化二级页面
    private void initSecondLevelPager() {
        // The adapter gets channelList and the parent bean. getChannelTabs and onActivityResult
        // fill the list later and refresh the pager through refreshChannelTabs.
        secondLevelAdapter = new SecondLevelWrapFragmentAdapter(getChildFragmentManager(), mContext, channelList, channelBean);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(secondLevelAdapter);
        messageFlowTableLayout.setupWithViewPager(viewPager);
        // The sort button passes the full tab list, the parent id and the selected tab's channel
        // to the sort screen with request code 1001; onActivityResult handles the reply. It does
        // nothing when there are no tabs.
        ivTwoLevelProductSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Tools.isValidIndex(channelList, 0)) {
                    return;
                }
                // Copies the tabs into a new ArrayList, which putParcelableArrayList below
                // requires.
                List<LevelChannelTabsModel.ChannelListBean> channelBeans = new ArrayList<>();
                for (LevelChannelTabsModel.ChannelListBean channelListBean1 : channelList) {
                    channelBeans.add(channelListBean1);
                }
                if (checkAndLogin()) {
                    Bundle bundle = new Bundle();
                    //发往二级页产品分类排序页 产品分类列表
                    bundle.putParcelableArrayList("ONE_LEVEL_SORT_LIST", (ArrayList<? extends Parcelable>) channelBeans);
                    //发往二级页产品分类排序页 父类ID
                    bundle.putString("PARENT_ID", channelBean.getChannelId());
                    //发往二级页产品分类排序页 当前二级页
                    bundle.putParcelable("CHANNEL_LIST_BEAN", channelList.get(messageFlowTableLayout.getSelectedTabPosition()));
                    readyGoForResult(TwoLevelProductSortNewActivity.class, 1001, bundle);
                }
            }
        });
    }

    /**
     * Sets up the sections in layout order. The hot product rows must exist before the scroll sync
     * attaches listeners to them.
     */
    private void initTopSections() {
        initOilSection();
        initNewPriceSection();
        initHotProductLists();
        initHotProductScrollSync();
    }

    private void initOilSection() {
        CustomLinerLayoutManager mLayoutManager = new CustomLinerLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcvOil.setLayoutManager(mLayoutManager);
        oilAdapter = new EachProductOilAdapter();
        rcvOil.setAdapter(oilAdapter);
        // Returning true takes every touch, so the oil strip cannot be dragged by hand. A finger
        // lift opens the oil dynamics page, debounced by isNotFastClick.
        rcvOil.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (Tools.isNotFastClick()) {
                            readyGo(OilDynamicActivity.class);
                        }
                        break;
                }
                return true;
            }
        });
        // Any scroll of the oil strip asks again for a smooth scroll to the end, so the strip
        // keeps moving toward its last item.
        rcvOil.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOilToEnd(recyclerView);
            }
        });
    }

    //油价scroll
    public void scrollOilToEnd(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int childCount = layoutManager.getItemCount();
        int end = childCount + 1;
        recyclerView.smoothScrollToPosition(end);
    }

    private void initNewPriceSection() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvNewPrice.setLayoutManager(linearLayoutManager);
        newPriceAdapter = new EachProductNewPriceAdapter();
        rcvNewPrice.setAdapter(newPriceAdapter);
        // Tapping a main price item saves its channel id and variety name and asks the server how
        // to handle that channel; checkByChannelId picks the screen from the answer.
        newPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (checkAndLogin()) {
                    selectedChannelId = newPriceAdapter.getData().get(position).getChannelId();
                    selectedVarietiesName = newPriceAdapter.getData().get(position).getVarietiesName();
                    requestData(REQUEST_CHECK_CHANNEL);
                }
            }
        });
        // Tapping the section header opens MainActivity with show_pos 2.
        llNewPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("show_pos", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the page visible for refreshPage, restarts the oil strip scroll, and posts the
        // current app bar state so the host tab icon matches this page.
        pageVisibility = "visible";
        scrollOilToEnd(rcvOil);
        EventBus.getDefault().post(new EBUpdateTabIcon(tabIconState));
    }

    /**
     * Sends the request for one action code. Breed summary and hot products check for a missing
     * bean or an empty id first; the breed summary request also parses the id as a long, so it
     * must be numeric text.
     */
    @Override
    public void requestData(int action) {
        switch (action) {
            case REQUEST_OIL_PRICE:
                presenter.getOilPrice(channelBean.getChannelId());
                break;
            case REQUEST_CHANNEL_TABS:
                presenter.getChannelTabs(channelBean.getChannelId());
                break;
            case REQUEST_CHECK_CHANNEL:
                presenter.checkByChannelId(selectedChannelId);
                break;
            case REQUEST_BREED_SUMMARIZE:
                if (channelBean != null && !TextUtils.isEmpty(channelBean.getChannelId())) {
                    presenter.getBreedSummarize(Long.parseLong(channelBean.getChannelId()));
                }
                break;
            case REQUEST_HOT_PRODUCT:
                if (channelBean != null && !TextUtils.isEmpty(channelBean.getChannelId())) {
                    presenter.getHotProduct(channelBean.getChannelId());
                }
                break;
        }
    }

    //下拉刷新时body里全刷
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh resets the icon state to expanded and clears the saved tab so the
        // reloaded tabs start at the first one. It reloads the same three sections as
        // lazyLoadData; hot products are not requested again here.
        tabIconState = 0;
        EventBus.getDefault().post(new EBUpdateTabIcon(0));
        if (secondLevelAdapter != null) {
            selectedChannelBean = null;
            requestData(REQUEST_OIL_PRICE);
            requestData(REQUEST_BREED_SUMMARIZE);
            requestData(REQUEST_CHANNEL_TABS);
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The refresh layout is checked for null because this can run after the views have been
        // unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Fills the banner, oil and main price sections from one response. removeView takes an empty
     * section out of llHome, and nothing here adds it back while this view exists.
     */
    @Override
    public void getOilPrice(OilPriceModel oilPriceModel) {
        // A null ad list leaves the banner alone; only an empty, non-null list removes it.
        if (oilPriceModel.getAdvs() != null){
            if (!Tools.isEmpty(oilPriceModel.getAdvs())) {
                this.oilPriceModel = oilPriceModel;
                initBanner(oilPriceModel.getAdvs());
            } else {
                llHome.removeView(rlBannerview);
            }
        }
        if (oilPriceModel.getOil() == null) {
            llHome.removeView(oilView);
        } else {
            // Copies the current oil prices into a new list before giving it to the adapter.
            List<OilPriceModel.OilBean.CurrentBean> list = new ArrayList<>();
            list.addAll(oilPriceModel.getOil().getCurrent());
            oilAdapter.setNewData(list);
            oilAdapter.notifyDataSetChanged();
        }
        if (Tools.isEmpty(oilPriceModel.getMainPrice())) {
            llHome.removeView(llPriceview);
        } else {
            newPriceAdapter.setNewData(oilPriceModel.getMainPrice());
            newPriceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 0 or 2 opens the subscribe product page for the saved channel. Type 1 posts the variety
     * name over EventBus, then brings MainActivity to the front on show_pos 2 with clear top.
     * Other types do nothing.
     */
    @Override
    public void checkByChannelId(CheckChannelModel model) {
        if (model.getType() == 0 || 2 == model.getType()) {//要选品时
            ProductCategoryModel.ProductBean productBean = new ProductCategoryModel.ProductBean(selectedChannelId,
                    selectedVarietiesName, model.getType());
            ProductCategoryModel.SectionProduct sectionProduct = new ProductCategoryModel.SectionProduct(productBean);
            Bundle bundle = new Bundle();
            bundle.putParcelable("product_model", sectionProduct.t);
            readyGo(SubscribeProductActivity.class, bundle);
        } else if (1 == model.getType()) {//价格中心
            EventBus.getDefault().post(new EBChannle(selectedVarietiesName));
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("show_pos", 2);
            startActivity(intent);
        }
    }

    /**
     * Replaces the tab list in place: it is cleared even when the response is null or empty, so
     * the pager then shows no tabs.
     */
    @Override
    public void getChannelTabs(LevelChannelTabsModel levelChannelTabsModel) {
        channelList.clear();
        if (levelChannelTabsModel != null) {
            List<LevelChannelTabsModel.ChannelListBean> channelBeans = levelChannelTabsModel.getChannelList();
            if (!Tools.isEmpty(channelBeans)) {
                channelList.addAll(channelBeans);
            }
        }
        refreshChannelTabs();
    }

    @Override
    public void getBreedSummarize(BreedSummarize breedSummarize) {
        if (breedSummarize != null) {
            breedDate.setText(DateUtils.formatDate(Long.valueOf(breedSummarize.datetime)));
            if (!Tools.isEmpty(breedSummarize.breedList)) {
                mlv.setBreedSummarizeModelList(breedSummarize.breedList);
                industryContainer.setVisibility(View.VISIBLE);
            } else {
                industryContainer.setVisibility(View.GONE);
            }
        } else {
            industryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the tabs under the parent bean, refreshes the pager, keeps all pages in memory, and
     * selects the saved tab by channel id, falling back to index 0. The selected tab's label then
     * gets typeface 2.
     */
    private void refreshChannelTabs() {
        if (messageFlowTableLayout == null) {
            return;
        }
        UserDataCache.channelChildMap.put(channelBean, channelList);
        secondLevelAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(channelList.size());// 缓存的pageview数量
        int selectedTabPosition = 0;
        if (selectedChannelBean == null) {
            selectedTabPosition = 0;
        } else {
            String selectChannelBeanId = selectedChannelBean.getChannelId();
            selectedTabPosition = indexOfChannel(selectChannelBeanId);
        }
        // With more than 12 tabs the selection goes through a posted runnable on the tab layout
        // rather than the pager directly. Any NullPointerException from the tab lookup is caught
        // and printed.
        if (channelList.size() > 12) {
            final int tabIndex = selectedTabPosition;
            messageFlowTableLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (messageFlowTableLayout.getTabAt(tabIndex) != null) {
                            messageFlowTableLayout.getTabAt(tabIndex).select();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }, 0L);
        } else {
            viewPager.setCurrentItem(selectedTabPosition);
        }
        FontManager.getInstance().applyMediumTabFont(messageFlowTableLayout);
        if (Tools.isValidIndex(channelList, selectedTabPosition)) {
            // Reads the second child of the selected tab's view as its text view, the same lookup
            // the tab listeners use.
            AppCompatTextView tv1 = (AppCompatTextView) ((ViewGroup) ((ViewGroup) messageFlowTableLayout.getChildAt(0)).getChildAt(selectedTabPosition)).getChildAt(1);
            tv1.setTypeface(FontManager.getInstance().getTypeface(2));
            tv1.setIncludeFontPadding(false);
        }
        // Adds this fragment as a tab listener on every tab reload so selection changes restyle
        // the labels.
        messageFlowTableLayout.addOnTabSelectedListener(this);
    }

    /**
     * Turns dp into pixels by rounding to the nearest whole pixel: with density 1.5, 10 dp gives
     * 15 + 0.5 = 15.5, which truncates to 15.
     */
    public static int dpToPx(float dpValue) {
        final float scale = CommonUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Binds each ad image through Glide with 30 px rounded corners, routes clicks to
     * OnBannerClick, and starts the loop at 4000 ms per page.
     */
    private void initBanner(final List<OilPriceModel.AdvsBean> advsModels) {
        mBanner.setAdapter(new BannerImageAdapter(advsModels) {
            @Override
            public void onBindView(Object holder, Object data, int position, int size) {
                bindImage((BannerImageHolder) holder, (OilPriceModel.AdvsBean) data, position, size);
            }

            public void bindImage(BannerImageHolder holder, OilPriceModel.AdvsBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.getPicUrl())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        });
        mBanner.setOnBannerListener(this);
        mBanner.setIndicator(new CircleIndicator(mContext));
        mBanner.setIndicatorSelectedColor(ContextCompat.getColor(mContext, R.color.brand_color));
        mBanner.setIndicatorNormalColor(ContextCompat.getColor(mContext, R.color.bg_color_container));
        mBanner.setLoopTime(4000L);
        mBanner.start();
    }

    /**
     * Returns the list index of the first tab whose id equals the given one, or 0 when none
     * matches. The given id must not be null.
     */
    private int indexOfChannel(String channelId) {
        for (LevelChannelTabsModel.ChannelListBean bean : channelList) {
            if (channelId.equals(bean.getChannelId())) {
                return channelList.indexOf(bean);
            }
        }
        return 0;
    }

    /**
     * Request 1001 is the sort screen. Result 1 replaces the tab list with the returned order and
     * selects the returned tab, while result 2 only selects the returned tab. Request 1008 is the
     * login started from the map; once logged in, it opens the price center for the saved breed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 1) {
                channelList.clear();
                // The tab list is already cleared at this point; if no extras or bundle come back,
                // it stays empty and the pager is not refreshed.
                Bundle result = new Bundle();
                if (data != null && data.getExtras() != null) {
                    result = data.getExtras().getBundle("INTENT");
                    if (result != null) {
                        selectedChannelBean = result.getParcelable("CHANNEL_LIST_BEAN");
                        ArrayList<LevelChannelTabsModel.ChannelListBean> back_channelList = result.getParcelableArrayList("BACK_CHANNEL_LIST_BEAN_LIST");
                        if (!Tools.isEmpty(back_channelList)) {
                            channelList.addAll(back_channelList);
                        }
                        refreshChannelTabs();
                        if (selectedChannelBean != null) {
                            int index = indexOfChannel(selectedChannelBean.getChannelId());
                            viewPager.setCurrentItem(index);
                        }
                    }
                }
            }
            if (resultCode == 2 && data != null && data.getExtras() != null) {
                Bundle result = new Bundle();
                result = data.getExtras().getBundle("INTENT");
                LevelChannelTabsModel.ChannelListBean backChannelBean = result.getParcelable("CHANNEL_LIST_BEAN");
                selectedChannelBean = backChannelBean;
                if (backChannelBean != null) {
                    int index = indexOfChannel(backChannelBean.getChannelId());
                    viewPager.setCurrentItem(index);
                }
            }
        } else if (requestCode == 1008 && checkLogin() && breedSummarizeModel != null) {
            PriceCenterModel model = new PriceCenterModel();
            model.varietiesId = "" + breedSummarizeModel.varietiesId;
            model.varietiesName = breedSummarizeModel.varietiesName;
            model.businessType = breedSummarizeModel.businessType;
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARTICLE_PRICE_MODEL", model);
            readyGo(PriceCenterActivity.class, bundle);
        }
    }

    /**
     * Logs the channel switch with the tab's channel id and name, and sets the label to typeface
     * 2. Tabs with no text are skipped.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null && tab.getText() != null) {
            AnsAgent.trackButtonClick(this, channelList.get(tab.getPosition()).getChannelId(), channelList.get(tab.getPosition()).getChannelName(), "30", "频道切换", "1");
            AppCompatTextView tv = (AppCompatTextView) ((ViewGroup) ((ViewGroup) messageFlowTableLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tv.setTypeface(FontManager.getInstance().getTypeface(2));
            tv.setIncludeFontPadding(false);
        }
    }

    /**
     * Sets the label of the tab being left back to typeface 1.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getText() != null) {
            AppCompatTextView tv = (AppCompatTextView) ((ViewGroup) ((ViewGroup) messageFlowTableLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tv.setTypeface(FontManager.getInstance().getTypeface(1));
            tv.setIncludeFontPadding(false);
        }
    }

    /**
     * Logs the ad click with a one-based position and reports the hit to the server. It then opens
     * the ad link in a web view when the link is not empty, adding the shareimgurl query value
     * when that value is not empty.
     */
    @Override
    public void OnBannerClick(Object banner, int position) {
        bannerPos = position;
        long advId = oilPriceModel.getAdvs().get(position).getId();
        AnsAgent.trackAdvClick(this, "2", String.valueOf(advId), String.valueOf(position + 1));
        presenter.advHit(advId);
        if (oilPriceModel != null && !Tools.isEmpty(oilPriceModel.getAdvs()) && !StringUtils.isEmpty(oilPriceModel.getAdvs().get(bannerPos).getLink())) {
            String link = oilPriceModel.getAdvs().get(bannerPos).getLink();
            String shareImgUrl = ShareUtils.getUrlParam(link, "shareimgurl");
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL", link);
            if (!("".equals(shareImgUrl))) {
                bundle.putString("KEY_SHARE", shareImgUrl);
            }
            readyGo(WebViewActivity.class, bundle);
        }
    }

    /**
     * Fully collapsed means the offset reaches the total scroll range and is not zero, so an app
     * bar with no scroll range counts as expanded. An event is posted only when the state flips,
     * not on every offset change.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() && verticalOffset != 0) {
            if (tabIconState != 1) {
                tabIconState = 1;
                EventBus.getDefault().post(new EBUpdateTabIcon(1));
            }
        } else if (tabIconState != 0) {
            tabIconState = 0;
            EventBus.getDefault().post(new EBUpdateTabIcon(0));
        }
    }

    /**
     * Reloads on a page refresh event only while this page is resumed, so hidden instances ignore
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(EBRefreshPage ebRefreshPage) {
        if (pageVisibility.equals("visible")) {
            resetAndRefresh();
        }
    }

    /**
     * Does something only when the app bar uses AppBarLayoutBehavior: it stops any fling, expands
     * the bar, and starts the refresh animation, which in turn calls onRefresh.
     */
    public void resetAndRefresh() {
        CoordinatorLayout.Behavior behavior1 = ((CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams()).getBehavior();
        if (behavior1 instanceof AppBarLayoutBehavior) {
            AppBarLayoutBehavior appBarLayoutBehavior = (AppBarLayoutBehavior) behavior1;
            EventBus.getDefault().post(new EBStopFling());
            appBarLayoutBehavior.stopFling(mAppbarLayout);
            mAppbarLayout.setExpanded(true);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Registers for EventBus before the base start so events can reach the page from the start on;
     * the isRegistered check avoids registering twice.
     */
    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void statisticsSuccess() {

    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisibility = "inVisible";
    }

    /**
     * Stops the auto-scroll posts and unregisters from EventBus before the views go away, so
     * neither touches unbound views.
     */
    @Override
    public void onDestroyView() {
        stopAutoPoll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_industry;
    }

    /**
     * Returns no view for the base class's loading display.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
