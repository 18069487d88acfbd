/*
 * Shows a paged list of travel articles. initViewsAndEvents wires the list and the refresh layout,
 * then calls requestData, which asks the presenter for the page held in pageNum. The presenter
 * answers through getMutitudeTravelsFeed. Pull-to-refresh sets pageNum back to 1 and load-more
 * increments it, and both then send the same request. pageNum is therefore the only paging state,
 * and each reply is read against it: page 1 replaces the rows and later pages append to them.
 * Tapping a row opens WebViewActivity with the article's url, title and id, then marks that id
 * read and redraws the row.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.MultitudeTravelsModel;
import com.taldelia.shihuatong.presenter.IMultitudeTravelsView;
import com.taldelia.shihuatong.presenter.MultitudeTravelsPresenter;
import com.taldelia.shihuatong.ui.adapter.MultitudeTravelsAdapter;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;

/**
 * 众行: a paged feed of travel articles and videos; an entry opens its page in the web screen.
 */
@CreatePresenter(presenter = MultitudeTravelsPresenter.class)
public class MultitudeTravelsActivity extends BaseMvpActivity<MultitudeTravelsPresenter> implements IMultitudeTravelsView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;

    @PresenterVariable
    private MultitudeTravelsPresenter presenter;
    private MultitudeTravelsAdapter adapter;
    /**
     * Page to request next, counted from 1, because 1 is the value the reply handler treats as a
     * fresh list and the value onRefresh resets to.
     */
    private int pageNum = 1;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_multitude_travels;
    }

    /**
     * The refresh layout is handed to the base class as the view for its loading and empty states.
     */
    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("众行");
        adapter = new MultitudeTravelsAdapter();
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The item is read from the adapter field, not the baseAdapter parameter. A null
                // item, or a click that Tools.isNotFastClick rejects, ends the handler with
                // nothing opened or marked.
                MultitudeTravelsModel.ArticlesBean item = adapter.getItem(position);
                if (item == null || !Tools.isNotFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", item.url);
                bundle.putString("KEY_TITLE", item.title);
                bundle.putString("KEY_ANS_TYPE", "众行");
                // The numeric id is passed as a string, the same form markArticleRead receives
                // below.
                bundle.putString("KEY_OBJECT_ID", String.valueOf(item.id));
                readyGo(WebViewActivity.class, bundle);
                // The row is redrawn in the read colour.
                ReadArticalUtils.markArticleRead(mContext, String.valueOf(item.id));
                adapter.notifyItemChanged(position);
            }
        });
        srlContent.setOnRefreshLoadMoreListener(this);
        // The type argument is ignored by requestData, and the page always comes from pageNum,
        // which is 1 here.
        requestData(0);
    }

    @Override
    public void requestData(int type) {
        presenter.getMultitudeTravelsFeed(pageNum);
    }

    @Override
    public void getMutitudeTravelsFeed(MultitudeTravelsModel model) {
        // Both spinners are stopped before the null check, so a null reply still ends the refresh
        // or load-more gesture.
        stopRefresh();
        if (model == null) {
            return;
        }
        // Page 1 is a refresh, so its rows replace the old ones, and only then is an empty or null
        // list shown as the empty state. On a later page, a null list leaves the existing rows as
        // they are.
        if (pageNum == 1) {
            adapter.setNewData(model.articles);
            if (Tools.isEmpty(model.articles)) {
                showEmpty();
            }
        } else if (model.articles != null) {
            // Appending keeps the earlier pages. The load-more switch below is then set from
            // pages: with pages 3, pageNum 2 keeps it on, pageNum 3 turns it off, and a null pages
            // turns it off.
            adapter.addData(model.articles);
        }
        // Load-more stays on only while pages remain.
        srlContent.setEnableLoadMore(model.pages != null && pageNum < model.pages);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, so the reply replaces the rows instead of appending to them.
        pageNum = 1;
        requestData(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is advanced before the request, and the reply handler reads this new value when
        // it decides to append.
        pageNum++;
        requestData(0);
    }

    @Override
    public void stopRefresh() {
        // srlContent is checked for null because the binding's unbind sets that field to null.
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }

    @Override
    public String getPageId() {
        return "101022";
    }

    @Override
    public String getPageName() {
        return "众行";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
