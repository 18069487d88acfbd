/*
 * Binds the fragment's view fields to views in the inflated layout and sends clicks on five views
 * to onViewClicked through DebouncingOnClickListener. The constructor does all lookups and keeps
 * the target and each clickable view. unbind reverses this once: it nulls the fields and detaches
 * the listeners. A second call to unbind throws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeHorizontalInfomationFragment_ViewBinding implements Unbinder {
  private SubscribeHorizontalInfomationFragment target;

  private View imbNewPriceView;

  private View calendarView;

  private View calendarTimeView;

  private View ivDelView;

  private View llReadingSettingView;

  public SubscribeHorizontalInfomationFragment_ViewBinding(
      final SubscribeHorizontalInfomationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A view that is both a field and clickable is found once, cast for the field, and kept in a
    // member so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.imb_new_price, "field 'imbNewPrice' and method 'onViewClicked'");
    target.imbNewPrice = Utils.castView(view, R.id.imb_new_price, "field 'imbNewPrice'", ImageButton.class);
    imbNewPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'rootFl'", FrameLayout.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
    target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_time, "field 'calendarTime' and method 'onViewClicked'");
    target.calendarTime = Utils.castView(view, R.id.calendar_time, "field 'calendarTime'", TextView.class);
    calendarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_reading_setting has no field on the fragment; it is bound only for its click and kept
    // only in llReadingSettingView.
    view = Utils.findRequiredView(source, R.id.ll_reading_setting, "method 'onViewClicked'");
    llReadingSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeHorizontalInfomationFragment target = this.target;
    // target is cleared right after this check, so any second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.recyclerView = null;
    target.imbNewPrice = null;
    target.rootFl = null;
    target.srlContent = null;
    target.etSearch = null;
    target.calendar = null;
    target.calendarTime = null;
    target.ivDel = null;

    // Each listener holds the fragment through its captured target, so removing it stops clicks
    // from reaching onViewClicked after unbind.
    imbNewPriceView.setOnClickListener(null);
    imbNewPriceView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    calendarTimeView.setOnClickListener(null);
    calendarTimeView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    llReadingSettingView.setOnClickListener(null);
    llReadingSettingView = null;
  }
}
