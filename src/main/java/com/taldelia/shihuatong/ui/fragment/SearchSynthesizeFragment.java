/*
 * Shows a combined search page with three sections, all filled from one SearchAllModel passed to
 * global(), the ISearchAllView callback: products in a flow layout, articles in a vertical list
 * and price quotes in a horizontal list. search() stores the keyword, resets hasResults and the
 * article list, scrolls to the top and asks SearchAllPresenter for data. global() empties the
 * three backing lists and shows each section only when its data is non-empty, and shows an
 * empty-state text with the keyword when none has any. The more buttons post a sticky page-change
 * event, and item taps open detail screens.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.EBSearchResultChangePage;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.SearchAllModel;
import com.taldelia.shihuatong.presenter.ISearchAllView;
import com.taldelia.shihuatong.presenter.SearchAllPresenter;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.ui.activity.PriceTrendActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.adapter.ProductFlowAdapter;
import com.taldelia.shihuatong.ui.adapter.SearchSynArticleAdapter;
import com.taldelia.shihuatong.ui.adapter.SearchSynPriceAdapter;
import com.taldelia.shihuatong.ui.view.ProductFlowLayout;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = SearchAllPresenter.class)
public class SearchSynthesizeFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener,
        ISearchAllView, ProductFlowAdapter.OnClickProductListener {

    /**
     * Only this request code makes requestData call the presenter; any other value is ignored.
     */
    private static final int GLOBAL_REQUEST_TYPE = 0;

    /**
     * Bundle keys under which onItemClick passes the article id and column id to
     * ArticleDetailActivity.
     */
    private static final String ARTICLE_ID_KEY = "ARTICLE_ID";
    private static final String COLUMN_ID_KEY = "COLUMN_ID";

    @BindView(R.id.tv_product_more)
    FontTextView tvProductMore;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price_more)
    FontTextView tvPriceMore;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    @BindView(R.id.ll_article_more)
    LinearLayout llArticleMore;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;
    @BindView(R.id.nsv_synthesize)
    NestedScrollView nsvSynthesize;
    @BindView(R.id.pfl_product)
    ProductFlowLayout pflProduct;
    @BindView(R.id.tv_empty_text)
    FontTextView tvEmptyText;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @PresenterVariable
    private SearchAllPresenter presenter;
    /**
     * Search type read from the "type" argument in initViewsAndEvents; stays 0 without arguments
     * and is passed on to presenter.global.
     */
    private int type;
    /**
     * Set only by search(); the empty-state branch of global() reads its length, so search must
     * have run before a result arrives.
     */
    private String keyword;
    /**
     * Backing lists for the three sections, cleared and refilled on each global() call; the click
     * handlers index products and articles by position.
     */
    private List<SearchAllModel.ProductsBean> products = new ArrayList<>();
    private List<SearchAllModel.ArticlesBean.ArticleSearchListBean> articles = new ArrayList<>();
    private List<SearchAllModel.VarietiesPricesBean> prices = new ArrayList<>();
    /**
     * Created anew in global() whenever products are present, not in initViewsAndEvents.
     */
    private ProductFlowAdapter productAdapter;
    private SearchSynArticleAdapter articleAdapter;
    private SearchSynPriceAdapter priceAdapter;
    private String displayKeyword = "";
    /**
     * Reset to false only in search(); any non-empty section in global() sets it, and it decides
     * whether the empty state is shown.
     */
    private boolean hasResults = false; // 是否有搜索结果

    /**
     * The type is stored under the "type" key that initViewsAndEvents reads back.
     */
    public static SearchSynthesizeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchSynthesizeFragment fragment = new SearchSynthesizeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_search_synthesize;
    }

    @Override
    protected View getLoadingTargetView() {
        return nsvSynthesize;
    }

    @Override
    protected void initViewsAndEvents() {
        // Without arguments, type keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // 文章列表
        rvArticle.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        articleAdapter = new SearchSynArticleAdapter();
        articleAdapter.setOnItemClickListener(this);
        rvArticle.setAdapter(articleAdapter);
        //价格行情
        rvPrice.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        priceAdapter = new SearchSynPriceAdapter();
        rvPrice.setAdapter(priceAdapter);
        // Price taps navigate only when the item has a non-null, non-zero businessId, so an item
        // with businessId 0 ignores the tap. The numeric fields become strings through
        // String.valueOf for PriceDetailRequestBean, and the variety goes separately as a
        // PriceCenterModel.
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchAllModel.VarietiesPricesBean bean = (SearchAllModel.VarietiesPricesBean) adapter.getItem(position);
                if (bean != null && (bean.getBusinessId() != null && bean.getBusinessId() != 0)) {
                    Bundle b = new Bundle();
                    PriceDetailRequestBean param = new PriceDetailRequestBean();
                    param.businessType = String.valueOf(bean.getBusinessType());
                    param.twoLevelBusinessType = String.valueOf(bean.getTwoLevelBusinessType());
                    param.businessId = String.valueOf(bean.getBusinessId());
                    param.indexPriceType = String.valueOf(bean.getIndexPriceType());
                    param.dataDate = bean.getDataDate();
                    b.putSerializable("REQUEST_PARAMETER", param);
                    PriceCenterModel model = new PriceCenterModel();
                    model.varietiesId = String.valueOf(bean.getVarietiesId());
                    model.varietiesName = bean.getVarietiesName();
                    model.businessType = String.valueOf(bean.getBusinessType());
                    b.putParcelable("ARTICLE_PRICE_MODEL", model);
                    readyGo(PriceTrendActivity.class, b);
                }
            }
        });
    }

    /**
     * Adds nothing to the base behavior; results are loaded when search() is called.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    /**
     * Called by search() with GLOBAL_REQUEST_TYPE; the presenter receives the current keyword and
     * type, so both must be set first.
     */
    @Override
    public void requestData(int requestType) {
        if (requestType == GLOBAL_REQUEST_TYPE) {
            presenter.global(keyword, type, 20, "", "", 1);
        }
    }

    /**
     * All three buttons log the same tracking click and then post a sticky
     * EBSearchResultChangePage: 1 for products, 2 for articles, 3 for prices. Because the event is
     * sticky, it also reaches a subscriber that registers after it is posted.
     */
    @OnClick({R.id.tv_product_more, R.id.ll_article_more, R.id.tv_price_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_product_more:
                AnsAgent.trackSimpleButtonClick(this, "2021", "查看更多");
                EventBus.getDefault().postSticky(new EBSearchResultChangePage(1));
                break;
            case R.id.ll_article_more:
                AnsAgent.trackSimpleButtonClick(this, "2021", "查看更多");
                EventBus.getDefault().postSticky(new EBSearchResultChangePage(2));
                break;
            case R.id.tv_price_more:
                AnsAgent.trackSimpleButtonClick(this, "2021", "查看更多");
                EventBus.getDefault().postSticky(new EBSearchResultChangePage(3));
                break;
        }
    }

    /**
     * Rebuilds the page from one response. The old items are removed first so results never
     * accumulate across searches, and then each section is filled or hidden on its own.
     */
    @Override
    public void global(SearchAllModel searchAllModel) {
        if (products.size() > 0) {
            products.clear();
        }
        // The article adapter is notified right after clearing because articles is the same list
        // handed to articleAdapter.setNewData below.
        if (articles.size() > 0) {
            articles.clear();
            articleAdapter.notifyDataSetChanged();
        }
        if (prices.size() > 0) {
            prices.clear();
        }

        // With a null model the lists stay cleared and no section's visibility is changed.
        if (searchAllModel != null) {
            if (!Tools.isEmpty(searchAllModel.getProducts())) {
                hasResults = true;
                llEmpty.setVisibility(View.GONE);
                llProduct.setVisibility(View.VISIBLE);
                products.addAll(searchAllModel.getProducts());
                // A new ProductFlowAdapter wraps products on each call, and the flow shows at most
                // two lines of product tags.
                productAdapter = new ProductFlowAdapter(mContext, products);
                pflProduct.setAdapter(productAdapter);
                pflProduct.setMaxLines(2);
                productAdapter.setOnClickProductListener(this);
            } else {
                llProduct.setVisibility(View.GONE);
            }

            // Articles are nested one level deeper, so the wrapper is null-checked before its list
            // is read.
            if (searchAllModel.getArticles() != null
                    && !Tools.isEmpty(searchAllModel.getArticles().getArticleSearchList())) {
                hasResults = true;
                llEmpty.setVisibility(View.GONE);
                llArticle.setVisibility(View.VISIBLE);
                articles.addAll(searchAllModel.getArticles().getArticleSearchList());
                articleAdapter.setNewData(articles);
            } else {
                llArticle.setVisibility(View.GONE);
            }

            if (!Tools.isEmpty(searchAllModel.getVarietiesPrices())) {
                hasResults = true;
                llEmpty.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);
                prices.addAll(searchAllModel.getVarietiesPrices());
                priceAdapter.setNewData(prices);
            } else {
                llPrice.setVisibility(View.GONE);
            }
            // hasResults is reset only by search(), so this check relies on search() having run
            // before this response. Keywords longer than nine characters are cut: "polyethylene
            // film" becomes "polyethyl...", while "resin" is shown whole.
            if (!hasResults) {
                llEmpty.setVisibility(View.VISIBLE);
                if (keyword.length() > 9) {
                    displayKeyword = keyword.substring(0, 9) + "...";
                } else {
                    displayKeyword = keyword;
                }
                tvEmptyText.setText("“" + displayKeyword + "”相关内容");
            }

        }
    }

    /**
     * Handles article taps only; price items use their own listener set in initViewsAndEvents.
     * Nothing happens unless checkAndLogin returns true, and position indexes articles, the list
     * given to the article adapter.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (checkAndLogin()) {
            SearchAllModel.ArticlesBean.ArticleSearchListBean bean = articles.get(position);
            if (bean != null) {
                Bundle b = new Bundle();
                b.putString(ARTICLE_ID_KEY, String.valueOf(bean.getId()));
                b.putString(COLUMN_ID_KEY, String.valueOf(bean.getCloumnId()));
                readyGo(ArticleDetailActivity.class, b);
            }
        }
    }

    /**
     * Opens the subscription screen with the last ">"-separated segment of the product name:
     * "Plastics>PE>Film" gives "Film", and a name without ">" is passed whole.
     */
    @Override
    public void onProductClick(int position) {
        if (checkAndLogin()) {
            SearchAllModel.ProductsBean bean = products.get(position);
            int length = bean.getName().split(">").length;
            Bundle b = new Bundle();
            b.putString("productName", bean.getName().split(">")[length - 1]);
            b.putLong("channelId", bean.getId());
            readyGo(SubscribeProductActivity.class, b);
        }

    }

    /**
     * 搜索
     */
    public void search(String keyword) {
        // Keyword and hasResults are set before the request so that the response is judged against
        // this search.
        this.keyword = keyword;
        hasResults = false;

        // The null checks let search() run before initViewsAndEvents has created the adapter or
        // the views are bound.
        if (articleAdapter != null) {
            articleAdapter.setNewData(null);
        }
        if (nsvSynthesize != null) {
            // Posted to the view's message queue, so the scroll to the top runs on a later
            // main-thread pass instead of immediately.
            nsvSynthesize.post(new Runnable() {
                @Override
                public void run() {
                    nsvSynthesize.fullScroll(View.FOCUS_UP);
                }
            });
        }
        requestData(GLOBAL_REQUEST_TYPE);

    }

    /**
     * Each of these four getters returns a fixed literal describing this page.
     */
    @Override
    public String getPageId() {
        return "101002";
    }

    @Override
    public String getPageName() {
        return "搜索综合";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    @Override
    public String getPageType() {
        return "101";
    }
}
