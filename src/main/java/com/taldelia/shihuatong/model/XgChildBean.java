package com.taldelia.shihuatong.model;

/**
 * Parameters of a call from the assistant web page: a storage key and value, a URL to open, a
 * link and channel to share.
 */
public class XgChildBean {
    private String key;
    private String value;
    private String url;
    private String link;
    private int channel;

    /**
     * Arguments come value first, then key, the reverse of the field order; url, link and channel
     * stay unset.
     */
    public XgChildBean(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public int getChannel() {
        return channel;
    }
}
