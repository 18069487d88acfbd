/*
 * Binds the views of a PriceCompareFragment layout to its fields and sends taps on the compare,
 * clean and delete buttons to onViewClicked. That method tells them apart by view id, so all three
 * listeners pass the tapped view through unchanged. A missing id makes the matching lookup throw
 * an IllegalStateException. Each clickable view is also kept in this object so unbind can remove
 * its listener after the target's fields are cleared. unbind can run only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class PriceCompareFragment_ViewBinding implements Unbinder {
  private PriceCompareFragment target;

  /**
   * These three views are held apart from the target's fields, because unbind nulls those fields
   * before it removes the listeners.
   */
  private View startCompareView;

  private View cleanView;

  private View deleteView;

  public PriceCompareFragment_ViewBinding(final PriceCompareFragment target, View source) {
    this.target = target;

    View view;
    target.editLl = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    // Each clickable view is fetched once and then cast, so the same instance serves as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.start_compare, "field 'startCompare' and method 'onViewClicked'");
    target.startCompare = Utils.castView(view, R.id.start_compare, "field 'startCompare'", TextView.class);
    startCompareView = view;
    // The debouncing listener drops rapid repeat taps; onViewClicked decides what to do from the
    // tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.clean, "field 'tvClean'", TextView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PriceCompareFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLl = null;
    target.startCompare = null;
    target.tvClean = null;
    target.tvDelete = null;
    target.recyclerView = null;
    target.contentLl = null;

    // Detaching each listener releases the anonymous classes that captured the target.
    startCompareView.setOnClickListener(null);
    startCompareView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
