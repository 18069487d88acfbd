/*
 * Binds the views of a PriceCenterListFragment layout to its fields and sends taps on the variety
 * switcher to onOptionClick. Each lookup throws an IllegalStateException if its id is absent from
 * the source view. unbind clears the fields and detaches the single listener, and can run only
 * once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class PriceCenterListFragment_ViewBinding implements Unbinder {
  private PriceCenterListFragment target;

  /**
   * Kept here because unbind nulls target.rlOption before it detaches the listener.
   */
  private View rlOptionView;

  public PriceCenterListFragment_ViewBinding(final PriceCenterListFragment target, View source) {
    this.target = target;

    View view;
    target.llIndicatorType = Utils.findRequiredViewAsType(source, R.id.ll_indicator_type, "field 'llIndicatorType'", LinearLayout.class);
    target.llPriceType = Utils.findRequiredViewAsType(source, R.id.ll_price_type, "field 'llPriceType'", LinearLayout.class);
    target.rvProductNameTab = Utils.findRequiredViewAsType(source, R.id.rv_product_name_tab, "field 'rvProductNameTab'", RecyclerView.class);
    // One lookup supplies both the rlOption field and the click source.
    view = Utils.findRequiredView(source, R.id.rl_option, "field 'rlOption' and method 'onOptionClick'");
    target.rlOption = Utils.castView(view, R.id.rl_option, "field 'rlOption'", RelativeLayout.class);
    rlOptionView = view;
    // The debouncing listener drops rapid repeat taps and passes the rest to onOptionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.llProductName = Utils.findRequiredViewAsType(source, R.id.ll_product_name, "field 'llProductName'", LinearLayout.class);
    target.rvIndicatorTab = Utils.findRequiredViewAsType(source, R.id.rv_indicator_tab, "field 'rvIndicatorTab'", RecyclerView.class);
    target.rvPriceTypeTab = Utils.findRequiredViewAsType(source, R.id.rv_price_type_tab, "field 'rvPriceTypeTab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PriceCenterListFragment target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llIndicatorType = null;
    target.llPriceType = null;
    target.rvProductNameTab = null;
    target.rlOption = null;
    target.llProductName = null;
    target.rvIndicatorTab = null;
    target.rvPriceTypeTab = null;

    // Removing the listener lets the captured target go once bindings are cleared.
    rlOptionView.setOnClickListener(null);
    rlOptionView = null;
  }
}
