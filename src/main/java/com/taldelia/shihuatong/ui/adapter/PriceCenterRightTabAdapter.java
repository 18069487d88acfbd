/*
 * Binds the header titles of the price table's right-hand columns; each header shows only its
 * field name.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterListModel;

public class PriceCenterRightTabAdapter extends BaseQuickAdapter<PriceCenterListModel.HeadListBean, BaseViewHolder> {

    public PriceCenterRightTabAdapter() {
        super(R.layout.item_price_center_tab_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceCenterListModel.HeadListBean item) {
        bindTitle(helper, item);
    }

    protected void bindTitle(BaseViewHolder helper, PriceCenterListModel.HeadListBean item) {
        helper.setText(R.id.tv_right_title, item.getCnField());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only delegates to the base class, so binding still goes through convert and bindTitle.
        super.onBindViewHolder(holder, position);
    }
}
