/*
 * Connects IndustryActivity to its layout: it assigns the title and content-frame fields and
 * routes back-button taps to onViewClick. unbind clears both fields and the back listener, and it
 * throws if it is called twice.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class IndustryActivity_ViewBinding implements Unbinder {
  private IndustryActivity target;

  private View backView;

  public IndustryActivity_ViewBinding(IndustryActivity target) {
    // The decor view is the root of the activity's window, so the lookup covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryActivity_ViewBinding(final IndustryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The back button is not stored on the activity. It is fetched only so the click can be wired,
    // and a missing view raises an error that names the method.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClick'");
    backView = view;
    // Taps are debounced, then passed to onViewClick with the tapped view so it can check the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndustryActivity target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flContent = null;

    // Removing the listener stops the back button from calling into the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
