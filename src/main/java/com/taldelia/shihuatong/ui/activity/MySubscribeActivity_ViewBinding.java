/*
 * Looks up eight views of the subscription screen from a root view into the activity's fields. It
 * also attaches debounced click listeners to the back, search-icon and add-subscribe views, and
 * all three call the activity's single onClick, which branches on view id. The three clickable
 * views are also kept in this class's own fields. This lets unbind detach their listeners after it
 * has cleared the activity's references. unbind can run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySubscribeActivity_ViewBinding implements Unbinder {
  private MySubscribeActivity target;

  private View viewImbBack;

  private View viewImbHelp;

  private View viewTvAddSubscribe;

  public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MySubscribeActivity_ViewBinding(final MySubscribeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onClick'");
    // castView checks the found view against the field's type before assigning it.
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    viewImbBack = view;
    // The debouncing listener guards against rapid repeated taps, so back or navigation does not
    // run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.imb_help, "field 'imbHelp' and method 'onClick'");
    target.imbHelp = Utils.castView(view, R.id.imb_help, "field 'imbHelp'", AppCompatImageButton.class);
    viewImbHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_subscribe, "field 'tvAddSubscribe' and method 'onClick'");
    target.tvAddSubscribe = Utils.castView(view, R.id.tv_add_subscribe, "field 'tvAddSubscribe'", FontTextView.class);
    viewTvAddSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySubscribeActivity target = this.target;
    // A repeated unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbBack = null;
    target.tvTitle = null;
    target.imbHelp = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAddSubscribe = null;
    target.llLoading = null;
    target.emptyView = null;

    // Listeners are removed through this class's own references, which are still set after the
    // activity's fields were nulled above.
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewImbHelp.setOnClickListener(null);
    viewImbHelp = null;
    viewTvAddSubscribe.setOnClickListener(null);
    viewTvAddSubscribe = null;
  }
}
