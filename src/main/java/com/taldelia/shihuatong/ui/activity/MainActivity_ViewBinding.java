/*
 * Assigns MainActivity's pager, tab layout and frame container from the view tree, and clears them
 * again on unbind. Each lookup is required and typed, so a missing or mistyped view fails at
 * construction. unbind may be called once, after which the activity's three fields are null.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.GrayTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixedViewPage.class);
    target.tabMainLayout = Utils.findRequiredViewAsType(source, R.id.tab_main_layout, "field 'tabMainLayout'", GrayTabLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the null check above.
    this.target = null;

    target.vp = null;
    target.tabMainLayout = null;
    target.flMain = null;
  }
}
