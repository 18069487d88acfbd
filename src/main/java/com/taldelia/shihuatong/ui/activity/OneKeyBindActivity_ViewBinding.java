/*
 * Assigns OneKeyBindActivity's six view fields from views found by id under a source view. Taps on
 * back and on other-phone go through DebouncingOnClickListener to the single onViewClicked, which
 * tells them apart by view id. unbind clears the fields and both listeners, and throws if called a
 * second time.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class OneKeyBindActivity_ViewBinding implements Unbinder {
  private OneKeyBindActivity target;

  private View viewImbBack;

  private View viewTvOtherPhone;

  public OneKeyBindActivity_ViewBinding(OneKeyBindActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public OneKeyBindActivity_ViewBinding(final OneKeyBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.tvOneKeyBind = Utils.findRequiredViewAsType(source, R.id.tv_one_key_bind, "field 'tvOneKeyBind'", TextView.class);
    // findRequiredViewAsType fails if the view is missing or is not a CheckBox, and its error
    // message includes the quoted field name.
    target.cbService = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cbService'", CheckBox.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    viewImbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local variable is reused, while each clickable view is kept in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_other_phone, "method 'onViewClicked'");
    viewTvOtherPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneKeyBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvSlogan = null;
    target.tvOneKeyBind = null;
    target.cbService = null;
    target.tvService = null;

    // Listeners are removed from the kept views so that later taps no longer reach the activity.
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewTvOtherPhone.setOnClickListener(null);
    viewTvOtherPhone = null;
  }
}
