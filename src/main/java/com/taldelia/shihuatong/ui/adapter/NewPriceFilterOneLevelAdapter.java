/*
 * Binds the left-hand list of product categories. The item whose isSelect flag is true gets the
 * container background and typeface 2; the others get the secondary background and typeface 1. A
 * change to that flag appears only after the row is rebound.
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

public class NewPriceFilterOneLevelAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCategory(helper, (ProductCategoryModel) item);
    }

    /**
     * Context received in the constructor and used to resolve the background colours.
     */
    private final Context context;

    public NewPriceFilterOneLevelAdapter(Context context, List<ProductCategoryModel> data) {
        super(R.layout.item_new_price_filter_left, data);
        this.context = context;
    }

    /**
     * 在适配器中写入资源
     */
    protected void bindCategory(BaseViewHolder helper, ProductCategoryModel item) {
        helper.setText(R.id.product_level_one_text, item.getName());
        FontTextView productTextView = helper.getView(R.id.product_level_one_text);
        if (item.isSelect()) {
            productTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_container));
            productTextView.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            productTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_secondarycontainer));
            productTextView.setTypeface(FontManager.getInstance().getTypeface(1));
        }
        // Font padding is turned off on every bind, whatever the selection.
        productTextView.setIncludeFontPadding(false);
    }
}
