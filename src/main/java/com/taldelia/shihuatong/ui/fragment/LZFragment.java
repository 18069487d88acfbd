/*
 * Shows a row of channel tabs over a ViewPager, with an added "推荐" tab placed first. On first
 * load, and again whenever an EBHomeTwoLevel event arrives, requestData(0) asks the presenter for
 * channels under parent "0". The getChannelTabs callback rebuilds channelList, and setupTabs then
 * rebuilds the adapter, tabs and custom tab views from that list. The sort icon opens
 * OneLevelProductSortActivity with the same list minus the first tab. EventBus registration lasts
 * from onStart to onDestroyView.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.EBHomeTwoLevel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.presenter.ILZFragmentView;
import com.taldelia.shihuatong.presenter.LZFragmentPresenter;
import com.taldelia.shihuatong.ui.activity.OneLevelProductSortActivity;
import com.taldelia.shihuatong.ui.adapter.LZPagerAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = LZFragmentPresenter.class)
public class LZFragment extends BaseLazyMvpFragment implements ILZFragmentView {
    @BindView(R.id.tab_channel)
    TabLayout         tabChannel;
    @BindView(R.id.iv_channel_sort)
    ImageView         ivChannelSort;
    @BindView(R.id.vp)
    ViewPager         vp;

    /**
     * Backs both the pager and the sort screen; once filled, index 0 is the added recommend entry
     * and the rest are the fetched channels in received order.
     */
    private List<LevelChannelTabsModel.ChannelListBean> channelList = new ArrayList<>();
    private static final int DEFAULT_POSITION = 0;

    @PresenterVariable
    private LZFragmentPresenter presenter;

    private boolean pendingRefresh = false;

    public static LZFragment newInstance() {
        return new LZFragment();
    }

    @Override
    protected View getLoadingTargetView() {
        return vp;
    }

    @Override
    protected void initViewsAndEvents() {
        requestData(0);
    }

    @Override
    public void requestData(int pageAction) {
        // Only page action 0 triggers a fetch; any other value is ignored.
        if (pageAction == 0) {
            presenter.getChannelTabs("0");
        }
    }

    @OnClick({R.id.iv_channel_sort})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_channel_sort) {
            // An empty list means tabs were never loaded, so the click does nothing; otherwise
            // index 0 is certain to be the added recommend entry.
            if (!Tools.isEmpty(channelList)) {
                // For example, six tabs (recommend plus five fetched) leave five channels for the
                // sort screen, while the live list keeps all six.
                List<LevelChannelTabsModel.ChannelListBean> listBeans = new ArrayList<>(channelList);
                //创建新的list对象并且除去第一个"推荐"的position
                listBeans.remove(0);
                Bundle bundle = new Bundle();
                // The cast holds because listBeans was just built as an ArrayList.
                bundle.putParcelableArrayList("ONE_LEVEL_SORT_LIST", (ArrayList<LevelChannelTabsModel.ChannelListBean>) listBeans);
                bundle.putString("PARENT_ID", "0");
                readyGo(OneLevelProductSortActivity.class, bundle);
            }
        }
    }

    @Override
    public void getChannelTabs(LevelChannelTabsModel channelTabs) {
        // A null or empty response leaves the current list and tabs untouched instead of clearing
        // them.
        if (channelTabs != null && !Tools.isEmpty(channelTabs.getChannelList())) {
            // Clearing first stops repeated refreshes from stacking duplicate recommend entries
            // and channels.
            channelList.clear();

            // 在channelList中增加推荐, 加在position0的位置
            LevelChannelTabsModel.ChannelListBean recommend = new LevelChannelTabsModel.ChannelListBean();
            recommend.setChannelId("1");
            recommend.setChannelName("推荐");
            recommend.setOrder("-1");
            channelList.add(0, recommend);

            channelList.addAll(channelTabs.getChannelList());
            setupTabs();
        }
    }

    @Override
    public void something(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBHomeTwoLevel model) {
        // Delivered on the main thread, this fetches the channels again the same way as the first
        // load.
        requestData(0);
    }

    @Override
    public void onStart() {
        // The guard matters because onStart runs again each time the fragment starts, while
        // unregistering waits for onDestroyView, and EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void setupTabs() {
        // The tab row is null before binding or after the bindings are cleared; then the data
        // stays in channelList with no UI rebuild.
        if (tabChannel == null) {
            return;
        }
        // A fresh adapter is built each time so the pager and tab row match the new channelList.
        tabChannel.removeAllTabs();
        LZPagerAdapter adapter = new LZPagerAdapter(getChildFragmentManager(), mContext, channelList);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(3);
        tabChannel.setupWithViewPager(vp);
        IndicatorDrawable drawable = new IndicatorDrawable(ScreenUtils.dpToPx(16.0F), mContext, false);
        tabChannel.setSelectedTabIndicator(drawable);
        vp.setCurrentItem(DEFAULT_POSITION);

        // setupWithViewPager made one tab per adapter page, so each index has a matching adapter
        // tab view; only the default tab gets the selected typeface and primary colour here.
        for (int i = 0; i < tabChannel.getTabCount(); i++) {
            TabLayout.Tab tab = tabChannel.getTabAt(i);
            View tabView = adapter.createTabView(i);
            if (tabView != null && tab != null) {
                tab.setCustomView(tabView);
                // 修改默认选中字体样式
                if (i == DEFAULT_POSITION) {
                    TextView textView = tabView.findViewById(R.id.tv_name);
                    textView.setTypeface(FontManager.getInstance().getTypeface(2));
                    textView.setIncludeFontPadding(false);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_lz;
    }
}
