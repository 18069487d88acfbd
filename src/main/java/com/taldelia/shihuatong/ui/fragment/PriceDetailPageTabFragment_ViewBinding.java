/*
 * Binds the tab bar and pager of a PriceDetailPageTabFragment by id and fails construction if
 * either is missing or of another type. unbind nulls both fields, and a second unbind throws
 * IllegalStateException because the first one clears the target reference.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.WrapContentHeightViewPager;

public class PriceDetailPageTabFragment_ViewBinding implements Unbinder {
  private PriceDetailPageTabFragment target;

  public PriceDetailPageTabFragment_ViewBinding(PriceDetailPageTabFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", WrapContentHeightViewPager.class);
  }

  @Override
  public void unbind() {
    PriceDetailPageTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.vp = null;
  }
}
