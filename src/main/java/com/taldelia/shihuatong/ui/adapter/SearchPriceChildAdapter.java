/*
 * Binds followed-price child cells with a price type name and a price value, and widens a cell
 * when its value text is long.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.FollowPriceDataVOBean;

public class SearchPriceChildAdapter extends BaseQuickAdapter<FollowPriceDataVOBean, BaseViewHolder> {

    public SearchPriceChildAdapter() {
        super(R.layout.item_concern_price_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowPriceDataVOBean item) {
        bindPriceChild(holder, item);
    }

    protected void bindPriceChild(BaseViewHolder holder, FollowPriceDataVOBean data) {
        holder.setText(R.id.tv_price_type, data.indexPriceTypeName);
        LinearLayout linearLayout = holder.getView(R.id.ll_item);
        // A value of nine or more characters, such as "12345.678", sets the width to a fifth of
        // the screen, e.g. 216 px on a 1080 px screen.
        if (data.priceValue.length() >= 9) {//价格较长时加宽条目
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth() / 5;
            linearLayout.setLayoutParams(layoutParams);
        }
        holder.setText(R.id.tv_child_price, data.priceValue);
    }
}
