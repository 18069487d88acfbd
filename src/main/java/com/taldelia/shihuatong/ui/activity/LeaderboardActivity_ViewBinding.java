/*
 * Connects LeaderboardActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each required view and stores it in the activity. Clicks on the
 * back and help icons go through a debouncing listener to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and it may be called only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class LeaderboardActivity_ViewBinding implements Unbinder {
    /**
     * This field is kept so that unbind can tell whether the bindings are still live; null means
     * they were already cleared.
     */
    private LeaderboardActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View ivBackView;
    private View ivHelpView;

    public LeaderboardActivity_ViewBinding(LeaderboardActivity target) {
        // The window's decor view is used as the root, so the activity's content must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LeaderboardActivity_ViewBinding(final LeaderboardActivity target, View source) {
        this.target = target;

        View view;
        target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tvRefreshTime'", FontTextView.class);
        target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTableLayout'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", BasicViewPager.class);
        // findRequiredView throws if the id is absent, so the layout must contain both icons.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
        ivHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaderboardActivity target = this.target;
        // A second call fails here instead of dereferencing the views that were nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefreshTime = null;
        target.mTableLayout = null;
        target.mPager = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivHelpView.setOnClickListener(null);
        ivHelpView = null;
    }
}
