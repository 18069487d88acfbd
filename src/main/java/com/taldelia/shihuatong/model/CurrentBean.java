/*
 * Keeps price, change and percent change as strings, so any comparison or arithmetic must parse
 * them first and cope with text that is not a number.
 */
package com.taldelia.shihuatong.model;

/**
 * A current crude oil or exchange quote. All values are text.
 */
public class CurrentBean {
    private String title;
    private String price;
    private String raise;
    private String raisePercent;
    private String date;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getRaise() {
        return raise;
    }

    public String getRaisePercent() {
        return raisePercent;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
