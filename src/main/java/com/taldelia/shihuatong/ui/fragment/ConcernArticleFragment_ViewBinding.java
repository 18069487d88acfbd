/*
 * Butter Knife binding for ConcernArticleFragment. The constructor looks up the swipe layout, the
 * list, the search box and the clear button by id and assigns them to the fragment's fields. It
 * routes taps on the clear button and the search-filter area to onViewClicked through debouncing
 * listeners. unbind reverses this: it nulls the fields and detaches both listeners.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConcernArticleFragment_ViewBinding implements Unbinder {
  private ConcernArticleFragment target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View viewDel;

  private View viewSearchFilter;

  public ConcernArticleFragment_ViewBinding(final ConcernArticleFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The clear button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'mRlDel' and method 'onViewClicked'");
    target.mRlDel = Utils.castView(view, R.id.rl_del, "field 'mRlDel'", RelativeLayout.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search-filter view has only a click handler, so it is never cast or stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ln_searchfilter, "method 'onViewClicked'");
    viewSearchFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConcernArticleFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mRecycler = null;
    target.mEtSearch = null;
    target.mRlDel = null;

    viewDel.setOnClickListener(null);
    viewDel = null;
    viewSearchFilter.setOnClickListener(null);
    viewSearchFilter = null;
  }
}
