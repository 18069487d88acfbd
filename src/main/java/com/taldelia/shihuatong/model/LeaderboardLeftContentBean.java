/*
 * Holds two public strings, varietiesName and info, with no defaults.
 */
package com.taldelia.shihuatong.model;

public class LeaderboardLeftContentBean {

    public String varietiesName;

    public String info;

}
