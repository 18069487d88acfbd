/*
 * Shows a paged list of articles for one channel, with the header background and page labels
 * chosen by report type. Extras give channelId and reportType. initViewsAndEvents sets up the
 * refresh layout and adapter and requests the first page. Results arrive in getArticle, which
 * replaces the list for page 1 or appends for later pages and copies pageNum and totalPages from
 * the response, and onLoadMore uses those two values to decide whether to ask for more. Tapping an
 * item opens the article detail and marks that article as read.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.taldelia.shihuatong.ui.adapter.WeekOfMonthlyReportAdapter;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Description:周报/月报列表页
 */
@CreatePresenter(presenter = WeekMonthlyReportPresenter.class)
public class WeekOfMonthlyReportActivity extends BaseMvpActivity implements BaseQuickAdapter
        .OnItemClickListener, IWeekMonthlyReportView, OnRefreshLoadMoreListener {


    @PresenterVariable
    private WeekMonthlyReportPresenter presenter;

    private WeekOfMonthlyReportAdapter adapter;

    @BindView(R.id.ll_bg)
    ConstraintLayout llBg;
    @BindView(R.id.srl_report_list)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcv_report_list)
    RecyclerView rcvReportList;

    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String REPRORT_TYPE = "REPRORT_TYPE";

    /**
     * 列表刷新模式
     */
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    private String extraText = "";
    private String channelId = "";

    /**
     * The default here is replaced by the extra; with non-null extras but no such key it becomes
     * "", which gives no header background and empty page labels.
     */
    private String reportType = "周报";

    /**
     * pageNum is the page last requested or received; totalPages stays 0 until the first response,
     * so loading more before then shows the no-more toast.
     */
    private int pageNum = 1,  totalPages = 0;

    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this).reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .navigationBarColor(R.color.bg_color_container)
                .init();
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
        // pageNum is still 1 here, so this requests the first page.
        requestData(MODE_REFRESH);

        switch (reportType) {
            case "周报":
                llBg.setBackgroundResource(R.drawable.icon_week_report_topbg);
                break;
            case "日报":
                llBg.setBackgroundResource(R.drawable.icon_day_report_topbg);
                break;
            case "月报":
                llBg.setBackgroundResource(R.drawable.icon_monthly_report_topbg);
                break;
            default:
        }
    }

    private void initAdapter() {
        adapter = new WeekOfMonthlyReportAdapter();
        rcvReportList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvReportList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            channelId = extras.getString(CHANNEL_ID, "");
            reportType = extras.getString(REPRORT_TYPE, "");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Same view as smartRefreshLayout, looked up by id.
        return findViewById(R.id.srl_report_list);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_week_monthly_report;
    }

    @Override
    public void requestData(int mode) {
        switch (mode) {
            case MODE_REFRESH:
                // Both modes send the current pageNum; only the third argument tells the presenter
                // whether this is a load-more.
                presenter.getArticle(channelId, pageNum, false);
                break;
            case MODE_LOAD_MORE:
                presenter.getArticle(channelId, pageNum, true);
                break;
            default:
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter, not the adapter parameter.
        if (this.adapter == null) {
            return;
        }
        ArticlesBean articlesBean = (ArticlesBean) this.adapter.getItem(position);
        // The login check comes before the null and fast-click checks; when not logged in, the
        // login flow starts and nothing opens.
        if (!checkLogin()) {
            checkAndLogin();
            return;
        }
        if (articlesBean == null || !Tools.isNotFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRAS_ARTICLE", articlesBean);
        readyGo(ArticleDetailActivity.class, bundle);
        // After the detail screen starts, the article is marked read and its row is redrawn.
        ReadArticalUtils.markArticleRead(mContext, articlesBean.getId());
        this.adapter.refreshNotifyItemChanged(position);
    }

    @Override
    public void getArticle(ArticleModel articleModel) {
        if (articleModel == null) {
            return;
        }
        // Page 1 replaces the data; an empty first page clears the list and shows the empty state,
        // while an empty later page leaves the list unchanged.
        if (articleModel.getPageNum() == 1) {
            if (!Tools.isEmpty(articleModel.getArticles())) {
                adapter.setNewData(articleModel.getArticles());
            } else {
                adapter.setNewData(null);
                showEmpty();
            }
        } else {
            if (!Tools.isEmpty(articleModel.getArticles())) {
                adapter.addData(articleModel.getArticles());
            }
        }
        // Page counters follow the response, not the request. E.g. pages=3, pageNum=3 makes the
        // next load-more show the toast.
        this.totalPages = articleModel.getPages();
        this.pageNum = articleModel.getPageNum();
        // Only the load-more indicator is ended here.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // E.g. pageNum 2 of 3 requests page 3, while pageNum 3 of 3 shows the toast and ends both
        // indicators through stopRefresh.
        if (pageNum < totalPages) {
            pageNum = pageNum+1;
            requestData(MODE_LOAD_MORE);
        } else {
            ToastUtil.showDefaultToast(mContext, "暂无更多数据");
            stopRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh always restarts from page 1, and getArticle then replaces the list.
        pageNum = 1;
        requestData(MODE_REFRESH);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    /**
     * 停止刷新
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Ends both refresh-layout indicators, and skips them if the layout is not bound.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public String getPageId() {
        // An unknown report type yields "", and the same goes for getPageName and getPageType
        // below.
        String pageId = "";
        switch (reportType) {
            case "周报":
                pageId = "103007";
                break;
            case "日报":
                pageId = "103006";
                break;
            case "月报":
                pageId = "103008";
                break;
            default:
        }
        return pageId;
    }

    @Override
    public String getPageName() {
        String pageName = "";
        switch (reportType) {
            case "周报":
                pageName = "周报";
                break;
            case "日报":
                pageName = "日报";
                break;
            case "月报":
                pageName = "月报";
                break;
            default:
        }
        return pageName;
    }

    @Override
    public String getPageType() {
        String pageType = "";
        switch (reportType) {
            case "周报":
            case "日报":
            case "月报":
                pageType = "103";
                break;
            default:
        }
        return pageType;
    }
}
