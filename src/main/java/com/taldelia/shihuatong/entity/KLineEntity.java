package com.taldelia.shihuatong.entity;

import com.taldelia.baselib.kchartlib.chart.entity.IKLine;

/**
 * One K-line point, filled field by field from the price curve. The *String fields keep the
 * server's text for display; when isHavePermission is false they stay unset and unit holds
 * "无权限".
 */
public class KLineEntity implements IKLine {

    public String Date;
    /**
     * Unassigned prices stay 0f, and the getters then return a value that cannot be told from a
     * real zero price.
     */
    public float Open;
    public float High;
    public float Low;
    public float Close;
    /**
     * The averages are stored as given and not computed here.
     */
    public float MA5Price;
    public float MA10Price;
    /**
     * The text copies are separate from the floats, and nothing here keeps them in step, so both
     * must be set together.
     */
    public String OpenString;
    public String HighString;
    public String LowString;
    public String CloseString;
    public String MA5PriceString;
    public String MA10PriceString;
    public String unit;
    public boolean isHavePermission;

    @Override
    public String getDate() {
        return Date;
    }

    @Override
    public float getOpenPrice() {
        return Open;
    }

    @Override
    public float getHighPrice() {
        return High;
    }

    @Override
    public float getLowPrice() {
        return Low;
    }

    @Override
    public float getClosePrice() {
        return Close;
    }

    @Override
    public float getMA5Price() {
        return MA5Price;
    }

    @Override
    public float getMA10Price() {
        return MA10Price;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public boolean isHavePermission() {
        return isHavePermission;
    }
}
