package com.taldelia.shihuatong.model;

/**
 * Event asking the home views to update after "login" or "loginOut".
 */
public class EBHomeViewUpdate {
    /**
     * Only the constructor sets it; compare it by content, e.g. "login".equals(message).
     */
    private String message;

    public EBHomeViewUpdate(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
