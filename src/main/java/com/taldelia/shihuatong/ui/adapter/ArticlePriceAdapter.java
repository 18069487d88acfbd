/*
 * Shows a list of price models as simple rows that carry only the model's object name.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlePriceModel;

import java.util.List;

public class ArticlePriceAdapter extends BaseQuickAdapter<ArticlePriceModel, BaseViewHolder> {
    /**
     * The list is raw-typed, so its element type is not checked when the adapter is built. A wrong
     * element type fails only when a row is bound.
     */
    public ArticlePriceAdapter(List data) {
        super(R.layout.item_article_type, data);
    }

    public ArticlePriceAdapter() {
        super(R.layout.item_article_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlePriceModel item) {
        bindPrice(helper, item);
    }

    protected void bindPrice(BaseViewHolder helper, ArticlePriceModel priceModels) {
        // A null entry skips binding and leaves the recycled row's old name in place.
        if (priceModels == null) return;
        helper.setText(R.id.name, priceModels.objectName);
    }

}
