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
     * Stored by setHeaderIndex but never read in this class.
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
    }

    public void setHeaderIndex(int headerIndex) {
        this.headerIndex = headerIndex;
    }
}
