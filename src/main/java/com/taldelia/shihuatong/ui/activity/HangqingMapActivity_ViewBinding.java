/*
 * Connects the map screen's layout to HangqingMapActivity. The constructor looks up each required
 * view by id, stores it in the activity's field, and gives seven clickable views a debouncing
 * listener that forwards to the activity's single onClick. Each clickable view is also kept in a
 * private field here so that unbind can later detach its listener. unbind must run at most once
 * after binding: it nulls every activity field and every kept view, and throws
 * IllegalStateException on a second call. A missing id or wrong view type makes the constructor
 * throw, so layout and field types must stay in step.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.mapsdk.map.mapapi.map.MapView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class HangqingMapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private HangqingMapActivity target;

  /**
   * The kept views below are the same objects stored in the activity, held here so unbind can
   * remove listeners after the activity's fields are nulled.
   */
  private View daySwitchView;

  private View weekSwitchView;

  private View monthSwitchView;

  private View mengcengView;

  private View selectProductView;

  private View backView;

  private View tipsView;

  public HangqingMapActivity_ViewBinding(HangqingMapActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HangqingMapActivity_ViewBinding(final HangqingMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view is of another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.lk_map, "field 'mapView'", MapView.class);
    View view;
    // findRequiredView followed by castView lets one View object serve both as the typed field and
    // as the listener host; the description string appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_day_switch, "field 'llDaySwitch' and method 'onClick'");
    target.llDaySwitch = Utils.castView(view, R.id.ll_day_switch, "field 'llDaySwitch'", LinearLayout.class);
    daySwitchView = view;
    // All seven click handlers route to one onClick, which tells the sources apart by the view
    // passed in. The debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_switch, "field 'llWeekSwitch' and method 'onClick'");
    target.llWeekSwitch = Utils.castView(view, R.id.ll_week_switch, "field 'llWeekSwitch'", LinearLayout.class);
    weekSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_switch, "field 'llMonthSwitch' and method 'onClick'");
    target.llMonthSwitch = Utils.castView(view, R.id.ll_month_switch, "field 'llMonthSwitch'", LinearLayout.class);
    monthSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mengceng, "field 'flMengceng' and method 'onClick'");
    target.flMengceng = Utils.castView(view, R.id.fl_mengceng, "field 'flMengceng'", FrameLayout.class);
    mengcengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rvProduct, ivArrow and the text views get no listener, so they are not kept for unbind.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_product, "field 'llSelectProduct' and method 'onClick'");
    target.llSelectProduct = Utils.castView(view, R.id.ll_select_product, "field 'llSelectProduct'", LinearLayout.class);
    selectProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", FontTextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", FontTextView.class);
    target.tvProductRate = Utils.findRequiredViewAsType(source, R.id.tv_product_rate, "field 'tvProductRate'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tips, "field 'llTips' and method 'onClick'");
    target.llTips = Utils.castView(view, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCardProductName = Utils.findRequiredViewAsType(source, R.id.tv_card_product_name, "field 'tvCardProductName'", FontTextView.class);
    target.tvCardMaxLocation = Utils.findRequiredViewAsType(source, R.id.tv_card_max_location, "field 'tvCardMaxLocation'", FontTextView.class);
    target.tvCardMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_max_price, "field 'tvCardMaxPrice'", FontTextView.class);
    target.tvCardMaxRate = Utils.findRequiredViewAsType(source, R.id.tv_card_max_rate, "field 'tvCardMaxRate'", FontTextView.class);
    target.tvCardMinLocation = Utils.findRequiredViewAsType(source, R.id.tv_card_min_location, "field 'tvCardMinLocation'", FontTextView.class);
    target.tvCardMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_min_price, "field 'tvCardMinPrice'", FontTextView.class);
    target.tvCardMinRate = Utils.findRequiredViewAsType(source, R.id.tv_card_min_rate, "field 'tvCardMinRate'", FontTextView.class);
    target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", FontTextView.class);
    // llCardBottom is the last lookup; any view added here also needs a matching null assignment
    // in unbind.
    target.llCardBottom = Utils.findRequiredViewAsType(source, R.id.ll_card_bottom, "field 'llCardBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HangqingMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above rather than re-null the
    // fields.
    this.target = null;

    target.mapView = null;
    target.llDaySwitch = null;
    target.llWeekSwitch = null;
    target.llMonthSwitch = null;
    target.flMengceng = null;
    target.rvProduct = null;
    target.llSelectProduct = null;
    target.ivArrow = null;
    target.ivBack = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvProductRate = null;
    target.llTips = null;
    target.tvCardProductName = null;
    target.tvCardMaxLocation = null;
    target.tvCardMaxPrice = null;
    target.tvCardMaxRate = null;
    target.tvCardMinLocation = null;
    target.tvCardMinPrice = null;
    target.tvCardMinRate = null;
    target.tvBottomTips = null;
    target.llCardBottom = null;

    // Removing each listener means a later click on a retained view no longer reaches the
    // activity's onClick.
    daySwitchView.setOnClickListener(null);
    daySwitchView = null;
    weekSwitchView.setOnClickListener(null);
    weekSwitchView = null;
    monthSwitchView.setOnClickListener(null);
    monthSwitchView = null;
    mengcengView.setOnClickListener(null);
    mengcengView = null;
    selectProductView.setOnClickListener(null);
    selectProductView = null;
    backView.setOnClickListener(null);
    backView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
