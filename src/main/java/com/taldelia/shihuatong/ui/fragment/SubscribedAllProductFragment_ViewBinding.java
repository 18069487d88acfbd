/*
 * Binds the six views of SubscribedAllProductFragment's layout and sends iv_del taps to its
 * onViewClicked. Every lookup is required, so a layout missing an id fails when bound. unbind
 * nulls the fields and detaches the click listener.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class SubscribedAllProductFragment_ViewBinding implements Unbinder {
  private SubscribedAllProductFragment target;

  private View ivDelView;

  public SubscribedAllProductFragment_ViewBinding(final SubscribedAllProductFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    // The view is kept here because unbind nulls target.ivDel but still has to remove the listener
    // from it.
    ivDelView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cslContent = Utils.findRequiredViewAsType(source, R.id.csl_content, "field 'cslContent'", ConstraintLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.rvKeyProduct = Utils.findRequiredViewAsType(source, R.id.rv_key_product, "field 'rvKeyProduct'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribedAllProductFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDel = null;
    target.cslContent = null;
    target.rvCategory = null;
    target.rvProduct = null;
    target.rvKeyProduct = null;

    // The listener is detached through the retained reference, since the fragment's own field was
    // nulled above.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
