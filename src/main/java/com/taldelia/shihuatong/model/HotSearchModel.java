/*
 * Wraps a list of hot search strings; the list is null until setHotThing is called.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class HotSearchModel {

    private List<String> hotThing;

    public List<String> getHotThing() {
        return hotThing;
    }

    public void setHotThing(List<String> hotThing) {
        this.hotThing = hotThing;
    }

}
