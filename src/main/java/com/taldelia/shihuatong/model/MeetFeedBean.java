/*
 * Summary entry for a meeting list: string id, name, image url, start date and location.
 */
package com.taldelia.shihuatong.model;

public class MeetFeedBean {

    public String id;
    public String meetingName;
    public String imageUrl;
    public String startDate;
    public String generalLocation;

}
