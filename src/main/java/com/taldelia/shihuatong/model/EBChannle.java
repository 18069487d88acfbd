/*
 * Carries one channel name string, passed to the only constructor.
 */
package com.taldelia.shihuatong.model;

public class EBChannle {

    public String channelName;

    public EBChannle(String channelName) {
        this.channelName = channelName;
    }

}
