/*
 * Wraps a list of titled content blocks in one public field.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class PreNoticeContentModel {
    public List<MeetDetailBean> list;
}
