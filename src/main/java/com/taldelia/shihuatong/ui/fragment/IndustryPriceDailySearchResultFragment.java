/*
 * Shows paged search results for daily price articles that match a keyword, with pull-to-refresh
 * and load-more, and opens the detail screen when a row is tapped. The owner starts each new query
 * through search, which stores the keyword, resets the page and calls requestData. Refreshes and
 * load-more reuse the stored keyword and pageNum. Responses arrive in getInformations, which
 * replaces or appends rows by the reported page and updates pageNum and the no-more-data state. On
 * failure showFailedError moves pageNum back one page, so the next load-more retries that page.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.presenter.IIndustryPriceDailyView;
import com.taldelia.shihuatong.presenter.IndustryPriceDailyPresenter;
import com.taldelia.shihuatong.ui.activity.IndustryPriceDailyDetailActivity;
import com.taldelia.shihuatong.ui.adapter.IndustryPriceDailySearchAdapter;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@CreatePresenter(presenter = IndustryPriceDailyPresenter.class)
public class IndustryPriceDailySearchResultFragment extends BaseLazyMvpFragment implements BaseQuickAdapter.OnItemClickListener, IIndustryPriceDailyView, OnRefreshLoadMoreListener {
    @PresenterVariable
    private IndustryPriceDailyPresenter presenter;
    private IndustryPriceDailySearchAdapter searchAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Used by both pull-to-refresh and load-more. It differs from REQUEST_SEARCH only in the final
     * flag passed to the presenter.
     */
    private static final int REQUEST_REFRESH = 0;
    private static final int REQUEST_SEARCH = 1;

    @BindView(R.id.ryc_child)
    RecyclerView rycChild;
    @BindView(R.id.ll_information)
    LinearLayout llInformation;
    @BindView(R.id.srl_information)
    SmartRefreshLayout srlInformation;

    /**
     * 下拉刷新和上拉加载需要用的页码
     */
    private int pageNum = 1;
    private String keyword = "";

    /**
     * No arguments are stored, and the keyword only arrives later through search.
     */
    public static IndustryPriceDailySearchResultFragment newInstance() {
        return new IndustryPriceDailySearchResultFragment();
    }

    @Override
    protected View getLoadingTargetView() {
        return srlInformation;
    }

    @Override
    protected void initViewsAndEvents() {
        searchAdapter = new IndustryPriceDailySearchAdapter();
        layoutManager = new LinearLayoutManager(mContext);
        rycChild.setLayoutManager(layoutManager);
        rycChild.setHasFixedSize(true);
        rycChild.setNestedScrollingEnabled(true);
        srlInformation.setEnableAutoLoadMore(true);
        srlInformation.setOnRefreshLoadMoreListener(this);
        rycChild.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_industry_price_daily_search_result;
    }

    @Override
    public void requestData(int refreshType) {
        switch (refreshType) {
            case REQUEST_REFRESH:
                // The channel id and time filter are sent empty, so the search covers all
                // channels. Before search has been called, the keyword sent is also empty.
                presenter.getInformations("", keyword, pageNum, "", false);
                break;
            case REQUEST_SEARCH:
                presenter.getInformations("", keyword, pageNum, "", true);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!Tools.isNotFastClick()) {
            return;
        }

        IndustryPriceDailyModel.ListBean bean = (IndustryPriceDailyModel.ListBean) adapter.getItem(position);
        if (checkAndLogin() && bean != null) {
            Bundle data = new Bundle();
            data.putParcelable("bean", bean);
            readyGo(IndustryPriceDailyDetailActivity.class, data);
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlInformation != null) {
            srlInformation.finishRefresh();
            srlInformation.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        requestData(REQUEST_REFRESH);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment is kept. If the request fails, showFailedError moves it back; if it
        // succeeds, getInformations overwrites it with the page the server reports.
        pageNum++;
        requestData(REQUEST_REFRESH);
    }

    @Override
    public void getInformations(IndustryPriceDailyModel model) {
        // The current keyword is given to the adapter before the new rows are set, so those rows
        // are shown with this keyword.
        searchAdapter.setKeyword(keyword);
        // Page 1 replaces the list, so a new search or a refresh never mixes in rows from a
        // previous keyword.
        if (model.getPageNum() == 1) {
            if (!Tools.isEmpty(model.getList())) {
                searchAdapter.setNewData(model.getList());
                layoutManager.scrollToPosition(0);
            } else {
                searchAdapter.setNewData(null);
                searchAdapter.setEmptyView(Tools.getEmptyView(mActivity));
            }
        } else {
            searchAdapter.addData(model.getList());
        }
        pageNum = model.getPageNum();
        // With 4 pages in total, the reply for page 4 turns off load-more, and any earlier page
        // turns it back on.
        if (pageNum >= model.getPages()) {
            //已经到了最后一页
            srlInformation.finishLoadMoreWithNoMoreData();//没有数据不再加载
        } else {
            srlInformation.resetNoMoreData();
        }
    }

    @Override
    public void showFailedError(String msg) {
        super.showFailedError(msg);
        // For example, a load-more that moved pageNum from 2 to 3 and then failed brings it back
        // to 2. It never goes below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        stopRefresh();
    }

    @Override
    public void getHotSearch(String hotSearchWord) {

    }

    @Override
    public void checkAuth(Boolean auth) {

    }

    @Override
    public void getChannelTabs(List<IndustryPriceDailyChannelModel> tabsList) {

    }

    /**
     * A new keyword always restarts at page 1, so the reply replaces the current rows.
     */
    public void search(String keyword){
        pageNum = 1;
        this.keyword = keyword;
        requestData(REQUEST_SEARCH);
    }
}
