/*
 * Binds MeetFilterActivity's annotated fields to views found under a source view and routes
 * back-button taps to onCLick through a debouncing listener. unbind reverses this by clearing
 * every bound field and the listener, and it may run only once per binding.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @描述 行业峰会筛选、分类界面ViewBinding
 */
public class MeetFilterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private MeetFilterActivity target;

    /**
     * Kept only so unbind can remove the click listener it received.
     */
    private View imbBackView;

    /**
     * Uses the window's decor view as the source, so every id is looked up in the activity's whole
     * view tree.
     */
    public MeetFilterActivity_ViewBinding(MeetFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetFilterActivity_ViewBinding(final MeetFilterActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of another type fails here, and the
        // string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", FontTextView.class);
        target.rcvMeetFeed = Utils.findRequiredViewAsType(source, R.id.rcv_meet_feed, "field 'rcvMeetFeed'", RecyclerView.class);
        target.srlMeetFilter = Utils.findRequiredViewAsType(source, R.id.srl_meet_filter, "field 'srlMeetFilter'", SmartRefreshLayout.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        imbBackView = Utils.findRequiredView(source, R.id.imb_back, "method 'onCLick'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not call onCLick twice.
        imbBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCLick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MeetFilterActivity target = this.target;
        // A second unbind throws instead of running on bindings already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvSort = null;
        target.rcvMeetFeed = null;
        target.srlMeetFilter = null;
        target.llEmptyView = null;
        target.view = null;

        imbBackView.setOnClickListener(null);
        imbBackView = null;
    }
}
