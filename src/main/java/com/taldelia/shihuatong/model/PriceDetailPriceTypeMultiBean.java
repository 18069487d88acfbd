/*
 * Wraps one day's price row with a view type so a multi-type list adapter can choose a layout per
 * row through getItemType. Rows default to TYPE_SINGLE, and dataBean stays null unless the
 * two-argument constructor is used.
 */
package com.taldelia.shihuatong.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 现货价，按日展示明细列表数据bean
 */

public class PriceDetailPriceTypeMultiBean implements MultiItemEntity {

    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MORE = 2;
    public PriceDetailIndexNewestPriceModel.DayPriceListBean dataBean;
    private int itemType = TYPE_SINGLE;

    public PriceDetailPriceTypeMultiBean() {
    }

    public PriceDetailPriceTypeMultiBean(int type) {
        itemType = type;
    }

    public PriceDetailPriceTypeMultiBean(int type, PriceDetailIndexNewestPriceModel.DayPriceListBean bean) {
        this.dataBean = bean;
        itemType = type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
