/*
 * Carries one current-date string and implements Serializable, so it can go through Java
 * serialization.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class EBPriceDetailPageSelect implements Serializable {

    public String currentDate;

    public EBPriceDetailPageSelect(String currentDate) {
        this.currentDate = currentDate;
    }

}
