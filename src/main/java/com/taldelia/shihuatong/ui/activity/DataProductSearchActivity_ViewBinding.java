/*
 * Butter Knife binding for DataProductSearchActivity. The constructor finds the required views by
 * id, stores them in the activity's fields and routes clicks on the clear, back, filter and
 * text-back views to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listeners.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class DataProductSearchActivity_ViewBinding implements Unbinder {
  private DataProductSearchActivity target;

  private View rlDeleteView;

  private View imbBackView;

  private View lnSearchFilterView;

  private View tvBackView;

  public DataProductSearchActivity_ViewBinding(DataProductSearchActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DataProductSearchActivity_ViewBinding(final DataProductSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rl_del is both a bound field and a click target, so it is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDeleteInput' and method 'onViewClicked'");
    target.rlDeleteInput = Utils.castView(view, R.id.rl_del, "field 'rlDeleteInput'", RelativeLayout.class);
    // Each clickable view is kept in a field so unbind can later detach its listener.
    rlDeleteView = view;
    // The debouncing listener filters out rapid repeat clicks, then forwards the click to the
    // activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    imbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_searchfilter, "method 'onViewClicked'");
    lnSearchFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DataProductSearchActivity target = this.target;
    // target is nulled before anything else, so a second unbind call throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.rlDeleteInput = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
    imbBackView.setOnClickListener(null);
    imbBackView = null;
    lnSearchFilterView.setOnClickListener(null);
    lnSearchFilterView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
