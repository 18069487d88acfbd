/*
 * Looks up each view of the search activity's layout by id, stores it in the matching activity
 * field, and routes taps on the back and delete views to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the root for the lookups. unbind clears the fields
 * and both listeners. It may run only once: a second call throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataCalendarSearchActivity_ViewBinding implements Unbinder {
  private DataCalendarSearchActivity target;

  /**
   * The tapped views are kept so unbind can remove their listeners.
   */
  private View rlDelClickView;

  private View tvBackClickView;

  public DataCalendarSearchActivity_ViewBinding(DataCalendarSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataCalendarSearchActivity_ViewBinding(final DataCalendarSearchActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails at once, with the quoted description in the
    // error.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    View view;
    // The delete view is fetched once, then cast for the field, stored for unbind and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDel' and method 'onClick'");
    target.rlDel = Utils.castView(view, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    rlDelClickView = view;
    // The debouncing listener ignores rapid repeat taps before passing the view to the activity's
    // onClick, where its id chooses the action.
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
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataCalendarSearchActivity target = this.target;
    // target is nulled on the first call, so this guard rejects any repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.rlDel = null;
    target.llSearch = null;
    target.etSearch = null;
    target.tvBack = null;
    target.rv = null;
    target.srlContent = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    rlDelClickView.setOnClickListener(null);
    rlDelClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
