/*
 * Holds the three filter option lists; only dateType starts as an empty list, while the other two
 * stay null until assigned.
 */
package com.taldelia.shihuatong.model;

import java.util.ArrayList;
import java.util.List;

public class MeetFilterHeadModel {
    public List<MeetFilterHeadBean> labelType;
    public List<MeetFilterHeadBean> modeType;
    public List<MeetFilterHeadDateBean> dateType = new ArrayList<>();
}
