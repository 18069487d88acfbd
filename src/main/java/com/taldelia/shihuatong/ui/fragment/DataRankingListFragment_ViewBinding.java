/*
 * Binds and releases the two views of DataRankingListFragment. The constructor finds the refresh
 * layout and the list by id in the inflated view and assigns them to the fragment. unbind nulls
 * both fields.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataRankingListFragment_ViewBinding implements Unbinder {
  private DataRankingListFragment target;

  public DataRankingListFragment_ViewBinding(DataRankingListFragment target, View source) {
    this.target = target;

    target.srlPrice = Utils.findRequiredViewAsType(source, R.id.srl_price, "field 'srlPrice'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_attention_price, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataRankingListFragment target = this.target;
    // Calling unbind a second time throws, because the target reference is dropped on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPrice = null;
    target.mRecycler = null;
  }
}
