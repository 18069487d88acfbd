/*
 * Carries no values, so no two instances of it can differ.
 */
package com.taldelia.shihuatong.model;

public class EBUpdateProductInfo {

    public EBUpdateProductInfo() {
    }
}
