/*
 * Binds product search results. The order-status block is shown only when an access token is
 * stored. Inside it, one of two states is picked from the product's right type and hidden flag.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SearchAllModel;
import com.taldelia.shihuatong.utils.KvUtils;

public class SearchProductAdapter extends BaseQuickAdapter<SearchAllModel.ProductsBean, BaseViewHolder> {
    public SearchProductAdapter() {
        super(R.layout.item_search_result_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.ProductsBean item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder helper, SearchAllModel.ProductsBean item) {
        // A non-empty stored token counts as signed in; without one the whole status block is
        // hidden.
        String accessToken = KvUtils.getString(mContext, "SP_ACCESS_TOKEN");
        if (!StringUtils.isEmpty(accessToken)) {
            helper.setGone(R.id.ll_order_status, true);

            // Right type 0 with hidden false shows tv_has_order; any other combination shows
            // ll_no_order instead.
            if (item.getRightType() == 0 && !item.isHidden()) {
                helper.setGone(R.id.tv_has_order, false);
                helper.setGone(R.id.ll_no_order, true);
            } else {
                helper.setGone(R.id.tv_has_order, true);
                helper.setGone(R.id.ll_no_order, false);
            }
        } else {
            helper.setGone(R.id.ll_order_status, false);
        }
        helper.setText(R.id.tv_product_name, item.getProductName());
        // Taps on ll_no_order reach the adapter's item child click listener, so the host handles
        // the action.
        helper.addOnClickListener(R.id.ll_no_order);
    }
}
