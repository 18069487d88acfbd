/*
 * Three independent boolean switches with plain getters and setters. Each one reads false unless
 * it is set, and no rule here links one switch to another.
 */
package com.taldelia.shihuatong.model;

public class SwitchAllModel {
    private boolean showDataEntrance;
    private boolean showChatRobot;
    private boolean chatPermission;

    public boolean isShowDataEntrance() {
        return showDataEntrance;
    }

    public void setShowDataEntrance(boolean showDataEntrance) {
        this.showDataEntrance = showDataEntrance;
    }

    public boolean isShowChatRobot() {
        return showChatRobot;
    }

    public void setShowChatRobot(boolean showChatRobot) {
        this.showChatRobot = showChatRobot;
    }

    public boolean isChatPermission() {
        return chatPermission;
    }

    public void setChatPermission(boolean chatPermission) {
        this.chatPermission = chatPermission;
    }
}
