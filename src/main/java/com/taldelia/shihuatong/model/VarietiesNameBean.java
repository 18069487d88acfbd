/*
 * Two public string fields with no behavior; both start null.
 */
package com.taldelia.shihuatong.model;

/**
 * function:品种
 */


public class VarietiesNameBean {

    public String title;
    public String subTitle;

}
