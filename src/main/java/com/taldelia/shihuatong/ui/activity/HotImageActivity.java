/*
 * Lists hot images in a paged, pull-to-refresh list, and tapping an item opens the article detail
 * screen. Refresh and load-more both call requestData, which asks HotImagePresenter for page
 * pageNum. The presenter answers through getHotImageList, which either replaces or appends the
 * list. It then stores the page number from the response in pageNum and decides whether load-more
 * stays enabled by comparing that number with the total page count.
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
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.HotImageBean;
import com.taldelia.shihuatong.model.HotImageModel;
import com.taldelia.shihuatong.presenter.HotImagePresenter;
import com.taldelia.shihuatong.presenter.IHotImageView;
import com.taldelia.shihuatong.ui.adapter.HotImageAdapter;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @description 热图
 */
@CreatePresenter(presenter = HotImagePresenter.class)
public class HotImageActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, IHotImageView, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_hot_image)
    SmartRefreshLayout srlHotImage;
    @BindView(R.id.rcv_hot_image)
    RecyclerView rcvHotImage;
    @PresenterVariable
    private HotImagePresenter presenter;
    /**
     * Pages are numbered from 1, so refresh always asks for startPage + 1.
     */
    private final int startPage = 0;
    /**
     * pageNum holds the page number from the last response, not from the last request.
     */
    private int pageNum = 1;
    private HotImageAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hot_image;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("远航热图");
        setupRefresh();
        setupList();
        // Loads the first page when the screen opens, before any refresh gesture.
        requestData(0);
    }

    private void setupList() {
        adapter = new HotImageAdapter();
        rcvHotImage.setLayoutManager(new LinearLayoutManager(mContext));
        rcvHotImage.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void setupRefresh() {
        srlHotImage.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return srlHotImage;
    }

    @Override
    public void requestData(int loadResult) {
        // Only a loadResult of 0 sends a request. Other values leave the list as it is.
        if (loadResult == 0) {
            presenter.getHotInfoList(pageNum);
        }
    }


    /**
     * 请求数据停止刷新
     */
    public void stopRefresh() {
        // The views may already be unbound when a response arrives, so the null check keeps this
        // method from failing on a late response.
        if (srlHotImage != null) {
            srlHotImage.finishRefresh();
            srlHotImage.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next page is requested and pageNum restored; the response then sets it to the page
        // the server reports.
        pageNum++;
        requestData(0);
        pageNum--;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts at page 1. Because the response for page 1 replaces the adapter data,
        // older pages are dropped.
        pageNum = startPage + 1;
        requestData(0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter field is used, not the parameter, so items are read from this screen's
        // HotImageAdapter.
        List<HotImageBean> data = this.adapter.getData();
        if (!Tools.isEmpty(data) && Tools.isNotFastClick()) {
            Bundle bundle = new Bundle();
            // Each HotImageBean is cast to ArticlesBean so it can be passed as the article extra,
            // which requires every item in the list to be an ArticlesBean at runtime.
            bundle.putParcelable("EXTRAS_ARTICLE", (ArticlesBean) data.get(position));
            readyGo(ArticleDetailActivity.class, bundle);
        }

    }

    @OnClick(R.id.imb_back)
    public void onViewClick(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }

    @Override
    public void getHotImageList(HotImageModel hotImageModel) {
        // Both refresh indicators are stopped first, so they stop even when the response is null.
        stopRefresh();
        if (hotImageModel == null) return;
        // Page 1 replaces the list, and an empty page 1 also shows the empty view. A later page
        // only appends, and an empty later page changes nothing.
        if (hotImageModel.getPageNum() == 1) {
            if (Tools.isEmpty(hotImageModel.getHotImages())) {
                adapter.setNewData(null);
                showEmpty();
            } else
                adapter.setNewData(hotImageModel.getHotImages());
        } else {
            if (!Tools.isEmpty(hotImageModel.getHotImages()))
                adapter.addData(hotImageModel.getHotImages());
        }
        pageNum = hotImageModel.getPageNum();
        // For example, with getPages() = 3, responses for pages 1 to 3 keep load-more enabled. A
        // response numbered 4 shows the last-page toast, if the list has items, and disables
        // load-more.
        if (pageNum > hotImageModel.getPages()) {
            if (!Tools.isEmpty(adapter.getData()))
                ToastUtil.showDefaultToast(mContext, "已经是最后一页");
            srlHotImage.finishLoadMoreWithNoMoreData();
            return;
        }
        // Clears any earlier no-more-data state, so load-more works again after a refresh.
        srlHotImage.resetNoMoreData();
    }
}
