/*
 * Lists InformationModel items in rows inflated from item_price, routing each bind through the
 * protected bindPrice.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.InformationModel;

import java.util.List;

public class SubscribePriceAdapter extends BaseQuickAdapter<InformationModel, BaseViewHolder> {

    public SubscribePriceAdapter(@Nullable List<InformationModel> data) {
        super(R.layout.item_price, data);
    }

    /**
     * Binding is delegated so that a subclass can supply the row's content by overriding
     * bindPrice.
     */
    @Override
    protected void convert(BaseViewHolder helper, InformationModel item) {
        bindPrice(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param helper holder
     * @param item   item
     */
    protected void bindPrice(BaseViewHolder helper, InformationModel item) {

    }
}
