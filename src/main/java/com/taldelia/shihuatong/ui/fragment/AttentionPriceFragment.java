/*
 * Shows a paged, pull-to-refresh list of followed prices, lets each row be followed or unfollowed,
 * and opens either a price detail page or a contact dialog on tap. ConcernPresenter loads pages
 * and reports them to getConcernPriceList, which replaces the list on page 1 and inserts later
 * pages at its end. A follow tap stores the row index, captures that row in pendingBean and sends
 * the request. On success, an EBFollow event keyed by four price fields is posted, and refresh
 * flips the follow flag on the matching row.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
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
import com.taldelia.shihuatong.ui.adapter.AttentionPriceAdapter;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {ConcernPresenter.class})
public class AttentionPriceFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, IConcernView, AttentionPriceAdapter.IClickSubListenter, OnRefreshLoadMoreListener {
    // Request type for loading the current page; requestData handles type 1 as the follow toggle
    // for the row at position.
    private final int INIT_PRICE_REQ = 0;
    private final int INIT_PAGE_NUM = 1;
    private AttentionPriceAdapter adapter;
    private int pageNum = INIT_PAGE_NUM;
    // Copy-on-write list, so the loop in refresh iterates over a snapshot.
    private final List<ConcernPriceBean> priceList = new CopyOnWriteArrayList<>();
    private final List<String> priceKeys = new ArrayList<>();

    @PresenterVariable
    private ConcernPresenter presenter;

    @BindView(R.id.srl_price)
    SmartRefreshLayout srlPrice;
    @BindView(R.id.rcv_attention_price)
    RecyclerView rcvAttentionPrice;

    public static AttentionPriceFragment newInstance() {
        Bundle args = new Bundle();
        AttentionPriceFragment fragment = new AttentionPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(INIT_PRICE_REQ);
    }

    // Index of the row whose follow button was last tapped; read by requestData.
    private int position;
    // Row captured when the follow request is sent; read by cancelConcernPriceSuccess.
    private ConcernPriceBean pendingBean;

    @Override
    public void requestData(int type) {
        switch (type) {
            case INIT_PRICE_REQ:
                // Loads pageNum, which onRefresh resets to 1 before calling here.
                presenter.loadConcernPriceList(pageNum);
                break;
            case 1:
                // The row is captured before the request so the success callback works on this
                // bean. The last argument is 0 to unfollow a followed row and 1 to follow one.
                pendingBean = priceList.get(position);
                if (priceList.get(position).isSub) {
                    AnsAgent.trackSimpleButtonClick(this, "2111", "取消关注");
                } else {
                    AnsAgent.trackSimpleButtonClick(this, "2110", "关注");
                }
                presenter.cancelConcernPrice(priceList.get(position).businessType, priceList.get(position).twoLevelBusinessType, priceList.get(position).businessId, priceList.get(position).indexPriceType, priceList.get(position).isSub ? 0 : 1);
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return srlPrice;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_attention_price;
    }

    @Override
    protected void initViewsAndEvents() {
        srlPrice.setEnableAutoLoadMore(true);
        srlPrice.setOnRefreshLoadMoreListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        rcvAttentionPrice.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AttentionPriceAdapter(mContext);
        rcvAttentionPrice.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Requests the next page but leaves pageNum as it is; getConcernPriceList takes the page
        // number from the response.
        presenter.loadConcernPriceList(pageNum + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = INIT_PAGE_NUM;
        requestData(INIT_PRICE_REQ);
    }

    @Override
    public void stopRefresh() {
        // Ends both animations, because either a refresh or a load-more may have triggered the
        // request.
        super.stopRefresh();
        if (srlPrice != null) {
            srlPrice.finishRefresh();
            srlPrice.finishLoadMore();
        }
    }

    @Override
    public void getConcernPriceList(ConcernPriceModel concernPriceModel) {
        // The response's page number becomes current. Page 1 clears the list and resets the
        // adapter data; other pages append.
        pageNum = concernPriceModel.pageNum;
        if (pageNum == INIT_PAGE_NUM) {
            priceList.clear();
            if (!Tools.isEmpty(concernPriceModel.searchPrices)) {
                priceList.addAll(concernPriceModel.searchPrices);
                adapter.setNewData(priceList);
            } else {
                adapter.setNewData(priceList);
                // For an empty first page, the adapter gets the cleared list and the empty state
                // is shown.
                showEmpty("暂无关注价格信息");
            }
        } else {
            if (!Tools.isEmpty(concernPriceModel.searchPrices)) {
                // Only the new range is notified. For example, 20 existing rows plus a page of 10
                // gives notifyItemRangeInserted(20, 10).
                int itemCount = concernPriceModel.searchPrices.size();
                priceList.addAll(concernPriceModel.searchPrices);
                adapter.notifyItemRangeInserted(priceList.size() - itemCount, itemCount);
            }
        }
        // Loading is marked finished only when the returned page is past the total page count. The
        // last-page toast appears only if rows exist.
        if (pageNum > concernPriceModel.pages) {
            srlPrice.finishLoadMoreWithNoMoreData();
            if (!Tools.isEmpty(adapter.getData())) {
                ToastUtil.showDefaultToast(mActivity, "已经是最后一页");
            }
        } else {
            srlPrice.resetNoMoreData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int pos) {
        // Without price permission the tap opens a call dialog instead of the detail page;
        // Tools.isNotFastClick throttles repeated taps.
        ConcernPriceBean priceBean = adapter.getItem(pos);
        if (!priceBean.hasPricePower) {
            if (Tools.isNotFastClick()) {
                // The stored contact phone and name are used only when both are present; otherwise
                // a generic customer-service contact is shown.
                String mobile = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                String name = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(name)) {
                    Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                } else {
                    Tools.showContactDialog(mContext, "我的客服专员", name + "  ", mobile);
                }
            }
        } else {
            if (priceBean != null) {
                Bundle bundle = new Bundle();
                // The detail page receives the row's four key fields and its data date as a
                // serializable request under REQUEST_PARAMETER.
                PriceDetailRequestBean parameter = new PriceDetailRequestBean();
                parameter.businessType = priceBean.businessType;
                parameter.twoLevelBusinessType = priceBean.twoLevelBusinessType;
                parameter.businessId = priceBean.businessId;
                parameter.indexPriceType = priceBean.indexPriceType;
                parameter.dataDate = priceBean.dataDate;
                bundle.putSerializable("REQUEST_PARAMETER", parameter);
                readyGo(PriceDetailNewActivity.class, bundle);
            }
        }
    }

    @Override
    public void cancelConcernPriceSuccess() {
        // Uses pendingBean rather than position. The key is
        // businessType|twoLevelBusinessType|businessId|indexPriceType, the same format that
        // refresh compares against.
        ConcernPriceBean bean = pendingBean;
        EventBus.getDefault().post(new EBFollow(bean.isSub, bean.businessType + "|" + bean.twoLevelBusinessType + "|" + bean.businessId + "|" + bean.indexPriceType));
    }

    @Override
    public void getConcernList(ArticleModel articles) {

    }

    @Override
    public void unSubSuccess() {

    }

    @Override
    public void onSubClick(int pos) {
        // The index is stored before requestData reads it.
        this.position = pos;
        requestData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBFollow eb) {
        if (eb == null) {
            return;
        }
        for (ConcernPriceBean priceItem : priceList
                ) {
            if ((priceItem.businessType + "|" + priceItem.twoLevelBusinessType + "|" + priceItem.businessId + "|" + priceItem.indexPriceType).equals(eb.tag)) {
                priceItem.isSub = !priceItem.isSub;
                adapter.notifyItemChanged(priceList.indexOf(priceItem));
                break;
            }
        }
    }

    @Override
    public void onStart() {
        // Registration happens in onStart and is undone only in onDestroy; the isRegistered check
        // stops a second registration.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Override
    public String getPageType() {
        return "104";
    }

    @Override
    public String getPageId() {
        return "104003002";
    }

    @Override
    public String getPageName() {
        return "价格";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }
}
