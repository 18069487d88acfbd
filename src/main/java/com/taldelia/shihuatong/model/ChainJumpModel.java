/*
 * Carries only a specialManageId, which stays 0 until it is set.
 */
package com.taldelia.shihuatong.model;

public class ChainJumpModel {

    private int specialManageId;

    public int getSpecialManageId() {
        return specialManageId;
    }

    public void setSpecialManageId(int specialManageId) {
        this.specialManageId = specialManageId;
    }
}
