/*
 * Connects the search activity to its layout. It stores the root, search box, pager and other
 * views in the activity's fields, and gives the clear container and the back text debounced
 * listeners that call the activity's onClick. It keeps references to those two views so that
 * unbind can detach their listeners once the fields are cleared; a second unbind throws.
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

public class IndustryPriceDailySearchActivity_ViewBinding implements Unbinder {
  private IndustryPriceDailySearchActivity target;

  private View viewRlDel;

  private View viewTvBack;

  public IndustryPriceDailySearchActivity_ViewBinding(IndustryPriceDailySearchActivity target) {
    // The window's decor view is used as the root for every lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryPriceDailySearchActivity_ViewBinding(
      final IndustryPriceDailySearchActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    // The clear container is both a field and a click target; it is looked up once as a plain view
    // and then cast to its field type.
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDel' and method 'onClick'");
    target.rlDel = Utils.castView(view, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    viewRlDel = view;
    // The debouncing listener lets a burst of taps on clear or back run onClick only once; onClick
    // picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", FontTextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager's type is checked at lookup, so a layout holding a different view class fails here
    // rather than at first use.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixedViewPage.class);
  }

  @Override
  public void unbind() {
    IndustryPriceDailySearchActivity target = this.target;
    // Because target is set to null right after this check, a second unbind fails here instead of
    // reaching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivDel = null;
    target.rlDel = null;
    target.llSearch = null;
    target.etSearch = null;
    target.tvBack = null;
    target.vp = null;

    // Listeners are removed through this binding's own references, since the activity's fields
    // were cleared above.
    viewRlDel.setOnClickListener(null);
    viewRlDel = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
