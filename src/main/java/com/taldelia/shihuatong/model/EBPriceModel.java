/*
 * Bundles a title, navbar, share url, string top and follow markers, a price detail model, an int
 * hasRight and a compare count into public fields. The constructor takes hasRight first but
 * assigns it last, which is harmless because each assignment is independent.
 */
package com.taldelia.shihuatong.model;

public class EBPriceModel {

    public String title;

    public String navbar;
    public String shareUrl;
    public String isTop;

    public String isFollow;

    public int hasRight;
    public PriceDetailModel priceDetailModel;

    public int compareItemNum;

    public EBPriceModel(int hasRight, String title, String navbar, String shareUrl, String isTop, String isFollow, PriceDetailModel priceDetailModel, int compareItemNum) {
        this.title = title;
        this.navbar = navbar;
        this.shareUrl = shareUrl;
        this.isTop = isTop;
        this.isFollow = isFollow;
        this.priceDetailModel = priceDetailModel;
        this.compareItemNum = compareItemNum;
        this.hasRight = hasRight;
    }
}
