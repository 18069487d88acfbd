/*
 * Wraps one channel id, and the no-arg constructor leaves it null until assigned.
 */
package com.taldelia.shihuatong.model;

public class EBChannelIdSubscribe {

    public String channelId;

    public EBChannelIdSubscribe() {

    }

    public EBChannelIdSubscribe(String channelId) {
        this.channelId = channelId;
    }

}
