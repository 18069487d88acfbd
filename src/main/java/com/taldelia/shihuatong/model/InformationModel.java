/*
 * Exposes public title, detail and hasSub fields with no accessors and no defaults.
 */
package com.taldelia.shihuatong.model;

public class InformationModel{

    public String title;

    public String detail;

    public int hasSub;
}
