package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataTableHeaderBean;

/**
 * 品种数据 列表 表头适配器
 */

public class VarietyDataListHeadAdapter extends BaseQuickAdapter<VarietyDataTableHeaderBean, BaseViewHolder> {
    /**
     * Width of each header cell, set by the callers to the table's column width so headers and
     * cells line up; 0 keeps the layout's width.
     */
    private int headerIndex;

    public VarietyDataListHeadAdapter() {
        super(R.layout.item_variety_data_list_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyDataTableHeaderBean item) {
        bindHeader(helper, item);
    }

    /**
     * The status icon is always hidden, but kept in layout space because setVisible rather than
     * setGone is used.
     */
    protected void bindHeader(BaseViewHolder helper, VarietyDataTableHeaderBean m) {
        helper.setText(R.id.tv_head, m.getName());
        helper.setVisible(R.id.iv_status, false);
        if (headerIndex > 0) {
            helper.itemView.getLayoutParams().width = headerIndex;
        }
    }

    public void setHeaderIndex(int headerIndex) {
        this.headerIndex = headerIndex;
    }
}
