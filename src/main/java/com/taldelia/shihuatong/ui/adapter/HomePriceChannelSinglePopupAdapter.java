/*
 * Binds channel options in a single-choice drop-down. Each row shows the channel name, in a
 * heavier typeface and with a check icon when the item is selected. A divider separates rows but
 * is hidden under the last one.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;

/**
 * 查价格下拉框
 */
public class HomePriceChannelSinglePopupAdapter extends BaseQuickAdapter<HomePriceTopChannelModel, BaseViewHolder> {

    public HomePriceChannelSinglePopupAdapter() {
        super(R.layout.item_home_price_filter_single_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePriceTopChannelModel item) {
        bindChannelItem(helper, item);
    }

    protected void bindChannelItem(BaseViewHolder holder, HomePriceTopChannelModel item) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getName());
        boolean isSelected = item.isSelected();
        // Selected rows use typeface 2 and others use typeface 1, so the typeface follows the
        // model's selection flag.
        int typeFaceStyle = 1;
        if (isSelected) {
            typeFaceStyle = 2;
        }
        tvName.setTypeface(FontManager.getInstance().getTypeface(typeFaceStyle));
        // setVisible toggles between visible and invisible, so the check icon keeps its space and
        // row text stays aligned.
        holder.setVisible(R.id.iv_selected, item.isSelected());
        // The divider is hidden only where the adapter position equals the last data index. For
        // example, with 4 items the row at position 3 has none.
        holder.setGone(R.id.divider, holder.getAdapterPosition() == getData().size() - 1 ? false : true);
    }
}
