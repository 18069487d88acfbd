/*
 * Looks up the title, search box, list and refresh layout from a root view into the activity's
 * fields. It also attaches debounced listeners to the back and search views, and both call
 * onViewClicked, which branches on view id. Those two views have no activity fields, so they are
 * kept here for unbind. unbind clears the fields, detaches both listeners and can run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CommonEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPriceAdjustActivity_ViewBinding implements Unbinder {
  private NewPriceAdjustActivity target;

  private View viewImbBack;

  private View viewTvSearch;

  public NewPriceAdjustActivity_ViewBinding(NewPriceAdjustActivity target) {
    // The decor view is the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewPriceAdjustActivity_ViewBinding(final NewPriceAdjustActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CommonEditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    // Throws, naming onViewClicked, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    // Debouncing guards against rapid repeated taps, so a fast double tap does not finish or
    // search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewPriceAdjustActivity target = this.target;
    // A repeated unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rvContent = null;
    target.srlContent = null;

    // These references are the only way left to detach the click listeners once the activity
    // fields are cleared.
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
