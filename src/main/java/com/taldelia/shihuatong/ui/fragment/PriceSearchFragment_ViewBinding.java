/*
 * Binds the price search fragment's layout views to the fragment's fields and wires four clickable
 * views to its single OnClick handler. The constructor looks up each view in the source view by
 * id, casting where a field type is needed, and keeps the four clickable views in its own fields.
 * unbind reverses this once: it clears the fragment's fields, removes those click listeners and
 * drops its reference to the fragment, so a second call fails.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceSearchFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private PriceSearchFragment target;

  /**
   * Kept only so unbind can remove the click listener; the next three fields follow the same
   * pattern.
   */
  private View viewFlBusinessType;

  private View viewFlSecondaryBusinessType;

  private View viewTvGoLogin;

  private View viewTvRefresh;

  public PriceSearchFragment_ViewBinding(final PriceSearchFragment target, View source) {
    this.target = target;

    // Each findRequired lookup throws an exception naming the field when the id is absent from the
    // layout or, for the typed variants, when the view has another class. A layout change
    // therefore fails at bind time instead of leaving a null field to be hit later.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rcvVarieties = Utils.findRequiredViewAsType(source, R.id.rcv_varieties, "field 'rcvVarieties'", RecyclerView.class);
    target.tvBusinessTypeName = Utils.findRequiredViewAsType(source, R.id.tv_businessTypeName, "field 'tvBusinessTypeName'", FontTextView.class);
    target.tvSecondaryBusinessTypeName = Utils.findRequiredViewAsType(source, R.id.tv_secondary_businessTypeName, "field 'tvSecondaryBusinessTypeName'", FontTextView.class);
    target.ivBusinessType = Utils.findRequiredViewAsType(source, R.id.iv_business_type, "field 'ivBusinessType'", ImageView.class);
    target.ivSecondaryBusinessType = Utils.findRequiredViewAsType(source, R.id.iv_secondary_business_type, "field 'ivSecondaryBusinessType'", ImageView.class);
    View view;
    // The view is fetched untyped first so the same reference serves both the typed field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.fl_business_type, "field 'flBusinessType' and method 'OnClick'");
    target.flBusinessType = Utils.castView(view, R.id.fl_business_type, "field 'flBusinessType'", LinearLayout.class);
    viewFlBusinessType = view;
    // The debouncing listener suppresses rapid repeat clicks. All four listeners forward the
    // clicked view to the same OnClick, so OnClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_secondary_business_type, "field 'flSecondaryBussinessType' and method 'OnClick'");
    target.flSecondaryBussinessType = Utils.castView(view, R.id.fl_secondary_business_type, "field 'flSecondaryBussinessType'", LinearLayout.class);
    viewFlSecondaryBusinessType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.flNoTab = Utils.findRequiredViewAsType(source, R.id.fl_no_tab, "field 'flNoTab'", FrameLayout.class);
    target.rcvPrice = Utils.findRequiredViewAsType(source, R.id.rcv_price, "field 'rcvPrice'", RecyclerView.class);
    target.flNoLogin = Utils.findRequiredViewAsType(source, R.id.fl_no_login, "field 'flNoLogin'", FrameLayout.class);
    target.smlPrice = Utils.findRequiredViewAsType(source, R.id.sml_price, "field 'smlPrice'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'OnClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", FontTextView.class);
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTipsTop = Utils.findRequiredViewAsType(source, R.id.tv_tips_top, "field 'tvTipsTop'", FontTextView.class);
    target.tvTipsBottom = Utils.findRequiredViewAsType(source, R.id.tv_tips_bottom, "field 'tvTipsBottom'", FontTextView.class);
    // The login link gets no fragment field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'OnClick'");
    viewTvGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PriceSearchFragment target = this.target;
    // Copying the target into a local and nulling the member first makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.rcvVarieties = null;
    target.tvBusinessTypeName = null;
    target.tvSecondaryBusinessTypeName = null;
    target.ivBusinessType = null;
    target.ivSecondaryBusinessType = null;
    target.flBusinessType = null;
    target.flSecondaryBussinessType = null;
    target.flNoTab = null;
    target.rcvPrice = null;
    target.flNoLogin = null;
    target.smlPrice = null;
    target.tvRefresh = null;
    target.tvTipsTop = null;
    target.tvTipsBottom = null;

    // The listeners are anonymous classes that capture the fragment, so removing them stops the
    // views from keeping the fragment reachable after unbinding.
    viewFlBusinessType.setOnClickListener(null);
    viewFlBusinessType = null;
    viewFlSecondaryBusinessType.setOnClickListener(null);
    viewFlSecondaryBusinessType = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
    viewTvGoLogin.setOnClickListener(null);
    viewTvGoLogin = null;
  }
}
