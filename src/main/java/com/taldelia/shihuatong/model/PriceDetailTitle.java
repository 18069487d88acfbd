/*
 * Parcelable header summary for a priced item: prices, change amount and rate, business type and
 * name, data date and name, all held as strings. writeToParcel, readFromParcel and the protected
 * constructor share one field order, which matches declaration order.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcelable;

public class PriceDetailTitle implements Parcelable {
    /**
     * 昨天价格
     */
    public String price;
    /**
     * 涨跌
     */
    public String dataRiseOrFall;
    /**
     * 上周价格
     */
    public String lastWeekPrice;
    /**
     * 上月价格
     */
    public String lastMonthPrice;
    public String businessType;
    public String businessTypeName;
    /**
     * 数据日
     */
    public String dataDate;
    public String name;
    /**
     * 涨跌幅
     */
    public String dataRate;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine strings in declaration order. Because every value is a string, a mismatched
     * reorder still reads without error but silently swaps values, so both readers must change
     * with it.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeString(this.dataRiseOrFall);
        dest.writeString(this.lastWeekPrice);
        dest.writeString(this.lastMonthPrice);
        dest.writeString(this.businessType);
        dest.writeString(this.businessTypeName);
        dest.writeString(this.dataDate);
        dest.writeString(this.name);
        dest.writeString(this.dataRate);
    }


    /**
     * Refills this instance in place, using the same sequence as the constructor below.
     */
    public void readFromParcel(android.os.Parcel source) {
        this.price = source.readString();
        this.dataRiseOrFall = source.readString();
        this.lastWeekPrice = source.readString();
        this.lastMonthPrice = source.readString();
        this.businessType = source.readString();
        this.businessTypeName = source.readString();
        this.dataDate = source.readString();
        this.name = source.readString();
        this.dataRate = source.readString();
    }

    public PriceDetailTitle() {
    }

    protected PriceDetailTitle(android.os.Parcel in) {
        this.price = in.readString();
        this.dataRiseOrFall = in.readString();
        this.lastWeekPrice = in.readString();
        this.lastMonthPrice = in.readString();
        this.businessType = in.readString();
        this.businessTypeName = in.readString();
        this.dataDate = in.readString();
        this.name = in.readString();
        this.dataRate = in.readString();
    }

    /**
     * CREATOR builds through the protected constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<PriceDetailTitle> CREATOR = new Parcelable.Creator<PriceDetailTitle>() {
        @Override
        public PriceDetailTitle createFromParcel(android.os.Parcel source) {
            return new PriceDetailTitle(source);
        }

        @Override
        public PriceDetailTitle[] newArray(int size) {
            return new PriceDetailTitle[size];
        }
    };
}
