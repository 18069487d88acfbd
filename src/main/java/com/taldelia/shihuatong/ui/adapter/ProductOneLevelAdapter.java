/*
 * Binds product categories into a first-level column, showing each name and switching background
 * color and typeface on the category's select flag. The same list is passed to the base adapter
 * and kept in categories, which drives the item count.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

public class ProductOneLevelAdapter extends BaseQuickAdapter<ProductCategoryModel, BaseViewHolder> {
    private final Context context;
    private List<ProductCategoryModel> categories;

    public ProductOneLevelAdapter(Context context, List<ProductCategoryModel> categories) {
        super(R.layout.item_product_left, categories);
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0; otherwise the count is the list size alone.
        return categories == null ? 0 : categories.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryModel item) {
        bindCategoryItem(helper, item);
    }

    protected void bindCategoryItem(BaseViewHolder helper, ProductCategoryModel item) {
        helper.setText(R.id.product_level_one_text, item.getName());
        FontTextView textView = (FontTextView) helper.getView(R.id.product_level_one_text);
        // Selected rows get the text_colort_anti background with typeface 2, and others the
        // secondary container color with typeface 1, so recycled rows are always restyled.
        if (item.isSelect()) {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.text_colort_anti));
            textView.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_secondarycontainer));
            textView.setTypeface(FontManager.getInstance().getTypeface(1));
        }
        // Applied on every bind, after the typeface change, so the text is laid out without the
        // extra font padding.
        textView.setIncludeFontPadding(false);



    }


}
