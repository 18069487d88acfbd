/*
 * Shows the user's price warnings in a pull-to-refresh list that is fed by
 * ForewarningListPresenter. On each resume, a logged-in user sees the loading state and the
 * fragment asks the presenter for the list. The presenter answers through getWarnList, which
 * replaces the adapter data and installs an empty-list view. Pull-to-refresh repeats the same
 * single request, while load-more never fetches and only reports the last page. Tapping a row
 * either opens a contact dialog or starts PriceDetailNewActivity with a request bean built from
 * that row.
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
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.WarningListModel;
import com.taldelia.shihuatong.presenter.ForewarningListPresenter;
import com.taldelia.shihuatong.presenter.IForewarningListView;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.adapter.WarnFragmentAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@CreatePresenter(presenter = {ForewarningListPresenter.class})
public class ForewarningFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener
        , IForewarningListView, OnLoadMoreListener, OnRefreshListener {

    // Created in initViewsAndEvents and filled by getWarnList; onItemClick reads rows from this
    // field rather than from the adapter argument it receives.
    private WarnFragmentAdapter adapter;
    @PresenterVariable
    private ForewarningListPresenter presenter;
    @BindView(R.id.smf_warn)  SmartRefreshLayout   mSrf;
    @BindView(R.id.recycler_warn) RecyclerView mRecycler;

    // The only page ever requested: requestData acts on this value and ignores any other, so the
    // whole list comes from one call.
    private final int startPage = 0;

    public ForewarningFragment() {
    }

    public static ForewarningFragment newInstance() {
        Bundle args = new Bundle();
        ForewarningFragment fragment = new ForewarningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSrf;
    }

    @Override
    protected void initViewsAndEvents() {
        // The view binding looks up the refresh layout optionally, so it may be null; in that case
        // neither the listeners nor the adapter are set up.
        if (mSrf == null) return;
        mSrf.setEnableLoadMore(true);
        mSrf.setOnRefreshListener((OnRefreshListener) this);
        mSrf.setOnLoadMoreListener((OnLoadMoreListener) this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);

        adapter = new WarnFragmentAdapter(mContext);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_warn;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!checkLogin()) return;//判断是否登录，登录之后才能加载
        showLoading();
        // Requesting on every resume reloads the list each time the fragment comes back to the
        // foreground.
        requestData(startPage);
    }

    @Override
    public void requestData(int curPage) {
        // For example requestData(0) calls the presenter, while requestData(1) does nothing.
        if (curPage == startPage) {
            presenter.getWarnList();
        }
    }

    @Override
    public void onRefresh( RefreshLayout refreshLayout) {
        requestData(startPage);
    }

    @Override
    public void onLoadMore( RefreshLayout refreshLayout) {
        assert mSrf != null;
        // There is never a second page, so load-more is closed at once in its no-more-data state
        // and the user gets a toast.
        mSrf.finishLoadMoreWithNoMoreData();
        ToastUtil.showDefaultToast(mActivity, "已经是最后一页");
    }

    @Override
    public void stopRefresh() {
        // After the base handling, closes both indicators, since either a refresh or a load-more
        // may be running.
        super.stopRefresh();
        if (mSrf != null) {
            mSrf.finishRefresh();
            mSrf.finishLoadMore();
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    @Override
    public void getWarnList(List<WarningListModel> list) {
        // Replaces the whole list with the result; the empty view set next is what the adapter
        // shows when the list has no rows.
        adapter.setNewData(list);

        // A fresh empty view is inflated on each result, and its title text is set in code.
        View  emptyView       = Tools.inflateView( mActivity,R.layout.emity_warn_list );
        FontTextView fontTextView = emptyView.findViewById( R.id.tv_title );
        fontTextView.setText( "暂无价格预警" );

        adapter.setEmptyView( emptyView );
    }

    @Override
    public void deleteWarn() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        WarningListModel listModel  = adapter.getItem( position );
        // Without price access a tap offers a phone dialog instead of the detail screen;
        // Tools.isNotFastClick throttles repeated taps.
        if( !listModel.isHasPricePower() ){
            if( Tools.isNotFastClick() ){
                String phone = KvUtils.getString( mContext,"SP_ADMIN_PHONE" );
                String name  = KvUtils.getString( mContext,"SP_ADMIN_NAME"  );
                // The saved specialist name and phone are shown only when both are non-empty;
                // otherwise a generic contact dialog is used.
                if( !StringUtils.isEmpty( phone ) && !StringUtils.isEmpty( name ) ){
                    Tools.showContactDialog( mContext,"我的客服专员",name+"  ",phone );
                } else {
                    Tools.showContactDialog( mContext,"联系客服","","400-000-0000" );
                }
            }
        }else if( listModel!=null ){
            Bundle  bundle = new Bundle();
            // Copies the row's keys into a serializable request bean and passes it to the detail
            // screen under REQUEST_PARAMETER.
            PriceDetailRequestBean   requestBean = new PriceDetailRequestBean();
            requestBean.businessType      = listModel.getBusinessType();
            requestBean.twoLevelBusinessType = listModel.getTwoLevelBusinessType();
            requestBean.businessId        = listModel.getBusinessId();
            requestBean.indexPriceType    = listModel.getIndexPriceType();
            requestBean.dataDate          = listModel.getDataDate();
            bundle.putSerializable( "REQUEST_PARAMETER",requestBean );
            readyGo( PriceDetailNewActivity.class,bundle );
        }
    }

    @Override
    public String getPageId() {
        return "";
    }


}
