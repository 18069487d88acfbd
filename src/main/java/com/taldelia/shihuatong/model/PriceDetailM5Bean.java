/*
 * One chart point, a value string and its date, used for the MA5 and MA10 entries.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class PriceDetailM5Bean implements Serializable {
    public String dataValue;
    public String dataDate;
}
