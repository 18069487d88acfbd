/*
 * Connects AccountManagerActivity to its layout. Each of the three clickable views is looked up
 * once, cast into the activity's field and given a listener that forwards to onClick. The title
 * view is only stored. The clickable views are also kept here so unbind can take their listeners
 * off, and unbind must be called only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

/**
 * 账号管理
 */

public class AccountManagerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are already gone.
     */
    private AccountManagerActivity target;

    private View imbBackView;
    private View imbHelpView;
    private View rlCancelView;

    public AccountManagerActivity_ViewBinding(AccountManagerActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View view) {
        this.target = target;
        // One lookup serves both the field and the click handler, so the description names both in
        // the error raised when the id is missing.
        View view1 = Utils.findRequiredView(view, R.id.imb_back, "field 'imbBack' and method 'onClick'");
        // castView throws if the found view is not an AppCompatImageButton, naming the field from
        // the description.
        target.imbBack = Utils.castView(view1, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
        imbBackView = view1;
        // Debounced so a quick double tap is handled as one click.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        view1 = Utils.findRequiredView(view, R.id.imb_help, "field 'imbHelp' and method 'onClick'");
        target.imbHelp = Utils.castView(view1, R.id.imb_help, "field 'imbHelp'", AppCompatImageButton.class);
        imbHelpView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.rl_cancel, "field 'rlCancel' and method 'onClick'");
        target.rlCancel = Utils.castView(view1, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
        rlCancelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountManagerActivity target = this.target;
        // A second unbind throws here instead of failing later on the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be released together with the activity.
        target.imbBack = null;
        target.tvTitle = null;
        target.imbHelp = null;
        target.rlCancel = null;

        // Removing the listeners drops their references to the activity so that it can be
        // released.
        imbBackView.setOnClickListener(null);
        imbBackView = null;
        imbHelpView.setOnClickListener(null);
        imbHelpView = null;
        rlCancelView.setOnClickListener(null);
        rlCancelView = null;
    }
}
