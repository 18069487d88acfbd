/*
 * Builds and drives a home screen made of stacked sections: a banner carousel, a live oil-price
 * strip, a rise/flat/fall bar, hot-news items, top navigation cards, a channel pager with a
 * data-calendar list, an auto-scrolling price-change list and a five-page ranking pager.
 * initViewsAndEvents sets up the views and adapters, then lazyLoadData and pull-to-refresh call
 * requestData, which asks HomeFragmentPresenter for each section. The presenter answers through
 * the IHomeFragmentView callbacks, which fill the adapters and close the refresh header. Collapse
 * state of the app bar is published on the EventBus as EBUpdateTabIcon, and incoming bus events
 * trigger partial reloads or a scroll-to-top-and-refresh. channelList and selectedChannel are
 * shared by the channel tab code, the sort button and onActivityResult.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.SpHelpUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.entity.AppBarLayoutBehavior;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.CurrentBean;
import com.taldelia.shihuatong.model.DataCalendarListModel;
import com.taldelia.shihuatong.model.DataCalendarModel;
import com.taldelia.shihuatong.model.EBHomeTwoLevel;
import com.taldelia.shihuatong.model.EBHomeWatchingData;
import com.taldelia.shihuatong.model.EBRefreshLive;
import com.taldelia.shihuatong.model.EBRefreshPage;
import com.taldelia.shihuatong.model.EBRefreshTiaoJia;
import com.taldelia.shihuatong.model.EBStopFling;
import com.taldelia.shihuatong.model.EBUpdateBDTime;
import com.taldelia.shihuatong.model.EBUpdateTabIcon;
import com.taldelia.shihuatong.model.HomeBannerModel;
import com.taldelia.shihuatong.model.HomeHotMsgModel;
import com.taldelia.shihuatong.model.HomeThreeModel;
import com.taldelia.shihuatong.model.HomeTopCardBean;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.MarketSumModel;
import com.taldelia.shihuatong.model.OilCurrentModel;
import com.taldelia.shihuatong.presenter.HomeFragmentPresenter;
import com.taldelia.shihuatong.presenter.IHomeFragmentView;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.CommonWebActivity;
import com.taldelia.shihuatong.ui.activity.DataCalendarActivity;
import com.taldelia.shihuatong.ui.activity.DataCalendarDetailActivity;
import com.taldelia.shihuatong.ui.activity.DataCenterActivity;
import com.taldelia.shihuatong.ui.activity.HomePriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.HomeVideoActivity;
import com.taldelia.shihuatong.ui.activity.HotInfoActivity;
import com.taldelia.shihuatong.ui.activity.IndustryPriceDailyActivity;
import com.taldelia.shihuatong.ui.activity.LeaderboardActivity;
import com.taldelia.shihuatong.ui.activity.MeetActivity;
import com.taldelia.shihuatong.ui.activity.MultitudeTravelsActivity;
import com.taldelia.shihuatong.ui.activity.NewPriceAdjustAllActivity;
import com.taldelia.shihuatong.ui.activity.OilDynamicActivity;
import com.taldelia.shihuatong.ui.activity.PriceFluctuationsActivity;
import com.taldelia.shihuatong.ui.activity.ProductActivity;
import com.taldelia.shihuatong.ui.activity.SpecialReportActivity;
import com.taldelia.shihuatong.ui.activity.TwoLevelProductSortNewActivity;
import com.taldelia.shihuatong.ui.adapter.AutoPollAdapter;
import com.taldelia.shihuatong.ui.adapter.BangdanPagerAdapter;
import com.taldelia.shihuatong.ui.adapter.DataCalendarAdapter;
import com.taldelia.shihuatong.ui.adapter.HomeHotMsgAdapter;
import com.taldelia.shihuatong.ui.adapter.HomeProductOilAdapter;
import com.taldelia.shihuatong.ui.adapter.HomeTopCardAdapter;
import com.taldelia.shihuatong.ui.adapter.ImageNetAdapter;
import com.taldelia.shihuatong.ui.adapter.SecondLevelWrapFragmentAdapter;
import com.taldelia.shihuatong.ui.view.AutoPollRecyclerView;
import com.taldelia.shihuatong.ui.view.CustomLinerLayoutManager;
import com.taldelia.shihuatong.ui.view.HomeRefreshHeader;
import com.taldelia.shihuatong.ui.view.ProgressRectangleIndicator;
import com.taldelia.shihuatong.ui.view.ScrollSpeedLinearLayoutManger;
import com.taldelia.shihuatong.ui.view.WrapContentHeightViewPagerNotAgent;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*******************************************
 * 类名：HomeFragment
 * 功能：  首页
 ******************************************/

@CreatePresenter(presenter = {HomeFragmentPresenter.class})
public class HomeFragment extends BaseLazyMvpFragment
        implements BaseQuickAdapter.OnItemClickListener, AppBarLayout.OnOffsetChangedListener, TabLayout.OnTabSelectedListener,
        IHomeFragmentView, OnRefreshListener {


    // Section keys accepted by requestData; each value picks one presenter call, and a value with
    // no matching case starts no request.
    private static final int TYPE_BANNER = 0;  //Banner
    private static final int TYPE_OIL_CURRENT = 1;  //实时油价
    private static final int TYPE_MARKET_SUMMARY = 2;  //涨跌幅统计
    private static final int TYPE_HOT_ARTICLE = 3;  //热点资讯
    private static final int TYPE_CHANNEL_TABS = 5; //二级频道
    private static final int TYPE_TIAOJIA = 6; //最新调价
    private static final int TYPE_DATA_CALENDAR = 9;  //数据日历

    // App bar states kept in appBarState and sent in EBUpdateTabIcon; onOffsetChanged switches
    // between them.
    private static final int STATE_EXPANDED = 0;
    private static final int STATE_COLLAPSED = 1;

    private static final String ADVERT_URL = "https://app.example/advert/terminal.html";

    // Argument keys used by newInstance to pack its parameters into the fragment's Bundle.
    private static String PARENT_CHANNEL_BEAN_KEY = "GET_PARTENT_CHANNEL_LIST_BEAN";
    private static String HIDDEN_LIVE_KEY = "HIDDEN_LIVE";

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @BindView(R.id.ll_home)
    LinearLayout llHome;

    //轮播图
    @BindView(R.id.fragment_home_banner)
    Banner fragmentHomeBanner;
    @BindView(R.id.ll_bannerview)
    LinearLayout llBannerview;

    //实时油价
    @BindView(R.id.ll_oilview)
    LinearLayout llOilview;

    //实时油价列表
    @BindView(R.id.oil_header_rcv)
    RecyclerView oilHeaderRcv;

    //涨跌统计
    @BindView(R.id.ll_horizontal_chart)
    LinearLayout llHorizontalChart;
    @BindView(R.id.fl_radio_single)
    FrameLayout flRadioSingle;
    @BindView(R.id.ll_radio)
    LinearLayout llRadio;
    @BindView(R.id.radio_1)
    FrameLayout radio1;
    @BindView(R.id.radio_2)
    FrameLayout radio2;
    @BindView(R.id.radio_3)
    FrameLayout radio3;
    @BindView(R.id.tv_up_count)
    FontTextView tvUpCount;
    @BindView(R.id.tv_down_count)
    FontTextView tvDownCount;

    //热点资讯
    @BindView(R.id.ll_hotMsgview)
    LinearLayout llHotMsgview;
    @BindView(R.id.ryc_hot_msg)
    RecyclerView rycHotMsg;
    @BindView(R.id.ll_more_hot_articles)
    LinearLayout llMoreHotArticles;

    // 顶部卡片
    @BindView(R.id.rv_top_card)
    RecyclerView rvTopCard;

    // 中间找数据、看文章频道
    @BindView(R.id.fl_tablayout)
    FrameLayout flTablayout;
    @BindView(R.id.iv_two_level_product_sort)
    ImageView ivTwoLevelProductSort;
    @BindView(R.id.message_flow_tableLayout)
    TabLayout messageFlowTableLayout;
    @BindView(R.id.vp_watching_article)
    ViewPager vpWatchingArticle;
    @BindView(R.id.ll_secondContent)
    LinearLayout llSecondContent;
    @BindView(R.id.ll_watching_tab)
    LinearLayout llWatchingTab;
    @BindView(R.id.tv_watching_data)
    FontTextView tvWatchingData;
    @BindView(R.id.tv_watching_article)
    FontTextView tvWatchingArticle;
    @BindView(R.id.rv_watching_data)
    RecyclerView rvWatchingData;
    @BindView(R.id.ll_watching_data_more)
    LinearLayout llWatchingDataMore;

    //最新调价
    @BindView(R.id.csl_new_price)
    ConstraintLayout cslNewPrice;
    @BindView(R.id.iv_new_price)
    ImageView ivNewPrice;
    @BindView(R.id.aprv_home_new_price)
    AutoPollRecyclerView aprvHomeNewPrice;

    //行情榜单
    @BindView(R.id.ll_bangdan_head)
    LinearLayout llBangdanHead;
    @BindView(R.id.fvp_bangdan)
    WrapContentHeightViewPagerNotAgent fvpBangdan;
    @BindView(R.id.tl_bangdan)
    TabLayout tlBangdan;
    @BindView(R.id.tv_bangdan_date)
    FontTextView tvBangdanDate;

    @BindView(R.id.iv)
    ImageView iv;

    //下拉刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_home)
    HomeRefreshHeader headerHome;
    //行情榜单五个标签
    private String[] tabTitles = new String[]{"涨幅榜", "跌幅榜", "利润榜", "价格振幅", "价格分位"};

    // Adapters and layout managers below are created in the init methods and must exist before the
    // matching presenter callback fills them.
    private HomeTopCardAdapter topCardAdapter;

    private HomeProductOilAdapter oilAdapter;
    private HomeHotMsgAdapter hotMsgAdapter;

    // Replaced with a new instance on every price-change response, because initNewPriceList runs
    // inside getArticleAdjust.
    private AutoPollAdapter autoPollAdapter;

    private SecondLevelWrapFragmentAdapter secondLevelAdapter;
    private DataCalendarAdapter calendarAdapter; // 数据日历 Adapter
    // Kept so resetToTop can scroll the data-calendar list back to its first row.
    private LinearLayoutManager watchingLayoutManager;

    //二级频道 Adapter 使用
    private List<LevelChannelTabsModel.ChannelListBean> channelList = new ArrayList<>();
    // Channel the user picked on the sort screen; setupChannelTabs opens on its position in
    // channelList, and null means position 0.
    private LevelChannelTabsModel.ChannelListBean selectedChannel = null; //当前选中的频道

    // Stays null unless the app bar's layout params carry an AppBarLayoutBehavior; resetToTop
    // calls stopFling on it.
    private AppBarLayoutBehavior appBarBehavior;
    // Read from the arguments in initViewsAndEvents; its channel id goes to the sort screen as
    // PARENT_ID and the object goes to the channel pager adapter.
    private LevelChannelTabsModel.ChannelListBean parentChannel;

    // Set once in initViewsAndEvents and passed to every data-calendar request, including those
    // started by refresh.
    private String currentDate;
    // Layout width in design units; top-card sizes are scaled by screen width divided by this
    // value.
    private int designWidth = 414;
    private int designHeight = 182;

    @BindView(R.id.divider_watching)
    View dividerWatching;
    @BindView(R.id.iv_price_fluctuations)
    ImageView ivPriceFluctuations;
    @BindView(R.id.iv_industry_price_daily)
    ImageView ivIndustryPriceDaily;

    // Threshold for onOffsetChanged: an absolute vertical offset at or beyond this counts as
    // collapsed.
    private int screenWidth;
    // Last state sent on the bus; compared in onOffsetChanged so an event is posted only when the
    // state changes.
    private int appBarState = STATE_EXPANDED;

    @PresenterVariable
    private HomeFragmentPresenter presenter;
    // Set to "visible" in onResume and "inVisible" in onPause; refreshPage acts only while it is
    // "visible".
    private String pageVisibility = "";

    @Override
    public void getEarlyReadHotImgProduct(HomeThreeModel threeModel) {

    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    // Packs the parent channel and the live flag into the fragment arguments; these are restored
    // by the framework when the fragment is re-created, unlike constructor fields.
    public static HomeFragment newInstance(LevelChannelTabsModel.ChannelListBean parentChannel, boolean isHiddenLive) {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        args.putParcelable(PARENT_CHANNEL_BEAN_KEY, parentChannel);
        args.putBoolean(HIDDEN_LIVE_KEY, isHiddenLive);
        fragment.setArguments(args);
        return fragment;
    }

    // Runs once per view: reads the parent channel, records the date for calendar requests, then
    // builds each section so that adapters exist before lazyLoadData starts requests whose
    // responses need them.
    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            parentChannel = bundle.getParcelable(PARENT_CHANNEL_BEAN_KEY);
        }
        screenWidth = ScreenUtils.getScreenHeight();

        // Fixed at view creation, so a page left open across midnight keeps asking for the earlier
        // date.
        currentDate = DateUtils.getCurrentDate();

        // Refresh setup goes first because the header and listener must be in place before any
        // request can finish a refresh.
        initRefreshLayout();
        //appbar
        initAppBarBehavior();
        //顶部卡片
        initTopCards();
        initOilHeader();
        //热点速读
        initHotMsgList();
        //找数据、看文章
        initWatchingSection();
    }

    // Reaches the CoordinatorLayout behavior of the app bar and installs a drag callback whose
    // canDrag always returns true, so the app bar can be dragged by touches on the bar itself.
    private void initAppBarBehavior() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayoutBehavior) {
            appBarBehavior = (AppBarLayoutBehavior) behavior;
            appBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    // Starts every section request when the page is first shown; the ranking pager is built
    // locally rather than requested, and the tab icon is first reset to expanded.
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();

        // Tells listeners the bar starts expanded, matching the initial appBarState value.
        EventBus.getDefault().post(new EBUpdateTabIcon(STATE_EXPANDED));
        //banner
        requestData(TYPE_BANNER);
        //实时油价
        requestData(TYPE_OIL_CURRENT);
        //二级频道
        requestData(TYPE_CHANNEL_TABS);
        //调价
        requestData(TYPE_TIAOJIA);
        //涨跌幅统计
        requestData(TYPE_MARKET_SUMMARY);
        //热点资讯
        requestData(TYPE_HOT_ARTICLE);
        //行情榜单
        setupBangdanTabs();
        //数据日历
        requestData(TYPE_DATA_CALENDAR);
    }

    // Configures pull-down refresh only; onRefresh on this fragment then runs reloadAll.
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader((RefreshHeader) new HomeRefreshHeader(mContext));
        // Load-more is disabled in both forms, so the layout only ever reports refresh.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        // A rate below 1 makes the header move less than the finger, 0.8 pixels per pixel dragged.
        refreshLayout.setDragRate(0.8f);
        refreshLayout.setPrimaryColors(new int[]{Color.parseColor("#ffffff")});
    }

    // Builds the top navigation: a header with three fixed cards, followed by four named cards in
    // a two-row horizontal grid. Card sizes are derived from the screen width so the layout keeps
    // its design proportions on any width.
    private void initTopCards() {
        topCardAdapter = new HomeTopCardAdapter();
        // Two spans in horizontal orientation lay the four named cards out as two rows that scroll
        // sideways.
        rvTopCard.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
        rvTopCard.setAdapter(topCardAdapter);
        topCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTopCardBean item = (HomeTopCardBean) adapter.getItem(position);
                if (item != null) {
                    // Routing is by the card's display name, so a name must match one of these
                    // labels exactly; any other name does nothing.
                    switch (item.getName()) {
                        case "会议":
                            AnsAgent.trackSimpleButtonClick(HomeFragment.this, "2014", "示例会议");
                            readyGo(MeetActivity.class);
                            break;
                        case "视频":
                            AnsAgent.trackSimpleButtonClick(HomeFragment.this, "2011", "纵观直播");
                            // Only the video card is debounced by Tools.isNotFastClick, so rapid
                            // taps on it open a single screen.
                            if (Tools.isNotFastClick()) {
                                readyGo(HomeVideoActivity.class);
                            }
                            break;
                        case "专题":
                            AnsAgent.trackSimpleButtonClick(HomeFragment.this, "2012", "链条分析");
                            readyGo(SpecialReportActivity.class);
                            break;
                        case "众行":
                            AnsAgent.trackSimpleButtonClick(HomeFragment.this, "2015", "众行");
                            readyGo(MultitudeTravelsActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Inflated with no parent, so the layout params read below come from the header's own
        // layout, which must give these cards ConstraintLayout and FrameLayout params or the casts
        // fail.
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_home_top_card_header, null);
        CardView cvProductCatalog = header.findViewById(R.id.cv_product_catalog);
        ImageView ivProductCatalog = header.findViewById(R.id.iv_product_catalog);
        View bgProductCatalog = header.findViewById(R.id.bg_product_catalog);
        CardView cvPriceCenter = header.findViewById(R.id.cv_price_center);
        ImageView ivPriceCenter = header.findViewById(R.id.iv_price_center);
        View bgPriceCenter = header.findViewById(R.id.bg_price_center);
        CardView cvDataIndex = header.findViewById(R.id.cv_data_index);
        ImageView ivDataIndex = header.findViewById(R.id.iv_data_index);
        View bgDataIndex = header.findViewById(R.id.bg_data_index);
        // Each background is a two-colour gradient from top-left to bottom-right, given as packed
        // ARGB ints.
        bgProductCatalog.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-16303227, -1727776379}));
        bgPriceCenter.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-3002333, -1}));
        bgDataIndex.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-12171706, -14211289}));

        // Each width multiplies before dividing to keep integer precision. On a 1080-pixel screen
        // with designWidth 414: catalog width 100*1080/414 = 260, height 260*140/100 = 364.
        ConstraintLayout.LayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) cvProductCatalog.getLayoutParams();
        clLayoutParams.width = 100 * ScreenUtils.getScreenWidth() / designWidth;
        clLayoutParams.height = clLayoutParams.width * 140 / 100;

        clLayoutParams = (ConstraintLayout.LayoutParams) cvPriceCenter.getLayoutParams();
        // Same scaling with 130 design units: 130*1080/414 = 339 wide and 339*65/130 = 169 high, a
        // 2:1 card.
        clLayoutParams.width = 130 * ScreenUtils.getScreenWidth() / designWidth;
        clLayoutParams.height = clLayoutParams.width * 65 / 130;

        clLayoutParams = (ConstraintLayout.LayoutParams) cvDataIndex.getLayoutParams();
        clLayoutParams.width = 130 * ScreenUtils.getScreenWidth() / designWidth;
        clLayoutParams.height = clLayoutParams.width * 65 / 130;


        // Icon width 65*1080/414 = 169, and height (int)(52.17*169/65) = 135, keeping the icon's
        // aspect ratio.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPriceCenter.getLayoutParams();
        layoutParams.width = 65 * ScreenUtils.getScreenWidth() / designWidth;
        layoutParams.height = (int) (52.17 * layoutParams.width / 65);

        layoutParams = (FrameLayout.LayoutParams) ivDataIndex.getLayoutParams();
        layoutParams.width = 65 * ScreenUtils.getScreenWidth() / designWidth;
        layoutParams.height = (int) (52.17 * layoutParams.width / 65);

        // Index -1 appends the header after any existing headers; it is laid out horizontally
        // ahead of the grid cards.
        topCardAdapter.addHeaderView(header, -1, LinearLayout.HORIZONTAL);


        cvProductCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(ProductActivity.class);
            }
        });
        cvPriceCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnsAgent.trackSimpleButtonClick(HomeFragment.this, "2007", "价格中心");
                // The price centre opens only when checkAndLogin returns true; the click is
                // tracked either way.
                if (checkAndLogin()) {
                    readyGo(HomePriceCenterActivity.class);
                }
            }
        });
        cvDataIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnsAgent.trackSimpleButtonClick(HomeFragment.this, "2009", "数据指数");
                readyGo(DataCenterActivity.class);
            }
        });

        // The four cards shown after the header; names here must match the switch in the item
        // click listener above.
        List<HomeTopCardBean> list = new ArrayList<>();
        list.add(new HomeTopCardBean("专题", R.drawable.icon_home_special_report, R.drawable.icon_home_special_report_en_name, -12015441, 4761775));
        list.add(new HomeTopCardBean("会议", R.drawable.icon_home_meeting, R.drawable.icon_home_meeting_en_name, -16049302, 331844));
        list.add(new HomeTopCardBean("众行", R.drawable.icon_home_multitude_travels, R.drawable.icon_home_multitude_travels_en_name, -9134126, 7643090));
        list.add(new HomeTopCardBean("视频", R.drawable.icon_home_live, R.drawable.icon_home_live_en_name, -21433, 16755783));
        topCardAdapter.setNewData(list);
        // Posted so the reset runs after the new data and header are laid out; the null check
        // covers the view being cleared before the runnable runs.
        rvTopCard.post(new Runnable() {
            @Override
            public void run() {
                if (rvTopCard != null) {
                    rvTopCard.scrollToPosition(0);
                }
            }
        });
    }


    /**
     * 初始化油价头部
     */
    private void initOilHeader() {
        // Sets up the live oil-price strip as a horizontal list that the user cannot drag; it
        // moves only through scrollToEnd, and a tap opens the oil dynamics screen.
        CustomLinerLayoutManager linearLayoutManager = new CustomLinerLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        oilHeaderRcv.setLayoutManager(linearLayoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when items change, and nested
        // scrolling is off so the strip does not move the app bar.
        oilHeaderRcv.setHasFixedSize(true);
        oilHeaderRcv.setNestedScrollingEnabled(false);


        oilAdapter = new HomeProductOilAdapter();
        oilHeaderRcv.setAdapter(oilAdapter);
        // With no item animator, the full data swap in oilCurrent redraws without change
        // animations.
        oilHeaderRcv.setItemAnimator(null);


        // Because every event is consumed here, drag gestures never reach the RecyclerView; an
        // ACTION_UP that passes the fast-click check acts as a tap.
        oilHeaderRcv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Tools.isNotFastClick()) {
                        readyGo(OilDynamicActivity.class);
                    }
                }

                // 消费所有触摸事件，只在抬起时跳转
                return true;
            }
        });


        // Each scroll callback issues another scrollToEnd request, so any movement keeps the strip
        // heading toward its last item.
        oilHeaderRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollToEnd(recyclerView);
            }
        });

    }


    /**
     * 初始化热门资讯布局
     */
    private void initHotMsgList() {
        // Vertical list of hot items; clicks go to this fragment's onItemClick, which reads the
        // adapter's data by position.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rycHotMsg.setLayoutManager(manager);
        rycHotMsg.setHasFixedSize(true);
        hotMsgAdapter = new HomeHotMsgAdapter();
        rycHotMsg.setAdapter(hotMsgAdapter);
        hotMsgAdapter.setOnItemClickListener(this);

    }

    /**
     * 最新调价
     */
    private void initNewPriceList() {

        // Called from getArticleAdjust on every price-change response, so the layout manager,
        // adapter and touch listener are rebuilt each time the list reloads.
        ScrollSpeedLinearLayoutManger scrollSpeedLinearLayoutManger = new ScrollSpeedLinearLayoutManger(mContext);
        scrollSpeedLinearLayoutManger.setSmoothScrollbarEnabled(true);
        aprvHomeNewPrice.setLayoutManager(scrollSpeedLinearLayoutManger);
        aprvHomeNewPrice.setHasFixedSize(true);
        aprvHomeNewPrice.setNestedScrollingEnabled(false);
        // Resets the auto-poll list's scroll state before the new adapter is attached.
        aprvHomeNewPrice.resetPosition();
        autoPollAdapter = new AutoPollAdapter();
        aprvHomeNewPrice.setAdapter(autoPollAdapter);

        // The listener is on the surrounding container and consumes every event, so taps anywhere
        // in it, once debounced, open the full price-change list on ACTION_UP.
        cslNewPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Tools.isNotFastClick()) {
                        AnsAgent.trackButtonClick(HomeFragment.this, "2013", "最新调价", "5", "最新调价", "1");
                        readyGo(NewPriceAdjustAllActivity.class);
                    }
                }
                return true;
            }
        });


    }

    /**
     * 行情榜单TAB
     */
    private void setupBangdanTabs() {

        // Builds the five-page ranking pager and its tabs from tabTitles; it is rebuilt on each
        // lazy load and each refresh. Any NullPointerException during setup aborts the rest of it
        // and is only printed.
        try {
            BangdanPagerAdapter bangdanPagerAdapter = new BangdanPagerAdapter(mContext, getChildFragmentManager(), tabTitles);
            fvpBangdan.setAdapter(bangdanPagerAdapter);
            // The limit equals the page count, so all five pages stay created once built.
            fvpBangdan.setOffscreenPageLimit(tabTitles.length);

            // setupWithViewPager creates one tab per adapter page, which the loop below then gives
            // custom views.
            tlBangdan.setupWithViewPager(fvpBangdan);

            //为TabLayout设置自定义Item
            for (int i = 0; i < tabTitles.length; i++) {

                if (tlBangdan.getTabAt(i) != null) {
                    TabLayout.Tab tab = tlBangdan.getTabAt(i);
                    View itemView = bangdanPagerAdapter.createTabView(i);
                    tab.setCustomView(itemView);

                    // The first tab is styled by hand because this fragment's tab listener is
                    // added only after the first tab is selected, so it gets no onTabSelected
                    // call.
                    if (i == 0) {
                        FontTextView tabView = itemView.findViewById(R.id.tv_item_header);
                        tabView.setTextColor(Color.parseColor("#ffffff"));
                        tabView.setTypeface(FontManager.getInstance().getTypeface(2));
                        tabView.setIncludeFontPadding(false);
                    }

                }
            }
            if (tlBangdan.getTabAt(0) != null) {
                //选中第一项标签
                tlBangdan.getTabAt(0).select();
            }

            // Selection styling for the ranking tabs goes through this fragment's onTabSelected
            // and onTabUnselected.
            tlBangdan.addOnTabSelectedListener(this);

            fvpBangdan.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Asks for a new layout whenever the selected page changes, so the pager
                    // measures again for the new page.
                    fvpBangdan.requestLayout();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    // Sets up the section with two modes, data-calendar rows and channel article pages, and the
    // channel sort button; it starts in article mode.
    private void initWatchingSection() {
        //找数据、看文章部分

        calendarAdapter = new DataCalendarAdapter();
        // Kept in a field so resetToTop can scroll this list back to the first row.
        watchingLayoutManager = new LinearLayoutManager(getContext());
        rvWatchingData.setLayoutManager(watchingLayoutManager);

        rvWatchingData.setAdapter(calendarAdapter);
        // A calendar row needs login first; with rights it opens the detail screen, otherwise it
        // shows the permission dialog.
        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataCalendarModel model = (DataCalendarModel) adapter.getItem(position);

                if (model != null) {
                    if (checkAndLogin()) {
                        // Only the exact string "1" grants access; null or any other value goes to
                        // the permission dialog.
                        if ("1".equals(model.getHasRight())) {
                            Bundle bundle = new Bundle();
                            // The publish time is read as epoch milliseconds and passed to the
                            // detail screen as a formatted date string alongside the id.
                            bundle.putString("date", DateUtils.formatDate(new Date(model.getPublishTime())));
                            bundle.putString("id", model.getId());
                            readyGo(DataCalendarDetailActivity.class, bundle);
                        } else {
                            showNoPermissionDialog();
                        }
                    }
                }
            }
        });

        //找数据，看文章（二级频道）
        secondLevelAdapter = new SecondLevelWrapFragmentAdapter(getChildFragmentManager(), mContext, channelList, parentChannel);
        // Initial limit only; setupChannelTabs raises it to the channel count once channels
        // arrive.
        vpWatchingArticle.setOffscreenPageLimit(3);
        vpWatchingArticle.setAdapter(secondLevelAdapter);
        messageFlowTableLayout.setupWithViewPager(vpWatchingArticle);

        // Opens the sort screen for request code 1001 with the full channel list, the parent id
        // and the channel under the selected tab; the result comes back in onActivityResult.
        ivTwoLevelProductSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty channel list there is nothing to sort and nothing at position 0,
                // so the click is ignored.
                if (!Tools.isValidIndex(channelList, 0)) {
                    return;
                } else {
                    if (checkAndLogin()) {
                        Bundle bundle = new Bundle();
                        // The cast holds because channelList is initialised as an ArrayList and is
                        // only cleared and refilled.
                        bundle.putParcelableArrayList("ONE_LEVEL_SORT_LIST", (ArrayList<? extends Parcelable>) channelList);
                        bundle.putString("PARENT_ID", parentChannel.getChannelId());
                        bundle.putParcelable("CHANNEL_LIST_BEAN", channelList.get(messageFlowTableLayout.getSelectedTabPosition()));
                        readyGoForResult(TwoLevelProductSortNewActivity.class, 1000 + 1, bundle);
                    }
                }
            }
        });


        // Index 1 shows the article pager and hides the data list, so the page starts in article
        // mode.
        switchWatchingTab(1);
    }

    /**
     * 显示没有数据权限的dialog
     */
    private void showNoPermissionDialog() {
        // Shows a dialog with a number to call. If both an admin phone and name are stored, that
        // contact is shown and dialled; otherwise the fixed hotline text and number are used.
        // Tapping the text opens the dialer with the number filled in.
        View view = getLayoutInflater().inflate(R.layout.layout_no_permission_dialog, null);
        TextView tvDialogNoPermission = view.findViewById(R.id.tv_dialog_no_permission);
        String phone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
        String name = KvUtils.getString(mContext, "SP_ADMIN_NAME");
        try {
            tvDialogNoPermission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri data;
                    // Both values must be non-empty; a phone without a name falls back to the
                    // hotline, same as the check below.
                    if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(name)) {
                        data = Uri.parse("tel:" + phone);
                    } else {
                        data = Uri.parse("tel:400-555-0100");
                    }
                    // ACTION_DIAL only fills in the dialer and places no call; NEW_TASK lets
                    // mContext start it even when it is not an Activity.
                    Intent intent = new Intent(Intent.ACTION_DIAL, data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A device with no dialer app makes startActivity throw; the error is caught
                    // here and a toast is shown instead.
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showDefaultToast(mContext, "您的设备无拨打电话功能");
                    }
                }
            });
        } catch (ActivityNotFoundException anf) {
            ToastUtil.showDefaultToast(mContext, "抱歉，未找到打电话的应用");
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }

        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(name)) {
            tvDialogNoPermission.setText(name + ":" + phone);
            Tools.showPhoneDialog(mContext, view, phone);
        } else {
            tvDialogNoPermission.setText("客服热线：400-555-0100");
            Tools.showPhoneDialog(mContext, view, "400-555-0100");
        }
    }

    // Asks for a smooth scroll to itemCount + 1, past the last item; with 4 items that is position
    // 5. Called from the oil strip's scroll listener and from onResume.
    public void scrollToEnd(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.smoothScrollToPosition(linearLayoutManager.getItemCount() + 1);
    }

    // Reconfigures and restarts the carousel: a rectangular progress indicator at the bottom left,
    // a 5-second loop and a 270 ms slide. The page listener repaints the section background from
    // each ad's colour.
    private void initBanner(List<HomeBannerModel.BannerBean> models) {
        if (fragmentHomeBanner != null) {
            // Stopping before reconfiguring lets a refresh call this again without the previous
            // autoplay running during setup.
            fragmentHomeBanner.stop();
        }


        ProgressRectangleIndicator progressRectangleIndicator = new ProgressRectangleIndicator(mContext);
        fragmentHomeBanner.setIndicator(progressRectangleIndicator);
        fragmentHomeBanner.setIndicatorSpace(BannerUtils.dp2px(3));
        fragmentHomeBanner.setIndicatorWidth(BannerUtils.dp2px(16), BannerUtils.dp2px(56));
        fragmentHomeBanner.setIndicatorHeight(BannerUtils.dp2px(2));
        fragmentHomeBanner.setIndicatorNormalColor(Color.parseColor("#FFFFFF"));
        fragmentHomeBanner.setIndicatorGravity(IndicatorConfig.Direction.LEFT);
        fragmentHomeBanner.setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(15), BannerUtils.dp2px(0), BannerUtils.dp2px(0), BannerUtils.dp2px(7)));
        fragmentHomeBanner.setIndicatorRadius(0);


        // Loop time is in milliseconds, 5 * 1000 = 5000, separate from the 270 ms slide animation.
        fragmentHomeBanner.setLoopTime(5 * 1000);
        fragmentHomeBanner.setScrollTime(270);
        fragmentHomeBanner.start();

        // A listener is added on each call; every one repaints the background for the selected
        // page.
        fragmentHomeBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // A colour string that Color.parseColor cannot read throws
                    // IllegalArgumentException; the catch keeps the carousel running with the
                    // previous background.
                    if (!StringUtils.isEmpty(models.get(position).getBgColor())) {
                        llBannerview.setBackgroundColor(Color.parseColor(models.get(position).getBgColor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    // Marks the page visible for refreshPage, re-issues the oil strip's scroll, resumes
    // auto-polling and re-sends the current bar state so tab icons match after returning.
    @Override
    public void onResume() {
        super.onResume();
        pageVisibility = "visible";
        scrollToEnd(oilHeaderRcv);
        if (aprvHomeNewPrice != null) {
            aprvHomeNewPrice.startPoll();
        }
        // Registered on every resume; AppBarLayout offset listeners then update appBarState as the
        // bar moves.
        appbarLayout.addOnOffsetChangedListener(this);
        EventBus.getDefault().post(new EBUpdateTabIcon(appBarState));
    }

    // Stops auto-polling while hidden and marks the page invisible so refreshPage events are
    // ignored.
    @Override
    public void onPause() {
        super.onPause();
        pageVisibility = "inVisible";
        if (aprvHomeNewPrice != null) {
            aprvHomeNewPrice.stopPoll();
        }
    }

    /**
     * 按类型请求数据
     */
    @Override
    public void requestData(int type) {
        // Maps a section key to a single presenter call; results come back through the matching
        // IHomeFragmentView callback. The calendar request uses the date captured at view creation
        // and the channel request always passes parent "0".
        switch (type) {
            case TYPE_BANNER:
                presenter.indexBanners();
                break;
            case TYPE_OIL_CURRENT:
                presenter.oilCurrent();
                break;
            case TYPE_MARKET_SUMMARY:
                presenter.getMarketSummarize();
                break;
            case TYPE_HOT_ARTICLE:
                presenter.getHotArticle();
                break;
            case TYPE_CHANNEL_TABS:
                presenter.getChannelTabs("0");
                break;
            case TYPE_TIAOJIA:
                presenter.tiaojia();
                break;
            case TYPE_DATA_CALENDAR:
                presenter.getDataCalendarList(currentDate);
                break;
        }
    }

    // 根据 AppBar 折叠状态通知更新 Tab 图标
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Posts only on a state change. Example: with a threshold of 2000 and offset -2100, the
        // bar becomes collapsed and one event is sent; later offsets past the threshold send
        // nothing until the bar moves back below it.
        if (Math.abs(verticalOffset) >= screenWidth) {
            if (appBarState != STATE_COLLAPSED) {
                appBarState = STATE_COLLAPSED;
                EventBus.getDefault().post(new EBUpdateTabIcon(STATE_COLLAPSED));
            }
        } else {
            if (appBarState != STATE_EXPANDED) {
                appBarState = STATE_EXPANDED;
                EventBus.getDefault().post(new EBUpdateTabIcon(STATE_EXPANDED));
            }
        }
    }


    /**
     * 更新涨跌统计
     */
    private void updateMarketSummary(MarketSumModel model) {
        // Thin wrapper that forwards to bindMarketSummary.
        bindMarketSummary(model);
    }

    // Draws a proportional bar from the down, flat and up counts. The number of zero counts
    // decides the shape: all zero hides the bar, one non-zero count fills it with one colour, and
    // otherwise segment widths are each count's share of the total.
    private void bindMarketSummary(MarketSumModel model) {

        // Only the up and down counts are shown as text; the flat count is used only for bar
        // widths.
        tvUpCount.setText(model.getPriceUpNum() + "");
        tvDownCount.setText(model.getPriceDownNum() + "");

        float priceDownNum = model.getPriceDownNum();
        float priceFlatNum = model.getPriceFlatNum();
        float priceUpNum = model.getPriceUpNum();

        // 1 表示对应数量为 0
        int d = priceDownNum == 0 ? 1 : 0;
        int f = priceFlatNum == 0 ? 1 : 0;
        int u = priceUpNum == 0 ? 1 : 0;
        // Counts how many of the three totals are zero, from 0 to 3; the branches below depend on
        // it.
        int sumZero = d + f + u;

        // INVISIBLE rather than GONE keeps the chart's space in the layout when every count is
        // zero.
        if (sumZero == 3) {
            llHorizontalChart.setVisibility(View.INVISIBLE);
        } else {
            llHorizontalChart.setVisibility(View.VISIBLE);
            // Posted so getWidth reads the width after the pending layout pass; before layout it
            // would return 0 and every segment would get width 0.
            llHorizontalChart.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int width = llHorizontalChart.getWidth();

                        // Exactly one count is non-zero, so one full-width block is shown in that
                        // count's colour.
                        if (sumZero == 2) {
                            flRadioSingle.setVisibility(View.VISIBLE);
                            llRadio.setVisibility(View.GONE);

                            // u == 0 means the up count is the non-zero one: red for up, grey for
                            // flat, green for down, matching the segment colours used below.
                            if (u == 0) {
                                flRadioSingle.setBackground(Tools.createCornerDrawable("all", "#D23023"));
                            } else if (f == 0) {
                                flRadioSingle.setBackground(Tools.createCornerDrawable("all", "#999999"));
                            } else if (d == 0) {
                                flRadioSingle.setBackground(Tools.createCornerDrawable("all", "#48AF92"));
                            }
                            // Takes the single block's params and sets their width to the full
                            // chart width.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flRadioSingle.getLayoutParams();
                            layoutParams.width = width;
                            radio1.setLayoutParams(layoutParams);
                        } else if (sumZero == 1) {
                            radio2.setVisibility(View.GONE);

                            float oneWidth = 0;
                            float twoWidth = 0;

                            // u != 0 means up is zero. Example: down 30, flat 10, width 400 gives
                            // 30/40*400 = 300 for radio1 and 10/40*400 = 100 for radio3.
                            if (u != 0) {
                                oneWidth = priceDownNum / (priceDownNum + priceFlatNum + priceUpNum) * width;
                                twoWidth = priceFlatNum / (priceDownNum + priceFlatNum + priceUpNum) * width;

                                radio1.setBackground(Tools.createCornerDrawable("left", "#48AF92"));
                                radio3.setBackground(Tools.createCornerDrawable("right", "#999999"));
                            } else if (f != 0) {
                                oneWidth = priceDownNum / (priceDownNum + priceFlatNum + priceUpNum) * width;
                                twoWidth = priceUpNum / (priceDownNum + priceFlatNum + priceUpNum) * width;

                                radio1.setBackground(Tools.createCornerDrawable("left", "#48AF92"));
                                radio3.setBackground(Tools.createCornerDrawable("right", "#D23023"));
                            } else if (d != 0) {
                                oneWidth = priceFlatNum / (priceDownNum + priceFlatNum + priceUpNum) * width;
                                twoWidth = priceUpNum / (priceDownNum + priceFlatNum + priceUpNum) * width;

                                radio1.setBackground(Tools.createCornerDrawable("left", "#999999"));
                                radio3.setBackground(Tools.createCornerDrawable("right", "#D23023"));
                            }
                            // The float widths are truncated to int, so the two segments can fall
                            // a pixel or two short of the full width.
                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) radio1.getLayoutParams();
                            layoutParams1.width = (int) oneWidth;
                            radio1.setLayoutParams(layoutParams1);

                            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) radio3.getLayoutParams();
                            layoutParams3.width = (int) twoWidth;
                            radio3.setLayoutParams(layoutParams3);
                        } else {
                            radio1.setBackground(Tools.createCornerDrawable("left", "#48AF92"));
                            radio3.setBackground(Tools.createCornerDrawable("right", "#D23023"));

                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) radio1.getLayoutParams();
                            // The total cannot be zero in this branch, so each division has a
                            // positive denominator.
                            layoutParams1.width = (int) (priceDownNum / (priceDownNum + priceFlatNum + priceUpNum) * width);
                            radio1.setLayoutParams(layoutParams1);

                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) radio2.getLayoutParams();
                            layoutParams2.width = (int) (priceFlatNum / (priceDownNum + priceFlatNum + priceUpNum) * width);
                            radio2.setLayoutParams(layoutParams2);

                            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) radio3.getLayoutParams();
                            layoutParams3.width = (int) (priceUpNum / (priceDownNum + priceFlatNum + priceUpNum) * width);
                            radio3.setLayoutParams(layoutParams3);
                        }
                        //更新布局
                        llHorizontalChart.invalidate();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });


        }


    }

    // Three groups of bar entries filled by buildChartEntries: indices 0 to 4, index 5 alone, and
    // indices 6 to 10.
    List<BarEntry> firstChartEntries, middleChartEntries, lastChartEntries;

    // 构建三组柱状图数据
    private void buildChartEntries(List<MarketSumModel.MarketSumBean> chartDatas) {
        // The input must hold at least 11 items or get throws IndexOutOfBoundsException. Each
        // entry's x value is its index in the list, so the three groups line up on one axis.
        firstChartEntries = new ArrayList<>();
        middleChartEntries = new ArrayList<>();
        lastChartEntries = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            firstChartEntries.add(new BarEntry(i, chartDatas.get(i).getValue()));
        }
        // Index 5 forms its own single-entry middle group, separating the first five from the last
        // five.
        middleChartEntries.add(new BarEntry(5, chartDatas.get(5).getValue()));
        for (int i = 6; i < 11; i++) {
            lastChartEntries.add(new BarEntry(i, chartDatas.get(i).getValue()));
        }
    }

    /**
     * banner 数据
     */
    @Override
    public void indexBanners(HomeBannerModel model) {
        // Fills the carousel when the response has ads: paints the first ad's background, sets the
        // image adapter and click handling, then restarts the carousel. The refresh header is
        // closed whether or not there was data.
        if (model != null) {
            if (!Tools.isEmpty(model.getAdvs())) {
                String scale = model.getScale();
                if (!StringUtils.isEmpty(scale)) {
                    scale.contains(":");
                }
                try {
                    // Painted up front so the first ad has its colour before any page change calls
                    // onPageSelected.
                    String bgColor = model.getAdvs().get(0).getBgColor();
                    if (!StringUtils.isEmpty(bgColor)) {
                        llBannerview.setBackgroundColor(Color.parseColor(bgColor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The click handler below reads from the same model.getAdvs() list, so click
                // positions line up with the adapter's items.
                fragmentHomeBanner.setAdapter(new ImageNetAdapter(model.getAdvs()));
                fragmentHomeBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The click is tracked with a 1-based position before routing; only jump
                        // types 0 and 1 lead anywhere.
                        HomeBannerModel.BannerBean bannerBean = model.getAdvs().get(position);
                        int jumpType = bannerBean.getJumpType();
                        AnsAgent.trackAdvClick(HomeFragment.this, "3", String.valueOf(bannerBean.getId()), String.valueOf(position + 1));
                        // Type 0 opens the ad's link in the web screen, and only when the link is
                        // non-empty; shareimgurl is read from the link's query.
                        if (jumpType == 0) {
                            String url = bannerBean.getLink();
                            String shareUrl = ShareUtils.getUrlParam(url, "shareimgurl");
                            if (!StringUtils.isEmpty(url)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_URL", url);
                                // The first ad opens with an empty title while every other ad
                                // passes its own title.
                                if (position != 0) {
                                    bundle.putString("KEY_TITLE", bannerBean.getTitle());
                                } else {
                                    bundle.putString("KEY_TITLE", "");
                                }
                                // The share key is added only when the link carries a non-empty
                                // shareimgurl.
                                if (!"".equals(shareUrl)) {
                                    bundle.putString("KEY_SHARE", shareUrl);
                                }
                                bundle.putString("KEY_OBJECT_ID", bannerBean.getId() + "");
                                bundle.putString("KEY_ANS_TYPE", "首页顶部广告");
                                // 1-based ad position, so the first ad reports 1.
                                bundle.putInt("KEY_HOME_AD_POSITION", position + 1);
                                readyGo(CommonWebActivity.class, bundle);
                            }
                        } else if (jumpType == 1) {
                            String className = bannerBean.getClassName();
                            String jumpData = bannerBean.getJumpJson();
                            if (!StringUtils.isEmpty(className) && !StringUtils.isEmpty(jumpData)) {
                                Tools.jumpByClassName(mContext, jumpData, className);
                            }
                        }
                    }
                });
                // Called after the adapter is set, so the indicator and page listener are set up
                // for this data.
                initBanner(model.getAdvs());
            }
        }
        // Each section callback closes the refresh header, so the header closes when the first of
        // the parallel responses returns.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }

    }


    /**
     * 实时油价
     */
    @Override
    public void oilCurrent(OilCurrentModel model) {
        // Fills the oil strip from model.getOil().getCurrent(); a null list removes the section
        // view from llHome instead.
        if (null != model) {
            // A null current list means there is no oil data, and removeView takes the whole
            // section out of the home layout.
            if (model.getOil().getCurrent() == null) {
                llHome.removeView(llOilview);
            } else {
                // Copies into a new list so the adapter gets its own list rather than the model's.
                List<CurrentBean> oilCurrentBeans = new ArrayList<>();
                oilCurrentBeans.addAll(model.getOil().getCurrent());
                oilAdapter.setNewData(oilCurrentBeans);
                oilAdapter.notifyDataSetChanged();
            }
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 涨跌统计
     */
    @Override
    public void getMarketSummarize(MarketSumModel model) {
        // Updates the bar only when the market list is non-empty; the bar itself is drawn from the
        // model's three counts.
        if (model != null) {
            if (!Tools.isEmpty(model.getMarketList())) {
                updateMarketSummary(model);
            }
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 热点资讯
     */
    @Override
    public void getHotArticle(HomeHotMsgModel model) {
        // Merges two lists into one adapter list: express items first, flagged true, then
        // articles, flagged false. With 2 express items and 3 articles, positions 0 and 1 are
        // express and 2 to 4 are articles.
        if (model != null) {
            List<HomeHotMsgModel.HomeHotMsgBean> hotMsgBeans = new ArrayList<>();
            if (!Tools.isEmpty(model.getExpress())) {
                // Flags are set on the model's own objects before adding, so the adapter can tell
                // the two kinds apart.
                for (int i = 0; i < model.getExpress().size(); i++) {
                    model.getExpress().get(i).setZaoDu(true);
                }
                hotMsgBeans.addAll(model.getExpress());
            }
            if (!Tools.isEmpty(model.getArticles())) {
                for (int i = 0; i < model.getArticles().size(); i++) {
                    model.getArticles().get(i).setZaoDu(false);
                }
                hotMsgBeans.addAll(model.getArticles());
            }
            // Replaces the data even when both lists are empty, which clears the previous items.
            hotMsgAdapter.setNewData(hotMsgBeans);
        }

        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    // Empties channelList before refilling; when the response has no channels the list stays empty
    // and the tabs are not rebuilt.
    @Override
    public void getChannelTabs(LevelChannelTabsModel model) {
        //往List 中加数据之前需要清空
        channelList.clear();
        // setupChannelTabs runs only after channelList holds the new channels, so the adapter
        // refresh and tab lookups see them.
        if (!Tools.isEmpty(model.getChannelList())) {
            channelList.addAll(model.getChannelList());
            setupChannelTabs();
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    // Rebuilds the auto-poll list, then fills it. An empty article list clears it; otherwise
    // polling starts on the new data.
    @Override
    public void getArticleAdjust(ArticleModel model) {

        // Runs before the data is set so autoPollAdapter is never null below.
        initNewPriceList();

        if (model != null) {

            List<ArticlesBean> autoPollBeans = new ArrayList<>();
            // Passing null to setNewData clears the list without starting to poll.
            if (Tools.isEmpty(model.getArticles())) {
                autoPollAdapter.setNewData(null);
            } else {

                autoPollBeans.addAll(model.getArticles());
                autoPollAdapter.setNewData(autoPollBeans);
                aprvHomeNewPrice.startPoll();
            }

        }
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }

    }

    /**
     * 数据日历
     */
    @Override
    public void getDataCalendarList(DataCalendarListModel model) {
        // Shows the calendar rows with their tab label and divider when the list has items; an
        // empty list clears the adapter and sets an empty view, and empty or missing data hides
        // the label and divider.
        if (model != null) {
            if (!Tools.isEmpty(model.getList())) {
                tvWatchingData.setVisibility(View.VISIBLE);
                dividerWatching.setVisibility(View.VISIBLE);
                calendarAdapter.setNewData(model.getList());
            } else {
                calendarAdapter.setNewData(null);
                calendarAdapter.setEmptyView(Tools.getEmptyView(mContext));

                tvWatchingData.setVisibility(View.GONE);
                dividerWatching.setVisibility(View.GONE);
            }
        } else {
            tvWatchingData.setVisibility(View.GONE);
            dividerWatching.setVisibility(View.GONE);
        }
    }

    /**
     * 设置二级频道
     */
    private void setupChannelTabs() {
        // Refreshes the channel pager after channelList changes and selects selectedChannel's tab,
        // or the first tab when there is none. It also styles the selected tab's text and adds a
        // listener that restyles tabs as selection changes.
        if (messageFlowTableLayout == null) {
            return;
        }
        // Tells the pager adapter that channelList has changed before the tabs are read below.
        secondLevelAdapter.notifyDataSetChanged();
        // Keeps every channel page alive; with 15 channels up to 15 pages stay created.
        vpWatchingArticle.setOffscreenPageLimit(channelList.size());
        final LevelChannelTabsModel.ChannelListBean channel = selectedChannel;
        // An id not found in channelList gives 0, so a removed channel falls back to the first
        // tab.
        final int i = channel == null ? 0 : findChannelIndex(channel.getChannelId());
        // Above 12 channels the tab is selected through a posted runnable, which runs after the
        // pending layout; with 12 or fewer the pager is moved directly.
        if (channelList.size() > 12) {
            // 频道较多时延迟选中标签
            messageFlowTableLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (messageFlowTableLayout.getTabAt(i) != null) {
                            messageFlowTableLayout.getTabAt(i).select();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        } else {
            // Moving the pager also moves the linked tab, because the layout was set up with
            // setupWithViewPager.
            vpWatchingArticle.setCurrentItem(i);
        }
        FontManager.getInstance().applyMediumTabFont(messageFlowTableLayout);
        // Walks the TabLayout's children: child 0 holds the tab views, and child 1 of a tab view
        // is cast to its text view. This styles tab 0 and depends on that view order.
        AppCompatTextView tv = (AppCompatTextView) ((ViewGroup) ((ViewGroup) messageFlowTableLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        tv.setTypeface(FontManager.getInstance().getTypeface(2));
        tv.setIncludeFontPadding(false);

        // A new listener is added on each call; on selection the tab's text gets typeface 2, on
        // unselection typeface 1.
        messageFlowTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    FontManager.getInstance().applyMediumTabFont(messageFlowTableLayout);
                    AppCompatTextView tv = (AppCompatTextView) ((ViewGroup) ((ViewGroup) messageFlowTableLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                    tv.setTypeface(FontManager.getInstance().getTypeface(2));
                    tv.setIncludeFontPadding(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    FontManager.getInstance().applyMediumTabFont(messageFlowTableLayout);
                    AppCompatTextView tv = (AppCompatTextView) ((ViewGroup) ((ViewGroup) messageFlowTableLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                    tv.setTypeface(FontManager.getInstance().getTypeface(1));
                    tv.setIncludeFontPadding(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // Linear scan by channel id; returns the first matching position, or 0 when nothing matches.
    // channelId must be non-null.
    private int findChannelIndex(String channelId) {
        for (LevelChannelTabsModel.ChannelListBean channel : channelList) {
            if (channelId.equals(channel.getChannelId())) {
                return channelList.indexOf(channel);
            }
        }
        // 0 doubles as the fallback, so "not found" and "first channel" give the same result.
        return 0;
    }

    // Switches between data mode (0) and article mode (1): swaps text styles and colours, shows
    // one content view and sets the tab bar's height. Other values change nothing but reapply the
    // current params.
    private void switchWatchingTab(int index) {

        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) llWatchingTab.getLayoutParams();

        switch (index) {
            case 0:
                tvWatchingData.setTypeface(FontManager.getInstance().getTypeface(2));
                tvWatchingArticle.setTypeface(FontManager.getInstance().getTypeface(1));
                tvWatchingData.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                tvWatchingArticle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                rvWatchingData.setVisibility(View.VISIBLE);
                vpWatchingArticle.setVisibility(View.GONE);
                llWatchingDataMore.setVisibility(View.VISIBLE);
                // Height 0 hides the tab bar in data mode.
                layoutParams.height = 0;
                break;
            case 1:
                tvWatchingData.setTypeface(FontManager.getInstance().getTypeface(1));
                tvWatchingArticle.setTypeface(FontManager.getInstance().getTypeface(2));
                tvWatchingData.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                tvWatchingArticle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                rvWatchingData.setVisibility(View.GONE);
                vpWatchingArticle.setVisibility(View.VISIBLE);
                llWatchingDataMore.setVisibility(View.GONE);
                // In article mode the tab bar wraps its content.
                layoutParams.height = AppBarLayout.LayoutParams.WRAP_CONTENT;
                break;
        }
        // Reassigning the params is what makes the new height take effect.
        llWatchingTab.setLayoutParams(layoutParams);
    }

    // On any request failure the refresh header is closed and content touch is allowed again, so a
    // failed request does not leave the page stuck in refresh.
    @Override
    public void showFailedError(String s) {
        super.showFailedError(s);
        if (refreshLayout != null) {
            refreshLayout.setDisableContentWhenRefresh(false);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 热点速读item 点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped hot item when logged in. Otherwise it spends one free read from
        // SP_APP_ARTICLE_COUNT, or prompts login when none are left.
        List<HomeHotMsgModel.HomeHotMsgBean> hotMsgEntityList = hotMsgAdapter.getData();
        // Read before the login check; it defaults to 0, so with no stored value a logged-out tap
        // goes straight to the login prompt.
        int count = SpHelpUtils.getInt("SP_APP_ARTICLE_COUNT", 0);

        if (!Tools.isEmpty(hotMsgEntityList)) {

            // Logged-in users do not touch the free-read count.
            if (checkLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("ARTICLE_ID", String.valueOf(hotMsgEntityList.get(position).getId()));
                bundle.putString("COLUMN_ID", hotMsgEntityList.get(position).getColumnId());
                readyGo(ArticleDetailActivity.class, bundle);
            } else {
                // 未登录时消耗剩余的免费阅读次数
                if (count > 0) {
                    // The decrement is stored before navigating. Example: 3 free reads become 2
                    // and the article opens; at 0 the login prompt shows instead.
                    count = count - 1;
                    SpHelpUtils.putInt("SP_APP_ARTICLE_COUNT", count);
                    Bundle bundle = new Bundle();
                    bundle.putString("ARTICLE_ID", String.valueOf(hotMsgEntityList.get(position).getId()));
                    bundle.putString("COLUMN_ID", hotMsgEntityList.get(position).getColumnId());
                    readyGo(ArticleDetailActivity.class, bundle);
                } else {
                    checkAndLogin();
                }
            }
        }


    }

    // Styles the ranking tabs: the selected tab's custom text gets typeface 2 in white. Tabs
    // without a custom view are skipped.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if (tab != null && tab.getCustomView() != null) {
            FontTextView tabView = tab.getCustomView().findViewById(R.id.tv_item_header);
            tabView.setTypeface(FontManager.getInstance().getTypeface(2));
            tabView.setTextColor(Color.parseColor("#ffffff"));
            tabView.setIncludeFontPadding(false);
        }

    }

    // Restores an unselected ranking tab to typeface 1 and dark text.
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getCustomView() != null) {
            FontTextView tabView = tab.getCustomView().findViewById(R.id.tv_item_header);
            tabView.setTypeface(FontManager.getInstance().getTypeface(1));
            tabView.setTextColor(Color.parseColor("#121212"));
            tabView.setIncludeFontPadding(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // Pull-down refresh reloads every section.
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reloadAll();
    }


    // Resets the bar state to expanded, then re-requests every section and rebuilds the ranking
    // pager. The order differs from lazyLoadData, with channel tabs requested after the ranking
    // setup.
    private void reloadAll() {
        appBarState = STATE_EXPANDED;
        EventBus.getDefault().post(new EBUpdateTabIcon(STATE_EXPANDED));
        if (!StringUtils.isEmpty("")) {
            EventBus.getDefault().post(new EBRefreshLive());
        }
        // The order of requests does not matter to the UI, because each section has its own
        // callback and results can arrive in any order.
        requestData(TYPE_BANNER);
        requestData(TYPE_OIL_CURRENT);
        requestData(TYPE_TIAOJIA);
        requestData(TYPE_MARKET_SUMMARY);
        requestData(TYPE_HOT_ARTICLE);
        setupBangdanTabs();
        requestData(TYPE_CHANNEL_TABS);
        requestData(TYPE_DATA_CALENDAR);
    }

    // One handler for all bound clicks, switched on view id. The two mode labels switch the
    // watching section, the data-more link needs login, and the others open their screens
    // directly.
    @OnClick({R.id.ll_bangdan_head, R.id.ll_more_hot_articles, R.id.tv_watching_data, R.id.tv_watching_article, R.id.ll_watching_data_more,
            R.id.iv_price_fluctuations, R.id.iv_industry_price_daily})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_watching_data:
                //找数据
                AnsAgent.trackTypedButtonClick(this, "2069", "找数据", "6", "大家都在看-找数据");
                switchWatchingTab(0);
                break;
            case R.id.tv_watching_article:
                //看文章
                AnsAgent.trackTypedButtonClick(this, "2071", "看文章", "7", "大家都在看-看文章");
                switchWatchingTab(1);
                break;
            case R.id.ll_watching_data_more:
                //点击查看更多数据变化
                AnsAgent.trackSimpleButtonClick(this, "2070", "点击查看更多数据变化");
                if (checkAndLogin()) {
                    readyGo(DataCalendarActivity.class);
                }

                break;
            case R.id.ll_bangdan_head:
                //榜单
                readyGo(LeaderboardActivity.class);
                break;
            case R.id.ll_more_hot_articles:
                //更多热点资讯
                readyGo(HotInfoActivity.class);
                break;
            case R.id.iv_price_fluctuations:
                //价格震幅
                readyGo(PriceFluctuationsActivity.class);
                break;
            case R.id.iv_industry_price_daily:
                //行业价格日报
                AnsAgent.trackSimpleButtonClick(this, "2169", "行业价格日报");
                readyGo(IndustryPriceDailyActivity.class);
                break;
            default:
                break;
        }
    }

    // Handles the sort screen's result for request code 1001. Result 1 replaces channelList with
    // the returned order and restores the selected channel; result 2 only changes the selection.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 + 1 matches the code passed to readyGoForResult from the sort button.
        if (requestCode == 1000 + 1) {
            // Result 1 carries a new channel list under BACK_CHANNEL_LIST_BEAN_LIST and the chosen
            // channel under CHANNEL_LIST_BEAN.
            if (resultCode == 1) {
                // Cleared first, so with an empty returned list the tabs end up with no channels.
                channelList.clear();
                Bundle bundle = new Bundle();
                if (data != null && data.getExtras() != null) {
                    bundle = data.getExtras().getBundle("INTENT");
                    if (bundle != null) {
                        selectedChannel = bundle.getParcelable("CHANNEL_LIST_BEAN");
                        // 将返回过来的数据 给列表刷新一次
                        List<LevelChannelTabsModel.ChannelListBean> uncheckChannel = bundle.getParcelableArrayList("BACK_CHANNEL_LIST_BEAN_LIST");
                        if (!Tools.isEmpty(uncheckChannel)) {
                            channelList.addAll(uncheckChannel);
                        }
                        // Runs after channelList is refilled and selectedChannel is set, so the
                        // tab lookup uses the new order.
                        setupChannelTabs();

                        // The pager is moved again here, which covers the case with more than 12
                        // channels where setupChannelTabs selects the tab later through a posted
                        // runnable.
                        if (null != selectedChannel) {
                            vpWatchingArticle.setCurrentItem(findChannelIndex(selectedChannel.getChannelId()));
                        }
                    }
                }
            }

            // Result 2 leaves channelList unchanged and only jumps to the returned channel's
            // position.
            if (resultCode == 2) {
                if (data != null && data.getExtras() != null) {

                    Bundle bundle = new Bundle();
                    bundle = data.getExtras().getBundle("INTENT");
                    selectedChannel = bundle.getParcelable("CHANNEL_LIST_BEAN");
                    if (null != selectedChannel) {
                        vpWatchingArticle.setCurrentItem(findChannelIndex(selectedChannel.getChannelId()));
                    }
                }
            }
        }
    }


    // Bus subscribers below run on the main thread (ThreadMode.MAIN), so they can touch views
    // directly; this one shows the ranking update time.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBDTime(EBUpdateBDTime event) {
        tvBangdanDate.setText("更新时间:" + event.getDate());
    }

    // Acts only while this page is between onResume and onPause; otherwise the event is ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(EBRefreshPage event) {
        if (pageVisibility.equals("visible")) {
            resetToTop();
        }
    }

    // Posted to the app bar so it runs after pending layout: scrolls the calendar list to the top,
    // stops any fling, expands the bar, tells other listeners to stop flinging, then starts a
    // refresh that ends in reloadAll.
    public void resetToTop() {
        appbarLayout.post(new Runnable() {
            @Override
            public void run() {
                // Needs initWatchingSection to have run, since the layout manager is created
                // there.
                watchingLayoutManager.scrollToPosition(0);
                appBarBehavior.stopFling(appbarLayout);
                appbarLayout.setExpanded(true);
                EventBus.getDefault().post(new EBStopFling());
                // autoRefresh plays the refresh animation and calls onRefresh, which reloads every
                // section.
                refreshLayout.autoRefresh();
            }
        });
    }

    // Reloads only the channel tabs; the response goes to getChannelTabs, which refills
    // channelList.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBHomeTwoLevel event) {
        requestData(TYPE_CHANNEL_TABS);
    }

    // Reloads only the data calendar for the date captured at view creation.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBHomeWatchingData event) {
        requestData(TYPE_DATA_CALENDAR);
    }

    // Reloads only the price-change list, which rebuilds it through getArticleAdjust.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTiaoJia(EBRefreshTiaoJia event) {
        requestData(TYPE_TIAOJIA);
    }

    // Registers with the bus before super.onStart, and only when not already registered, since
    // onStart runs on every return to the screen.
    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }


    // Unregisters here rather than in onStop, so events are still received while the fragment is
    // stopped; polling also stops before the views go away.
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (aprvHomeNewPrice != null) {
            aprvHomeNewPrice.stopPoll();
        }
        super.onDestroyView();
    }
}
