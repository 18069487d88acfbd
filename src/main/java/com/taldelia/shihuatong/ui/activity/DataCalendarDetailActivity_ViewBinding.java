/*
 * Connects the activity's bound view fields and its click handler to the views of a layout. The
 * constructor looks up each required id in the source view, casts it to the field's type, and
 * routes clicks on the back button and the learn view to onViewClicked. unbind reverses this by
 * clearing every field and both click listeners, and a second call throws. The one-argument
 * constructor uses the activity's window decor view as the source, so it is meant for after the
 * content view is set.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class DataCalendarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private DataCalendarDetailActivity target;

  /**
   * Kept so unbind can detach the listener from the exact view it was set on.
   */
  private View imbBackView;

  private View viewLearnView;

  public DataCalendarDetailActivity_ViewBinding(DataCalendarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataCalendarDetailActivity_ViewBinding(final DataCalendarDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws with this description naming the field and method, so the layout and the
    // field annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    imbBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvQuotaName = Utils.findRequiredViewAsType(source, R.id.tv_quota_name, "field 'tvQuotaName'", FontTextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", FontTextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", FontTextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", FontTextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvCurrentValueLabel = Utils.findRequiredViewAsType(source, R.id.tv_current_value_label, "field 'tvCurrentValueLabel'", FontTextView.class);
    target.tvCurrentValue = Utils.findRequiredViewAsType(source, R.id.tv_current_value, "field 'tvCurrentValue'", FontTextView.class);
    target.tvPreviousValueLabel = Utils.findRequiredViewAsType(source, R.id.tv_previous_value_label, "field 'tvPreviousValueLabel'", FontTextView.class);
    target.tvPreviousValue = Utils.findRequiredViewAsType(source, R.id.tv_previous_value, "field 'tvPreviousValue'", FontTextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", FontTextView.class);
    target.lc = Utils.findRequiredViewAsType(source, R.id.lc, "field 'lc'", LineChart.class);
    // Bound as a plain View, since onViewClicked needs only its id.
    view = Utils.findRequiredView(source, R.id.view_learn, "field 'viewLearn' and method 'onViewClicked'");
    target.viewLearn = view;
    viewLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataCalendarDetailActivity target = this.target;
    // The target is cleared before the fields, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbBack = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.llContent = null;
    target.tvQuotaName = null;
    target.tvPublishTime = null;
    target.tvFrequency = null;
    target.tvUnitName = null;
    target.llLevel = null;
    target.tvCurrentValueLabel = null;
    target.tvCurrentValue = null;
    target.tvPreviousValueLabel = null;
    target.tvPreviousValue = null;
    target.tvRate = null;
    target.lc = null;
    target.viewLearn = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // on to it after unbinding.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
    viewLearnView.setOnClickListener(null);
    viewLearnView = null;
  }
}
