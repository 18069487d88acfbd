/*
 * Assigns the fragment's root LinearLayout, found as a required view by its id in the source view.
 * unbind clears that field and the target, so a second call throws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class SubscribeFollowFragment_ViewBinding implements Unbinder {
  private SubscribeFollowFragment target;

  public SubscribeFollowFragment_ViewBinding(SubscribeFollowFragment target, View source) {
    this.target = target;

    target.llSubscribeRoot = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_root, "field 'llSubscribeRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeFollowFragment target = this.target;
    // target is set to null on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubscribeRoot = null;
  }
}
