/*
 * Carries what one region marker on the market map needs: display text for price, rate and time, a
 * latitude-longitude centre, and the Drawable and View used to draw it. It has only getters and
 * setters. The caller fills it and reads it back, and nothing here checks or derives a value.
 */
package com.taldelia.shihuatong.model;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A region marker of the market map: the region's price and rate, its centre, its background
 * and the view drawn as the marker icon.
 */
public class MapInfoBean {
    private String regionId;
    private String regionName;
    /**
     * Price, rate and time are kept as text exactly as set, so any number parsing or formatting
     * happens outside this class.
     */
    private String price;
    private String rate;
    private String time;
    /**
     * Both default to 0.0 until set; nothing here marks a centre as missing.
     */
    private double lat;
    private double lng;
    private Drawable drawable;
    private View view;
    /**
     * Stored by reference, so changes made through the region entry are visible through the marker
     * too.
     */
    private HangqingMapModel.DataMapBean.RegionListBean regionListBean;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public HangqingMapModel.DataMapBean.RegionListBean getRegionListBean() {
        return regionListBean;
    }

    public void setRegionListBean(HangqingMapModel.DataMapBean.RegionListBean regionListBean) {
        this.regionListBean = regionListBean;
    }
}
