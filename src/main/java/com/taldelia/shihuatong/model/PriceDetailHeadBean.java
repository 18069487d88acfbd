/*
 * Header column with two strings, used by the detail models' headList fields.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class PriceDetailHeadBean implements Serializable {
    public String cnField;
    public String enField;
}
