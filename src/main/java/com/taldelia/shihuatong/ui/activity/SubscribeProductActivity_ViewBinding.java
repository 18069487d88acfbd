package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class SubscribeProductActivity_ViewBinding implements Unbinder {
  private SubscribeProductActivity target;

  private View viewBottomAction;

  private View viewImbBack;

  private View viewIvClose;

  private View viewTvGotit;

  public SubscribeProductActivity_ViewBinding(SubscribeProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeProductActivity_ViewBinding(final SubscribeProductActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.bottom_title, "field 'bottomTitle'", FontTextView.class);
    target.bottomDesc = Utils.findRequiredViewAsType(source, R.id.bottom_desc, "field 'bottomDesc'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_action, "field 'bottomAction' and method 'onClick'");
    target.bottomAction = Utils.castView(view, R.id.bottom_action, "field 'bottomAction'", FontTextView.class);
    viewBottomAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    target.srlChildView = Utils.findRequiredViewAsType(source, R.id.srl_child_view, "field 'srlChildView'", SmartRefreshLayout.class);
    target.rlOnlyreportHint = Utils.findRequiredViewAsType(source, R.id.rl_onlyreport_hint, "field 'rlOnlyreportHint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
    viewImbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gotit, "method 'onClick'");
    viewTvGotit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.bottomTitle = null;
    target.bottomDesc = null;
    target.bottomAction = null;
    target.bottomFl = null;
    target.srlChildView = null;
    target.rlOnlyreportHint = null;

    viewBottomAction.setOnClickListener(null);
    viewBottomAction = null;
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvGotit.setOnClickListener(null);
    viewTvGotit = null;
  }
}
