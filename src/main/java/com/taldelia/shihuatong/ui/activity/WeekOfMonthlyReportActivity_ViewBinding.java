/*
 * Connects WeekOfMonthlyReportActivity's layout to its fields. The constructor finds the
 * background layout, the refresh layout and the report list under source, and fails if any of them
 * is missing or has another type. It also makes the back button forward debounced clicks to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @classname : WeekOfMonthlyReportActivity_ViewBinding
 * @description: 月度报告列表页面的视图绑定
 */


public class WeekOfMonthlyReportActivity_ViewBinding implements Unbinder {
    private WeekOfMonthlyReportActivity target;

    /**
     * Kept so that unbind can remove the click listener from the back button.
     */
    private View viewIvBack;

    public WeekOfMonthlyReportActivity_ViewBinding(WeekOfMonthlyReportActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public WeekOfMonthlyReportActivity_ViewBinding(final WeekOfMonthlyReportActivity target, View source) {
        this.target = target;

        View view;
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", ConstraintLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_report_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rcvReportList = Utils.findRequiredViewAsType(source, R.id.rcv_report_list, "field 'rcvReportList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // A debouncing listener passes the clicked view to onViewClicked and drops rapid repeat
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WeekOfMonthlyReportActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBg = null;
        target.smartRefreshLayout = null;
        target.rcvReportList = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
