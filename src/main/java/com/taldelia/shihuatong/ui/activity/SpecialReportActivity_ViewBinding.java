/*
 * Binds SpecialReportActivity's views by id into its fields and routes clicks on the back
 * container to onViewClicked. The constructor does all lookups at once, and unbind clears the same
 * fields and the click listener. The binding can be cleared only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.taldelia.shihuatong.R;

public class SpecialReportActivity_ViewBinding implements Unbinder {

    private SpecialReportActivity target;
    /**
     * Kept only so unbind can detach the click listener it installed.
     */
    private View flBackView;

    public SpecialReportActivity_ViewBinding(SpecialReportActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialReportActivity_ViewBinding(final SpecialReportActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted field name goes into
        // that error message.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
        // calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.cslTop = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'cslTop'", ConstraintLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", BasicViewPager.class);
    }

    @Override
    public void unbind() {
        SpecialReportActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBg = null;
        target.ivLogo = null;
        target.flBack = null;
        target.ivBack = null;
        target.cslTop = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
