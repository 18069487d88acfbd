/*
 * Section list of channels. Header entries inflate item_product_right_head and show item.header,
 * while content entries inflate item_product_right_content and show the channel name from item.t.
 * The base class decides which layout and bind method each entry gets.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel.SectionProduct;

import java.util.List;

public class DataProductRightAdapter extends BaseSectionQuickAdapter<DataRankingTopChannelModel.SectionProduct, BaseViewHolder> {

    /**
     * Holds the same list reference that the constructor hands to the base adapter.
     */
    private List<SectionProduct> products;
    private Context context;

    public DataProductRightAdapter(Context context, List<DataRankingTopChannelModel.SectionProduct> data) {
        super(R.layout.item_product_right_content, R.layout.item_product_right_head, data);
        this.context = context;
        this.products = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionProduct item) {
        bindContent(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionProduct item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, SectionProduct item) {
        helper.setGone(R.id.ll_product_header, true);
        helper.setText(R.id.tv_product_head, item.header);

        // setGone with true makes the view visible. The top divider is hidden for the header at
        // layout position 0 and shown for every later header, so only the sections after the first
        // have a separator above them.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.top_line, false);
        } else {
            helper.setGone(R.id.top_line, true);
        }
    }

    protected void bindContent(BaseViewHolder helper, SectionProduct item) {
        helper.setText(R.id.tv_product_content, item.t.getChannelName());
        // The label icon is hidden on every content row.
        helper.setGone(R.id.iv_lable, false);
    }


}
