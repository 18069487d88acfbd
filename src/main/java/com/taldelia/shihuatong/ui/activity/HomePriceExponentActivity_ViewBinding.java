/*
 * Binds the views of HomePriceExponentActivity's layout to its fields and sends taps on the back
 * button to its onViewClicked method. unbind undoes both steps. The two-argument constructor looks
 * up each id under the given root view and fails if a view is missing or has the wrong type. The
 * one-argument form uses the activity window's decor view as that root.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePriceExponentActivity_ViewBinding implements Unbinder {

    private HomePriceExponentActivity target;

    /**
     * Holds the back button so unbind can remove the listener it was given.
     */
    private View viewBack;

    @UiThread
    public HomePriceExponentActivity_ViewBinding(HomePriceExponentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePriceExponentActivity_ViewBinding(final HomePriceExponentActivity target, View source) {
        this.target = target;

        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_exponent, "field 'srl'", SmartRefreshLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rvContent'", RecyclerView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The description string is used in the error message if imb_back is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener drops rapid repeat taps before it calls onViewClicked.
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
        HomePriceExponentActivity target = this.target;
        // A second unbind throws here, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rvContent = null;
        target.llBg = null;
        target.imgTitle = null;
        target.tvDate = null;

        // Removing the listener drops the activity reference that the anonymous listener holds, so
        // the activity can be collected.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
