/*
 * Connects HotInfoActivity to its layout: it assigns the title, refresh layout and list fields,
 * and routes back-button taps to onViewClick. unbind clears the fields and the listener, and it is
 * allowed only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @description 热点资讯
 */
public class HotInfoActivity_ViewBinding implements Unbinder {
  private HotInfoActivity target;

  private View backView;

  public HotInfoActivity_ViewBinding(HotInfoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HotInfoActivity_ViewBinding(final HotInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlHotInfo = Utils.findRequiredViewAsType(source, R.id.srl_hot_info, "field 'srlHotInfo'", SmartRefreshLayout.class);
    target.rcvHotInfo = Utils.findRequiredViewAsType(source, R.id.rcv_hot_info, "field 'rcvHotInfo'", RecyclerView.class);
    // No field is bound for the back button. Its view is fetched only to attach the click handler,
    // and a missing view raises an error that names the method.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClick'");
    backView = view;
    // The debouncing listener drops taps that come too soon after the previous one, then passes
    // the view on so onViewClick can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HotInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.srlHotInfo = null;
    target.rcvHotInfo = null;

    // The listener is removed before the stored view is dropped, so the button stops calling into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
