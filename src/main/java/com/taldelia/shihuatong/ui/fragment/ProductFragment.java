/*
 * Shows a two-pane product catalogue: a left list of top-level categories and a right three-column
 * grid of that category's products in sections, with a horizontal tab bar of section names that
 * follows the grid's scroll. When logged in, loading is a chain in which each presenter callback
 * fires the next request: banners, then subscriptions, then the product tree; when logged out it
 * requests the product tree directly. productCategories backs the left list and sectionProducts
 * backs the grid; showCategory refills sectionProducts for the category at currentIndex, and
 * selectedProductId picks which category is selected after a load. Pulling the grid up or down
 * steps to the next or previous category; pulling down on the subscribed category reloads
 * everything instead. EventBus events either mark a full reload for the next resume or visibility,
 * or jump to a category by id.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBSelectProductTree;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.SubscribedProductModel;
import com.taldelia.shihuatong.presenter.IProductView;
import com.taldelia.shihuatong.presenter.ProductPresenter;
import com.taldelia.shihuatong.ui.activity.CommonWebActivity;
import com.taldelia.shihuatong.ui.activity.ProductSearchActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.adapter.CommonBannerAdapter;
import com.taldelia.shihuatong.ui.adapter.ProductOneLevelAdapter;
import com.taldelia.shihuatong.ui.adapter.ProductRightAdapter;
import com.taldelia.shihuatong.ui.adapter.ProductSecondLevelNavAdapter;
import com.taldelia.shihuatong.ui.view.DIYHeader;
import com.taldelia.shihuatong.ui.view.ProductSecondNavPopup;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.utils.GradualPageTransformer;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品 页面
 */

@CreatePresenter(presenter = {ProductPresenter.class})
public class ProductFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, IProductView, OnRefreshLoadMoreListener {

    // Key under which the tapped product bean is passed as a Parcelable to
    // SubscribeProductActivity.
    public static final String PRODUCT_MODEL_KEY = "product_model";

    // Name given to the synthetic category built from the subscription list. Code throughout finds
    // that category by comparing names with equals, so a server category with the same name would
    // be handled the same way.
    private static final String PRODUCT_SUBSCRIBED_NAME = "\u5df2\u8ba2\u9605";
    // Stored as the string "-1" on the synthetic category. selectCategory parses it back to -1L,
    // the same value selectedProductId uses for "no explicit choice", which defaults to index 0,
    // where that category sits.
    private static final int    PRODUCT_SUBSCRIBED_ID   = -1;

    // Target of every presenter call, all made from requestData.
    @PresenterVariable
    private ProductPresenter presenter;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_product_level_one)
    RecyclerView rvProductLevelOne;
    @BindView(R.id.rv_product_level_two)
    RecyclerView rvProductLevelTwo;
    @BindView(R.id.srl_level_two)
    SmartRefreshLayout srlLevelTwo;
    @BindView(R.id.il_search)
    LinearLayout layoutSearch;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.rv_second_tab)
    RecyclerView rvSecondTab;
    @BindView(R.id.ll_second_tab)
    LinearLayout llSecondTab;
    @BindView(R.id.rl_option)
    RelativeLayout rlOption;

    // Feeds the horizontal tab bar. Its items are the header beans of the shown category, in the
    // same order as sectionHeaderPositions.
    private ProductSecondLevelNavAdapter secondLevelNavAdapter;
    // For each tab, the index of its header in the current section list, not counting adapter
    // header views. The values are ascending because buildSecondTab adds them in list order, and
    // findSectionIndex depends on that.
    private final List<Integer> sectionHeaderPositions   = new ArrayList<>();
    // True while a tab-triggered jump is under way, so the scroll listener does not re-select tabs
    // mid-jump. Cleared when the grid becomes idle.
    private boolean       ignoreScroll             = false;

    // Left-list adapter. It is built on productCategories, so clearing that list must be followed
    // by a notify call.
    private ProductOneLevelAdapter oneLevelAdapter;
    // Grid adapter. It is built on sectionProducts, the same list showCategory clears and refills.
    private       ProductRightAdapter    rightAdapter;
    // Categories in display order. When a subscription list is loaded, the synthetic category is
    // at index 0 and server categories follow it.
    private       List<ProductCategoryModel> productCategories = new ArrayList<>();
    /**
     * 分类  左 对应的右边的 分段 数据  包括头部
     */
    private       List<ProductCategoryModel.SectionProduct> sectionProducts    = new ArrayList<>();
    @BindView(R.id.iv_adv)
    ImageView ivAdv;
    @BindView(R.id.tv_product_title)
    TextView  tvProductTitle;
    // Both views are inflated once and reattached by showCategory each time: the head holds the
    // subscription banner, and the foot shows the next category's name.
    private View rightFootView, rightHeadView;
    // Replaced on each banner response. Shown only in the subscribed category's header.
    private List<CommonBannerModel.AdvListBean> banners = new ArrayList<>();
    // Index into productCategories of the shown category. showCategory reads the image and the
    // footer name through it rather than from its argument, so set it before calling showCategory.
    private int currentIndex = 0;
    // -1L means no explicit choice. Otherwise it holds a category id parsed with Long.parseLong,
    // so ids must be numeric strings.
    private Long selectedProductId = -1L;
    /**
     * 是否用全部刷新(setNewData)代替局部刷新
     */
    private boolean needsReset = true;
    // True when the last subscription list was non-empty and its synthetic category was placed in
    // productCategories. getProducts then keeps that entry instead of clearing the list.
    private boolean hasSubscription = false;
    // Set on the first product response. Until then selectProductTree only records the id.
    private boolean productsLoaded = false;
    // Set by refreshProductTree. onResume or onVisible, whichever runs first, consumes it, so one
    // event causes a single reload.
    private boolean needsRefresh   = false;

    /**
     * 是否显示头部搜索
     */
    private boolean showSearch;

    // The flag is stored under the argument key "showSearch". If no arguments are present,
    // initViewsAndEvents leaves showSearch false and hides the search bar.
    public static ProductFragment newInstance(boolean showSearch) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSearch", showSearch);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_product;
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingView;
    }

    // Sets up the refresh layout before the lists. Data loading starts separately in lazyLoadData.
    @Override
    protected void initViewsAndEvents() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            showSearch = arguments.getBoolean("showSearch");
        }

        if (showSearch) {
            layoutSearch.setVisibility(View.VISIBLE);
        } else {
            layoutSearch.setVisibility(View.GONE);
        }

        setupRefreshLayout();
        setupRecyclerViews();
    }

    private void setupRecyclerViews() {
        // The adapters receive the field lists themselves, so later changes to those lists plus a
        // notify call show up without setNewData.
        oneLevelAdapter = new ProductOneLevelAdapter(mContext, productCategories);
        rightAdapter = new ProductRightAdapter(mContext, sectionProducts);
        rvProductLevelOne.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvProductLevelTwo.setLayoutManager(new WrapContentGridLayoutManager(mContext, 3));
        // Inflated with the grid as parent but not attached, so the views get its layout params.
        // They become adapter header and footer only in showCategory.
        rightFootView = getLayoutInflater().inflate(R.layout.product_right_footview, rvProductLevelTwo, false);
        rightHeadView = getLayoutInflater().inflate(R.layout.product_right_headview, rvProductLevelTwo, false);
        rvProductLevelOne.setAdapter(oneLevelAdapter);
        rvProductLevelTwo.setAdapter(rightAdapter);
        // 二级导航
        secondLevelNavAdapter = new ProductSecondLevelNavAdapter(new ArrayList<ProductCategoryModel.ProductBean>());
        rvSecondTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvSecondTab.setAdapter(secondLevelNavAdapter);
        // Routes tab taps to onSecondTabItemClick. The option popup reaches the same method by
        // fetching this listener back from the adapter.
        secondLevelNavAdapter.setOnItemClickListener((baseQuickAdapter, view, i) ->
            onSecondTabItemClick(baseQuickAdapter, view, i));
        // 二级导航随页面滑动
        rvProductLevelTwo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once a tab-triggered jump settles, user scrolling updates the selected tab
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ignoreScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (ignoreScroll) return;
                LinearLayoutManager llm =
                    (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm == null || sectionHeaderPositions.isEmpty()) return;
                // Adapter positions include header views such as the banner head, so the header
                // count is subtracted to index the section list. Example: with the banner shown,
                // first visible adapter position 5 becomes section-list index 4.
                int firstRealPos = llm.findFirstVisibleItemPosition()
                    - rightAdapter.getHeaderLayoutCount();
                // Finds the last header at or before that index, and -1 while the banner head is
                // at the top, since the index is then negative.
                int sectionIndex = findSectionIndex(firstRealPos);
                // Only a change of section updates the tab, so the tab bar is not re-scrolled on
                // every scroll callback.
                if (sectionIndex >= 0 && sectionIndex != secondLevelNavAdapter.getSelectedPosition()) {
                    secondLevelNavAdapter.setSelectedPosition(sectionIndex);
                    smoothScrollSecondTab(sectionIndex);
                }
            }
        });

    }

    private void onSecondTabItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Ignores positions with no recorded header, such as a popup selection made from data that
        // is out of date.
        if (i >= sectionHeaderPositions.size()) return;
        secondLevelNavAdapter.setSelectedPosition(i);
        // Set before the jump so the onScrolled calls the jump produces do not overwrite the tab
        // just chosen.
        ignoreScroll = true;
        // Adds the header-view count back. Example: a header at section index 7 with the banner
        // shown becomes adapter position 8.
        int targetPos = sectionHeaderPositions.get(i) + rightAdapter.getHeaderLayoutCount();
        LinearLayoutManager llm = (LinearLayoutManager) rvProductLevelTwo.getLayoutManager();
        if (llm != null) {
            // Jumps at once (not animated) and puts the header at the top edge.
            llm.scrollToPositionWithOffset(targetPos, 0);
        }
        smoothScrollSecondTab(i);
    }

    // Linear scan that stops at the first header past the position. Example: headers [0, 4, 9]
    // give 1 for position 6, 2 for 9, and -1 for -1.
    private int findSectionIndex(int adjustedPosition) {
        int index = -1;
        for (int i = 0; i < sectionHeaderPositions.size(); i++) {
            if (sectionHeaderPositions.get(i) <= adjustedPosition) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    // Scrolls the tab bar so the tab at index is visible. With SNAP_TO_ANY a tab that is already
    // visible does not move, and one off screen is moved only as far as needed.
    private void smoothScrollSecondTab(int index) {
        LinearLayoutManager llm =
            (LinearLayoutManager) rvSecondTab.getLayoutManager();
        if (llm == null) return;
        LinearSmoothScroller scroller =
            new LinearSmoothScroller(mContext) {
                @Override
                protected int getHorizontalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_ANY;
                }
            };
        scroller.setTargetPosition(index);
        llm.startSmoothScroll(scroller);
    }

    private void buildSecondTab(ProductCategoryModel category) {
        // Cleared first so positions from the previous category never map onto the new one.
        sectionHeaderPositions.clear();
        List<ProductCategoryModel.ProductBean> navList =
            new ArrayList<>();
        // The synthetic subscribed category and categories without sub-products get no tabs, which
        // leaves navList empty and hides the bar.
        if (category != null && !PRODUCT_SUBSCRIBED_NAME.equals(category.getName())
            && !Tools.isEmpty(category.getSubProducts())) {
            List<ProductCategoryModel.SectionProduct> sections =
                category.getSectionProducts();
            for (int i = 0; i < sections.size(); i++) {
                ProductCategoryModel.SectionProduct sp = sections.get(i);
                // Only header entries that are shown and carry a bean become tabs. Entries failing
                // any check are skipped, but they keep their index in the list.
                if (sp.isHeader && sp.isShowHeader() && sp.t != null) {
                    sectionHeaderPositions.add(i);
                    navList.add(sp.t);
                }
            }
        }
        // The bar appears only with two or more sections; with one or none it is hidden, though
        // the adapter still gets the list. Each rebuild reselects the first tab.
        if (navList.size() > 1) {
            llSecondTab.setVisibility(View.VISIBLE);
            secondLevelNavAdapter.setSelectedPosition(0);
            secondLevelNavAdapter.setNewData(navList);
        } else {
            llSecondTab.setVisibility(View.GONE);
            secondLevelNavAdapter.setNewData(navList);
        }
    }


    // Pull-down is off at first. Pull-up is on but never automatic, so only a deliberate drag at
    // the bottom calls onLoadMore to move to the next category. The FalsifyHeader set here is
    // swapped for DIYHeader on the subscribed category, and onLoadMore checks which header is
    // current.
    private void setupRefreshLayout() {
        srlLevelTwo.setEnableRefresh(false);
        srlLevelTwo.setEnableLoadMore(true);
        srlLevelTwo.setEnableAutoLoadMore(false);
        srlLevelTwo.setEnableClipFooterWhenFixedBehind(true);
        srlLevelTwo.setEnableClipHeaderWhenFixedBehind(true);
        srlLevelTwo.setDragRate(0.8f);
        srlLevelTwo.setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) this);
        srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
        srlLevelTwo.setRefreshFooter((RefreshFooter) new FalsifyFooter(mContext));

    }

    // Logged in, it starts the banner, subscription, products chain. Logged out, it clears
    // hasSubscription so getProducts rebuilds the list from scratch.
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        if (checkLogin()) {
            requestData(TYPE_BANNER);
        } else {
            hasSubscription = false;
            requestData(TYPE_PRODUCTS);
        }
    }

    // Fixed page identifiers returned by these getters; type and id are the same value.
    @Override
    public String getPageType() {
        return "102";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    @Override
    public String getPageId() {
        return "102";
    }

    @Override
    public String getPageName() {
        return "产品";
    }

    // Shares the pending-reload check with onResume.
    @Override
    protected void onVisible() {
        super.onVisible();
        if (needsRefresh) {
            resetAndReload();
            needsRefresh = false;
        }
    }

    // Last link of the loading chain. If a subscribed category was just added and the user is
    // still logged in, it is kept at index 0 and server categories are appended; otherwise the
    // list is cleared first.
    @Override
    public void getProducts(List<ProductCategoryModel> products) {
        productsLoaded = true;
        // Ends a pull-down that started the reload from the subscribed category.
        srlLevelTwo.finishRefresh();
        if (!hasSubscription || !checkLogin()) {
            productCategories.clear();
            oneLevelAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }

        // A null or empty response leaves the left list unchanged, or empty if it was just
        // cleared, and shows no category.
        if (products != null && products.size() > 0) {
            buildSectionProducts(products);
            refreshCategoryList();
        }
    }

    // Always clears the list and rebuilds it. A non-empty subscription list becomes one synthetic
    // category at index 0, holding one non-header entry per subscription. Products are requested
    // next either way.
    @Override
    public void getSubscribeProductList(List<SubscribedProductModel> subscribeProductList) {
        productCategories.clear();
        oneLevelAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        if (!Tools.isEmpty(subscribeProductList)) {
            hasSubscription = true;
            ProductCategoryModel subscribeProductCategory = new ProductCategoryModel();
            subscribeProductCategory.setName(PRODUCT_SUBSCRIBED_NAME);
            subscribeProductCategory.setId(String.valueOf(PRODUCT_SUBSCRIBED_ID));
            List<ProductCategoryModel.SectionProduct> subscribeProductList1 = new ArrayList<>();
            for (int i = 0; i < subscribeProductList.size(); i++) {
                SubscribedProductModel subscribe = subscribeProductList.get(i);
                // Each bean is built from the subscription's channel id and channel name.
                ProductCategoryModel.ProductBean product = new ProductCategoryModel.ProductBean(subscribe.getChannelId(), subscribe.getChannelName(), 1, 1);
                ProductCategoryModel.SectionProduct sectionProduct = new ProductCategoryModel.SectionProduct(product);
                subscribeProductList1.add(sectionProduct);
            }
            // The synthetic category is selected only when no specific category was asked for.
            if (selectedProductId == -1L) {
                subscribeProductCategory.setSelect(true);
            } else {
                subscribeProductCategory.setSelect(false);
            }

            subscribeProductCategory.setSectionProducts(subscribeProductList1);
            productCategories.add(subscribeProductCategory);
        } else {
            hasSubscription = false;
        }
        requestData(TYPE_PRODUCTS);

    }

    // Replaces the banner list, kept empty when the model is null or has no entries, then asks for
    // subscriptions. Only logged-in loads reach this step.
    @Override
    public void generalBanners(CommonBannerModel bannerModel) {
        banners.clear();
        if (bannerModel != null && bannerModel.getAdvList().size() > 0) {
            banners.addAll(bannerModel.getAdvList());
        }
        requestData(TYPE_SUBSCRIBED);
    }

    // With no explicit choice it shows index 0. Otherwise it shows the category whose id matches
    // and marks the rest unselected. If none matches, nothing is shown and currentIndex keeps its
    // old value.
    private void refreshCategoryList() {
        List<ProductCategoryModel> data = productCategories;
        if (data != null && data.size() > 0) {
            if (selectedProductId == -1L) {
                currentIndex = 0;
                showCategory(data.get(0));
            } else {
                for (int i = 0; i < data.size(); i++) {
                    ProductCategoryModel cate = data.get(i);
                    // The synthetic category's id "-1" parses fine, but this branch only runs when
                    // selectedProductId is not -1.
                    if (selectedProductId == Long.parseLong(cate.getId())) {
                        currentIndex = i;
                        cate.setSelect(true);
                        rvProductLevelOne.scrollToPosition(currentIndex);
                        showCategory(cate);
                    } else {
                        cate.setSelect(false);
                    }
                }
            }
            // The pull-down rule, repeated in onItemClick, onRefresh and selectProductTree. At
            // index 0, the subscribed category gets a real reload header and any other category
            // gets no pull-down, since there is nothing before it. Any later index gets a
            // placeholder header, and pulling steps back one category.
            if (currentIndex == 0) {
                if (PRODUCT_SUBSCRIBED_NAME.equals(data.get(0).getName())) {
                    srlLevelTwo.setEnableRefresh(true);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new DIYHeader(mContext,
                        R.layout.header_view_diy, ""));
                } else {
                    srlLevelTwo.setEnableRefresh(false);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
                }
            } else {
                srlLevelTwo.setEnableRefresh(true);
                srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
            }
            // Hands the same list back to the left adapter. Listeners are set again on every load.
            oneLevelAdapter.setNewData(data);
            oneLevelAdapter.setOnItemClickListener(this);
            rightAdapter.setOnItemClickListener(this);
        }
    }

    // Flattens each category's tree into the section list the grid shows. Each second-level
    // product becomes a named header, followed by its children; grandchildren are flagged
    // four-level and placed right after their parent. The parameter shadows the field: the loop
    // reads the parameter and appends each category to the field.
    private void buildSectionProducts(List<ProductCategoryModel> productCategories) {
        for (int i = 0; i < productCategories.size(); i++) {
            ProductCategoryModel cate = productCategories.get(i);
            List<ProductCategoryModel.SectionProduct> sectionProducts = new ArrayList<>();
            List<ProductCategoryModel.ProductBean> subProductList = cate.getSubProducts();
            if (!Tools.isEmpty(subProductList)) {
                for (ProductCategoryModel.ProductBean subProduct : subProductList) {
                    // The header keeps its bean in t, which buildSecondTab turns into a tab and
                    // onItemClick can open.
                    ProductCategoryModel.SectionProduct sectionProduct = new ProductCategoryModel.SectionProduct(true, subProduct.getName());
                    sectionProduct.t = subProduct;
                    sectionProducts.add(sectionProduct);
                    List<ProductCategoryModel.ProductBean> slaveSubProductList = subProduct.getSubProducts();
                    if (!Tools.isEmpty(slaveSubProductList)) {
                        for (int j = 0; j < slaveSubProductList.size(); j++) {
                            ProductCategoryModel.ProductBean slaveSubProduct = slaveSubProductList.get(j);
                            // In trees taller than two levels, every child after the first gets an
                            // unnamed header before it. Example: header A with children x
                            // (children p, q) and y gives [A, x, p, q, blank header, y].
                            if (j != 0 && cate.getTreeHeight() > 2) {
                                sectionProducts.add(new ProductCategoryModel.SectionProduct(true, false, ""));
                            }
                            sectionProducts.add(new ProductCategoryModel.SectionProduct(slaveSubProduct));
                            final List<ProductCategoryModel.ProductBean> slaveJunSubProductList = slaveSubProduct.getSubProducts();
                            if (!Tools.isEmpty(slaveJunSubProductList)) {
                                for (ProductCategoryModel.ProductBean slaveJunSubProduct : slaveJunSubProductList) {
                                    slaveJunSubProduct.setFourLevel(true);
                                    sectionProducts.add(new ProductCategoryModel.SectionProduct(slaveJunSubProduct));
                                }

                            }

                        }
                    }

                }
            }
            cate.setSectionProducts(sectionProducts);

            // With no explicit choice: if a subscribed category exists it is already selected, so
            // every server category is unselected; otherwise only the first is selected.
            if (selectedProductId == -1L) {
                if (hasSubscription) {
                    cate.setSelect(false);
                } else {
                    cate.setSelect(i == 0);
                }
            } else {
                // With an explicit choice, only the category with the matching id is selected.
                if (selectedProductId == Long.parseLong(cate.getId())) {
                    cate.setSelect(true);
                } else {
                    cate.setSelect(false);
                }
            }
            // Appends after any synthetic category already in the list.
            this.productCategories.add(cate);
        }
    }

    // Both names are filled in by showCategory: the next category's name for the footer, and the
    // shown category's name for the banner check.
    private String nextProductName;
    private String currentProductName;

    // Rebuilds the grid for a category. It drops the header and footer, empties the list, loads
    // the top image for currentIndex and copies in the prebuilt sections. Then it adds the banner
    // head for the subscribed category when banners exist and a footer naming the next category,
    // and finally rebuilds the tabs.
    private void showCategory(ProductCategoryModel category) {
        rightAdapter.removeAllFooterView();
        rightAdapter.removeAllHeaderView();
        // Notifies after clearing so the adapter holds no stale items before the list is refilled.
        if (sectionProducts.size() > 0) {
            sectionProducts.clear();
            rightAdapter.notifyDataSetChanged();
        }
        if (category != null) {
            String productName = category.getName();
            tvProductTitle.setText(productName);
            // The image comes from productCategories at currentIndex, not from category, so both
            // must refer to the same entry.
            Glide.with(this)
                .load(productCategories.get(currentIndex).getProductImageUrl())
                .placeholder(R.drawable.icon_product_top_adv_place)
                .error(R.drawable.icon_product_top_adv_place)
                .into(ivAdv);

            List<ProductCategoryModel.SectionProduct> subProducts = category.getSectionProducts();
            if (subProducts != null && subProducts.size() > 0) {
                sectionProducts.addAll(subProducts);
                if (currentIndex < productCategories.size()) {
                    currentProductName = productCategories.get(currentIndex).getName();
                    // The banner header appears only for the subscribed category and only when at
                    // least one banner loaded.
                    if (currentProductName.equals(PRODUCT_SUBSCRIBED_NAME) && !Tools.isEmpty(banners)) {
                        rightAdapter.addHeaderView(rightHeadView);
                        ImageView imageView = (ImageView) rightHeadView.findViewById(R.id.iv_product_pic);
                        Banner imageBanner = (Banner) rightHeadView.findViewById(R.id.banner_has_order_adv);
                        imageBanner.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        imageBanner.setAdapter(new CommonBannerAdapter(banners));
                        imageBanner.setPageTransformer(new GradualPageTransformer());
                        imageBanner.setIndicator(new CircleIndicator(mContext));
                        imageBanner.setIndicatorGravity(1);
                        imageBanner.setLoopTime(5000L);
                        imageBanner.setScrollTime(500);
                        imageBanner.setUserInputEnabled(true);
                        // Auto-loop runs only with more than one banner. Its start is posted 100
                        // ms later on the banner view.
                        if (banners.size() > 1) {
                            imageBanner.isAutoLoop(true);
                            Runnable task = new Runnable() {
                                @Override
                                public void run() {
                                    if (imageBanner != null) {
                                        imageBanner.start();
                                    }
                                }
                            };
                            imageBanner.postDelayed(task, 100L);
                        }
                        imageBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int position) {
                                // position indexes banners directly. Tracking and the web page
                                // receive it as 1-based.
                                CommonBannerModel.AdvListBean bean = banners.get(position);
                                if (bean != null) {
                                    int bannerType = bean.getJumpType();
                                    AnsAgent.trackAdvClick(ProductFragment.this,
                                        "8", String.valueOf(bean.getAdvertId()),
                                        String.valueOf(position + 1));
                                    // Jump type 0 opens the link in CommonWebActivity, and jump
                                    // type 1 hands the class name and JSON to
                                    // Tools.jumpByClassName. Other types, or missing values, only
                                    // record the click.
                                    if (bannerType == 0) {
                                        String linkUrl = bean.getLink();
                                        // Takes the share image from the link's "shareimgurl"
                                        // query parameter. It is added to the bundle only when not
                                        // empty.
                                        String imgUrl = ShareUtils.getUrlParam(linkUrl, "shareimgurl");
                                        if (!StringUtils.isEmpty(linkUrl)) {
                                            Bundle params = new Bundle();
                                            params.putString("KEY_URL", linkUrl);
                                            params.putString("KEY_TITLE", bean.getTitle());
                                            if (!"".equals(imgUrl)) {
                                                params.putString("KEY_SHARE", imgUrl);
                                            }
                                            params.putString("KEY_ANS_TYPE", "产品已订阅广告");
                                            params.putString("KEY_OBJECT_ID", bean.getAdvertId() + "");
                                            params.putInt("KEY_HOME_AD_POSITION", position + 1);
                                            readyGo(CommonWebActivity.class, params);
                                        }
                                    } else if (bannerType == 1) {
                                        String className = bean.getClassName();
                                        String jumpJson = bean.getJumpJson();
                                        if (!StringUtils.isEmpty(className)
                                            && !StringUtils.isEmpty(jumpJson)) {
                                            Tools.jumpByClassName(mContext, jumpJson,
                                                className);
                                        }
                                    }
                                }
                            }
                        });
                    }
                    // The last category gets no footer, since pulling up there does nothing.
                    if (currentIndex < productCategories.size() - 1) {
                        nextProductName = productCategories.get(currentIndex + 1).getName();
                        rightAdapter.addFooterView(rightFootView);
                        TextView tvProductName = (TextView) rightFootView.findViewById(R.id.tv_product_name);
                        tvProductName.setText(nextProductName);
                    }
                }
                // 分类 切换 更新全部
                if (needsReset) {
                    rightAdapter.setNewData(sectionProducts);
                } else {
                    // 分类下 局部刷新
                    rightAdapter.notifyDataSetChanged();
                }
                // After one full setNewData, later calls only notify, because the adapter then
                // holds sectionProducts itself. setNewData(null) in the empty branches detaches it
                // again, which is why those branches set needsReset back to true.
                needsReset = false;

                // Every category switch starts at the top of the grid.
                rvProductLevelTwo.scrollToPosition(0);
            } else {
                rightAdapter.setNewData(null);
                rightAdapter.setEmptyView(Tools.getEmptyView(mActivity));
                // 没有数据的时候 视为 分类切换 需要更新全部
                needsReset = true;
            }
        } else {
            rightAdapter.setNewData(null);
            rightAdapter.setEmptyView(Tools.getEmptyView(mActivity));
            // 没有分类 需要更新全部
            needsReset = true;
        }
        // Runs for null and empty categories too, so a stale tab bar is hidden.
        buildSecondTab(category);
    }

    // Maps a flag to one presenter call. Results come back through generalBanners,
    // getSubscribeProductList and getProducts, and unknown flags are ignored.
    @Override
    public void requestData(int flag) {
        switch (flag) {
            case TYPE_SUBSCRIBED:
                presenter.getSubscribedProduct(false);
                break;
            case TYPE_PRODUCTS:
                presenter.getProducts();
                break;
            case TYPE_BANNER:
                presenter.generalBanners(8);
                break;
        }
    }

    // Flags in chain order: banner first, then subscribed, then products.
    private static final int TYPE_BANNER     = 0;
    private static final int TYPE_PRODUCTS   = 1;
    private static final int TYPE_SUBSCRIBED = 2;

    // A tap in the left list switches category and resets pull settings. A tap in the grid opens
    // the product, but only after the login check passes.
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ProductOneLevelAdapter) {
            // Set before selectCategory because showCategory reads it.
            currentIndex = position;
            selectCategory(position);
            AnsAgent.trackButtonClick(this, productCategories.get(currentIndex).getId(),
                productCategories.get(currentIndex).getName(), "28", "产品-左边栏", "1");
            if (currentIndex == 0) {
                if (PRODUCT_SUBSCRIBED_NAME.equals(productCategories.get(currentIndex).getName())) {
                    srlLevelTwo.setEnableRefresh(true);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new DIYHeader(mContext,
                        R.layout.header_view_diy, ""));
                } else {
                    srlLevelTwo.setEnableRefresh(false);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
                }
            } else {
                srlLevelTwo.setEnableRefresh(true);
                srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
            }
            // The last category has nothing after it, so pull-up is turned off.
            if (currentIndex == productCategories.size() - 1) {
                srlLevelTwo.setEnableLoadMore(false);
            } else {
                srlLevelTwo.setEnableLoadMore(true);
            }
        } else if (adapter instanceof ProductRightAdapter) {
            //登录才能查看
            if (checkAndLogin()) {
                // position is used directly as an index into sectionProducts.
                ProductCategoryModel.ProductBean productModel = sectionProducts.get(position).t;
                // Entries without a bean do nothing, and the tap is not tracked.
                if (productModel == null) {
                    return;
                }
                AnsAgent.trackButtonClick(this, productModel.getId(),
                    productModel.getName(), "29", "产品-右边栏", "1");
                Bundle bundle = new Bundle();
                bundle.putParcelable(PRODUCT_MODEL_KEY, productModel);
                readyGo(SubscribeProductActivity.class, bundle);
            }
        }
    }

    // Marks only position as selected and records its id; for the synthetic category that is -1L,
    // the same as no choice. It then shows the category if the index is in range.
    private void selectCategory(int position) {
        for (int i = 0; i < productCategories.size(); i++) {
            ProductCategoryModel category = productCategories.get(i);
            if (i == position) {
                rvProductLevelOne.scrollToPosition(position);
                category.setSelect(true);
                selectedProductId = Long.parseLong(category.getId());
            } else {
                category.setSelect(false);
            }
        }
        oneLevelAdapter.notifyDataSetChanged();
        // Guards against an index past the end of the list; the list is still notified before this
        // check.
        if (productCategories.size() > position) {
            showCategory(productCategories.get(position));
        }

    }

    // Search opens only after the login check passes. The option button lists the current tabs in
    // a popup under itself and does nothing when there are no tabs.
    @OnClick({R.id.ll_search, R.id.rl_option})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                if (checkAndLogin()) {
                    readyGo(ProductSearchActivity.class);
                }
                break;
            case R.id.rl_option:
                List<ProductCategoryModel.ProductBean> data =
                    secondLevelNavAdapter.getData();
                if (Tools.isEmpty(data)) return;
                int selectedPos = secondLevelNavAdapter.getSelectedPosition();
                for (int i = 0; i < data.size(); i++) {
                    // Marks the selected flag on the tab adapter's own beans, so the popup
                    // highlights the current tab.
                    data.get(i).setSelected(i == selectedPos);
                }
                ProductSecondNavPopup popupView =
                    new ProductSecondNavPopup(mContext, data);
                new XPopup.Builder(mContext)
                    .atView(rlOption)
                    .popupPosition(PopupPosition.Bottom)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                    .asCustom(popupView).show();
                // A popup choice is sent through the tab adapter's click listener with a null
                // view, so it takes the same path as tapping that tab.
                popupView.setOnItemFinishListener(
                    new ProductSecondNavPopup.OnItemFinishListener() {
                        @Override
                        public void onItemFinish(int position) {
                            secondLevelNavAdapter.getOnItemClickListener()
                                .onItemClick(
                                    secondLevelNavAdapter,
                                    null, position);
                        }
                    });
                break;
        }
    }

    // Pull-up moves to the next category, with pull-down enabled so the user can go back. At the
    // last category it only ends the gesture, and reaching the last category turns pull-up off.
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The reload header belongs only on the subscribed category, so it is replaced once the
        // user leaves it this way.
        if (!(srlLevelTwo.getRefreshHeader() instanceof FalsifyHeader)) {
            srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
        }
        if (currentIndex < productCategories.size() - 1) {
            currentIndex++;
            srlLevelTwo.setEnableRefresh(true);
            selectCategory(currentIndex);
        } else {
            srlLevelTwo.finishLoadMore();
        }
        if (currentIndex == productCategories.size() - 1) {
            srlLevelTwo.setEnableLoadMore(false);
        }
    }

    // On the subscribed category, pull-down reloads the whole chain with the explicit choice
    // cleared. Elsewhere it steps back one category, or just ends the gesture at index 0, and then
    // applies the index-0 pull rule.
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (productCategories.size() > 0) {
            if (PRODUCT_SUBSCRIBED_NAME.equals(
                productCategories.get(currentIndex).getName())) {
                selectedProductId = -1L;
                if (checkLogin()) {
                    requestData(TYPE_BANNER);
                } else {
                    hasSubscription = false;
                    requestData(TYPE_PRODUCTS);
                }
            } else {

                if (currentIndex > 0) {
                    currentIndex--;
                    srlLevelTwo.setEnableLoadMore(true);
                    selectCategory(currentIndex);
                } else {
                    srlLevelTwo.finishRefresh();
                }

                // Landing on index 0 by stepping back applies the same pull rule as
                // refreshCategoryList.
                if (currentIndex == 0) {
                    if (PRODUCT_SUBSCRIBED_NAME.equals(
                        productCategories.get(currentIndex).getName())) {
                        srlLevelTwo.setEnableRefresh(true);
                        srlLevelTwo.setRefreshHeader((RefreshHeader) new DIYHeader(mContext,
                            R.layout.header_view_diy, ""));
                    } else {
                        srlLevelTwo.setEnableRefresh(false);
                        srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
                    }
                }
            }
        }
    }

    // Consumes a reload marked by refreshProductTree.
    @Override
    public void onResume() {
        super.onResume();
        // 收到刷新事件后 复位到初始状态并重新加载
        if (needsRefresh) {
            resetAndReload();
            needsRefresh = false;
        }
    }

    // Returns to the first category and forces a full adapter reset. With a subscription present,
    // getSubscribeProductList sets hasSubscription true again.
    private void resetAndReload() {
        currentIndex = 0;
        selectedProductId = -1L;
        needsReset = true;
        hasSubscription = false;
        setHasStateView(true);
        if (checkLogin()) {
            requestData(TYPE_BANNER);
        } else {
            requestData(TYPE_PRODUCTS);
        }
    }

    /**
     * 收到 EBRefreshProductTree 后标记需要刷新, 在 onResume / onVisible 时重新拉数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductTree(EBRefreshProductTree refreshProductTree) {
        // Only marks the reload. Data is fetched on the next onResume or onVisible.
        needsRefresh = true;
    }

    /**
     * 记录要选中的产品分类, 产品数据已加载时直接切换到该分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectProductTree(EBSelectProductTree selectProductTree) {
        // The id is stored even before products load, so the next buildSectionProducts and
        // refreshCategoryList select it.
        selectedProductId = selectProductTree.productId;
        // 产品数据已加载才直接切换
        if (productsLoaded && !productCategories.isEmpty()) {
            // Switches to the first category whose id matches. If none matches, currentIndex is
            // unchanged and only the pull settings below are applied again.
            for (int i = 0; i < productCategories.size(); i++) {
                if (Long.parseLong(productCategories.get(i).getId()) == selectProductTree.productId) {
                    currentIndex = i;
                    selectCategory(currentIndex);
                    break;
                }
            }
            // Applies the same index-0 and last-index pull rules as onItemClick.
            if (currentIndex == 0) {
                if (PRODUCT_SUBSCRIBED_NAME.equals(productCategories.get(currentIndex).getName())) {
                    srlLevelTwo.setEnableRefresh(true);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new DIYHeader(mContext,
                        R.layout.header_view_diy, ""));
                } else {
                    srlLevelTwo.setEnableRefresh(false);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
                }
            } else {
                srlLevelTwo.setEnableRefresh(true);
                srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
            }
            if (currentIndex == productCategories.size() - 1) {
                srlLevelTwo.setEnableLoadMore(false);
            } else {
                srlLevelTwo.setEnableLoadMore(true);
            }
        }
    }


    // Registers before super.onStart and only if not already registered, since EventBus rejects a
    // second registration of the same subscriber.
    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregisters with the view, so events are not delivered while the fragment has no view.
        // The next onStart registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

}
