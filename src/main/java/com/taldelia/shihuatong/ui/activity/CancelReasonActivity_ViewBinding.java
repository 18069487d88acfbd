/*
 * Connects CancelReasonActivity's title, reason group and free-text fields to its layout and sends
 * back and submit taps to onClick; unbind undoes both.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class CancelReasonActivity_ViewBinding implements Unbinder {
    private CancelReasonActivity target;

    private View imbBackView;
    private View tvSubmitView;

    public CancelReasonActivity_ViewBinding(CancelReasonActivity target) {
        // With only the activity given, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CancelReasonActivity_ViewBinding(final CancelReasonActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view class throws an exception that names the quoted field,
        // which identifies the layout mismatch.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.rgReason = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
        imbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        tvSubmitView = view;
        // Debouncing drops a quick second tap on submit, so one press does not request logout
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelReasonActivity target = this.target;
        // unbind works once; a repeat call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rgReason = null;
        target.etReason = null;

        // Detaching the listeners ends the views' references to this binding and its activity.
        imbBackView.setOnClickListener(null);
        imbBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
