/*
 * Plain record of a variety's name and id, with a selection flag that starts false.
 */
package com.taldelia.shihuatong.model;

/**
 * function:品种
 */


public class VarietiesModel {


    public String varietiesName;
    public String varietiesId;
    public boolean isSelected = false;


}
