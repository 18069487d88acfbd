/*
 * Binds each view of the price detail page layout to the matching field of a
 * PriceDetailPageFragment, wires one click handler, and undoes both on unbind. The constructor
 * looks up every view by id under source and casts it to the field's type. A missing id or a wrong
 * type stops construction with an exception that names the field, so the layout and the fields
 * must change together. The collapse row is the only view given a listener, and this instance
 * keeps that view so unbind can detach it. unbind may run only once, and the fields stay null
 * afterwards.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceDetailPageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private PriceDetailPageFragment target;

  /**
   * Kept apart from the fragment's field because unbind nulls that field first and still needs the
   * view to remove its click listener.
   */
  private View averagepriceCollapseView;

  /**
   * source is the root the ids are searched under. Every lookup is required, and the first one
   * that fails throws, so later fields are left unbound.
   */
  public PriceDetailPageFragment_ViewBinding(final PriceDetailPageFragment target, View source) {
    this.target = target;

    View view;
    // Example: if the layout lacks refreshLayout, or it is not a SmartRefreshLayout, construction
    // stops here with an exception mentioning field 'refreshLayout'.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'llTopContent'", LinearLayout.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvDatePriceName = Utils.findRequiredViewAsType(source, R.id.tv_date_price_name, "field 'tvDatePriceName'", FontTextView.class);
    target.tvMainPrice = Utils.findRequiredViewAsType(source, R.id.tv_main_price, "field 'tvMainPrice'", FontTextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", FontTextView.class);
    target.tvPriceChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_price_change_value, "field 'tvPriceChangeValue'", FontTextView.class);
    target.tvPriceChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_price_change_rate, "field 'tvPriceChangeRate'", FontTextView.class);
    target.ivPriceChangeArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_change_arrow, "field 'ivPriceChangeArrow'", ImageView.class);
    target.llHighLowPrice = Utils.findRequiredViewAsType(source, R.id.ll_high_low_price, "field 'llHighLowPrice'", LinearLayout.class);
    target.tvHighPrice = Utils.findRequiredViewAsType(source, R.id.tv_high_price, "field 'tvHighPrice'", FontTextView.class);
    target.tvLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tvLowPrice'", FontTextView.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.lineRv = Utils.findRequiredView(source, R.id.line_rv, "field 'lineRv'");
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", FlowLayout.class);
    target.llDetailAverageprice = Utils.findRequiredViewAsType(source, R.id.ll_detail_averageprice, "field 'llDetailAverageprice'", LinearLayout.class);
    target.imgWeekAverageprice = Utils.findRequiredViewAsType(source, R.id.img_week_averageprice, "field 'imgWeekAverageprice'", ImageView.class);
    target.tvWeekAverageprice = Utils.findRequiredViewAsType(source, R.id.tv_week_averageprice, "field 'tvWeekAverageprice'", AppCompatTextView.class);
    target.imgMonthAverageprice = Utils.findRequiredViewAsType(source, R.id.img_month_averageprice, "field 'imgMonthAverageprice'", ImageView.class);
    target.tvMonthAverageprice = Utils.findRequiredViewAsType(source, R.id.tv_month_averageprice, "field 'tvMonthAverageprice'", AppCompatTextView.class);
    target.imgWeekValue = Utils.findRequiredViewAsType(source, R.id.img_week_value, "field 'imgWeekValue'", ImageView.class);
    target.tvWeekValue = Utils.findRequiredViewAsType(source, R.id.tv_week_value, "field 'tvWeekValue'", AppCompatTextView.class);
    target.imgMonthValue = Utils.findRequiredViewAsType(source, R.id.img_month_value, "field 'imgMonthValue'", ImageView.class);
    target.tvMonthValue = Utils.findRequiredViewAsType(source, R.id.tv_month_value, "field 'tvMonthValue'", AppCompatTextView.class);
    target.imgWeekLimit = Utils.findRequiredViewAsType(source, R.id.img_week_limit, "field 'imgWeekLimit'", ImageView.class);
    target.tvWeekLimit = Utils.findRequiredViewAsType(source, R.id.tv_week_limit, "field 'tvWeekLimit'", AppCompatTextView.class);
    target.imgMonthLimit = Utils.findRequiredViewAsType(source, R.id.img_month_limit, "field 'imgMonthLimit'", ImageView.class);
    target.tvMonthLimit = Utils.findRequiredViewAsType(source, R.id.tv_month_limit, "field 'tvMonthLimit'", AppCompatTextView.class);
    // The description names both the field and the click method, so an error for this id points at
    // both users of it.
    view = Utils.findRequiredView(source, R.id.ll_averageprice_collapse, "field 'llAveragepriceCollapse' and method 'onViewClicked'");
    // castView checks the view already found against LinearLayout instead of looking it up again.
    target.llAveragepriceCollapse = Utils.castView(view, R.id.ll_averageprice_collapse, "field 'llAveragepriceCollapse'", LinearLayout.class);
    averagepriceCollapseView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each accepted click on the collapse row goes to the fragment's onViewClicked, with v
        // being that row.
        target.onViewClicked(v);
      }
    });
    target.ivAveragepriceCollapse = Utils.findRequiredViewAsType(source, R.id.iv_averageprice_collapse, "field 'ivAveragepriceCollapse'", ImageView.class);
    target.tvAveragepriceCollapse = Utils.findRequiredViewAsType(source, R.id.tv_averageprice_collapse, "field 'tvAveragepriceCollapse'", FontTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.llNopermission = Utils.findRequiredViewAsType(source, R.id.ll_nopermission, "field 'llNopermission'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PriceDetailPageFragment target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulling every bound field drops the fragment's references into the view tree, and fragment
    // code that reads these after unbind gets null.
    target.refreshLayout = null;
    target.llTopContent = null;
    target.llPriceContent = null;
    target.tvDatePriceName = null;
    target.tvMainPrice = null;
    target.tvPriceUnit = null;
    target.tvPriceChangeValue = null;
    target.tvPriceChangeRate = null;
    target.ivPriceChangeArrow = null;
    target.llHighLowPrice = null;
    target.tvHighPrice = null;
    target.tvLowPrice = null;
    target.lineRv = null;
    target.flLabel = null;
    target.llDetailAverageprice = null;
    target.imgWeekAverageprice = null;
    target.tvWeekAverageprice = null;
    target.imgMonthAverageprice = null;
    target.tvMonthAverageprice = null;
    target.imgWeekValue = null;
    target.tvWeekValue = null;
    target.imgMonthValue = null;
    target.tvMonthValue = null;
    target.imgWeekLimit = null;
    target.tvWeekLimit = null;
    target.imgMonthLimit = null;
    target.tvMonthLimit = null;
    target.llAveragepriceCollapse = null;
    target.ivAveragepriceCollapse = null;
    target.tvAveragepriceCollapse = null;
    target.flContent = null;
    target.llNopermission = null;

    // Removing the listener releases the anonymous listener that captures target, so the view no
    // longer reaches the fragment.
    averagepriceCollapseView.setOnClickListener(null);
    averagepriceCollapseView = null;
  }
}
