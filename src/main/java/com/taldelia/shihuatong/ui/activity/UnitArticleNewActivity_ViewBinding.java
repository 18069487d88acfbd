/*
 * Binds UnitArticleNewActivity's title, refresh layout and article list, plus the follow label and
 * the add-follow area, and routes taps on those two and on the back icon to one onViewClicked,
 * which tells them apart by the view passed in. unbind clears the fields and the three listeners
 * and may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldelia.shihuatong.R;

public class UnitArticleNewActivity_ViewBinding implements Unbinder {
  private UnitArticleNewActivity target;

  private View viewTvAttention;

  private View viewCslAddAttention;

  private View viewIvBack;

  public UnitArticleNewActivity_ViewBinding(UnitArticleNewActivity target) {
    // Searches from the decor view; every required id must already be in the hierarchy, or the
    // lookup throws with the field named in the message.
    this(target, target.getWindow().getDecorView());
  }

  public UnitArticleNewActivity_ViewBinding(final UnitArticleNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_unit_article_title, "field 'tvTitle'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_unit_article_list, "field 'srl'", SmartRefreshLayout.class);
    target.rcvArticleList = Utils.findRequiredViewAsType(source, R.id.rcv_unit_article_list, "field 'rcvArticleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    // One lookup serves both the field and the click listener: castView only checks the type of
    // the view found above.
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_add_attention, "field 'cslAddAttention' and method 'onViewClicked'");
    target.cslAddAttention = Utils.castView(view, R.id.csl_add_attention, "field 'cslAddAttention'", ConstraintLayout.class);
    viewCslAddAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the target, so viewIvBack is the only reference unbind can
    // use.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitArticleNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.srl = null;
    target.rcvArticleList = null;
    target.tvAttention = null;
    target.cslAddAttention = null;

    // Removing each listener drops the anonymous class that holds the activity, so these views
    // stop referring to it.
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewCslAddAttention.setOnClickListener(null);
    viewCslAddAttention = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
