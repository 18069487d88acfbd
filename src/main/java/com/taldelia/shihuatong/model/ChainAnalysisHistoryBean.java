/*
 * Models a chain-analysis history result: a list of HotSpotListBean entries plus a banner URL, a
 * special id and name, and a new flag. HotSpotListBean implements MultiItemEntity, so a multi-type
 * adapter calls getItemType on each entry to pick its row layout. It is also Serializable, which
 * lets ChainAnalysisCurrentModel carry the same entries through Java serialization. SectionBean
 * wraps either a header string or one entry for sectioned lists.
 */
package com.taldelia.shihuatong.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

public class ChainAnalysisHistoryBean {

    /**
     * The getter returns this stored list itself, or null if it was never set.
     */
    private List<HotSpotListBean> hotSpotList;
    private String bannerUrl;
    private int specialManageId;
    private String specialName;
    private boolean isNew;

    public List<HotSpotListBean> getHotSpotList() {
        return hotSpotList;
    }

    public void setHotSpotList(List<HotSpotListBean> hotSpotList) {
        this.hotSpotList = hotSpotList;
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

    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }


    /**
     * One entry with ids, a channel, a serial number, an int riseFallType, text fields and a URL.
     * Its item type and last-in-section flag are set from outside; nothing in this class derives
     * either one.
     */
    public static class HotSpotListBean implements MultiItemEntity, Serializable {

        /**
         * The two item-type codes defined for getItemType, 1 and 2; no other code is declared
         * here.
         */
        public final static int TYPE_TITLE_SHARE = 1;
        public final static int TYPE_SUMMARY_SHARE = 2;

        private int id;
        private int channelId;
        private int specialManageId;
        private String channelName;
        private int serialNumber;
        private int riseFallType;
        private String title;
        private String content;
        private String url;
        /**
         * Starts at TYPE_TITLE_SHARE, so an entry whose type was never set reports 1 from
         * getItemType.
         */
        private int itemType = TYPE_TITLE_SHARE;
        /**
         * Starts false and changes only through setLastInSection. Whatever builds the list has to
         * mark the last entry of each section itself.
         */
        private boolean isLastInSection;

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSpecialManageId() {
            return specialManageId;
        }

        public void setSpecialManageId(int specialManageId) {
            this.specialManageId = specialManageId;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getRiseFallType() {
            return riseFallType;
        }

        public void setRiseFallType(int riseFallType) {
            this.riseFallType = riseFallType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isLastInSection() {
            return isLastInSection;
        }

        public void setLastInSection(boolean lastInSection) {
            isLastInSection = lastInSection;
        }
    }


    /**
     * Same idea as ChainAnalysisCurrentModel.SectionBean but without createTime. A header row
     * holds a title and a null entry, and an item row holds one HotSpotListBean and no title. The
     * extra fields stay at their defaults until set.
     */
    public static class SectionBean extends SectionEntity<HotSpotListBean> {

        private String bannerUrl;
        private int specialManageId;
        private String specialName;
        private boolean isNew;

        public SectionBean(boolean isHeader, String header){
            super(isHeader, header);
        }

        public SectionBean(HotSpotListBean listBean) {
            super(listBean);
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
         * Named isNew/setNew, unlike the outer class's isIsNew/setIsNew.
         */
        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean aNew) {
            isNew = aNew;
        }
    }
}
