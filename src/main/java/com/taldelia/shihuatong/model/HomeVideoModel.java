/*
 * One class serves two roles: a video category uses id, name and selected, while a video uses the
 * video fields and createTime. Nothing in the object marks which role an instance plays.
 */
package com.taldelia.shihuatong.model;

/**
 * A video category (id, name; selected on the client) or a video of a category. createTime is
 * epoch milliseconds.
 */
public class HomeVideoModel {
    private String id;
    private String name;
    private boolean selected;
    private String videoName;
    private String videoExpert;
    private String videoPictureUrl;
    private String videoThumbnailUrl;
    private long createTime;

    /**
     * Sets only the category fields; for objects built here every video field stays null and
     * createTime stays 0, the epoch itself.
     */
    public HomeVideoModel(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoExpert() {
        return videoExpert;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }

    public long getCreateTime() {
        return createTime;
    }
}
