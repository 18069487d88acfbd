/*
 * Banner item with public id, title, image path and name, and target url fields.
 */
package com.taldelia.shihuatong.model;

public class MeetBannerBean {

    public int id;
    public String title;
    public String imagePath;
    public String imageName;
    public String url;
}
