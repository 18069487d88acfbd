/*
 * Shows the user's list of price warning rules in a pull-to-refresh list and lets them open a
 * rule's price detail or delete it. Loading runs through requestData: a pull-to-refresh or the
 * lazy first load calls the presenter, and the presenter reports back through getWarnList, which
 * stores the list and fills the adapter. Deleting uses a shared field: the close-button handler
 * first stores the rule id in warnRuleId and then calls requestData(deleteType), which reads it.
 * The row is then removed from warnList and the adapter right away, without waiting for
 * deleteWarn.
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
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.WarningListModel;
import com.taldelia.shihuatong.presenter.ForewarningListPresenter;
import com.taldelia.shihuatong.presenter.IForewarningListView;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.adapter.AttentionWarnAdapter;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 预警关注界面
 */
@CreatePresenter(presenter = {ForewarningListPresenter.class})
public class AttentionWarnFragment extends BaseMvpFragment implements IForewarningListView, OnRefreshListener{

    // Also the loading target; only pull-to-refresh is enabled, load-more is switched off in
    // initViewsAndEvents.
    @BindView(R.id.srl_price)
    SmartRefreshLayout srlPrice;
    @BindView(R.id.rcv_attention_price)
    RecyclerView mRecycler;
    @PresenterVariable
    private ForewarningListPresenter presenter;
    private AttentionWarnAdapter adapter;
    // The list last passed to adapter.setNewData; the delete handler removes from it by adapter
    // position, so the two must stay in the same order.
    private List<WarningListModel> warnList;
    // Carries the rule id from the click handler into requestData, because requestData receives
    // only the request type.
    private long warnRuleId;
    // Constant request codes; being final ints with constant values lets them serve as case labels
    // in requestData's switch.
    private final int loadType = 0;
    private final int deleteType = 1;

    @Override
    protected View getLoadingTargetView() {
        return srlPrice;
    }

    public static AttentionWarnFragment newInstance() {

        // The arguments bundle stays empty; the fragment needs no input.
        Bundle bundle = new Bundle();
        AttentionWarnFragment fragment = new AttentionWarnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initViewsAndEvents() {
        // Refresh listener is this fragment, so onRefresh reloads the list through
        // requestData(loadType).
        srlPrice.setEnableLoadMore(false);
        srlPrice.setOnRefreshListener(this);
        setupRecycler();

    }

    private void setupRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AttentionWarnAdapter(mContext);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                WarningListModel info = adapter.getItem(i);
                // Users without price permission get a contact dialog; users with it go to the
                // price detail screen.
                if (!info.isHasPricePower()) {//普通用户
                    // Tools.isNotFastClick throttles repeated taps.
                    if (Tools.isNotFastClick()) {
                        // Both the stored agent phone and name must be non-empty to show the
                        // personal contact; otherwise the general service number is shown.
                        String phone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                        String name = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(name)){// 拨打电话
                            Tools.showContactDialog(mContext, "我的客服专员", name + "  ",
                                    phone);
                        }else {
                            Tools.showContactDialog(mContext,"联系客服","",
                                    "400-000-0000");
                        }
                    }
                }else {// 开通价格用户
                    Bundle bundle = new Bundle();
                    // Copies the row's five identifying fields into a Serializable request, passed
                    // to PriceDetailNewActivity under "REQUEST_PARAMETER".
                    PriceDetailRequestBean parameter = new PriceDetailRequestBean();
                    parameter.businessType = info.getBusinessType();
                    parameter.twoLevelBusinessType = info.getTwoLevelBusinessType();
                    parameter.businessId = info.getBusinessId();
                    parameter.indexPriceType = info.getIndexPriceType();
                    parameter.dataDate = info.getDataDate();
                    bundle.putSerializable("REQUEST_PARAMETER", parameter);
                    readyGo(PriceDetailNewActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the close button deletes; other child views of the row are ignored.
                if (view.getId() == R.id.btn_close) {
                    // Must be set before requestData(deleteType), which sends whatever id the
                    // field holds.
                    warnRuleId = adapter.getItem(i).getWarnRuleId();
                    requestData(deleteType);
                    warnList.remove(i);
                    adapter.notifyItemRemoved(i);
                    // 刷新被删除的地方开始位置,和往下多少个item被顶上来
                    adapter.notifyItemRangeChanged(i,warnList.size()-1);
                }
            }
        });
    }

    @Override
    public void requestData(int type) {
        // Any type other than loadType or deleteType does nothing.
        switch (type){
            case loadType:
                presenter.getSetWarnList();
                break;
            case deleteType:
                presenter.deleteWarnInfo(warnRuleId);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_attention_price;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(loadType);
    }

    @Override
    public String getPageId() {
        return "";
    }

    @Override
    public void stopRefresh() {
        // Also ends the pull-to-refresh animation; the null check covers a call that arrives after
        // the views are unbound.
        super.stopRefresh();
        if (null != srlPrice) {
            srlPrice.finishRefresh();
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Shows the loading view over srlPrice before the first request.
        showLoading();
        requestData(loadType);
    }

    @Override
    public void getWarnList(List<WarningListModel> list) {
        // Keeps the reference for the delete handler; the empty view is set again on each load so
        // an empty list shows the placeholder.
        this.warnList = list;
        adapter.setNewData(list);
        adapter.setEmptyView(Tools.inflateView(mActivity,R.layout.emity_warn_list));
    }

    @Override
    public void deleteWarn() {

    }
}
