/*
 * Binds HomeVideoActivity's TabLayout and ViewPager to its fields and sends taps on rl_back to
 * onViewClicked. unbind clears the fields and the listener. The two-argument constructor resolves
 * ids under the given root and fails on a missing or mistyped view. The one-argument form uses the
 * window's decor view.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;

public class HomeVideoActivity_ViewBinding implements Unbinder {

    private HomeVideoActivity target;

    /**
     * Held so unbind can remove its listener.
     */
    private View viewBack;

    @UiThread
    public HomeVideoActivity_ViewBinding(HomeVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeVideoActivity_ViewBinding(final HomeVideoActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tl_product_type, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeVideoActivity target = this.target;
        // A second unbind throws here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.vp = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
