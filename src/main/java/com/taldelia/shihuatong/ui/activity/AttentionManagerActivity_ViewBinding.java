/*
 * Binds the attention manager screen's tab layout and pager into the activity and sends
 * back-button clicks to its onClick. The back view has no field on the activity, so only this
 * class keeps it, so that unbind can detach its listener. unbind may run once; a second call
 * throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.taldelia.shihuatong.R;

public class AttentionManagerActivity_ViewBinding implements Unbinder {
    private AttentionManagerActivity target;
    private View ivBackView;

    public AttentionManagerActivity_ViewBinding(AttentionManagerActivity attentionManagerActivity) {
        this(attentionManagerActivity, attentionManagerActivity.getWindow().getDecorView());
    }

    public AttentionManagerActivity_ViewBinding(final AttentionManagerActivity attentionManagerActivity, View view) {
        this.target = attentionManagerActivity;
        attentionManagerActivity.tlAttention = Utils.findRequiredViewAsType(view, R.id.tl_attention, "field 'tlAttention'", TabLayout.class);
        attentionManagerActivity.vpAttention = Utils.findRequiredViewAsType(view, R.id.vp_attention, "field 'vpAttention'", BasicViewPager.class);
        // Looked up only for its click handler, so there is no cast; a missing iv_back still
        // throws.
        View ivBackView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.ivBackView = ivBackView;
        // The debouncing listener ignores rapid repeat taps before calling onClick, which finishes
        // the activity.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                attentionManagerActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AttentionManagerActivity attentionManagerActivity = this.target;
        if (attentionManagerActivity != null) {
            // target is nulled first, so a later call to unbind falls through to the exception
            // below.
            this.target = null;
            attentionManagerActivity.tlAttention = null;
            attentionManagerActivity.vpAttention = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            return;
        }
        // Reached only when unbind has already run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
