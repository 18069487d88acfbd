/*
 * Looks up the tab layout, pager and root layout in the source view and assigns them to
 * SearchResultWrapFragment's fields, then clears those fields again on unbind.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class SearchResultWrapFragment_ViewBinding implements Unbinder {
  private SearchResultWrapFragment target;

  public SearchResultWrapFragment_ViewBinding(SearchResultWrapFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing from source
    // or the view is of another type.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTableLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultWrapFragment target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableLayout = null;
    target.mPager = null;
    target.llRoot = null;
  }
}
