/*
 * Binds the child list, the information container and the refresh layout into
 * GlobalSearchInformationFragment's fields, and clears them again in unbind.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlobalSearchInformationFragment_ViewBinding implements Unbinder {
  private GlobalSearchInformationFragment target;

  public GlobalSearchInformationFragment_ViewBinding(GlobalSearchInformationFragment target,
      View source) {
    this.target = target;

    // These are required lookups: if any of these IDs is absent from the inflated layout or has
    // another type, binding throws instead of leaving a null field.
    target.rycChild = Utils.findRequiredViewAsType(source, R.id.ryc_child, "field 'rycChild'", RecyclerView.class);
    target.llInformation = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'llInformation'", LinearLayout.class);
    target.srlInformation = Utils.findRequiredViewAsType(source, R.id.srl_information, "field 'srlInformation'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.rycChild = null;
    target.llInformation = null;
    target.srlInformation = null;
  }
}
