/*
 * Shows products in sections. The base section adapter sends header entries to convertHead and the
 * rest to convert. Header rows carry a category name, and content rows carry a product name with
 * an optional label and a background that depends on the product's level.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ProductCategoryModel;

import java.util.List;

public class ProductRightAdapter extends BaseSectionQuickAdapter<ProductCategoryModel.SectionProduct, BaseViewHolder> {
    private Context context;
    private List<ProductCategoryModel.SectionProduct> products;

    public ProductRightAdapter(Context context, List<ProductCategoryModel.SectionProduct> products) {
        super(R.layout.item_product_right_content, R.layout.item_product_right_head, products);
        this.context = context;
        this.products = products;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryModel.SectionProduct item) {
        bindProduct(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ProductCategoryModel.SectionProduct item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, ProductCategoryModel.SectionProduct sectionProduct) {
        if (sectionProduct.isShowHeader()) {
            // With this library's setGone, true makes the view visible and false removes it from
            // the layout.
            helper.setGone(R.id.ll_product_header, true);
            helper.setText(R.id.tv_product_head, sectionProduct.t.getName());
            // The divider above the header is hidden only for the header at layout position 0, so
            // the first section starts without a top line.
            if (helper.getLayoutPosition() == 0) {
                helper.setGone(R.id.top_line, false);
            } else {
                helper.setGone(R.id.top_line, true);
            }
        } else {
            helper.setGone(R.id.ll_product_header, false);
        }
    }

    protected void bindProduct(BaseViewHolder helper, ProductCategoryModel.SectionProduct sectionProduct) {
        ProductCategoryModel.ProductBean product = sectionProduct.t;
        helper.setText(R.id.tv_product_content, product.getName());
        // The label image shows only when rightType is 1.
        if (product.getRightType() == 1) {
            helper.setGone(R.id.iv_lable, true);
        } else {
            helper.setGone(R.id.iv_lable, false);
        }

        // Four-level products use bg_product_four_level; all others use the gray 3dp box.
        helper.setBackgroundRes(R.id.tv_product_content, product.isFourLevel() ? R.drawable.bg_product_four_level : R.drawable.bg_box_gray_3dp);
    }

    @Override
    public int getItemCount() {

        // A null list yields 0; otherwise any headers and footers added to the adapter are counted
        // on top of the section entries.
        return products == null ? 0 : products.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }
}
