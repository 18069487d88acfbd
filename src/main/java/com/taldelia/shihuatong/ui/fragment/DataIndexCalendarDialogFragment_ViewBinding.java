/*
 * Connects the calendar dialog's views to its fields by id and sends clicks on four views to
 * onViewClicked through debouncing listeners. The root and second-container views get only a
 * listener, with no field. unbind nulls the six fields, detaches all four listeners and may be
 * called only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CustomLoadingView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class DataIndexCalendarDialogFragment_ViewBinding implements Unbinder {
  private DataIndexCalendarDialogFragment target;

  /**
   * The four click-bound views are kept so that unbind can remove their listeners.
   */
  private View ivPreviousView;

  private View ivNextView;

  private View llRootView;

  private View cslSecondView;

  public DataIndexCalendarDialogFragment_ViewBinding(DataIndexCalendarDialogFragment target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", FontTextView.class);
    View view;
    // Utils.findRequiredView looks the view up and Utils.castView casts it, so one lookup serves
    // both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    // The debouncing listener ignores a rapid repeat click and forwards the rest to onViewClicked,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.customLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'customLoadingView'", CustomLoadingView.class);
    // Bound only for its click, which onViewClicked uses to dismiss the dialog.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Also bound only for its click. onViewClicked has no case for this id.
    view = Utils.findRequiredView(source, R.id.csl_second, "method 'onViewClicked'");
    cslSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DataIndexCalendarDialogFragment target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.customLoadingView = null;

    // The listeners hold the target, so they are removed along with the stored view references.
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;
    cslSecondView.setOnClickListener(null);
    cslSecondView = null;
  }
}
