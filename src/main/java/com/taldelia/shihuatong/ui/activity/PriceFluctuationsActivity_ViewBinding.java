package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class PriceFluctuationsActivity_ViewBinding implements Unbinder {
  private PriceFluctuationsActivity target;

  private View viewImbBack;

  public PriceFluctuationsActivity_ViewBinding(PriceFluctuationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceFluctuationsActivity_ViewBinding(final PriceFluctuationsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    PriceFluctuationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
  }
}
