/*
 * Shows a three-column grid of products for one channel and module, grouped under section headers,
 * with pull-down refresh only. The channel id and module name arrive through newInstance's
 * arguments and go to the presenter on every request. Its setProductTreeRight callback refills the
 * shared sectionProducts list or shows an empty view, and stopRefresh ends the pull-down
 * indicator. Tapping a non-header cell jumps with the type "syntheticalAnalysis" and that cell's
 * breed id.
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
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.model.HomeDataRankingEnum;
import com.taldelia.shihuatong.presenter.DataProductTreePresenter;
import com.taldelia.shihuatong.presenter.DataProductTreeTabView;
import com.taldelia.shihuatong.ui.adapter.DataProductRightAdapter;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = DataProductTreePresenter.class)
public class DataProductRightFragment extends BaseLazyMvpFragment implements DataProductTreeTabView, OnRefreshListener {

    @BindView(R.id.rcv_attention_price)
    RecyclerView mRecycler;
    @BindView(R.id.srl_price)
    SmartRefreshLayout srlPrice;
    @PresenterVariable
    private DataProductTreePresenter presenter;
    /**
     * This is the only request key handled. It is also passed on to the presenter as the first
     * argument of getProductTree.
     */
    private final int requestType = 0;
    private String channelId;
    private String modularName;

    /**
     * The adapter is built over this same list. setProductTreeRight refills it in place before
     * handing it back through setNewData.
     */
    private List<DataRankingTopChannelModel.SectionProduct> sectionProducts = new ArrayList<>();
    private DataProductRightAdapter adapter;

    public static DataProductRightFragment newInstance(String channelId, String modularName) {
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("modularName", modularName);
        DataProductRightFragment fragment = new DataProductRightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_data_ranking_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are read here, before any request, because requestData sends channelId and
        // modularName to the presenter. With no arguments, both stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("channelId");
            modularName = arguments.getString("modularName");
        }
        // Load-more is off, since each response replaces the whole grid.
        srlPrice.setEnableLoadMore(false);
        srlPrice.setOnRefreshListener(this);

        initRecyclerView();
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Unlike the pull-down path, the first load also shows the base class loading state before
        // requesting.
        showLoading();
        requestData(requestType);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void initRecyclerView() {
        //第一个参数是对应的context，第二个值是然后要生成屏幕上的列数（column），代码会根据列数自动将每列的宽度设置成屏幕宽度的（100/n）%
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(mContext, 3);
        adapter = new DataProductRightAdapter(mContext, sectionProducts);


        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataRankingTopChannelModel.SectionProduct item = DataProductRightFragment.this.adapter.getItem(position);
                // Header rows carry no product, so only non-header cells navigate. For a content
                // cell, t holds its product model.
                if (!item.isHeader) {
                    DataRankingTopChannelModel topChannelModel = DataProductRightFragment.this.adapter.getItem(position).t;
                    HomeDataRankingEnum.jump(mContext, "syntheticalAnalysis", topChannelModel.getBreedId());
                }
            }
        });
    }

    @Override
    public void requestData(int key) {
        if (requestType == key) {
            presenter.getProductTree(requestType, channelId, modularName);


        }
    }


    @Override
    public void setProductTreeRight(List<DataRankingTopChannelModel.SectionProduct> item) {
        // A null or empty result clears the grid and shows the empty view instead of keeping the
        // previous data.
        if (item != null && item.size() > 0) {
            sectionProducts.clear();
            sectionProducts.addAll(item);
            adapter.setNewData(sectionProducts);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(Tools.getEmptyView(mContext));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(requestType);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlPrice != null)
            srlPrice.finishRefresh();
    }

}
