/*
 * Lists hot-news articles in a paged, pull-to-refresh list fed by HotInfoPresenter through
 * getHotInfoList, which uses the same page rules as the hot-image list. Tapping an item opens the
 * article detail screen if the user is logged in or has free reads left in SP_APP_ARTICLE_COUNT.
 * Otherwise the tapped position is saved and the login screen is started for a result. A
 * successful login comes back in onActivityResult, which opens the saved article. Each opened
 * article is marked read and its row is redrawn.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.SpHelpUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.HotInfoModel;
import com.taldelia.shihuatong.presenter.HotInfoPresenter;
import com.taldelia.shihuatong.presenter.IHotInfoView;
import com.taldelia.shihuatong.ui.adapter.HotInfoAdapter;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @description 热点资讯
 */
@CreatePresenter(presenter = HotInfoPresenter.class)
public class HotInfoActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, IHotInfoView, OnRefreshLoadMoreListener {
    /**
     * Request code that marks a login result in onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_hot_info)
    SmartRefreshLayout srlHotInfo;
    @BindView(R.id.rcv_hot_info)
    RecyclerView rcvHotInfo;
    @PresenterVariable
    private HotInfoPresenter presenter;
    private final int startPage = 0;
    private int pageNum = 1;
    private HotInfoAdapter adapter;
    /**
     * Position tapped before the login screen opened, read again in onActivityResult.
     */
    private int pendingPosition;

    /**
     * Fixed page id, type and name that identify this screen.
     */
    @Override
    public String getPageId() {
        return "101009";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    public String getPageName() {
        return "热点资讯";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hot_info;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText(getString(R.string.activity_home_hot_msg));
        setupRefresh();
        setupList();
        requestData(0);
    }

    /**
     * 初始化刷新
     */
    private void setupRefresh() {
        srlHotInfo.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        adapter = new HotInfoAdapter();
        rcvHotInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rcvHotInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return srlHotInfo;
    }

    @OnClick({R.id.imb_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }

    @Override
    public void requestData(int loadResult) {
        // Only a loadResult of 0 sends a request.
        if (loadResult == 0) {
            presenter.getHotInfoList(pageNum);
        }
    }

    /**
     * 请求数据停止刷新
     */
    public void stopRefresh() {
        // The views may already be unbound when this runs, so the null check keeps it from
        // failing.
        if (srlHotInfo != null) {
            srlHotInfo.finishRefresh();
            srlHotInfo.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next page is requested and pageNum restored; the response sets pageNum to the
        // server's page number.
        pageNum++;
        requestData(0);
        pageNum--;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh asks for page 1. Because the page-1 response replaces the list, older pages are
        // dropped.
        pageNum = startPage + 1;
        requestData(0);
    }

    /**
     * 获取热点咨询列表
     *
     * @param model
     */
    @Override
    public void getHotInfoList(HotInfoModel model) {
        if (model == null) return;
        // Page 1 replaces the list, and an empty page 1 also shows the empty view. A later page is
        // appended only when it has articles.
        if (model.getPageNum() == 1) {
            if (Tools.isEmpty(model.getArticles())) {
                adapter.setNewData(null);
                showEmpty();
            } else
                adapter.setNewData(model.getArticles());
        } else {
            if (!Tools.isEmpty(model.getArticles()))
                adapter.addData(model.getArticles());
        }
        pageNum = model.getPageNum();
        // For example, with getPages() = 5, a response numbered 6 shows the last-page toast, if
        // there are items, and disables load-more. Responses for pages 1 to 5 re-enable it.
        if (pageNum > model.getPages()) {
            if (!Tools.isEmpty(adapter.getData()))
                ToastUtil.showDefaultToast(mContext, "已经是最后一页");
            srlHotInfo.finishLoadMoreWithNoMoreData();
            return;
        }
        srlHotInfo.resetNoMoreData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The free-read count is read before the login check but is only used when the user is not
        // logged in.
        int surplusReadCount = SpHelpUtils.getInt("SP_APP_ARTICLE_COUNT", 0);
        // A logged-in user opens the article without using up a free read.
        if (checkLogin()) {
            List<ArticlesBean> data = this.adapter.getData();
            if (!Tools.isEmpty(data) && Tools.isNotFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRAS_ARTICLE", data.get(position));
                readyGo(ArticleDetailActivity.class, bundle);
                // The article is marked read, and its row is redrawn so the adapter can show it as
                // read.
                ReadArticalUtils.markArticleRead(mContext, data.get(position).getId());
                this.adapter.notifyItemChanged(position);
            }
        } else {
            // A user who is not logged in and has a positive count uses up one free read per tap.
            // For example, a count of 1 becomes 0, and the next tap goes to login.
            if (surplusReadCount > 0) {
                // The count is decremented before the click throttle, so a tap rejected by
                // Tools.isNotFastClick still uses up one free read.
                SpHelpUtils.putInt("SP_APP_ARTICLE_COUNT", --surplusReadCount);
                List<ArticlesBean> data = this.adapter.getData();
                if (!Tools.isEmpty(data) && Tools.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EXTRAS_ARTICLE", data.get(position));
                    readyGo(ArticleDetailActivity.class, bundle);
                    ReadArticalUtils.markArticleRead(mContext, data.get(position).getId());
                    this.adapter.notifyItemChanged(position);
                }
            } else {
                // The position is saved because the result callback does not say which item was
                // tapped.
                pendingPosition = position;
                readyGoLoginForResult(REQUEST_CODE);
            }
        }

    }

    /**
     * resultFormLogin的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login started above opens the saved article. A
        // cancelled login does nothing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                List<ArticlesBean> adapterData = adapter.getData();
                // Tools.isNotFastClick may reject this call too, so the article may not open after
                // login.
                if (!Tools.isEmpty(adapterData) && Tools.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    // If the list shrank while login was open, pendingPosition can be out of
                    // range. The IndexOutOfBoundsException is then caught below and no article
                    // opens.
                    bundle.putParcelable("EXTRAS_ARTICLE", adapterData.get(pendingPosition));
                    readyGo(ArticleDetailActivity.class, bundle);
                    ReadArticalUtils.markArticleRead(mContext, adapterData.get(pendingPosition).getId());
                    adapter.notifyItemChanged(pendingPosition);
                }
            } catch (IndexOutOfBoundsException e) {
                // The exception is only printed, so the user stays on the list.
                e.printStackTrace();
            }
        }
    }
}
