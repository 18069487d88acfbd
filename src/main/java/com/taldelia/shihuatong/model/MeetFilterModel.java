/*
 * One page of meeting summaries with an int total that defaults to zero.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class MeetFilterModel {
    public List<MeetFeedBean> list;
    public int total;
}
