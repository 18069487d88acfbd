/*
 * Holds string values for opening an article, column, chain link, price detail, unusual URL or
 * video, each null until assigned. Every field is public, so callers may write a field directly or
 * go through its setter, and each getter only returns its field.
 */
package com.taldelia.shihuatong.model;

public class WXEntryOpenAppBean {
    /**
     * Article id, title and URL are stored as separate strings; nothing here checks that they
     * belong together or that any of them is set.
     */
    public String lz_taldelia_article_id;
    public String lz_taldelia_article_title;
    public String lz_taldelia_article_url;
    public String lz_taldelia_column_id;
    /**
     * The three chain values are independent strings, so a chain URL can be present while the hot
     * spot or special manage id is still null.
     */
    public String taldelia_chain_url;
    public String taldelia_chain_hotSpotId;
    public String taldelia_chain_specialManageId;
    /**
     * Kept as one opaque string; this class does not parse or split it.
     */
    public String price_detail_args;
    public String taldelia_unusual_url;
    /**
     * Read through getTaldelia_video_id, but with no setter it can only be written by assigning
     * the public field directly.
     */
    public String taldelia_video_id;

    public String getTaldelia_video_id() {
        return taldelia_video_id;
    }

    public String getTaldelia_unusual_url() {
        return taldelia_unusual_url;
    }

    public void setTaldelia_unusual_url(String taldelia_unusual_url) {
        this.taldelia_unusual_url = taldelia_unusual_url;
    }

    public String getLz_taldelia_article_url() {
        return lz_taldelia_article_url;
    }

    public void setLz_taldelia_article_url(String lz_taldelia_article_url) {
        this.lz_taldelia_article_url = lz_taldelia_article_url;
    }

    public String getLz_taldelia_article_title() {
        return lz_taldelia_article_title;
    }

    public void setLz_taldelia_article_title(String lz_taldelia_article_title) {
        this.lz_taldelia_article_title = lz_taldelia_article_title;
    }

    public String getLz_taldelia_article_id() {
        return lz_taldelia_article_id;
    }

    public void setLz_taldelia_article_id(String lz_taldelia_article_id) {
        this.lz_taldelia_article_id = lz_taldelia_article_id;
    }

    public String getLz_taldelia_column_id() {
        return lz_taldelia_column_id;
    }

    public void setLz_taldelia_column_id(String lz_taldelia_column_id) {
        this.lz_taldelia_column_id = lz_taldelia_column_id;
    }

    public String getTaldelia_chain_url() {
        return taldelia_chain_url;
    }

    public void setTaldelia_chain_url(String taldelia_chain_url) {
        this.taldelia_chain_url = taldelia_chain_url;
    }

    public String getTaldelia_chain_hotSpotId() {
        return taldelia_chain_hotSpotId;
    }

    public void setTaldelia_chain_hotSpotId(String taldelia_chain_hotSpotId) {
        this.taldelia_chain_hotSpotId = taldelia_chain_hotSpotId;
    }

    public String getTaldelia_chain_specialManageId() {
        return taldelia_chain_specialManageId;
    }

    public void setTaldelia_chain_specialManageId(String taldelia_chain_specialManageId) {
        this.taldelia_chain_specialManageId = taldelia_chain_specialManageId;
    }

    public String getPrice_detail_args() {
        return price_detail_args;
    }

    public void setPrice_detail_args(String price_detail_args) {
        this.price_detail_args = price_detail_args;
    }
}
