/*
 * Connects ScanLoginResultActivity's annotated fields and its onViewClicked handler to the layout.
 * The constructor finds nine views by id and assigns them to the activity. For the five clickable
 * ids it also keeps its own reference and installs a debouncing listener that forwards the click.
 * These are the two text links, the main button, cancel and back. unbind clears the fields and
 * listeners once; because target is nulled first, a second call throws IllegalStateException.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ScanLoginResultActivity_ViewBinding implements Unbinder {
  private ScanLoginResultActivity target;

  /**
   * These five references let unbind detach listeners after the activity's fields are nulled.
   * imb_back has no activity field, so viewBack is its only reference.
   */
  private View viewCancel;

  private View viewLoginMsg2;

  private View viewLoginMsg3;

  private View viewButton;

  private View viewBack;

  public ScanLoginResultActivity_ViewBinding(ScanLoginResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginResultActivity_ViewBinding(final ScanLoginResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tvUserNum'", FontTextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // to FontTextView for the field. The listener therefore goes on the same instance, and
    // castView rejects a view of another type.
    view = Utils.findRequiredView(source, R.id.tv_login_msg2, "field 'tvLoginMsg2' and method 'onViewClicked'");
    target.tvLoginMsg2 = Utils.castView(view, R.id.tv_login_msg2, "field 'tvLoginMsg2'", FontTextView.class);
    viewLoginMsg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_msg3, "field 'tvLoginMsg3' and method 'onViewClicked'");
    target.tvLoginMsg3 = Utils.castView(view, R.id.tv_login_msg3, "field 'tvLoginMsg3'", FontTextView.class);
    viewLoginMsg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three layouts have no click handling, so they are only looked up and typed.
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", FontTextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", FontTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is bound only for its click; the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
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
    ScanLoginResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUserNum = null;
    target.tvLoginMsg2 = null;
    target.tvLoginMsg3 = null;
    target.llSuccess = null;
    target.llAll = null;
    target.llFail = null;
    target.tvButton = null;
    target.tvCancel = null;

    // Listeners are removed through the binding's own references. This drops the anonymous
    // listeners, which each capture the activity.
    viewLoginMsg2.setOnClickListener(null);
    viewLoginMsg2 = null;
    viewLoginMsg3.setOnClickListener(null);
    viewLoginMsg3 = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
