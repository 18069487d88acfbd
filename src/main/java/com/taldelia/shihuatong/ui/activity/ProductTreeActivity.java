/*
 * Shows a two-pane product browser, with top-level categories in a vertical list on the left and,
 * on the right, a three-column grid holding the selected category's products flattened into
 * section rows. The presenter's getProducts callback passes the category tree to
 * buildSectionProducts, which precomputes every category's section list and picks a starting
 * selection from the leftChannelId extra. setupLevelOneList then fills the left list, and
 * showRightProducts fills the right grid. The selection lives in selectedIndex and
 * selectedCategoryId. It changes when a category is tapped, or when the right pane is pulled down
 * or up to step to the previous or next category. An EventBus event reloads the whole tree and
 * keeps the selected category by id.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.taldelia.shihuatong.ui.adapter.ProductOneLevelAdapter;
import com.taldelia.shihuatong.ui.adapter.ProductRightAdapter;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {ProductPresenter.class})
public class ProductTreeActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, IProductView, OnRefreshLoadMoreListener {
    public static final String LEFT_CHANNEL_ID = "left_channel_id";
    public static final String PRODUCT_MODEL = "product_model";
    private static final int ONE_INDEX = 1;
    private static final int ZERO_INDEX = 0;
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    // Category id from the launching extras; buildSectionProducts marks the category with this id
    // as selected and copies the id into selectedCategoryId.
    private String leftChannelId;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @PresenterVariable
    private ProductPresenter presenter;
    @BindView(R.id.rv_product_level_one)
    RecyclerView rvProductLevelOne;
    @BindView(R.id.rv_product_level_two)
    RecyclerView rvProductLevelTwo;
    @BindView(R.id.srl_level_two)
    SmartRefreshLayout srlLevelTwo;
    private View footerView;
    private View headerView;
    private ProductOneLevelAdapter levelOneAdapter;
    private ProductRightAdapter rightAdapter;
    // Handed to levelOneAdapter at construction and again through setNewData; it is cleared and
    // refilled on every load.
    private List<ProductCategoryModel> levelOneList = new ArrayList<>();
    // Backing items of the right grid; showRightProducts replaces its contents with the selected
    // category's precomputed sections.
    private List<ProductCategoryModel.SectionProduct> rightSectionList = new ArrayList<>();
    // Position of the selected category in levelOneList; onRefresh and onLoadMore move it by one
    // and keep it between 0 and size - 1.
    private int selectedIndex = 0;
    // Empty until a category is chosen; on a reload setupLevelOneList uses this id to find the
    // same category again, even if its position has changed.
    private String selectedCategoryId = "";
    private String currentLevelName;
    private String nextLevelName;
    // Stays true until a non-empty section list is shown, and is reset whenever the empty view
    // appears; while true, the grid receives its list through setNewData instead of a plain
    // notify.
    private boolean isFirstRightLoad = true;
    private boolean pendingRefresh;

    @Override
    protected int getContentView() {
        return R.layout.activity_product_tree;
    }

    @Override
    protected View getLoadingTargetView() {
        return this.loadingView;
    }

    @Override
    protected void initViewsAndEvents() {
        // The refresh layout and both adapters are set up before requestData, so they exist when
        // the presenter's getProducts callback writes into them.
        setupRefreshLayout();
        initRecyclerViews();
        requestData(0);
    }

    private void initRecyclerViews() {
        this.levelOneAdapter = new ProductOneLevelAdapter(this.mContext, this.levelOneList);
        this.rightAdapter = new ProductRightAdapter(this.mContext, this.rightSectionList);
        this.rvProductLevelOne.setLayoutManager(new WrapContentLinearLayoutManager(this.mContext));
        // The right grid has three columns; the header and footer views are inflated once here and
        // reused by showRightProducts on every category change.
        this.rvProductLevelTwo.setLayoutManager(new WrapContentGridLayoutManager(this.mContext, 3));
        this.footerView = getLayoutInflater().inflate(R.layout.product_right_footview, this.rvProductLevelTwo, false);
        this.headerView = getLayoutInflater().inflate(R.layout.product_right_headview, this.rvProductLevelTwo, false);
        this.rvProductLevelOne.setAdapter(this.levelOneAdapter);
        this.rvProductLevelTwo.setAdapter(this.rightAdapter);
    }

    private void setupRefreshLayout() {
        // Pull-down starts disabled because the first category has no previous one; pull-up steps
        // to the next category, and with auto load more off, reaching the bottom alone never
        // switches category.
        this.srlLevelTwo.setEnableRefresh(false);
        this.srlLevelTwo.setEnableLoadMore(true);
        this.srlLevelTwo.setEnableAutoLoadMore(false);
        this.srlLevelTwo.setEnableClipFooterWhenFixedBehind(true);
        this.srlLevelTwo.setEnableClipHeaderWhenFixedBehind(true);
        this.srlLevelTwo.setDragRate(0.8f);
        this.srlLevelTwo.setOnRefreshLoadMoreListener(this);
        this.srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(this.mContext));
        this.srlLevelTwo.setRefreshFooter((RefreshFooter) new FalsifyFooter(this.mContext));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // This literal is the same key as LEFT_CHANNEL_ID.
            this.leftChannelId = extras.getString("left_channel_id");
        }
    }

    @Override
    public void requestData(int flag) {
        // Only flag 0 starts a load; the result comes back through getProducts.
        if (flag == 0) {
            this.presenter.getProducts();
        }
    }

    @OnClick({R.id.imb_back, R.id.ll_search})
    public void onClick(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        } else if (view.getId() == R.id.ll_search) {
            readyGo(SubscribeProductSearchActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ProductOneLevelAdapter) {
            this.selectedIndex = position;
            selectLevelOne(position);
            AnsAgent.trackButtonClick(this, this.levelOneList.get(this.selectedIndex).getId(), this.levelOneList.get(this.selectedIndex).getName(), "36", "订阅更多产品页-左边栏", "1");
            // Pull-down is enabled on every category except the first, and pull-up on every one
            // except the last, so each gesture can only reach a neighbour that exists. For
            // example, with 5 categories and position 4 tapped, refresh is on and load more is
            // off.
            if (this.selectedIndex != 0) {
                this.srlLevelTwo.setEnableRefresh(true);
            } else {
                this.srlLevelTwo.setEnableRefresh(false);
            }
            if (this.selectedIndex != this.levelOneList.size() - 1) {
                this.srlLevelTwo.setEnableLoadMore(true);
            } else {
                this.srlLevelTwo.setEnableLoadMore(false);
            }
        } else if ((adapter instanceof ProductRightAdapter) && checkAndLogin()) {
            ProductCategoryModel.ProductBean model = this.rightSectionList.get(position).t;
            if (model == null) {
                return;
            }
            AnsAgent.trackButtonClick(this, model.getId(), model.getName(), "37", "订阅更多产品页-右边栏", "1");
            Bundle bundle = new Bundle();
            // This key matches PRODUCT_MODEL.
            bundle.putParcelable("product_model", model);
            readyGo(SubscribeProductActivity.class, bundle);
        }
    }

    // Marks only the item at the given index as selected, scrolls the left list to it, records its
    // id, redraws the left list and shows its products. Callers set this.selectedIndex first,
    // because showRightProducts reads that field, not this parameter, to get the header name and
    // picture.
    private void selectLevelOne(int selectedIndex) {
        for (int i = 0; i < this.levelOneList.size(); i++) {
            ProductCategoryModel model = this.levelOneList.get(i);
            if (i == selectedIndex) {
                this.rvProductLevelOne.scrollToPosition(selectedIndex);
                model.setSelect(true);
                this.selectedCategoryId = model.getId();
            } else {
                model.setSelect(false);
            }
        }
        this.levelOneAdapter.notifyDataSetChanged();
        showRightProducts(this.levelOneList.get(selectedIndex));
    }

    @Override
    public void getProducts(List<ProductCategoryModel> productList) {
        // The list is cleared before rebuilding so that a reload does not add duplicate
        // categories; a null or empty result leaves the left list empty and resets the selection
        // to 0.
        this.levelOneList.clear();
        if (productList != null && productList.size() > 0) {
            buildSectionProducts(productList);
            setupLevelOneList();
        } else {
            this.selectedIndex = 0;
            this.levelOneAdapter.notifyDataSetChanged();
        }
    }

    private void setupLevelOneList() {
        if (this.levelOneList != null && this.levelOneList.size() > 0) {
            // With no remembered id, the first category is shown, which buildSectionProducts has
            // already marked as selected.
            if (StringUtils.isEmpty(this.selectedCategoryId)) {
                showRightProducts(this.levelOneList.get(0));
            } else {
                // Otherwise, the category whose id equals selectedCategoryId is selected and its
                // index stored, and every other category is cleared, which undoes the default flag
                // on index 0 when a different category matches.
                for (ProductCategoryModel productCategoryModel : this.levelOneList) {
                    if (this.selectedCategoryId.equals(productCategoryModel.getId())) {
                        this.selectedIndex = this.levelOneList.indexOf(productCategoryModel);
                        productCategoryModel.setSelect(true);
                        showRightProducts(productCategoryModel);
                    } else {
                        productCategoryModel.setSelect(false);
                    }
                }
            }
            this.levelOneAdapter.setNewData(this.levelOneList);
            this.levelOneAdapter.setOnItemClickListener(this);
            this.rightAdapter.setOnItemClickListener(this);
            // The selection is scrolled into view only when it is past the first row. On the last
            // row, pull-down is turned on and pull-up off; for example, with 4 categories and
            // index 3, refresh is on and load more is off.
            if (this.selectedIndex > 0 && this.selectedIndex < this.levelOneList.size()) {
                if (this.selectedIndex == this.levelOneList.size() - 1) {
                    if (this.srlLevelTwo != null) {
                        this.srlLevelTwo.setEnableRefresh(true);
                        this.srlLevelTwo.setEnableLoadMore(false);
                    }
                }
                this.rvProductLevelOne.scrollToPosition(this.selectedIndex);
            }
        }
    }

    // Rebuilds the right grid for one category. The old header and footer are removed and the
    // sections are loaded. A picture header is added unless the selected category's name is the
    // subscribed one, and a footer naming the next category is added unless the selection is the
    // last. A null or empty category shows the empty view instead.
    private void showRightProducts(ProductCategoryModel category) {
        if (this.rightAdapter != null) {
            this.rightAdapter.removeAllFooterView();
            this.rightAdapter.removeAllHeaderView();
        }
        // The old items are cleared and the adapter notified before the new ones are added.
        if (this.rightSectionList.size() > 0) {
            this.rightSectionList.clear();
            this.rightAdapter.notifyDataSetChanged();
        }
        if (category != null) {
            List<ProductCategoryModel.SectionProduct> rightList = category.getSectionProducts();
            if (rightList == null || rightList.size() <= 0) {
                this.rightAdapter.setNewData(null);
                this.rightAdapter.setEmptyView(Tools.getEmptyView(this.mContext));
                this.isFirstRightLoad = true;
                return;
            }
            this.rightSectionList.clear();
            this.rightSectionList.addAll(rightList);
            // The header name and picture come from levelOneList at selectedIndex, not from the
            // category parameter, so both must refer to the same entry.
            if (this.selectedIndex < this.levelOneList.size()) {
                this.currentLevelName = this.levelOneList.get(this.selectedIndex).getName();
                // The subscribed category shows no picture header
                if (!this.currentLevelName.equals("已订阅")) {
                    this.rightAdapter.addHeaderView(this.headerView);
                    ImageView circleHeadView = this.headerView.findViewById(R.id.iv_product_pic);
                    ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(this.levelOneList.get(this.selectedIndex).getProductImageUrl()).placeholder(R.drawable.adv_place_hold)).error(R.drawable.adv_place_hold)).into(circleHeadView);
                }
            }
            // The footer names the category that pull-up will open; for example, at index 1 of 4
            // it shows the name at index 2.
            if (this.selectedIndex < this.levelOneList.size() - 1) {
                this.nextLevelName = this.levelOneList.get(this.selectedIndex + 1).getName();
                this.rightAdapter.addFooterView(this.footerView);
                ((TextView) this.footerView.findViewById(R.id.tv_product_name)).setText(this.nextLevelName);
            }
            // The first load gives the list to the adapter through setNewData; later loads only
            // notify, because rightSectionList is refilled in place.
            if (this.isFirstRightLoad) {
                this.rightAdapter.setNewData(this.rightSectionList);
            } else {
                this.rightAdapter.notifyDataSetChanged();
            }
            this.isFirstRightLoad = false;
            // Each newly shown category starts from its first row.
            this.rvProductLevelTwo.scrollToPosition(0);
            return;
        }
        this.rightAdapter.setNewData(null);
        this.rightAdapter.setEmptyView(Tools.getEmptyView(this.mContext));
        this.isFirstRightLoad = true;
    }

    // Flattens each category's product tree into section items for the right-hand grid
    private void buildSectionProducts(List<ProductCategoryModel> originalList) {
        for (int i = 0; i < originalList.size(); i++) {
            ProductCategoryModel categoryModel = originalList.get(i);
            // Every category gets its own list: a section header row for each second-level product
            // that also carries it, then that product's third-level items, each followed by its
            // fourth-level items flagged with setFourLevel.
            List<ProductCategoryModel.SectionProduct> sectionList = new ArrayList<>();
            List<ProductCategoryModel.ProductBean> models = categoryModel.getSubProducts();
            if (!Tools.isEmpty(models)) {
                for (ProductCategoryModel.ProductBean secondModel : models) {
                    ProductCategoryModel.SectionProduct secondLevelItem = new ProductCategoryModel.SectionProduct(true, secondModel.getName());
                    secondLevelItem.t = secondModel;
                    sectionList.add(secondLevelItem);
                    List<ProductCategoryModel.ProductBean> thirdLevelList = secondModel.getSubProducts();
                    if (!Tools.isEmpty(thirdLevelList)) {
                        for (int j = 0; j < thirdLevelList.size(); j++) {
                            ProductCategoryModel.ProductBean thirdModel = thirdLevelList.get(j);
                            // When the category's tree height is above 2, each third-level item
                            // after the first gets an empty header row in front of it. For
                            // example, with height 3 and third-level A, B, C, the order is A (with
                            // its fourth-level items), spacer, B, spacer, C; with height 2, no
                            // spacers are added.
                            if (!(j == 0 || categoryModel.getTreeHeight() <= 2)) {
                                sectionList.add(new ProductCategoryModel.SectionProduct(true, false, ""));
                            }
                            sectionList.add(new ProductCategoryModel.SectionProduct(thirdModel));
                            List<ProductCategoryModel.ProductBean> fourthLevelList = thirdModel.getSubProducts();
                            if (!Tools.isEmpty(fourthLevelList)) {
                                for (ProductCategoryModel.ProductBean fourModel : fourthLevelList) {
                                    fourModel.setFourLevel(true);
                                    sectionList.add(new ProductCategoryModel.SectionProduct(fourModel));
                                }
                            }
                        }
                    }
                }
            }
            categoryModel.setSectionProducts(sectionList);
            // Index 0 is preselected by default. A category whose id equals leftChannelId is
            // marked as well and remembered in selectedCategoryId, and setupLevelOneList later
            // clears the extra flag.
            categoryModel.setSelect(i == 0);
            if (!StringUtils.isEmpty(this.leftChannelId) && this.leftChannelId.equals(categoryModel.getId())) {
                this.selectedCategoryId = categoryModel.getId();
                categoryModel.setSelect(true);
            }
            this.levelOneList.add(categoryModel);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down steps back one category; finishRefresh runs in both branches so the indicator
        // always closes, and refresh is turned off once the first category is reached.
        if (this.selectedIndex > 0) {
            this.selectedIndex--;
            this.srlLevelTwo.setEnableLoadMore(true);
            selectLevelOne(this.selectedIndex);
            this.srlLevelTwo.finishRefresh();
        } else {
            this.srlLevelTwo.finishRefresh();
        }
        if (this.selectedIndex == 0) {
            this.srlLevelTwo.setEnableRefresh(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pull-up steps forward one category, mirroring onRefresh; load more is turned off once
        // the last category is reached.
        if (this.selectedIndex < this.levelOneList.size() - 1) {
            this.selectedIndex++;
            this.srlLevelTwo.setEnableRefresh(true);
            selectLevelOne(this.selectedIndex);
            this.srlLevelTwo.finishLoadMore();
        } else {
            this.srlLevelTwo.finishLoadMore();
        }
        if (this.selectedIndex == this.levelOneList.size() - 1) {
            this.srlLevelTwo.setEnableLoadMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProductTree(EBRefreshProductTree eb) {
        requestData(0);
    }

    @Override
    public void onStart() {
        // onStart runs every time the activity returns to the foreground, so registration is
        // guarded; unregistering happens only in onDestroy, so events still arrive while the
        // activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // Banner and subscribed-list callbacks belong to IProductView but have no effect on this page.
    @Override
    public void generalBanners(CommonBannerModel bannerModel) {
    }

    @Override
    public void getSubscribeProductList(List<SubscribedProductModel> productList) {
    }

    @Override
    public String getPageId() {
        return "105001002";
    }

    @Override
    public String getPageName() {
        return "订阅更多产品页";
    }

    @Override
    public String getPageType() {
        return "105";
    }
}
