/*
 * Search screen for articles from followed sources. Submitting a keyword, or tapping a history
 * chip, saves it to a most-recent-first history and asks InformationPresenter for page 1. The
 * presenter answers through getInformationList, which either rebuilds or appends the shared
 * articles list behind the adapter. Pull-to-refresh reloads page 1 and load-more asks for pageNum
 * + 1, and the page the response reports becomes the new pageNum. History is stored as a JSON
 * string list under SP_FOLLOWINFO_SEARCH_HISTORY. Clearing the input swaps the results back to the
 * history panel.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.ConcernMessageModel;
import com.taldelia.shihuatong.model.RecommendUnitModel;
import com.taldelia.shihuatong.presenter.IInformationView;
import com.taldelia.shihuatong.presenter.InformationPresenter;
import com.taldelia.shihuatong.ui.adapter.FocusInformationSearchAdapter;
import com.taldelia.shihuatong.ui.listener.IunSubMessageViewClick;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * @Description
 *  关注资讯搜索
 */
@CreatePresenter(presenter = InformationPresenter.class)
public class FocusInformationSearchActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener,
        IInformationView, IunSubMessageViewClick, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Extra keys that ArticleDetailActivity receives from onItemClick.
     */
    private static final String ARTICLE_ID_EXTRA = "ARTICLE_ID";
    private static final String COLUMN_ID_EXTRA = "COLUMN_ID";
    /**
     * The only request type requestData handles.
     */
    private static final int REQUEST_SEARCH_INFO = 0;
    @PresenterVariable
    private InformationPresenter informationPresenter;
    @BindView(R.id.et_search)
    FontEditText etSearch;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;
    //搜索历史
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.fcl_history)
    FlowContentLayout fclHistory;
    @BindView(R.id.iv_clear)
    AppCompatImageView ivClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    //搜索历史
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Passed to the presenter: true for searches the user starts, false for refresh and load-more.
     */
    private boolean isNewSearch;
    /**
     * An empty keyword makes refresh and load-more stop their indicators without a request.
     */
    private String searchKeyword = "";
    private FocusInformationSearchAdapter searchAdapter;

    /**
     * Single list shared with the adapter; positions from adapter clicks index straight into it.
     */
    private final List<ConcernMessageModel.ArticlesBean> articles = new LinkedList<>();
    /**
     * Last page number reported by the server, not the page requested; load-more asks for this
     * plus one.
     */
    private int pageNum = 1;
    @BindView(R.id.tv_back)
    FontTextView tvBack;

    @Override
    protected int getContentView() {
        return R.layout.activity_focus_information_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // This activity handles both pull-to-refresh and load-more, and auto load-more fires when
        // the list end is reached.
        srlContent.setEnableAutoLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        setupRecyclerView();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                RegexUtils.filterInput(etSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the box becomes empty, the clear button hides and the history panel comes
                // back, so deleting text by hand ends the current search.
                if (etSearch.getText() != null) {
                    boolean empty = StringUtils.isEmpty(etSearch.getText().toString());
                    rlDel.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                    if (rlDel.getVisibility() == View.INVISIBLE) {
                        resetSearchState();
                    }

                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search key triggers a search; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }

                    if (etSearch.getText() != null) {
                        String temp = etSearch.getText().toString();
                        if (!StringUtils.isEmpty(temp)) {
                            // History keeps the raw text while the query is trimmed, so typing "
                            // abc " stores " abc " but searches for "abc".
                            saveSearchHistory(temp);
                            searchKeyword = etSearch.getText().toString().trim();
                            // Resets paging so getInformationList treats the answer as page 1 and
                            // replaces the list.
                            isNewSearch = true;
                            pageNum = 1;
                            requestData(REQUEST_SEARCH_INFO);
                            llSearchHistory.setVisibility(View.GONE);
                            srlContent.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showDefaultToast(FocusInformationSearchActivity.this, "请输入关键词");
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });
        etSearch.requestFocus();
        fclHistory.setFoldState(false);
        // An empty stored string means no history, and then both panels keep the visibility set by
        // the layout.
        String history = KvUtils.getString(mContext, "SP_FOLLOWINFO_SEARCH_HISTORY", "");
        if (!StringUtils.isEmpty(history)) {
            searchHistory = new Gson().fromJson(history, new TypeToken<ArrayList<String>>() {
            }.getType());
            llSearchHistory.setVisibility(View.VISIBLE);
            srlContent.setVisibility(View.GONE);
            fclHistory.setData(searchHistory);
        }

        fclHistory.setOnCallBackListener(new FlowContentLayout.OnCallBackListener() {
            @Override
            public void onDataChanged(List<String> result) {
                searchHistory.clear();
                searchHistory.addAll(result);
            }

            @Override
            public void onItemClick(String word) {
                AnsAgent.trackSimpleButtonClick(FocusInformationSearchActivity.this, "2018", "历史搜索选项");
                saveSearchHistory(word);
                if (!StringUtils.isEmpty(word)) {
                    etSearch.setText(word);
                    etSearch.setSelection(word.length());
                }
                // Guards against a null word so later empty-keyword checks in refresh and
                // load-more still work.
                searchKeyword = word == null ? "" : word;
                isNewSearch = true;
                pageNum = 1;
                requestData(REQUEST_SEARCH_INFO);
                llSearchHistory.setVisibility(View.GONE);
                srlContent.setVisibility(View.VISIBLE);
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchHistory.setVisibility(View.GONE);
                srlContent.setVisibility(View.VISIBLE);
                searchHistory.clear();
                fclHistory.clearData();
                //清空历史
                KvUtils.putString(mContext, "SP_FOLLOWINFO_SEARCH_HISTORY", "");
                AnsAgent.trackSimpleButtonClick(FocusInformationSearchActivity.this, "2017", "清空历史");
            }
        });

    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this
        ));
        searchAdapter = new FocusInformationSearchAdapter();
        searchAdapter.setUnitClickListener(this);
        searchAdapter.setOnItemClickListener(this);

        recyclerView.setAdapter(searchAdapter);

    }

    /**
     * Called whenever the input is emptied; returns early when the views are not bound.
     */
    private void resetSearchState() {
        if (fclHistory == null) {
            return;
        }
        fclHistory.setFoldState(false);
        String history = KvUtils.getString(mContext, "SP_FOLLOWINFO_SEARCH_HISTORY", "");
        if (!StringUtils.isEmpty(history)) {
            // Reloads history from storage rather than reusing searchHistory, so the panel matches
            // what was last persisted.
            searchHistory = new Gson().fromJson(history, new TypeToken<ArrayList<String>>() {
            }.getType());
            llSearchHistory.setVisibility(View.VISIBLE);
            srlContent.setVisibility(View.GONE);
            fclHistory.setData(searchHistory);
        }
        if (searchAdapter != null) {
            articles.clear();
            searchAdapter.setNewData(null);
            // Clears any leftover "no results" view from an earlier empty search so it does not
            // show over the history.
            if (searchAdapter.getEmptyView() != null) {
                ((ViewGroup) searchAdapter.getEmptyView()).removeAllViews();
            }
        }
    }

    @Override
    public void requestData(int type) {
        //请求搜索列表
        switch (type) {
            case REQUEST_SEARCH_INFO:
                informationPresenter.getInformation(isNewSearch, searchKeyword, pageNum);
                break;
        }
    }

    @Override
    public String getPageId() {
        return "104001001";
    }

    @Override
    public String getPageName() {
        return "搜索";
    }

    @Override
    public String getPageType() {
        return "104";
    }

    @OnClick({R.id.iv_del, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Clearing the text also fires afterTextChanged, so resetSearchState may run
                // twice; it only reloads and clears, so a repeat has no further effect.
                etSearch.setText("");
                rlDel.setVisibility(View.INVISIBLE);
                resetSearchState();
                break;
            case R.id.tv_back:
                AnsAgent.trackSimpleButtonClick(this, "2016", "返回");
                finish();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fclHistory != null) {
            fclHistory.release();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //保存关键字
    private void saveSearchHistory(String temp) {
        // Moves an existing keyword to the front instead of duplicating it, e.g. ["a","b","c"]
        // with "c" becomes ["c","a","b"], while a new "d" gives ["d","a","b","c"].
        if (StringUtils.isEmpty(temp)) {
            return;
        }
        AnsAgent.trackTextSearch(this, temp, "资讯搜索", "文章");
        llSearchHistory.setVisibility(View.VISIBLE);
        if (searchHistory.contains(temp)) {
            searchHistory.add(0, searchHistory.remove(searchHistory.indexOf(temp)));
        } else {
            searchHistory.add(0, temp);
        }
        fclHistory.setData(searchHistory);
        // The whole list is saved again on every search, so storage always matches the order on
        // screen.
        KvUtils.putString(mContext, "SP_FOLLOWINFO_SEARCH_HISTORY", new Gson().toJson(searchHistory));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (StringUtils.isEmpty(searchKeyword)) {
            stopRefresh();
            return;
        }
        isNewSearch = false;
        // pageNum is not advanced here; it changes only when getInformationList reads the page
        // from the response.
        informationPresenter.getInformation(isNewSearch, searchKeyword, pageNum + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (StringUtils.isEmpty(searchKeyword)) {
            stopRefresh();
            return;
        }
        isNewSearch = false;
        // Refresh always restarts at page 1, and the response then replaces the list.
        pageNum = 1;
        requestData(REQUEST_SEARCH_INFO);
    }

    @Override
    public void getInformationList(ConcernMessageModel concernMessageModel) {
        if (concernMessageModel == null) {
            return;
        }
        pageNum = concernMessageModel.getPageNum();
        searchAdapter.setKeyword(searchKeyword);
        // Page 1 rebuilds the list. An empty result shows the empty-search view and sets null data
        // so only that view appears. Later pages are appended, and an empty later page changes
        // nothing.
        if (pageNum == 1) {
            articles.clear();
            searchAdapter.setNewData(articles);
            if (!Tools.isEmpty(concernMessageModel.getArticles())) {
                articles.addAll(concernMessageModel.getArticles());
                searchAdapter.setNewData(articles);
            } else {
                searchAdapter.setEmptyView(createEmptySearchView());
                searchAdapter.setNewData(null);
            }
        } else {
            if (!Tools.isEmpty(concernMessageModel.getArticles())) {
                articles.addAll(concernMessageModel.getArticles());
                searchAdapter.setNewData(articles);
            }
        }

        // Load-more closes only when the reported page exceeds the total, e.g. page 4 of 3. On
        // page 3 of 3 it stays open, and the next load-more asks for page 4.
        if (pageNum > concernMessageModel.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
            // The last-page toast shows only when there are results, so an empty search gives no
            // toast.
            if (!Tools.isEmpty(searchAdapter.getData())) {
                ToastUtil.showDefaultToast(this, "已经是最后一页");
            }
        } else {
            srlContent.resetNoMoreData();
        }
    }


    private View createEmptySearchView() {
        return Tools.inflateView(mContext, R.layout.empty_search_article);
    }

    @Override
    public void stopRefresh() {
        // Ends both the refresh and load-more animations. The null check covers calls made when
        // the layout is not bound.
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    public void getRecommendUnitList(RecommendUnitModel recommendUnitModel) {

    }

    @Override
    public void onClickUnitButton(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRAS_UNITID", articles.get(position).getUnitId().toString());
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
        // Ignores clicks whose position falls outside the current list.
        if (!Tools.isValidIndex(articles, position)) {
            return;
        }
        ConcernMessageModel.ArticlesBean articlesBean = articles.get(position);
        if (articlesBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString(ARTICLE_ID_EXTRA, String.valueOf(articlesBean.getArticleId()));
            bundle.putString(COLUMN_ID_EXTRA, String.valueOf(articlesBean.getColumnId()));
            readyGo(ArticleDetailActivity.class, bundle);
            ReadArticalUtils.markArticleRead(mContext, String.valueOf(articlesBean.getArticleId()));
            // Sets the same list on the adapter again after marking the article read, so the rows
            // redraw.
            searchAdapter.setNewData(articles);
        }
    }
}
