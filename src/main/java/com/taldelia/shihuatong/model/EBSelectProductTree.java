/*
 * Holds the product id as a primitive long, so it is never null.
 */
package com.taldelia.shihuatong.model;

public class EBSelectProductTree {

    public long productId;

    public EBSelectProductTree(long productId) {
        this.productId = productId;
    }
}
