/*
 * Binds price ranking rows. Each variety name is split into product and model, region and rate are
 * shown, and the change is colored by its sign.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceRankListModel;

public class RankListDayAndWeekAdapter extends BaseQuickAdapter<PriceRankListModel.RankListBean, BaseViewHolder> {
    public RankListDayAndWeekAdapter() {
        super(R.layout.item_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceRankListModel.RankListBean item) {
        bindRankItem(helper, item);
    }

    protected void bindRankItem(BaseViewHolder helper, PriceRankListModel.RankListBean item) {
        String varietiesAndModel = item.getVarietiesName();
        String productModel;
        // The name is expected as "product(model)". For example, "Foo(Bar1)" gives leftPosition 3
        // and rightPosition 8, so the product shows "Foo" and the model "Bar1".
        int leftPosition = varietiesAndModel.indexOf("(");
        int rightPosition = varietiesAndModel.indexOf(")");
        productModel = varietiesAndModel.substring(leftPosition + 1, rightPosition);
        helper.setText(R.id.tv_item_rank_list_product, varietiesAndModel.substring(0, leftPosition));
        helper.setText(R.id.tv_item_rank_list_product_model, productModel);
        helper.setText(R.id.tv_item_rank_list_local, item.getRegionName());
        helper.setText(R.id.tv_item_rank_list_percentage, item.getDataRate());
        // A change string containing "-" counts as a fall; anything else, including "0", is shown
        // as a rise.
        if (item.getDataRiseOrFall().contains("-")) {
            // The number and the percentage share one color, so both switch together between fall
            // and rise.
            helper.setTextColor(R.id.tv_item_rank_list_number, ContextCompat.getColor(mContext,R.color.rank_list_fall));
            helper.setTextColor(R.id.tv_item_rank_list_percentage,ContextCompat.getColor(mContext, R.color.rank_list_fall));
            // The arrow is added after the raw value, e.g. "-12" becomes "-12↓".
            helper.setText(R.id.tv_item_rank_list_number, item.getDataRiseOrFall() + "↓");
        } else {
            helper.setTextColor(R.id.tv_item_rank_list_number,ContextCompat.getColor(mContext, R.color.rank_list_raise));
            helper.setTextColor(R.id.tv_item_rank_list_percentage,ContextCompat.getColor(mContext, R.color.rank_list_raise));
            helper.setText(R.id.tv_item_rank_list_number, item.getDataRiseOrFall() + "↑");

        }
    }

}
