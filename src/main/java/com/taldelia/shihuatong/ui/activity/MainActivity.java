/*
 * Hosts the app's five main pages in a pager behind a custom bottom tab bar, and restyles the
 * status bar and home icon on each tab change. On creation it fires the startup requests through
 * the two presenters: version check, push id, mourning mode, theme and user info. It also opens
 * any detail page whose target was left in UserDataCache. The presenter callbacks drive the update
 * dialog, the storage and install permission flows, and a once-per-advert activity popup. The
 * theme in UserDataCache, currentTabPosition and homeRefreshFlag are shared between the tab
 * listener and the EventBus subscriber updateTabIcon.
 */
package com.taldelia.shihuatong.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyConfig;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.lxj.xpopup.XPopup;
import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.widget.BasicViewPagerAdapter;
import com.taldelia.baselib.download.AppUpdate;
import com.taldelia.baselib.download.DownloadManagerUtil;
import com.taldelia.baselib.download.callback.DownloadListener;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.AppManager;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.EBPicture;
import com.taldelia.shihuatong.model.EBRefreshPage;
import com.taldelia.shihuatong.model.EBScrollTopAndRefresh;
import com.taldelia.shihuatong.model.EBThemeChanged;
import com.taldelia.shihuatong.model.EBUpdateTabIcon;
import com.taldelia.shihuatong.model.MournModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.ThemeModel;
import com.taldelia.shihuatong.model.UserInfoModel;
import com.taldelia.shihuatong.model.VersionModel;
import com.taldelia.shihuatong.presenter.CheckUpdatePresenter;
import com.taldelia.shihuatong.presenter.ForewarningPresenter;
import com.taldelia.shihuatong.presenter.ICheckUpdateView;
import com.taldelia.shihuatong.ui.fragment.MineFragment;
import com.taldelia.shihuatong.ui.fragment.ProductFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeFollowFragment;
import com.taldelia.shihuatong.ui.fragment.SubscribeFragment;
import com.taldelia.shihuatong.ui.fragment.WrapFragment;
import com.taldelia.shihuatong.ui.view.CustomNotificationPopup;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.GrayTabLayout;
import com.taldelia.shihuatong.ui.view.MainTabView;
import com.taldelia.shihuatong.ui.view.TopPermissionPopup;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.LoginUtils;
import com.taldelia.shihuatong.utils.MusicPlayer;
import com.taldelia.baselib.utils.SpUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.zhihu.matisse.Matisse;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Summary： 首页
 */
@CreatePresenter(presenter = {CheckUpdatePresenter.class, ForewarningPresenter.class})
public class MainActivity extends BaseMvpActivity implements DownloadListener, ICheckUpdateView, EasyPermissions.PermissionCallbacks {

    // Tab positions double as indexes into fragments and into the order tabs are added, so
    // initFragments, the addTab calls and these values must stay aligned.
    private static final int TAB_HOME = 0;
    private static final int TAB_PRODUCT = 1;
    private static final int TAB_SUBSCRIBE = 2;//已订阅
    private static final int TAB_FOLLOW = 3;//关注
    private static final int TAB_MINE = 4;//我的
    // Request ids for requestData continue after the literal ids 0 to 4 used there, so they must
    // not reuse those values.
    private static final int REQUEST_BANNERS = 5;//请求通用banner
    private static final int REQUEST_PUSH_ON = 6;//打开推送
    private static final int REQUEST_PUSH_OFF = 7;//关闭推送
    // Same code is passed to EasyPermissions.requestPermissions and to @AfterPermissionGranted on
    // checkPermission, which ties a full grant back to re-running that method.
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 1003;

    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.tab_main_layout)
    GrayTabLayout tabMainLayout;
    @BindView(R.id.vp)
    FixedViewPage vp;

    @PresenterVariable
    private CheckUpdatePresenter checkUpdatePresenter;
    @PresenterVariable
    private ForewarningPresenter forewarningPresenter;
    private BasicViewPagerAdapter pagerAdapter;
    // Filled once by initFragments; the pager adapter and the subscribe-tab listener both index
    // into this array directly.
    private Fragment[] fragments;
    private String versionName;
    private long versionCode;
    private DownloadManagerUtil downloadManager;
    // Last server version answer, kept so the permission-denial and install-refusal paths can
    // check isForceUpdate and close the app.
    private VersionModel versionModel;
    // Set on every tab selection and read by updateTabIcon to decide whether the home icon changes
    // now or only records the flag; starts at 0 because the home tab is selected first.
    private int currentTabPosition = 0;
    // Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
    // exit hint.
    private long lastBackPressTime = 0;
    // Read only in initViewsAndEvents, where it gates selecting the tab given by the "show_pos"
    // extra.
    private boolean jumpByPush = false;

    // Set true in onSaveInstanceState and reset to false each time initViewsAndEvents runs.
    public boolean onSaveInstanceState = false;
    // When true, checkPermission neither stops at nor adds to the SP_UPDATE_TIMES prompt count, so
    // the dialog appears on every check.
    public boolean checkUpdateByHand = false;
    // Shown while the storage permission request is pending; dismissed by onPermissionsGranted and
    // by every onActivityResult.
    private TopPermissionPopup permissionPopup;

    //底部5个tab按钮  首页 产品 已订阅 关注 我的
    private MainTabView homeTab, productTab, subscribeTab, followTab, mineTab;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras the flag keeps its default false, so no push-driven tab switch happens.
        if (null != extras) {
            jumpByPush = extras.getBoolean("jumpByPush", false);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        onSaveInstanceState = false;

        // Dark status bar text is used unless the cached theme has an indexBanner, matching the
        // TAB_HOME branch of the tab listener.
        ImmersionBar.with(this).reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(UserDataCache.getInstance().getTheme() == null || StringUtils.isEmpty(UserDataCache.getInstance().getTheme().indexBanner))
                .fullScreen(false)
                .navigationBarColor(R.color.bg_color_container)
                .init();

        versionName = Tools.getVersionName(mContext);
        versionCode = Tools.getVersionCode(mContext);

        initFragments();
        // A limit equal to the page count keeps all five fragments alive, so switching tabs never
        // recreates a page.
        vp.setOffscreenPageLimit(fragments.length);
        // The adapter reads the array lazily by position, so fragments must be built before
        // setAdapter.
        pagerAdapter = new BasicViewPagerAdapter(getSupportFragmentManager(), mContext) {
            @Override
            protected Fragment getFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        vp.setAdapter(pagerAdapter);

        homeTab = new MainTabView(this);
        productTab = new MainTabView(this);
        subscribeTab = new MainTabView(this);
        followTab = new MainTabView(this);
        mineTab = new MainTabView(this);
        // TabLayout selects the first tab added while it is empty, and this happens before the
        // listener is attached, so the initial home selection runs no listener code; the styling
        // above covers it.
        tabMainLayout.addTab(tabMainLayout.newTab().setCustomView(homeTab
                .setIconResource(R.drawable.selector_tab_home)
                .setTitle("首页")));
        tabMainLayout.addTab(tabMainLayout.newTab().setCustomView(productTab
                .setIconResource(R.drawable.selector_tab_concern)
                .setTitle("产品")));
        tabMainLayout.addTab(tabMainLayout.newTab().setCustomView(subscribeTab
                .setIconResource(R.drawable.selector_tab_quotation)
                .setTitle("已订阅")));
        tabMainLayout.addTab(tabMainLayout.newTab().setCustomView(followTab
                .setIconResource(R.drawable.selected_tab_price_article)
                .setTitle("关注")));
        tabMainLayout.addTab(tabMainLayout.newTab().setCustomView(mineTab
                .setIconResource(R.drawable.selector_tab_mine)
                .setTitle("我的")));

        //首页主题缓存对象
        ThemeModel themeModel = new ThemeModel();
        // An empty ThemeModel replaces any cached theme before the listener is attached. Within
        // this class getTheme() is only ever set to non-null models afterwards, which the
        // unguarded getTheme() calls below rely on.
        UserDataCache.getInstance().setTheme(themeModel);

        tabMainLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            private int lastUnselectedPosition = 0;
            private final int tabHomeIndex = 0, tabProductIndex = 1, tabSubscribeIndex = 2, tabFollowIndex = 3, tabMineIndex = 4;
            // Cast is taken once when the listener is built and depends on SubscribeFragment
            // sitting at index 2 of initFragments; reordering would throw ClassCastException here.
            private final SubscribeFragment subscribeFragment = (SubscribeFragment) fragments[2];

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null != tab.getCustomView()) {
                    // Stored before the switch so updateTabIcon sees the new position even if
                    // later code in this method fails.
                    currentTabPosition = tab.getPosition();
                    //点击事件
                    switch (tab.getPosition()) {
                        case TAB_HOME://首页
                            ImmersionBar.with(MainActivity.this).reset()
                                    .fitsSystemWindows(false)
                                    .statusBarDarkFont(UserDataCache.getInstance().getTheme() == null || StringUtils.isEmpty(UserDataCache.getInstance().getTheme().indexBanner))
                                    .fullScreen(false)
                                    .navigationBarColor(R.color.bg_color_container)
                                    .init();
                            // The home icon follows homeRefreshFlag: 1 shows the refresh icon
                            // (theme "top" URL or the bundled refresh drawable), any other value
                            // the normal selector (theme selected/normal pair only when both are
                            // non-empty).
                            if (homeRefreshFlag == 1) { //首页刷新图片
                                if (UserDataCache.getInstance().getTheme().tabbarItems != null && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.top)) {
                                    homeTab.setIconUrl(UserDataCache.getInstance().getTheme().tabbarItems.index.top);
                                } else {
                                    homeTab.setIconResource(R.drawable.tab_home_refresh);
                                }
                            }else {
                                if (UserDataCache.getInstance().getTheme().tabbarItems != null && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.selected)
                                        && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.normal)) {
                                    homeTab.setIconImage(UserDataCache.getInstance().getTheme().tabbarItems.index.selected,UserDataCache.getInstance().getTheme().tabbarItems.index.normal);
                                } else {
                                    homeTab.setIconResource(R.drawable.selector_tab_home);
                                }
                            }
                            //统计上传
                            AnsAgent.trackSimpleButtonClick(MainActivity.this, "2001", "首页");
                            break;
                        case TAB_PRODUCT://产品
                            ImmersionBar.with(MainActivity.this).reset()
                                    .fitsSystemWindows(false)
                                    .statusBarDarkFont(true)
                                    .fullScreen(false)
                                    .keyboardEnable(false)
                                    .navigationBarColor(android.R.color.white)
                                    .init();
                            //统计上传
                            AnsAgent.trackSimpleButtonClick(MainActivity.this, "2002", "产品");
                            break;
                        case TAB_SUBSCRIBE: //已订阅
                            ImmersionBar.with(MainActivity.this).reset()
                                    .fitsSystemWindows(false)
                                    .statusBarDarkFont(true)
                                    .fullScreen(false)
                                    .keyboardEnable(false)
                                    .navigationBarColor(android.R.color.white)
                                    .init();
                            //统计上传
                            AnsAgent.trackSimpleButtonClick(MainActivity.this, "2003", "订阅");
                            break;
                        case TAB_FOLLOW: //关注
                            ImmersionBar.with(MainActivity.this).fitsSystemWindows(true).statusBarDarkFont(true).fullScreen(false).keyboardEnable(false).navigationBarColor(android.R.color.white).init();
                            //统计上传
                            AnsAgent.trackSimpleButtonClick(MainActivity.this, "2004", "关注");
                            break;
                        case TAB_MINE://我的
                            ImmersionBar.with(MainActivity.this).fitsSystemWindows(true).statusBarColor(R.color.dialog_other_gray).statusBarDarkFont(true).fullScreen(false).keyboardEnable(false).navigationBarColor(android.R.color.white).init();
                            //统计上传
                            AnsAgent.trackSimpleButtonClick(MainActivity.this, "2005", "我的");
                            break;
                        default:
                            break;
                    }

                    // The login entrance is hidden only when the subscribe tab is the one selected
                    // and the user is logged in. The fragment's data is refreshed on every tab
                    // selection, not just when its own tab is selected, once the pager has added
                    // it (a push's tab is selected in onCreate, before that).
                    if (subscribeFragment != null && subscribeFragment.isAdded()) {
                        subscribeFragment.showLoginEntrance(!(tab.getPosition() == 2 && checkLogin()));
                        subscribeFragment.requestData(0);
                    }

                    // Pager is moved last, after styling and the subscribe fragment update, so the
                    // tab bar drives the pager and not the reverse.
                    vp.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving home always restores the normal selector icon but leaves homeRefreshFlag
                // as it was. Selecting home again with the flag at 1 brings the refresh icon back.
                lastUnselectedPosition = tab.getPosition();
                //把tab按钮恢复原样式
                if (lastUnselectedPosition == TAB_HOME) {
                    if (UserDataCache.getInstance().getTheme().tabbarItems != null && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.selected)
                            && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.normal)) {
                        homeTab.setIconImage(UserDataCache.getInstance().getTheme().tabbarItems.index.selected,UserDataCache.getInstance().getTheme().tabbarItems.index.normal);
                    } else {
                        homeTab.setIconResource(R.drawable.selector_tab_home);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-tapping home only triggers a page refresh while the refresh icon is active.
                // Subscribe and follow are checked by the pager's current item and post a
                // scroll-to-top event carrying their label.
                if (tab.getPosition() == TAB_HOME && homeRefreshFlag == 1) { //首页刷新
                    //刷新首页
                    EventBus.getDefault().post(new EBRefreshPage());
                }
                if (vp.getCurrentItem() == TAB_SUBSCRIBE){
                    EventBus.getDefault().post(new EBScrollTopAndRefresh("订阅"));
                }
                if (vp.getCurrentItem() == TAB_FOLLOW){
                    EventBus.getDefault().post(new EBScrollTopAndRefresh("关注"));
                }
            }
        });

        // Runs after the listener is attached, so choosing a tab here fires onTabSelected; a
        // "show_pos" of 0 reselects home and only reaches onTabReselected.
        if (jumpByPush && getIntent().hasExtra("show_pos")) {
            int show_pos = getIntent().getIntExtra("show_pos", 0);
            if (tabMainLayout.getTabAt(show_pos) != null) {
                tabMainLayout.getTabAt(show_pos).select();
            }
        }

        //请求版本更新
        requestData(0);
        //更新cid
        requestData(1);
        //请求有没有哀悼模式
        requestData(2);
        //请求有无主题更换
        requestData(3);
        //请求用户信息
        if (checkLogin()) {
            requestData(4);
        }
        //提示打开通知
        if (!SpUtils.getInstance(mContext).getBoolean("SP_IS_SHOW_NOTIFICATION")) {
            // The prompt is shown at most once: the flag is written only after the dialog is
            // built, so while notifications stay enabled the check simply repeats on later
            // launches.
            if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                final View view = Tools.inflateView(mContext, R.layout.ready_go_notification);
                final MaterialDialog dialog = DLUtils.showCustomDialog(mContext, view, true);
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_box_white_20dp));
                ImageView iv_close = view.findViewById(R.id.iv_notification_cancle);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                view.findViewById(R.id.bt_notification).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnsAgent.trackSimpleButtonClick(MainActivity.this, "2073", "立即开启");
                        Tools.openNotificationSettings(mContext);
                        dialog.cancel();
                    }
                });
                // Persisted immediately on showing, not on a button press, so closing the dialog
                // or opening settings both count as shown.
                SpUtils.getInstance(mContext).putBoolean("SP_IS_SHOW_NOTIFICATION", true);
            }
        }

        // Each opener checks its own cached target and does nothing when it is absent, so all of
        // them can be tried in sequence.
        openArticleDetail();
        openPriceDetail();
        openChainAnalysisDetail();
        openHomeVideoDetail();
        openPriceFluctuations();

        initStatService();

        initGYOneKeyLogin(); //一键登录
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "show_pos" extra only switches tabs. Otherwise exactly one cached target is opened, in
        // the fixed order price, article, hot spot, tag name, account id, unlike creation, which
        // tries all of them.
        if (intent.hasExtra("show_pos")) {
            int show_pos = intent.getIntExtra("show_pos", 0);
            //显示指定tab
            if (tabMainLayout.getTabAt(show_pos) != null) {
                tabMainLayout.getTabAt(show_pos).select();
            }
        } else {   //根据缓存的跳转数据显示对应的详情
            if (UserDataCache.getInstance().getPriceRequest() != null) {
                openPriceDetail();
            } else if (UserDataCache.getInstance().getArticles() != null) {
                openArticleDetail();
            } else if (UserDataCache.getInstance().getHotSpot() != null) {
                openChainAnalysisDetail();
            } else if (!TextUtils.isEmpty(UserDataCache.getInstance().getTagName())) {
                openPriceFluctuations();
            } else if (!TextUtils.isEmpty(UserDataCache.getInstance().getAccountId())) {
                openHomeVideoDetail();
            }
        }

        // Shown only when not already visible, so repeated intents with this extra don't stack
        // float windows.
        if (intent.hasExtra("showFloatWindow")) {
            if (!MusicPlayer.getInstance().isFloatWindowShowing()) {
                MusicPlayer.getInstance().showFloatWindow(this);
            }
        }
    }

    // The cached request is cleared only after a successful checkAndLogin and navigation. If login
    // is needed it stays cached, so a later onNewIntent or "跳转文章详情" event can open it; the
    // article, hot spot and video openers follow the same rule.
    private void openPriceDetail() { //进入商品详情
        if (UserDataCache.getInstance().getPriceRequest() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("REQUEST_PARAMETER", UserDataCache.getInstance().getPriceRequest());
            if (checkAndLogin()) {
                readyGo(PriceDetailNewActivity.class, bundle);
                UserDataCache.getInstance().setPriceRequest((PriceDetailRequestBean) null);
            }
        }
    }

    private void openArticleDetail() { //进入文章详情
        if (UserDataCache.getInstance().getArticles() != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRAS_ARTICLE", UserDataCache.getInstance().getArticles());
            if (checkAndLogin()) {
                readyGo(ArticleDetailActivity.class, bundle);
                UserDataCache.getInstance().setArticles((ArticlesBean) null);
            }
        }
    }

    private void openChainAnalysisDetail() {
        //进入产业链热点详情
        if (UserDataCache.getInstance().getHotSpot() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", UserDataCache.getInstance().getHotSpot());
            if (checkAndLogin()) {
                readyGo(ChainAnalysisDetailActivity.class, bundle);
                UserDataCache.getInstance().setHotSpot((ChainAnalysisHistoryBean.HotSpotListBean) null);
            }
        }
    }

    private void openHomeVideoDetail() {
        if (!TextUtils.isEmpty(UserDataCache.getInstance().getAccountId())) {//首页视频详情跳转
            if (checkAndLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("id", UserDataCache.getInstance().getAccountId());
                readyGo(HomeVideoDetailActivity.class, bundle);
                UserDataCache.getInstance().setAccountId(null);
            }
        }
    }

    // Unlike the other openers this one skips checkAndLogin, and the tag name is cleared in every
    // case.
    private void openPriceFluctuations() {
        //跳转至价格异动页面
        String tagName = UserDataCache.getInstance().getTagName();
        if (!TextUtils.isEmpty(tagName)) {
            try {
                Bundle bundle = new Bundle();
                // The tag name must be a decimal integer, e.g. "42" gives specialManageId 42;
                // "abc" throws NumberFormatException, which is only printed, so nothing opens.
                bundle.putInt("specialManageId", Integer.parseInt(tagName));
                readyGo(PriceFluctuationsCurrentActivity.class, bundle);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                // Clearing in finally stops a non-numeric tag name from being retried on every
                // later intent.
                UserDataCache.getInstance().setTagName(null);
            }
        }
    }

    // Only the exact string "跳转文章详情" reacts; it retries four cached openers but not
    // openPriceFluctuations.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(String event) {
        if ("跳转文章详情".equals(event)) {
            openArticleDetail();
            openPriceDetail();
            openChainAnalysisDetail();
            openHomeVideoDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push settings are synced only for logged-in users, on every resume, so a change made in
        // system settings is picked up on return.
        if (!checkLogin()) {
            return;
        }
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            //关注和价格提醒的推送开启状态
            boolean followFlag = KvUtils.getBoolean(mContext, "SP_PUSH_FOLLOW", false);
            boolean priceFlag = KvUtils.getBoolean(mContext, "SP_PUSH_PRICE", false);
            // Server push is switched on only when both local flags are false, e.g. first run
            // after enabling notifications; if just one is false it is left alone.
            if (!followFlag && !priceFlag) {
                requestData(REQUEST_PUSH_ON);
                KvUtils.putBoolean(mContext, "SP_PUSH_FOLLOW", true);
                KvUtils.putBoolean(mContext, "SP_PUSH_PRICE", true);
            }
        } else {
            // With notifications disabled, the off request is sent on every resume of a logged-in
            // user, and both flags are cleared so re-enabling later triggers the on request.
            requestData(REQUEST_PUSH_OFF);
            KvUtils.putBoolean(mContext, "SP_PUSH_FOLLOW", false);
            KvUtils.putBoolean(mContext, "SP_PUSH_PRICE", false);
        }
    }

    private void initFragments() {
        // Order must match the TAB_ constants and the addTab order; index 2 is cast to
        // SubscribeFragment by the tab listener.
        fragments = new Fragment[]{
                WrapFragment.newInstance(),
                ProductFragment.newInstance(true),
                SubscribeFragment.newInstance(),
                SubscribeFollowFragment.newInstance(),
                MineFragment.newInstance(),
        };
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int id) {
        // Ids 0 to 4 are the startup requests made in initViewsAndEvents; 5 to 7 come from
        // checkUpdate and onResume. Unknown ids fall through the switch and do nothing.
        switch (id) {
            case 0:
                //请求版本更新
                checkUpdatePresenter.updateVersion("1", versionName, String.valueOf(versionCode), "", "1");
                break;
            case 1:
                //更新cid
                String cid = TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName();
                if (!TextUtils.isEmpty(cid)) {
                    if (checkLogin()) {
                        checkUpdatePresenter.updateCid();
                    }
                }
                break;
            case 2:
                //判断有无哀悼模式
                checkUpdatePresenter.mournSwitch();
                break;
            case 3:
                //判断有无主题更换
                checkUpdatePresenter.themeOpen();
                break;
            case 4:
                //获取用户信息
                checkUpdatePresenter.updateUserInfo();
                break;
            case REQUEST_BANNERS:
                checkUpdatePresenter.generalBanners(10);
                break;
            case REQUEST_PUSH_ON://打开推送
                forewarningPresenter.setPushState(1, 1);
                break;
            case REQUEST_PUSH_OFF://关闭推送
                forewarningPresenter.setPushState(0, 0);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1112 is the code used by applyAndroidOInstall; any other code is left to
        // EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied.
        if (requestCode == 1112) {//安卓8.0申请未知应用安装权限返回
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许
                installApk();
            } else {
                //拒绝
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //申请打开安装未知应用
                    // On denial, API 26+ opens this package's unknown-sources settings with code
                    // 1113, answered in onActivityResult. Older versions do nothing further.
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, 1113);
                }
            }
        } else {//交给权限库处理
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the explanatory popup is closed here; the dialog is re-shown because
        // @AfterPermissionGranted re-runs checkPermission.
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the storage request is handled: permanent denial sends the user to app settings,
        // and if the permissions are still missing during a forced update every activity is
        // closed.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // （Optional）Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
            // This will display a dialog directing them to enable the permission in app settings.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setTitle("程序需要相关权限");
                builder.setRationale("您拒绝了访问存储的相关权限，应用无法更新");
                AppSettingsDialog dialog = builder.build();
                dialog.show();
            }

            // Index 0 and 1 are write and read storage, in the order STORAGE_PERMISSIONS declares
            // them.
            if (!EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS[0], STORAGE_PERMISSIONS[1])) {
                if (versionModel != null && versionModel.isForceUpdate()) {  //强制更新才判断
                    AppManager.getInstance().finishAllActivity();
                }
            }
        }
    }

    private static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }
        // Only the first picked path is taken and broadcast as EBPicture; a cancelled pick or
        // empty path posts nothing.
        if (requestCode == 23) {//选择图片返回
            if (resultCode == RESULT_OK && data != null && !StringUtils.isEmpty(Matisse.obtainPathResult(data).get(0))) {
                EventBus.getDefault().post(new EBPicture(Matisse.obtainPathResult(data).get(0)));
            }
        } else if (requestCode == 1113) {//安卓8.0申请未知应用安装权限 进入设置开启之后返回
            // Re-checks the install permission after the user returns from settings; refusal shows
            // a toast and, for a forced update only, closes every activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//安装未知应用权限设置
                if (getPackageManager().canRequestPackageInstalls()) {
                    //可以安装
                    installApk();
                } else {
                    showToast("您拒绝了安装未知来源应用，应用暂时无法更新！");
                    if (versionModel != null && versionModel.isForceUpdate()) {  //强制更新才判断
                        AppManager.getInstance().finishAllActivity();
                    }
                }
            }
        } else if (requestCode == 16061) {//存储权限申请进入设置返回
            // With storage granted, installation starts here only below API 26; on 26+
            // installation goes through the 1112/1113 install-permission path instead. Without
            // storage, the browser download is offered if a download manager exists.
            if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    installApk();
                }
            } else {
                if (downloadManager != null) {
                    showToast("为了安全性和更好的体验，为你推荐浏览器更新！");
                    downloadManager.downloadByBrowser();
                }
            }
        }
    }

    // Written only by updateTabIcon; the tab listener reads it to pick the home icon and to decide
    // whether re-tapping home refreshes.
    private int homeRefreshFlag = 0;    //0 默认图标  1 刷新图标

    @Override
    public void updateCid() {
    }

    // checkPermission runs synchronously and leaves SP_SHOW_UPDATE_DIALOG true only if it showed
    // the update dialog, so the activity banners are requested only when no update dialog is on
    // screen.
    @Override
    public void checkUpdate(VersionModel versionModel) {//版本更新
        this.versionModel = versionModel;
        checkPermission();
        if (!KvUtils.getBoolean(mContext, "SP_SHOW_UPDATE_DIALOG", false)) {
            requestData(REQUEST_BANNERS);
        }
    }

    @Override
    public void mournSwitch(MournModel mournModel) {//检查是否需要哀悼模式
        // Only a true mourn flag acts; the tab bar is redrawn and EBThemeChanged("GrayTheme")
        // tells subscribers to switch. A false or null answer changes nothing.
        if (mournModel != null && mournModel.mourn) {
            UserDataCache.getInstance().setPolicyAgreed(true);
            tabMainLayout.invalidate();
            EventBus.getDefault().post(new EBThemeChanged("GrayTheme"));
        }
    }

    @Override
    public void themeOpen(ThemeModel themeModel) {//主题更换
        // The server theme replaces the empty placeholder set at creation; a null answer keeps the
        // placeholder.
        if (themeModel != null) {
            UserDataCache.getInstance().setTheme(themeModel);
            EventBus.getDefault().post(new EBThemeChanged("ThemeChanged"));
        }
    }

    @Override
    public void getUserInfo(UserInfoModel userInfoModel) {//获取用户信息
        // Each value is stored only when non-empty, so an empty answer keeps the previously stored
        // phone or name.
        if (!StringUtils.isEmpty(userInfoModel.getAdminPhone())) {
            KvUtils.putString(mContext, "SP_ADMIN_PHONE", userInfoModel.getAdminPhone());
        }
        if (!StringUtils.isEmpty(userInfoModel.getAdminName())) {
            KvUtils.putString(mContext, "SP_ADMIN_NAME", userInfoModel.getAdminName());
        }
    }

    @Override
    public void generalBanners(CommonBannerModel commonBannerModel) { //处理活动弹框
        // Only the first advert's id and server time are compared, but the whole list goes to the
        // popup.
        if (commonBannerModel != null && commonBannerModel.getAdvList().size() > 0) {
            CommonBannerModel.AdvListBean bean = commonBannerModel.getAdvList().get(0);
            String activityId = KvUtils.getString(mContext, "SP_SHOW_ACTIVITY_ID", "");
            String activityTime = KvUtils.getString(mContext, "SP_SHOW_ACTIVITY_TIME", "");
            String serverDateTime = DateUtils.formatDate(bean.getServerTimeStamp());
            String advertId = String.valueOf(bean.getAdvertId());
            // Example: stored id "12" with time T1; advert 12 at T1 shows nothing, advert 12 at T2
            // stores T2 and shows, advert 13 stores both values and shows.
            if (activityId.equals(advertId)) {
                if (!activityTime.equals(serverDateTime)) {
                    KvUtils.putString(mContext, "SP_SHOW_ACTIVITY_TIME", serverDateTime);
                    showActivityPopup(commonBannerModel.getAdvList());
                }
            } else {
                KvUtils.putString(mContext, "SP_SHOW_ACTIVITY_TIME", serverDateTime);
                KvUtils.putString(mContext, "SP_SHOW_ACTIVITY_ID", advertId);
                showActivityPopup(commonBannerModel.getAdvList());
            }
        }
    }

    private void showActivityPopup(List<CommonBannerModel.AdvListBean> advList) {
        new XPopup.Builder(mContext)
                .hasStatusBarShadow(false)
                .asCustom(new CustomNotificationPopup(this, mContext, advList))
                .show();
    }

    // EasyPermissions calls this again once every permission of REQUEST_CODE_STORAGE_PERMISSION is
    // granted, so the update dialog is rebuilt under the same prompt-count rules.
    @AfterPermissionGranted(REQUEST_CODE_STORAGE_PERMISSION)
    private void checkPermission() {
        // Cleared first so every early return below leaves the flag false, which lets checkUpdate
        // go on to the banners.
        KvUtils.putBoolean(mContext, "SP_SHOW_UPDATE_DIALOG", false);
        if (versionModel == null) {
            return;
        }
        // With no update pending, the count is set to its limit of 3 and the current version
        // string stored. A later new version then differs from it, which resets the count to 0.
        if (!versionModel.isUpdate()) {//不需要更新 初始化预定的次数
            KvUtils.putInt(mContext, "SP_UPDATE_TIMES", 3);
            KvUtils.putString(mContext, "SP_UPDATE_STR", versionModel.getCurVer() + "|" + versionModel.getCurVerCode());
            return;
        }
        // Seeds the stored "curVer|curVerCode" string on first use so the comparison below has a
        // value.
        if (StringUtils.isEmpty(KvUtils.getString(mContext, "SP_UPDATE_STR", ""))) {
            KvUtils.putString(mContext, "SP_UPDATE_STR", versionModel.getCurVer() + "|" + versionModel.getCurVerCode());
        }

        //如果当前版本跟存储的不一致，更新次数清零
        if (KvUtils.getInt(mContext, "SP_UPDATE_TIMES", 0) == 3 && !checkUpdateByHand && !versionModel.isForceUpdate()) {
            // At the limit of 3, for automatic non-forced checks, the same version is never
            // prompted again; a different version string stores the new value and restarts the
            // count. Example: prompts 1, 2, 3 for "2.1|210", then silence until "2.2|220" arrives.
            if (KvUtils.getString(mContext, "SP_UPDATE_STR", "").equals(versionModel.getCurVer() + "|" + versionModel.getCurVerCode())) {
                return;
            }
            KvUtils.putString(mContext, "SP_UPDATE_STR", versionModel.getCurVer() + "|" + versionModel.getCurVerCode());
            KvUtils.putInt(mContext, "SP_UPDATE_TIMES", 0);
        }
        String fileSize;
        try {
            // Bytes are shown as mebibytes with two decimals, e.g. "8388608" / 1048576.0 = 8.0
            // gives "8.00M". A null or non-numeric size throws NumberFormatException.
            long size = Long.parseLong(versionModel.getFileSize());
            fileSize = String.format(Locale.CHINA, "%.2f", size / 1048576.0) + "M";
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // The fixed fallback text is shown whenever the size can't be parsed.
            fileSize = "7.8" + "M";
        }

        AppUpdate appUpdate = new AppUpdate.Builder()
                .setForceUpdate(versionModel.isForceUpdate())
                .setDescription(versionModel.getUpdateInfo())
                .setVersionName(versionModel.getCurVer())
                .setApkUrl(versionModel.getCurVerUrl())
                .setDownloadUrl(versionModel.getCurVerUrl())
                .setFileSize(fileSize)
                .setMd5(versionModel.getFileMD5())
                .setDownloadDir("/taldelia/apk/")
                .build();
        // Created only here, so installApk and the browser fallback do nothing until an update
        // dialog has been built.
        downloadManager = new DownloadManagerUtil(mContext);
        downloadManager.showUpdateDialog(appUpdate, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the download is not started; the popup explains why
                // while EasyPermissions asks, and a full grant re-runs this method.
                if (!EasyPermissions.hasPermissions(mContext, STORAGE_PERMISSIONS)) {
                    permissionPopup = (TopPermissionPopup) new XPopup.Builder(mContext)
                            .isCenterHorizontal(true)
                            .asCustom(new TopPermissionPopup(mContext))
                            .show();
                    EasyPermissions.requestPermissions((Activity) mContext,
                            getString(R.string.app_dialog_permission_storage),
                            REQUEST_CODE_STORAGE_PERMISSION,
                            STORAGE_PERMISSIONS);
                } else {
                    downloadManager.startDownload();
                }
            }
        });
        // Set only after the dialog is shown, which checkUpdate reads to skip the activity
        // banners.
        KvUtils.putBoolean(mContext, "SP_SHOW_UPDATE_DIALOG", true);

        //非手动检查且非强制更新时累加提示次数
        if (!checkUpdateByHand && !versionModel.isForceUpdate()) {
            // Counts automatic non-forced prompts only; together with the limit check above the
            // stored count never goes past 3.
            KvUtils.putInt(mContext, "SP_UPDATE_TIMES", KvUtils.getInt(mContext, "SP_UPDATE_TIMES", 0) + 1);
        }
    }

    @Override
    public void forceExit() {
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    public void applyAndroidOInstall() {
        // The answer comes back to onRequestPermissionsResult with code 1112.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1112);
    }

    private void installApk() {
        // Safe to call before any update check: with no download manager it does nothing.
        if (downloadManager != null) {
            downloadManager.install();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit. Example: a press at 10000 ms only shows the hint; a
            // second at 11500 ms (gap 1500) closes all activities; one at 12500 ms (gap 2500)
            // shows the hint again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showToast("再按一次退出" + getString(R.string.app_name));
                return true;
            } else {
                AppManager.getInstance().finishAllActivity();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the flag is recorded; it is reset the next time initViewsAndEvents runs.
        onSaveInstanceState = true;
    }

    @Override
    public Fragment getChildFragment() {
        // Returns null until the adapter is created in initViewsAndEvents.
        if (pagerAdapter != null) {
            return pagerAdapter.getCurrentFragment();
        }
        return null;
    }

    @Override
    public String getPageLevel() {
        return "0";
    }

    private void initStatService() {
        // Authorization is granted before start, so the statistics service starts already
        // authorized.
        StatService.setAuthorizedState(mContext, true);
        StatService.start(this);
    }

    private void initGYOneKeyLogin() {
        GYManager.getInstance().setDebug(false);
        // Both init callbacks only log, so an initialization failure is visible in logs alone.
        GyConfig manager = GyConfig.with(getApplicationContext())
                .preLoginUseCache(true)
                .debug(false)
                .eLoginDebug(false)
                .callBack(new GyCallBack() {
                    @Override
                    public void onSuccess(GYResponse result) {
                        LogUtils.debug("init onSuccess response:" + result);
                    }

                    @Override
                    public void onFailed(GYResponse result) {
                        LogUtils.error("init onFailed response:" + result);
                    }
                })
                .build();
        GYManager.getInstance().init(manager);


        // On success the message is parsed as JSON and its "number" field stored in
        // LoginUtils.preLoginNumber; a parse error is printed and leaves the previous value.
        GYManager.getInstance().ePreLogin(8000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse result) {
                LogUtils.debug("初始化时 提前预登录成功 prelogin:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result.getMsg());
                    LoginUtils.preLoginNumber = jsonObject.getString("number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GYResponse result) {
                LogUtils.error("初始化时 提前预登录失败 prelogin:" + result);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabIcon(EBUpdateTabIcon updateTabIcon) {
        //动态初始化tabIcon
        if (UserDataCache.getInstance().getTheme().tabbarItems != null) {
            // For each non-home tab, remote icons replace the current ones only when both the
            // selected and normal URLs are non-empty; otherwise that tab keeps its icon.
            if (!StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.product.selected) && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.product.normal)) {
                productTab.setIconImage(UserDataCache.getInstance().getTheme().tabbarItems.product.selected, UserDataCache.getInstance().getTheme().tabbarItems.product.normal);
            }
            if (!StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.subscribe.selected) && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.subscribe.normal)) {
                subscribeTab.setIconImage(UserDataCache.getInstance().getTheme().tabbarItems.subscribe.selected, UserDataCache.getInstance().getTheme().tabbarItems.subscribe.normal);
            }
            if (!StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.follow.selected) && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.follow.normal)) {
                followTab.setIconImage(UserDataCache.getInstance().getTheme().tabbarItems.follow.selected, UserDataCache.getInstance().getTheme().tabbarItems.follow.normal);
            }
            if (!StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.my.selected) && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.my.normal)) {
                mineTab.setIconImage(UserDataCache.getInstance().getTheme().tabbarItems.my.selected, UserDataCache.getInstance().getTheme().tabbarItems.my.normal);
            }
        }

        // On the home tab the event takes effect now: flag 1 shows the refresh icon and any other
        // flag is stored as 0.
        if (currentTabPosition == 0) {
            if (updateTabIcon.getFlag() == 1) { //首页刷新图标
                homeRefreshFlag = 1;
                if (UserDataCache.getInstance().getTheme().tabbarItems != null && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.top)) {
                    homeTab.setIconUrl(UserDataCache.getInstance().getTheme().tabbarItems.index.top);
                } else {
                    homeTab.setIconResource(R.drawable.tab_home_refresh);
                }
            } else {
                homeRefreshFlag = 0;
                if (UserDataCache.getInstance().getTheme().tabbarItems != null && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.selected) && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.normal)) {
                    homeTab.setIconImage(UserDataCache.getInstance().getTheme().tabbarItems.index.selected, UserDataCache.getInstance().getTheme().tabbarItems.index.normal);
                } else {
                    homeTab.setIconResource(R.drawable.selector_tab_home);
                }
            }
        } else {
            // Off the home tab, the normal icon is shown and the raw flag is stored. Example: flag
            // 1 while on tab 2 keeps the normal icon, but selecting home later shows the refresh
            // icon.
            if (UserDataCache.getInstance().getTheme().tabbarItems != null && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.selected)
                    && !StringUtils.isEmpty(UserDataCache.getInstance().getTheme().tabbarItems.index.normal)) {
                homeTab.setIconImage(UserDataCache.getInstance().getTheme().tabbarItems.index.selected, UserDataCache.getInstance().getTheme().tabbarItems.index.normal);
            } else {
                homeTab.setIconResource(R.drawable.selector_tab_home);
            }
            homeRefreshFlag = updateTabIcon.getFlag();
        }

        // Re-applies the home status bar style, because a new theme may have added or removed
        // indexBanner.
        if (vp != null && vp.getCurrentItem() == 0) {
            ImmersionBar.with(this).reset()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(UserDataCache.getInstance().getTheme() == null || StringUtils.isEmpty(UserDataCache.getInstance().getTheme().indexBanner))
                    .fullScreen(false)
                    .navigationBarColor(R.color.bg_color_container)
                    .init();
        }
    }

    @Override
    public void onStart() {
        // Registration happens before super.onStart and is guarded, because onStart runs on every
        // return to the foreground while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Events keep arriving while the activity is stopped, since it stays registered until it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
