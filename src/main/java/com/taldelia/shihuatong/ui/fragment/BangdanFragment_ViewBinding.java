/*
 * Connects BangdanFragment's annotated view fields and its click handler to the inflated view
 * tree, and disconnects them again. The constructor looks up each required view by id and casts it
 * to the field's type; the head-2 text and the "see more" layout both send clicks to OnClickView
 * through debouncing listeners. Those two views are kept so unbind can remove their listeners.
 * unbind works once: it clears target first, so a second call throws IllegalStateException.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class BangdanFragment_ViewBinding implements Unbinder {
  private BangdanFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvBdHead2View;

  private View llSeeMoreView;

  public BangdanFragment_ViewBinding(final BangdanFragment target, View source) {
    this.target = target;

    View view;
    target.tvBdHead1 = Utils.findRequiredViewAsType(source, R.id.tv_bd_head1, "field 'tvBdHead1'", FontTextView.class);
    // The description text is used in the error message if the required view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_bd_head2, "field 'tvBdHead2' and method 'OnClickView'");
    target.tvBdHead2 = Utils.castView(view, R.id.tv_bd_head2, "field 'tvBdHead2'", FontTextView.class);
    tvBdHead2View = view;
    // The debouncing listener passes only one click through when taps arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.ivBdHead2Arrow = Utils.findRequiredViewAsType(source, R.id.iv_bd_head2_arrow, "field 'ivBdHead2Arrow'", ImageView.class);
    target.tvBdHead3 = Utils.findRequiredViewAsType(source, R.id.tv_bd_head3, "field 'tvBdHead3'", FontTextView.class);
    target.tvBdHead4 = Utils.findRequiredViewAsType(source, R.id.tv_bd_head4, "field 'tvBdHead4'", FontTextView.class);
    target.rvBangdan = Utils.findRequiredViewAsType(source, R.id.rv_bangdan, "field 'rvBangdan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_more, "field 'llSeeMore' and method 'OnClickView'");
    target.llSeeMore = Utils.castView(view, R.id.ll_see_more, "field 'llSeeMore'", LinearLayout.class);
    llSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    BangdanFragment target = this.target;
    // Clearing target before anything else is what makes a repeated unbind fail here instead of
    // writing to the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBdHead1 = null;
    target.tvBdHead2 = null;
    target.ivBdHead2Arrow = null;
    target.tvBdHead3 = null;
    target.tvBdHead4 = null;
    target.rvBangdan = null;
    target.llSeeMore = null;

    // Removing the listeners stops the views from still calling OnClickView on the fragment after
    // unbinding.
    tvBdHead2View.setOnClickListener(null);
    tvBdHead2View = null;
    llSeeMoreView.setOnClickListener(null);
    llSeeMoreView = null;
  }
}
