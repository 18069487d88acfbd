/*
 * Binds the video list fragment's RecyclerView and refresh layout, and clears them again on
 * unbind. There are no click handlers, so unbind only nulls the two fields.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVideoListFragment_ViewBinding implements Unbinder {
  private HomeVideoListFragment target;

  public HomeVideoListFragment_ViewBinding(HomeVideoListFragment target, View source) {
    this.target = target;

    target.rcvLive = Utils.findRequiredViewAsType(source, R.id.rcv_live, "field 'rcvLive'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live, "field 'srlLive'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeVideoListFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLive = null;
    target.srlLive = null;
  }
}
