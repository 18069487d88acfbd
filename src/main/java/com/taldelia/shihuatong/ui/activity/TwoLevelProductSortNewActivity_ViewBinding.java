/*
 * Connects the four views that TwoLevelProductSortNewActivity binds to its fields, looking each
 * one up by resource id under a root view, and clears them again when unbind is called.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class TwoLevelProductSortNewActivity_ViewBinding implements Unbinder {
  private TwoLevelProductSortNewActivity target;

  public TwoLevelProductSortNewActivity_ViewBinding(TwoLevelProductSortNewActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TwoLevelProductSortNewActivity_ViewBinding(TwoLevelProductSortNewActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the error message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.imb_back, "field 'ivBack'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rcvContentSort = Utils.findRequiredViewAsType(source, R.id.rcv_content_sort, "field 'rcvContentSort'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TwoLevelProductSortNewActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvTips = null;
    target.rcvContentSort = null;
  }
}
