/*
 * Groups a list of SubscribedProductModel entries with two Integer fields. The getter hands back
 * the same list instance that was set, not a copy.
 */
package com.taldelia.shihuatong.model;

import java.util.ArrayList;

public class SubscribedProductNewModel {
    private ArrayList<SubscribedProductModel> channelList;
    /**
     * Boxed Integer, so getHiddenProductNum returns null when the value was never filled in, and
     * unboxing that into an int throws.
     */
    private Integer hiddenProductNum;
    private Integer newUserFlag;

    public ArrayList<SubscribedProductModel> getChannelList() {
        return channelList;
    }

    public void setChannelList(ArrayList<SubscribedProductModel> channelList) {
        this.channelList = channelList;
    }

    public Integer getHiddenProductNum() {
        return hiddenProductNum;
    }
}
