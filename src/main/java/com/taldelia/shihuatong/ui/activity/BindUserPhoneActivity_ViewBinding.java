/*
 * Wires a BindUserPhoneActivity to its layout. The constructor looks up eight views by id and
 * stores seven of them in the activity's fields. It attaches click listeners to five views, all
 * forwarding to the activity's single onClick. The views kept in this object exist only so unbind
 * can later detach those listeners. Binding must happen after the activity's content is set, and
 * unbind reverses it and may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class BindUserPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private BindUserPhoneActivity activity;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * remove it.
   */
  private View ivGetCodeView;

  private View cleanPhoneView;

  private View tvBindView;

  private View cleanCodeView;

  private View imbBackView;

  public BindUserPhoneActivity_ViewBinding(BindUserPhoneActivity activity) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(activity, activity.getWindow().getDecorView());
  }

  public BindUserPhoneActivity_ViewBinding(final BindUserPhoneActivity activity, View source) {
    this.activity = activity;

    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is absent
    // from the layout; castView does the same when the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'ivGetCode' and method 'onClick'");
    activity.ivGetCode = Utils.castView(view, R.id.iv_get_code, "field 'ivGetCode'", FontTextView.class);
    ivGetCodeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onClick once; every view shares the activity's one handler, which
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.clean_phone, "field 'cleanPhone' and method 'onClick'");
    activity.cleanPhone = Utils.castView(view, R.id.clean_phone, "field 'cleanPhone'", ImageView.class);
    cleanPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    activity.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", FontTextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.clean_code, "field 'cleanCode' and method 'onClick'");
    activity.cleanCode = Utils.castView(view, R.id.clean_code, "field 'cleanCode'", ImageView.class);
    cleanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The back button only gets a listener; the activity has no field for it, so unbind has
    // nothing to null for it beyond the listener.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
    imbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindUserPhoneActivity activity = this.activity;
    // A second unbind fails here instead of touching already-cleared views.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvTitle = null;
    activity.ivGetCode = null;
    activity.etPhone = null;
    activity.cleanPhone = null;
    activity.tvBind = null;
    activity.etCode = null;
    activity.cleanCode = null;

    // Removing each listener drops that anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    ivGetCodeView.setOnClickListener(null);
    ivGetCodeView = null;
    cleanPhoneView.setOnClickListener(null);
    cleanPhoneView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    cleanCodeView.setOnClickListener(null);
    cleanCodeView = null;
    imbBackView.setOnClickListener(null);
    imbBackView = null;
  }
}
