/*
 * Binds three views from an InformationFragment layout to its fields and clears them again. The
 * constructor looks up each view by id under the source view and assigns it. unbind nulls those
 * fields, so it must run after construction and only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    target.rycChild = Utils.findRequiredViewAsType(source, R.id.ryc_child, "field 'rycChild'", RecyclerView.class);
    target.llInformation = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'llInformation'", LinearLayout.class);
    target.srlInformation = Utils.findRequiredViewAsType(source, R.id.srl_information, "field 'srlInformation'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // A second unbind finds target already null and fails here, rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rycChild = null;
    target.llInformation = null;
    target.srlInformation = null;
  }
}
