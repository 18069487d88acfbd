/*
 * Lists the products available for subscription, showing each product's name in a single text
 * view.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MySubscribeProductModel;

import java.util.List;

// 可订阅产品列表
public class MysubcribeAdapter extends BaseQuickAdapter< MySubscribeProductModel.Product, BaseViewHolder> {


    /**
     * The raw List goes straight to BaseQuickAdapter, so its elements must be
     * MySubscribeProductModel.Product or convert fails when it casts them.
     */
    public MysubcribeAdapter(List data) {
        super(R.layout.item_mysubscribe_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  MySubscribeProductModel.Product item) {
       renderProduct(helper,item);
    }

    /**
     * Binds only the product name to productName; the rest of the product is not shown.
     */
    protected void renderProduct(BaseViewHolder holder, MySubscribeProductModel.Product item) {
        holder.setText(R.id.productName, item.getName());

    }
}
