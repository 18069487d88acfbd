/*
 * Binds the splash screen's text view and image view onto the fields of a SplashActivity and sends
 * clicks on either one to its onViewClicked. Views are looked up with ButterKnife's required-view
 * helpers, so a layout without either id fails while the binding is being built. The one-argument
 * constructor binds against the window's decor view, and the two-argument one accepts any root
 * view. unbind undoes the wiring once, detaching both listeners and nulling the fields, and a
 * second call throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;
    /**
     * Kept only so unbind can detach the click listener; the target's own field is nulled
     * separately.
     */
    private View viewTvSplash;
    private View viewIvSplash;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_splash, "field 'tvSplash' and method 'onViewClicked'");
        target.tvSplash = Utils.castView(view, R.id.tv_splash, "field 'tvSplash'", TextView.class);
        viewTvSplash = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before it forwards one to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_splash, "field 'ivImage'", ImageView.class);
        viewIvSplash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released so any later unbind call hits the guard above.
        this.target = null;

        target.tvSplash = null;
        target.ivImage = null;

        viewTvSplash.setOnClickListener(null);
        viewTvSplash = null;
        viewIvSplash.setOnClickListener(null);
        viewIvSplash = null;
    }
}
