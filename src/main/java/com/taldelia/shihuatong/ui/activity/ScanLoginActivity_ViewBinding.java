/*
 * Binds ScanLoginActivity's views by id. The constructor stores the ZXingView and the
 * permission-explanation layout in the activity's fields. It also puts a debouncing click listener
 * on the back icon that forwards to onViewClicked. unbind undoes this once: it clears both fields
 * and the listener, and a second call throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.taldelia.shihuatong.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener, since the activity has no field for
   * that view.
   */
  private View viewBack;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.target = target;

    View view;
    target.zxingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'zxingView'", ZXingView.class);
    target.llPermissionsExplain = Utils.findRequiredViewAsType(source, R.id.ll_permissions_explain, "field 'llPermissionsExplain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingView = null;
    target.llPermissionsExplain = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
