/*
 * Assigns PriceExponentListActivity's title and list fields from views found by id, and sends
 * back-button taps through a DebouncingOnClickListener to onViewClicked. unbind undoes all of this
 * once and throws on a second call.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class PriceExponentListActivity_ViewBinding implements Unbinder {
  private PriceExponentListActivity target;

  private View viewImbBack;

  public PriceExponentListActivity_ViewBinding(PriceExponentListActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PriceExponentListActivity_ViewBinding(final PriceExponentListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    // The back button is held only here, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PriceExponentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above catches a repeated call.
    this.target = null;

    target.tvTitle = null;
    target.rcvContent = null;

    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
  }
}
