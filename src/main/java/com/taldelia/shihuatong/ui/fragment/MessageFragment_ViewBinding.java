/*
 * Fills MessageFragment's view fields from a root view and routes clicks on the clear text view to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so unbind can remove the click listener from the text view.
   */
  private View viewTvText1;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // and the fields must match.
    target.mImbBack = Utils.findRequiredViewAsType(source, R.id.imb_back, "field 'mImbBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_text1, "field 'tvText1' and method 'onViewClicked'");
    target.tvText1 = Utils.castView(view, R.id.tv_text1, "field 'tvText1'", AppCompatTextView.class);
    viewTvText1 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap sends one
    // clear request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRyc = Utils.findRequiredViewAsType(source, R.id.ryc, "field 'mRyc'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws rather than running again, and target is cleared first so this object
    // no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImbBack = null;
    target.mTvTitle = null;
    target.tvText1 = null;
    target.mRyc = null;
    target.mRefreshLayout = null;

    viewTvText1.setOnClickListener(null);
    viewTvText1 = null;
  }
}
