/*
 * Shows IndexPriceTypeModel rows from item_sub_info, each with its name and a check icon that
 * marks the selected entry.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.IndexPriceTypeModel;

public class SubListAdapter extends BaseQuickAdapter<IndexPriceTypeModel, BaseViewHolder> {

    public SubListAdapter() {
        super(R.layout.item_sub_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexPriceTypeModel item) {
        bindSubInfo(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param helper helper
     * @param item   item
     */
    protected void bindSubInfo(BaseViewHolder helper, IndexPriceTypeModel item) {
        // 设置名称
        helper.setText(R.id.tv_info_name, item.getName());
        // In this library's setGone the boolean means visible, so the icon shows only for the
        // selected item. The else branch hides it again on recycled rows.
        if (item.isSelected()) {
            helper.setGone(R.id.iv_selected, true);
        } else {
            helper.setGone(R.id.iv_selected, false);
        }
    }
}
