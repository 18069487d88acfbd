/*
 * Finds the fragment's recycler view, refresh layout and bottom tip by id in the inflated view and
 * assigns them to its fields; unbind clears those fields again.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionMessageUtilFragment_ViewBinding implements Unbinder {
  private AttentionMessageUtilFragment target;

  public AttentionMessageUtilFragment_ViewBinding(AttentionMessageUtilFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has another view type, and its error
    // names the field given here.
    target.rcvAttentionMessageUtil = Utils.findRequiredViewAsType(source, R.id.rcv_attention_message_util, "field 'rcvAttentionMessageUtil'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", FontTextView.class);
  }

  @Override
  public void unbind() {
    AttentionMessageUtilFragment target = this.target;
    // A second unbind throws because target was cleared on the first call. The fields are then
    // nulled so the fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAttentionMessageUtil = null;
    target.srlContent = null;
    target.tvBottomTip = null;
  }
}
