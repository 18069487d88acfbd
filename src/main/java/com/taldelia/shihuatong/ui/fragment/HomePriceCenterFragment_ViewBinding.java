/*
 * Binds the price-center fragment's views onto its fields and wires its six filter rows to the
 * fragment's single onClick handler. The constructor looks up each required view in the inflated
 * source layout, casts it, and writes it into the target's package-visible fields. The clickable
 * rows are also kept in fields of this class so that unbind can later detach their listeners.
 * unbind clears every target field and listener and may be called only once per binding.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePriceCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private HomePriceCenterFragment target;

  /**
   * Each of these six fields holds one clickable filter row so unbind can remove its click
   * listener after the target's own field has been nulled.
   */
  private View viewLlFilter;

  private View viewLlFilterChannel;

  private View viewLlFilterVariety;

  private View viewLlFilterIndicator;

  private View viewLlFilterPriceType;

  private View viewLlFilterFrequency;

  /**
   * Fails with an exception if any required id is missing from source or has the wrong type, so
   * the layout must contain every id listed here.
   */
  public HomePriceCenterFragment_ViewBinding(final HomePriceCenterFragment target, View source) {
    this.target = target;

    View view;
    // Views bound only as fields go through Utils.findRequiredViewAsType, while the clickable
    // rows are first fetched with findRequiredView so the same view can also get a listener.
    target.llFilterType = Utils.findRequiredViewAsType(source, R.id.ll_filter_type, "field 'llFilterType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    // Utils.castView casts the already-found view to LinearLayout rather than looking it up again.
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    viewLlFilter = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap on the
    // row reaches the fragment at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six rows call the same target.onClick, which has to tell them apart by the id of the
        // clicked view v.
        target.onClick(v);
      }
    });
    target.tvFilterNum = Utils.findRequiredViewAsType(source, R.id.tv_filter_num, "field 'tvFilterNum'", FontTextView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.rcvPriceContent = Utils.findRequiredViewAsType(source, R.id.rcv_price_content, "field 'rcvPriceContent'", RecyclerView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", FontTextView.class);
    target.ivChannelArrow = Utils.findRequiredViewAsType(source, R.id.iv_channel_arrow, "field 'ivChannelArrow'", ImageView.class);
    // Same pattern as the first filter row: fetch, cast into the field, keep the view, then attach
    // the shared click handler.
    view = Utils.findRequiredView(source, R.id.ll_filter_channel, "field 'llFilterChannel' and method 'onClick'");
    target.llFilterChannel = Utils.castView(view, R.id.ll_filter_channel, "field 'llFilterChannel'", LinearLayout.class);
    viewLlFilterChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVarietyName = Utils.findRequiredViewAsType(source, R.id.tv_variety_name, "field 'tvVarietyName'", FontTextView.class);
    target.ivVarietyArrow = Utils.findRequiredViewAsType(source, R.id.iv_variety_arrow, "field 'ivVarietyArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_variety, "field 'llFilterVariety' and method 'onClick'");
    target.llFilterVariety = Utils.castView(view, R.id.ll_filter_variety, "field 'llFilterVariety'", LinearLayout.class);
    viewLlFilterVariety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIndicatorName = Utils.findRequiredViewAsType(source, R.id.tv_indicator_name, "field 'tvIndicatorName'", FontTextView.class);
    target.ivIndicatorArrow = Utils.findRequiredViewAsType(source, R.id.iv_indicator_arrow, "field 'ivIndicatorArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_indicator, "field 'llFilterIndicator' and method 'onClick'");
    target.llFilterIndicator = Utils.castView(view, R.id.ll_filter_indicator, "field 'llFilterIndicator'", LinearLayout.class);
    viewLlFilterIndicator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPriceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_price_type_name, "field 'tvPriceTypeName'", FontTextView.class);
    target.ivPriceTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_type_arrow, "field 'ivPriceTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_price_type, "field 'llFilterPriceType' and method 'onClick'");
    target.llFilterPriceType = Utils.castView(view, R.id.ll_filter_price_type, "field 'llFilterPriceType'", LinearLayout.class);
    viewLlFilterPriceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFrequencyName = Utils.findRequiredViewAsType(source, R.id.tv_frequency_name, "field 'tvFrequencyName'", FontTextView.class);
    target.ivFrequencyArrow = Utils.findRequiredViewAsType(source, R.id.iv_frequency_arrow, "field 'ivFrequencyArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_frequency, "field 'llFilterFrequency' and method 'onClick'");
    target.llFilterFrequency = Utils.castView(view, R.id.ll_filter_frequency, "field 'llFilterFrequency'", LinearLayout.class);
    viewLlFilterFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run before the fragment's views are released; afterwards every bound field of the
   * fragment is null and must not be used.
   */
  @Override
  public void unbind() {
    HomePriceCenterFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call even if the clean-up below
    // throws.
    this.target = null;

    target.llFilterType = null;
    target.llFilter = null;
    target.tvFilterNum = null;
    target.srlContent = null;
    target.rcvPriceContent = null;
    target.tvChannelName = null;
    target.ivChannelArrow = null;
    target.llFilterChannel = null;
    target.tvVarietyName = null;
    target.ivVarietyArrow = null;
    target.llFilterVariety = null;
    target.tvIndicatorName = null;
    target.ivIndicatorArrow = null;
    target.llFilterIndicator = null;
    target.tvPriceTypeName = null;
    target.ivPriceTypeArrow = null;
    target.llFilterPriceType = null;
    target.tvFrequencyName = null;
    target.ivFrequencyArrow = null;
    target.llFilterFrequency = null;

    // Removing the listeners drops the anonymous classes that capture target, so the detached
    // views no longer keep the fragment reachable.
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
    viewLlFilterChannel.setOnClickListener(null);
    viewLlFilterChannel = null;
    viewLlFilterVariety.setOnClickListener(null);
    viewLlFilterVariety = null;
    viewLlFilterIndicator.setOnClickListener(null);
    viewLlFilterIndicator = null;
    viewLlFilterPriceType.setOnClickListener(null);
    viewLlFilterPriceType = null;
    viewLlFilterFrequency.setOnClickListener(null);
    viewLlFilterFrequency = null;
  }
}
