/*
 * Looks up the account screen's title and company-name text views from a root view into the
 * activity's fields, and sends debounced clicks on the back button to the activity's
 * onViewClicked. unbind clears those fields and detaches the listener, and it can run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class MyAccountManagerActivity_ViewBinding implements Unbinder {
  private MyAccountManagerActivity target;

  private View viewImbBack;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public MyAccountManagerActivity_ViewBinding(MyAccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountManagerActivity_ViewBinding(final MyAccountManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mCompanyNameContent = Utils.findRequiredViewAsType(source, R.id.company_name_content, "field 'mCompanyNameContent'", TextView.class);
    // Only the listener is bound to the back button. The view has no activity field, so it is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountManagerActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCompanyNameContent = null;

    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
  }
}
