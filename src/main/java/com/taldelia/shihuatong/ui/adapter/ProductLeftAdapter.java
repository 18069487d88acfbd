/*
 * Binds first-level product helper entries into a left-hand list. It shows each name and gives the
 * selected entry a white background, while the others use the bg_product_left color.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ProductHelperModel;

import java.util.List;

public class ProductLeftAdapter extends BaseQuickAdapter<ProductHelperModel, BaseViewHolder> {
    /**
     * Colors are resolved through this context, passed in by the constructor, rather than through
     * the base adapter's own context.
     */
    private Context context;

    public ProductLeftAdapter(Context context, List<ProductHelperModel> data) {
        super(R.layout.item_product_left, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductHelperModel item) {
        updateLevelOneItem(helper, item);
    }

    protected void updateLevelOneItem(BaseViewHolder helper, ProductHelperModel item) {
        helper.setText(R.id.product_level_one_text, item.getName());
        TextView textView = (TextView) helper.getView(R.id.product_level_one_text);
        // The background is set in both cases so a recycled row drops a previous selection
        // highlight.
        if (item.isSelect()) {
            textView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_product_left));
        }

    }
}
