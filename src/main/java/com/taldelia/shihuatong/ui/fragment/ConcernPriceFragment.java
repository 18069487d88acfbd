/*
 * Shows the user's followed price items in a paged list with pull-to-refresh and load-more. The
 * presenter fetches one page at a time, and the result comes back through getConcernPriceList,
 * which replaces the list for page 1 or appends later pages. currentPage is shared by refresh,
 * load-more and that callback, and it is overwritten with the page number the server reports.
 * EventBus follow events either drop an unfollowed item in place or reload from page 1. A tapped
 * item opens the price detail screen, or a contact dialog when the item lacks price permission.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ConcernPriceBean;
import com.taldelia.shihuatong.model.ConcernPriceModel;
import com.taldelia.shihuatong.model.EBFollow;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.ConcernPresenter;
import com.taldelia.shihuatong.presenter.IConcernView;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.adapter.ConcernPriceAdapter;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注--》价格 Fragment
 */

@CreatePresenter(presenter = ConcernPresenter.class)
public class ConcernPriceFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener,
        IConcernView, OnRefreshListener, OnRefreshLoadMoreListener {
    @PresenterVariable
    private ConcernPresenter presenter;
    @BindView(R.id.fragment_concern_price_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_concern_price_smf)
    SmartRefreshLayout mSrf;

    private ConcernPriceAdapter adapter;
    /**
     * requestData only handles type 0, so every load path goes through this value.
     */
    private final int loadType = 0;
    private int currentPage = 1;

    /**
     * A copy-on-write list, so the for-each in refresh works on a snapshot and removing an item
     * inside that loop does not throw.
     */
    private final List<ConcernPriceBean> priceList = new CopyOnWriteArrayList<>();
    private final List<String> labels = new ArrayList<>();

    /**
     * Passes an empty Bundle, so getArguments() is not null for this fragment.
     */
    public static ConcernPriceFragment newInstance() {
        Bundle bundle = new Bundle();
        ConcernPriceFragment concernPriceFragment = new ConcernPriceFragment();
        concernPriceFragment.setArguments(bundle);
        return concernPriceFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_concern_price;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSrf;
    }


    @Override
    protected void initViewsAndEvents() {
        // One listener serves both pull-to-refresh and load-more, and load-more fires by itself
        // when the list is scrolled to the bottom.
        mSrf.setEnableAutoLoadMore(true);
        mSrf.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        adapter = new ConcernPriceAdapter(mContext);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);
    }


    @Override
    public void requestData(int loadType) {
        switch (loadType) {
            case 0:
                // Loads whatever page currentPage holds, so callers reset it to 1 first when they
                // want a full reload.
                presenter.loadConcernPriceList(currentPage);
                break;
        }
    }

    /**
     * Requests the page after currentPage; getConcernPriceList then sets currentPage to the
     * page number the server reports.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadConcernPriceList(currentPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so that page 1's reply clears priceList instead of appending to
        // it.
        currentPage = 1;
        requestData(0);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The view may already be unbound when a late response arrives. Both animations are ended
        // because one callback serves both kinds of load.
        if (mSrf != null) {
            mSrf.finishRefresh();
            mSrf.finishLoadMore();
        }

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first load uses the current page, which is 1 unless a response has already changed
        // it.
        requestData(loadType);
    }

    @Override
    public void cancelConcernPriceSuccess() {

    }

    @Override
    public void getConcernPriceList(ConcernPriceModel concernPriceModel) {
        // Taken from the response rather than from the page that was asked for, so the next
        // load-more asks for the reported page plus one.
        currentPage = concernPriceModel.pageNum;
        if (concernPriceModel.pageNum == 1) {
            priceList.clear();
            if (!Tools.isEmpty(concernPriceModel.searchPrices)) {
                priceList.addAll(concernPriceModel.searchPrices);
                // On page 1 the adapter is handed priceList itself. With no items, the empty
                // layout is shown as well.
                adapter.setNewData(priceList);
            } else {
                adapter.setNewData(priceList);
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (!Tools.isEmpty(concernPriceModel.searchPrices)) {
                int size = concernPriceModel.searchPrices.size();
                priceList.addAll(concernPriceModel.searchPrices);
                // The insert range starts where the old data ended. For example, with 20 items and
                // a page of 10, the list grows to 30 and the adapter is told that 10 items were
                // inserted at position 20.
                adapter.notifyItemRangeInserted(priceList.size() - size, size);
            }
        }
        // The no-more-data state is set only when the reported page is past the total. With pages
        // 3, page 3 still resets the state, and page 4 ends paging. The toast is skipped when the
        // list is empty.
        if (currentPage > concernPriceModel.pages) {
            mSrf.finishLoadMoreWithNoMoreData();
            if (!Tools.isEmpty(adapter.getData()))
                ToastUtil.showDefaultToast(mActivity, "已经是最后一页");
        } else {
            mSrf.resetNoMoreData();
        }

    }

    private View createEmptyView() {
        return Tools.inflateView(mActivity, R.layout.emity_concern_price);
    }

    @Override
    public void unSubSuccess() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ConcernPriceBean priceBean = adapter.getItem(position);
        // Items without price permission never open the detail screen. A fast-click guard keeps
        // repeated taps from stacking dialogs.
        if (!priceBean.hasPricePower){
            if (Tools.isNotFastClick()) {
                String mobile = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                String nickName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                // Uses the stored name and phone of the user's service contact when both are
                // present, and otherwise falls back to the general service line.
                if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(nickName)) {
                    Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                } else {
                    Tools.showContactDialog(mContext, "我的客服专员", nickName + "  ", mobile);
                }
            }
            return;
        }

        if (priceBean != null) {
            Bundle bundle = new Bundle();
            // Copies the five fields that identify one price series and date into the request
            // passed to the detail activity under "REQUEST_PARAMETER".
            PriceDetailRequestBean requestBean = new PriceDetailRequestBean();
            requestBean.businessType = priceBean.businessType;
            requestBean.twoLevelBusinessType = priceBean.twoLevelBusinessType;
            requestBean.businessId = priceBean.businessId;
            requestBean.indexPriceType = priceBean.indexPriceType;
            requestBean.dataDate = priceBean.dataDate;
            bundle.putSerializable("REQUEST_PARAMETER", requestBean);
            readyGo(PriceDetailNewActivity.class, bundle);
        }

    }


    /**
     * Runs on the main thread because it changes the adapter. The event is ignored when the user
     * is not logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBFollow ebFollow) {
        if(!checkLogin()) return;
        if (ebFollow.isSub) {//取消关注
            for (ConcernPriceBean concernPriceBean : priceList) {
                // The key is businessType, twoLevelBusinessType, businessId and indexPriceType
                // joined by "|". It has to match the event's tag exactly for the item to be
                // removed.
                String key = concernPriceBean.businessType
                        + "|" + concernPriceBean.twoLevelBusinessType
                        + "|" + concernPriceBean.businessId
                        + "|" + concernPriceBean.indexPriceType;

                if (key.equals(ebFollow.tag)) {
                    // The position is read before the item leaves priceList, so the adapter is
                    // given the index the item had. Only the first match is removed.
                    adapter.remove(priceList.indexOf(concernPriceBean));
                    priceList.remove(concernPriceBean);
                    // When the last item goes, the list is set again and the empty layout is
                    // shown.
                    if (Tools.isEmpty(priceList)){
                        adapter.setNewData(priceList);
                        adapter.setEmptyView(createEmptyView());
                    }
                    break;
                }
            }
        } else {//关注成功
            // A new follow can land on any page, so the list is reloaded from page 1 instead of
            // being patched.
            currentPage = 1;
            requestData(0);
        }
    }

    @Override
    public void getConcernList(ArticleModel articleModel) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks before registering so that repeated onStart calls do not register twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Does nothing before the views are bound. autoRefresh plays the refresh animation and
     * triggers onRefresh, which reloads page 1.
     */
    public void scrollToTop() {
        if (mRecycler == null)
            return;
        mRecycler.scrollToPosition(0);
        mSrf.autoRefresh();
    }

    /**
     * Fixed identifiers describing this page, returned through the base class's page-info methods.
     */
    @Override
    public String getPageId() {
        return "104002";
    }

    @Override
    public String getPageName() {
        return "价格";
    }

    @Override
    public String getPageType() {
        return "104";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }
}
