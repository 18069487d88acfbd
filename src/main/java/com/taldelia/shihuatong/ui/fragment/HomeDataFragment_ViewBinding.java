/*
 * Wires HomeDataFragment's views and click handling. The constructor stores the refresh layout and
 * the ranking header through optional lookups. It then finds each of the thirteen clickable views
 * with a required lookup and gives it a debouncing listener that forwards to onViewClicked. Each
 * clickable view is also kept in a field so unbind can remove its listener. unbind must run only
 * once, because a second call throws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDataFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is how a repeated unbind is detected.
   */
  private HomeDataFragment target;

  /**
   * Each of these fields holds one clickable view so its listener can be removed in unbind; they
   * are set only in the constructor.
   */
  private View viewProduct;

  private View viewInventory;

  private View viewImportExport;

  private View viewDemand;

  private View viewCostProfit;

  private View viewSupply;

  private View viewMultitudeTravels;

  private View viewIndustryPriceDaily;

  private View viewRb1;

  private View viewRb2;

  private View viewRb3;

  private View viewRb4;

  private View viewRb5;

  /**
   * Binds the two fields first, then the click targets; a missing click target throws before the
   * targets after it are wired.
   */
  public HomeDataFragment_ViewBinding(final HomeDataFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave mSrf or llRankingBg null when the layout lacks that ID, so either
    // field can be null after binding.
    target.mSrf = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'mSrf'", SmartRefreshLayout.class);
    target.llRankingBg = Utils.findOptionalViewAsType(source, R.id.ll_ranking_bg, "field 'llRankingBg'", LinearLayout.class);
    // Required lookup: a layout without this ID fails the bind with an exception naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_industry_price_daily, "method 'onViewClicked'");
    viewIndustryPriceDaily = view;
    // ButterKnife's debouncing listener drops a click that arrives before a previous debounced
    // click has been handled. It then calls doClick, which passes the tapped view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_multitude_travels, "method 'onViewClicked'");
    viewMultitudeTravels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product, "method 'onViewClicked'");
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cost_profit, "method 'onViewClicked'");
    viewCostProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supply, "method 'onViewClicked'");
    viewSupply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inventory, "method 'onViewClicked'");
    viewInventory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_demand, "method 'onViewClicked'");
    viewDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_import_export, "method 'onViewClicked'");
    viewImportExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five ranking buttons share the same handler; onViewClicked tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.rb_1, "method 'onViewClicked'");
    viewRb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "method 'onViewClicked'");
    viewRb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "method 'onViewClicked'");
    viewRb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4, "method 'onViewClicked'");
    viewRb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5, "method 'onViewClicked'");
    viewRb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the two view fields, then detaches each click listener; the listeners capture the
   * fragment, so detaching them stops the views from keeping it reachable.
   */
  @Override
  public void unbind() {
    HomeDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrf = null;
    target.llRankingBg = null;

    // Each click target is detached and then dropped from its field, in the same order the
    // constructor bound them.
    viewIndustryPriceDaily.setOnClickListener(null);
    viewIndustryPriceDaily = null;
    viewMultitudeTravels.setOnClickListener(null);
    viewMultitudeTravels = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewCostProfit.setOnClickListener(null);
    viewCostProfit = null;
    viewSupply.setOnClickListener(null);
    viewSupply = null;
    viewInventory.setOnClickListener(null);
    viewInventory = null;
    viewDemand.setOnClickListener(null);
    viewDemand = null;
    viewImportExport.setOnClickListener(null);
    viewImportExport = null;
    viewRb1.setOnClickListener(null);
    viewRb1 = null;
    viewRb2.setOnClickListener(null);
    viewRb2 = null;
    viewRb3.setOnClickListener(null);
    viewRb3 = null;
    viewRb4.setOnClickListener(null);
    viewRb4 = null;
    viewRb5.setOnClickListener(null);
    viewRb5 = null;
  }
}
