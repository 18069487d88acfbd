/*
 * Binds the single RecyclerView field of DayRankListFragment to its layout view and clears it
 * again on unbind. A second unbind throws an IllegalStateException.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class DayRankListFragment_ViewBinding implements Unbinder {
  private DayRankListFragment target;

  public DayRankListFragment_ViewBinding(DayRankListFragment target, View source) {
    this.target = target;

    // The view id and the field name differ, so renaming one does not change the other.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy_fragment_day_rank_list, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DayRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
