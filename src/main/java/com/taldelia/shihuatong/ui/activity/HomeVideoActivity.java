/*
 * Screen with two swipeable tabs: a video fragment at index 0 and a live fragment at index 1. Both
 * sit in a ViewPager linked to a TabLayout, and each tab gets a custom view and a 28dp indicator.
 * changeTab lets other code jump to the live tab, but only the first call has any effect. The back
 * control closes the screen.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.adapter.HomeVideoViewpagerAdapter;
import com.taldelia.shihuatong.ui.fragment.HomeLiveFragment;
import com.taldelia.shihuatong.ui.fragment.HomeVideoTabFragment;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  视频和直播
 */
public class HomeVideoActivity extends BaseMvpActivity {
    @BindView(R.id.tl_product_type)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager vp;

    private HomeVideoViewpagerAdapter pagerAdapter;
    /**
     * Stays true until the first changeTab call switches tabs. After that, later calls do nothing.
     */
    private boolean needSwitchTab = true;//是否还需要切换到直播tab，只切换一次

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_vide;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The fragment order must match the title order, because index i of each list forms tab i.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeVideoTabFragment.newInstance());
        fragments.add(HomeLiveFragment.newInstance());

        List<String> titles = Arrays.asList("期货专区", "直播");
        pagerAdapter = new HomeVideoViewpagerAdapter(getSupportFragmentManager(), mContext, fragments, titles);
        vp.setAdapter(pagerAdapter);

        // setupWithViewPager creates the tabs from the adapter. The custom views are set
        // afterwards so they apply to these tabs.
        tab.setupWithViewPager(vp);
        // The indicator width is 28dp, converted to pixels for this screen.
        IndicatorDrawable indicatorDrawable=new IndicatorDrawable(ScreenUtils.dpToPx(28.0F), mContext,false);
        tab.setSelectedTabIndicator(indicatorDrawable);
        for (int i = 0; i < tab.getTabCount(); i++) {
            // getTabAt can return null, so each tab is checked before use.
            if (tab.getTabAt(i) != null)
                tab.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
    }

    @Override
    public void requestData(int action) {

    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 切换到直播tab栏，只切换一次
     * */
    public void changeTab() {
        // Only the first call switches tabs. Later calls leave the current tab alone, even if the
        // user has moved away from the live tab.
        if (needSwitchTab) {
            // Index 1 is the live fragment, the second one added.
            vp.setCurrentItem(1);//切换到直播
            needSwitchTab = false;
        }
    }
}
