/*
 * Wires HelpFeedbackActivity's layout to its fields and sends clicks on four views to its
 * onViewClicked. Each clickable view is stored both in the activity and in a private field here,
 * so unbind can remove its listener after the activity's fields are cleared. unbind is valid once;
 * a second call throws IllegalStateException.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class HelpFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to detect repeat calls.
   */
  private HelpFeedbackActivity target;

  private View feedbackView;

  private View contactView;

  private View backView;

  private View helpView;

  public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public HelpFeedbackActivity_ViewBinding(final HelpFeedbackActivity target, View source) {
    this.target = target;

    // vgWeb is bound without a listener; the web view inside it is added later by the activity.
    target.vgWeb = Utils.findRequiredViewAsType(source, R.id.vgWeb, "field 'vgWeb'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    feedbackView = view;
    // Debouncing here works on top of the Tools.isNotFastClick check in onViewClicked, so repeat
    // taps are filtered twice on the feedback and contact entries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is debounced only here, since the back branch of onViewClicked does no
    // fast-click check.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // imb_help is routed to the same handler as the contact entry; the handler decides what each
    // id does.
    view = Utils.findRequiredView(source, R.id.imb_help, "field 'imbHelp' and method 'onViewClicked'");
    target.imbHelp = Utils.castView(view, R.id.imb_help, "field 'imbHelp'", AppCompatImageButton.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind hits the check above instead of touching
    // the activity.
    this.target = null;

    target.vgWeb = null;
    target.llFeedback = null;
    target.llContact = null;
    target.imbBack = null;
    target.tvTitle = null;
    target.imbHelp = null;

    // Listeners are detached from the kept views so that clicks after unbind no longer call into
    // the activity.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
