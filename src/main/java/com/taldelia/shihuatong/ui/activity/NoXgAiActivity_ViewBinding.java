/*
 * Connects NoXgAiActivity to its layout: it finds the title and phone views by id in the given
 * root, by default the window's decor view, stores them in the activity's fields, and gives the
 * phone and back views debounced listeners that call onViewClicked. unbind nulls the fields and
 * removes both listeners; calling it again throws IllegalStateException because target is already
 * cleared.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class NoXgAiActivity_ViewBinding implements Unbinder {
  private NoXgAiActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View phoneView;

  private View backView;

  public NoXgAiActivity_ViewBinding(NoXgAiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoXgAiActivity_ViewBinding(final NoXgAiActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The phone view serves as both a field and a click source, so one lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoXgAiActivity target = this.target;
    // A second unbind fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tvPhone = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
