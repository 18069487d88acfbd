/*
 * Connects the two views of ForewarningFragment to its fields and disconnects them in unbind. Both
 * lookups are optional, so a missing view leaves its field null instead of failing the bind. A
 * second unbind throws because target is already cleared.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForewarningFragment_ViewBinding implements Unbinder {
  private ForewarningFragment target;

  public ForewarningFragment_ViewBinding(ForewarningFragment target, View source) {
    this.target = target;

    target.mSrf = Utils.findOptionalViewAsType(source, R.id.smf_warn, "field 'mSrf'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findOptionalViewAsType(source, R.id.recycler_warn, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForewarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrf = null;
    target.mRecycler = null;
  }
}
