/*
 * Parcelable time-filter choice holding a selected date string, a title and an int type. The four
 * string constants name day, week, month and year modes. Parcel order is dateSelect, title, type,
 * and the Parcel constructor reads them back in that order.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcelable;

/**
 * 现货价，顶部时间筛选
 */

public class PriceDetailTimeModel implements Parcelable {
    public static final String DAY_MODEL = "day";

    public static final String WEEK_MODEL = "week";

    public static final String MONTH_MODEL = "month";
    public static final String YEAR_MODEL = "year";
    /**
     * 时间
     */
    public String dateSelect;
    public String title;
    public int type;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.dateSelect);
        dest.writeString(this.title);
        dest.writeInt(this.type);
    }

    public PriceDetailTimeModel() {
    }

    /**
     * Public, unlike the other models' Parcel constructors, so callers can build one directly from
     * a Parcel positioned at this object's data.
     */
    public PriceDetailTimeModel(android.os.Parcel in) {
        this.dateSelect = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<PriceDetailTimeModel> CREATOR = new Parcelable.Creator<PriceDetailTimeModel>() {
        @Override
        public PriceDetailTimeModel createFromParcel(android.os.Parcel source) {
            return new PriceDetailTimeModel(source);
        }

        @Override
        public PriceDetailTimeModel[] newArray(int size) {
            return new PriceDetailTimeModel[size];
        }
    };
}
