/*
 * Holds a tag and a flag; the tag-only constructor leaves isSub at false.
 */
package com.taldelia.shihuatong.model;

public class EBRefresh {
    public boolean isSub;
    public String tag;


    public EBRefresh(String tag) {
        this.tag = tag;
    }

    public EBRefresh(boolean isSub, String tag) {
        this.isSub = isSub;
        this.tag = tag;
    }
}
