/*
 * Lists articles fetched page by page from WeekMonthlyReportPresenter in a refreshable
 * RecyclerView and opens an article's detail screen on tap. initViewsAndEvents wires the refresh
 * layout and adapter, then requests page 1. The presenter answers through getArticle, which
 * replaces the list for page 1 and appends for later pages. pageNum and totalPages are shared
 * between getArticle and the refresh and load-more callbacks: the callbacks read them to choose
 * the next request, and only getArticle advances them. Tapping an item requires a logged-in user.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.presenter.IWeekMonthlyReportView;
import com.taldelia.shihuatong.presenter.WeekMonthlyReportPresenter;
import com.taldelia.shihuatong.ui.adapter.DataInterpretAdapter;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

@CreatePresenter(presenter = WeekMonthlyReportPresenter.class)
public class DataInterpretActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, IWeekMonthlyReportView, OnRefreshLoadMoreListener {
    /**
     * Extra key under which the caller passes the channel id that getBundleExtras reads.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String REPRORT_TYPE = "REPRORT_TYPE";
    /**
     * Bundle keys for the article and column ids passed to ArticleDetailActivity; both values are
     * put as strings.
     */
    private static final String ARTICLE_ID_KEY = "ARTICLE_ID";
    private static final String COLUMN_ID_KEY = "COLUMN_ID";
    /**
     * Request kinds for requestData; any other value sends nothing.
     */
    private static final int TYPE_REFRESH = 1;
    private static final int TYPE_LOAD_MORE = 2;
    @PresenterVariable
    private WeekMonthlyReportPresenter presenter;
    @BindView(R.id.srl_report_list)
    SmartRefreshLayout srl;
    @BindView(R.id.rcv_report_list)
    RecyclerView rcvReportList;
    private String channelId = "";
    private DataInterpretAdapter adapter;
    /**
     * Holds the rows of the current listing; after a page-1 response it is the list given to the
     * adapter.
     */
    private final List<ArticlesBean> articles = new LinkedList<>();
    /**
     * Page number of the last response, 1 before any response. totalPages stays 0 until the first
     * response, so a load-more before then only shows the no-more toast.
     */
    private int pageNum = 1;
    private int totalPages = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras, or without the key, channelId stays empty.
        if (extras!=null){
            channelId = extras.getString(CHANNEL_ID, "");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_data_interpret;
    }

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(true).fullScreen(false).navigationBarColor(R.color.bg_color_container).init();
        srl.setEnableAutoLoadMore(true);
        srl.setOnRefreshLoadMoreListener(this);
        // The adapter must exist before the first request, because getArticle uses it without a
        // null check.
        initAdapter();
        requestData(TYPE_REFRESH);
    }

    private void initAdapter() {
        adapter = new DataInterpretAdapter();
        rcvReportList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvReportList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.srl_report_list);
    }

    @Override
    public void requestData(int type) {
        // Both kinds request pageNum; they differ only in the flag passed to the presenter.
        switch (type){
            case TYPE_REFRESH:
                presenter.getInterpretList(pageNum, false);
                break;
            case TYPE_LOAD_MORE:
                presenter.getInterpretList(pageNum, true);
                break;
        }
    }

    @Override
    public String getPageId() {
        return "101018";
    }

    @Override
    public String getPageName() {
        return "数据解读";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter==null){
            return;
        }
        // getItem yields null for a position outside the data, and the item check below covers
        // that case.
        ArticlesBean item = (ArticlesBean) this.adapter.getItem(position);
        if (checkLogin()) {
            // isNotFastClick drops taps that come too soon after a previous one, so a quick double
            // tap opens the detail screen once.
            if (item!=null&&Tools.isNotFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString(ARTICLE_ID_KEY, String.valueOf(item.getId()));
                bundle.putString(COLUMN_ID_KEY, String.valueOf(item.getColumnId()));
                readyGo(ArticleDetailActivity.class, bundle);
                // The article is marked read before its row is redrawn, so the rebind sees the
                // read state.
                ReadArticalUtils.markArticleRead(mContext, item.getId());
                this.adapter.refreshNotifyItemChanged(position);//加载之后 返回来去掉点
            }
        } else {
            // When not logged in, the login flow starts and the article is not opened.
            checkAndLogin();
        }
    }

    @Override
    public void getArticle(ArticleModel articleModel) {
        if (articleModel==null){
            return;
        }
        // A page-1 response replaces the list and any other page is appended. Example: a refresh
        // returns pageNum 1 with an empty list, so the adapter is cleared and the empty state is
        // shown.
        if (articleModel.getPageNum() == 1) {
            articles.clear();
            if (!Tools.isEmpty(articleModel.getList())) {
                articles.addAll(articleModel.getList());
                adapter.setNewData(articles);
            } else {
                adapter.setNewData(null);
                showEmpty();
            }
        } else {
            if (!Tools.isEmpty(articleModel.getList())) {
                // The adapter shows the articles list itself (setNewData keeps it), so the page
                // is added through the adapter alone.
                adapter.addData(articleModel.getList());
            }
        }
        // Both counters come from the response, so pageNum advances only when a page actually
        // arrives.
        totalPages = articleModel.getPages();
        pageNum = articleModel.getPageNum();
        srl.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPages 3 and pageNum 2, page 3 is requested; once pageNum is 3, no
        // request is made and the toast appears instead.
        if (pageNum < totalPages) {
            // The next page is requested and pageNum restored; the response sets it to the page
            // returned.
            pageNum++;
            requestData(TYPE_LOAD_MORE);
            pageNum--;
        } else {
            ToastUtil.showDefaultToast(mContext, "暂无更多数据");
            stopRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response take the page-1 branch of getArticle, which clears the
        // old rows.
        pageNum = 1;

        requestData(TYPE_REFRESH);
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // srl can be null once the view bindings are cleared, so this check covers calls that
        // arrive after that.
        if (srl!=null){
            srl.finishRefresh();
            srl.finishLoadMore();
        }
    }
}
