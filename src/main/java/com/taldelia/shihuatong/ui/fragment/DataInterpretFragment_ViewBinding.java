/*
 * Binds and releases the two views of DataInterpretFragment. The constructor looks up the list and
 * the refresh layout by id in the inflated view and stores them in the fragment's fields. unbind
 * clears those fields again.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataInterpretFragment_ViewBinding implements Unbinder {
  private DataInterpretFragment target;

  public DataInterpretFragment_ViewBinding(DataInterpretFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rcv_report_list, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_report_list, "field 'srlContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataInterpretFragment target = this.target;
    // A second unbind is rejected with an exception, because the target reference is cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlContent = null;
  }
}
