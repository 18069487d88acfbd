/*
 * Binds the rank list's RecyclerView into WeekRankListFragment.rcy when the fragment's view is
 * created. Unbind nulls it again so the fragment no longer references the view.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class WeekRankListFragment_ViewBinding implements Unbinder {
  private WeekRankListFragment target;

  public WeekRankListFragment_ViewBinding(WeekRankListFragment target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy_fragment_week_rank_list, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeekRankListFragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
