/*
 * Connects NewPriceAdjustAllActivity to its layout: each required view is looked up by id in the
 * given root, by default the window's decor view, and stored in the matching field, and debounced
 * click listeners on the left tab and back button forward to onViewClicked. unbind undoes this by
 * nulling the fields and removing both listeners; a second call throws IllegalStateException
 * because target is already null.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CommonEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPriceAdjustAllActivity_ViewBinding implements Unbinder {
  private NewPriceAdjustAllActivity target;

  /**
   * The left tab and back views are kept only so unbind can detach their listeners.
   */
  private View leftTabView;

  private View backView;

  public NewPriceAdjustAllActivity_ViewBinding(NewPriceAdjustAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPriceAdjustAllActivity_ViewBinding(final NewPriceAdjustAllActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // The left tab is both a field and a click source, so its lookup message names both and it is
    // cast separately.
    view = Utils.findRequiredView(source, R.id.csl_left_tab, "field 'cslLeftTab' and method 'onViewClicked'");
    target.cslLeftTab = Utils.castView(view, R.id.csl_left_tab, "field 'cslLeftTab'", ConstraintLayout.class);
    leftTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    target.tvLeftTab = Utils.findRequiredViewAsType(source, R.id.tv_left_tab, "field 'tvLeftTab'", FontTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CommonEditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    // The back button has no field; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPriceAdjustAllActivity target = this.target;
    // Clearing target first makes any later unbind fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cslLeftTab = null;
    target.ivIndicator = null;
    target.tvLeftTab = null;
    target.etSearch = null;
    target.rvContent = null;
    target.srlContent = null;

    leftTabView.setOnClickListener(null);
    leftTabView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
