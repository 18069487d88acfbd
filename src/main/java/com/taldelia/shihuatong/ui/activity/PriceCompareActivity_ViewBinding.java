/*
 * Binds PriceCompareActivity's view fields by resource id and routes clicks on five views
 * (tv_text1, start_compare, clean, delete and imb_back) to its onViewClicked method. Each click
 * goes through ButterKnife's DebouncingOnClickListener, which drops a second click that arrives
 * before the first has been handled. The constructor looks up the views and wires the listeners.
 * unbind then nulls the activity's fields, removes the listeners and can run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class PriceCompareActivity_ViewBinding implements Unbinder {
  private PriceCompareActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View tvRightView;

  private View startCompareView;

  private View tvCleanView;

  private View tvDeleteView;

  private View backView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  public PriceCompareActivity_ViewBinding(PriceCompareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceCompareActivity_ViewBinding(final PriceCompareActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view. It is looked up once and then both
    // cast into the field and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
    // layout change surfaces at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_text1, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_text1, "field 'tvRight'", AppCompatTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editLl = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_compare, "field 'startCompare' and method 'onViewClicked'");
    target.startCompare = Utils.castView(view, R.id.start_compare, "field 'startCompare'", TextView.class);
    startCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.clean, "field 'tvClean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    // The back button gets a click listener only. The activity has no field for it, so it is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PriceCompareActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.editLl = null;
    target.startCompare = null;
    target.tvClean = null;
    target.tvDelete = null;
    target.recyclerView = null;
    target.contentLl = null;

    // Listeners are removed from the kept views so they no longer hold the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    startCompareView.setOnClickListener(null);
    startCompareView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
