/*
 * Holds one article entry in private fields reached through getters and setters: a summary, an id,
 * a column id, a title and a picture url.
 */
package com.taldelia.shihuatong.model;

public class EarlyReadBean {

    private String articleSummary;
    /**
     * The id is an int, so it reads 0 before setId. cloumnId is a string and reads null in the
     * same state.
     */
    private int id;
    private String cloumnId;
    private String titlePictureUrl;
    private String title;

    public String getArticleSummary() {
        return articleSummary;
    }

    public void setArticleSummary(String articleSummary) {
        this.articleSummary = articleSummary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCloumnId() {
        return cloumnId;
    }

    public void setCloumnId(String cloumnId) {
        this.cloumnId = cloumnId;
    }

    public String getTitlePictureUrl() {
        return titlePictureUrl;
    }

    /**
     * Stores the url text unchecked, so an empty or malformed value is kept as is.
     */
    public void setTitlePictureUrl(String titlePictureUrl) {
        this.titlePictureUrl = titlePictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
