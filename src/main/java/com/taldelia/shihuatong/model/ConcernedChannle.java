/*
 * All fields are Strings; comparing two order values compares text, so "10" sorts before "9".
 */
package com.taldelia.shihuatong.model;

public class ConcernedChannle {

    public String channelName;
    public String channelId;
    public String order;

}
