/*
 * Fills fifteen view fields of PriceDetailNewActivity from views looked up by id under a source
 * view. It attaches a DebouncingOnClickListener to eight views, all of which call the single
 * onViewClicked, so that method has to branch on the view id. Six of the clickable views are also
 * stored as fields on the activity, while rl_back and ib_calendar are kept only here. unbind nulls
 * every field and listener it set, and may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class PriceDetailNewActivity_ViewBinding implements Unbinder {
  private PriceDetailNewActivity target;

  /**
   * Each clickable view is held here, apart from any activity field, so that unbind can still
   * clear its listener after the activity's fields are nulled.
   */
  private View viewSetTop;

  private View viewSetFar;

  private View viewSetForewarning;

  private View viewSetCompare;

  private View viewSetShare;

  private View viewClLookMore;

  private View viewRlBack;

  private View viewIbCalendar;

  public PriceDetailNewActivity_ViewBinding(PriceDetailNewActivity target) {
    // The search starts from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PriceDetailNewActivity_ViewBinding(final PriceDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // These ids must be FontTextView and FixedViewPage instances in the layout, or the type check
    // fails here.
    target.tvChannelHint1 = Utils.findRequiredViewAsType(source, R.id.tv_channel_hint1, "field 'tvChannelHint1'", FontTextView.class);
    target.tvChannelHint2 = Utils.findRequiredViewAsType(source, R.id.tv_channel_hint2, "field 'tvChannelHint2'", FontTextView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tvChannelTitle'", FontTextView.class);
    target.vpPrice = Utils.findRequiredViewAsType(source, R.id.vp_price, "field 'vpPrice'", FixedViewPage.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, then given the listener. The description string names both the field and the method
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.set_top, "field 'setTop' and method 'onViewClicked'");
    target.setTop = Utils.castView(view, R.id.set_top, "field 'setTop'", TextView.class);
    viewSetTop = view;
    // Each listener forwards the tapped view as p0, so onViewClicked can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_far, "field 'setFar' and method 'onViewClicked'");
    target.setFar = Utils.castView(view, R.id.set_far, "field 'setFar'", TextView.class);
    viewSetFar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_forewarning, "field 'setForewarning' and method 'onViewClicked'");
    target.setForewarning = Utils.castView(view, R.id.set_forewarning, "field 'setForewarning'", TextView.class);
    viewSetForewarning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_compare, "field 'setCompare' and method 'onViewClicked'");
    target.setCompare = Utils.castView(view, R.id.set_compare, "field 'setCompare'", TextView.class);
    viewSetCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_share, "field 'setShare' and method 'onViewClicked'");
    target.setShare = Utils.castView(view, R.id.set_share, "field 'setShare'", TextView.class);
    viewSetShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are only found and type-checked, with no listener attached.
    target.noRight = Utils.findRequiredViewAsType(source, R.id.no_right, "field 'noRight'", LinearLayout.class);
    target.compareNum = Utils.findRequiredViewAsType(source, R.id.compare_num, "field 'compareNum'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBottomPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_price_detail, "field 'llBottomPriceDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_look_more, "field 'clLookMore' and method 'onViewClicked'");
    // clLookMore must be a ConstraintLayout, or the cast fails here.
    target.clLookMore = Utils.castView(view, R.id.cl_look_more, "field 'clLookMore'", ConstraintLayout.class);
    viewClLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back and ib_calendar are click targets only, and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_calendar, "method 'onViewClicked'");
    viewIbCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PriceDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.tvChannelHint1 = null;
    target.tvChannelHint2 = null;
    target.tvChannelTitle = null;
    target.vpPrice = null;
    target.setTop = null;
    target.setFar = null;
    target.setForewarning = null;
    target.setCompare = null;
    target.setShare = null;
    target.noRight = null;
    target.compareNum = null;
    target.tvPriceType = null;
    target.tvTitle = null;
    target.llBottomPriceDetail = null;
    target.clLookMore = null;

    // Listeners are removed in the same order they were set, and the kept view references are then
    // dropped.
    viewSetTop.setOnClickListener(null);
    viewSetTop = null;
    viewSetFar.setOnClickListener(null);
    viewSetFar = null;
    viewSetForewarning.setOnClickListener(null);
    viewSetForewarning = null;
    viewSetCompare.setOnClickListener(null);
    viewSetCompare = null;
    viewSetShare.setOnClickListener(null);
    viewSetShare = null;
    viewClLookMore.setOnClickListener(null);
    viewClLookMore = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewIbCalendar.setOnClickListener(null);
    viewIbCalendar = null;
  }
}
