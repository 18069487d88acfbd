/*
 * Binds and releases the two views of DataProductRightFragment. The constructor finds the refresh
 * layout and the grid by id in the inflated view and stores them in the fragment's fields. unbind
 * clears those fields.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataProductRightFragment_ViewBinding implements Unbinder {
  private DataProductRightFragment target;

  public DataProductRightFragment_ViewBinding(DataProductRightFragment target, View source) {
    this.target = target;

    target.srlPrice = Utils.findRequiredViewAsType(source, R.id.srl_price, "field 'srlPrice'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_attention_price, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataProductRightFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPrice = null;
    target.mRecycler = null;
  }
}
