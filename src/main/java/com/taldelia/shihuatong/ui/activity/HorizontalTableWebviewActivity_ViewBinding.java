/*
 * Connects HorizontalTableWebviewActivity to its layout: it assigns the table container, close
 * button and title fields, and routes close-button taps to onClick. unbind clears the fields and
 * the listener, and it may be called only once per binding.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

/**
 * @description 横屏显示宽表
 */
public class HorizontalTableWebviewActivity_ViewBinding implements Unbinder {
  private HorizontalTableWebviewActivity target;

  private View closeView;

  public HorizontalTableWebviewActivity_ViewBinding(HorizontalTableWebviewActivity target) {
    // The decor view is the root of the whole window, so every bound id is searched for across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HorizontalTableWebviewActivity_ViewBinding(final HorizontalTableWebviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.flTable = Utils.findRequiredViewAsType(source, R.id.fl_table, "field 'flTable'", FrameLayout.class);
    // A single lookup serves both the ivClose field and the click handler, and the description
    // names both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The view is kept so unbind can remove its listener after the target's fields are cleared.
    closeView = view;
    // DebouncingOnClickListener ignores taps that follow too closely on an earlier one, so a
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalTableWebviewActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTable = null;
    target.ivClose = null;
    target.tvTitle = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
