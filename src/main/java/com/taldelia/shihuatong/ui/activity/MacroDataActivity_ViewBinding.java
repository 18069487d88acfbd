/*
 * Connects MacroDataActivity's view fields and back-button click to views found in a layout, and
 * undoes that on unbind. Construction looks up each required view by id and stores it in the
 * activity's fields; it fails if a view is absent or of the wrong type. unbind clears those fields
 * and the click listener, and it may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MacroDataActivity_ViewBinding implements Unbinder {
  private MacroDataActivity target;

  private View imbBackView;

  public MacroDataActivity_ViewBinding(MacroDataActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MacroDataActivity_ViewBinding(final MacroDataActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srl'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    // The back button is only a click target, so the view is kept in imbBackView rather than in an
    // activity field.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    imbBackView = view;
    // The debouncing listener forwards taps to onViewClicked, whose id check then finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MacroDataActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.srl = null;
    target.rvContent = null;

    imbBackView.setOnClickListener(null);
    imbBackView = null;
  }
}
