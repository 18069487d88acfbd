/*
 * Callback pair for a subscribed-product list row: one passes the row position with its holder,
 * the other passes only the position.
 */
package com.taldelia.shihuatong.ui.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface ISubscribedProductItemClick {

    void onSubscribeViewClick(int position,BaseViewHolder view);

    void onSubscribeClick(int position);
}
