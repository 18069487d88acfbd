/*
 * Holds one set of current chain-analysis data: a creation timestamp, a banner URL, a special id
 * and name, a new flag, and a list of ChainAnalysisHistoryBean.HotSpotListBean entries. The outer
 * class is Serializable, and its list is an ArrayList of HotSpotListBean, which is also
 * Serializable, so a whole instance can go through Java serialization. The nested SectionBean
 * adapts the same entries to a sectioned list, one row per header or per entry.
 */
package com.taldelia.shihuatong.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChainAnalysisCurrentModel implements Serializable {

    private long createTime;
    private String bannerUrl;
    private int specialManageId;
    private String specialName;
    private boolean isNew;
    /**
     * Declared as ArrayList, not List, so the field's own type is Serializable; null until
     * setCurrentList is called, and the getter returns this same list, not a copy.
     */
    private ArrayList<ChainAnalysisHistoryBean.HotSpotListBean> currentList;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getSpecialManageId() {
        return specialManageId;
    }

    public void setSpecialManageId(int specialManageId) {
        this.specialManageId = specialManageId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    /**
     * The accessors are isIsNew/setIsNew here, while SectionBean below uses isNew/setNew for its
     * field of the same name.
     */
    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }

    public ArrayList<ChainAnalysisHistoryBean.HotSpotListBean> getCurrentList() {
        return currentList;
    }

    public void setCurrentList(ArrayList<ChainAnalysisHistoryBean.HotSpotListBean> currentList) {
        this.currentList = currentList;
    }

    /**
     * Row for a sectioned list. The two-argument constructor makes a header row that carries a
     * title and no entry; the other wraps one HotSpotListBean as a non-header row with no title.
     * Neither constructor fills createTime, bannerUrl, specialManageId, specialName or isNew, so
     * these stay 0, null or false until their setters run.
     */
    public static class SectionBean extends SectionEntity<ChainAnalysisHistoryBean.HotSpotListBean> {

        private long createTime;
        private String bannerUrl;
        private int specialManageId;
        private String specialName;
        private boolean isNew;

        public SectionBean(boolean isHeader, String header){
            super(isHeader, header);
        }

        public SectionBean(ChainAnalysisHistoryBean.HotSpotListBean listBean) {
            super(listBean);
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public int getSpecialManageId() {
            return specialManageId;
        }

        public void setSpecialManageId(int specialManageId) {
            this.specialManageId = specialManageId;
        }

        public String getSpecialName() {
            return specialName;
        }

        public void setSpecialName(String specialName) {
            this.specialName = specialName;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean aNew) {
            isNew = aNew;
        }
    }

}
