/*
 * Shows a detail screen with a background image scaled to screen height, a back button and a
 * three-page pager linked to a tab strip whose custom tab views are restyled on selection.
 * initViewsAndEvents sets the status bar, sizes the background, fills the titles and then calls
 * setupTabs, which builds the adapter, attaches the pager, installs the custom tab views and
 * styles tab 0 by hand. It registers this activity as the tab listener only at the end, so the
 * initial selection never reaches onTabSelected. After that, onTabSelected and onTabUnselected
 * swap background, typeface and text colour on the affected tab. No data is requested.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.ui.adapter.SpecialReportPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情
 */

public class SpecialReportActivity extends BaseMvpActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.csl_top)
    ConstraintLayout cslTop;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    BasicViewPager viewPager;

    /**
     * Passed to the pager adapter, so its order sets page and tab order; it must be filled before
     * setupTabs builds the adapter.
     */
    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_special_report;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .navigationBarColor(android.R.color.white)
                .init();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        // Multiplies before dividing so integer division loses little, e.g. a 1792-pixel screen
        // gives 1792 * 590 / 896 = 1180 pixels.
        layoutParams.height = ScreenUtils.getScreenHeight() * 590 / 896;
        ivBg.setLayoutParams(layoutParams);

        // These three titles give three pages, indices 0 to 2, and index 0 is the one styled as
        // selected in setupTabs.
        tabTitles.add("宏观解读");
        tabTitles.add("链条分析");
        tabTitles.add("价格异动");
        setupTabs();
    }

    @Override
    public void requestData(int loadType) {
    }

    @Override
    public String getPageId() {
        return "";
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_back) {
            finish();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs not attached to a layout have no parent to check, so they are skipped.
        if (tab.parent == null) {
            return;
        }
        // Only tabs of this screen's tab_layout are restyled; any other parent falls through
        // untouched.
        switch (tab.parent.getId()) {
            case R.id.tab_layout:
                // A tab whose custom view was never set, because createTabView returned null,
                // keeps its default look.
                if (tab.getCustomView() == null) {
                    return;
                }
                tab.getCustomView().setBackgroundResource(R.drawable.bg_special_report_tab_selected);
                // Assumes every custom tab view from the adapter contains a tv_name text view.
                TextView tvName = tab.getCustomView().findViewById(R.id.tv_name);
                tvName.setTypeface(FontManager.getInstance().getTypeface(2));
                tvName.setIncludeFontPadding(false);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.parent == null) {
            return;
        }
        switch (tab.parent.getId()) {
            case R.id.tab_layout:
                if (tab.getCustomView() == null) {
                    return;
                }
                // Reverses exactly what onTabSelected and the tab 0 setup apply: transparent
                // background, typeface 1 and secondary colour.
                tab.getCustomView().setBackgroundResource(R.color.transparent);
                TextView tvName = tab.getCustomView().findViewById(R.id.tv_name);
                tvName.setTypeface(FontManager.getInstance().getTypeface(1));
                tvName.setIncludeFontPadding(false);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void setupTabs() {
        if (tabLayout == null) {
            return;
        }
        // Clearing tabs and detaching the listener first lets this run again without duplicate
        // tabs or style callbacks firing mid-rebuild.
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(this);
        SpecialReportPagerAdapter pagerAdapter = new SpecialReportPagerAdapter(getSupportFragmentManager(), mContext, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every page alive while switching.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be set
        // afterwards or they would be discarded.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = pagerAdapter.createTabView(i);
            if (tabView == null || tab == null) {
                continue;
            }
            tab.setCustomView(tabView);
            // The listener is still detached here, so the selected look for tab 0 has to be
            // applied directly.
            if (i == 0) {
                tabView.setBackgroundResource(R.drawable.bg_special_report_tab_selected);
                TextView tvName = tabView.findViewById(R.id.tv_name);
                tvName.setTypeface(FontManager.getInstance().getTypeface(2));
                tvName.setIncludeFontPadding(false);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
            }
        }
        // Added last so only user or pager changes after setup trigger restyling.
        tabLayout.addOnTabSelectedListener(this);
    }
}
