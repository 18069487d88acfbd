/*
 * Holds price-detail data (an access flag, header columns, labels, names, units and a share link)
 * and flattens it to an Android Parcel and back. The outer writeToParcel and its two readers,
 * readFromParcel and the protected constructor called by CREATOR, must walk the fields in the same
 * order. Each HeadsEntity inside the heads list is written and rebuilt through its own
 * writeToParcel and CREATOR. Accessors read and replace fields directly, with no copying or
 * checks.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailModel implements Parcelable {

    /**
     * 1:有权限，0：没权限
     */
    private int hasRight;
    private String prices;
    /**
     * Header column descriptors. The getter and setter hand over this list itself, so edits made
     * through either reach the model and whatever is parceled later.
     */
    private ArrayList<HeadsEntity> heads;

    private String title;
    private String navbar;
    private String isTop;
    /**
     * Kept as text, unlike the int hasRight, so callers compare these as strings.
     */
    private String isFollow;

    private String varietiesName;
    private String specificationsName;
    private String memberAbbreviation;
    private String regionName;

    private String priceTypeName;
    /**
     * Held as an ArrayList, the type createStringArrayList yields when unparceling. getUnits
     * exposes the same list as a List without copying it.
     */
    private ArrayList<String> units;

    private String shareUrl;

    public String getVarietiesName() {
        return varietiesName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setVarietiesName(String varietiesName) {
        this.varietiesName = varietiesName;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    public void setSpecificationsName(String specificationsName) {
        this.specificationsName = specificationsName;
    }

    public String getMemberAbbreviation() {
        return memberAbbreviation;
    }

    public void setMemberAbbreviation(String memberAbbreviation) {
        this.memberAbbreviation = memberAbbreviation;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getPriceTypeName() {
        return priceTypeName;
    }

    public void setPriceTypeName(String priceTypeName) {
        this.priceTypeName = priceTypeName;
    }

    public List<String> getUnits() {
        return units;
    }

    public void setUnits(ArrayList<String> units) {
        this.units = units;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNavbar() {
        return navbar;
    }

    public void setNavbar(String navbar) {
        this.navbar = navbar;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public int getHasRight() {
        return hasRight;
    }

    public void setHasRight(int hasRight) {
        this.hasRight = hasRight;
    }

    private int compareItemNum;

    public int getCompareItemNum() {
        return compareItemNum;
    }

    public void setCompareItemNum(int compareItemNum) {
        this.compareItemNum = compareItemNum;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public List<HeadsEntity> getHeads() {
        return heads;
    }

    public void setHeads(ArrayList<HeadsEntity> heads) {
        this.heads = heads;
    }


    /**
     * Describes one header column: the key of the value it shows, its label, a change color code,
     * price and chart flags, and unit and chart names. It is parceled on its own so a list of
     * these can travel inside the outer model.
     */
    public static class HeadsEntity implements Parcelable {

        /**
         * field : varietiesName
         * name : 产品
         */

        private String field;
        private String name;
        /**
         * 1:上涨，0：控平。2：下跌
         */
        private String changeColor;
        /**
         * Int flag reached through isPrice() and setPrice(int), not the getIsChart-style naming
         * that isChart uses.
         */
        private int isPrice;
        private int isChart;
        private String unitValuationName;
        private String chartName;

        public String getChartName() {
            return chartName;
        }

        public void setChartName(String chartName) {
            this.chartName = chartName;
        }

        public int isPrice() {
            return isPrice;
        }

        public void setPrice(int price) {
            isPrice = price;
        }

        public String getUnitValuationName() {
            return unitValuationName;
        }

        public void setUnitValuationName(String unitValuationName) {
            this.unitValuationName = unitValuationName;
        }

        public int getIsChart() {
            return isChart;
        }

        public void setIsChart(int isChart) {
            this.isChart = isChart;
        }

        public String getChangeColor() {
            return changeColor;
        }

        public void setChangeColor(String changeColor) {
            this.changeColor = changeColor;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class FilterEntity {
            /**
             * id : 1
             * name : 天津
             */

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }


        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven values in a fixed order, strings and ints interleaved. readFromParcel and
         * the Parcel constructor read back the same sequence, so adding or moving a field must
         * change all three together, or later values land in the wrong fields.
         */
        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.field);
            dest.writeString(this.name);
            dest.writeString(this.changeColor);
            dest.writeInt(this.isPrice);
            dest.writeInt(this.isChart);
            dest.writeString(this.unitValuationName);
            dest.writeString(this.chartName);
        }


        /**
         * Refills an existing instance from a parcel positioned at this entity's data. CREATOR
         * does not use it; CREATOR goes through the constructor below.
         */
        public void readFromParcel(android.os.Parcel source) {
            this.field = source.readString();
            this.name = source.readString();
            this.changeColor = source.readString();
            this.isPrice = source.readInt();
            this.isChart = source.readInt();
            this.unitValuationName = source.readString();
            this.chartName = source.readString();
        }

        public HeadsEntity() {
        }

        /**
         * Called by CREATOR and mirrors readFromParcel line for line.
         */
        protected HeadsEntity(android.os.Parcel in) {
            this.field = in.readString();
            this.name = in.readString();
            this.changeColor = in.readString();
            this.isPrice = in.readInt();
            this.isChart = in.readInt();
            this.unitValuationName = in.readString();
            this.chartName = in.readString();
        }

        /**
         * Android finds this static field by name to rebuild entries when the outer model's list
         * is read with readList. newArray returns an array of nulls of the given size.
         */
        public static final Parcelable.Creator<HeadsEntity> CREATOR = new Parcelable.Creator<HeadsEntity>() {
            @Override
            public HeadsEntity createFromParcel(android.os.Parcel source) {
                return new HeadsEntity(source);
            }

            @Override
            public HeadsEntity[] newArray(int size) {
                return new HeadsEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order is hasRight, prices, heads, title, navbar, the four name strings,
     * priceTypeName, units, isTop, isFollow, shareUrl. This differs from declaration order because
     * isTop and isFollow come late. Readers must follow this order, not the field list.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.hasRight);
        dest.writeString(this.prices);
        // writeList records each HeadsEntity together with its class. That is why both readers
        // pass HeadsEntity's class loader to readList.
        dest.writeList(this.heads);
        dest.writeString(this.title);
        dest.writeString(this.navbar);
        dest.writeString(this.varietiesName);
        dest.writeString(this.specificationsName);
        dest.writeString(this.memberAbbreviation);
        dest.writeString(this.regionName);
        dest.writeString(this.priceTypeName);
        // Paired with createStringArrayList on the reading side.
        dest.writeStringList(this.units);
        dest.writeString(this.isTop);
        dest.writeString(this.isFollow);
        dest.writeString(this.shareUrl);
    }


    /**
     * Overwrites every parceled field of this instance. It repeats the constructor's sequence, so
     * a change to writeToParcel must be copied into both.
     */
    public void readFromParcel(android.os.Parcel source) {
        this.hasRight = source.readInt();
        this.prices = source.readString();
        // A fresh list is assigned before readList fills it, so after reading, heads holds only
        // the entries from this parcel.
        this.heads = new ArrayList<HeadsEntity>();
        source.readList(this.heads, HeadsEntity.class.getClassLoader());
        this.title = source.readString();
        this.navbar = source.readString();
        this.varietiesName = source.readString();
        this.specificationsName = source.readString();
        this.memberAbbreviation = source.readString();
        this.regionName = source.readString();
        this.priceTypeName = source.readString();
        this.units = source.createStringArrayList();
        this.isTop = source.readString();
        this.isFollow = source.readString();
        this.shareUrl = source.readString();
    }

    public PriceDetailModel() {
    }

    /**
     * Called by CREATOR to build an instance straight from the parcel, in writeToParcel's order.
     */
    protected PriceDetailModel(android.os.Parcel in) {
        this.hasRight = in.readInt();
        this.prices = in.readString();
        this.heads = new ArrayList<HeadsEntity>();
        in.readList(this.heads, HeadsEntity.class.getClassLoader());
        this.title = in.readString();
        this.navbar = in.readString();
        this.varietiesName = in.readString();
        this.specificationsName = in.readString();
        this.memberAbbreviation = in.readString();
        this.regionName = in.readString();
        this.priceTypeName = in.readString();
        this.units = in.createStringArrayList();
        this.isTop = in.readString();
        this.isFollow = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Required static field through which Android recreates the model from a Parcel. newArray
     * gives an array of nulls.
     */
    public static final Parcelable.Creator<PriceDetailModel> CREATOR = new Parcelable.Creator<PriceDetailModel>() {
        @Override
        public PriceDetailModel createFromParcel(android.os.Parcel source) {
            return new PriceDetailModel(source);
        }

        @Override
        public PriceDetailModel[] newArray(int size) {
            return new PriceDetailModel[size];
        }
    };
}
