/*
 * Carries one tag, which the constructor copies into the public mTag field.
 */
package com.taldelia.shihuatong.model;

public class EBScrollTopAndRefresh {

    public String mTag;

    public EBScrollTopAndRefresh(String tag) {
        mTag = tag;
    }

}
