/*
 * Binds CalendarActivity's views. The constructor looks up each required view by id under a root
 * view, casts it into the matching activity field and wires the back and calendar buttons to
 * onViewClicked. unbind undoes this by nulling the fields and the click listeners, and may run
 * only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View viewImbBack;

  private View viewIvCalendar;

  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
    target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
    // Kept so unbind can detach this view's click listener.
    viewImbBack = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onViewClicked'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    viewIvCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbBack = null;
    target.tvTitle = null;
    target.ivCalendar = null;
    target.viewPager = null;
    target.rvContent = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer call into the activity.
    viewImbBack.setOnClickListener(null);
    viewImbBack = null;
    viewIvCalendar.setOnClickListener(null);
    viewIvCalendar = null;
  }
}
