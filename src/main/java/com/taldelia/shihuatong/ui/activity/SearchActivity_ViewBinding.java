/*
 * Binds SearchActivity's seven view fields by id. Clicks on rl_del and tv_back go to onClick
 * through debouncing listeners. Each clickable view is also held here so unbind can detach its
 * listener after the activity's fields are cleared. unbind works once and throws if called again.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * viewBack and viewDel exist only so unbind can remove the two listeners.
   */
  private View viewBack;

  private View viewDel;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    // rl_del is found once as a View and cast to RelativeLayout for the field. The same instance
    // then gets the listener, so the field and the click target cannot diverge.
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDel' and method 'onClick'");
    target.rlDel = Utils.castView(view, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", FontTextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vp is a FixedViewPage; findRequiredViewAsType rejects a layout view of another type.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixedViewPage.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled right after this check, which makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivDel = null;
    target.rlDel = null;
    target.llSearch = null;
    target.etSearch = null;
    target.tvBack = null;
    target.vp = null;

    // Detaching through the stored views releases the anonymous listeners that hold the activity.
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
