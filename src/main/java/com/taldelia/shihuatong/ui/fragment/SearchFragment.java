/*
 * Shows the search landing page: a header with saved search history and a rotating set of hot
 * keywords, above a list of hot articles. History lives in historyList, is mirrored in the history
 * flow layout, and is saved as a JSON string array in key-value storage, so search() and the clear
 * button both update all three. On lazy load the presenter is asked for hot keywords and hot
 * articles, and its callbacks fill the keyword adapter and the article adapter. Choosing a history
 * or hot keyword calls search(), which moves that keyword to the front of history and hands it to
 * the hosting SearchActivity.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.HotSearchModel;
import com.taldelia.shihuatong.presenter.ISearchView;
import com.taldelia.shihuatong.presenter.SearchPresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.SearchActivity;
import com.taldelia.shihuatong.ui.adapter.HotSearchAdapter;
import com.taldelia.shihuatong.ui.adapter.SearchHotArticleAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 搜索历史
 */
@CreatePresenter(presenter = SearchPresenter.class)
public class SearchFragment extends BaseMvpFragment implements ISearchView {

  @BindView(R.id.rv_hot_article) RecyclerView rvHotArticle;
  @PresenterVariable private SearchPresenter presenter;
  /**
   * Most recent search first; replaced by a freshly parsed list when stored history is found at
   * init.
   */
  private List<String> historyList = new ArrayList<>();
  /**
   * Full keyword list from the last hot-search response; the change-batch animation shows slices
   * of it.
   */
  private List<String> hotSearchList = new ArrayList<>();
  private SearchHotArticleAdapter hotArticleAdapter;
  private AppCompatImageView clearIcon, changeIcon;
  private LinearLayout historyLayout;
  private FlowContentLayout historyFlowLayout;
  private FlowLayout hotSearchFlowLayout;
  private HotSearchAdapter hotSearchAdapter;
  private LinearLayout changeLayout;
  /**
   * Created near the end of initViewsAndEvents; the change click listener reads it only at click
   * time, so it just has to exist before the first click.
   */
  private ObjectAnimator changeAnimator;

  @Override protected int getContentView() {
    return R.layout.fragment_search;
  }

  @Override protected View getLoadingTargetView() {
    return rvHotArticle;
  }

  /**
   * Builds the article list with an inflated header that holds the history and hot-keyword views,
   * then wires listeners. Stored history is read last, so the header views it fills already exist.
   */
  @Override protected void initViewsAndEvents() {
    hotArticleAdapter = new SearchHotArticleAdapter();
    rvHotArticle.setLayoutManager(new LinearLayoutManager(mContext));
    rvHotArticle.setAdapter(hotArticleAdapter);
    View headerView = getLayoutInflater().inflate(R.layout.fragment_search_header, rvHotArticle, false);
    clearIcon = headerView.findViewById(R.id.iv_clear);
    historyLayout = headerView.findViewById(R.id.ll_search_history);
    changeLayout = headerView.findViewById(R.id.ll_change);
    changeIcon = headerView.findViewById(R.id.iv_change);
    historyFlowLayout = headerView.findViewById(R.id.fcl_history);
    hotSearchFlowLayout = headerView.findViewById(R.id.fl_hotsearch);
    // The header becomes row 0 of the article list, above the articles.
    hotArticleAdapter.addHeaderView(headerView);
    clearIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        historyLayout.setVisibility(View.GONE);
        historyList.clear();
        historyFlowLayout.clearData();
        // An empty stored value makes the startup check skip loading, so the history section stays
        // hidden next time.
        KvUtils.putString(mContext, "SP_SEARCH_HISTORY", "");
        AnsAgent.trackSimpleButtonClick(SearchFragment.this, "2017", "清空历史");
      }
    });
    changeLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The range is reset to 0 to 180 on every click so the icon turns the same way each time;
        // the batch swap itself happens when the animation ends.
        changeAnimator.setFloatValues(0, 180);
        changeAnimator.start();
        AnsAgent.trackSimpleButtonClick(SearchFragment.this, "2019", "换一批");
      }
    });
    hotArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticlesBean item = (ArticlesBean) hotArticleAdapter.getItem(position);
        if (item == null) return;
        // Drops taps that come too soon after the previous one.
        if (!Tools.isNotFastClick()) return;
        // Logged-in users open the article detail; anyone else is sent into the login flow
        // instead.
        if (checkLogin()) {
          Bundle bundle = new Bundle();
          bundle.putParcelable("EXTRAS_ARTICLE", item);
          readyGo(ArticleDetailActivity.class, bundle);
        } else {
          checkAndLogin();
        }
      }
    });
    rvHotArticle.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Hides the soft keyboard as soon as the user starts dragging the list.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            if (getActivity() == null) return;
            KeyboardUtils.hideSoftInput(getActivity());
          }
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    // The flow layout reports changes to its own data here, which keeps historyList (read by
    // search() and onPause) in step with what is displayed.
    historyFlowLayout.setOnCallBackListener(new FlowContentLayout.OnCallBackListener() {
      @Override public void onDataChanged(List<String> datas) {
        historyList.clear();
        historyList.addAll(datas);
      }

      @Override public void onItemClick(String key) {
        AnsAgent.trackSimpleButtonClick(SearchFragment.this, "2018", "历史搜索选项");
        search(key);
      }
    });
    changeAnimator = ObjectAnimator.ofFloat(changeIcon, "rotation", 0, 180);
    changeAnimator.setDuration(300);
    changeAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animator) {

      }

      // Show the next batch of hot keywords, wrapping to the start after the last one
      @Override public void onAnimationEnd(Animator animator) {
        if (hotSearchList.size() > 0) {
          // Example: with 10 keywords and 6 shown, the offset becomes 6 and items 6 to 9 are shown
          // without top icons; if the next end reports 4 shown, the offset reaches 10, so the full
          // list returns with top icons and the offset resets to 0.
          int showChildCount = hotSearchFlowLayout.getShowChildCount();
          hotSearchOffset += showChildCount;
          if (hotSearchOffset >= hotSearchList.size()) {
            hotSearchAdapter.setShowTopIcons(true);
            hotSearchAdapter.replaceItems(hotSearchList);
            hotSearchOffset = 0;
          } else {
            hotSearchAdapter.setShowTopIcons(false);
            hotSearchAdapter.replaceItems(hotSearchList.subList(hotSearchOffset, hotSearchList.size()));
          }
        }
      }

      @Override public void onAnimationCancel(Animator animator) {

      }

      @Override public void onAnimationRepeat(Animator animator) {

      }
    });
    // An empty string means no saved history, and the history section stays in its default state.
    String historyStr = KvUtils.getString(mContext, "SP_SEARCH_HISTORY", "");
    if (!StringUtils.isEmpty(historyStr)) {
      historyList = new Gson().fromJson(historyStr, new TypeToken<ArrayList<String>>() {
      }.getType());
      historyLayout.setVisibility(View.VISIBLE);
      historyFlowLayout.setData(historyList);
    }
  }

  /**
   * Forwards hot-keyword taps to search() and does nothing once the referenced fragment has been
   * collected.
   */
  private class WeakCallback implements HotSearchAdapter.Callback {

    private final WeakReference<SearchFragment> fragmentRef;

    public WeakCallback(SearchFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override public void onItemSelected(String keyword) {
      if (fragmentRef.get() == null) return;
      AnsAgent.trackSimpleButtonClick(SearchFragment.this, "2020", "大家都在搜选项");
      search(keyword);
    }
  }

  @Override public String getPageId() {
    return "101001";
  }

  @Override public String getPageName() {
    return "全局搜索";
  }

  @Override public String getPageLevel() {
    return "1";
  }

  @Override public String getPageType() {
    return "101";
  }

  /**
   * Type 0 loads hot keywords and type 1 loads hot articles; any other value does nothing.
   */
  @Override public void requestData(int requestType) {
    switch (requestType) {
      case 0:
        presenter.getHotSearch();
        break;
      case 1:
        presenter.getHotArticleList();
        break;
    }
  }

  @Override protected void lazyLoadData() {
    super.lazyLoadData();
    requestData(0);
    requestData(1);
  }

  /**
   * A null model or keyword list leaves the current keywords in place; otherwise the list is
   * replaced and a new adapter is built and attached.
   */
  @Override public void getHotSearch(HotSearchModel model) {
    if (model == null || model.getHotThing() == null) return;
    hotSearchList = model.getHotThing();
    hotSearchAdapter = new HotSearchAdapter();
    hotSearchAdapter.setCallback(new WeakCallback(this));
    hotSearchFlowLayout.setAdapter(hotSearchAdapter);
    hotSearchAdapter.replaceItems(hotSearchList);
  }

  /**
   * Start index of the keyword batch now shown; it is advanced and wrapped in the animation's end
   * callback.
   */
  private int hotSearchOffset;

  /**
   * A null model leaves the list unchanged, while an empty article list clears it.
   */
  @Override public void getHotArticleList(ArticleModel model) {
    if (model == null) return;
    if (!Tools.isEmpty(model.getArticles())) {
      hotArticleAdapter.setNewData(model.getArticles());
    } else {
      hotArticleAdapter.setNewData(null);
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Releases the history flow layout when the fragment leaves its host.
    historyFlowLayout.release();
  }

  /**
   * Ignores empty keys and calls made before the header views exist. The history is saved before
   * the host check, so it is kept even without an activity.
   */
  public void search(String key) {
    if (StringUtils.isEmpty(key)) return;
    if (historyLayout == null || historyFlowLayout == null) return;
    historyLayout.setVisibility(View.VISIBLE);
    // For history [a, b, c], searching b removes it and reinserts it at 0, giving [b, a, c]; a new
    // key d gives [d, a, b, c].
    if (historyList.contains(key)) {
      historyList.add(0, historyList.remove(historyList.indexOf(key)));
    } else {
      historyList.add(0, key);
    }
    historyFlowLayout.setData(historyList);
    KvUtils.putString(mContext, "SP_SEARCH_HISTORY", new Gson().toJson(historyList));
    // The steps that follow need the host activity, and the final call requires it to be a
    // SearchActivity.
    if (getActivity() == null) return;
    AnsAgent.trackTextSearch(this, key,"全局搜索","综合");
    KeyboardUtils.hideSoftInput(getActivity());
    ((SearchActivity) getActivity()).goSearch(key);
  }

  public static SearchFragment newInstance() {
    Bundle arguments = new Bundle();
    SearchFragment fragment = new SearchFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onPause() {
    super.onPause();
    // Saves the current number of history entries each time the fragment pauses.
    KvUtils.putInt(mContext, "SP_SEARCH_HISTORY_NUM", historyList.size());
  }
}
