/*
 * Looks up the activity's views under a root view and assigns them to its fields. It routes share
 * and back taps to onViewClicked through debouncing listeners and keeps those two views so unbind
 * can detach the listeners. unbind clears every field and listener, and may run only once per
 * binding.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChainAnalysisCurrentActivity_ViewBinding implements Unbinder {
  private ChainAnalysisCurrentActivity target;

  private View viewIvShare;

  private View viewIvBack;

  public ChainAnalysisCurrentActivity_ViewBinding(ChainAnalysisCurrentActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChainAnalysisCurrentActivity_ViewBinding(final ChainAnalysisCurrentActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    // The debouncing listener drops taps that arrive right after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cslTop = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'cslTop'", ConstraintLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChainAnalysisCurrentActivity target = this.target;
    // A second call fails here because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.ivBg = null;
    target.ivBack = null;
    target.cslTop = null;
    target.rvContent = null;
    target.srlContent = null;

    // Removing the listeners drops the references that keep the activity reachable from these
    // views.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
