/*
 * Connects FirmWeChatVerifyActivity to its layout. It looks up the three TextViews by id and
 * assigns them to the activity's fields. It also attaches debounced click listeners that send all
 * four buttons to the single onViewClicked switch. unbind undoes this, and it must be called only
 * once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class FirmWeChatVerifyActivity_ViewBinding implements Unbinder {
    private FirmWeChatVerifyActivity target;

    private View imgCancelView;
    private View btnSureView;
    private View imgHelpView;
    private View btnCenterView;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set.
     */
    public FirmWeChatVerifyActivity_ViewBinding(FirmWeChatVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The "Required" lookups fail if a view id is missing from the layout, so a layout change that
     * drops one of these ids breaks binding.
     */
    public FirmWeChatVerifyActivity_ViewBinding(final FirmWeChatVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'mTvAccountNumber'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        // Each view is kept in a field only so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        imgCancelView = view;
        // The debouncing listener drops rapid repeat taps, which keeps btn_sure from sending
        // several auth requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_help, "method 'onViewClicked'");
        imgHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_center, "method 'onViewClicked'");
        btnCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FirmWeChatVerifyActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvAccountNumber = null;
        target.mTvPhone = null;

        // Removing the listeners drops their references to the activity, so the activity can be
        // freed after unbinding.
        imgCancelView.setOnClickListener(null);
        imgCancelView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        imgHelpView.setOnClickListener(null);
        imgHelpView = null;
        btnCenterView.setOnClickListener(null);
        btnCenterView = null;
    }
}
