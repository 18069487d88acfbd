/*
 * Shows a paged, searchable list of price-adjustment articles, narrowed by products chosen in a
 * popup tree. Every fetch goes through requestData, whose type code picks the page and search flag
 * passed to the presenter, and results come back through getArticleAdjust, getProducts and
 * stopRefresh. The fields pageNum, searchKeyword and selectedFilter carry state between those
 * calls: searchKeyword is reread from the search box at the start of each request, pageNum is set
 * only from a response, and selectedFilter changes only when the popup confirms. Opening an
 * article, focusing the search box and opening the filter popup each check login first.
 */
package com.taldelia.shihuatong.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.presenter.INewPriceAdjustAllView;
import com.taldelia.shihuatong.presenter.NewPriceAdjustAllPresenter;
import com.taldelia.shihuatong.ui.adapter.NewPriceAdjustAllAdapter;
import com.taldelia.shihuatong.ui.view.CommonEditText;
import com.taldelia.shihuatong.ui.view.NewPriceAdjustFilterPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ReadArticalUtils;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 描述 ：最新调价列表页
 */
@CreatePresenter(presenter = NewPriceAdjustAllPresenter.class)
public class NewPriceAdjustAllActivity extends BaseMvpActivity
        implements INewPriceAdjustAllView, CommonEditText.OnDeleteListener, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.csl_left_tab)
    ConstraintLayout cslLeftTab;
    @BindView(R.id.iv_indicator)
    ImageView ivIndicator;
    @BindView(R.id.tv_left_tab)
    FontTextView tvLeftTab;
    @BindView(R.id.et_search)
    CommonEditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;

    @PresenterVariable
    private NewPriceAdjustAllPresenter presenter;

    private NewPriceAdjustAllAdapter adapter;
    /**
     * 下拉树弹窗
     */
    private BasePopupView popupView;
    /**
     * One animator rotates the dropdown arrow both ways: its values are reset to 0→180 before the
     * popup shows and 180→0 before it dismisses. The click handler reads the resulting rotation to
     * tell whether the popup is open.
     */
    private ObjectAnimator indicatorAnimator;
    /**
     * 当前页码
     */
    private int pageNum = 1;
    /**
     * 搜索关键字
     */
    private String searchKeyword = "";
    /**
     * 已选产品
     */
    private String selectedFilter = "";
    /**
     * 产品下拉树
     */
    private List<ProductCategoryModel> productCategories;
    /**
     * 产品下拉树是否弹出键盘,关闭弹出框后弹出键盘
     */
    private boolean keyboardPending;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_price_adjust_all;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("最新调价");
        // 搜索框字体
        Typeface typeface = FontManager.getInstance()
                .getTypeface(Typeface.BOLD);
        // With a null typeface the search box keeps its default font and font padding.
        if (typeface != null) {
            etSearch.setTypeface(typeface);
            etSearch.setIncludeFontPadding(false);
        }
        // 设置刷新和加载
        srlContent.setOnRefreshLoadMoreListener(this);
        adapter = new NewPriceAdjustAllAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for an out-of-range position, and Tools.isNotFastClick
                // throttles repeated taps, so both gate navigation.
                ArticlesBean articlesBean = (ArticlesBean) NewPriceAdjustAllActivity.this.adapter.getItem(position);
                if (articlesBean != null && Tools.isNotFastClick()) {
                    // Logged-in users open the detail page, and the item is marked read and
                    // redrawn so it shows as read; logged-out users get the login flow and nothing
                    // is marked.
                    if (checkLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("EXTRAS_ARTICLE", articlesBean);
                        readyGo(ArticleDetailActivity.class, bundle);
                        // 标记文章信息已阅读 更新item
                        ReadArticalUtils.markArticleRead(mContext, articlesBean.getId());
                        NewPriceAdjustAllActivity.this.adapter.refreshNotifyItemChanged(position);
                    } else {
                        checkAndLogin();
                    }
                }
            }
        });

        // 删除搜索关键字
        etSearch.setOnDeleteListener(this);
        etSearch.setEditFocusChangeListener(new CommonEditText.EditFocusChangeListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                // A logged-out user loses focus straight away, so typing a search cannot start
                // before login.
                if (hasFocus && !checkLogin()) {
                    // 需要登录
                    etSearch.clearFocus();
                    checkAndLogin();
                }
            }
        });
        // 设置搜索按钮监听事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and fetches page 1 with the search flag, type
                // 3; other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    //请求数据
                    requestData(3);
                    // 搜索统计
                    String text = etSearch.getText() != null ? etSearch.getText().toString() : "";
                    AnsAgent.trackTextSearch(NewPriceAdjustAllActivity.this, text, "资讯搜索", "文章");
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs.
                return false;
            }
        });
        // 输入框被点击时记录是否需要在弹框关闭后弹出键盘
        etSearch.setTouchListener(new CommonEditText.EditTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Only ACTION_UP counts, so one tap sets the flag once; onDismiss of the popup
                // reads and clears it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 弹出框展示时点击输入框，弹出框关闭后再弹出键盘
                    if (popupView != null && popupView.isShow()) {
                        keyboardPending = true;
                    }
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 过滤输入内容
                RegexUtils.filterInput(etSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The start and end values set here are overwritten in the popup callbacks before every
        // start.
        indicatorAnimator = ObjectAnimator.ofFloat(ivIndicator, "rotation", 0f, 180f);
        indicatorAnimator.setDuration(200);
        // 请求文章列表
        requestData(0);
        // 获取产品下拉树数据
        requestData(4);
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }


    /**
     * Type 0 (first load) and 1 (pull to refresh) fetch page 1 without the search flag; 2 (load
     * more) asks for the next page, e.g. after page 3 it requests 4; 3 (search, keyword cleared,
     * filter confirmed) fetches page 1 with the flag; 4 loads the product tree. Any other value
     * only refreshes searchKeyword.
     */
    @Override
    public void requestData(int type) {
        if (etSearch.getText() != null) {
            searchKeyword = etSearch.getText().toString();
        }
        switch (type) {
            case 0:
            case 1:
                presenter.getArticleAdjust(searchKeyword, 1, false, selectedFilter);
                break;
            case 2:
                // This local shadows the field, so the field keeps the last loaded page until the
                // response sets it.
                int pageNum = this.pageNum + 1;
                presenter.getArticleAdjust(searchKeyword, pageNum, false, selectedFilter);
                break;
            case 3:
                presenter.getArticleAdjust(searchKeyword, 1, true, selectedFilter);
                break;
            case 4:
                presenter.getProducts();
                break;
        }
    }

    /**
     * Page 1 replaces the list, or clears it and shows the empty view when it has no articles; a
     * later page is appended, and an empty later page adds nothing. pageNum then follows the
     * response, and once it reaches the page count, e.g. page 5 of 5, the footer shows no more
     * data; otherwise resetNoMoreData makes loading more possible again after a refresh.
     */
    @Override
    public void getArticleAdjust(ArticleModel response) {
        adapter.setKeyword(searchKeyword);
        if (response.getPageNum() == 1) {
            if (!Tools.isEmpty(response.getArticles())) {
                adapter.setNewData(response.getArticles());
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(Tools.getEmptyView(this));
            }
        } else {
            if (!Tools.isEmpty(response.getArticles())) {
                adapter.addData(response.getArticles());
            }
        }
        pageNum = response.getPageNum();
        if (pageNum >= response.getPages()) {
            srlContent.finishLoadMoreWithNoMoreData();
        } else {
            srlContent.resetNoMoreData();
        }
    }

    /**
     * A null or empty list keeps the previous tree; until one non-empty load arrives,
     * productCategories stays null and the popup receives null.
     */
    @Override
    public void getProducts(List<ProductCategoryModel> productCategoryModels) {
        if (productCategoryModels != null && productCategoryModels.size() > 0) {
            productCategories = productCategoryModels;
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // srlContent is null once the view bindings are cleared, so late presenter callbacks are
        // skipped here.
        if (srlContent != null) {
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

    /**
     * requestData rereads the box, so the cleared keyword matters only when the box text is null.
     */
    @Override
    public void delete() {
        // 置空关键字，重新搜索
        searchKeyword = "";
        requestData(3);
    }

    /**
     * 左侧标签和返回按钮点击事件
     *
     * @param view view
     */
    @OnClick({R.id.csl_left_tab, R.id.imb_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.csl_left_tab:
                // The popup opens only when the arrow is at rest at 0; while it is open or either
                // animation is running, taps on the tab are ignored.
                if (ivIndicator.getRotation() == 0f) {
                    if (checkLogin()) {
                        showFilterPopup();
                    } else {
                        checkAndLogin();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消动画
        if (ivIndicator != null) {
            ivIndicator.clearAnimation();
        }
        // 销毁弹出框
        if (popupView != null) {
            // Only the popup most recently shown is held in the field.
            popupView.destroy();
        }
    }

    /**
     * 显示筛选树弹出框
     */
    private void showFilterPopup() {
        // A new popup is built on each open with the current tree and selection, so it opens
        // showing the last confirmed choice.
        NewPriceAdjustFilterPopup newPriceAdjustFilterPopup = new NewPriceAdjustFilterPopup(mContext,
                productCategories, selectedFilter);
        // Click-through lets taps reach the search box while the popup is open, which is when the
        // touch listener sets keyboardPending.
        popupView = new XPopup.Builder(this)
                // 依附于搜索栏
                .atView(findViewById(R.id.ll_search))
                .enableDrag(true)
                .isClickThrough(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        indicatorAnimator.setFloatValues(0f, 180f);
                        indicatorAnimator.start();
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        indicatorAnimator.setFloatValues(180f, 0f);
                        indicatorAnimator.start();
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // 弹出框展示期间点击过输入框时，延迟弹出软键盘
                        if (keyboardPending) {
                            // The keyboard request runs 100 ms after dismissal instead of inside
                            // the callback.
                            etSearch.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        inputMethodManager.showSoftInput(etSearch, 0);
                                    }
                                }
                            }, 100);
                            // Clearing the flag means later dismissals open no keyboard unless the
                            // box is tapped again.
                            keyboardPending = false;
                        }
                    }
                }).asCustom(newPriceAdjustFilterPopup);
        // 通知Activity在树弹出框确定的时候进行刷新操作
        newPriceAdjustFilterPopup.setOnConfirmSelectedListener(new NewPriceAdjustFilterPopup.OnConfirmSelectedListener() {
            @Override
            public void onSelectionConfirmed(String ids, String names) {
                // Empty names bring back the default label; the ids become the filter even when
                // empty, and page 1 is fetched with the search flag.
                tvLeftTab.setText(StringUtils.isEmpty(names) ? "选择产品" : names);
                selectedFilter = ids;
                requestData(3);
            }
        });
        // The confirm listener is set first, so a selection made in this popup always reaches the
        // list.
        popupView.show();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public String getPageId() {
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
