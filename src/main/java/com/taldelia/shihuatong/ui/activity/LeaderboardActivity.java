/*
 * Shows a tabbed leaderboard screen. initViewsAndEvents builds a pager from the five tab titles,
 * links the TabLayout to that pager, and styles the indicator and tab fonts. The tab-selection
 * callbacks switch a tab label between typeface 2 when it is selected and typeface 1 when it is
 * not. They reach the label by walking the TabLayout's child views. The back and help icons both
 * go to onViewClicked, and setRefreshTime writes an update date into the header when it is given a
 * timestamp.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.ui.adapter.LeaderboardPagerAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.LeaderboardHelpPopupView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.Arrays;
import java.util.List;

public class LeaderboardActivity extends BaseMvpActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tv_refresh_time)
    FontTextView tvRefreshTime;
    @BindView(R.id.tab_layout)
    TabLayout mTableLayout;
    @BindView(R.id.pager)
    BasicViewPager mPager;

    /**
     * The size of this list also sets the pager's offscreen page limit below.
     */
    List<String> tabTitles = Arrays.asList("涨幅榜", "跌幅榜", "利润榜", "价格振幅", "价格分位");


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_leaderboard;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(false).fullScreen(false).navigationBarColor(android.R.color.white).init();
        mPager.setAdapter(new LeaderboardPagerAdapter(this, getSupportFragmentManager(), tabTitles));
        // With five titles the limit is 5, so every page stays alive and no page is destroyed when
        // the user switches tabs.
        mPager.setOffscreenPageLimit(tabTitles.size());
        // This must follow setAdapter, because setupWithViewPager builds the tabs from the pager's
        // adapter. initTabIndicator then relies on those tabs already existing.
        mTableLayout.setupWithViewPager(mPager);
        initTabIndicator();
    }

    /**
     * 初始化tab指示器样式
     */
    private void initTabIndicator() {
        IndicatorDrawable indicatorDrawable = new IndicatorDrawable(ScreenUtils.dpToPx(20.0F), mContext, false);
        mTableLayout.setSelectedTabIndicator(indicatorDrawable);
        FontManager.getInstance().applyMediumTabFont(mTableLayout);
        // The walk goes from TabLayout child 0 (the tab strip) to tab 0 and then to that tab's
        // child 1, which is taken as the label. The casts throw ClassCastException if the tab view
        // hierarchy differs. The first tab is styled by hand because the listener is only added
        // afterwards, so its initial selection would otherwise keep the default font.
        AppCompatTextView tabView = (AppCompatTextView) ((ViewGroup) ((ViewGroup) mTableLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        tabView.setTypeface(FontManager.getInstance().getTypeface(2));
        tabView.setIncludeFontPadding(false);//中文居中对齐
        // The listener is registered last, so the font swaps apply only to later tab changes.
        mTableLayout.addOnTabSelectedListener(this);
    }

    @Override
    public String getPageLevel() {
        return "0";
    }

    @Override
    public void requestData(int type) {

    }

    @OnClick({R.id.iv_back, R.id.iv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*
            * 返回
            * */
            case R.id.iv_back:
                finish();
                break;

            /*
            *帮助说明
            * */
            case R.id.iv_help:
                AnsAgent.trackSimpleButtonClick(this, "2068", "说明");
                new XPopup.Builder(mContext).asCustom(new LeaderboardHelpPopupView(mContext)).show();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs that are null or have no text are skipped. The label is found at the tab's position
        // in the strip, by the same path that initTabIndicator uses.
        if (tab != null && tab.getText() != null) {
            AppCompatTextView tabView = (AppCompatTextView) ((ViewGroup) ((ViewGroup) mTableLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            tabView.setTypeface(FontManager.getInstance().getTypeface(2));
            tabView.setIncludeFontPadding(false);//中文居中对齐
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getText() != null) {
            AppCompatTextView tabView = (AppCompatTextView) ((ViewGroup) ((ViewGroup) mTableLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
            // Typeface 1 is the unselected style and mirrors typeface 2 in onTabSelected.
            tabView.setTypeface(FontManager.getInstance().getTypeface(1));
            tabView.setIncludeFontPadding(false);//中文居中对齐
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Nothing is shown when tvRefreshTime is null, for example after unbind has cleared it. The
     * date is formatted as month and day only.
     */
    public void setRefreshTime(Long longTime) {
        if (tvRefreshTime != null) {
            tvRefreshTime.setText("更新时间为:" + DateUtils.format(longTime, "MM月dd日") + " 工作日16:30后更新当日信息");
        }
    }
}
