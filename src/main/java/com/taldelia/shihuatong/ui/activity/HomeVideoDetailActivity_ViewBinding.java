/*
 * Binds HomeVideoDetailActivity's title, share control and WebView to its fields, and sends taps
 * on the share control and back button to onBindClick. unbind clears the fields and both listeners
 * and may run only once. The two-argument constructor resolves ids under the given root and fails
 * on a missing or mistyped view. The one-argument form uses the window's decor view.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.tencent.smtt.sdk.WebView;

public class HomeVideoDetailActivity_ViewBinding implements Unbinder {

    private HomeVideoDetailActivity target;

    /**
     * Both views are held only so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewLiveShare;

    @UiThread
    public HomeVideoDetailActivity_ViewBinding(HomeVideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeVideoDetailActivity_ViewBinding(final HomeVideoDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
        // rl_live_share is both a field and a click target. It is looked up once and cast for the
        // field.
        View view = Utils.findRequiredView(source, R.id.rl_live_share, "field 'rlLiveShare' and method 'onBindClick'");
        target.rlLiveShare = Utils.castView(view, R.id.rl_live_share, "field 'rlLiveShare'", RelativeLayout.class);
        viewLiveShare = view;
        // The debouncing listener drops rapid repeat taps before it calls onBindClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", com.tencent.smtt.sdk.WebView.class);
        // The back button is bound only for clicks, not to a field.
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onBindClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeVideoDetailActivity target = this.target;
        // A second unbind throws here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlLiveShare = null;
        target.webview = null;

        // Removing the listeners drops the activity references held by the anonymous listeners.
        viewLiveShare.setOnClickListener(null);
        viewLiveShare = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
