/*
 * Carries a single time string in a public, mutable field.
 */
package com.taldelia.shihuatong.model;

public class EBPriceCenterTimeChange {

    public String time;


    public EBPriceCenterTimeChange( String time) {
        this.time = time;
    }
}
