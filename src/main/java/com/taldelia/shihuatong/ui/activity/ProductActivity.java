/*
 * Shows a two-pane product catalogue: a left list of top-level categories, a right three-column
 * grid of the selected category's products split into sections, and a horizontal tab strip with
 * one tab per section header. Loading is a chain of presenter callbacks. When checkLogin() passes,
 * banners are fetched first, their callback requests subscribed products, and that callback
 * requests the full product tree. Otherwise the chain starts at the product tree. getProducts
 * flattens each category into section rows, and applyCategories picks the selected category, which
 * showCategoryProducts draws and updateSecondTab turns into tabs. Pulling up on the right pane
 * opens the next category and pulling down opens the previous one, or reruns the chain on the
 * subscribed category. An EventBus event sets a flag so that the next onResume restarts the chain
 * from the first category.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.SubscribedProductModel;
import com.taldelia.shihuatong.presenter.IProductView;
import com.taldelia.shihuatong.presenter.ProductPresenter;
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
 * Acts as the view for ProductPresenter, as the item click listener shared by the left and right
 * adapters, and as the pull listener of the right pane. The list and selection fields below are
 * shared state that all of these callbacks read and rewrite.
 */
@CreatePresenter(presenter = {ProductPresenter.class})
public class ProductActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, IProductView, OnRefreshLoadMoreListener {

    // Key under which the clicked ProductBean is put as a Parcelable when SubscribeProductActivity
    // is opened.
    public static final String PRODUCT_MODEL = "product_model";
    // Flags for requestData, each mapped to one presenter call. The view callbacks chain them in
    // the order banners, then subscribed, then products.
    private static final int REQUEST_BANNERS = 0;
    private static final int REQUEST_PRODUCTS = 1;
    private static final int REQUEST_SUBSCRIBED = 2;
    // Never assigned in this class, yet requestData calls it from initViewsAndEvents, so it must
    // already be set when that method runs.
    @PresenterVariable
    private ProductPresenter presenter;
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_product_level_one)
    RecyclerView rvProductLevelOne;
    @BindView(R.id.rv_product_level_two)
    RecyclerView rvProductLevelTwo;
    // Wraps the right list. Its pull-down and pull-up gestures switch between categories, and only
    // on the subscribed category does pull-down reload data.
    @BindView(R.id.srl_level_two)
    SmartRefreshLayout srlLevelTwo;
    @BindView(R.id.iv_adv)
    ImageView ivAdv;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    // Horizontal tab strip inside llSecondTab. updateSecondTab makes its container visible only
    // when a category has at least two section headers.
    @BindView(R.id.rv_second_tab)
    RecyclerView rvSecondTab;
    @BindView(R.id.ll_second_tab)
    LinearLayout llSecondTab;
    // Tapping this opens a popup copy of the tab strip, anchored below it.
    @BindView(R.id.rl_option)
    RelativeLayout rlOption;
    private ProductOneLevelAdapter oneLevelAdapter;
    private ProductRightAdapter rightAdapter;
    private ProductSecondLevelNavAdapter secondLevelNavAdapter;

    // Indexes into the current category's section list, not counting the adapter's header view,
    // where each tab's header row sits, in ascending order. Entry i belongs to tab i.
    // updateSecondTab rebuilds this list each time a category is shown.
    private final List<Integer> headerPositions = new ArrayList<>();
    // Set by a tab click so that the jump it causes does not reselect tabs while the list moves.
    // It is cleared once scrolling goes idle.
    private boolean ignoreScrollEvents = false;

    // Name of the category after the current one, written into the footer so the user can see what
    // pulling up will open.
    private String nextCategoryName;
    private String currentCategoryName;

    // Inflated once. showCategoryProducts removes and re-adds them on every call, so there is at
    // most one of each on the right adapter.
    private View headView;
    private View footView;


    // The same list instance backs oneLevelAdapter, so clearing it and calling
    // notifyDataSetChanged empties the left pane. When a subscription exists, the subscribed entry
    // sits at index 0.
    private List<ProductCategoryModel> categories = new ArrayList<>();
    // Backs rightAdapter. It is cleared and refilled from the shown category instead of being
    // replaced, so the adapter keeps seeing the same list.
    private List<ProductCategoryModel.SectionProduct> sectionProducts = new ArrayList<>();
    // Filled by generalBanners. It is shown only as the header banner of the subscribed category,
    // and pos in a banner click indexes into it.
    private List<CommonBannerModel.AdvListBean> banners = new ArrayList<>();

    // Position in categories of the category being shown. showCategoryProducts reads the image URL
    // by this index, so callers set it before showing.
    private int selectedIndex = 0;
    // -1 means no explicit choice, so the first category is selected. Otherwise it holds the
    // parsed id of the chosen category. The subscribed entry's id is "-1", so selecting it also
    // puts this back to -1.
    private Long selectedCategoryId = -1L;
    // True when rightAdapter must be pointed at sectionProducts with setNewData, rather than just
    // notified. This applies the first time and after an empty category set the adapter's data to
    // null.
    private boolean isFirstLoad = true;
    // Set by getSubscribeProductList. While it is true and checkLogin() passes, getProducts keeps
    // the subscribed entry already in categories and appends the product categories after it.
    private boolean hasSubscription = false;
    private boolean productsLoaded = false;
    // Set by the EventBus handler and consumed in onResume.
    private boolean needReload = false;


    @Override
    protected View getLoadingTargetView() {
        return loadingView;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_product;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    // Adapters are created before the first requestData, because every callback in the chain
    // notifies them.
    @Override
    protected void initViewsAndEvents() {
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(false).fullScreen(false).navigationBarColor(android.R.color.white).init();
        llSearch.setVisibility(View.VISIBLE);
        initRefreshLayout();
        initAdapters();

        // When logged out, hasSubscription is forced false so getProducts clears any stale
        // categories before appending.
        if (checkLogin()) {
            requestData(REQUEST_BANNERS);
        } else {
            hasSubscription = false;
            requestData(REQUEST_PRODUCTS);
        }

    }

    // Both adapters are given this activity's own lists, which the callbacks later mutate in
    // place. Click listeners are attached only in applyCategories, after the first data arrives.
    private void initAdapters() {
        oneLevelAdapter = new ProductOneLevelAdapter(this, categories);
        rightAdapter = new ProductRightAdapter(this, sectionProducts);
        rvProductLevelOne.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvProductLevelTwo.setLayoutManager(new WrapContentGridLayoutManager(this, 3));
        // Inflated with the right list as the layout parent but not attached, so they get matching
        // layout params and are added later through addHeaderView and addFooterView.
        footView = getLayoutInflater().inflate(R.layout.product_right_footview, rvProductLevelTwo, false);
        headView = getLayoutInflater().inflate(R.layout.product_right_headview, rvProductLevelTwo, false);
        rvProductLevelOne.setAdapter(oneLevelAdapter);
        rvProductLevelTwo.setAdapter(rightAdapter);

        // Init second level nav
        secondLevelNavAdapter = new ProductSecondLevelNavAdapter(new ArrayList<>());
        rvSecondTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSecondTab.setAdapter(secondLevelNavAdapter);
        // The popup opened from rl_option also reaches this handler, through
        // getOnItemClickListener with a null view.
        secondLevelNavAdapter.setOnItemClickListener((adapter, view, position) ->
                onSecondTabClick(adapter, view, position));

        // Handle scroll to update second tab selection
        rvProductLevelTwo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Re-enables scroll-driven tab updates only after a tab-click jump has come to
                // rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ignoreScrollEvents = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (ignoreScrollEvents) return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null || headerPositions.isEmpty()) return;
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // Subtracts the adapter's header count, which is 1 when the banner is present, to
                // get an index into sectionProducts. For example, with headerPositions [0,3,7] and
                // the banner shown, a first visible adapter position of 5 gives 4.
                // findHeaderIndex(4) returns 1, so tab 1 is selected.
                int adjusted = firstVisible - rightAdapter.getHeaderLayoutCount();
                int headerIdx = findHeaderIndex(adjusted);
                // The tab is changed only when the index differs, so continuous scrolling does not
                // restart the smooth scroll on every frame. -1 means the list is above the first
                // header, for example on the banner, and leaves the tab as it is.
                if (headerIdx >= 0 && headerIdx != secondLevelNavAdapter.getSelectedPosition()) {
                    secondLevelNavAdapter.setSelectedPosition(headerIdx);
                    scrollSecondTabTo(headerIdx);
                }
            }
        });
    }

    // Positions past headerPositions are ignored, since every tab must map to a header row.
    private void onSecondTabClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= headerPositions.size()) return;
        secondLevelNavAdapter.setSelectedPosition(position);
        // Scroll-driven tab updates stay off until the list is idle again
        ignoreScrollEvents = true;
        // Converts the tab's section index back to an adapter position. For example, headers
        // [0,3,7] with a banner header and tab 2 give 7 + 1 = 8. scrollToPositionWithOffset(8, 0)
        // places that header at the top.
        int scrollTo = headerPositions.get(position) + rightAdapter.getHeaderLayoutCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvProductLevelTwo.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(scrollTo, 0);
        }
        scrollSecondTabTo(position);
    }

    // Scans the ascending headerPositions and returns the last index whose header is at or before
    // position, stopping at the first header past it. With [0,3,7], position 6 gives 1 and
    // position 7 gives 2. Any negative position gives -1.
    private int findHeaderIndex(int position) {
        int result = -1;
        for (int i = 0; i < headerPositions.size(); i++) {
            if (headerPositions.get(i) <= position) {
                result = i;
            } else {
                break;
            }
        }
        return result;
    }

    // Uses a smooth scroller with SNAP_TO_ANY on the horizontal axis, so the strip scrolls only as
    // far as needed to bring the tab into view, instead of aligning it to an edge.
    private void scrollSecondTabTo(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvSecondTab.getLayoutManager();
        if (layoutManager == null) return;
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_ANY;
            }
        };
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    // Null, the subscribed category, and a category with no sub-products all produce no tabs. In
    // those cases headerPositions stays empty and onScrolled does nothing.
    private void updateSecondTab(ProductCategoryModel category) {
        headerPositions.clear();
        List<ProductCategoryModel.ProductBean> headers = new ArrayList<>();
        if (category != null && !"已订阅".equals(category.getName())
                && !Tools.isEmpty(category.getSubProducts())) {
            List<ProductCategoryModel.SectionProduct> sections = category.getSectionProducts();
            for (int i = 0; i < sections.size(); i++) {
                ProductCategoryModel.SectionProduct section = sections.get(i);
                // Spacer rows from buildSectionProducts are skipped because they get no bean. Only
                // header rows that carry a ProductBean become tabs.
                if (section.isHeader && section.isShowHeader() && section.t != null) {
                    headerPositions.add(i);
                    headers.add(section.t);
                }
            }
        }
        // With a single header the strip is hidden, but its data and headerPositions are still
        // set. The selection is reset to 0 before new data, because every rebuild starts from the
        // top of the list.
        if (headers.size() > 1) {
            llSecondTab.setVisibility(View.VISIBLE);
            secondLevelNavAdapter.setSelectedPosition(0);
            secondLevelNavAdapter.setNewData(headers);
        } else {
            llSecondTab.setVisibility(View.GONE);
            secondLevelNavAdapter.setNewData(headers);
        }
    }

    // Pull-down starts disabled because the first category has nothing before it. Pull-up is
    // enabled but not automatic, so reaching the bottom alone does not switch categories and a
    // drag is needed to trigger onLoadMore.
    private void initRefreshLayout() {
        srlLevelTwo.setEnableRefresh(false);//是否启用下拉刷新功能
        srlLevelTwo.setEnableLoadMore(true);//是否启用上拉加载功能
        srlLevelTwo.setEnableAutoLoadMore(false);
        srlLevelTwo.setEnableClipFooterWhenFixedBehind(true);
        srlLevelTwo.setEnableClipHeaderWhenFixedBehind(true);
        srlLevelTwo.setDragRate(0.8f);
        srlLevelTwo.setOnRefreshLoadMoreListener(this);//加载事件
        srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(this));
        srlLevelTwo.setRefreshFooter((RefreshFooter) new FalsifyFooter(this));

    }

    // Any flag other than the three constants is ignored.
    @Override
    public void requestData(int flag) {
        switch (flag) {
            case REQUEST_BANNERS:
                presenter.generalBanners(8);
                break;
            case REQUEST_PRODUCTS:
                presenter.getProducts();
                break;
            case REQUEST_SUBSCRIBED:
                presenter.getSubscribedProduct(true);
                break;
        }
    }

    @OnClick({R.id.imb_back, R.id.ll_search, R.id.rl_option})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.ll_search:
                if (checkAndLogin()) {
                    readyGo(ProductSearchActivity.class);
                }
                break;
            case R.id.rl_option:
                // The selected flag is written into each bean before the popup is built, so the
                // popup receives the same selection as the tab strip.
                List<ProductCategoryModel.ProductBean> navData = secondLevelNavAdapter.getData();
                if (Tools.isEmpty(navData)) return;
                int selectedPos = secondLevelNavAdapter.getSelectedPosition();
                for (int i = 0; i < navData.size(); i++) {
                    navData.get(i).setSelected(i == selectedPos);
                }
                ProductSecondNavPopup popup = new ProductSecondNavPopup(mContext, navData);
                new XPopup.Builder(mContext)
                        .atView(rlOption)
                        .popupPosition(PopupPosition.Bottom)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(popup).show();
                // The popup's choice is routed through the tab click listener, so picking there
                // jumps the list exactly as tapping a tab does.
                popup.setOnItemFinishListener(position -> secondLevelNavAdapter.getOnItemClickListener().onItemClick(secondLevelNavAdapter, null, position));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener, and the adapter type tells a left-pane tap from a
        // right-pane tap.
        if (adapter instanceof ProductOneLevelAdapter) {
            //一级列表
            selectedIndex = position;
            // selectedIndex is assigned first because selectCategory, through
            // showCategoryProducts, loads the image by selectedIndex.
            selectCategory(position);
            AnsAgent.trackButtonClick(this, categories.get(selectedIndex).getId(), categories.get(selectedIndex).getName(), "28", "产品-左边栏", "1");
            //判断加载方式
            if (selectedIndex == 0) {
                //点击已订阅下拉刷新加载banner
                if ("已订阅".equals(categories.get(selectedIndex).getName())) {
                    srlLevelTwo.setEnableRefresh(true);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new DIYHeader(this, R.layout.header_view_diy, ""));
                } else {
                    srlLevelTwo.setEnableRefresh(false);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(this));
                }
            } else {
                //非第一个 启用下拉加载
                srlLevelTwo.setEnableRefresh(true);
                srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(this));
            }
            //判断最低级的加载 关闭上拉加载更多
            if (selectedIndex == categories.size() - 1) {
                srlLevelTwo.setEnableLoadMore(false);
            } else {
                srlLevelTwo.setEnableLoadMore(true);
            }
        } else if (adapter instanceof ProductRightAdapter) {
            //右边列表
            if (checkAndLogin()) {
                //底部一级栏目/二、三级以及最底级栏目
                ProductCategoryModel.ProductBean bean = sectionProducts.get(position).t;
                // The bean of the tapped row, whether header, block or item, is passed on to
                // SubscribeProductActivity.
                AnsAgent.trackButtonClick(this, bean.getId(), bean.getName(), "29", "产品-右边栏", "1");
                Bundle bundle = new Bundle();
                bundle.putParcelable(PRODUCT_MODEL, bean);
                readyGo(SubscribeProductActivity.class, bundle);
            }
        }
    }


    // Final step of the load chain. It also ends the pull-down that onRefresh started on the
    // subscribed category. With null or empty data the categories cleared here stay empty and
    // nothing is redrawn.
    @Override
    public void getProducts(List<ProductCategoryModel> data) {
        productsLoaded = true;
        srlLevelTwo.finishRefresh();
        // Categories are cleared only when there is no subscribed entry to keep, or when
        // checkLogin() fails.
        if (!hasSubscription || !checkLogin()) {
            categories.clear();
            oneLevelAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }
        if (data != null && data.size() > 0) {
            buildSectionProducts(data);
            applyCategories();
        }
    }

    // Builds a single subscribed category whose rows are plain items with no section headers, so
    // it never gets tabs. The chain always continues to the product tree, whether or not the list
    // was empty.
    @Override
    public void getSubscribeProductList(List<SubscribedProductModel> data) {
        categories.clear();
        oneLevelAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();

        if (!Tools.isEmpty(data)) {
            hasSubscription = true;
            ProductCategoryModel model = new ProductCategoryModel();
            model.setName("已订阅");
            // The id "-1" makes selectCategory reset selectedCategoryId to -1 when this entry is
            // chosen, and with that value applyCategories opens index 0.
            model.setId(String.valueOf(-1));
            List<ProductCategoryModel.SectionProduct> sectionProducts = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                SubscribedProductModel subscribedProductModel = data.get(i);
                ProductCategoryModel.ProductBean bean = new ProductCategoryModel.ProductBean(subscribedProductModel.getChannelId(), subscribedProductModel.getChannelName(), 1, 1);
                ProductCategoryModel.SectionProduct sectionProduct = new ProductCategoryModel.SectionProduct(bean);
                sectionProducts.add(sectionProduct);
            }
            // Preselected only when no other category was chosen explicitly. buildSectionProducts
            // then leaves the other categories unselected.
            if (selectedCategoryId == -1) {
                model.setSelect(true);
            } else {
                model.setSelect(false);
            }
            model.setSectionProducts(sectionProducts);
            categories.add(model);
        } else {
            hasSubscription = false;
        }
        requestData(REQUEST_PRODUCTS);
    }

    // Replaces the banner list, leaving it empty when the response has no adverts, and always
    // continues the chain with the subscribed request.
    @Override
    public void generalBanners(CommonBannerModel response) {
        banners.clear();
        if (response != null && response.getAdvList().size() > 0) {
            banners.addAll(response.getAdvList());
        }
        requestData(REQUEST_SUBSCRIBED);
    }

    // Picks the category to show. With selectedCategoryId -1 it opens index 0, which is the
    // subscribed entry if present and otherwise the first product category. Otherwise it opens the
    // category whose parsed id matches and scrolls the left list to it.
    private void applyCategories() {
        if (categories != null && categories.size() > 0) {
            if (selectedCategoryId == -1) {
                selectedIndex = 0;
                showCategoryProducts(categories.get(0));
            } else {
                for (int i = 0; i < categories.size(); i++) {
                    ProductCategoryModel model = categories.get(i);
                    if (selectedCategoryId == Long.parseLong(model.getId())) {
                        selectedIndex = i;
                        model.setSelect(true);
                        rvProductLevelOne.scrollToPosition(selectedIndex);
                        showCategoryProducts(model);
                    } else {
                        model.setSelect(false);
                    }
                }
            }
            //判断加载方式
            if (selectedIndex == 0) {
                //第一个列表 判断是否是  已定阅
                if ("已订阅".equals(categories.get(0).getName())) {
                    srlLevelTwo.setEnableRefresh(true);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new DIYHeader(this, R.layout.header_view_diy, ""));
                } else {
                    srlLevelTwo.setEnableRefresh(false);
                    srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(this));
                }
            } else {
                //非第一个 启用下拉加载
                srlLevelTwo.setEnableRefresh(true);
                srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(this));
            }
            // Listeners are attached here, so taps arriving before the first successful load do
            // nothing.
            oneLevelAdapter.setNewData(categories);
            oneLevelAdapter.setOnItemClickListener(this);
            rightAdapter.setOnItemClickListener(this);
        }
    }

    // Flattens each category's tree into display rows. Each second-level product becomes a header
    // row carrying its bean, each of its children becomes a block row, and each grandchild is
    // flagged four-level and becomes an item row. Header A with children B1 (items x, y) and B2
    // (item z) at tree height 3 gives A, B1, x, y, spacer, B2, z.
    private void buildSectionProducts(List<ProductCategoryModel> data) {
        for (int i = 0; i < data.size(); i++) {
            ProductCategoryModel model = data.get(i);
            List<ProductCategoryModel.SectionProduct> sectionProducts = new ArrayList<>();
            List<ProductCategoryModel.ProductBean> products = model.getSubProducts();
            if (!Tools.isEmpty(products)) {
                for (ProductCategoryModel.ProductBean productBean : products) {
                    ProductCategoryModel.SectionProduct sectionProduct = new ProductCategoryModel.SectionProduct(true, productBean.getName());
                    sectionProduct.t = productBean;
                    sectionProducts.add(sectionProduct);
                    List<ProductCategoryModel.ProductBean> tempProducts = productBean.getSubProducts();
                    if (!Tools.isEmpty(tempProducts)) {
                        for (int j = 0; j < tempProducts.size(); j++) {
                            ProductCategoryModel.ProductBean tempBlock = tempProducts.get(j);
                            // When the tree height is above 2, a spacer header row with no bean is
                            // inserted before every block except the first under a header.
                            if (j != 0 && model.getTreeHeight() > 2) {
                                ProductCategoryModel.SectionProduct adsSectionProduct = new ProductCategoryModel.SectionProduct(true, false, "");
                                sectionProducts.add(adsSectionProduct);
                            }
                            ProductCategoryModel.SectionProduct blockProduct = new ProductCategoryModel.SectionProduct(tempBlock);
                            sectionProducts.add(blockProduct);
                            List<ProductCategoryModel.ProductBean> itemProducts = tempBlock.getSubProducts();
                            if (!Tools.isEmpty(itemProducts)) {
                                for (ProductCategoryModel.ProductBean itemProduct : itemProducts) {
                                    itemProduct.setFourLevel(true);
                                    ProductCategoryModel.SectionProduct productItem = new ProductCategoryModel.SectionProduct(itemProduct);
                                    sectionProducts.add(productItem);
                                }
                            }
                        }
                    }

                }


            }
            model.setSectionProducts(sectionProducts);
            // With no explicit choice, the first product category is selected only when there is
            // no subscribed entry, because that entry already holds the selection.
            if (selectedCategoryId == -1) {
                if (hasSubscription) {
                    model.setSelect(false);
                } else {
                    model.setSelect(i == 0);
                }
            } else {
                if (selectedCategoryId == Long.parseLong(model.getId())) {

                    model.setSelect(true);
                } else {
                    model.setSelect(false);
                }
            }

            // Appended, so any subscribed entry added earlier keeps index 0.
            categories.add(model);
        }


    }

    // Rebuilds the right pane for one category. It drops the old header, footer and rows, sets the
    // title and image, copies the category's rows into the shared list, adds the banner header and
    // the next-category footer where they apply, and finally rebuilds the tabs.
    private void showCategoryProducts(ProductCategoryModel category) {
        rightAdapter.removeAllFooterView();
        rightAdapter.removeAllHeaderView();
        if (sectionProducts.size() > 0) {
            sectionProducts.clear();
            // The adapter is notified of the removal before the rows are refilled, so it never
            // binds stale positions.
            rightAdapter.notifyDataSetChanged();
        }
        if (category != null) {
            String categoryName = category.getName();
            tvProductTitle.setText(categoryName);

            Glide.with(this).load(categories.get(selectedIndex).getProductImageUrl())
                    .placeholder(R.drawable.icon_product_top_adv_place)
                    .error(R.drawable.icon_product_top_adv_place)
                    .into(ivAdv);


            List<ProductCategoryModel.SectionProduct> sectionProducts = category.getSectionProducts();

            if (sectionProducts != null && sectionProducts.size() > 0) {
                // Copies rows into the field list held by the adapter. The local variable of the
                // same name shadows the field.
                this.sectionProducts.addAll(sectionProducts);
                if (selectedIndex < categories.size()) {
                    currentCategoryName = categories.get(selectedIndex).getName();
                    // The banner header is added only to the subscribed category, and only when
                    // banners were loaded.
                    if (currentCategoryName.equals("已订阅") && !Tools.isEmpty(banners)) {
                        rightAdapter.addHeaderView(headView);
                        ImageView imageView = headView.findViewById(R.id.iv_product_pic);
                        Banner bannerView = headView.findViewById(R.id.banner_has_order_adv);
                        bannerView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        bannerView.setAdapter(new CommonBannerAdapter(banners));
                        bannerView.setPageTransformer(new GradualPageTransformer());
                        bannerView.setIndicator(new CircleIndicator(this));
                        bannerView.setIndicatorGravity(1);
                        //设置循环时间
                        bannerView.setLoopTime(5000);
                        bannerView.setScrollTime(500);
                        bannerView.setUserInputEnabled(true);

                        // Auto-looping is enabled only with more than one banner, and it starts
                        // 100 ms after this call.
                        if (banners.size() > 1) {
                            bannerView.isAutoLoop(true);
                            bannerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (bannerView != null)
                                        bannerView.start();
                                }
                            }, 100);
                        }
                        bannerView.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int pos) {
                                CommonBannerModel.AdvListBean bannerModel = banners.get(pos);
                                if (bannerModel != null) {
                                    int jumpType = bannerModel.getJumpType();
                                    AnsAgent.trackAdvClick(ProductActivity.this, "8", String.valueOf(bannerModel.getAdvertId()), String.valueOf(pos + 1));
                                    if (jumpType == 0) {
                                        String link = bannerModel.getLink();
                                        // The share image is taken from the link's shareimgurl
                                        // parameter and passed only when it is not the empty
                                        // string.
                                        String share = ShareUtils.getUrlParam(link, "shareimgurl");
                                        if (!StringUtils.isEmpty(link)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("KEY_URL", link);
                                            bundle.putString("KEY_TITLE", bannerModel.getTitle());
                                            if (!"".equals(share)) {
                                                bundle.putString("KEY_SHARE", share);
                                            }
                                            bundle.putString("KEY_ANS_TYPE", "产品已订阅广告");
                                            bundle.putString("KEY_OBJECT_ID", "" + bannerModel.getAdvertId());
                                            bundle.putInt("KEY_HOME_AD_POSITION", pos + 1);
                                            readyGo(CommonWebActivity.class, bundle);
                                        }
                                    } else if (jumpType == 1) {
                                        //原生
                                        String className = bannerModel.getClassName();
                                        String json = bannerModel.getJumpJson();
                                        if (!StringUtils.isEmpty(className) && !StringUtils.isEmpty(json)) {
                                            Tools.jumpByClassName(ProductActivity.this, json, className);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
                // Only categories before the last one get the footer, so its presence agrees with
                // pull-up being enabled.
                if (selectedIndex < categories.size() - 1) {
                    nextCategoryName = categories.get(selectedIndex + 1).getName();
                    rightAdapter.addFooterView(footView);
                    TextView textView = footView.findViewById(R.id.tv_product_name);
                    textView.setText(nextCategoryName);
                }
                // If the adapter's data was set to null by an empty category, it is pointed back
                // at sectionProducts here. Otherwise it already holds that list and a notify is
                // enough.
                if (isFirstLoad) {
                    rightAdapter.setNewData(this.sectionProducts);
                } else {
                    rightAdapter.notifyDataSetChanged();
                }
                isFirstLoad = false;
                rvProductLevelTwo.scrollToPosition(0);
            } else {
                // Resetting isFirstLoad makes the next non-empty category call setNewData again,
                // because the adapter no longer holds sectionProducts.
                rightAdapter.setNewData(null);
                rightAdapter.setEmptyView(Tools.getEmptyView(this));
                isFirstLoad = true;
            }
        } else {
            rightAdapter.setNewData(null);
            rightAdapter.setEmptyView(Tools.getEmptyView(this));
            isFirstLoad = true;
        }
        // Called on every path, so an empty category also hides stale tabs and clears
        // headerPositions.
        updateSecondTab(category);
    }


    // Marks exactly the entry at position as selected, records its parsed id, redraws the left
    // list and shows the entry. A position outside the list only clears every selection.
    private void selectCategory(int position) {
        for (int i = 0; i < categories.size(); i++) {
            ProductCategoryModel temp = categories.get(i);
            if (i == position) {
                rvProductLevelOne.scrollToPosition(position);
                temp.setSelect(true);

                selectedCategoryId = Long.parseLong(temp.getId());
            } else {
                temp.setSelect(false);
            }
        }
        oneLevelAdapter.notifyDataSetChanged();
        if (categories.size() > position)
            showCategoryProducts(categories.get(position));
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Leaving the current category means the subscribed DIYHeader no longer applies, so the
        // placeholder header is restored.
        if (!(srlLevelTwo.getRefreshHeader() instanceof FalsifyHeader)) {
            srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(this));
        }
        // Opens the next category. With four categories, index 2 becomes 3, and because 3 equals
        // size - 1 the check below then disables pull-up.
        if (selectedIndex < categories.size() - 1) {
            selectedIndex++;
            srlLevelTwo.setEnableRefresh(true);//进入加载更多页面自动启用刷新
            selectCategory(selectedIndex);
        } else {
            srlLevelTwo.finishLoadMore();
        }
        //判断最低级的加载 关闭上拉加载更多
        if (selectedIndex == categories.size() - 1) {
            srlLevelTwo.setEnableLoadMore(false);
        }

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // On the subscribed category, pulling down reruns the whole load chain, and getProducts
        // ends the refresh when the tree arrives. On other categories it moves to the previous
        // category, or just ends the refresh at index 0.
        if (categories.size() > 0) {
            if ("已订阅".equals(categories.get(selectedIndex).getName())) {
                // 重新加载已定阅产品 以及banner
                selectedCategoryId = -1l;
                if (checkLogin()) {
                    requestData(REQUEST_BANNERS);
                } else {
                    hasSubscription = false;
                    requestData(REQUEST_PRODUCTS);
                }
            } else {
                if (selectedIndex > 0) {
                    selectedIndex--;
                    srlLevelTwo.setEnableLoadMore(true);//进入刷新页面自动启用加载更多
                    selectCategory(selectedIndex);

                } else {
                    srlLevelTwo.finishRefresh();
                }
                //刷新完 判断加载方式
                if (selectedIndex == 0) {
                    //第一个列表 判断是否是  已定阅
                    if ("已订阅".equals(categories.get(selectedIndex).getName())) {
                        srlLevelTwo.setEnableRefresh(true);
                        srlLevelTwo.setRefreshHeader((RefreshHeader) new DIYHeader(this, R.layout.header_view_diy, ""));
                    } else {
                        srlLevelTwo.setEnableRefresh(false);
                        srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(this));
                    }
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload deferred by refreshProductTree runs here, so changes made on another screen
        // show up when the user returns.
        if (needReload) {
            restartLoading();
            needReload = false;
        }
    }

    // Clears every selection field and reruns the load chain from the start. isFirstLoad is reset
    // so the right adapter is reattached to sectionProducts. hasSubscription is reset so
    // getProducts clears the old categories unless the subscribed callback sets it again.
    private void restartLoading() {
        selectedIndex = 0;
        selectedCategoryId = -1l;
        isFirstLoad = true;
        hasSubscription = false;
        if (checkLogin()) {
            requestData(REQUEST_BANNERS);
        } else {
            requestData(REQUEST_PRODUCTS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductTree(EBRefreshProductTree eb) {
        needReload = true;
    }

    @Override
    public void onStart() {
        // onStart runs on every return to this screen, and EventBus throws if the same subscriber
        // is registered twice, so the isRegistered check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onStop keeps events arriving while the activity
        // is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
