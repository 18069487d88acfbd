/*
 * Binds seven text views of ServiceFacilityActivity by id and adds a debouncing click listener on
 * imb_back that calls onViewClicked. unbind nulls those fields and removes the listener once;
 * since target is cleared first, a repeat call throws IllegalStateException.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class ServiceFacilityActivity_ViewBinding implements Unbinder {
  private ServiceFacilityActivity target;

  /**
   * The activity has no field for the back button, so this reference is what lets unbind detach
   * its listener.
   */
  private View viewBack;

  /**
   * Looks up views under the window's decor view, so the layout must be set before binding.
   */
  public ServiceFacilityActivity_ViewBinding(ServiceFacilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceFacilityActivity_ViewBinding(final ServiceFacilityActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes findRequiredViewAsType fail here, while the
    // activity is being bound.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvMarkNum = Utils.findRequiredViewAsType(source, R.id.tv_mark_num, "field 'mTvMarkNum'", TextView.class);
    target.mTvMarkScope = Utils.findRequiredViewAsType(source, R.id.tv_mark_scope, "field 'mTvMarkScope'", TextView.class);
    target.mTvMarkInfo = Utils.findRequiredViewAsType(source, R.id.tv_mark_info, "field 'mTvMarkInfo'", TextView.class);
    target.mTvArgumentNum = Utils.findRequiredViewAsType(source, R.id.tv_argument_num, "field 'mTvArgumentNum'", TextView.class);
    target.mTvArgumentScope = Utils.findRequiredViewAsType(source, R.id.tv_argument_scope, "field 'mTvArgumentScope'", TextView.class);
    target.mTvArgumentInfo = Utils.findRequiredViewAsType(source, R.id.tv_argument_info, "field 'mTvArgumentInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFacilityActivity target = this.target;
    // target is copied and nulled before any field is cleared, so a repeat call fails at the check
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMarkNum = null;
    target.mTvMarkScope = null;
    target.mTvMarkInfo = null;
    target.mTvArgumentNum = null;
    target.mTvArgumentScope = null;
    target.mTvArgumentInfo = null;

    // Removing the listener drops the anonymous listener, which captured the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
