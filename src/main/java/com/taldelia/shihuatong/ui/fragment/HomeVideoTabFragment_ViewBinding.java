/*
 * Binds the video tab fragment's TabLayout, ViewPager and option row, and routes clicks on the
 * option row to onViewClicked through a debouncing listener. unbind nulls the three fields,
 * removes that listener, and throws if it is called a second time.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class HomeVideoTabFragment_ViewBinding implements Unbinder {
  private HomeVideoTabFragment target;

  /**
   * The option row is kept here so unbind can still remove its listener after the target's
   * rlOption field is nulled.
   */
  private View viewRlOption;

  public HomeVideoTabFragment_ViewBinding(final HomeVideoTabFragment target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_option, "field 'rlOption' and method 'onViewClicked'");
    target.rlOption = Utils.castView(view, R.id.rl_option, "field 'rlOption'", RelativeLayout.class);
    viewRlOption = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens the popup only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeVideoTabFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.rlOption = null;

    // Removing the listener releases the anonymous class that captures target, so the row no
    // longer keeps the fragment reachable.
    viewRlOption.setOnClickListener(null);
    viewRlOption = null;
  }
}
