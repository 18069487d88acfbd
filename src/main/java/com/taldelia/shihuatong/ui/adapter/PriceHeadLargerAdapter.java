/*
 * Reuses PriceHeadAdapter's header binding with the larger header layout.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.taldelia.shihuatong.R;

public class PriceHeadLargerAdapter extends PriceHeadAdapter {
    public PriceHeadLargerAdapter() {
        super(R.layout.item_price_larger_head);
    }
}
