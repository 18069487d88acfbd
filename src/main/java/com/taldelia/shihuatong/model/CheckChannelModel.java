package com.taldelia.shihuatong.model;

/**
 * The user's right on a channel; the caller compares type with its right codes.
 */
public class CheckChannelModel {
    /**
     * A missing type reads as 0, the same as a 0 that was actually sent.
     */
    private int type;

    public int getType() {
        return type;
    }
}
