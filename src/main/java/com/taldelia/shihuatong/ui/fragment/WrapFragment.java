/*
 * Home page fragment with a top bar (scan, search, AI search), a login hint strip and a ViewPager
 * of channel tabs tied to a tab layout. On view setup it builds the default tabs and asks the
 * presenter for switches that need no login, plus per-user switches when logged in. The presenter
 * answers through getNoLoginSwitch and getLoginSwitch, which toggle the AI icon and may rebuild
 * the tabs with a data tab. EventBus login and theme messages update the hint strip, images and
 * tabs while the fragment is registered, from onStart until its view is destroyed.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.EBHomeViewUpdate;
import com.taldelia.shihuatong.model.EBThemeChanged;
import com.taldelia.shihuatong.model.EBUpdateTabIcon;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.SwitchAllModel;
import com.taldelia.shihuatong.presenter.IWrapFragmentView;
import com.taldelia.shihuatong.presenter.WrapFragmentPresenter;
import com.taldelia.shihuatong.ui.activity.NoXgAiActivity;
import com.taldelia.shihuatong.ui.activity.ScanLoginActivity;
import com.taldelia.shihuatong.ui.activity.SearchActivity;
import com.taldelia.shihuatong.ui.activity.XgAiWebActivity;
import com.taldelia.shihuatong.ui.adapter.WrapFragmentAdapter;
import com.taldelia.shihuatong.ui.view.GrayImageView;
import com.taldelia.shihuatong.ui.view.GrayLinearLayout;
import com.taldelia.shihuatong.ui.view.GrayTabLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {WrapFragmentPresenter.class})
public class WrapFragment extends BaseLazyMvpFragment implements IWrapFragmentView {
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.iv_theme)
    GrayImageView ivTheme;
    @BindView(R.id.fragment_wrap_vp)
    ViewPager mVP;
    @BindView(R.id.rl_login_hint)
    RelativeLayout rlLoginHint;
    @BindView(R.id.ll_wrap_fragment)
    LinearLayout llWrapFragment;
    @BindView(R.id.ll_top)
    GrayLinearLayout llTop;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    FontTextView tvSearch;
    @BindView(R.id.login_hint)
    FontTextView loginHint;
    @BindView(R.id.close_login)
    ImageView closeLogin;
    @BindView(R.id.tv_login)
    FontTextView tvLogin;
    @BindView(R.id.fragment_wrap_tabLayout)
    GrayTabLayout mTabLayout;
    @BindView(R.id.img_search_ai)
    ImageView imgSearchAi;
    private WrapFragmentAdapter adapter;
    @PresenterVariable
    private WrapFragmentPresenter presenter;
    // Tab list for the pager. initTabs clears and refills it, so it holds only the main tab, or
    // the main and data tabs when the data switch is on.
    private List<LevelChannelTabsModel.ChannelListBean> channels = new ArrayList<>();
    // Stays false until getLoginSwitch reports otherwise, so before that result arrives the AI
    // icon leads to NoXgAiActivity. showDataEntrance below likewise stays false until then, so
    // initTabs builds only the main tab.
    private boolean chatPermission = false;//ai权限
    private boolean showDataEntrance = false;//是否展示数据tab

    public static WrapFragment newInstance() {

        Bundle args = new Bundle();

        WrapFragment fragment = new WrapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_wrap;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The hint strip is only made visible here. When logged in, its state is whatever the
        // layout defines.
        if (!checkLogin()) {
            rlLoginHint.setVisibility(View.VISIBLE);
        }
        // Tabs are built before the switch requests, so the main tab shows at once. The data tab
        // can only appear later, when getLoginSwitch calls initTabs again.
        initTabs();
        requestData(0);
        // Code 0 fetches switches that need no login. Code 1, sent only when logged in, fetches
        // the per-user switches.
        if (checkLogin()) {
            requestData(1);
        }
    }

    private void initTabs() {
        // Clearing first means each call rebuilds the list from scratch instead of appending a
        // second main tab.
        channels.clear();
        LevelChannelTabsModel.ChannelListBean mainBean = new LevelChannelTabsModel.ChannelListBean();
        mainBean.setChannelName("星河");
        mainBean.setChannelId("1");
        mainBean.setOrder("-1");
        channels.add(mainBean);
        if (showDataEntrance) {
            LevelChannelTabsModel.ChannelListBean dataBean = new LevelChannelTabsModel.ChannelListBean();
            dataBean.setChannelName("数据");
            dataBean.setChannelId("2");
            dataBean.setOrder("-1");
            channels.add(dataBean);
        }
        // The adapter is created only once. Later calls reuse it, and refreshTabs hands it the
        // rebuilt list.
        if (adapter == null) {
            adapter = new WrapFragmentAdapter(getChildFragmentManager(), channels, mContext);
        }
        // The offscreen limit equals the tab count, so every channel page stays alive. With the
        // data tab, size is 2 and neither page is destroyed while the other is shown.
        mVP.setOffscreenPageLimit(channels.size());
        mVP.setAdapter(adapter);
        // setupWithViewPager creates fresh tabs from the adapter's pages. refreshTabs must run
        // after it to set the custom headers on those tabs.
        mTabLayout.setupWithViewPager(mVP);
        refreshTabs();

    }

    private void refreshTabs() {
        // mTabLayout is null while the view binding is not in place. Returning early leaves the
        // tabs untouched.
        if (mTabLayout == null) {
            return;
        }
        adapter.setChannels(channels);

        // Each tab gets a header view that the adapter builds for its position. A null tab at an
        // index is skipped.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            final TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            View tabView = adapter.createTabHeader(i);
            if (tabAt != null) tabAt.setCustomView(tabView);
        }

        // Only reselection does anything: tapping the main tab at position 0 while it is already
        // selected sends a click event to the analytics agent.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) AnsAgent.trackSimpleButtonClick(WrapFragment.this, "2006", "星河logo");
            }
        });


    }

    @Override
    public void requestData(int requestCode) {
        // The two codes are checked separately, and any other code does nothing.
        if (requestCode == 0) {
            presenter.getNoLoginSwitch();
        }
        if (requestCode == 1) {
            presenter.getLoginSwitch();
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    @OnClick({R.id.rl_login_hint, R.id.iv_scan, R.id.ll_search, R.id.img_search_ai, R.id.close_login, R.id.tv_login})
    public void onViewClicked(View view) {
        // rl_login_hint is bound to this handler, but its case does nothing, so taps on the strip
        // itself have no effect.
        switch (view.getId()) {
            case R.id.rl_login_hint:
                break;
            case R.id.close_login://关闭登录提示
                rlLoginHint.setVisibility(View.GONE);
                break;
            case R.id.iv_scan:
                // Tools.isNotFastClick is checked first, and checkAndLogin runs only if it passes.
                // The scan page opens only when both return true.
                if (Tools.isNotFastClick() && checkAndLogin()) {
                    openScanLogin();
                }
                break;
            case R.id.ll_search:
                if (Tools.isNotFastClick()) readyGo(SearchActivity.class);
                break;
            case R.id.tv_login:
                AnsAgent.trackSimpleButtonClick(this, "2127", "登录浏览");
                readyGoLogin();
                break;
            case R.id.img_search_ai:
                if (Tools.isNotFastClick() && checkAndLogin()) {
                    // chatPermission holds the last getLoginSwitch result. Until that result
                    // arrives it is false, so the user goes to NoXgAiActivity.
                    if (chatPermission) {
                        readyGo(XgAiWebActivity.class);
                    } else {
                        readyGo(NoXgAiActivity.class);
                    }

                }
                break;
            default:
                break;
        }
    }

    //打开扫码登录页面
    private void openScanLogin() {
        readyGo(ScanLoginActivity.class);
        AnsAgent.trackSimpleButtonClick(WrapFragment.this, "2028", "扫一扫");
    }

    @Override
    public void getNoLoginSwitch(SwitchAllModel model) {
        // This switch only controls whether the AI icon is shown. Which page a tap opens is
        // decided by chatPermission.
        if (model.isShowChatRobot()) {
            imgSearchAi.setVisibility(View.VISIBLE);
        } else {
            imgSearchAi.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLoginSwitch(SwitchAllModel model) {
        // Both flags are stored before the tab check, so later clicks and tab rebuilds see the new
        // values.
        chatPermission = model.isChatPermission();
        showDataEntrance = model.isShowDataEntrance();
        // Tabs are rebuilt only when the data tab is switched on. A false value leaves the
        // existing tabs as they are.
        if (showDataEntrance) {
            initTabs();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(EBHomeViewUpdate update) {
        // Messages are compared exactly. "login" hides the hint and re-requests both switch sets,
        // "loginOut" only shows the hint, and any other text changes nothing here. Every message,
        // matched or not, then posts EBUpdateTabIcon(0).
        if (update.getMessage().equals("login")) {
            rlLoginHint.setVisibility(View.GONE);
            requestData(0);
            requestData(1);
        } else if (update.getMessage().equals("loginOut")) {
            rlLoginHint.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new EBUpdateTabIcon(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invalidate(EBThemeChanged messages) {
        if (messages.flag.equals("ThemeChanged")) {//更新主题
            // All theme handling is skipped when the cache holds no theme.
            if (UserDataCache.getInstance().getTheme() != null) {
                // Tab headers are rebuilt first so they pick up the new theme.
                refreshTabs();
                String indexBanner = UserDataCache.getInstance().getTheme().indexBanner;
                if (!StringUtils.isEmpty(indexBanner)) {
                    Glide.with(mContext)
                            .load(indexBanner)
                            .placeholder(R.color.bg_color_container)
                            .error(R.color.bg_color_container)
                            .into(ivTheme);
                    // The login background bitmap is loaded only when indexBanner is non-empty.
                    // The image becomes the hint strip's background once it is ready.
                    Glide.with(mContext).asBitmap().load(UserDataCache.getInstance().getTheme().loginBg).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            rlLoginHint.setBackground(bitmapDrawable);
                        }
                    });

                    // Inside this branch the theme is non-null and indexBanner is non-empty, so
                    // the white scan icon is chosen.
                    ivScan.setImageResource(UserDataCache.getInstance().getTheme() == null || StringUtils.isEmpty(indexBanner) ? R.drawable.icon_scan_black : R.drawable.icon_scan_white);

                }
                if (UserDataCache.getInstance().getTheme().springFestival) {
                    tvLogin.setBackgroundResource(R.drawable.red_circular);

                    // The gradient runs horizontally over an estimated text width of text size
                    // times character count. For example, a 40 px text size and a four-character
                    // label give 0 to 160 px. CLAMP repeats the end colour past that point.
                    Shader shader = new LinearGradient(0, 0, tvLogin.getPaint().getTextSize() * tvLogin.getText().length(), 0, Color.parseColor("#CFA362"), Color.parseColor("#FDCD86"), Shader.TileMode.CLAMP); //创建线性渐变层
                    tvLogin.getPaint().setShader(shader); //添加渐变效果
                    tvLogin.invalidate();
                }
                EventBus.getDefault().post(new EBUpdateTabIcon(0));
            }
        }

        if (messages.flag.equals("GrayTheme")) {//灰色主题
            // The gray-theme redraw happens only once the policy is agreed. Invalidating asks
            // these views to draw themselves again.
            if (UserDataCache.getInstance().isPolicyAgreed()) {
                flRoot.invalidate();
                ivTheme.invalidate();
                llTop.invalidate();
                mTabLayout.invalidate();
                rlLoginHint.invalidate();
            }
        }
    }

    @Override
    public void onStart() {
        // onStart can run several times for one view, so the isRegistered check keeps the fragment
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here rather than in onStop means events still arrive while the fragment is
        // stopped but its view exists.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    @Override
    public String getPageName() {
        return "首页";
    }

    @Override
    public String getPageId() {
        return "101";
    }

    @Override
    public String getPageType() {
        return "101";
    }


}
