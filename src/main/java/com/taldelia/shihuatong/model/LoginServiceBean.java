package com.taldelia.shihuatong.model;

/**
 * A service agreement shown at login: its name and page URL.
 */
public class LoginServiceBean {
    private String name;
    /**
     * Page URL of the agreement given by name; both are plain text.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
