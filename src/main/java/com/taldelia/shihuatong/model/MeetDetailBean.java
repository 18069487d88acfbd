/*
 * A titled block of content with a type string and a list of schedule entries.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class MeetDetailBean {

    public String title;
    public String content;
    public List<MeetScheduleBean> mList;
    public String type;
}
