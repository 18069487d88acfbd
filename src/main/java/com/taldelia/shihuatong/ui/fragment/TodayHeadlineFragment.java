/*
 * Shows a paged, searchable list of headline articles for the type given to newInstance, fetched
 * through the presenter. requestData maps INIT, REFRESH, LOAD_MORE and SEARCH to
 * presenter.getArticle with the current search text. It uses page 1 for all codes but LOAD_MORE,
 * which asks for pageNum + 1. getArticle replaces the list on page 1, appends on later pages, and
 * stores the returned page number as pageNum. Pull-to-refresh, load-more, the search button, the
 * edit text's delete callback and EBUserUpdate events all go through requestData.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.EBUserUpdate;
import com.taldelia.shihuatong.model.TodayHeadlineModel;
import com.taldelia.shihuatong.presenter.ITodayHeadlineView;
import com.taldelia.shihuatong.presenter.TodayHeadlinePresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.adapter.TodayHeadlineAdapter;
import com.taldelia.shihuatong.ui.view.CommonEditText;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = TodayHeadlinePresenter.class)
public class TodayHeadlineFragment extends BaseMvpFragment  implements TextWatcher, ITodayHeadlineView, CommonEditText.OnDeleteListener, OnRefreshLoadMoreListener {

    @PresenterVariable
    private TodayHeadlinePresenter presenter;

    private TodayHeadlineAdapter adapter;
    /**
     * Page number from the latest getArticle reply; load-more asks for the page after it.
     */
    private int pageNum = 1;
    /**
     * Article type from the "type" argument; it stays 0 when no arguments are set.
     */
    private int type;

    @BindView(R.id.et_search)
    CommonEditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;


    public static TodayHeadlineFragment newInstance(int type){
        Bundle bundle = new Bundle();
        TodayHeadlineFragment fragment = new TodayHeadlineFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getContentView() {
        return R.layout.fragment_today_headline;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if(bundle != null){
            type = bundle.getInt("type");
        }
        srlContent.setOnRefreshLoadMoreListener(this);
        adapter = new TodayHeadlineAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContent.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        rvContent.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap does anything only when checkAndLogin returns true, the item is non-null
                // and Tools.isNotFastClick returns true. It then opens the detail page, marks the
                // article read and redraws its row.
                if(checkAndLogin()) {
                    ArticlesBean article = (ArticlesBean) TodayHeadlineFragment.this.adapter.getItem(position);
                    if (article == null || !Tools.isNotFastClick()) { return; }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EXTRAS_ARTICLE", article);
                    readyGo(ArticleDetailActivity.class, bundle);
                    ReadArticalUtils.markArticleRead(mContext, article.getId());
                    TodayHeadlineFragment.this.adapter.refreshNotifyItemChanged(position);
                }
            }
        });
        etSearch.setOnDeleteListener(this);
        etSearch.addTextChangedListener(this);

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(0);
    }

    /**
     * Request codes for requestData; onRefresh, onLoadMore, delete and the search button pass the
     * literal values 1, 2, 3 and 3.
     */
    private static final int INIT = 0;
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;
    private static final int SEARCH = 3;


    @Override
    public void requestData(int requestMethod) {
        // A null text becomes a null key for the presenter.
        String key = etSearch.getText() != null ? etSearch.getText().toString() : null;
        switch (requestMethod) {
            case INIT:
                // INIT and REFRESH send the same request, and only SEARCH passes true as the last
                // argument.
                presenter.getArticle(type,key, 1, false);
                break;
            case REFRESH:
                presenter.getArticle(type,key, 1, false);
                break;
            case LOAD_MORE:
                // For example, after a reply for page 2, LOAD_MORE asks for page 3.
                presenter.getArticle(type, key, pageNum+1, false);
                break;
            case SEARCH:
                presenter.getArticle(type, key, 1, true);
                break;
            default:
                break;
        }
    }


    @Override
    public void getTypes(TodayHeadlineModel model) {

    }

    @Override
    public void getArticle(ArticleModel articleModel) {
        // Page 1 replaces the list and shows an empty view when it has no articles; later pages
        // append, and an empty later page leaves the list as it is.
        if (articleModel.getPageNum() == 1){
            if (!Tools.isEmpty(articleModel.getArticles())){
                adapter.setNewData(articleModel.getArticles());
            }else {
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(mActivity));
            }
        }else {
            if (!Tools.isEmpty(articleModel.getArticles())){
                adapter.addData(articleModel.getArticles());
            }
        }

        // pageNum follows the page number in the reply, so the next load-more is based on what the
        // server returned.
        pageNum = articleModel.getPageNum();
        // When that page number exceeds the reported page count, a last-page toast appears if the
        // list has rows; otherwise the no-more-data state is reset so load-more stays available.
        if (pageNum > articleModel.getPages()) {
            if (!Tools.isEmpty(adapter.getData())) {
                ToastUtil.showDefaultToast(mActivity, "已经是最后一页" );
            }
        } else {
            srlContent.resetNoMoreData();
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The null check covers a reply that arrives after the views are unbound.
        if(srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestData(2);
    }

    @Override
    public void delete() {
        // The edit text's delete callback reruns the search with the text that remains.
        requestData(3);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        requestData(3);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RegexUtils.filterInput(etSearch);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(EBUserUpdate eb) {
        requestData(0);
    }

    @Override
    public void onStart() {
        // The isRegistered check avoids a duplicate registration on restart, because unregistering
        // happens only in onDestroyView.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }
}
