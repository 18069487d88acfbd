/*
 * Renders hot-spot items in two layouts chosen by each item's type: type 1 uses the title row and
 * type 2 uses the summary row. convert passes each row to bindItem, which fills only the fields of
 * the layout inflated for that type.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;

import java.util.List;

public class PriceFluctuationsShareAdapter extends BaseMultiItemQuickAdapter<ChainAnalysisHistoryBean.HotSpotListBean,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ChainAnalysisHistoryBean.HotSpotListBean item) {
        bindItem(helper,item);
    }

    public PriceFluctuationsShareAdapter(List<ChainAnalysisHistoryBean.HotSpotListBean> data) {
        super(data);
        // These type codes must equal the values that item.getItemType() returns, or the item has
        // no registered layout.
        addItemType(1, R.layout.item_chain_analysis_share_title);
        addItemType(2, R.layout.item_chain_analysis_share_summary);
    }


    /**
     * Type 2 puts the channel in brackets before the title, so channel "A" and title "B" show
     * "[A]：B". Type 1 shows the bracketed channel in its own index field. Any other type sets
     * nothing.
     */
    protected void bindItem(BaseViewHolder viewHolder, ChainAnalysisHistoryBean.HotSpotListBean item) {
        switch (item.getItemType()) {
            case 2:
                viewHolder.setText(R.id.tv_title, "["+item.getChannelName()+"]："+item.getTitle());
                viewHolder.setText(R.id.tv_content, item.getContent());
                break;
            case 1:
                viewHolder.setText(R.id.tv_index,"["+ item.getChannelName() +"]");
                viewHolder.setText(R.id.tv_title, item.getTitle());
                break;
        }
    }
}
