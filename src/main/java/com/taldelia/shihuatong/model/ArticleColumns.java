/*
 * Parcelable column entry with an id, a name, a displayTiaoJia string and a selection flag. Unlike
 * ArticleCategory it parcels isSelected, so the flag survives a round trip. ArticleCategory uses
 * CREATOR to read these as a typed list.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleColumns implements Parcelable {
    public String id;
    public String name;
    public String displayTiaoJia;
    public boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.displayTiaoJia);
        // The flag is stored as byte 1 or 0; when read back, any nonzero byte becomes true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public ArticleColumns() {
    }

    /**
     * Must mirror the write order of id, name, displayTiaoJia and then the flag byte.
     */
    protected ArticleColumns(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.displayTiaoJia = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ArticleColumns> CREATOR = new Parcelable.Creator<ArticleColumns>() {
        @Override
        public ArticleColumns createFromParcel(Parcel source) {
            return new ArticleColumns(source);
        }

        @Override
        public ArticleColumns[] newArray(int size) {
            return new ArticleColumns[size];
        }
    };
}
