/*
 * Selectable product channel with an id, a name and a path name; isSelected starts false and the
 * constructor never sets it.
 */
package com.taldelia.shihuatong.model;

public class OptionalProductBean {
    public String channelId;
    public String channelName;
    public String pathName;
    public boolean isSelected = false;

    public OptionalProductBean(String channelId, String channelName, String pathName) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.pathName = pathName;
    }

}
