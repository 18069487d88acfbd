/*
 * Holds a start and end time as strings and is Serializable; the no-arg constructor leaves both
 * null.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class GlobalArticleScreenTimeBean implements Serializable {

    public String  startTime;
    public String  endTime;

    public GlobalArticleScreenTimeBean(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public GlobalArticleScreenTimeBean() {
    }
}
