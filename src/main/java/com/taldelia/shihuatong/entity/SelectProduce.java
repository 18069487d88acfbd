/*
 * Pairs a selection flag with an optional View that the flag belongs to.
 */
package com.taldelia.shihuatong.entity;

import android.view.View;

public class SelectProduce {
    /**
     * 是否已选择
     */
    public boolean isSelect;
    /**
     * Null when the object is built with the one-argument constructor.
     */
    public View view;

    public SelectProduce(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public SelectProduce(boolean isSelect, View view) {
        this.isSelect = isSelect;
        this.view = view;
    }
}
