/*
 * Holds one int, bgRes, set by the constructor and replaceable through its setter.
 */
package com.taldelia.shihuatong.model;

public class GuideModel {
    private int bgRes;

    public GuideModel(int bgRes ) {
        this.bgRes = bgRes;
    }

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }
}
