/*
 * Binds the product list inside the home page's add-product popup as sections. Header entries use
 * the head layout and show a section title, while product entries use the content layout and show
 * the product name. The list given to the constructor is also kept in products, and getItemCount
 * is derived from it: zero when it is null, otherwise its size plus the header and footer layout
 * counts.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceProductTreeModel;

import java.util.List;

/**
 * 首页商品添加弹框的商品listAdapter
 */

public class PopupProductTreeAdapter extends BaseSectionQuickAdapter<HomePriceProductTreeModel.SectionProduct, BaseViewHolder> {

    /**
     * Stored but not read by the shown methods.
     */
    private Context context;
    /**
     * The same list object handed to the base adapter; item counts follow changes made to that
     * object.
     */
    private List<HomePriceProductTreeModel.SectionProduct> products;

    public PopupProductTreeAdapter(Context context, List<HomePriceProductTreeModel.SectionProduct> data) {
        super(R.layout.item_product_right_content, R.layout.item_product_right_head, data);
        this.context = context;
        this.products = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomePriceProductTreeModel.SectionProduct item) {
        bindHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePriceProductTreeModel.SectionProduct item) {
        bindProduct(helper, item);
    }

    protected void bindHeader(BaseViewHolder holder, HomePriceProductTreeModel.SectionProduct item) {
        // Always shows the header container, since a recycled view may have had it hidden.
        holder.setGone(R.id.ll_product_header, true);
        holder.setText(R.id.tv_product_head, item.header);
        // The line is hidden on the row at layout position 0 and shown above every later header.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.top_line, false);
        } else {
            holder.setGone(R.id.top_line, true);
        }
    }

    protected void bindProduct(final BaseViewHolder holder, final HomePriceProductTreeModel.SectionProduct entity) {
        holder.setText(R.id.tv_product_content, entity.t.getName());
        // The label icon is hidden on every product row.
        holder.setGone(R.id.iv_lable, false);
    }

    /**
     * For example, 10 section entries with 1 header layout and no footer give 11 items, and a null
     * list gives 0 regardless of headers.
     */
    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        } else {
            return products.size() + getHeaderLayoutCount() + getFooterLayoutCount();
        }
    }
}
