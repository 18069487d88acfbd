/*
 * Holds a refresh string and a channel list bean, both fixed at construction because no setters
 * exist. The two values are read back through their getters.
 */
package com.taldelia.shihuatong.model;

public class EBInformationUpdate {

    private String refresh;
    private LevelChannelTabsModel.ChannelListBean channelListBean;

    public EBInformationUpdate(String refresh, LevelChannelTabsModel.ChannelListBean channelListBean) {
        this.refresh = refresh;
        this.channelListBean = channelListBean;
    }

    public String getRefresh() {
        return refresh;
    }


    public LevelChannelTabsModel.ChannelListBean getChannelListBean() {
        return channelListBean;
    }
}
