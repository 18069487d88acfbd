/*
 * Wraps a list of LeaderboardHeaderBean heads, which is null until setHeads is called.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class LeaderboardHeaderModel {

    private List<LeaderboardHeaderBean> heads;

    public List<LeaderboardHeaderBean> getHeads() {
        return heads;
    }

    public void setHeads(List<LeaderboardHeaderBean> heads) {
        this.heads = heads;
    }

}
