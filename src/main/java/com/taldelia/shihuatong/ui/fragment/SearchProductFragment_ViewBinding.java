/*
 * Binds SearchProductFragment's rvSearchProduct field to the required RecyclerView with id
 * rv_search_product in the given root view, and clears it on unbind.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class SearchProductFragment_ViewBinding implements Unbinder {
  private SearchProductFragment target;

  public SearchProductFragment_ViewBinding(SearchProductFragment target, View source) {
    this.target = target;

    target.rvSearchProduct = Utils.findRequiredViewAsType(source, R.id.rv_search_product, "field 'rvSearchProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchProductFragment target = this.target;
    // The target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchProduct = null;
  }
}
