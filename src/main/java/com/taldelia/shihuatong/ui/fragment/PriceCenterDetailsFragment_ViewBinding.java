/*
 * Binds the views of a PriceCenterDetailsFragment layout to that fragment's fields and sends taps
 * on the filter row to its onClick method. The constructor looks up each view by id in the source
 * view, and unbind later undoes this. Utils.findRequiredView and findRequiredViewAsType throw an
 * IllegalStateException when an id is missing from the layout, so the layout must contain every
 * listed id. Only the filter row gets a listener. That view is also kept in this object so unbind
 * can detach the listener after the fragment's fields are cleared.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PriceCenterDetailsFragment_ViewBinding implements Unbinder {
  private PriceCenterDetailsFragment target;

  /**
   * Holds the clickable filter row apart from the target's field, because unbind nulls the
   * target's fields before it removes the listener.
   */
  private View llFilterView;

  public PriceCenterDetailsFragment_ViewBinding(final PriceCenterDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.llFilterType = Utils.findRequiredViewAsType(source, R.id.ll_filter_type, "field 'llFilterType'", LinearLayout.class);
    target.llFilterTypeContent = Utils.findRequiredViewAsType(source, R.id.ll_filter_type_content, "field 'llFilterTypeContent'", LinearLayout.class);
    target.rvFilterType = Utils.findRequiredViewAsType(source, R.id.rv_filter_type, "field 'rvFilterType'", RecyclerView.class);
    // The view is fetched once and then cast, because the same instance must serve as both the
    // llFilter field and the click source.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive in quick succession
    // and forwards the rest to target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFilterNum = Utils.findRequiredViewAsType(source, R.id.tv_filter_num, "field 'tvFilterNum'", FontTextView.class);
    target.srlTreeRoot = Utils.findRequiredViewAsType(source, R.id.srl_tree_root, "field 'srlTreeRoot'", SmartRefreshLayout.class);
    target.rcvPriceContent = Utils.findRequiredViewAsType(source, R.id.rcv_price_content, "field 'rcvPriceContent'", SwipeRecyclerView.class);
    target.rcvPriceContentList = Utils.findRequiredViewAsType(source, R.id.rcv_price_content_list, "field 'rcvPriceContentList'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PriceCenterDetailsFragment target = this.target;
    // Bindings can be cleared only once: a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFilterType = null;
    target.llFilterTypeContent = null;
    target.rvFilterType = null;
    target.llFilter = null;
    target.tvFilterNum = null;
    target.srlTreeRoot = null;
    target.rcvPriceContent = null;
    target.rcvPriceContentList = null;
    target.divider = null;

    // Clearing the listener releases the anonymous class, which still holds the final target
    // reference captured in the constructor.
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
