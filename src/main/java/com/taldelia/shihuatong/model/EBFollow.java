/*
 * Pairs a boolean isSub with a tag string, both set together.
 */
package com.taldelia.shihuatong.model;

public class EBFollow {

    public boolean isSub;
    public String tag;

    public EBFollow(boolean isSub, String tag) {
        this.isSub = isSub;
        this.tag = tag;
    }
}
