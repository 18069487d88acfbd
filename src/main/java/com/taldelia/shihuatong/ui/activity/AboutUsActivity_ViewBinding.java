/*
 * Connects AboutUsActivity to its layout. The constructor looks up three text views and five
 * clickable views by id and stores the text views in the activity's fields. It routes clicks on
 * every clickable view to the single onViewClicked handler, which tells them apart by id. The
 * clickable views are also kept here so that unbind can detach their listeners. unbind may run
 * only once: it clears the bindings, and a second call throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

/**
 * 关于我们
 */

public class AboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that the bindings
     * were already cleared.
     */
    private AboutUsActivity target;

    /**
     * The five view fields are held only so unbind can remove each view's listener.
     */
    private View imbBackView;
    private View introRlView;
    private View serviceRlView;
    private View policyRlView;
    private View llIcpView;

    public AboutUsActivity_ViewBinding(AboutUsActivity activity) {
        // Binds against the window's decor view, so any view in the activity's hierarchy can be
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mtvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mtvVersion'", AppCompatTextView.class);
        target.mtvIcp = Utils.findRequiredViewAsType(view, R.id.tv_icp, "field 'mtvIcp'", AppCompatTextView.class);
        // The description names the method because this view is needed only for its click handler,
        // not for a field.
        View view1 = Utils.findRequiredView(view, R.id.imb_back, "method 'onViewClicked'");
        imbBackView = view1;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not open the same page twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.intro_rl, "method 'onViewClicked'");
        introRlView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.service_rl, "method 'onViewClicked'");
        serviceRlView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.policy_rl, "method 'onViewClicked'");
        policyRlView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.ll_icp, "method 'onViewClicked'");
        llIcpView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // Guards against unbinding twice, which would otherwise fail on the already nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners lets the views and the activity be released after
        // unbind.
        target.mTvTitle = null;
        target.mtvVersion = null;
        target.mtvIcp = null;

        imbBackView.setOnClickListener(null);
        imbBackView = null;
        introRlView.setOnClickListener(null);
        introRlView = null;
        serviceRlView.setOnClickListener(null);
        serviceRlView = null;
        policyRlView.setOnClickListener(null);
        policyRlView = null;
        llIcpView.setOnClickListener(null);
        llIcpView = null;
    }
}
