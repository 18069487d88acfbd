/*
 * Same price-cell binding as its parent, inflated from the larger item layout.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.taldelia.shihuatong.R;

public class RightPriceDetailLargeAdapter extends RightPriceDetailAdapter {

    public RightPriceDetailLargeAdapter() {
        super(R.layout.item_today_price_larger);
    }

}
