/*
 * Shows one channel's daily industry price articles as a paged list with pull-to-refresh and
 * load-more, and opens an article's detail screen when a row is tapped. newInstance stores the
 * channel and an optional time filter in the arguments, and initViewsAndEvents reads them back and
 * wires the list and the refresh layout. Every fetch goes through requestData to the presenter
 * using the shared pageNum. Results return to getInformations, which either replaces or appends
 * rows depending on the page the server reports, then sets pageNum and the no-more-data state. A
 * footer row is shown on the last page only when a time filter is set.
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
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.presenter.IIndustryPriceDailyView;
import com.taldelia.shihuatong.presenter.IndustryPriceDailyPresenter;
import com.taldelia.shihuatong.ui.activity.IndustryPriceDailyDetailActivity;
import com.taldelia.shihuatong.ui.adapter.IndustryPriceDailyAdapter;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@CreatePresenter(presenter = IndustryPriceDailyPresenter.class)
public class IndustryPriceDailyFragment extends BaseLazyMvpFragment implements BaseQuickAdapter.OnItemClickListener, IIndustryPriceDailyView, OnRefreshLoadMoreListener {
    @PresenterVariable
    private IndustryPriceDailyPresenter presenter;
    private IndustryPriceDailyAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * This key has to match between newInstance, which writes the channel, and initViewsAndEvents,
     * which reads it back.
     */
    private static final String channelListKey = "CHANNEL_LIST_BEAN";
    private IndustryPriceDailyChannelModel channelModel;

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
    private String selectTime = "";

    /**
     * The parameter named productId is the channel model itself and is stored as a Parcelable. A
     * null channel is allowed, but then requestData never calls the presenter.
     */
    public static IndustryPriceDailyFragment newInstance(IndustryPriceDailyChannelModel productId, String selectTime) {
        Bundle args = new Bundle();
        args.putParcelable(channelListKey, productId);
        args.putString("selectTime", selectTime);
        IndustryPriceDailyFragment fragment = new IndustryPriceDailyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlInformation;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are restored before any request can run, because requestData relies on
        // channelModel and selectTime.
        Bundle data = getArguments();
        if (data != null) {
            channelModel = data.getParcelable(channelListKey);
            selectTime = data.getString("selectTime");
        }

        adapter = new IndustryPriceDailyAdapter();
        layoutManager = new LinearLayoutManager(mContext);
        rycChild.setLayoutManager(layoutManager);
        rycChild.setHasFixedSize(true);
        rycChild.setNestedScrollingEnabled(true);
        srlInformation.setEnableAutoLoadMore(true);
        srlInformation.setOnRefreshLoadMoreListener(this);
        rycChild.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_industry_price_daily;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first load uses type 0, which differs from refreshes only in the final flag passed
        // to the presenter.
        requestData(0);
    }

    /**
     * Only types 0 and 2 are handled, and any other value does nothing. Both send the channel id,
     * an empty keyword, the current pageNum and the time filter, so pageNum must be set before
     * this is called.
     */
    @Override
    public void requestData(int refreshType) {
        switch (refreshType) {
            case 0:
                if (channelModel != null) {
                    presenter.getInformations(String.valueOf(channelModel.getId()), "", pageNum, selectTime, true);
                }
                break;
            case 2:
                if (channelModel != null) {
                    presenter.getInformations(String.valueOf(channelModel.getId()), "", pageNum, selectTime, false);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A second tap that comes too soon after the last one is ignored.
        if (!Tools.isNotFastClick()) {
            return;
        }

        IndustryPriceDailyModel.ListBean bean = (IndustryPriceDailyModel.ListBean) adapter.getItem(position);
        // When checkAndLogin returns false the tap is dropped, and nothing opens after a later
        // login.
        if (checkAndLogin() && bean != null) {
            Bundle data = new Bundle();
            data.putParcelable("bean", bean);
            readyGo(IndustryPriceDailyDetailActivity.class, data);
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // srlInformation becomes null once the view bindings are cleared, so a response that
        // arrives late does not crash here.
        if (srlInformation != null) {
            srlInformation.finishRefresh();
            srlInformation.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset to the first page so that the response replaces the list instead of adding to it.
        pageNum = 1;
        requestData(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested without keeping pageNum advanced; the response then sets
        // pageNum to the page the server reports.
        pageNum++;
        requestData(2);
        // If the request fails, getInformations never runs, so pageNum stays unchanged and the
        // next load-more asks for the same page again. For example, from pageNum 2 the request is
        // for page 3, pageNum goes back to 2, and a successful reply sets it to 3.
        pageNum--;
    }

    @Override
    public void getInformations(IndustryPriceDailyModel model) {
        // Footers are removed first because addFootView appends a new one on each last-page
        // response, which would otherwise pile up.
        adapter.removeAllFooterView();
        // The page number from the server decides whether rows are replaced or appended, not which
        // action started the request. Page 1 replaces the data and scrolls to the top.
        if (model.getPageNum() == 1) {
            if (!Tools.isEmpty(model.getList())) {
                adapter.setNewData(model.getList());
                layoutManager.scrollToPosition(0);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(mActivity));
            }
        } else {
            adapter.addData(model.getList());
        }
        pageNum = model.getPageNum();
        // For example, with 3 pages in total, the reply for page 3 sets pageNum to 3, which meets
        // the limit and disables further load-more. The reply for page 2 re-enables it.
        if (pageNum >= model.getPages()) {
            //已经到了最后一页
            if (!Tools.isEmpty(adapter.getData()) && !StringUtils.isEmpty(selectTime)) {
                addFootView();//最后一条，换一个脚布局
                adapter.notifyDataSetChanged();
            }
            srlInformation.finishLoadMoreWithNoMoreData();//没有数据不再加载
        } else {
            srlInformation.resetNoMoreData();
        }
    }

    @Override
    public void showFailedError(String msg) {
        super.showFailedError(msg);
        // This ends both the refresh and the load-more spinners so the layout can accept another
        // swipe. pageNum is left as it was.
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
     * The footer is inflated against the RecyclerView so its layout params fit that parent,
     * without attaching it, since the adapter adds it itself.
     */
    private void addFootView() {
        // 添加一个footView作为最后一条
        View inflate = getLayoutInflater().inflate(R.layout.industry_price_daily_foot_view, rycChild, false);
        adapter.addFooterView(inflate);
    }
}
