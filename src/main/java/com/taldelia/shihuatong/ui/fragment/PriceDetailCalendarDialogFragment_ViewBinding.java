/*
 * Links the calendar dialog's layout views to its fields and sends taps on eight of them to
 * onBindClick, then undoes all of it in unbind. The constructor looks up each view by id and casts
 * it to the field's type. A view that is missing or of another type raises an error naming the
 * field. Clickable views are kept in fields so unbind can remove their listeners.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CustomLoadingView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class PriceDetailCalendarDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PriceDetailCalendarDialogFragment target;

  /**
   * Views that got a click listener, kept only so unbind can clear those listeners.
   */
  private View previousYearView;
  private View previousMonthView;
  private View selectYearView;
  private View selectMonthView;
  private View nextMonthView;
  private View nextYearView;
  private View cslSecondView;
  private View rootView;

  /**
   * source must contain every bound id, or the lookup fails and the binding is not created.
   */
  public PriceDetailCalendarDialogFragment_ViewBinding(final PriceDetailCalendarDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ll_previous_year, "field 'llPreviousYear' and method 'onBindClick'");
    target.llPreviousYear = Utils.castView(view, R.id.ll_previous_year, "field 'llPreviousYear'", LinearLayout.class);
    previousYearView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one tap runs onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_previous_month, "field 'llPreviousMonth' and method 'onBindClick'");
    target.llPreviousMonth = Utils.castView(view, R.id.ll_previous_month, "field 'llPreviousMonth'", LinearLayout.class);
    previousMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // Views without click handling are looked up and cast in one step and are not kept locally.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", FontTextView.class);
    target.ivYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'ivYear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_year, "field 'llSelectYear' and method 'onBindClick'");
    target.llSelectYear = Utils.castView(view, R.id.ll_select_year, "field 'llSelectYear'", LinearLayout.class);
    selectYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", FontTextView.class);
    target.ivMonth = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'ivMonth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_month, "field 'llSelectMonth' and method 'onBindClick'");
    target.llSelectMonth = Utils.castView(view, R.id.ll_select_month, "field 'llSelectMonth'", LinearLayout.class);
    selectMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_month, "field 'llNextMonth' and method 'onBindClick'");
    target.llNextMonth = Utils.castView(view, R.id.ll_next_month, "field 'llNextMonth'", LinearLayout.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_year, "field 'llNextYear' and method 'onBindClick'");
    target.llNextYear = Utils.castView(view, R.id.ll_next_year, "field 'llNextYear'", LinearLayout.class);
    nextYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.rvSpinner = Utils.findRequiredViewAsType(source, R.id.rv_spinner, "field 'rvSpinner'", RecyclerView.class);
    target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", CustomLoadingView.class);
    // csl_second gets its own listener so taps on the content area go to onBindClick, which does
    // nothing with them.
    view = Utils.findRequiredView(source, R.id.csl_second, "field 'cslSecond' and method 'onBindClick'");
    target.cslSecond = Utils.castView(view, R.id.csl_second, "field 'cslSecond'", ConstraintLayout.class);
    cslSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // Taps on the root layout reach onBindClick, which closes the dialog.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onBindClick'");
    target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  /**
   * Can run only once; a second call throws IllegalStateException. It nulls the dialog's view
   * fields first, then removes every click listener it set.
   */
  @Override
  public void unbind() {
    PriceDetailCalendarDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPreviousYear = null;
    target.llPreviousMonth = null;
    target.tvYear = null;
    target.ivYear = null;
    target.llSelectYear = null;
    target.tvMonth = null;
    target.ivMonth = null;
    target.llSelectMonth = null;
    target.llNextMonth = null;
    target.llNextYear = null;
    target.calendarView = null;
    target.rvSpinner = null;
    target.llCalendar = null;
    target.loadingView = null;
    target.cslSecond = null;
    target.llRoot = null;

    // Removing the listeners stops later taps on these views from calling into the dialog after
    // unbinding.
    previousYearView.setOnClickListener(null);
    previousYearView = null;
    previousMonthView.setOnClickListener(null);
    previousMonthView = null;
    selectYearView.setOnClickListener(null);
    selectYearView = null;
    selectMonthView.setOnClickListener(null);
    selectMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    nextYearView.setOnClickListener(null);
    nextYearView = null;
    cslSecondView.setOnClickListener(null);
    cslSecondView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
