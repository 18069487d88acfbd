/*
 * Shows a paged list of articles from followed units under a search header and, when that list is
 * empty, an empty view that loads recommended articles and cycles through them five at a time.
 * lazyLoadData, onRefresh, onLoadMore and EBRefresh events all go through requestData to the
 * presenter, whose getInformationList callback replaces the list on page 1 and appends on later
 * pages. concernArticles is the single list behind subscribeAdapter, and click handlers index into
 * it. The recommendation views exist only after createEmptyView has run, and that method also
 * sends the request whose answer arrives in getRecommendUnitList. EventBus registration runs from
 * onStart to onDestroy.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.ConcernMessageModel;
import com.taldelia.shihuatong.model.EBRefresh;
import com.taldelia.shihuatong.model.RecommendUnitModel;
import com.taldelia.shihuatong.presenter.IInformationView;
import com.taldelia.shihuatong.presenter.InformationPresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.FocusInformationSearchActivity;
import com.taldelia.shihuatong.ui.activity.UnitArticleNewActivity;
import com.taldelia.shihuatong.ui.adapter.RecommendArticleAdapter;
import com.taldelia.shihuatong.ui.adapter.SubscribeInfomationAdapter;
import com.taldelia.shihuatong.ui.listener.IunSubMessageViewClick;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：订阅页
 */
@CreatePresenter(presenter = InformationPresenter.class)
public class InfomationFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, IInformationView, IunSubMessageViewClick, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Request code for the followed-article list; requestData dispatches on it.
     */
    private static final int REQUEST_INFORMATION = 0x00;
    //获取推荐单位
    private static final int REQUEST_RECOMMEND = 0x01;
    /**
     * Bundle keys read by ArticleDetailActivity; both the followed list and the recommendation
     * list fill them.
     */
    private static final String ARTICLE_ID_EXTRA = "ARTICLE_ID";
    private static final String COLUMN_ID_EXTRA = "COLUMN_ID";
    /**
     * Page to request next: onRefresh sets it to 1, onLoadMore adds one, and each response then
     * overwrites it with the page number it reports.
     */
    private int pageNum = 1;
    @PresenterVariable
    private InformationPresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    /**
     * Backing list of subscribeAdapter; onItemClick, onClickUnitButton and refresh all index into
     * it, so it must stay in step with the adapter.
     */
    private final List<ConcernMessageModel.ArticlesBean> concernArticles = new LinkedList<>();
    private SubscribeInfomationAdapter subscribeAdapter;

    /**
     * Null until createEmptyView has inflated the empty view; getRecommendUnitList and
     * rotateRecommend depend on it.
     */
    private RecyclerView recommendRecyclerView;
    private RecommendArticleAdapter recommendAdapter;

    /**
     * Full recommendation list, filled only when more than four articles arrive; rotateRecommend
     * cycles through it.
     */
    private List<ArticlesBean> recommendArticles = new ArrayList<>(20);
    /**
     * The recommendations currently given to recommendAdapter, at most five.
     */
    private List<ArticlesBean> recommendShown = new ArrayList<>(5);
    private ImageView changeImage;

    public static InfomationFragment newInstance() {
        Bundle args = new Bundle();
        InfomationFragment fragment = new InfomationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_information;
    }

    /**
     * Returns early when view binding has not set the refresh layout, which leaves the list
     * without an adapter.
     */
    @Override
    protected void initViewsAndEvents() {
        if (srlContent == null) return;
        srlContent.setEnableAutoLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        setupRecyclerView();
    }

    /**
     * The search header is added as an adapter header, so it scrolls with the list and stays
     * visible over the empty view.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        subscribeAdapter = new SubscribeInfomationAdapter();
        subscribeAdapter.setClickListener(this);
        subscribeAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(subscribeAdapter);
        View headerView = getLayoutInflater().inflate(R.layout.layout_subscribefollow_infomation_top, recyclerView, false);
        FontTextView tvSearch = headerView.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(FocusInformationSearchActivity.class);
            }
        });
        subscribeAdapter.addHeaderView(headerView);
    }

    /**
     * The first page loads only when the base class calls this lazily, not at view creation.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(REQUEST_INFORMATION);
    }

    @Override
    public void requestData(int requestCode) {
        switch (requestCode) {
            case REQUEST_RECOMMEND:
                presenter.getRecommendUnitList();
                break;
            case REQUEST_INFORMATION:
                presenter.getInformation("", pageNum);
                break;
            default:
        }

    }

    /**
     * A null response is ignored. On page 1 the list is cleared and refilled, or, with no
     * articles, replaced by the empty view with recommendations. Later pages append. With 3 pages,
     * a response for page 3 resets the no-more-data state, and a response for page 4 (3 pages)
     * marks the end.
     */
    @Override
    public void getInformationList(ConcernMessageModel concernMessageModel) {
        if (concernMessageModel == null) {
            return;
        }
        pageNum = concernMessageModel.getPageNum();
        if (pageNum == 1) {
            concernArticles.clear();
            subscribeAdapter.setNewData(concernArticles);
            if (!Tools.isEmpty(concernMessageModel.getArticles())) {
                concernArticles.addAll(concernMessageModel.getArticles());
                subscribeAdapter.setNewData(concernArticles);
            } else {
                subscribeAdapter.setEmptyView(createEmptyView());
                // Setting null data leaves the adapter with no items, so its empty view is what
                // shows.
                subscribeAdapter.setNewData(null);
            }
        } else {
            if (!Tools.isEmpty(concernMessageModel.getArticles())) {
                concernArticles.addAll(concernMessageModel.getArticles());
                subscribeAdapter.setNewData(concernArticles);
            }

        }
        if (pageNum > concernMessageModel.getPages()) {
            if (srlContent != null)
                srlContent.finishLoadMoreWithNoMoreData();
            // The last-page toast appears only when the list already has items, so an empty list
            // gets none.
            if (!Tools.isEmpty(subscribeAdapter.getData()))
                ToastUtil.showDefaultToast(mActivity, "已经是最后一页");
        } else {
            if (srlContent != null)
                srlContent.resetNoMoreData();
        }
    }

    @Override
    public void getRecommendUnitList(RecommendUnitModel recommendUnitModel) {
        recommendShown.clear();
        recommendArticles.clear();
        if (Tools.isEmpty(recommendUnitModel.articles)) {
            recommendRecyclerView.setVisibility(View.GONE);
            changeImage.setVisibility(View.GONE);
            return;
        } else {
            recommendRecyclerView.setVisibility(View.VISIBLE);
            changeImage.setVisibility(View.VISIBLE);
        }
        if (recommendUnitModel.articles.size() <= 4) {
            recommendShown.addAll(recommendUnitModel.articles);
        } else {
            recommendArticles.addAll(recommendUnitModel.articles);
            // Five items (indexes 0 to 4); the size check above guarantees at least five.
            for (int i = 0; i <= 4; i++) {
                recommendShown.add(recommendArticles.get(i));
            }
        }

        recommendAdapter.setNewData(recommendShown);
    }


    /**
     * Each call inflates a new empty view and sends a new recommendation request.
     */
    private View createEmptyView(){
        View emptyView = Tools.inflateView(mActivity,R.layout.emity_concern_message);
        initRecommendView(emptyView);
        return emptyView;
    }

    private void initRecommendView(View emptyView) {
        recommendRecyclerView = emptyView.findViewById(R.id.rcv_recommend_article);
        changeImage = emptyView.findViewById(R.id.iv_change);
        changeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnsAgent.trackSimpleButtonClick(InfomationFragment.this, "2019", "换一批");
                // Fewer than five shown means every recommendation is already visible, so there is
                // nothing to rotate to.
                if (recommendShown.size() < 5) {
                    return;
                }
                // The rotation starts just after the last shown item's position in the full list.
                int index = recommendArticles.indexOf(recommendShown.get(4));
                rotateRecommend(index);
            }
        });
        recommendRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        recommendAdapter = new RecommendArticleAdapter();
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a recommended article requires login; checkAndLogin decides whether to
                // continue.
                if (!checkAndLogin())  {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(ARTICLE_ID_EXTRA,String.valueOf(recommendShown.get(position).getId()));
                bundle.putString(COLUMN_ID_EXTRA,String.valueOf(recommendShown.get(position).getColumnId()));
                readyGo(ArticleDetailActivity.class, bundle);
            }
        });
        requestData(REQUEST_RECOMMEND);
    }

    /**
     * Fills recommendShown with the five items after leftIndex, wrapping past the end. With 7
     * articles and leftIndex 4, k runs 5 to 9 and picks indexes 5, 6, 0, 1, 2.
     */
    private void rotateRecommend(int leftIndex) {
        recommendShown.clear();
        for (int i = 0; i <= 4; i++) {
            int k = i + leftIndex + 1;
            if (k >= recommendArticles.size()) {
                recommendShown.add(recommendArticles.get(k - recommendArticles.size()));
            } else {
                recommendShown.add(recommendArticles.get(k));
            }
            recommendAdapter.notifyItemRangeChanged(0, 5);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum = pageNum + 1;
        requestData(REQUEST_INFORMATION);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        requestData(REQUEST_INFORMATION);
    }

    /**
     * Ends both the pull-refresh and the load-more animations, whichever request just finished.
     */
    @Override
    public void stopRefresh() {
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void onClickUnitButton(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRAS_UNITID",
                concernArticles.get(position).getUnitId().toString());
        readyGo(UnitArticleNewActivity.class, bundle);
    }

    @Override
    public void subSuccess() {

    }

    @Override
    public void unSubSuccess() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!Tools.isValidIndex(concernArticles, position)) {
            return;
        }
        ConcernMessageModel.ArticlesBean articlesBean = concernArticles.get(position);
        if (articlesBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString(ARTICLE_ID_EXTRA, String.valueOf(articlesBean.getArticleId()));
            bundle.putString(COLUMN_ID_EXTRA, String.valueOf(articlesBean.getColumnId()));
            readyGo(ArticleDetailActivity.class, bundle);
            ReadArticalUtils.markArticleRead(mContext, String.valueOf(articlesBean.getArticleId()));
            subscribeAdapter.setNewData(concernArticles);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EBRefresh eb) {
        if (!checkLogin()) return;
        // An unsubscribe removes every article from that unit locally; a subscribe reloads
        // from page 1.
        if (!eb.isSub) {
            for (int i = concernArticles.size() - 1; i >= 0; i--) {
                ConcernMessageModel.ArticlesBean article = concernArticles.get(i);
                if (article.getUnitId().toString().equals(eb.tag)) {
                    // The index is taken before removal because notifyItemRemoved needs the row's
                    // old position.
                    subscribeAdapter.notifyItemRemoved(concernArticles.indexOf(article));
                    concernArticles.remove(article);
                    subscribeAdapter.notifyDataSetChanged();
                    // When the last article of the list goes, the empty view with recommendations
                    // replaces it.
                    if (Tools.isEmpty(concernArticles)) {
                        subscribeAdapter.setEmptyView(createEmptyView());
                    }
                    // The loop walks backwards by index, so removing an article does not disturb
                    // the articles still to be checked.
                }
            }
        } else {
            pageNum = 1;
            requestData(REQUEST_INFORMATION);
        }
    }

    @Override
    public String getPageId() {
        return "104001";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    @Override
    public String getPageName() {
        return "资讯";
    }

    @Override
    public String getPageType() {
        return "104";
    }

    @Override
    public void onStart() {
        super.onStart();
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

    public void scrollToTop() {
        // autoRefresh triggers onRefresh, which reloads page 1 after the jump to the top.
        if (recyclerView == null) return;
        recyclerView.scrollToPosition(0);
        srlContent.autoRefresh();
    }
}
