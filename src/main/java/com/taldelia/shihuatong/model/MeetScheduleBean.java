/*
 * Schedule entry: a title with a nested content object holding a single event string.
 */
package com.taldelia.shihuatong.model;

public class MeetScheduleBean {

    public String title;
    public ContentBean content;

    public static class ContentBean {

        public String event;
    }
}
