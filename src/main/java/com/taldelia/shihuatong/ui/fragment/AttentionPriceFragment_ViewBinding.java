/*
 * Finds the price fragment's refresh layout and recycler view by id in the inflated view and
 * assigns them to its fields; unbind sets those fields back to null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionPriceFragment_ViewBinding implements Unbinder {
  private AttentionPriceFragment target;

  public AttentionPriceFragment_ViewBinding(AttentionPriceFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has another view type, and the error names the
    // field.
    target.srlPrice = Utils.findRequiredViewAsType(source, R.id.srl_price, "field 'srlPrice'", SmartRefreshLayout.class);
    target.rcvAttentionPrice = Utils.findRequiredViewAsType(source, R.id.rcv_attention_price, "field 'rcvAttentionPrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttentionPriceFragment target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPrice = null;
    target.rcvAttentionPrice = null;
  }
}
