/*
 * Holds a list of live-stream entries. Each WeiZanLiveVoListBean entry has public strings and a
 * nullable Integer status. Only the entry type is Parcelable; the list holder is not. Entries are
 * written by writeToParcel and rebuilt by CREATOR.createFromParcel, which fills a fresh instance
 * field by field in the same order.
 */
package com.taldelia.shihuatong.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveModel {


    private List<WeiZanLiveVoListBean> weiZanLiveVoList;

    public List<WeiZanLiveVoListBean> getWeiZanLiveVoList() {
        return weiZanLiveVoList;
    }

    public void setWeiZanLiveVoList(List<WeiZanLiveVoListBean> weiZanLiveVoList) {
        this.weiZanLiveVoList = weiZanLiveVoList;
    }

    /**
     * Has only the implicit no-argument constructor and public fields, which lets the Creator
     * assign each field directly.
     */
    public static class WeiZanLiveVoListBean implements Parcelable {
        public String id;
        public String title;
        public String startTime;
        public Integer status;
        public String introduce;
        public String banner;
        public String watchUrl;
        public String shareUrl;
        public String simpleUrl;
        public String originUrl;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.startTime);
            // status is an Integer and may be null, so it is written with writeValue.
            dest.writeValue(this.status);
            dest.writeString(this.introduce);
            dest.writeString(this.banner);
            dest.writeString(this.watchUrl);
            dest.writeString(this.shareUrl);
            dest.writeString(this.simpleUrl);
            dest.writeString(this.originUrl);
        }


        public static final Creator<WeiZanLiveVoListBean> CREATOR = new Creator<WeiZanLiveVoListBean>() {
            @Override
            public WeiZanLiveVoListBean createFromParcel(Parcel source) {
                // Reads must mirror writeToParcel exactly: three strings, the status value, then
                // six strings. Reordering either side shifts every later field into the wrong
                // slot.
                WeiZanLiveVoListBean listBean = new WeiZanLiveVoListBean();
                listBean.id = source.readString();
                listBean.title = source.readString();
                listBean.startTime = source.readString();
                // readValue returns Object, so the cast restores the Integer, and a null status
                // comes back as null.
                listBean.status = (Integer) source.readValue(Integer.class.getClassLoader());
                listBean.introduce = source.readString();
                listBean.banner = source.readString();
                listBean.watchUrl = source.readString();
                listBean.shareUrl = source.readString();
                listBean.simpleUrl = source.readString();
                listBean.originUrl = source.readString();
                return listBean;
            }

            @Override
            public WeiZanLiveVoListBean[] newArray(int size) {
                // Only allocates the array; every slot starts null.
                return new WeiZanLiveVoListBean[size];
            }
        };
    }
}
