/*
 * Lists the price index groups returned by the presenter's getExponent and opens
 * HomePriceExponentActivity for a tapped group, passing that group's title. The list is loaded
 * once, when initViewsAndEvents calls requestData, and getExponent replaces it whole. An empty or
 * null list switches the screen to the empty state. The other IHomePriceCenterView callbacks do
 * nothing here.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.model.MarketSumModel;
import com.taldelia.shihuatong.presenter.HomePriceCenterPresenter;
import com.taldelia.shihuatong.presenter.IHomePriceCenterView;
import com.taldelia.shihuatong.ui.adapter.PriceExponentListAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

/**
 * 价格指数: one card per index group; a card opens that group's full index list.
 */
@CreatePresenter(presenter = HomePriceCenterPresenter.class)
public class PriceExponentListActivity extends BaseMvpActivity<HomePriceCenterPresenter> implements IHomePriceCenterView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;

    @PresenterVariable
    private HomePriceCenterPresenter presenter;
    /**
     * Created before requestData is first called, so the reply finds it already set.
     */
    private PriceExponentListAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_price_exponent_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // The list itself is the base class's target for loading and empty states.
        return rcvContent;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("价格指数");
        adapter = new PriceExponentListAdapter();
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                HomePriceCenterBean.ReportList item = adapter.getItem(position);
                // A null item, or a click that Tools.isNotFastClick rejects, opens nothing.
                if (item != null && Tools.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    // Only the title is put in the bundle.
                    bundle.putString("title", item.getTitle());
                    readyGo(HomePriceExponentActivity.class, bundle);
                }
            }
        });
        requestData(0);
    }

    @Override
    public void requestData(int type) {
        // Loads the whole list in one call, with no paging or refresh on this screen.
        presenter.getExponent();
    }

    @Override
    public void getExponent(List<HomePriceCenterBean.ReportList> list) {
        // setNewData replaces every row, so a second reply never adds to the first.
        adapter.setNewData(list);
        if (Tools.isEmpty(list)) {
            showEmpty();
        }
    }

    /**
     * This callback and getSummarizeList have empty bodies and have no effect on this screen.
     */
    @Override
    public void getMarketSummarize(MarketSumModel body) {
    }

    @Override
    public void getSummarizeList(List<HomePriceTopChannelModel> listData) {
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }
}
