/*
 * Bundles product, category and channel ids with a visibility flag. The no-arg constructor leaves
 * the ids null and the flag false, and all four fields stay public and mutable.
 */
package com.taldelia.shihuatong.model;

public class EBNewPriceVisibleSubscribe {
    public String productId;
    public String categoryId;
    public String channelId;
    public boolean isVisible;

    public EBNewPriceVisibleSubscribe() {
    }

    public EBNewPriceVisibleSubscribe(String productId, String categoryId, String channelId, boolean isVisible) {
        this.productId = productId;
        this.categoryId = categoryId;
        this.channelId = channelId;
        this.isVisible = isVisible;
    }
}
