/*
 * Binds ArticleBottomPopupFragment's views: the constructor looks up the tab layout and the pager
 * in the source view and assigns them to the fragment, and unbind sets both fields back to null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class ArticleBottomPopupFragment_ViewBinding implements Unbinder {
  private ArticleBottomPopupFragment target;

  public ArticleBottomPopupFragment_ViewBinding(ArticleBottomPopupFragment target, View source) {
    this.target = target;

    target.tlProductTabs = Utils.findRequiredViewAsType(source, R.id.tl_product_tabs, "field 'tlProductTabs'", TabLayout.class);
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'viewPagerMain'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ArticleBottomPopupFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlProductTabs = null;
    target.viewPagerMain = null;
  }
}
