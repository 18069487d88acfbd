/*
 * Shows the user's messages as a paged list of articles, with pull-to-refresh, pull-up load-more
 * and a clear action. Visibility changes and user actions go through requestData or onLoadMore to
 * the presenter. The presenter answers through the IMessageView callbacks: getMessageList fills or
 * extends the adapter, deleteMsgList empties it and reloads, and stopRefresh ends both refresh
 * animations. Once articleModel is set, showLoading no longer shows the base loader.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.presenter.IMessageView;
import com.taldelia.shihuatong.presenter.MessagePresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.adapter.ConcernArticleAdapter;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

@CreatePresenter(presenter = MessagePresenter.class)
public class MessageFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, IMessageView, OnRefreshLoadMoreListener {

    /**
     * Mode codes for requestData: LOAD_MODE fetches page 1, CLEAR_MODE asks the presenter to clear
     * the list, and any other value does nothing.
     */
    private static final int LOAD_MODE = 0;
    private static final int CLEAR_MODE = 1;
    @PresenterVariable
    private MessagePresenter presenter;
    @BindView(R.id.imb_back)
    AppCompatImageButton mImbBack;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tv_text1)
    AppCompatTextView tvText1;
    @BindView(R.id.ryc)
    RecyclerView mRyc;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder binder;
    private ArticleModel articleModel;
    /**
     * Page number of the last non-empty response; onLoadMore requests currentPage + 1.
     */
    private int currentPage;
    private ConcernArticleAdapter adapter;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        mImbBack.setVisibility(View.GONE);
        mTvTitle.setText("我的消息");

        tvText1.setText("清空");
        tvText1.setVisibility(View.VISIBLE);

        // With auto load-more off, further pages load only when the user pulls up, which calls
        // onLoadMore.
        mRefreshLayout.setEnableAutoLoadMore(false);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRyc.setLayoutManager(manager);

        adapter = new ConcernArticleAdapter();
        adapter.setOnItemClickListener(this);
        mRyc.setAdapter(adapter);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page 1 is requested here and in lazyLoadData, and in both only when checkLogin passes.
        if (checkLogin()) {
            requestData(LOAD_MODE);
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        if (checkLogin()) {
            requestData(LOAD_MODE);
        }
    }

    @Override
    public void requestData(int mode) {
        switch (mode) {
            case LOAD_MODE:
                presenter.loadMsgList(1);
                break;
            case CLEAR_MODE:
                presenter.clearMsgList();
                break;
        }
    }

    @OnClick(R.id.tv_text1)
    public void onViewClicked() {
        requestData(CLEAR_MODE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(LOAD_MODE);
    }

    @Override
    public void getMessageList(ArticleModel articleModel) {
        this.articleModel = articleModel;
        // A null or empty article list shows the empty state and returns before currentPage or the
        // no-more-data flag change.
        if (articleModel.getArticles() == null || articleModel.getArticles().size() == 0) {
            showEmpty();
            return;
        }
        currentPage = articleModel.getPageNum();
        // Page 1 replaces the adapter's data and later pages append, so a refresh drops any
        // earlier pages.
        if (articleModel.getPageNum() == 1) {
            adapter.setNewData(articleModel.getArticles());
        } else {
            adapter.addData(articleModel.getArticles());
        }

        // Example: pageNum 3 with getPages() 3 marks no more data, while pageNum 2 of 3 resets the
        // flag so pulling up loads page 3.
        if (currentPage >= articleModel.getPages()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void showLoading() {
        // The base loader shows only until the first response is stored, whether or not that
        // response held any articles.
        if (articleModel == null)
            super.showLoading();
    }

    @Override
    public void deleteMsgList() {
        ToastUtil.showDefaultToast(mContext, "消息列表已清空");
        // The local list is emptied and the empty view shown at once, then page 1 is requested
        // again.
        if (null != adapter) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            showEmpty();
        }
        requestData(LOAD_MODE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMsgList(currentPage + 1);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Both load-more and refresh are finished, since this callback does not say which of the
        // two was running.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the fragment's own adapter field, not the parameter, and a null
        // item ends the click.
        ArticlesBean articleBean = (ArticlesBean) this.adapter.getItem(position);
        if (articleBean == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRAS_ARTICLE", articleBean);
        readyGo(ArticleDetailActivity.class, bundle);
        // After the detail screen starts, the article id is marked read and
        // refreshNotifyItemChanged is called for the clicked position.
        ReadArticalUtils.markArticleRead(mContext, articleBean.getId());
        this.adapter.refreshNotifyItemChanged(position);
    }
}
