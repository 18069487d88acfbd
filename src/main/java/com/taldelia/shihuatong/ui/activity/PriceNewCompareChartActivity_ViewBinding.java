/*
 * Binds the comparison chart screen's views to fields of a PriceNewCompareChartActivity and sends
 * taps on ten of them to the activity's single onClick handler. The constructor resolves each id
 * under a root view and casts it to the field type. For clickable views, the same found view is
 * stored both on the activity and in a private field here. unbind, allowed once, clears every
 * activity field and then detaches each listener through those private copies. For that reason,
 * the constructor, the private fields and unbind must list the same clickable views.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.MyHorizontalScrollView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class PriceNewCompareChartActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. It is nulled by unbind, and a null value marks the bindings
   * as already cleared.
   */
  private PriceNewCompareChartActivity target;

  /**
   * Ten clickable views are held only so unbind can detach their listeners. A new click binding
   * needs a field here, an assignment in the constructor and a clear in unbind, or its listener
   * stays attached to the activity.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View compareIcoView;

  private View ivCloseView;

  private View llSavePicView;

  private View llDuringMonth1View;

  private View llDuringMonth3View;

  private View llDuringMonth6View;

  private View llDuringYearView;

  private View llDuringSelectView;

  /**
   * Searches from the window's decor view, so every bound id must already be present in the
   * activity's content when this constructor runs.
   */
  public PriceNewCompareChartActivity_ViewBinding(PriceNewCompareChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceNewCompareChartActivity_ViewBinding(final PriceNewCompareChartActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups fail fast. A missing id, or a view of another class, throws with the quoted field
    // name in the message, and the activity is left with only the fields assigned so far.
    target.llLegend = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_ll_legend, "field 'llLegend'", LinearLayout.class);
    target.hslv = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_hslv, "field 'hslv'", MyHorizontalScrollView.class);
    target.aacv = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_aacv, "field 'aacv'", AAChartView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.activity_price_line_pb, "field 'pb'", ProgressBar.class);
    // The six RadioButtons and their RadioGroup get no listener here, so any reaction to a date
    // choice must be wired up by the activity itself.
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_rb_day, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_rb_week, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_rb_month, "field 'rbMonth'", RadioButton.class);
    target.rbSeason = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_rb_season, "field 'rbSeason'", RadioButton.class);
    target.rbHalfyear = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_rb_halfyear, "field 'rbHalfyear'", RadioButton.class);
    target.rbYear = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_rb_year, "field 'rbYear'", RadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.activity_price_line_chart_rg_date, "field 'rgDate'", RadioGroup.class);
    // The start time view takes taps like every other clickable view here. Because all of them
    // forward to one onClick, that method has to branch on the tapped view's id.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", FontTextView.class);
    tvStartTimeView = view;
    // Debounced, so two quick taps on the same view produce one onClick call instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The end time view follows the same find, cast, keep and listen steps as the start time view.
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", FontTextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llScreenTime = Utils.findRequiredViewAsType(source, R.id.ll_screen_time, "field 'llScreenTime'", LinearLayout.class);
    // The compare icon, close icon and save picture views use that same pattern and also forward
    // to onClick.
    view = Utils.findRequiredView(source, R.id.compare_ico, "field 'compareIco' and method 'onClick'");
    target.compareIco = Utils.castView(view, R.id.compare_ico, "field 'compareIco'", ImageView.class);
    compareIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_pic, "field 'llSavePic' and method 'onClick'");
    target.llSavePic = Utils.castView(view, R.id.ll_save_pic, "field 'llSavePic'", LinearLayout.class);
    llSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each line ImageView is bound without a listener. Only the LinearLayout bound after it takes
    // taps: month 1, 3, 6, year or select.
    target.ivDuring1monthLine = Utils.findRequiredViewAsType(source, R.id.iv_during_1month_line, "field 'ivDuring1monthLine'", ImageView.class);
    // Tapping a period layout reaches onClick with the LinearLayout itself as v, not its line
    // image, so onClick matches on the layout ids.
    view = Utils.findRequiredView(source, R.id.ll_during_month_1, "field 'llDuringMonth1' and method 'onClick'");
    target.llDuringMonth1 = Utils.castView(view, R.id.ll_during_month_1, "field 'llDuringMonth1'", LinearLayout.class);
    llDuringMonth1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDuring3monthLine = Utils.findRequiredViewAsType(source, R.id.iv_during_3month_line, "field 'ivDuring3monthLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_during_month_3, "field 'llDuringMonth3' and method 'onClick'");
    target.llDuringMonth3 = Utils.castView(view, R.id.ll_during_month_3, "field 'llDuringMonth3'", LinearLayout.class);
    llDuringMonth3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDuring6monthLine = Utils.findRequiredViewAsType(source, R.id.iv_during_6month_line, "field 'ivDuring6monthLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_during_month_6, "field 'llDuringMonth6' and method 'onClick'");
    target.llDuringMonth6 = Utils.castView(view, R.id.ll_during_month_6, "field 'llDuringMonth6'", LinearLayout.class);
    llDuringMonth6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDuringYearLine = Utils.findRequiredViewAsType(source, R.id.iv_during_year_line, "field 'ivDuringYearLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_during_year, "field 'llDuringYear' and method 'onClick'");
    target.llDuringYear = Utils.castView(view, R.id.ll_during_year, "field 'llDuringYear'", LinearLayout.class);
    llDuringYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The select line image and layout close the run of five period pairs. They follow the same
    // rule: only the layout is clickable.
    target.ivDuringSelectLine = Utils.findRequiredViewAsType(source, R.id.iv_during_select_line, "field 'ivDuringSelectLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_during_select, "field 'llDuringSelect' and method 'onClick'");
    target.llDuringSelect = Utils.castView(view, R.id.ll_during_select, "field 'llDuringSelect'", LinearLayout.class);
    llDuringSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The share container and the four month labels are plain bindings with no click handling,
    // cleared in unbind like the rest.
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.tvMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_month_1, "field 'tvMonth1'", FontTextView.class);
    target.tvMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_month_3, "field 'tvMonth3'", FontTextView.class);
    target.tvMonth6 = Utils.findRequiredViewAsType(source, R.id.tv_month_6, "field 'tvMonth6'", FontTextView.class);
    target.tvMonth12 = Utils.findRequiredViewAsType(source, R.id.tv_month_12, "field 'tvMonth12'", FontTextView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local reference so the activity's fields can still be nulled after this.target is
    // cleared.
    PriceNewCompareChartActivity target = this.target;
    // Rejects a second unbind, since the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's view references. Listener removal below relies
    // on the private copies, because these fields are already null by then.
    target.llLegend = null;
    target.hslv = null;
    target.aacv = null;
    target.pb = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.rbSeason = null;
    target.rbHalfyear = null;
    target.rbYear = null;
    target.rgDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llScreenTime = null;
    target.compareIco = null;
    target.ivClose = null;
    target.llSavePic = null;
    target.ivDuring1monthLine = null;
    target.llDuringMonth1 = null;
    target.ivDuring3monthLine = null;
    target.llDuringMonth3 = null;
    target.ivDuring6monthLine = null;
    target.llDuringMonth6 = null;
    target.ivDuringYearLine = null;
    target.llDuringYear = null;
    target.ivDuringSelectLine = null;
    target.llDuringSelect = null;
    target.llSharePic = null;
    target.tvMonth1 = null;
    target.tvMonth3 = null;
    target.tvMonth6 = null;
    target.tvMonth12 = null;

    // Each clickable view gets a null listener before its private copy is dropped, so no view
    // keeps the anonymous listener that refers back to the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    compareIcoView.setOnClickListener(null);
    compareIcoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llSavePicView.setOnClickListener(null);
    llSavePicView = null;
    llDuringMonth1View.setOnClickListener(null);
    llDuringMonth1View = null;
    llDuringMonth3View.setOnClickListener(null);
    llDuringMonth3View = null;
    llDuringMonth6View.setOnClickListener(null);
    llDuringMonth6View = null;
    llDuringYearView.setOnClickListener(null);
    llDuringYearView = null;
    llDuringSelectView.setOnClickListener(null);
    llDuringSelectView = null;
  }
}
