/*
 * Connects SubscribeFragment to its layout: each bound field is looked up by resource ID, and
 * seven views get click listeners that forward to onViewClicked. unbind reverses this by setting
 * the fragment's view fields to null and removing the listeners, which is why the fragment checks
 * imbNewPrice for null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SubscribeFragment target;

  /**
   * References to the clickable views are kept so that unbind can remove their listeners.
   */
  private View tvPhoneView;

  private View tvCustomerServicePhoneView;

  private View subscribeArrowView;

  private View imbNewPriceView;

  private View tvAllSubscribeView;

  private View tvSelectProductView;

  private View tvSelectInterestProductView;

  public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.cslTreeRoot = Utils.findRequiredViewAsType(source, R.id.csl_tree_root, "field 'cslTreeRoot'", ConstraintLayout.class);
    target.cslSignUpToTrail = Utils.findRequiredViewAsType(source, R.id.csl_sign_up_to_trail, "field 'cslSignUpToTrail'", ConstraintLayout.class);
    // Views that are both a field and a click target are fetched once and then cast, so one lookup
    // serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // After one click, the debouncing listener ignores further clicks until a reset it posts to
    // the main thread has run; this applies to every view wired here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service_phone, "field 'tvCustomerServicePhone' and method 'onViewClicked'");
    target.tvCustomerServicePhone = Utils.castView(view, R.id.tv_customer_service_phone, "field 'tvCustomerServicePhone'", TextView.class);
    tvCustomerServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_arrow, "field 'subscribeArrow' and method 'onViewClicked'");
    target.subscribeArrow = Utils.castView(view, R.id.subscribe_arrow, "field 'subscribeArrow'", ImageView.class);
    subscribeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", LinearLayout.class);
    target.guideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guideIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imb_new_price, "field 'imbNewPrice' and method 'onViewClicked'");
    target.imbNewPrice = Utils.castView(view, R.id.imb_new_price, "field 'imbNewPrice'", ImageButton.class);
    imbNewPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no matching field in the fragment only get a listener, which onViewClicked tells
    // apart by view ID.
    view = Utils.findRequiredView(source, R.id.tv_all_subscribe, "method 'onViewClicked'");
    tvAllSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_product, "method 'onViewClicked'");
    tvSelectProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_interest_product, "method 'onViewClicked'");
    tvSelectInterestProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeFragment target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound fields are null, so fragment code that runs later must
    // check them before use.
    target.tablayout = null;
    target.vp = null;
    target.cslTreeRoot = null;
    target.cslSignUpToTrail = null;
    target.tvPhone = null;
    target.tvCustomerServicePhone = null;
    target.subscribeArrow = null;
    target.titleContainer = null;
    target.guideIv = null;
    target.imbNewPrice = null;

    // Each listener is removed before the reference is dropped, so the views no longer call back
    // into the fragment.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvCustomerServicePhoneView.setOnClickListener(null);
    tvCustomerServicePhoneView = null;
    subscribeArrowView.setOnClickListener(null);
    subscribeArrowView = null;
    imbNewPriceView.setOnClickListener(null);
    imbNewPriceView = null;
    tvAllSubscribeView.setOnClickListener(null);
    tvAllSubscribeView = null;
    tvSelectProductView.setOnClickListener(null);
    tvSelectProductView = null;
    tvSelectInterestProductView.setOnClickListener(null);
    tvSelectInterestProductView = null;
  }
}
