/*
 * Empty type with no fields, and its constructor has nothing to set.
 */
package com.taldelia.shihuatong.model;

public class EBUpdateProductPrice {

    public EBUpdateProductPrice() {

    }

}
