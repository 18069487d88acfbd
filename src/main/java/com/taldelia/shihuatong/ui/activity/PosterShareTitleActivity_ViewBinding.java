/*
 * Binds the views of PosterShareTitleActivity and routes clicks on four views to its
 * onViewClicked. The back button and the three share and save rows each use this handler. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind clears every
 * reference and may be called only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class PosterShareTitleActivity_ViewBinding implements Unbinder {
  private PosterShareTitleActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewBack;

  private View viewWechatm;

  private View viewWechat;

  private View viewSaveLocal;

  public PosterShareTitleActivity_ViewBinding(PosterShareTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosterShareTitleActivity_ViewBinding(final PosterShareTitleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before being stored in its own field.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.rvSelectionImg = Utils.findRequiredViewAsType(source, R.id.rv_selection_img, "field 'rvSelectionImg'", RecyclerView.class);
    target.llShareBottom = Utils.findRequiredViewAsType(source, R.id.ll_share_bottom, "field 'llShareBottom'", LinearLayout.class);
    // Bound only for its click, so no field is set on the activity.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewBack = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive too quickly, and then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share one handler, which tells them apart by the View passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "method 'onViewClicked'");
    viewWechatm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "method 'onViewClicked'");
    viewSaveLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PosterShareTitleActivity target = this.target;
    // Throws on a second call, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.flContent = null;
    target.imageBg = null;
    target.rvSelectionImg = null;
    target.llShareBottom = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWechatm.setOnClickListener(null);
    viewWechatm = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewSaveLocal.setOnClickListener(null);
    viewSaveLocal = null;
  }
}
