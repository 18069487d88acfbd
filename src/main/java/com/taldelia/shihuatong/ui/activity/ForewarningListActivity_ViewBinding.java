/*
 * Connects the list activity to its layout with ButterKnife: the views with the refresh, recycler
 * and manage-label ids are found in the activity's decor view or a given root and stored in its
 * fields. The back and manage views get debouncing click listeners that forward to onViewClicked.
 * unbind undoes all of this, and calling it a second time throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ForewarningListActivity_ViewBinding implements Unbinder {
    private ForewarningListActivity target;
    private View backView;
    private View manageView;

    public ForewarningListActivity_ViewBinding(ForewarningListActivity target) {
        // With no root given, views are looked up in the whole window of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ForewarningListActivity_ViewBinding(final ForewarningListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error that names the field if the id is missing from the
        // layout or has a different type.
        target.mSrf = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSrf'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'mRecycler'", SwipeRecyclerView.class);
        target.tvForewarningManage = Utils.findRequiredViewAsType(source, R.id.tv_forewarning_manage, "field 'tvForewarningManage'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_manage, "method 'onViewClicked'");
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    public void unbind() {
        ForewarningListActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these fields are set to null, the null check in the activity's stopRefresh guards
        // against late callbacks.
        target.mSrf = null;
        target.mRecycler = null;
        target.tvForewarningManage = null;

        // Listeners are detached so the views no longer call back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        manageView.setOnClickListener(null);
        manageView = null;

    }
}
