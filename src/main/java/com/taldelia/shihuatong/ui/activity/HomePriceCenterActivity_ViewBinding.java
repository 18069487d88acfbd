/*
 * Connects HomePriceCenterActivity to a view tree: it looks up seven required views into the
 * activity's fields and attaches click listeners to the back, search and time containers, each
 * forwarding to the activity's onViewClicked. It keeps the three clickable views so that unbind
 * can detach their listeners and drop every reference, after which this binding cannot be used
 * again.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.MyVerticalBarChart;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * Provides unbinding from instances of {@linkplain HomePriceCenterActivity}
 */
public class HomePriceCenterActivity_ViewBinding implements Unbinder {
  private HomePriceCenterActivity target;

  private View imbBackView;

  private View searchLlView;

  private View timeLlView;

  public HomePriceCenterActivity_ViewBinding(HomePriceCenterActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomePriceCenterActivity_ViewBinding(final HomePriceCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.verBarchart = Utils.findRequiredViewAsType(source, R.id.ver_barchart, "field 'verBarchart'", MyVerticalBarChart.class);
    target.tvChartDate = Utils.findRequiredViewAsType(source, R.id.tv_chart_date, "field 'tvChartDate'", FontTextView.class);
    target.tlIndicatorType = Utils.findRequiredViewAsType(source, R.id.tl_indicator_type, "field 'tlIndicatorType'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.ibCalendar = Utils.findRequiredViewAsType(source, R.id.ib_calendar, "field 'ibCalendar'", ImageView.class);
    target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    imbBackView = view;
    // All three debouncing listeners call the same onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_ll, "method 'onViewClicked'");
    timeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomePriceCenterActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.verBarchart = null;
    target.tvChartDate = null;
    target.tlIndicatorType = null;
    target.vp = null;
    target.ibCalendar = null;
    target.tvCalendar = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that capture the activity.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    timeLlView.setOnClickListener(null);
    timeLlView = null;
  }
}
