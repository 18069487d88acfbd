/*
 * Shows a ranking list for one type and channel, loaded from a presenter when the fragment first
 * becomes visible. Arguments from newInstance set the type, channel and source; source 1 turns
 * pull-down refresh off, and any other source turns it on. getRankingList replaces the whole list
 * or shows an empty view. Tapping a row jumps by type and that row's breed id. An
 * EBRefreshDataRanking event on the EventBus reloads the list while the fragment is visible.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.DataRankingListModel;
import com.taldelia.shihuatong.model.EBRefreshDataRanking;
import com.taldelia.shihuatong.model.HomeDataRankingEnum;
import com.taldelia.shihuatong.presenter.HomeDataListPresenter;
import com.taldelia.shihuatong.presenter.HomeDataListView;
import com.taldelia.shihuatong.ui.adapter.DataRankingListAdapter;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = HomeDataListPresenter.class)
public class DataRankingListFragment extends BaseLazyMvpFragment implements HomeDataListView, OnRefreshListener {
    @BindView(R.id.rcv_attention_price)
    RecyclerView mRecycler;
    @BindView(R.id.srl_price)
    SmartRefreshLayout srlPrice;
    @PresenterVariable
    private HomeDataListPresenter presenter;
    private final int requestType = 0;
    private String type;
    private String channelId;
    /**
     * The source value goes to the adapter and decides whether pull-down refresh is allowed.
     */
    private int source;

    private DataRankingListAdapter adapter;


    @Override
    protected View getLoadingTargetView() {
        return srlPrice;
    }

    public static DataRankingListFragment newInstance(String type, int source, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("source", source);
        bundle.putString("channelId", channelId);
        DataRankingListFragment fragment = new DataRankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_data_ranking_list;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("channelId");
            type = arguments.getString("type");
            // A missing source key gives 1. With no arguments at all, source stays 0, so refresh
            // ends up enabled.
            source = arguments.getInt("source", 1);
        }
        // Example: newInstance(type, 1, id) disables refresh. newInstance(type, 2, id) enables it
        // and routes pull-downs to onRefresh.
        if (source == 1)
            srlPrice.setEnableRefresh(false);
        else {
            srlPrice.setEnableRefresh(true);
            srlPrice.setOnRefreshListener(this);
        }

        initAdapter();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(requestType);
    }

    private void initAdapter() {
        adapter = new DataRankingListAdapter(mContext, type, source);
        // The click handler casts the item at the tapped position to DataRankingListModel and
        // jumps with this fragment's type and that item's breed id.
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataRankingListModel listModel = (DataRankingListModel) adapter.getItem(position);
                HomeDataRankingEnum.jump(mContext, type, listModel.getBreedId());
            }
        });
    }

    @Override
    public void requestData(int key) {
        if (requestType == key) {
            // Each request reloads the whole list for the stored type and channel; there is no
            // paging.
            presenter.getList(type, channelId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(requestType);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The null check guards against a callback that arrives after unbind cleared the views.
        if (srlPrice != null)
            srlPrice.finishRefresh();
    }

    @Override
    public String getPageId() {
        return "";
    }

    @Override
    public void getRankingList(List<DataRankingListModel> data) {
        // A null or empty result clears the list and shows the shared empty view instead of
        // leaving old rows.
        if (data != null && data.size() > 0) {
            adapter.setNewData(data);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(Tools.getEmptyView(mContext));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductTree(EBRefreshDataRanking eventBus) {
        // Events that arrive while the fragment is not visible are ignored, so hidden instances do
        // not reload.
        if (isVisible()) {
            requestData(requestType);
        }
    }

    @Override
    public void onStart() {
        // The isRegistered check lets onStart run again after a stop without registering twice,
        // which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Registration lasts from the first onStart until onDestroy, so events also reach a
        // stopped fragment, where the visibility check filters them out.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
