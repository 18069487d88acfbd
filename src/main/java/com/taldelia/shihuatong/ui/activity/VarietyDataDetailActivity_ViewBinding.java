/*
 * Binds VarietyDataDetailActivity's title, price, moving-average and date labels, tab strip and
 * pager to its fields, and forwards back-button taps to onViewClicked; unbind clears them and
 * detaches the listener, once only.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class VarietyDataDetailActivity_ViewBinding implements Unbinder {
  private VarietyDataDetailActivity target;

  private View viewImbBack;

  public VarietyDataDetailActivity_ViewBinding(VarietyDataDetailActivity target) {
    // Uses the decor view as the search root for the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public VarietyDataDetailActivity_ViewBinding(final VarietyDataDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMainPrice = Utils.findRequiredViewAsType(source, R.id.tv_main_price, "field 'tvMainPrice'", TextView.class);
    target.tvMa = Utils.findRequiredViewAsType(source, R.id.tv_ma, "field 'tvMa'", TextView.class);
    target.tvDataDate = Utils.findRequiredViewAsType(source, R.id.tv_data_date, "field 'tvDataDate'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VarietyDataDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above instead of touching the activity
    // again.
    this.target = null;

    target.tvTitle = null;
    target.tvMainPrice = null;
    target.tvMa = null;
    target.tvDataDate = null;
    target.tabLayout = null;
    target.vp = null;

    // Detaching the listener drops the anonymous class that refers to the activity.
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
  }
}
