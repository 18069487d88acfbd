/*
 * Binds the right-hand product filter as sections. BaseSectionQuickAdapter sends header entries to
 * convertHead and all others to convert, and both cast them to
 * ProductCategoryModel.SectionProduct. Headers show the category name from item.t. Content rows
 * style each product by its selected and four-level flags.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

public class NewPriceFilterRightAdapter extends BaseSectionQuickAdapter {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProductContent(helper, (ProductCategoryModel.SectionProduct) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindSectionHeader(helper, (ProductCategoryModel.SectionProduct) item);
    }

    public NewPriceFilterRightAdapter(Context context, List<ProductCategoryModel.SectionProduct> data) {
        super(R.layout.item_new_price_filter_right_content, R.layout.item_new_price_filter_right_head, data);
        this.context = context;
    }

    /**
     * 在适配器中写入资源
     */
    protected void bindSectionHeader(BaseViewHolder helper, ProductCategoryModel.SectionProduct item) {
        // In this holder, setGone(id, true) shows the view; a header with isShowHeader false hides
        // the whole header block.
        if (item.isShowHeader()) {
            helper.setGone(R.id.ll_product_header, true);
            helper.setText(R.id.tv_product_head, item.t.getName());
            // Only the header at layout position 0 hides its top line, so the first section has no
            // line above it.
            if (helper.getLayoutPosition() == 0) {
                helper.setGone(R.id.top_line, false);
            } else {
                helper.setGone(R.id.top_line, true);
            }
        } else {
            helper.setGone(R.id.ll_product_header, false);
        }
    }

    protected void bindProductContent(BaseViewHolder helper, ProductCategoryModel.SectionProduct item) {
        ProductCategoryModel.ProductBean products = item.t;
        helper.setText(R.id.tv_product_content, products.getName());
        FontTextView productText = helper.getView(R.id.tv_product_content);
        // Selected products get the text_colort_anti colour and the red box. Unselected products
        // get the four-level background when isFourLevel is true, and the gray box otherwise.
        productText.setTextColor(ContextCompat.getColor(this.mContext, products.isSelect() ? R.color.text_colort_anti : R.color.text_color_primary));
        productText.setBackgroundResource(products.isSelect() ? R.drawable.bg_box_red_3dp : (products.isFourLevel() ? R.drawable.bg_product_four_level : R.drawable.bg_box_gray_3dp));
    }
}
