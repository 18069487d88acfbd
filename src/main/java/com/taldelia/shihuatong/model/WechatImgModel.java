package com.taldelia.shihuatong.model;

/**
 * The WeChat head image of the user being bound.
 */
public class WechatImgModel {
    /**
     * img is text; load it as an image address.
     */
    private String img;

    public String getImg() {
        return img;
    }
}
