/*
 * Binds the search screen's views onto fields of a SubscribeBreedsSearchActivity and routes clicks
 * on two of them to its onViewClicked handler, then undoes all of it on unbind. The constructor
 * looks up each view by id in a source view and stores it on the activity. The two clickable views
 * are also kept here so that unbind can detach their listeners. Unbind may run once: it clears the
 * target reference first, then nulls every bound field, then removes the listeners.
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

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;

public class SubscribeBreedsSearchActivity_ViewBinding implements Unbinder {
  private SubscribeBreedsSearchActivity target;

  private View viewRlDel;

  private View viewLlSearchCancel;

  /**
   * Binding an activity with no explicit source searches its whole window through the decor view.
   */
  public SubscribeBreedsSearchActivity_ViewBinding(SubscribeBreedsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeBreedsSearchActivity_ViewBinding(SubscribeBreedsSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", FontEditText.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    View view;
    // Every lookup here is required; the quoted text names the field and method in the error
    // raised when the id is absent from the source.
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDel' and method 'onViewClicked'");
    target.rlDel = Utils.castView(view, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    viewRlDel = view;
    // The debouncing listener lets only the first of rapid repeated clicks through; the delete
    // area and the cancel area share onViewClicked, which must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_cancel, "field 'llSearchCancel' and method 'onViewClicked'");
    target.llSearchCancel = Utils.castView(view, R.id.ll_search_cancel, "field 'llSearchCancel'", LinearLayout.class);
    viewLlSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lnSearch = Utils.findRequiredViewAsType(source, R.id.ln_search, "field 'lnSearch'", LinearLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClearHistory'", AppCompatImageView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.fclHistory = Utils.findRequiredViewAsType(source, R.id.fcl_history, "field 'fclHistory'", FlowContentLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeBreedsSearchActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDel = null;
    target.rlDel = null;
    target.llSearchCancel = null;
    target.lnSearch = null;
    target.rvSearchResult = null;
    target.ivClearHistory = null;
    target.llSearchHistory = null;
    target.fclHistory = null;

    // The views kept in fields are used because the activity fields were nulled above; removing
    // the listeners drops their hold on the activity.
    viewRlDel.setOnClickListener(null);
    viewRlDel = null;
    viewLlSearchCancel.setOnClickListener(null);
    viewLlSearchCancel = null;
  }
}
