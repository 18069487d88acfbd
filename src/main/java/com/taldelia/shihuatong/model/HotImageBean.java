/*
 * Adds a title picture URL string, with a plain getter and setter, to what ArticlesBean already
 * carries.
 */
package com.taldelia.shihuatong.model;

public class HotImageBean extends ArticlesBean{
    private String titlePictureUrl;

    public String getTitlePictureUrl() {
        return titlePictureUrl;
    }

    public void setTitlePictureUrl(String titlePictureUrl) {
        this.titlePictureUrl = titlePictureUrl;
    }
}
