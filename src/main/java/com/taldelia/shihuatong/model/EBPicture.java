package com.taldelia.shihuatong.model;

/**
 * Event carrying the path of the picture picked as the new head image.
 */
public class EBPicture {
    /**
     * Only the constructor assigns it, so one event always carries one path.
     */
    private String url;

    public EBPicture(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
