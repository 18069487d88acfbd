/*
 * Finds the two required views in the inflated root and assigns them to the fragment's fields,
 * then clears those fields on unbind.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class ColumnSortFragment_ViewBinding implements Unbinder {
  private ColumnSortFragment target;

  public ColumnSortFragment_ViewBinding(ColumnSortFragment target, View source) {
    this.target = target;

    target.rcvMyproduct = Utils.findRequiredViewAsType(source, R.id.rcv_myproduct, "field 'rcvMyproduct'", RecyclerView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnSortFragment target = this.target;
    // A second unbind fails, since the first call sets target to null before clearing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMyproduct = null;
    target.tvChannelName = null;
  }
}
