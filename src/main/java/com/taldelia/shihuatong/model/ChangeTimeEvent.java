/*
 * Carries one time String; the public field stays reassignable after construction.
 */
package com.taldelia.shihuatong.model;

public class ChangeTimeEvent {

    public String time;

    public ChangeTimeEvent(String time) {
        this.time = time;
    }
}
