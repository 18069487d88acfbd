/*
 * Groups meeting summary entries under one tag name in public fields.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class MeetFeedModel {

    public String TagName;
    public List<MeetFeedBean> TagList;


}
