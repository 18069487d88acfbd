/*
 * Binds four views of a SubscribeReportListFragment layout into its fields: the not-activated
 * panel, its hint text, the refresh container and the list. Each lookup is required, so building
 * this binding against a layout without any of those ids fails straight away instead of leaving a
 * null field. unbind nulls the fields and drops the target, and may run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeReportListFragment_ViewBinding implements Unbinder {
  private SubscribeReportListFragment target;

  public SubscribeReportListFragment_ViewBinding(SubscribeReportListFragment target, View source) {
    this.target = target;

    target.rlNotActivate = Utils.findRequiredViewAsType(source, R.id.rl_not_activate, "field 'rlNotActivate'", RelativeLayout.class);
    target.tvNotActivateHint = Utils.findRequiredViewAsType(source, R.id.tv_not_activate_hint, "field 'tvNotActivateHint'", FontTextView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeReportListFragment target = this.target;
    // The target is cleared on the first unbind, so a second call reaches this check and throws
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNotActivate = null;
    target.tvNotActivateHint = null;
    target.srlContent = null;
    target.rv = null;
  }
}
