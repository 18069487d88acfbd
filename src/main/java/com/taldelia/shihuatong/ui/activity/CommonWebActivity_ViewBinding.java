/*
 * Connects CommonWebActivity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up five required views by id and assigns them to the activity.
 * Clicks on back, share and help are routed to target.onClick through debouncing listeners. unbind
 * clears the fields and listeners and can run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  /**
   * These views are kept so that unbind can detach their listeners.
   */
  private View imbBackView;

  private View rlShareView;

  private View imbHelpView;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onClick'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    imbBackView = view;
    // A DebouncingOnClickListener drops clicks that arrive before a click it has already handled
    // has finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_help, "field 'imbHelp' and method 'onClick'");
    target.imbHelp = Utils.castView(view, R.id.imb_help, "field 'imbHelp'", AppCompatImageButton.class);
    imbHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vgWeb = Utils.findRequiredViewAsType(source, R.id.vgWeb, "field 'vgWeb'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbBack = null;
    target.tvTitle = null;
    target.rlShare = null;
    target.imbHelp = null;
    target.vgWeb = null;

    // Listeners are removed so the views no longer refer to the activity.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    imbHelpView.setOnClickListener(null);
    imbHelpView = null;
  }
}
