/*
 * Binds table rows for the right-hand list, writing each item's rightName into one text cell.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataTableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种数据 右侧列表适配器
 */

public class VarietyDataListRightAdapter extends BaseQuickAdapter<VarietyDataTableBean.ItemBean, BaseViewHolder> {
    protected List<VarietyDataTableBean.ItemBean> items = new ArrayList<>();
    private int columnIndex;

    @Override
    protected void convert(BaseViewHolder helper, VarietyDataTableBean.ItemBean item) {
        bindCell(helper, item);
    }
    /**
     * Every row uses one layout; the data list comes later through the base adapter.
     */
    public VarietyDataListRightAdapter() {
        super(R.layout.item_variety_data_list_right);
    }

    protected void bindCell(BaseViewHolder helper, VarietyDataTableBean.ItemBean m) {
                // Passing true makes the text cell visible before it is filled, undoing any
                // earlier gone state on a recycled view.
                helper.setGone(R.id.tv_data, true);
                helper.setText(R.id.tv_data, m.rightName);
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }
}
