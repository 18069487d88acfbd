/*
 * Feeds second-level products into a flow layout as labels, each styled by the item's own selected
 * flag. It starts with an empty list and sends item clicks to the callback it inherits from
 * FlowLayoutAdapter.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;

public class ProductSecondNavAdapter extends FlowLayoutAdapter<ProductCategoryModel.ProductBean> {
    private Context context;

    public ProductSecondNavAdapter(Context context) {
        super(new ArrayList<ProductCategoryModel.ProductBean>());
        this.context = context;
    }

    @Override
    public void onItemClick(int pos, ProductCategoryModel.ProductBean data) {
        // Forwards straight to the inherited callback, so a callback must be set before the first
        // click.
        callback.onItemClick(pos, data);
    }

    @Override
    public void convert(ViewHolder holder, int pos, ProductCategoryModel.ProductBean data) {
        TextView textView = (TextView) holder.findView(R.id.tv_value);
        // Selected labels get typeface 2, active red text and the red label background. Others get
        // typeface 1, primary text and a gray box, so recycled labels are fully restyled.
        if (data.isSelected()) {
            textView.setTypeface(FontManager.getInstance().getTypeface(2));
            textView.setTextColor(ContextCompat.getColor(context, R.color.tab_color_active_red));
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_price_lable_red));

        }else {
            textView.setTypeface(FontManager.getInstance().getTypeface(1));
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tab_gray_3dp));
        }
        textView.setText(data.getName());

    }

    @Override
    public int getItemViewType(int position, ProductCategoryModel.ProductBean product) {
        // Every position returns the same layout resource id, so all labels use
        // item_home_video_lable.
        return R.layout.item_home_video_lable;
    }
}
