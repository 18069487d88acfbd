/*
 * Lists articles, narrowed by the columnId and categoryId from the extras, with keyword search,
 * pull-to-refresh and paged load-more. requestData reads the search box, passes the keyword to the
 * adapter and asks the presenter for a page. The answer comes back through getArticleAdjust, which
 * replaces or appends items and records currentPage for the next load-more. Request type 0 is the
 * first load, 1 a refresh or keyboard search, 2 the next page, and 3 the search button or delete.
 */
package com.taldelia.shihuatong.ui.activity;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.presenter.INewPriceAdjustView;
import com.taldelia.shihuatong.presenter.NewPriceAdjustPresenter;
import com.taldelia.shihuatong.ui.adapter.NewPriceAdjustAdapter;
import com.taldelia.shihuatong.ui.view.CommonEditText;
import com.taldelia.shihuatong.ui.view.DividerCustomItemDecoration;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @des: 最新调价页面
 */

@CreatePresenter(presenter = NewPriceAdjustPresenter.class)
public class NewPriceAdjustActivity extends BaseMvpActivity implements INewPriceAdjustView, CommonEditText.OnDeleteListener, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.et_search)
    CommonEditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;
    @PresenterVariable
    private NewPriceAdjustPresenter presenter;

    private NewPriceAdjustAdapter adapter;
    /**
     * Page number of the last result received. Load-more asks for the page after it; for example,
     * once page 3 of 5 arrives, the next load-more requests page 4.
     */
    private int currentPage = 1;
    /**
     * These empty defaults remain only when no extras arrive. A missing key in the extras sets the
     * field to null.
     */
    private String columnId = "";
    private String categoryId = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            columnId = extras.getString("columnId");
            categoryId = extras.getString("categoryId");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    @Override
    public void requestData(int requestType) {
        // keyword stays null if the edit text has no Editable.
        String keyword = null;
        if (etSearch.getText() != null) {
            keyword = etSearch.getText().toString();
        }
        if (adapter != null) {
            // Keeps the adapter's keyword in step with the request being sent. The null check
            // covers any call made before the adapter exists.
            adapter.setKeyword(keyword);
        }
        switch (requestType) {
            case 0:
                // Types 0 and 1 send the same request: page 1 with false as the third argument.
                presenter.getArticleAdjust(keyword, 1, false, columnId, categoryId);
                break;
            case 1:
                presenter.getArticleAdjust(keyword, 1, false, columnId, categoryId);
                break;
            case 2:
                // Load-more asks for the page after the last one received.
                presenter.getArticleAdjust(keyword, currentPage + 1, false, columnId, categoryId);
                break;
            case 3:
                // Type 3 also restarts at page 1 but passes true as the third argument.
                presenter.getArticleAdjust(keyword, 1, true, columnId, categoryId);
                break;
        }
    }

    @Override
    public void getArticleAdjust(ArticleModel articleModel) {
        // A page-1 result replaces the list, or shows the empty view if it has no articles. A
        // later page is appended, and an empty later page leaves the list unchanged.
        if (articleModel.getPageNum() == 1) {
            if (!Tools.isEmpty(articleModel.getArticles())) {
                adapter.setNewData(articleModel.getArticles());
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(this));
            }
        } else {
            if (!Tools.isEmpty(articleModel.getArticles())) {
                adapter.addData(articleModel.getArticles());
            }
        }
        // currentPage comes from the response, not the request, so any page-1 result resets
        // load-more to page 2.
        currentPage = articleModel.getPageNum();
        // For example, pageNum 5 of 5 marks no more data. pageNum 2 of 5 re-enables load-more,
        // even if an earlier search had reached its end.
        if (currentPage >= articleModel.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
        } else {
            srlContent.resetNoMoreData();
        }
    }

    @Override
    public void stopRefresh() {
        // Ends both animations, whichever one started the request. srlContent is null once unbind
        // has run, hence the check.
        super.stopRefresh();
        if (srlContent != null) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_price_adjust;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("最新调价");
        srlContent.setOnRefreshLoadMoreListener(this);
        adapter = new NewPriceAdjustAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        DividerCustomItemDecoration dividerCustomItemDecoration = new DividerCustomItemDecoration(this, LinearLayoutManager.VERTICAL, new ColorDrawable(ContextCompat.getColor(this, R.color.component_stroke)));
        dividerCustomItemDecoration.setDividerHeight(1);
        rvContent.addItemDecoration(dividerCustomItemDecoration);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity's adapter is reached through the outer instance because the
                // callback's parameter of the same name hides the field.
                ArticlesBean item = NewPriceAdjustActivity.this.adapter.getItem(position);
                if (item != null) {
                    // Filters out rapid taps, so one tap opens the article only once.
                    if (Tools.isNotFastClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("EXTRAS_ARTICLE", item);
                        readyGo(ArticleDetailActivity.class, bundle);
                        // Marks the article read, then redraws the tapped row so it shows that
                        // state.
                        ReadArticalUtils.markArticleRead(mContext, item.getId());
                        NewPriceAdjustActivity.this.adapter.refreshNotifyItemChanged(position);
                    }
                }
            }
        });
        // First load of page 1, with whatever the search box holds.
        requestData(0);
        etSearch.setOnDeleteListener(this);
        // Applies the FontManager typeface only when one is available. Otherwise the default font
        // stays.
        Typeface typeface = FontManager.getInstance().getTypeface(1);
        if (typeface != null) {
            etSearch.setTypeface(typeface);
            etSearch.setIncludeFontPadding(false);
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action hides the keyboard, reloads page 1 through type 1,
                // and then logs the typed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    requestData(1);
                    String text = "";
                    if (etSearch.getText() != null) {
                        text = etSearch.getText().toString();
                    }
                    AnsAgent.trackTextSearch(NewPriceAdjustActivity.this, text, "资讯搜索", "文章");
                }
                // Returning false lets the input method carry on with its default handling.
                return false;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current keyword.
        requestData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests currentPage + 1. getArticleAdjust appends the result.
        requestData(2);
    }


    @Override
    public void delete() {
        // Called when the search box content is deleted. It reloads with type 3 and whatever text
        // remains.
        requestData(3);
    }

    @OnClick({R.id.imb_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_search:
                // The search button uses type 3, unlike the keyboard search, which uses type 1.
                requestData(3);
                break;
        }
    }

    @Override
    public String getChannelId() {
        // May be null if the extras lacked columnId.
        return columnId;
    }

    @Override
    public String getPageId() {
        // Fixed page id, name and type strings returned to the base activity.
        return "101008";
    }

    @Override
    public String getPageName() {
        return "最新调价";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
