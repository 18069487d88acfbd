/*
 * Binds the title, back button, tips text and list views of OneLevelProductSortActivity by id. It
 * also clears them again on unbind.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class OneLevelProductSortActivity_ViewBinding implements Unbinder {
  private OneLevelProductSortActivity target;

  public OneLevelProductSortActivity_ViewBinding(OneLevelProductSortActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OneLevelProductSortActivity_ViewBinding(OneLevelProductSortActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.imb_back, "field 'ivBack'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rcvContentSort = Utils.findRequiredViewAsType(source, R.id.rcv_content_sort, "field 'rcvContentSort'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OneLevelProductSortActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvTips = null;
    target.rcvContentSort = null;
  }
}
