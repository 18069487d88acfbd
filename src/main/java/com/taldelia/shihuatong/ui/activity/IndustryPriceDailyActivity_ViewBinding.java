/*
 * Binds IndustryPriceDailyActivity's annotated view fields by looking each id up under a source
 * view and casting it to the field's type. It routes clicks on the four clickable views to
 * onViewClicked through debouncing listeners. unbind nulls every field and detaches those
 * listeners, and it may run only once per binding.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class IndustryPriceDailyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private IndustryPriceDailyActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the target's fields
   * have been cleared.
   */
  private View flBackView;

  private View flCalendarView;

  private View flSearchView;

  private View tvCalendarView;

  public IndustryPriceDailyActivity_ViewBinding(IndustryPriceDailyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryPriceDailyActivity_ViewBinding(final IndustryPriceDailyActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted description names the field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    View view;
    // Looked up untyped first so the same view can be both cast into the field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener drops a rapid repeat click, so onViewClicked does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_calendar, "field 'flCalendar' and method 'onViewClicked'");
    target.flCalendar = Utils.castView(view, R.id.fl_calendar, "field 'flCalendar'", FrameLayout.class);
    flCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'tvCalendar' and method 'onViewClicked'");
    target.tvCalendar = Utils.castView(view, R.id.tv_calendar, "field 'tvCalendar'", FontTextView.class);
    tvCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cslTop = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'cslTop'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Assigned as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", BasicViewPager.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndustryPriceDailyActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivLogo = null;
    target.flBack = null;
    target.ivBack = null;
    target.flCalendar = null;
    target.flSearch = null;
    target.tvCalendar = null;
    target.cslTop = null;
    target.tabLayout = null;
    target.divider = null;
    target.viewPager = null;
    target.llEmptyView = null;

    // Removing the listeners drops their captured reference to the activity along with the view
    // references.
    flBackView.setOnClickListener(null);
    flBackView = null;
    flCalendarView.setOnClickListener(null);
    flCalendarView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    tvCalendarView.setOnClickListener(null);
    tvCalendarView = null;
  }
}
