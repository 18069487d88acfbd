/*
 * Holds one page of daily industry price reports: paging counters plus the list of report rows.
 * The page itself is a plain bean, while each ListBean row implements Parcelable so a single
 * report can be handed between Android components. A row crosses a Parcel as strings, longs and
 * ints in one fixed order, which writeToParcel, readFromParcel and the Parcel constructor all
 * share.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndustryPriceDailyModel {

    /**
     * pageNum, pageSize, pages and total are primitives that read 0 when absent. They are stored
     * as given, with no check that they agree with each other or with the size of list.
     */
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;
    /**
     * Rows of the current page; the list is null until setList is called and is returned as
     * stored, not copied.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One report row. Its primitive fields dailyDate, id, updateTime and updateUid can never be
     * null and read 0 when unset, while every string field can be null.
     */
    public static class ListBean implements Parcelable {

        private String channelId;
        private String channelPath;
        /**
         * dailyDate and updateTime are longs and cross the Parcel through writeLong and readLong;
         * no unit is fixed in this class.
         */
        private long dailyDate;
        private int id;
        private String reportBreedId;
        private String reportBreedName;
        private String reportName;
        private String responsibleUid;
        private String responsibleUname;
        private long updateTime;
        private int updateUid;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelPath() {
            return channelPath;
        }

        public void setChannelPath(String channelPath) {
            this.channelPath = channelPath;
        }

        public long getDailyDate() {
            return dailyDate;
        }

        public void setDailyDate(long dailyDate) {
            this.dailyDate = dailyDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReportBreedId() {
            return reportBreedId;
        }

        public void setReportBreedId(String reportBreedId) {
            this.reportBreedId = reportBreedId;
        }

        public String getReportBreedName() {
            return reportBreedName;
        }

        public void setReportBreedName(String reportBreedName) {
            this.reportBreedName = reportBreedName;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public String getResponsibleUid() {
            return responsibleUid;
        }

        public void setResponsibleUid(String responsibleUid) {
            this.responsibleUid = responsibleUid;
        }

        public String getResponsibleUname() {
            return responsibleUname;
        }

        public void setResponsibleUname(String responsibleUname) {
            this.responsibleUname = responsibleUname;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getUpdateUid() {
            return updateUid;
        }

        public void setUpdateUid(int updateUid) {
            this.updateUid = updateUid;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the row holds no file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is fixed: channelId and channelPath as strings, dailyDate as a long,
            // id as an int, then reportBreedId, reportBreedName, reportName, responsibleUid and
            // responsibleUname as strings, then updateTime as a long and updateUid as an int. A
            // Parcel has no field names, so a read of the wrong type at any step misaligns every
            // value after it.
            dest.writeString(this.channelId);
            dest.writeString(this.channelPath);
            // Primitive fields use writeLong and writeInt directly because they cannot be null,
            // unlike the boxed values in the channel model.
            dest.writeLong(this.dailyDate);
            dest.writeInt(this.id);
            dest.writeString(this.reportBreedId);
            dest.writeString(this.reportBreedName);
            dest.writeString(this.reportName);
            dest.writeString(this.responsibleUid);
            dest.writeString(this.responsibleUname);
            dest.writeLong(this.updateTime);
            dest.writeInt(this.updateUid);
        }

        /**
         * Overwrites this instance from a Parcel in writeToParcel order. It refills an existing
         * object, whereas the Parcel constructor builds a new one.
         */
        public void readFromParcel(Parcel source) {
            this.channelId = source.readString();
            this.channelPath = source.readString();
            this.dailyDate = source.readLong();
            this.id = source.readInt();
            this.reportBreedId = source.readString();
            this.reportBreedName = source.readString();
            this.reportName = source.readString();
            this.responsibleUid = source.readString();
            this.responsibleUname = source.readString();
            this.updateTime = source.readLong();
            this.updateUid = source.readInt();
        }

        /**
         * Leaves every string null and every number 0 until setters are called.
         */
        public ListBean() {
        }

        /**
         * Performs exactly the reads of readFromParcel. Whenever a field is added, removed or
         * reordered, this constructor, readFromParcel and writeToParcel must change together.
         */
        protected ListBean(Parcel in) {
            this.channelId = in.readString();
            this.channelPath = in.readString();
            this.dailyDate = in.readLong();
            this.id = in.readInt();
            this.reportBreedId = in.readString();
            this.reportBreedName = in.readString();
            this.reportName = in.readString();
            this.responsibleUid = in.readString();
            this.responsibleUname = in.readString();
            this.updateTime = in.readLong();
            this.updateUid = in.readInt();
        }

        /**
         * CREATOR lets Android rebuild single rows and row arrays. createFromParcel delegates to
         * the Parcel constructor, and newArray only allocates, leaving every slot null.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
