/*
 * Lists the articles of one subscribed report category, loaded lazily and paged through the
 * presenter's getArticle. The header model from the arguments supplies the category id for every
 * request, the title for the not-activated hint, and the page id, name and type values; without it
 * nothing is requested. pageNum holds the page the last response reported. Refresh resets it to 1,
 * load more asks for the next page, and getArticle replaces or appends rows and decides whether
 * more can load. Opening an article needs a login and marks the article read.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.SubscribedReportHeaderModel;
import com.taldelia.shihuatong.presenter.ISubscribeReportView;
import com.taldelia.shihuatong.presenter.SubscribeReportPresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.adapter.SubscribeReportListAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@CreatePresenter(presenter = SubscribeReportPresenter.class)
public class SubscribeReportListFragment extends BaseLazyMvpFragment implements ISubscribeReportView,
        OnRefreshLoadMoreListener {

    @PresenterVariable
    private SubscribeReportPresenter reportPresenter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    private SubscribeReportListAdapter reportAdapter;
    /**
     * Starts at 1; after each response it equals the page number the server returned.
     */
    private int pageNum = 1;
    /**
     * Both codes request pageNum and differ only in the last argument passed to getArticle: false
     * for refresh, true for the first load.
     */
    private final int requestTypeRefresh = 0;
    private final int requestTypeFirstPage = 1;

    private SubscribedReportHeaderModel headerModel;
    private String channelName;

    @BindView(R.id.rl_not_activate)
    RelativeLayout rlNotActivate;

    @BindView(R.id.tv_not_activate_hint)
    FontTextView tvNotActivateHint;

    /**
     * The header model travels as a Parcelable in the arguments.
     */
    public static SubscribeReportListFragment newInstance(String channelName,
                                                          SubscribedReportHeaderModel headerModel) {
        SubscribeReportListFragment fragment = new SubscribeReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelName", channelName);
        bundle.putParcelable("headerModel", headerModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribe_report_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelName = bundle.getString("channelName");
            headerModel = bundle.getParcelable("headerModel");
        }
        srlContent.setOnRefreshLoadMoreListener(this);

        reportAdapter = new SubscribeReportListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(reportAdapter);
        // Without a login the click goes to checkAndLogin. Otherwise the article opens, is marked
        // read, and its row is redrawn so the read state shows; isNotFastClick filters out
        // repeated taps.
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticlesBean articlesBean = (ArticlesBean) adapter.getItem(position);
                if (checkLogin()) {
                    if (articlesBean != null && (Tools.isNotFastClick())) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("EXTRAS_ARTICLE", articlesBean);
                        readyGo(ArticleDetailActivity.class, bundle);
                        ReadArticalUtils.markArticleRead(mContext, articlesBean.getId());
                        adapter.refreshNotifyItemChanged(position);
                    }
                } else {
                    checkAndLogin();
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(requestTypeFirstPage);
        if (headerModel != null) {
            rlNotActivate.setVisibility(this.headerModel.isHasRight() ? View.GONE : View.VISIBLE);
            tvNotActivateHint.setText(channelName + headerModel.getName() + "暂未开通");
        }
    }

    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case requestTypeRefresh:
                if (headerModel != null) {
                    reportPresenter.getArticle(String.valueOf(headerModel.getId()), pageNum, false);
                }
                break;
            case requestTypeFirstPage:
                if (headerModel != null) {
                    reportPresenter.getArticle(String.valueOf(headerModel.getId()), pageNum, true);
                }
                break;
        }
    }

    /**
     * Requests the page after pageNum without moving it; getArticle then sets it to the page the
     * server reports.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (headerModel != null) {
            reportPresenter.getArticle(String.valueOf(headerModel.getId()), pageNum + 1, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so that page 1 is fetched and getArticle replaces the list.
        pageNum = 1;
        requestData(requestTypeRefresh);
    }

    @Override
    public void getReportListHeader(List<SubscribedReportHeaderModel> list) {

    }

    @Override
    public void stopRefresh() {
        // Finishes both animations because either a refresh or a load more may be pending.
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    /**
     * Picks the page id by category name; any other name, or a missing header model, gives an
     * empty string.
     */
    @Override
    public String getPageId() {
        String result = "";
        String title = headerModel != null ? headerModel.getName() : "";
        switch (title) {
            case "日报":
                result = "103006";
                break;
            case "周报":
                result = "103007";
                break;
            case "月报":
                result = "103008";
                break;
        }
        return result;
    }

    /**
     * Returns the name only when it is one of the three known titles, and an empty string
     * otherwise.
     */
    @Override
    public String getPageName() {
        String result = "";
        String title = headerModel != null ? headerModel.getName() : "";
        switch (title) {
            case "日报":
                result = "日报";
                break;
            case "周报":
                result = "周报";
                break;
            case "月报":
                result = "月报";
                break;
        }
        return result;
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    /**
     * The three known titles share one page type; any other name gets an empty string.
     */
    @Override
    public String getPageType() {
        String result = "";
        String title = headerModel != null ? headerModel.getName() : "";
        switch (title) {
            case "日报":
            case "周报":
            case "月报":
                result = "103";
                break;
        }
        return result;
    }

    /**
     * Page 1 replaces the rows, or clears them and shows the empty state when it has no articles.
     * Later pages append, and an empty later page changes nothing.
     */
    @Override
    public void getArticle(ArticleModel bean) {
        if (bean == null) {
            return;
        }
        pageNum = bean.getPageNum();
        if (bean.getPageNum() == 1) {
            if (!Tools.isEmpty(bean.getArticles())) {
                reportAdapter.setNewData(bean.getArticles());
            } else {
                reportAdapter.setNewData(null);
                showEmpty();
            }
        } else if (!Tools.isEmpty(bean.getArticles())) {
            reportAdapter.addData(bean.getArticles());
        }
        // No-more-data is set only once the page number is above the page count. With 3 pages,
        // page 3 still resets it; the next load asks for page 4, and only that response ends
        // loading. With 0 pages, page 1 ends it at once.
        if (pageNum > bean.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
        } else {
            srlContent.resetNoMoreData();
        }
    }
}
