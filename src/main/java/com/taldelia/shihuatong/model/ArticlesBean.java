/*
 * Carries one article from a list to its detail page through Parcelable. writeToParcel and the
 * protected Parcel constructor move the same twelve fields in one fixed order, and CREATOR is the
 * entry point Android uses to rebuild the bean on the other side. Most fields only have getters;
 * id, title, url, publishTime, columnId and viewType also have setters, so these are the ones
 * client code can change.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article in a list. Parcelable so that it can be handed to the detail page; viewType is
 * set on the client from the reading style setting (0 = title and time, else with summary).
 */
public class ArticlesBean implements Parcelable {
    private String id;
    private String title;
    private String url;
    private String publishTime;
    private String columnId;
    private String unitId;
    private String articleSummary;
    private String content;
    private String highLightTitle;
    private long time;
    private long timeStamp;
    private int viewType;

    /**
     * Declaring the protected Parcel constructor removes the implicit default one, so this empty
     * constructor is what keeps the bean creatable without a Parcel.
     */
    public ArticlesBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getArticleSummary() {
        return articleSummary;
    }

    public String getContent() {
        return content;
    }

    public String getHighLightTitle() {
        return highLightTitle;
    }

    public long getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. If one field
        // is added, removed or moved in only one place, every later value shifts, and a string can
        // end up in the wrong field or a long can be read from string bytes.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.publishTime);
        dest.writeString(this.columnId);
        dest.writeString(this.unitId);
        dest.writeString(this.articleSummary);
        dest.writeString(this.content);
        dest.writeString(this.highLightTitle);
        // The two longs and the int are written as longs and an int, matching readLong and readInt
        // below. Mixing these types would misalign everything read after them.
        dest.writeLong(this.time);
        dest.writeLong(this.timeStamp);
        dest.writeInt(this.viewType);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A string that was
     * written as null comes back as null from readString.
     */
    protected ArticlesBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.publishTime = in.readString();
        this.columnId = in.readString();
        this.unitId = in.readString();
        this.articleSummary = in.readString();
        this.content = in.readString();
        this.highLightTitle = in.readString();
        this.time = in.readLong();
        this.timeStamp = in.readLong();
        this.viewType = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this public static field named CREATOR. newArray only
     * allocates an empty typed array for the framework.
     */
    public static final Creator<ArticlesBean> CREATOR = new Creator<ArticlesBean>() {
        @Override
        public ArticlesBean createFromParcel(Parcel source) {
            return new ArticlesBean(source);
        }

        @Override
        public ArticlesBean[] newArray(int size) {
            return new ArticlesBean[size];
        }
    };
}
