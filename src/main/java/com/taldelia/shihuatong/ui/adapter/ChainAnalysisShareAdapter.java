/*
 * Lays out hot spots for sharing with two row kinds chosen by each item's type. Type 1 rows show
 * the serial number and the title in separate views, and type 2 rows show "number.title" followed
 * by the content.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;

import java.util.List;

public class ChainAnalysisShareAdapter extends BaseMultiItemQuickAdapter<ChainAnalysisHistoryBean.HotSpotListBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, ChainAnalysisHistoryBean.HotSpotListBean item) {
        bindHotSpot(helper, item);
    }

    public ChainAnalysisShareAdapter(List<ChainAnalysisHistoryBean.HotSpotListBean> data) {
        super(data);
        // Each type number must match what getItemType returns, since it picks both the layout and
        // the branch in bindHotSpot.
        addItemType(1,
                R.layout.item_chain_analysis_share_title);
        addItemType(2,
                R.layout.item_chain_analysis_share_summary);
    }

    protected void bindHotSpot(BaseViewHolder helper, ChainAnalysisHistoryBean.HotSpotListBean item) {
        // Type 2 joins number and title in one string, e.g. serial 2 with title "Supply" gives
        // "2.Supply".
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_index, String.valueOf(item.getSerialNumber()));
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getSerialNumber() + "." + item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                break;
        }
    }

}
