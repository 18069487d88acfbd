/*
 * Shows subscribed products as a category list beside a three-column grid of the selected
 * category's sub-channels, plus a search box that matches sub-channel names across every category.
 * lazyLoadData and the EBUpdateSubscribe event call requestData(0), which asks the presenter for
 * the list. The presenter's answer arrives in getAllSubscribedProduct, which stores it in
 * allProducts and refreshes the category list and the grid. Typing runs searchProducts into
 * searchResults and the key list, and clearSearch empties both. Tapping a product either posts an
 * EBChannle and finishes the host activity, or opens SubscribeProductActivity for subscribing.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.EBChannle;
import com.taldelia.shihuatong.model.EBUpdateSubscribe;
import com.taldelia.shihuatong.model.OptionalProductModel;
import com.taldelia.shihuatong.model.SubscribedAllProductModel;
import com.taldelia.shihuatong.presenter.IOptionalProductView;
import com.taldelia.shihuatong.presenter.OptionalProductPresenter;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.RegexUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 已订阅全部产品
 */
@CreatePresenter(presenter = {OptionalProductPresenter.class})
public class SubscribedAllProductFragment extends BaseLazyMvpFragment
        implements IOptionalProductView {
    // requestData uses it to fetch the subscribed list, and the result comes back through
    // getAllSubscribedProduct.
    @PresenterVariable
    private OptionalProductPresenter presenter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.csl_content)
    ConstraintLayout cslContent;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    // Search result list, made visible only while the search box holds text.
    @BindView(R.id.rv_key_product)
    RecyclerView rvKeyProduct;


    //默认选择下标0
    private final int defaultIndex = 0;
    private ProductKeyAdapter productKeyAdapter;
    private CategoryAdapter categoryAdapter;
    private ProductChipAdapter productChipAdapter;

    // Replaced by each non-empty load result. Each entry is a category whose getSubChannels()
    // feeds both the chip grid and the search.
    private List<SubscribedAllProductModel> allProducts = new ArrayList<>();
    // Rebuilt on every search and emptied by clearSearch. Its size is read before each clear so
    // the removal notification covers every row that was shown.
    private final List<SubscribedAllProductModel> searchResults = new CopyOnWriteArrayList<>();
    // Index into allProducts. showSubChannels() resets it to defaultIndex when a reload returns
    // fewer categories.
    private int selectedCategory = 0;

    public static SubscribedAllProductFragment newInstance() {
        Bundle args = new Bundle();
        SubscribedAllProductFragment fragment = new SubscribedAllProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return cslContent;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribed_all_product;
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs on every edit: onTextChanged passes the field to RegexUtils.filterInput, then
        // afterTextChanged shows or hides the delete icon and the result list.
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
                // Any non-empty text, even one space, triggers a full search. Empty text only
                // hides the icon and the list, without searching.
                if (etSearch.getText().toString().length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                    rvKeyProduct.setVisibility(View.VISIBLE);
                    searchProducts();
                } else {
                    ivDel.setVisibility(View.GONE);
                    rvKeyProduct.setVisibility(View.GONE);
                }
            }
        });
        // The adapters must exist before a load result arrives, because getAllSubscribedProduct,
        // showSubChannels and the search all call into them.
        initCategoryList();
        initProductList();
        initKeyList();
    }


    @Override
    public void requestData(int loadType) {
        // Only loadType 0 does anything; every other value is ignored.
        if (loadType == 0) {//加载已订阅的品种
            presenter.getAllSubscribedProduct();
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        requestData(0);
    }

    @OnClick({R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                clearSearch();
                break;
            default:
                break;
        }
    }
    @Override
    public void getAllSubscribedProduct(List<SubscribedAllProductModel> list) {
        // When Tools.isEmpty reports the list empty, the empty state is shown and allProducts
        // keeps its previous contents.
        if(!Tools.isEmpty(list)) {
            // Assigned before showSubChannels, which indexes into allProducts with
            // selectedCategory.
            allProducts = list;
            categoryAdapter.setNewData(list);
            showSubChannels();
        } else {
            showEmpty();
        }
    }

    @Override
    public void getOptionalProductList(OptionalProductModel optionalProductModel) {

    }

    @Override
    public void optionProductToSubscribedSuccess() {

    }

    @Override
    public void optionProductToSubscribedError() {

    }

    // Delivered on the main thread because it touches views. selectedCategory survives the reload,
    // and showSubChannels resets it if the new list is shorter.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EBUpdateSubscribe event){
        //清除搜索信息
        clearSearch();
        //重新获取数据
        requestData(0);
    }

    @Override
    public void onStart() {
        // onStart can run many times over the fragment's life, and EventBus rejects registering
        // the same subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view so updateList cannot touch etSearch or the lists after they
        // are gone. A later onStart registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row becomes the selection: the highlight is moved and the grid is
                // refilled from that category.
                selectedCategory = position;
                categoryAdapter.setSelectedPosition(selectedCategory);
                showSubChannels();
            }
        });
        rvCategory.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvCategory.setAdapter(categoryAdapter);
    }

    private void initProductList() {
        productChipAdapter = new ProductChipAdapter();
        rvProduct.setLayoutManager(new WrapContentGridLayoutManager(mContext, 3));
        rvProduct.setAdapter(productChipAdapter);
        productChipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribedAllProductModel item = (SubscribedAllProductModel)adapter.getItem(position);
                if(null != item) {
                    // A product already shown is announced by name through EBChannle and the host
                    // activity closes. Otherwise SubscribeProductActivity opens with "productName"
                    // and "channelId" from the item.
                    if(item.isHasShow()) {
                        //如果已有该产品
                        EventBus.getDefault().post(new EBChannle(item.getChannelName()));
                        mActivity.finish();
                    } else {
                        //调用增加订阅事件
                        Bundle bundle = new Bundle();
                        bundle.putString("productName", item.getChannelName());
                        bundle.putLong("channelId", item.getChannelId());
                        readyGo(SubscribeProductActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void initKeyList() {
        productKeyAdapter = new ProductKeyAdapter();
        productKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribedAllProductModel item = (SubscribedAllProductModel)adapter.getItem(position);
                if(null != item) {
                    // Same routing as a chip tap in the grid, applied to a search result.
                    if(item.isHasShow()) {
                        //如果已有该产品
                        EventBus.getDefault().post(new EBChannle(item.getChannelName()));
                        mActivity.finish();
                    } else {
                        //调用增加订阅事件
                        Bundle bundle = new Bundle();
                        bundle.putString("productName", item.getChannelName());
                        bundle.putLong("channelId", item.getChannelId());
                        readyGo(SubscribeProductActivity.class, bundle);
                    }
                }
            }
        });
        rvKeyProduct.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        rvKeyProduct.setAdapter(productKeyAdapter);
    }
    // Worked example: selectedCategory is 4 and a reload returns 3 categories, so 4 >= 3 resets it
    // to 0, the highlight moves to row 0 and the grid shows the first category's sub-channels. If
    // allProducts is empty, 0 < 0 fails and the grid is left as it was.
    private void showSubChannels(){
        // Resets a stale index after a reload that returned fewer categories, so the chips and
        // the selection highlight follow the first category.
        if(selectedCategory >= allProducts.size()) {
            selectedCategory = defaultIndex;
            categoryAdapter.setSelectedPosition(selectedCategory);
        }
        if(selectedCategory < allProducts.size()) {
            SubscribedAllProductModel item = allProducts.get(selectedCategory);
            //显示细分产品
            List<SubscribedAllProductModel> list = item.getSubChannels();
            productChipAdapter.setNewData(list);
        }
    }

    //清除搜索结果信息
    private void clearSearch() {
        // The size is captured before clearing, otherwise the removal notification would cover
        // zero rows.
        int size = searchResults.size();
        searchResults.clear();
        productKeyAdapter.notifyItemRangeRemoved(0, size);
        // Setting empty text fires the TextWatcher, which hides the delete icon and the result
        // list.
        etSearch.setText("");
        // Moving focus off the search field comes before hiding the keyboard, so the field no
        // longer holds input focus.
        rvCategory.requestFocus();//令RecyclerView取得焦点
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when a manager is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }


    // Matches each sub-channel name, ignoring case, against the whole untrimmed search text as a
    // substring. The set holds upper-cased names, so the first occurrence wins. Example: with
    // query "cu", "Copper CU" in one category and "copper cu" in another both upper-case to
    // "COPPER CU", so only the first is listed.
    private void searchProducts() {
        rvKeyProduct.setVisibility(View.VISIBLE);
        int size = searchResults.size();
        searchResults.clear();
        productKeyAdapter.notifyItemRangeRemoved(0, size);
        Set<String> set = new HashSet<>();
        for(SubscribedAllProductModel category : allProducts) {
            List<SubscribedAllProductModel> children = category.getSubChannels();
            for(SubscribedAllProductModel child : children) {
                String key = child.getChannelName();
                if (key.toUpperCase().contains(etSearch.getText().toString().toUpperCase())
                        && !set.contains(key.toUpperCase())) {
                    searchResults.add(child);
                    set.add(key.toUpperCase());
                }
            }
        }
        // The keyword is stored upper-cased, and convert lower-cases both sides before locating
        // it, so case does not affect the highlight.
        productKeyAdapter.setKeyword(etSearch.getText().toString().toUpperCase());
        productKeyAdapter.setNewData(searchResults);
        if (Tools.isEmpty(searchResults)) {
            // With no matches, the adapter shows the empty-result layout.
            productKeyAdapter.setEmptyView(Tools.inflateView(mContext, R.layout.emity_search_result));
        }
    }

    // Lists search results and colours the first occurrence of the keyword in each name with the
    // brand colour.
    public class ProductKeyAdapter extends BaseQuickAdapter<SubscribedAllProductModel, BaseViewHolder> {
        private String keyword;

        public ProductKeyAdapter() {
            super(R.layout.item_subscribed_product_key);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SubscribedAllProductModel item) {
            //隐藏快捷定位图标
            baseViewHolder.setGone(R.id.iv_quick_local, false);
            //设置品种名称
            if(!StringUtils.isEmpty(item.getChannelName())){
                // A null keyword is treated as empty. indexOf("") is then 0 and the length is 0,
                // giving a zero-width span that colours nothing.
                if (keyword == null) keyword = "";
                SpannableString spannableString = new SpannableString(item.getChannelName());
                ForegroundColorSpan mNormalSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.brand_color));

                // The lookup and the highlight length both use the trimmed keyword.
                int index = item.getChannelName().toLowerCase().indexOf(keyword.toLowerCase().trim());
                // Example: name "Copper" with keyword "PP" gives index 2 and length 2, so the span
                // covers [2, 4), the "pp".
                int length = keyword.trim().length();

                if (index >= 0) {
                    spannableString.setSpan(mNormalSpan, index, length + index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                baseViewHolder.setText(R.id.tv_product_name, spannableString);
            } else {
                baseViewHolder.setText(R.id.tv_product_name, "");
            }
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
    // Grid cell showing just the sub-channel name.
    private static class ProductChipAdapter extends BaseQuickAdapter<SubscribedAllProductModel, BaseViewHolder> {
        public ProductChipAdapter() {
            super(R.layout.item_subscribed_product_chip);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, SubscribedAllProductModel item) {
            //显示品种名称
            baseViewHolder.setText(R.id.tv_product_name, item.getChannelName());
        }
    }
    // Category row. The row at selectedPosition gets the selected view state and FontManager
    // typeface 2; every other row gets typeface 1.
    private static class CategoryAdapter extends BaseQuickAdapter<SubscribedAllProductModel, BaseViewHolder> {
        private int selectedPosition = 0;
        public CategoryAdapter() {
            super(R.layout.item_subscribed_category);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, SubscribedAllProductModel item) {
            //显示品种名称
            baseViewHolder.setText(R.id.tv_category_name, item.getChannelName());
            baseViewHolder.itemView.setSelected(baseViewHolder.getAdapterPosition() == selectedPosition);
            FontTextView fontTextView = baseViewHolder.getView(R.id.tv_category_name);
            fontTextView.setTypeface(FontManager.getInstance().getTypeface(baseViewHolder.getAdapterPosition() == selectedPosition?2:1));
            fontTextView.setIncludeFontPadding(false);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds every row so the previous selection loses its highlight and typeface as
            // well.
            notifyDataSetChanged();
        }
    }
}
