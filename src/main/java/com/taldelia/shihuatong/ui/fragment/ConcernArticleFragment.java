/*
 * Shows the user's followed articles as a list with a local title search and an unfollow action.
 * The presenter returns page 1 to getConcernList, which stores every item in allArticles and runs
 * filterArticles to copy the matching ones into filteredArticles, the list the adapter shows.
 * Unfollowing goes through a confirm dialog that records selectedPosition and selectedArticle
 * before requestData calls the presenter. unSubSuccess then removes that index, so both fields
 * must be set before the request. Reloads come from lazy loading, pull-to-refresh and EBRefresh
 * events; lazy loading and events first check login.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.ConcernPriceModel;
import com.taldelia.shihuatong.model.EBRefresh;
import com.taldelia.shihuatong.presenter.ConcernPresenter;
import com.taldelia.shihuatong.presenter.IConcernView;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.adapter.ConcernArticleAdapter;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = ConcernPresenter.class)
public class ConcernArticleFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener,
        IConcernView, ConcernArticleAdapter.OnCancleConcernListener, OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * Injected by the MVP base through the CreatePresenter annotation, so it is available once the
     * base fragment has set it up.
     */
    @PresenterVariable
    private ConcernPresenter presenter;

    @BindView(R.id.swipe)
    SmartRefreshLayout mSwipe;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.rl_del)
    RelativeLayout mRlDel;

    private ConcernArticleAdapter adapter;
    private ArticleModel articleModel;
    /**
     * An empty keyword matches every title, because contains("") is true, so an empty keyword
     * shows the full list.
     */
    private String searchKeyword = "";
    /**
     * Full page-1 result from the server; every local filtering pass starts from this list.
     */
    private List<ArticlesBean> allArticles = new ArrayList<>();
    /**
     * Subset of allArticles whose titles contain searchKeyword; adapter positions are indexes into
     * this list.
     */
    private List<ArticlesBean> filteredArticles = new ArrayList<>();
    /**
     * Position in filteredArticles of the row being unfollowed; set only when the confirm dialog
     * is accepted.
     */
    private int selectedPosition;
    private ArticlesBean selectedArticle;
    /**
     * Page number echoed by the last response; compared with the total page count to decide
     * whether more data exists.
     */
    private int currentPage;
    /**
     * Flags for requestData: 0 loads the list, 1 unfollows selectedArticle.
     */
    private static final int ACTION_LOAD_LIST = 0;
    private static final int ACTION_UNSUBSCRIBE = 1;

    /**
     * Builds the fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static ConcernArticleFragment newInstance() {
        Bundle args = new Bundle();

        ConcernArticleFragment fragment = new ConcernArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_concern_article;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipe;
    }

    @Override
    protected void initViewsAndEvents() {
        // Load-more is switched off and onLoadMore is empty, so only pull-to-refresh triggers a
        // reload.
        mSwipe.setEnableLoadMore(false);
        mSwipe.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        adapter = new ConcernArticleAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnCancleConcernListener(this);
        mRecycler.setAdapter(adapter);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input is filtered while typing, but the list is not re-filtered here. The new
                // keyword takes effect only on the keyboard search action or the search button.
                RegexUtils.filterInput(mEtSearch);
                // Toggles the clear button: it is hidden for empty text and shown otherwise.
                if (StringUtils.isEmpty(s.toString())) {
                    searchKeyword = "";
                    mRlDel.setVisibility(View.GONE);
                } else {
                    searchKeyword = String.valueOf(s);
                    mRlDel.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key trims the text and filters at once. Returning true
                // consumes the action, so the keyboard does not handle it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = mEtSearch.getText().toString().trim();
                    filterArticles();
                    return true;
                }
                return false;

            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        if (checkLogin()) {
            requestData(ACTION_LOAD_LIST);
        }
    }

    @Override
    public void requestData(int flag) {
        switch (flag) {
            case ACTION_LOAD_LIST:
                // Always asks for page 1, so a refresh replaces the whole list.
                presenter.loadConcernList(1);
                break;
            case ACTION_UNSUBSCRIBE:
                // Relies on selectedArticle having been set by the confirm dialog in
                // onCancelConcern.
                presenter.infoUnitUnSub(selectedArticle.getUnitId());
                break;
        }
    }

    /**
     * Case-insensitive substring match on the title. For example, the keyword "oil" keeps the
     * title "Crude OIL Prices". When nothing matches, the empty view tells two cases apart: no
     * follows at all, or only no search hits.
     */
    private void filterArticles() {
        // The list is cleared in place rather than replaced, so earlier matches never carry over
        // into a new search.
        if (!Tools.isEmpty(filteredArticles)) {
            filteredArticles.clear();
        }

        for (ArticlesBean item : allArticles) {
            if (item.getTitle().toLowerCase().contains(searchKeyword.toLowerCase())) {
                filteredArticles.add(item);
            }
        }
        if (!Tools.isEmpty(filteredArticles)) {
            adapter.setNewData(filteredArticles);
        } else {
            adapter.setNewData(null);
            if (Tools.isEmpty(allArticles)) {
                // No followed articles at all, so the follow-specific empty layout is shown.
                adapter.setEmptyView(createEmptyView());
            } else {
                // Follows exist but none match the keyword, so the generic empty view is shown.
                adapter.setEmptyView(Tools.getEmptyView(mActivity));
            }
        }
    }

    @Override
    public void getConcernList(ArticleModel data) {
        // Ends the loading indicator and any refresh or load-more animation before the data is
        // applied.
        hideProgress();
        stopRefresh();
        articleModel = data;
        currentPage = articleModel.getPageNum();
        // Page 1 replaces allArticles and reapplies the current keyword. Later pages are appended
        // straight to the adapter without filtering or being added to allArticles.
        if (currentPage == 1) {
            if (!Tools.isEmpty(data.getArticles())) {
                allArticles = data.getArticles();
                filterArticles();
            } else {
                allArticles = new ArrayList<>();
                adapter.setNewData(null);
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (!Tools.isEmpty(data.getArticles())) {
                adapter.addData(data.getArticles());
            }
        }
        // Example: pageNum 3 with pages 2 shows the last-page toast, but only if the list has
        // rows. Otherwise the no-more-data state is reset.
        if (currentPage > data.getPages()) {
            if (!Tools.isEmpty(adapter.getData())) {
                ToastUtil.showDefaultToast(mActivity, "已经是最后一页");
            }
        } else {
            mSwipe.resetNoMoreData();
        }
    }

    @Override
    public void unSubSuccess() {
        // allArticles drops the same object found at selectedPosition, then filteredArticles drops
        // that index. If the position is stale, get throws first, so neither list changes and the
        // exception is only printed.
        try {
            allArticles.remove(filteredArticles.get(selectedPosition));
            filteredArticles.remove(selectedPosition);
            adapter.setNewData(filteredArticles);
            if (Tools.isEmpty(filteredArticles)) {
                if (Tools.isEmpty(allArticles)) {
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.setEmptyView(Tools.getEmptyView(mActivity));
                }

                // The page counter is reset to 1 once the visible list is empty.
                currentPage = 1;
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.ln_searchfilter, R.id.rl_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ln_searchfilter:
                // The search button trims the text and re-filters, the same as the keyboard search
                // action.
                searchKeyword = mEtSearch.getText().toString().trim();

                filterArticles();
                break;
            case R.id.rl_del:
                // Clearing the text also fires the watcher, and the keyword is reset here as well
                // before the full list is shown again.
                mEtSearch.setText("");
                searchKeyword = "";
                filterArticles();

                break;
        }
    }

    @Override
    public void showLoading() {
        // The full loading view appears only before the first response, so later refreshes don't
        // cover an existing list.
        if (articleModel == null) {
            super.showLoading();
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The views may already be unbound when a late response arrives, hence the null check.
        if (mSwipe != null) {
            mSwipe.finishRefresh();
            mSwipe.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(ACTION_LOAD_LIST);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up through the fragment's own adapter field, not the adapter
        // parameter.
        ArticlesBean item = (ArticlesBean) this.adapter.getItem(position);
        // Tools.isNotFastClick guards against opening the detail screen twice from quick taps.
        if (item != null && Tools.isNotFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRAS_ARTICLE", item);
            readyGo(ArticleDetailActivity.class, bundle);
            // Marks the article read and then redraws just that row, so its read state shows
            // without reloading.
            ReadArticalUtils.markArticleRead(mContext, item.getId());
            this.adapter.refreshNotifyItemChanged(position);
        }
    }

    @Override
    public void showFailedError(String error) {
        super.showFailedError(error);
        hideProgress();
    }

    /**
     * Reloads page 1 on the main thread whenever an EBRefresh is posted, but only when logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(EBRefresh eb) {
        if (checkLogin()) {
            requestData(ACTION_LOAD_LIST);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated onStart calls from registering twice. Registration
        // lasts until onDestroy rather than onStop.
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

    @Override
    public void onCancelConcern(final int position) {
        // Nothing is recorded until the user confirms. The dismiss button's callback does nothing.
        DLUtils.showConfirmDialog(mContext, "是否取消关注", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                selectedPosition = position;
                // The row is taken from filteredArticles, so position must be an index into the
                // currently shown filtered list.
                selectedArticle = filteredArticles.get(selectedPosition);
                requestData(ACTION_UNSUBSCRIBE);
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

            }
        });
    }

    /**
     * Inflates the follow-specific empty layout used when the user follows no articles.
     */
    private View createEmptyView() {
        return Tools.inflateView(mActivity, R.layout.concern_article);
    }

    /**
     * Price callbacks come from the shared IConcernView interface and do nothing here.
     */
    @Override
    public void getConcernPriceList(ConcernPriceModel model) {

    }

    @Override
    public void cancelConcernPriceSuccess() {

    }
}
