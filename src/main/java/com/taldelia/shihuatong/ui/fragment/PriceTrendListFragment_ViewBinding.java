/*
 * Connects four views from a layout to a PriceTrendListFragment's fields when constructed, and
 * unbind() nulls them again so the fragment stops holding the view tree; no click listeners are
 * attached.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class PriceTrendListFragment_ViewBinding implements Unbinder {
  private PriceTrendListFragment target;

  /**
   * Each lookup fails if source has no view with that id or the view is not of the given class,
   * and the quoted text names the field in the error.
   */
  public PriceTrendListFragment_ViewBinding(PriceTrendListFragment target, View source) {
    this.target = target;

    target.llPriceType = Utils.findRequiredViewAsType(source, R.id.ll_price_type, "field 'llPriceType'", LinearLayout.class);
    target.llProductName = Utils.findRequiredViewAsType(source, R.id.ll_product_name, "field 'llProductName'", LinearLayout.class);
    target.rvIndicatorTab = Utils.findRequiredViewAsType(source, R.id.rv_indicator_tab, "field 'rvIndicatorTab'", RecyclerView.class);
    target.rvPriceTypeTab = Utils.findRequiredViewAsType(source, R.id.rv_price_type_tab, "field 'rvPriceTypeTab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PriceTrendListFragment target = this.target;
    // Because target is nulled below, a second unbind() lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPriceType = null;
    target.llProductName = null;
    target.rvIndicatorTab = null;
    target.rvPriceTypeTab = null;
  }
}
