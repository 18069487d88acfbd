package com.taldelia.shihuatong.model;

/**
 * Event carrying the app bar state of the home page (expanded or collapsed), which picks the
 * home tab icon.
 */
public class EBUpdateTabIcon {
    /**
     * Only the constructor sets it, so the state cannot change once the event is built.
     */
    private int flag;

    public EBUpdateTabIcon(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
