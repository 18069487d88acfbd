/*
 * Carries a list of date strings to mark, storing the caller's reference without copying and
 * returning it as is.
 */
package com.taldelia.baselib.ui.calendar;

import java.util.ArrayList;

public class EventBusSchemeDateRefresh {
    private ArrayList<String> schemeDateList;
    public EventBusSchemeDateRefresh(ArrayList<String> schemeDateList){
        this.schemeDateList=schemeDateList;
    }
    public ArrayList<String> getSchemeDateList() {
        return schemeDateList;
    }
}
