/*
 * Connects FocusInformationSearchActivity's search field, history area, result list and refresh
 * layout to its fields. It makes the delete icon and the back text pass debounced clicks to
 * onClick. unbind nulls all nine fields, then detaches both listeners through the private view
 * references, and it fails if the bindings were already cleared.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;

/**
 * Binds the search box, the history and the result list; the clear (iv_del) and back (tv_back)
 * clicks go to onClick through a debouncing listener.
 */
public class FocusInformationSearchActivity_ViewBinding implements Unbinder {
  private FocusInformationSearchActivity target;

  /**
   * Holds the iv_del view, not rlDel, so unbind can still remove its listener after the activity's
   * ivDel field is nulled.
   */
  private View delView;

  private View backView;

  public FocusInformationSearchActivity_ViewBinding(FocusInformationSearchActivity target) {
    // Uses the decor view as the search root, so binding must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FocusInformationSearchActivity_ViewBinding(final FocusInformationSearchActivity target, View source) {
    this.target = target;

    // These seven views get only a typed lookup. None of them receives a click listener from this
    // class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FontEditText.class);
    target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.fclHistory = Utils.findRequiredViewAsType(source, R.id.fcl_history, "field 'fclHistory'", FlowContentLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    View view;
    // The view is found once and reused for both the field cast and the listener, so the field and
    // the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners call the same onClick, which must branch on the view id (iv_del or tv_back).
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", FontTextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FocusInformationSearchActivity target = this.target;
    // A second unbind finds target null and throws instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlDel = null;
    target.llSearchHistory = null;
    target.fclHistory = null;
    target.ivClear = null;
    target.recyclerView = null;
    target.srlContent = null;
    target.ivDel = null;
    target.tvBack = null;

    delView.setOnClickListener(null);
    delView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
