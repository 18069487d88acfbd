/*
 * Connects HotImageActivity to its layout: it assigns the title, refresh layout and list fields,
 * and sends back-button taps to onViewClick. unbind clears the fields and removes the back
 * listener, and a second call throws.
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
 * @description 热图
 */
public class HotImageActivity_ViewBinding implements Unbinder {
  private HotImageActivity target;

  private View backView;

  public HotImageActivity_ViewBinding(HotImageActivity target) {
    // Searching from the decor view lets the binding reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public HotImageActivity_ViewBinding(final HotImageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlHotImage = Utils.findRequiredViewAsType(source, R.id.srl_hot_image, "field 'srlHotImage'", SmartRefreshLayout.class);
    target.rcvHotImage = Utils.findRequiredViewAsType(source, R.id.rcv_hot_image, "field 'rcvHotImage'", RecyclerView.class);
    // The back button has no field on the activity. It is looked up only to attach the click
    // handler, and a missing view raises an error that names the method.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClick'");
    // Kept so unbind can detach the listener later.
    backView = view;
    // The tapped view is passed through, because onViewClick checks its id before calling finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HotImageActivity target = this.target;
    // A cleared target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.srlHotImage = null;
    target.rcvHotImage = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
