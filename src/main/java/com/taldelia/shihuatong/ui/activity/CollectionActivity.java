/*
 * Shows the signed-in user's saved articles as a paged list with pull-to-refresh and load-more.
 * Loading goes through CollectionPresenter: a refresh or onResume requests page 1, load-more
 * requests currentPage + 1, and the presenter replies through getCollectionList. That method
 * replaces the list for page 1 and appends otherwise. The last reply is kept in articleModel and
 * currentPage; it sets the next page number and decides whether the full-screen loading view
 * appears. Tapping a row opens the article detail screen and marks the article read.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.presenter.CollectionPresenter;
import com.taldelia.shihuatong.presenter.ICollectionArticleView;
import com.taldelia.shihuatong.ui.adapter.CommonArticleAdapter;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@CreatePresenter(
        presenter = {CollectionPresenter.class}
)
public class CollectionActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, ICollectionArticleView, OnRefreshLoadMoreListener {
    private static final int INITIAL_REQUEST = 0;
    private static final String ARTICLE_EXTRA_KEY = "EXTRAS_ARTICLE";
    @PresenterVariable
    private CollectionPresenter presenter;
    private ArticleModel articleModel;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSwipe;
    private CommonArticleAdapter adapter;
    // Page number from the last reply, 0 until the first reply arrives; load-more asks for the
    // page after it.
    private int currentPage;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;

    public CollectionActivity() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initViewsAndEvents() {
        this.mTvTitle.setText("我的收藏");
        this.mSwipe.setEnableAutoLoadMore(true);
        this.mSwipe.setOnRefreshLoadMoreListener(this);
        this.adapter = new CommonArticleAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecycler.setLayoutManager(manager);
        this.mRecycler.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
        this.requestData(0);
    }

    @Override
    protected View getLoadingTargetView() {
        return this.mSwipe;
    }

    @Override
    public void requestData(int type) {
        if (type == 0) {
            this.presenter.loadCollectionArticle(1);
        }

    }

    @OnClick({R.id.imb_back})
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void getCollectionList(ArticleModel articleModel) {
        this.articleModel = articleModel;
        // Called first so the spinner of whichever gesture started the load is dismissed before
        // the list changes.
        this.stopRefresh();
        this.currentPage = articleModel.getPageNum();
        // Page 1 replaces the adapter contents; an empty first page clears the list and shows the
        // empty state instead.
        if (articleModel.getPageNum() == 1) {
            if (!Tools.isEmpty(articleModel.getArticles())) {
                this.adapter.setNewData(articleModel.getArticles());
            } else {
                this.adapter.setNewData(null);
                this.showEmpty("暂无信息内容", R.drawable.iv_no_collection_noraml);
            }
        } else {
            // Later pages are appended: with currentPage 2, load-more requests page 3 and its
            // articles go after the existing rows.
            this.adapter.addData(articleModel.getArticles());
        }

        // past the last page: no more data to load
        if (this.currentPage > articleModel.getPages()) {
            // The toast appears only when rows exist. Example: pageNum 4 with pages 3 ends loading
            // with no more data, while pageNum 3 with pages 3 resets it, so load-more stays
            // available.
            if (!Tools.isEmpty(this.adapter.getData())) {
                ToastUtil.showDefaultToast(this.mContext, "已经是最后一页");
            }

            this.mSwipe.finishLoadMoreWithNoMoreData();
        } else {
            this.mSwipe.resetNoMoreData();
        }

    }

    @Override
    public void showLoading() {
        // The full loading view appears only before the first reply; later refreshes and pages
        // rely on the refresh layout's own indicators.
        if (this.articleModel == null) {
            super.showLoading();
        }

    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // mSwipe may be null if the views have been unbound; in that case the layout calls are
        // skipped.
        if (this.mSwipe != null) {
            this.mSwipe.finishRefresh();
            this.mSwipe.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.requestData(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Depends on currentPage from the last reply; before any reply arrives this asks for page
        // 1.
        this.presenter.loadCollectionArticle(this.currentPage + 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps on an empty list and taps that come too soon after the previous one.
        if (!Tools.isEmpty(this.adapter.getData()) && Tools.isNotFastClick()) {
            List<ArticlesBean> articlesBeans = this.adapter.getData();
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRAS_ARTICLE", articlesBeans.get(position));
            this.readyGo(ArticleDetailActivity.class, bundle);
            // The article is marked read after navigation starts, and the row is refreshed so it
            // can show the new read mark.
            ReadArticalUtils.markArticleRead(this.mContext, articlesBeans.get(position).getId());
            this.adapter.refreshNotifyItemChanged(position);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back, but only when checkLogin passes.
        if (this.checkLogin()) {
            this.requestData(0);
        }

    }

    @Override
    public String getPageId() {
        return "105002";
    }

    @Override
    public String getPageType() {
        return "105";
    }

    @Override
    public String getPageName() {
        return "我的收藏";
    }
}
