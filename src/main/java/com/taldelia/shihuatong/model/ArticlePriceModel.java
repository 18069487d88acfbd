/*
 * Parcelable price record holding ids, variety and price names, value, rise or fall, rate, region,
 * specification, standard, trade type, date, extra info, a pricing-type flag and a list of
 * DiagramPrice points. writeToParcel writes sixteen strings and then the typed list, and the
 * Parcel constructor reads them back in the same order. All fields are public strings with no
 * parsing.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ArticlePriceModel implements Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isPriceType is written first even though it is declared last; the constructor reads it
        // first too, so both sequences must be edited together.
        dest.writeString(this.isPriceType);
        dest.writeString(this.objectId);
        dest.writeString(this.objectName);
        dest.writeString(this.varietiesId);
        dest.writeString(this.varietiesName);
        dest.writeString(this.priceName);
        dest.writeString(this.dataValue);
        dest.writeString(this.dataRiseOrFall);
        dest.writeString(this.dataRate);
        dest.writeString(this.regionName);
        dest.writeString(this.specificationsName);
        dest.writeString(this.standard);
        dest.writeString(this.businessTypeName);
        dest.writeString(this.businessType);
        dest.writeString(this.dataDate);
        dest.writeString(this.additionalInfo);
        // Each point is written through DiagramPrice's own writeToParcel; a null list is written
        // as a marker, and createTypedArrayList then returns null.
        dest.writeTypedList(this.diagramPriceList);
    }
    
    public ArticlePriceModel() {
    }
    
    /**
     * Reads strictly in write order; reading one field out of place would put every later string
     * into the wrong field.
     */
    protected ArticlePriceModel(Parcel in) {
        this.isPriceType = in.readString();
        this.objectId = in.readString();
        this.objectName = in.readString();
        this.varietiesId = in.readString();
        this.varietiesName = in.readString();
        this.priceName = in.readString();
        this.dataValue = in.readString();
        this.dataRiseOrFall = in.readString();
        this.dataRate = in.readString();
        this.regionName = in.readString();
        this.specificationsName = in.readString();
        this.standard = in.readString();
        this.businessTypeName = in.readString();
        this.businessType = in.readString();
        this.dataDate = in.readString();
        this.additionalInfo = in.readString();
        // Needs DiagramPrice.CREATOR to match how DiagramPrice writes itself.
        this.diagramPriceList = in.createTypedArrayList(DiagramPrice.CREATOR);
    }
    
    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ArticlePriceModel> CREATOR = new Creator<ArticlePriceModel>() {
        @Override
        public ArticlePriceModel createFromParcel(Parcel source) {
            return new ArticlePriceModel(source);
        }
        
        @Override
        public ArticlePriceModel[] newArray(int size) {
            return new ArticlePriceModel[size];
        }
    };
    
    /**
     * id
     */
    public String objectId;
    /**
     * 表头
     */
    public String objectName;
    /**
     * 品种编码
     */
    public String varietiesId;
    /**
     * 品种名称
     */
    public String varietiesName;
    /**
     * 价格名称
     */
    public String priceName;
    /**
     * 值
     */
    public String dataValue;
    /**
     * 涨跌
     */
    public String dataRiseOrFall;
    /**
     * 涨跌幅
     */
    public String dataRate;
    /**
     * 地理位置
     */
    public String regionName;
    /**
     * 规格编码
     */
    public String specificationsName;
    /**
     * 标准
     */
    public String standard;
    /**
     * 贸易类型
     */
    public String businessTypeName;
    /**
     * 贸易类型编号
     */
    public String businessType;
    /**
     * 日期
     */
    public String dataDate;
    /**
     * 附加信息
     */
    public String additionalInfo;
    /**
     * 价格走势
     * H开 I最新 J高 K低
     */
    public ArrayList<DiagramPrice> diagramPriceList;
    /**
     * 是否为定价 1：浮动，2：固定
     */
    public String isPriceType;
}
