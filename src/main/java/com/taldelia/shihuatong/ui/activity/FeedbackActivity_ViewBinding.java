/*
 * Connects each view id in the feedback layout to its field on FeedbackActivity and routes taps on
 * nine of those views to onViewClicked. The constructor looks up every view in the given root, and
 * Utils throws if an id is missing or has the wrong type. It also keeps its own reference to each
 * clickable view. unbind reverses all of this: it clears the activity's fields and the click
 * listeners, and it can run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

/**
 * Holds the activity and the clickable views separately, because unbind still needs the views
 * after it has cleared the activity's fields.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what makes a second unbind throw.
   */
  private FeedbackActivity target;

  /**
   * Kept so unbind can remove the listener from the same view object it was set on.
   */
  private View rlHoldPicView;
  private View ivDeletePicView;
  private View tvContentView;
  private View tvActionView;
  private View tvUserView;
  private View tvOtherView;
  private View rlSubmitView;
  private View imbBackView;
  private View imbHelpView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so every id must already be in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type against
    // RelativeLayout. The message strings name the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.rl_hold_pic, "field 'rlHoldPic' and method 'onViewClicked'");
    target.rlHoldPic = Utils.castView(view, R.id.rl_hold_pic, "field 'rlHoldPic'", RelativeLayout.class);
    rlHoldPicView = view;
    // DebouncingOnClickListener drops taps that arrive close together across all of these views.
    // This sits on top of Tools.isNotFastClick in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, with no reference kept
    // here.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pic, "field 'ivDeletePic' and method 'onViewClicked'");
    target.ivDeletePic = Utils.castView(view, R.id.iv_delete_pic, "field 'ivDeletePic'", ImageView.class);
    ivDeletePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddPic = Utils.findRequiredViewAsType(source, R.id.rl_add_pic, "field 'rlAddPic'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Neither text field gets a listener here; the activity reads them at submit time and watches
    // etFeedback itself.
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_submit, "field 'rlSubmit' and method 'onViewClicked'");
    target.rlSubmit = Utils.castView(view, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    rlSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    imbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.imb_help, "field 'imbHelp' and method 'onViewClicked'");
    target.imbHelp = Utils.castView(view, R.id.imb_help, "field 'imbHelp'", AppCompatImageButton.class);
    imbHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen bound fields, so the activity no longer holds these views.
    target.rlHoldPic = null;
    target.ivPic = null;
    target.ivDeletePic = null;
    target.rlAddPic = null;
    target.tvContent = null;
    target.tvAction = null;
    target.tvUser = null;
    target.tvOther = null;
    target.etFeedback = null;
    target.etPhone = null;
    target.rlSubmit = null;
    target.imbBack = null;
    target.tvTitle = null;
    target.imbHelp = null;
    target.tvNumber = null;

    // Listeners are removed through the kept view references, because the activity's fields were
    // nulled just above.
    rlHoldPicView.setOnClickListener(null);
    rlHoldPicView = null;
    ivDeletePicView.setOnClickListener(null);
    ivDeletePicView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    rlSubmitView.setOnClickListener(null);
    rlSubmitView = null;
    imbBackView.setOnClickListener(null);
    imbBackView = null;
    imbHelpView.setOnClickListener(null);
    imbHelpView = null;
  }
}
