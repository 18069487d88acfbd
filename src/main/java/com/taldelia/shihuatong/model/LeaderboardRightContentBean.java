/*
 * Pairs a header name with content typed Object, so readers must check its type before casting.
 */
package com.taldelia.shihuatong.model;

public class LeaderboardRightContentBean {

    /**
     * 头部表头名称
     */
    public String headName;

    /**
     * 内容
     */
    public Object content;
}
