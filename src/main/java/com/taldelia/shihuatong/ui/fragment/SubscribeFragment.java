/*
 * Shows the user's subscribed channels as a swipeable pager with tabs, a first-run guide overlay
 * and a latest-price-adjustment button. Loading runs lazyLoadData, then requestData, then
 * presenter.getChannelByConcerned. Its callback, getChannelByConcerned, then shows the new-user
 * panel, shows the empty-state panel, or rebuilds the pager from the returned list. EventBus
 * handlers are registered in onStart and removed in onDestroyView; they reload data, select a
 * channel by name or toggle the button, and the page listener posts EBChannelIdSubscribe for each
 * newly selected channel. The fields channels, currentChannelId, pendingChannelName,
 * suppressAnalytics, columnId and categoryId carry state between these paths.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.imageloader.GlideApp;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ConcernedChannle;
import com.taldelia.shihuatong.model.EBChannelIdSubscribe;
import com.taldelia.shihuatong.model.EBChannle;
import com.taldelia.shihuatong.model.EBHomeViewUpdate;
import com.taldelia.shihuatong.model.EBNewPriceVisibleSubscribe;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBUpdateSubscribe;
import com.taldelia.shihuatong.model.SubscribedChannelModel;
import com.taldelia.shihuatong.presenter.ISubscribeProduct;
import com.taldelia.shihuatong.presenter.SubscribeProductPresenter;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.NewPriceAdjustActivity;
import com.taldelia.shihuatong.ui.activity.ProductOperationActivity;
import com.taldelia.shihuatong.ui.adapter.SubscribePagerAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅
 */

@CreatePresenter(presenter = {SubscribeProductPresenter.class})
public class SubscribeFragment extends BaseMvpFragment implements ISubscribeProduct {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.csl_tree_root)
    ConstraintLayout cslTreeRoot;
    @BindView(R.id.csl_sign_up_to_trail)
    ConstraintLayout cslSignUpToTrail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_customer_service_phone)
    TextView tvCustomerServicePhone;
    @BindView(R.id.subscribe_arrow)
    ImageView subscribeArrow;
    @BindView(R.id.title_container)
    LinearLayout titleContainer;
    @BindView(R.id.guide_iv)
    ImageView guideIv;
    @BindView(R.id.imb_new_price)
    ImageButton imbNewPrice;

    @PresenterVariable
    private SubscribeProductPresenter presenter;
    // List handed to SubscribePagerAdapter; a reload clears and refills it in place, so an index
    // in it is also a pager position and a tab position.
    private List<ConcernedChannle> channels = new ArrayList<>();
    // Request code used when opening ProductOperationActivity; onActivityResult reloads only for
    // this code combined with RESULT_OK.
    private static final int REQUEST_SUBSCRIBE = 0x3fa;
    private SubscribePagerAdapter pagerAdapter;

    // Guide pages shown in order as guideStep goes from 0 to 2; while the next page loads, the
    // entry at guideStep - 1 serves as its placeholder.
    private int[] guideImages = new int[]{R.drawable.bg_subscribe_guide_0,
            R.drawable.bg_subscribe_guide_1,
            R.drawable.bg_subscribe_guide_2};


    // Index into guideImages of the guide page on screen; set to 0 each time the guide is shown
    // and advanced only by taps inside a guide hit area.
    private int guideStep;
    // Becomes true once lazyLoadData has run; updateTab ignores EBUpdateSubscribe until then.
    private boolean dataLoaded = false;

    public static SubscribeFragment newInstance() {
        Bundle args = new Bundle();
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.csl_sign_up_to_trail);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribe;
    }

    @Override
    protected void initViewsAndEvents() {
        setupPagerAndTabs();
        // Returns true for every event, so the visible guide swallows all touches; only
        // ACTION_DOWN is examined.
        guideIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    float x = event.getX(); // 相对于View的x坐标
                    float y = event.getY(); // 相对于View的y坐标

                    // Each hit area is a fixed fraction of the screen width, and of the screen
                    // height less 55dp. For example, on a 1080 px wide screen the first area spans
                    // x from about 1080*285/414 ≈ 743 to 1080*379/414 ≈ 988.
                    if (guideStep == 0) {
                        float right = ScreenUtils.getScreenWidth() * 379 / 414;
                        float left = ScreenUtils.getScreenWidth() * 285 / 414;
                        float top = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(55.0F)) * 176 / 813;
                        float bottom = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(55.0F)) * 269 / 813;
                        float leftC = ScreenUtils.getScreenWidth() * 170 / 414;
                        float rightC = ScreenUtils.getScreenWidth() * 250 / 414;
                        float topC = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(55.0F)) * 275 / 813;
                        float bottomC = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(55.0F)) * 335 / 813;
                        // A tap in the first area advances to the next guide page; the old image
                        // stays up as the placeholder until the new one loads.
                        if (x >= left && x <= right && y >= top && y <= bottom) {

                            guideStep++;
                            GlideApp
                                    .with(mContext)
                                    .load(guideImages[guideStep])
                                    .placeholder(guideImages[guideStep - 1])
                                    .into(guideIv);
                        }
                        // A tap in the second area ends the guide for good: the stored flag
                        // becomes false, and getChannelByConcerned reads it with a default of
                        // true.
                        if (x >= leftC && x <= rightC && y >= topC && y <= bottomC) {

                            KvUtils.putBoolean(mContext, "SP_FIRST_SUBSCRIBED_GUIDE", false);
                            v.setVisibility(View.GONE);
                        }
                    } else if (guideStep == 1) {
                        float right = ScreenUtils.getScreenWidth() * 380 / 414;
                        float left = ScreenUtils.getScreenWidth() * 283 / 414;
                        float top = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(55.0F)) * 275 / 813;
                        float bottom = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(55.0F)) * 345 / 813;


                        float leftC = ScreenUtils.getScreenWidth() * 170 / 414;
                        float rightC = ScreenUtils.getScreenWidth() * 250 / 414;
                        float topC = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(55.0F)) * 351 / 813;
                        float bottomC = (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(55.0F)) * 411 / 813;
                        // In step 1, a tap in this area advances to the last page, index 2.
                        if (x >= left && x <= right && y >= top && y <= bottom) {

                            guideStep++;
                            GlideApp
                                    .with(mContext)
                                    .load(guideImages[guideStep])
                                    .placeholder(guideImages[guideStep - 1])
                                    .into(guideIv);
                        }
                        if (x >= leftC && x <= rightC && y >= topC && y <= bottomC) {

                            KvUtils.putBoolean(mContext, "SP_FIRST_SUBSCRIBED_GUIDE", false);
                            v.setVisibility(View.GONE);
                        }
                    } else if (guideStep == 2) {
                        // On the last page, a tap anywhere dismisses the guide and saves the flag.
                        KvUtils.putBoolean(mContext, "SP_FIRST_SUBSCRIBED_GUIDE", false);
                        v.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });
    }

    private void setupPagerAndTabs() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Guards against a position with no matching entry in channels.
                if (channels != null && channels.size() > position) {
                    currentChannelId = channels.get(position).channelId;
                    // suppressAnalytics is consumed once: it skips tracking for one page change
                    // and then resets itself.
                    if (!suppressAnalytics) {
                        AnsAgent.trackButtonClick(SubscribeFragment.this,
                                currentChannelId,
                                channels.get(position).channelName,
                                "20",
                                "订阅上方产品",
                                "1");
                    } else {
                        suppressAnalytics = false;
                    }

                    // 切换品种后隐藏最新调价按钮
                    if (imbNewPrice != null) {
                        // The button is hidden on every switch; only an EBNewPriceVisibleSubscribe
                        // whose productId matches the new currentChannelId shows it again.
                        imbNewPrice.setVisibility(View.GONE);
                    }
                    // 通知切换到对应的品种
                    EventBus.getDefault().post(new EBChannelIdSubscribe(channels.get(position).channelId));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        IndicatorDrawable drawable = new IndicatorDrawable(mContext);
        tablayout.setSelectedTabIndicator(drawable);

        // 箭头显隐
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The listener is attached only on Android O and later; on older versions the arrow's
            // visibility is never changed here.
            tablayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (subscribeArrow != null) {
                        // The arrow appears once the tab strip has scrolled further than one
                        // screen width; tapping it resets scrollX to 0.
                        subscribeArrow.setVisibility(scrollX > ScreenUtils.getScreenWidth() ? View.VISIBLE : View.GONE);

                    }
                }
            });
        }



    }

    @Override
    protected void lazyLoadData() {
        dataLoaded = true;
        requestData(0);
    }

    @Override
    public void requestData(int page) {
        if (checkLogin()) {
            presenter.getChannelByConcerned();
        } else {
            showLoginEntrance(true);
            // 未登录状态隐藏最新调价按钮
            if (imbNewPrice != null) {
                imbNewPrice.setVisibility(View.GONE);
            }
        }
    }

    // Does nothing when logged in or when the view has been unbound, because unbind sets
    // imbNewPrice to null.
    public void hideNewPriceIfNotLoggedIn() {
        if (!checkLogin() && imbNewPrice != null) {
            imbNewPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageType() {
        return "103";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    @Override
    public String getPageName() {
        return "订阅";
    }

    @Override
    public String getPageId() {
        return "103";
    }

    // One handler serves the seven views wired in SubscribeFragment_ViewBinding; the branches that
    // call Tools.isNotFastClick drop rapid repeat taps.
    @OnClick({R.id.imb_new_price, R.id.tv_all_subscribe, R.id.tv_select_product, R.id.tv_select_interest_product, R.id.tv_customer_service_phone, R.id.tv_phone, R.id.subscribe_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_new_price:
                if (Tools.isNotFastClick()) {
                    AnsAgent.trackSimpleButtonClick(this,
                            "2013",
                            "最新调价");
                    Bundle bundle = new Bundle();
                    // These IDs come from the last matching EBNewPriceVisibleSubscribe and stay
                    // empty strings until one arrives.
                    bundle.putString("columnId", columnId);
                    bundle.putString("categoryId", categoryId);
                    readyGo(NewPriceAdjustActivity.class,bundle);
                }
                break;
            case R.id.tv_all_subscribe:
                if (Tools.isNotFastClick()) {
                    readyGoForResult(ProductOperationActivity.class, REQUEST_SUBSCRIBE);
                }
                break;
            case R.id.tv_select_product:
            case R.id.tv_select_interest_product:
                // Opens MainActivity with show_pos set to 1; unlike the other branches, this one
                // has no fast-click guard.
                Intent intent = new Intent(mContext,MainActivity.class);
                intent.putExtra("show_pos",1);
                startActivity(intent);
                break;
            case R.id.tv_phone:
            case R.id.tv_customer_service_phone:
                if (Tools.isNotFastClick()) {
                    String phone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                    String name = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                    // If either the stored phone or the stored name is empty, the generic contact
                    // dialog is shown instead of the personal one.
                    if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(name)) {
                        Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                    } else {
                        Tools.showContactDialog(mContext, "我的客服专员", name + "  ", phone);
                    }
                }
                break;
            case R.id.subscribe_arrow:
                tablayout.setScrollX(0);
                break;

            default: {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload follows only when ProductOperationActivity returns RESULT_OK; a cancel keeps
        // the current tabs.
        if (requestCode == REQUEST_SUBSCRIBE && resultCode == Activity.RESULT_OK) {
            requestData(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBHomeViewUpdate ebHomeViewUpdate) {

        // Every message other than "login" is ignored.
        if (ebHomeViewUpdate.getMessage().equals("login")) {
            showLoginEntrance(false);
            requestData(0);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductTree(EBRefreshProductTree tree) {
        if (checkLogin()) {//登录才刷新
            requestData(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTab(EBUpdateSubscribe updateSubscribe) {
        // Ignored until lazyLoadData has loaded data at least once.
        if (dataLoaded) {
            requestData(0);
        }
    }

    @Override
    public void onStart() {
        // onStart runs each time the fragment starts again, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregistering together with the view keeps events away from handlers that touch bound
        // views, which unbind sets to null; onStart registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void getChannelByConcerned(SubscribedChannelModel subscribedChannelModel) {


        // The phone labels fall back to a fixed number when no admin phone is stored.
        String p = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
        if (!StringUtils.isEmpty(p)) {
            tvPhone.setText(p);
            tvCustomerServicePhone.setText(p);
        } else {
            tvPhone.setText("400-000-0000");
            tvCustomerServicePhone.setText("400-000-0000");
        }
        // When newUserFlag is 1, only the sign-up panel is shown; channels and the pager keep
        // whatever they held before.
        if (subscribedChannelModel.newUserFlag == 1) {
            //新用户
            cslSignUpToTrail.setVisibility(View.VISIBLE);
        } else {
            cslSignUpToTrail.setVisibility(View.GONE);
            //老用户
            if (Tools.isEmpty(subscribedChannelModel.channelList)) {
                // An empty list shows the tree panel and drops any pending selection, but leaves
                // channels and the old adapter as they were.
                cslTreeRoot.setVisibility(View.VISIBLE);
                // 清空待选中的品种名称
                pendingChannelName = "";
                // 清空数据后隐藏最新调价按钮
                if (imbNewPrice != null) {
                    imbNewPrice.setVisibility(View.GONE);
                }
            } else {
                cslTreeRoot.setVisibility(View.GONE);
                cslSignUpToTrail.setVisibility(View.GONE);
                // The list is refilled in place rather than replaced, so the reference handed to
                // the adapter below holds the new entries.
                channels.clear();
                channels.addAll(subscribedChannelModel.channelList);
                // A new adapter is built on every non-empty load, so tabs and child pages are
                // recreated each time.
                pagerAdapter = new SubscribePagerAdapter(
                        getChildFragmentManager(),
                        channels,
                        getContext()
                );
                vp.setAdapter(pagerAdapter);
                // setupWithViewPager builds one tab per adapter page; the loop then swaps in each
                // tab's custom view.
                tablayout.setupWithViewPager(vp);
                // Set each tab's custom view from the pager adapter
                for (int i = 0; i < tablayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tablayout.getTabAt(i);
                    View customView = pagerAdapter.createTabView(i);
                    if (tab != null) {
                        tab.setCustomView(customView);
                    }
                }

                // show guide
                if (KvUtils.getBoolean(mContext, "SP_FIRST_SUBSCRIBED_GUIDE", true)) {
                    try {
                        guideStep = 0;
                        guideIv.setVisibility(View.VISIBLE);
                        GlideApp
                                .with(getContext())
                                .load(guideImages[guideStep])
                                .into(guideIv);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // 检查是否有待选中的品种（数据异步加载后设置选中）
                if (!TextUtils.isEmpty(pendingChannelName)) {
                    selectChannel(pendingChannelName);
                    pendingChannelName = "";
                } else {
                    // currentChannelId is recorded directly here instead of relying on the page
                    // listener.
                    vp.setCurrentItem(0);
                    // 记录当前品种ID
                    if (channels != null && channels.size() > 0) {
                        currentChannelId = channels.get(0).channelId;
                    }
                }
            }

        }


    }

    private String pendingChannelName;
    private String currentChannelId;
    // Set by refreshChannelId and cleared by the next onPageSelected, so that one programmatic
    // switch goes unreported.
    private boolean suppressAnalytics = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChannelId(EBChannle ebChannle) {
        if (!Tools.isEmpty(channels)) {
            String curC = channels.get(tablayout.getSelectedTabPosition()).channelName;
            // Only a different name sets the flag; asking for the current tab again leaves it
            // untouched.
            if (!ebChannle.channelName.equals(curC)) {
                // 切换到其他品种时，本次切换不上报
                suppressAnalytics = true;
            }
            // When channels is empty, the name is stored instead and applied by
            // getChannelByConcerned after the next non-empty load.
            selectChannel(ebChannle.channelName + "");
        } else {
            // 数据尚未加载完成，记录待选中的品种名称，等数据就绪后再选中
            pendingChannelName = ebChannle.channelName + "";
        }
    }

    /**
     * 根据品种名称选中对应的tab
     */
    private void selectChannel(String channelName) {
        // Only the first channel whose channelName equals the argument exactly is selected; with
        // no match, nothing changes.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).channelName.equals(channelName)) {
                // When called from refreshChannelId, the name stays pending afterwards, so the
                // next non-empty reload reselects this channel instead of the first.
                pendingChannelName = channelName;
                final int position = i;
                // The page change is posted to the pager's queue, so it runs after the current
                // pass, including any adapter change just made.
                vp.post(new Runnable() {
                    @Override
                    public void run() {
                        vp.setCurrentItem(position);
                    }
                });
                break;
            }
        }
    }

    private String columnId = "";
    private String categoryId = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNewPriceVisible(EBNewPriceVisibleSubscribe event) {
        if (event == null) return;
        // 只处理当前页对应品种的事件
        if (currentChannelId != null && currentChannelId.equals(event.productId)) {
            if (imbNewPrice != null) {
                imbNewPrice.setVisibility(event.isVisible ? View.VISIBLE : View.GONE);
            }
            columnId = event.channelId;
            categoryId = event.categoryId;
        }
    }
}
