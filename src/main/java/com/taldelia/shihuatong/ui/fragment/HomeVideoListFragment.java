/*
 * Shows one category's video list as a paged RecyclerView with pull-to-refresh and load-more. The
 * category id arrives in the arguments from newInstance. Lazy loading asks the presenter for page
 * 1, and the presenter answers through getVideoList or showFailedError. The page field is shared
 * by onRefresh, onLoadMore, getVideoList and showFailedError: it goes up before a load-more
 * request and back down when that request fails or returns null. A page shorter than 20 items ends
 * load-more and shows a footer; tapping an item opens the detail screen after a login check.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.BaseTwoListModel;
import com.taldelia.shihuatong.model.HomeVideoModel;
import com.taldelia.shihuatong.presenter.HomeVideoPresenter;
import com.taldelia.shihuatong.presenter.IHomeVideoView;
import com.taldelia.shihuatong.ui.activity.HomeVideoActivity;
import com.taldelia.shihuatong.ui.activity.HomeVideoDetailActivity;
import com.taldelia.shihuatong.ui.adapter.HomeVideoListAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 视频列表
 */
@CreatePresenter(presenter = HomeVideoPresenter.class)
public class HomeVideoListFragment extends BaseLazyMvpFragment implements IHomeVideoView, OnRefreshLoadMoreListener {
  /**
   * The only request type handled by requestData.
   */
  private static final int REQUEST_LIST = 0;
  @PresenterVariable
  private HomeVideoPresenter presenter;
  @BindView(R.id.rcv_live)
  RecyclerView rcvLive;
  @BindView(R.id.srl_live)
  SmartRefreshLayout srlLive;

  /**
   * A null id is what getVideoList checks to ask the host activity to change tab when the list is
   * empty.
   */
  private String categoryId;
  /**
   * The page currently shown or being requested, 1-based.
   */
  private int page = 1;
  private View footerView;

  private HomeVideoListAdapter adapter;
  private HomeVideoActivity activity;

  public static HomeVideoListFragment newInstance(String id) {
    Bundle args = new Bundle();
    args.putString("id", id);
    HomeVideoListFragment fragment = new HomeVideoListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_home_video_list;
  }

  @Override
  protected View getLoadingTargetView() {
    return srlLive;
  }

  @Override
  protected void initViewsAndEvents() {
    assert getArguments() != null;
    categoryId = getArguments().getString("id");

    // The adapter must exist before setupFooter, which sets the item click listener on it.
    adapter = new HomeVideoListAdapter(mContext);
    rcvLive.setAdapter(adapter);

    srlLive.setOnRefreshLoadMoreListener(this);
    setupFooter();
  }

  @Override
  protected void lazyLoadData() {
    super.lazyLoadData();
    requestData(REQUEST_LIST);
    // The cast throws if the hosting activity is not a HomeVideoActivity; this field is used only
    // in the empty-list path of getVideoList.
    activity = (HomeVideoActivity) mActivity;
  }

  @Override
  public void requestData(int type) {
    switch (type) {
      case REQUEST_LIST:
        presenter.getVideoList(categoryId, page);
        break;
    }
  }

  private void setupFooter() {
    footerView = View.inflate(mContext, R.layout.view_list_no_more_data, null);
    FontTextView tvTitle = footerView.findViewById(R.id.tv_title);
    // Styles only the first four characters of the footer text, at 13dp and with FontManager
    // typeface 2; the rest keep the TextView's own style.
    SpannableString spannableString = new SpannableString("示例资讯 | 示例直播 品牌映像");
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setTextSize(ScreenUtils.dpToPx(13.0F));
        ds.setTypeface(FontManager.getInstance().getTypeface(2));
      }
    }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvTitle.setText(spannableString);
    tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_tertiary));
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen opens only when checkAndLogin returns true; the item's id is passed
        // under the "id" key.
        if (checkAndLogin()) {
          Bundle bundle = new Bundle();
          bundle.putString("id", ((HomeVideoModel) HomeVideoListFragment.this.adapter.getItem(position)).getId());
          readyGo(HomeVideoDetailActivity.class, bundle);
        }
      }
    });
  }

  @Override
  public void getVideoList(BaseTwoListModel<HomeVideoModel> homeVideoModel) {
    // Ends both the refresh and the load-more animation on every response, including a null one.
    stopRefresh();
    // A null response for page 3 steps page back to 2, so the next load-more asks for page 3
    // again.
    if (homeVideoModel == null) {
      if (page > 1) {
        page--;
      }
      return;
    }

    // Page 1 replaces the list; an empty first page clears the adapter and shows the empty state
    // instead.
    if (page == 1) {
      if (!Tools.isEmpty(homeVideoModel.getList())) {
        adapter.setNewData(homeVideoModel.getList());
      } else {
        adapter.setNewData(null);
        showEmpty();

        if (categoryId == null) {
          activity.changeTab();
        }

      }
    } else if (!Tools.isEmpty(homeVideoModel.getList())) {
      adapter.addData(homeVideoModel.getList());
    }

    // The footer is removed before it may be added again, so the list never holds more than one
    // copy.
    adapter.removeAllFooterView();
    // 20 is the assumed page size: fewer items means the last page, so the footer is shown and
    // load-more ends; for example 12 items shows the footer. A null list counts as a short page,
    // like the lines above.
    if (homeVideoModel.getList() == null || homeVideoModel.getList().size() < 20) {
      adapter.addFooterView(footerView);
      srlLive.finishLoadMoreWithNoMoreData();
    } else {
      srlLive.resetNoMoreData();
    }
  }

  @Override
  public void getVideoTab(List<HomeVideoModel> homeVideoModel) {
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // The page is raised before the request; a failed or empty load-more steps it back.
    page++;
    requestData(REQUEST_LIST);
  }

  /**
   * Undoes the page++ from onLoadMore; page 1 is never lowered, so a failed refresh keeps page at
   * 1.
   */
  @Override
  public void showFailedError(String msg) {
    super.showFailedError(msg);
    if (page > 1) {
      page--;
    }
  }

  /**
   * A refresh always restarts from page 1; getVideoList then replaces the adapter data rather than
   * adding to it.
   */
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    page = 1;
    requestData(REQUEST_LIST);
  }

  @Override
  public void stopRefresh() {
    super.stopRefresh();

    // The null check lets this run even when the views are not bound.
    if(srlLive != null) {
      srlLive.finishLoadMore();
      srlLive.finishRefresh();
    }
  }
}
