/*
 * Binds HomeLiveFragment's list and refresh layout from the source view. It fails with an
 * exception if either id is missing or has the wrong type. unbind clears both fields and throws if
 * it is called a second time.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  public HomeLiveFragment_ViewBinding(HomeLiveFragment target, View source) {
    this.target = target;

    target.rcvLive = Utils.findRequiredViewAsType(source, R.id.rcv_live, "field 'rcvLive'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live, "field 'srlLive'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, HomeLiveFragment.stopRefresh finds srlLive null and skips it.
    target.rcvLive = null;
    target.srlLive = null;
  }
}
