/*
 * Checkable filter options. Each row shows a name and follows isCheck: red text with the check
 * icon when checked, black text with the no_check icon otherwise. The checked state lives on each
 * CheckData, so a toggle must update the item and rebind its row to show.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.entity.CheckData;

public class FilterAdapter extends BaseQuickAdapter<CheckData, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_price_head_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckData item) {
        bindCheck(helper, item);
    }

    protected void bindCheck(BaseViewHolder helper, CheckData item) {
        helper.setText(R.id.tv_name, item.getName());
        if (item.isCheck()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.font_red));
            helper.setImageResource(R.id.iv_check, R.drawable.check);
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.font_black));
            helper.setImageResource(R.id.iv_check, R.drawable.no_check);
        }
    }
}
