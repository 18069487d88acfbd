/*
 * Shows a tabbed pager of seven price time ranges for one price request. newInstance stores the
 * request bean and date in the arguments, and initViewsAndEvents reads them back before building
 * the tab list. That list and both values go to PriceDetailPageNewAdapter, and the pager is then
 * linked to the tab bar. Selecting a tab only sends an analytics click, and fonts are applied to
 * the tab text views once the tabs exist. requestData does nothing here.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.PriceDetailTimeModel;
import com.taldelia.shihuatong.ui.adapter.PriceDetailPageNewAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailPageTabFragment extends BaseMvpFragment {
    /**
     * Argument keys shared by newInstance and initViewsAndEvents. Changing a key on one side only
     * leaves the fields null.
     */
    public static final String REQUEST_BEAN_KEY = "REQUEST_BEAN";
    public static final String REQUEST_DATE_KEY = "REQUEST_DATE";

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    WrapContentHeightViewPager vp;

    private PriceDetailPageNewAdapter adapter;
    private List<PriceDetailTimeModel> timeModels = new ArrayList<>();
    private PriceDetailRequestBean requestBean;
    private String requestDate;

    /**
     * The values go through the argument bundle rather than straight into fields because arguments
     * survive when the system recreates the fragment.
     */
    public static PriceDetailPageTabFragment newInstance(PriceDetailRequestBean requestBean, String requestDate) {
        Bundle args = new Bundle();
        PriceDetailPageTabFragment fragment = new PriceDetailPageTabFragment();
        args.putSerializable(REQUEST_BEAN_KEY, requestBean);
        args.putString(REQUEST_DATE_KEY, requestDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_price_detail_page_tab;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_page_tab);
    }

    @Override
    protected void initViewsAndEvents() {
        // Without arguments both fields stay null and reach the adapter as null.
        if (getArguments() != null) {
            requestBean = (PriceDetailRequestBean) getArguments().getSerializable(REQUEST_BEAN_KEY);
            requestDate = getArguments().getString(REQUEST_DATE_KEY);
        }
        // Runs after the arguments are read, because the adapter is built from requestBean and
        // requestDate.
        initTabs();
    }

    @Override
    public void requestData(int pageIndex) {

    }

    /**
     * Builds the tab models in display order. The listener's tab position is the index in
     * timeModels, so adding, removing or reordering a model means updating the switch below to
     * match.
     */
    private void initTabs() {
        if (timeModels == null) {
            timeModels = new ArrayList<>();
        }
        // Cleared so a repeated call replaces the list; appending instead would double the tabs.
        timeModels.clear();

        // Each model carries the tab title, a dateSelect string and a numeric type, all handed to
        // the adapter unchanged.
        PriceDetailTimeModel dayModel = new PriceDetailTimeModel();
        dayModel.dateSelect = "day";
        dayModel.title = "日价格";
        dayModel.type = 0;
        timeModels.add(dayModel);

        PriceDetailTimeModel weekModel = new PriceDetailTimeModel();
        weekModel.dateSelect = "day";
        weekModel.title = "周价格";
        weekModel.type = 1;
        timeModels.add(weekModel);

        PriceDetailTimeModel weekKModel = new PriceDetailTimeModel();
        weekKModel.dateSelect = "day";
        weekKModel.type = 1;
        weekKModel.title = "周K";
        timeModels.add(weekKModel);

        PriceDetailTimeModel monthModel = new PriceDetailTimeModel();
        monthModel.dateSelect = "day";
        monthModel.type = 3;
        monthModel.title = "月价格";
        timeModels.add(monthModel);

        PriceDetailTimeModel seasonModel = new PriceDetailTimeModel();
        seasonModel.dateSelect = "week";
        seasonModel.title = "季价格";
        seasonModel.type = 4;
        timeModels.add(seasonModel);

        PriceDetailTimeModel halfYearModel = new PriceDetailTimeModel();
        halfYearModel.dateSelect = "month";
        halfYearModel.title = "半年价格";
        halfYearModel.type = 6;
        timeModels.add(halfYearModel);

        PriceDetailTimeModel yearModel = new PriceDetailTimeModel();
        yearModel.dateSelect = "year";
        yearModel.title = "年价格";
        yearModel.type = 5;
        timeModels.add(yearModel);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = new PriceDetailPageNewAdapter(getChildFragmentManager(),
                timeModels, requestBean, requestDate);
        vp.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the tab text views exist only
        // from this point on.
        tablayout.setupWithViewPager(vp);
        // The limit equals the page count (7), so every page stays created after its first load
        // and switching tabs does not rebuild it.
        vp.setOffscreenPageLimit(timeModels.size());
        final IndicatorDrawable drawable = new IndicatorDrawable(50, mContext, false);
        // Replaces the default selected-tab indicator with the IndicatorDrawable built above.
        tablayout.setSelectedTabIndicator(drawable);
        // Must follow setupWithViewPager, because an earlier call would find no tab views to
        // restyle.
        setTabTypeface();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 6 follow the order of timeModels, and any other position sends
                // nothing.
                switch (tab.getPosition()) {
                    case 0:
                        AnsAgent.trackSimpleButtonClick(PriceDetailPageTabFragment.this, "2150", "日价格");
                        break;
                    case 1:
                        AnsAgent.trackSimpleButtonClick(PriceDetailPageTabFragment.this, "2151", "周价格");
                        break;
                    case 2:
                        AnsAgent.trackSimpleButtonClick(PriceDetailPageTabFragment.this, "2149", "周k");
                        break;
                    case 3:
                        AnsAgent.trackSimpleButtonClick(PriceDetailPageTabFragment.this, "2152", "月价格");
                        break;
                    case 4:
                        AnsAgent.trackSimpleButtonClick(PriceDetailPageTabFragment.this, "2153", "季价格");
                        break;
                    case 5:
                        AnsAgent.trackSimpleButtonClick(PriceDetailPageTabFragment.this, "2154", "半年价格");
                        break;
                    case 6:
                        AnsAgent.trackSimpleButtonClick(PriceDetailPageTabFragment.this, "2155", "年价格");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Walks the TabLayout's first child, the strip that holds one view group per tab, and gives
     * font 2 from FontManager to every TextView directly inside a tab. It returns early when the
     * tab bar is missing or empty, so it does nothing before the views are bound.
     */
    private void setTabTypeface() {
        if (tablayout == null || tablayout.getChildCount() == 0) {
            return;
        }
        // 是否获得了tablayou的children
        ViewGroup mTabStrip = (ViewGroup) tablayout.getChildAt(0);
        if (mTabStrip == null) {
            return;
        }
        // for循环 设置tab的字体
        int tabCount = mTabStrip.getChildCount();
        ViewGroup tabView;
        int tabChildCount;
        View tabViewChild;
        // Only direct children of each tab are checked, so text views nested deeper keep their
        // font.
        for (int i = 0; i < tabCount; i++) {
            tabView = (ViewGroup) mTabStrip.getChildAt(i);
            if (mTabStrip == null) {
                continue;
            }
            tabChildCount = tabView.getChildCount();
            for (int j = 0; j < tabChildCount; j++) {
                tabViewChild = tabView.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontManager.getInstance().getTypeface(2));
                }
            }
        }
    }
}
