/*
 * Lists the products the user has subscribed to, showing each one's channel name in a single text
 * view.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SubscribedProductModel;

import java.util.List;

//已订阅产品列表
public class MySubscribeAdapter extends BaseQuickAdapter<SubscribedProductModel, BaseViewHolder> {

    /**
     * The list is passed through to BaseQuickAdapter as its data source, and the raw List type
     * means its element type is not checked here.
     */
    public MySubscribeAdapter(List data) {
        super(R.layout.item_subscribe_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribedProductModel item) {
        renderSubscribe(helper,item);
    }

    /**
     * Only the channel name is shown; the model's other fields are not used by this row.
     */
    protected void renderSubscribe(BaseViewHolder holder, SubscribedProductModel item) {
        holder.setText(R.id.tv_product_name, item.getChannelName());
    }
}
