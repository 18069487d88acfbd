/*
 * Builds the video screen's category tabs and a ViewPager that has one page per category. After
 * lazy loading, the presenter returns the categories through getVideoTab. There an "all" entry is
 * put first, the pager adapter is built, and each tab gets a custom view whose font and colour
 * show whether it is selected. The list videoTabs is shared by the tab listener, the pager adapter
 * and the option popup, and its index always matches the tab position. The option row opens a
 * popup of the same tabs, and picking one moves the pager to it.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.BaseTwoListModel;
import com.taldelia.shihuatong.model.HomeVideoModel;
import com.taldelia.shihuatong.presenter.HomeVideoPresenter;
import com.taldelia.shihuatong.presenter.IHomeVideoView;
import com.taldelia.shihuatong.ui.adapter.HomeVideoTabViewpagerAdapter;
import com.taldelia.shihuatong.ui.view.HomeVideoTabPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
@CreatePresenter(presenter = HomeVideoPresenter.class)
public class HomeVideoTabFragment extends BaseLazyMvpFragment implements IHomeVideoView {
  /**
   * The only request type handled by requestData.
   */
  private static final int REQUEST_TABS = 0;
  @PresenterVariable
  private HomeVideoPresenter presenter;

  @BindView(R.id.tab_channel)
  TabLayout tab;
  @BindView(R.id.view_pager)
  ViewPager vp;
  @BindView(R.id.rl_option)
  RelativeLayout rlOption;

  /**
   * Holds the same list the presenter returned, with the "全部" entry inserted at index 0. It is
   * null until getVideoTab runs.
   */
  private List<HomeVideoModel> videoTabs;
  private HomeVideoTabViewpagerAdapter pagerAdapter;

  /**
   * Created again on each click of the option row.
   */
  HomeVideoTabPopup tabPopup = null;

  public static HomeVideoTabFragment newInstance() {
    Bundle args = new Bundle();
    HomeVideoTabFragment fragment = new HomeVideoTabFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_home_video;
  }

  @Override
  protected View getLoadingTargetView() {
    return vp;
  }

  @Override
  protected void initViewsAndEvents() {
    // Registered before any tabs exist. The callbacks skip tabs without a custom view and index
    // videoTabs by tab position, so the two must stay aligned.
    tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tabItem) {
        if (tabItem != null && tabItem.getCustomView() != null) {
          FontTextView tvName = tabItem.getCustomView().findViewById(R.id.tv_name);
          //设置中粗

          tvName.setTypeface(FontManager.getInstance().getTypeface(2));
          tvName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_color_active_red));
          tvName.setIncludeFontPadding(false);
          videoTabs.get(tabItem.getPosition()).setSelected(true);
        }

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tabItem) {
        if (tabItem != null && tabItem.getCustomView() != null) {
          FontTextView tvName = tabItem.getCustomView().findViewById(R.id.tv_name);
          //设置拉细
          tvName.setTypeface(FontManager.getInstance().getTypeface(1));
          tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
          tvName.setIncludeFontPadding(false);
          videoTabs.get(tabItem.getPosition()).setSelected(false);
        }

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override
  protected void lazyLoadData() {
    super.lazyLoadData();
    requestData(REQUEST_TABS);
  }

  @Override
  public void requestData(int type) {
    switch (type) {
      case REQUEST_TABS:
        presenter.getVideoTab();
        break;
    }
  }

  @Override
  public void getVideoTab(List<HomeVideoModel> homeVideoModel) {
    // The presenter's list is changed in place rather than copied.
    this.videoTabs = homeVideoModel;
    if (videoTabs == null) {
      videoTabs = new ArrayList<>();
    }
    // The first entry has a null id and starts selected. Its list page therefore gets a null
    // category id.
    videoTabs.add(0, new HomeVideoModel(null, "全部", true));
    // The count includes the added entry. For example, 3 categories from the server give a size of
    // 4, which shows the option row, while 2 give 3 and hide it.
    if (videoTabs.size() > 3) {
      rlOption.setVisibility(View.VISIBLE);
    } else {
      rlOption.setVisibility(View.GONE);
    }

    pagerAdapter = new HomeVideoTabViewpagerAdapter(getChildFragmentManager(), mContext, videoTabs);
    vp.setAdapter(pagerAdapter);
    // Creates one tab per adapter page. Custom views are set only after this, so the listener
    // ignores the first tab's initial selection, and the loop below styles tab 0 as active.
    tab.setupWithViewPager(vp);

    for (int i = 0; i < tab.getTabCount(); i++) {
      if (tab.getTabAt(i) != null) {
        TabLayout.Tab tabItem = tab.getTabAt(i);
        View view = pagerAdapter.getTabView(i);
        tabItem.setCustomView(view);
        FontTextView tvName = view.findViewById(R.id.tv_name);
        tvName.setTypeface(FontManager.getInstance().getTypeface(1));
        if (i == 0) {
          tvName.setTextColor(ContextCompat.getColor(mContext, R.color.tab_color_active_red));
          tvName.setTypeface(FontManager.getInstance().getTypeface(2));
          tvName.setIncludeFontPadding(false);
        }
      }
    }
  }

  @Override
  public void getVideoList(BaseTwoListModel<HomeVideoModel> homeVideoModel) {
  }


  @OnClick({R.id.rl_option})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_option:
        // The popup gets the shared videoTabs list, so it sees the selected flags that the tab
        // listener keeps updated.
        tabPopup = new HomeVideoTabPopup(mContext, videoTabs);
        new XPopup.Builder(mContext).autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .moveUpToKeyboard(Boolean.FALSE).asCustom(tabPopup).show();

        tabPopup.setOnItemFinishListener(new HomeVideoTabPopup.OnItemFinishListener() {
          @Override
          public void onItemSelected(int position) {
            // Because the tabs are linked to the pager, moving the pager also selects the matching
            // tab and fires the listener's styling.
            vp.setCurrentItem(position);
          }
        });
        break;
      default:
        break;
    }
  }
}
