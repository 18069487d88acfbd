/*
 * Feeds product names from a search result into a ProductFlowLayout, one text view per product.
 * The layout-facing onCreateViewHolder and onBindViewHolder overrides delegate to the typed
 * createProductViewHolder and bindProductViewHolder. Taps on a name are reported by list position
 * to an optional listener. The product list is held by reference, so its size at call time decides
 * getItemCount.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SearchAllModel;
import com.taldelia.shihuatong.ui.view.ProductFlowLayout;

import java.util.List;

public class ProductFlowAdapter extends ProductFlowLayout.Adapter {
    private Context context;
    private List<SearchAllModel.ProductsBean> products;
    /**
     * Stays null until setOnClickProductListener is called; taps before that are ignored.
     */
    private OnClickProductListener productClickListener = null;

    public interface OnClickProductListener {
        void onProductClick(int position);
    }

    public class ProductFlowViewHolder extends ProductFlowLayout.ViewHolder {
        TextView productText;

        public ProductFlowViewHolder(View itemView) {
            super(itemView);
            productText = (TextView) itemView.findViewById(R.id.tv_product_content);
        }
    }


    public ProductFlowAdapter(Context mContext, List<SearchAllModel.ProductsBean> products) {
        this.context = mContext;
        this.products = products;

    }

    public void setOnClickProductListener(OnClickProductListener onClickProductListener) {
        productClickListener = onClickProductListener;
    }

    public ProductFlowViewHolder createProductViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_search_product, parent, false);
        // Copies the inflated layout params into margin params so each item gets 5dp above and
        // below and 10dp on the right, spacing the items in the flow.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        int margin = ScreenUtils.dpToPx(5.0F);
        params.setMargins(0, margin, ScreenUtils.dpToPx(10.0F), margin);
        v.setLayoutParams(params);
        return new ProductFlowViewHolder(v);
    }

    public void bindProductViewHolder(ProductFlowViewHolder holder, final int position) {
        SearchAllModel.ProductsBean product = products.get(position);
        holder.productText.setText(product.getProductName());
        // The listener captures the position given at bind time, so it reports the index the view
        // was last bound with.
        holder.productText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productClickListener != null) {
                    productClickListener.onProductClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductFlowLayout.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ProductFlowViewHolder
        // instances.
        bindProductViewHolder((ProductFlowViewHolder) holder, i);
    }

    @Override
    public ProductFlowLayout.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createProductViewHolder(viewGroup);
    }
}
