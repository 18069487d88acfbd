/*
 * Hosts the search result pages in a ViewPager with four tabs, whose order matches titles: the
 * combined page, then products, information and prices. setKeyword jumps to the first tab and
 * pushes the keyword to every page by index, casting each to its expected type, so the order in
 * fragments, titles and setKeyword must stay the same. An EventBus event can switch the shown
 * page, and getChildFragment returns the page on screen.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.android.widget.BasicViewPagerAdapter;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.EBSearchResultChangePage;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultWrapFragment extends BaseMvpFragment
    implements TabLayout.OnTabSelectedListener {

  @BindView(R.id.ll_root) LinearLayout llRoot;
  @BindView(R.id.pager) ViewPager mPager;
  @BindView(R.id.tab_layout) TabLayout mTableLayout;
  /**
   * Index i here must be the page for titles.get(i); setKeyword casts each entry by its position.
   */
  private List<Fragment> fragments;
  private List<String> titles = Arrays.asList("综合", "产品", "资讯", "价格");
  private String keyword = "";

  public static SearchResultWrapFragment newInstance() {
    Bundle arguments = new Bundle();
    SearchResultWrapFragment fragment = new SearchResultWrapFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override protected void initViewsAndEvents() {
    fragments = new ArrayList<>();
    fragments.add(SearchSynthesizeFragment.newInstance(4));
    fragments.add(SearchProductFragment.newInstance(1));
    fragments.add(GlobalSearchInformationFragment.newInstance());
    fragments.add(PriceSearchFragment.newInstance());
    mPager.setAdapter(new SearchResultPagerAdapter(getChildFragmentManager(), mContext, titles));
    // A limit equal to the page count keeps all four pages alive, so each one can receive a
    // keyword even when it is off screen.
    mPager.setOffscreenPageLimit(titles.size());
    mTableLayout.setupWithViewPager(mPager);
    setupIndicator();
  }

  @Override protected int getContentView() {
    return R.layout.fragment_search_result_wrap;
  }

  private void setupIndicator() {
    IndicatorDrawable indicatorDrawable = new IndicatorDrawable(mContext);
    mTableLayout.setSelectedTabIndicator(indicatorDrawable);
    styleTabs(mTableLayout);
    mTableLayout.addOnTabSelectedListener(this);
  }

  /**
   * Sets 16sp text, the typeface at index 2 from FontManager, and no font padding on each tab
   * label.
   */
  private void styleTabs(TabLayout tabLayout) {
    try {
      for (int i = 0; i < tabLayout.getTabCount(); i++) {
        // Child 0 of the TabLayout is taken as the strip of tab views, and child 1 of each tab as
        // its label. Any cast or index failure is caught and printed, so only the styling is lost.
        ViewGroup tab = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
        AppCompatTextView tabTextView = (AppCompatTextView) tab.getChildAt(1);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tabTextView.setTypeface(FontManager.getInstance().getTypeface(2));
        tabTextView.setIncludeFontPadding(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {

  }

  @Override public void requestData(int requestType) {

  }

  @Override protected View getLoadingTargetView() {
    return null;
  }

  public void setKeyword(String key) {
    // Returns when the view is not yet bound. Otherwise it shows the first tab without animation
    // before passing the keyword on.
    if (mPager == null) return;
    mPager.setCurrentItem(0, false);
    this.keyword = key;
    // Guards against the page list not being built yet.
    if (Tools.isEmpty(fragments)) return;
    ((SearchSynthesizeFragment) fragments.get(0)).search(key);
    ((SearchProductFragment) fragments.get(1)).setKeyword(key);
    ((GlobalSearchInformationFragment) fragments.get(2)).searchByKeyword(key);
    ((PriceSearchFragment) fragments.get(3)).setSearchKeyword(key);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void changePage(EBSearchResultChangePage event) {
    if (event == null) return;
    // Switches to the page index carried by the event, with the default page animation.
    mPager.setCurrentItem(event.getPageIndex());
  }

  @Override public void onStart() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onStart();
  }

  @Override public void onDestroyView() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroyView();
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override public void onTabReselected(TabLayout.Tab tab) {

  }

  /**
   * Returns the page now on screen, or null when the lookup throws, for example when the page list
   * has not been built yet.
   */
  @Override public Fragment getChildFragment() {
    try {
      Fragment fragment = fragments.get(mPager.getCurrentItem());
      return fragment;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Reads pages from the outer fragments list by position and takes the page count and tab labels
   * from titles.
   */
  private class SearchResultPagerAdapter extends BasicViewPagerAdapter {
    private final List<String> titles;

    public SearchResultPagerAdapter(FragmentManager fm, Context mContext, List<String> titles) {
      super(fm, mContext);
      this.titles = titles;
    }

    @Override protected Fragment getFragment(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      return titles.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }
}
