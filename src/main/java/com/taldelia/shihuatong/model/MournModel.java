/*
 * Single public boolean flag named mourn, false unless set.
 */
package com.taldelia.shihuatong.model;

public class MournModel {

    public boolean mourn;

}
