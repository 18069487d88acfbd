/*
 * Binds the fragment's rvContent and srlContent to the views found by id in source, and sets both
 * fields to null on unbind. The first unbind drops the target reference, so a second call throws
 * IllegalStateException instead of clearing the fields again.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChainAnalysisFragment_ViewBinding implements Unbinder {
  private ChainAnalysisFragment target;

  public ChainAnalysisFragment_ViewBinding(ChainAnalysisFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChainAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlContent = null;
  }
}
