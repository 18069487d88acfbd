/*
 * Fills a FlowLayout with one item_concern_price_child view per FollowPriceDataVOBean, showing its
 * price type name and price value, and narrows the item for long values. Item clicks do nothing.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.FollowPriceDataVOBean;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;

/**
 *  关注-价格页面  列表子项的的适配器
 *
 */
public class ConcernPriceChildAdapter extends FlowLayoutAdapter<FollowPriceDataVOBean> {
    private Context context;

    public ConcernPriceChildAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @Override
    public int getItemViewType(int position, FollowPriceDataVOBean item) {
        return R.layout.item_concern_price_child;
    }

    @Override
    public void convert(ViewHolder holder, int position, FollowPriceDataVOBean item) {
        bindItem(holder, position, item);
    }

    public void bindItem(ViewHolder holder, int position, FollowPriceDataVOBean item) {
        holder.setText(R.id.tv_price_type, item.indexPriceTypeName);

        LinearLayout linearLayout=(LinearLayout)holder.findView(R.id.ll_item);
        // Values of 9 or more characters set ll_item's width to a fifth of the screen width minus
        // 5dp, e.g. a 1080px screen with 5dp as 15px gives 216 - 15 = 201px; shorter values leave
        // the width as it is.
        if(item.priceValue.length()>=9){
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)linearLayout.getLayoutParams();
            layoutParams.width= ScreenUtils.getScreenWidth()/5- ScreenUtils.dpToPx(5.0F);
            linearLayout.setLayoutParams(layoutParams);

        }
        holder.setText(R.id.tv_child_price,item.priceValue);
    }

    @Override
    public void onItemClick(int position, FollowPriceDataVOBean item) {
    }
}
