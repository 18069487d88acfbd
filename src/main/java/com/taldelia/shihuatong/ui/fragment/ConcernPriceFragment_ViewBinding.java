/*
 * Connects the fragment's refresh layout and recycler view to the views with matching ids in the
 * given root. A view that is missing or of the wrong type fails at once, with a message naming the
 * field. unbind nulls both fields and may be called only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConcernPriceFragment_ViewBinding implements Unbinder {
  private ConcernPriceFragment target;

  public ConcernPriceFragment_ViewBinding(ConcernPriceFragment target, View source) {
    this.target = target;

    target.mSrf = Utils.findRequiredViewAsType(source, R.id.fragment_concern_price_smf, "field 'mSrf'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_concern_price_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConcernPriceFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrf = null;
    target.mRecycler = null;
  }
}
