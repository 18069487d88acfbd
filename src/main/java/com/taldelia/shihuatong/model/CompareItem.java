/*
 * Public-field record of one comparable item, made of String ids and names plus two flags that
 * both start false.
 */
package com.taldelia.shihuatong.model;

public class CompareItem {

    public String id;
    public String varietiesName;
    public String businessId;
    public String businessType;
    public String twoLevelBusinessType;
    public String info;
    public String indexPriceType;
    public String classification;
    public boolean hasPricePower;
    public boolean isSelected;

}
