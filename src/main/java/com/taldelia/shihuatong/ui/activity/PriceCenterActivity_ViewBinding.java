/*
 * Looks up PriceCenterActivity's views by id, stores them in its fields, and sends clicks on the
 * calendar icon, date text, edit area and back area to onViewClicked. The constructor does every
 * lookup once. unbind clears the fields and click listeners, and it may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.FixedViewPage;

public class PriceCenterActivity_ViewBinding implements Unbinder {
    private PriceCenterActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners. rl_back has no activity
     * field, so rlBackView is the only reference to it.
     */
    private View ibCalendarView;
    private View tvCalendarView;
    private View llEditView;
    private View rlBackView;

    public PriceCenterActivity_ViewBinding(PriceCenterActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PriceCenterActivity_ViewBinding(final PriceCenterActivity target, View source) {
        this.target = target;

        // A required lookup fails with an error naming the field when the view is missing or is of
        // another type.
        target.tlMainTab = Utils.findRequiredViewAsType(source, R.id.tl_main_tab, "field 'tlMainTab'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", FixedViewPage.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ib_calendar, "field 'ibCalendar' and method 'onViewClicked'");
        target.ibCalendar = Utils.castView(view, R.id.ib_calendar, "field 'ibCalendar'", ImageButton.class);
        ibCalendarView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'tvCalendar' and method 'onViewClicked'");
        target.tvCalendar = Utils.castView(view, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
        tvCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
        target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        llEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);

        // rl_back is bound only for its click handler; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        PriceCenterActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views.
        target.tlMainTab = null;
        target.vpContent = null;
        target.ibCalendar = null;
        target.tvCalendar = null;
        target.llTime = null;
        target.llEdit = null;
        target.tvEdit = null;
        target.ivGuide = null;

        // Listeners are removed before the views are released, so no click reaches the activity
        // after unbind.
        ibCalendarView.setOnClickListener(null);
        ibCalendarView = null;
        tvCalendarView.setOnClickListener(null);
        tvCalendarView = null;
        llEditView.setOnClickListener(null);
        llEditView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;

    }
}
