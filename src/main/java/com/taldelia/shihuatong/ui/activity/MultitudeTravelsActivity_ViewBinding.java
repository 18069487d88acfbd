/*
 * Assigns MultitudeTravelsActivity's title, refresh-layout and list fields from views found by id.
 * Taps on the back button go through a DebouncingOnClickListener to onViewClicked. unbind reverses
 * all of this and may be called only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldelia.shihuatong.R;

public class MultitudeTravelsActivity_ViewBinding implements Unbinder {
  private MultitudeTravelsActivity target;

  private View viewImbBack;

  public MultitudeTravelsActivity_ViewBinding(MultitudeTravelsActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MultitudeTravelsActivity_ViewBinding(final MultitudeTravelsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    // The back button is stored only in viewImbBack, not on the activity, so that unbind can
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultitudeTravelsActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.srlContent = null;
    target.rcvContent = null;

    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
  }
}
