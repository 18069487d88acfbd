package com.taldelia.shihuatong.model;

/**
 * Event telling the screens that the user's data changed.
 */
public class EBUserUpdate {
    /**
     * Public and not final, unlike the other events' fields, so any holder can reassign it.
     */
    public String message;

    public EBUserUpdate(String message) {
        this.message = message;
    }
}
