/*
 * Attaches the fragment's refresh layout and list to their views by id, and unbind clears both
 * fields; calling unbind a second time throws because target is already null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionWarnFragment_ViewBinding implements Unbinder {
  private AttentionWarnFragment target;

  public AttentionWarnFragment_ViewBinding(AttentionWarnFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the view by id and casts it; the label names the field
    // if the lookup fails.
    target.srlPrice = Utils.findRequiredViewAsType(source, R.id.srl_price, "field 'srlPrice'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_attention_price, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttentionWarnFragment target = this.target;
    // target is nulled on the first unbind, so this guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPrice = null;
    target.mRecycler = null;
  }
}
