/*
 * Shows a two-pane product filter in a partial-shadow popup, with categories in a list on the left
 * and their products in a three-column sectioned grid on the right. When the content is set up,
 * each category's nested product tree is flattened into a section list. Products whose ids appear
 * in selectedIds are marked, the category of the first match is shown, and both lists scroll to
 * it. Left taps switch the right pane through selectLevelOne and showSectionProducts, and right
 * taps toggle products and keep selectedCount and the clear label in step. Selection flags live on
 * the product objects inside the passed-in categories; clear resets them, and confirm joins the
 * selected ids and names with commas, hands both to the listener and dismisses.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.ui.adapter.NewPriceFilterOneLevelAdapter;
import com.taldelia.shihuatong.ui.adapter.NewPriceFilterRightAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the click listener for both the category adapter and the product adapter; onItemClick
 * tells them apart by adapter type.
 */
public class NewPriceAdjustFilterPopup extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {
    private final Context context;
    private LinearLayout productLevelLayout;
    private RecyclerView levelOneRecycler;
    private RecyclerView levelTwoRecycler;
    private List<ProductCategoryModel> levelOneData = new ArrayList<>();
    private List<ProductCategoryModel.SectionProduct> rightData = new ArrayList<>();
    private NewPriceFilterOneLevelAdapter levelOneAdapter;
    private NewPriceFilterRightAdapter rightAdapter;
    private LinearLayoutManager levelOneManager;
    private GridLayoutManager levelTwoManager;
    private FontTextView clearSelectText;
    private FontTextView confirmSelectText;
    private OnConfirmSelectedListener confirmListener = null;
    /**
     * Comma-separated product ids to preselect, read only once, when the content is initialised.
     */
    private String selectedIds;
    private String currentCategoryName;
    private String nextCategoryName;
    /**
     * Left-list position from the last category tap; showSectionProducts uses it to pick the
     * current and following category names.
     */
    private int selectedLevelOneIndex = 0;
    /**
     * -1 means no preselected product was found; otherwise it holds the id of the first category
     * containing one, which decides the category shown first.
     */
    private Long selectedCategoryId = -1L;
    private SmartRefreshLayout levelTwoRefresh;
    /**
     * Starts true so that the first non-empty show hands rightData to the adapter with setNewData.
     */
    private boolean rightDataEmpty = true;
    private LinearLayout clearSelectLayout;
    private List<ProductCategoryModel> categories;
    /**
     * Never set true here, so buildSectionProducts highlights the first category by default.
     */
    private boolean keepUnselected = false;
    /**
     * Running count of selected products across every category, kept in step by the initial
     * marking, item taps and the clear button; it also gates both buttons.
     */
    private int selectedCount = 0;

    // 自定义接口，确保选择确定回调
    public interface OnConfirmSelectedListener {
        void onSelectionConfirmed(String selectedIds, String selectedNames);
    }

    // 设置监听器
    public void setOnConfirmSelectedListener(OnConfirmSelectedListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Only stores its arguments; views, adapters and section lists are built later in
     * initPopupContent. The category list is kept by reference, so selection flags end up on the
     * caller's objects.
     */
    public NewPriceAdjustFilterPopup(Context context, List<ProductCategoryModel> categories, String selectedIds) {
        super(context);
        this.context = context;
        this.selectedIds = selectedIds;
        this.categories = categories;

    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        productLevelLayout = findViewById(R.id.ll_product_level);
        levelOneRecycler = findViewById(R.id.rv_product_level_one);
        levelTwoRecycler = findViewById(R.id.rv_product_level_two);
        levelTwoRefresh = findViewById(R.id.srl_level_two);
        // 清除及确定选择
        clearSelectLayout = findViewById(R.id.ll_clear_select);
        clearSelectText = findViewById(R.id.tv_clear_select);
        confirmSelectText = findViewById(R.id.tv_confirm_select);

        // Posted so the layout params exist when they are read. Height is screen height times 549,
        // then divided by 861 in integer math; for example, a 1722 px screen gives 1098 px.
        productLevelLayout.post(new Runnable() {
            @Override
            public void run() {
                // 调整高度为屏幕高度的549/861
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productLevelLayout.getLayoutParams();
                int height = ScreenUtils.getScreenHeight();
                params.height = height * 549 / 861;
                productLevelLayout.setLayoutParams(params);
            }
        });

        levelOneAdapter = new NewPriceFilterOneLevelAdapter(context, levelOneData);
        rightAdapter = new NewPriceFilterRightAdapter(context, rightData);

        levelOneManager = new LinearLayoutManager(context);
        // Products are laid out in three columns.
        levelTwoManager = new GridLayoutManager(context, 3);
        levelOneRecycler.setLayoutManager(levelOneManager);
        levelTwoRecycler.setLayoutManager(levelTwoManager);
        levelOneRecycler.setAdapter(levelOneAdapter);
        levelTwoRecycler.setAdapter(rightAdapter);

        // Pulling and paging are switched off because all products are loaded up front.
        levelTwoRefresh.setEnableRefresh(false);
        levelTwoRefresh.setEnableLoadMore(false);
        levelTwoRefresh.setEnableAutoLoadMore(false);

        clearSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when nothing is selected. Otherwise it clears the flag on every
                // product in every category, headers included and not just the visible category,
                // then resets the count and greys the label.
                if (selectedCount > 0) {
                    for (ProductCategoryModel levelTwoData : categories) {
                        List<ProductCategoryModel.SectionProduct> sectionProducts = levelTwoData.getSectionProducts();
                        for (ProductCategoryModel.SectionProduct sectionProduct : sectionProducts) {
                            if (sectionProduct.t != null) {
                                ProductCategoryModel.ProductBean productBean = sectionProduct.t;
                                productBean.setSelect(false);
                            }
                        }
                    }
                    // Only the right pane shows product flags, so only it is refreshed.
                    rightAdapter.notifyDataSetChanged();
                    selectedCount = 0;
                    clearSelectText.setTextColor(ContextCompat.getColor(context, R.color.text_color_disabled));
                    clearSelectText.setText("清除选择");
                }
            }
        });
        confirmSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection both builders stay empty, so the listener still gets two empty
                // strings and the popup closes.
                StringBuilder selectedProductIds = new StringBuilder();
                StringBuilder selectProductNames = new StringBuilder();
                if (selectedCount > 0) {
                    // Order follows the categories, then section order within each, and each entry
                    // gets a trailing comma; for example, ids 12 and 15 give "12,15," before
                    // trimming.
                    for (int i = 0; i < categories.size(); i++) {
                        List<ProductCategoryModel.SectionProduct> sectionProducts = categories.get(i).getSectionProducts();
                        for (ProductCategoryModel.SectionProduct sectionProduct : sectionProducts) {
                            if (sectionProduct.t != null && sectionProduct.t.isSelect()) {
                                selectedProductIds.append(sectionProduct.t.getId()).append(",");
                                selectProductNames.append(sectionProduct.t.getName()).append(",");
                            }
                        }
                    }
                    // Drops the trailing comma from both strings, turning "12,15," into "12,15".
                    if (selectedProductIds.length() > 1) {
                        selectedProductIds.deleteCharAt(selectedProductIds.length() - 1);
                        selectProductNames.deleteCharAt(selectProductNames.length() - 1);
                    }
                }
                if (confirmListener != null) {
                    confirmListener.onSelectionConfirmed(selectedProductIds.toString(), selectProductNames.toString());
                }
                dismiss();
            }
        });

        // With no categories nothing is built or marked, both panes stay empty and no item
        // listeners get attached.
        if (categories != null && categories.size() > 0) {
            buildSectionProducts(categories);

            List<String> ids = new ArrayList<>();
            int selectLeftPosition = 0;
            int selectRightPosition = 0;
            if (!StringUtils.isEmpty(selectedIds)) {
                ids = Arrays.asList(selectedIds.split(","));
            }
            for (int i = 0; i < categories.size(); i++) {
                ProductCategoryModel left = categories.get(i);
                List<ProductCategoryModel.SectionProduct> sections = left.getSectionProducts();
                // Index of the latest header seen, so the grid can scroll to the section holding
                // the first match; for example, sections [H, P, P, H, P] with a match at 4 give 3.
                int lastHeaderPosition = 0;

                for (int j = 0; j < sections.size(); j++) {
                    ProductCategoryModel.SectionProduct section = sections.get(j);
                    if (section.isHeader) {
                        lastHeaderPosition = j;
                    }
                    if (section.t != null) {
                        // 判断id是否包含在已选择id集合中
                        if (ids.contains(section.t.getId())) {
                            // Headers whose product id matches are neither selected nor counted.
                            if (!section.isHeader) {
                                // Only the first match picks the category and the scroll targets;
                                // later matches are still selected and counted, once per matching
                                // section.
                                if (selectedCategoryId == -1L) {
                                    selectedCategoryId = Long.parseLong(left.getId());
                                    selectLeftPosition = i;
                                    selectRightPosition = lastHeaderPosition;
                                }
                                section.t.setSelect(true);
                                selectedCount++;
                            }
                        } else {
                            // Non-matching products are unselected, so only ids in selectedIds
                            // start out selected.
                            section.t.setSelect(false);
                        }
                    }
                }
            }

            // Must run after the marking loop because it reads selectedCategoryId to choose which
            // category to show.
            bindLevelOneData();
            levelOneManager.scrollToPositionWithOffset(selectLeftPosition, 0);
            // Overrides the scroll to the top done in showSectionProducts.
            levelTwoManager.scrollToPositionWithOffset(selectRightPosition, 0);
            clearSelectText.setTextColor(selectedCount > 0 ? ContextCompat.getColor(context, R.color.text_color_primary)
                    : ContextCompat.getColor(context, R.color.text_color_disabled));
            // When anything is selected the label shows the count in full-width brackets; for
            // example, 3 selections give "清除选择（3）".
            clearSelectText.setText(selectedCount > 0 ? "清除选择（" + selectedCount + "）" : "清除选择");
        }
    }


    /**
     * Shows the first category when nothing was preselected, relying on buildSectionProducts
     * having highlighted it; otherwise it highlights and shows only the category whose id matches
     * selectedCategoryId. Item listeners are attached only here, so with no categories taps do
     * nothing.
     */
    private void bindLevelOneData() {
        if (levelOneData != null && levelOneData.size() > 0) {
            if (selectedCategoryId.equals(-1L)) {
                // 默认显示第一个
                showSectionProducts(levelOneData.get(0));
            } else {
                for (ProductCategoryModel datum : levelOneData) {
                    if (selectedCategoryId.equals(Long.parseLong(datum.getId()))) {
                        // 显示选中大类的数据
                        datum.setSelect(true);
                        showSectionProducts(datum);
                    } else {
                        datum.setSelect(false);
                    }
                }
            }
            levelOneAdapter.setNewData(levelOneData);

            levelOneAdapter.setOnItemClickListener(this);
            rightAdapter.setOnItemClickListener(this);
        }
    }

    // 构建大类数据
    private void buildSectionProducts(List<ProductCategoryModel> categories) {
        for (int i = 0; i < categories.size(); i++) {
            ProductCategoryModel category = categories.get(i);

            List<ProductCategoryModel.SectionProduct> sectionProducts = new ArrayList<>();

            List<ProductCategoryModel.ProductBean> subProducts = category.getSubProducts();
            if (!Tools.isEmpty(subProducts)) {
                for (ProductCategoryModel.ProductBean productBean : subProducts) {
                    ProductCategoryModel.SectionProduct sectionThreeTitle = new ProductCategoryModel.SectionProduct(true,
                            productBean.getName());
                    sectionThreeTitle.t = productBean;
                    sectionProducts.add(sectionThreeTitle);

                    List<ProductCategoryModel.ProductBean> subThreeProducts = productBean.getSubProducts();
                    if (!Tools.isEmpty(subThreeProducts)) {
                        boolean hasThree = false;
                        // Children that share the parent's name but not its id are removed until
                        // one with both the same name and id is found; the scan stops there.
                        for (Iterator<ProductCategoryModel.ProductBean> iterator = subThreeProducts.iterator(); iterator.hasNext(); ) {
                            ProductCategoryModel.ProductBean product = iterator.next();
                            if (productBean.getName().equals(product.getName())
                                    && productBean.getId().equals(product.getId())) {
                                hasThree = true;
                                break;
                            } else if (productBean.getName().equals(product.getName())) {
                                iterator.remove();
                            }
                        }
                        // Adds a copy of the second-level product as the first item so it can be
                        // picked like its children. Because the child list itself is changed, a
                        // later pass over the same data finds this copy and adds no second one.
                        if (!hasThree) {
                            ProductCategoryModel.ProductBean sectionThreeProductBean = new ProductCategoryModel.ProductBean(productBean.getId(), productBean.getName(), productBean.getRightType(),
                                    productBean.getHasSub(), productBean.isSelect());
                            subThreeProducts.add(0, sectionThreeProductBean);
                        }
                        for (int m = 0; m < subThreeProducts.size(); m++) {
                            ProductCategoryModel.ProductBean subThreeProduct = subThreeProducts.get(m);
                            if (m != 0 && category.getTreeHeight() > 2) {
                                // 这个Section表示分开四级标题和三级标题
                                sectionProducts.add(new ProductCategoryModel.SectionProduct(true, false, ""));
                            }

                            sectionProducts.add(new ProductCategoryModel.SectionProduct(subThreeProduct));

                            List<ProductCategoryModel.ProductBean> subFourProducts = subThreeProduct.getSubProducts();
                            if (!Tools.isEmpty(subFourProducts)) {
                                for (ProductCategoryModel.ProductBean subFourProduct : subFourProducts) {
                                    subFourProduct.setFourLevel(true);
                                    sectionProducts.add(new ProductCategoryModel.SectionProduct(subFourProduct));
                                }
                            }
                        }
                    }
                }
            }
            category.setSectionProducts(sectionProducts);

            if (keepUnselected) {
                category.setSelect(false);
            } else {
                category.setSelect(i == 0);
            }
            // levelOneData is appended to, not cleared, and only the first category starts
            // highlighted.
            levelOneData.add(category);
        }
    }

    // 展示大类下的小类
    private void showSectionProducts(ProductCategoryModel datum) {
        if (datum != null) {
            final List<ProductCategoryModel.SectionProduct> sectionProducts = datum.getSectionProducts();
            if (sectionProducts != null && sectionProducts.size() > 0) {
                rightData.clear();
                rightData.addAll(sectionProducts);

                // 标记当前大类的名称
                if (selectedLevelOneIndex < levelOneData.size()) {
                    currentCategoryName = levelOneData.get(selectedLevelOneIndex).getName();
                }

                // 标记下一大类的名称
                if (selectedLevelOneIndex < levelOneData.size() - 1) {
                    nextCategoryName = levelOneData.get(selectedLevelOneIndex + 1).getName();
                }

                // After setNewData(null) the adapter no longer holds rightData, so the next
                // non-empty show must hand it back; otherwise notifying is enough because the
                // adapter already holds rightData.
                if (rightDataEmpty) {
                    rightAdapter.setNewData(rightData);
                } else {
                    rightAdapter.notifyDataSetChanged();
                }
                rightDataEmpty = false;

                // Each category switch starts at the top of the grid.
                levelTwoRecycler.scrollToPosition(0);

            } else {
                rightAdapter.setNewData(null);
                rightAdapter.setEmptyView(Tools.getEmptyView(context));
                rightDataEmpty = true;
            }
        } else {
            rightAdapter.setNewData(null);
            rightAdapter.setEmptyView(Tools.getEmptyView(context));
            rightDataEmpty = true;
        }
    }


    // 选择新分类
    private void selectLevelOne(int position) {
        for (int i = 0; i < levelOneData.size(); i++) {
            ProductCategoryModel category = levelOneData.get(i);
            if (i == position) {
                levelOneRecycler.scrollToPosition(position);
                category.setSelect(true);
                selectedCategoryId = Long.parseLong(category.getId());
            } else {
                category.setSelect(false);
            }
        }
        levelOneAdapter.notifyDataSetChanged();
        Log.e("zk", "position:" + position + "list size:" + levelOneData.size());
        // 显示新的分类下的数据
        if (levelOneData.size() > position) {
            showSectionProducts(levelOneData.get(position));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof NewPriceFilterOneLevelAdapter) {
            selectedLevelOneIndex = position;
            selectLevelOne(position);
        } else if (adapter instanceof NewPriceFilterRightAdapter) {
            Log.e("zk", "position:" + position + "list size:" + rightData.size());

            ProductCategoryModel.SectionProduct sectionOneProduct = rightData.get(position);
            if (!sectionOneProduct.isHeader) {
                ProductCategoryModel.ProductBean product = sectionOneProduct.t;
                product.setSelect(!product.isSelect());
                adapter.notifyItemChanged(position);
                if (product.isSelect()) {
                    selectedCount++;
                } else {
                    if (selectedCount > 0) {
                        selectedCount--;
                    }
                }
                clearSelectText.setTextColor(selectedCount > 0 ? ContextCompat.getColor(context, R.color.text_color_primary)
                        : ContextCompat.getColor(context, R.color.text_color_disabled));
                clearSelectText.setText(selectedCount > 0 ? "清除选择（" + selectedCount + "）" : "清除选择");
            }
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_new_price_adjust_filter;
    }

}
