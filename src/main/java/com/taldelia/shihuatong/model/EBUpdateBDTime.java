package com.taldelia.shihuatong.model;

/**
 * Event carrying the update time shown over the leaderboard.
 */
public class EBUpdateBDTime {
    /**
     * Already text; this event does no date parsing or formatting.
     */
    private String date;

    public EBUpdateBDTime(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
