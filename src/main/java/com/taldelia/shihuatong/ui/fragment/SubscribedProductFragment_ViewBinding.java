/*
 * Binds thirteen views of a SubscribedProductFragment layout into its fields. Three of them,
 * tv_edit, iv_empty and tv_all_gone, also pass each click to the fragment's single onClick method
 * through debouncing listeners. Every lookup is required, so a layout missing any id fails when
 * bound. unbind nulls all fields, then detaches the three listeners through references held here.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class SubscribedProductFragment_ViewBinding implements Unbinder {
  private SubscribedProductFragment target;

  /**
   * These three references outlive the nulled fields, so unbind can still remove the click
   * listeners.
   */
  private View tvEditView;

  private View ivEmptyView;

  private View tvAllGoneView;

  public SubscribedProductFragment_ViewBinding(final SubscribedProductFragment target, View source) {
    this.target = target;

    View view;
    target.rvSubscribedProduct = Utils.findRequiredViewAsType(source, R.id.rv_subscribed_product, "field 'rvSubscribedProduct'", RecyclerView.class);
    target.rvKeyProduct = Utils.findRequiredViewAsType(source, R.id.rv_key_product, "field 'rvKeyProduct'", RecyclerView.class);
    // The view is found as a plain View, so the same reference can take the listener, while
    // castView checks that it is a TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.etInputKey = Utils.findRequiredViewAsType(source, R.id.et_input_key, "field 'etInputKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'onClick'");
    target.ivEmpty = Utils.castView(view, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    ivEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_number, "field 'tvProductNumber'", TextView.class);
    // Both divider lines are bound as plain Views, with no type check.
    target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
    target.viewLineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'viewLineTwo'");
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tvTopTips'", TextView.class);
    target.cslAllGone = Utils.findRequiredViewAsType(source, R.id.csl_all_gone, "field 'cslAllGone'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_gone, "field 'tvAllGone' and method 'onClick'");
    target.tvAllGone = Utils.castView(view, R.id.tv_all_gone, "field 'tvAllGone'", FontTextView.class);
    tvAllGoneView = view;
    // All three clickable views call the same onClick, passing the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEmptyRoot = Utils.findRequiredViewAsType(source, R.id.ll_empty_root, "field 'llEmptyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubscribedProductFragment target = this.target;
    // The target is cleared on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubscribedProduct = null;
    target.rvKeyProduct = null;
    target.tvEdit = null;
    target.ivEdit = null;
    target.etInputKey = null;
    target.ivEmpty = null;
    target.tvProductNumber = null;
    target.viewLineOne = null;
    target.viewLineTwo = null;
    target.tvTopTips = null;
    target.cslAllGone = null;
    target.tvAllGone = null;
    target.llEmptyRoot = null;

    // Listeners are removed after the fields are nulled, using the references retained by this
    // binding.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivEmptyView.setOnClickListener(null);
    ivEmptyView = null;
    tvAllGoneView.setOnClickListener(null);
    tvAllGoneView = null;
  }
}
