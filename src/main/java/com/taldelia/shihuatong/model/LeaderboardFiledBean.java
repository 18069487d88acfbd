/*
 * Pairs a field string with a nullable Integer display colour.
 */
package com.taldelia.shihuatong.model;

public class LeaderboardFiledBean {


    /**
     * 显示颜色
     */
    public Integer changeColor;

    public String field;
}
