/*
 * Holds a title and content pair, set by the constructor and left as mutable public fields.
 */
package com.taldelia.shihuatong.model;

public class LeaderboardHelpBean {

    public String title;
    public String content;

    public LeaderboardHelpBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
