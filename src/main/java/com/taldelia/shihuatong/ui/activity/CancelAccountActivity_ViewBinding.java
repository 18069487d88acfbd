/*
 * Connects CancelAccountActivity's title, content and checkbox fields to views in its layout and
 * routes back and next taps to its onClick; unbind reverses both.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
    private CancelAccountActivity target;

    private View imbBackView;
    private View tvNextView;

    public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
        // With only the activity given, views are searched from the window's decor view, which
        // covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is missing or the view is not
        // of the given class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
        imbBackView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a double tap cannot open AccountVerifyActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelAccountActivity target = this.target;
        // unbind works once; target is cleared before the fields, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.cbAgree = null;

        // Removing the listeners ends the views' references to this binding and, through it, to
        // the activity.
        imbBackView.setOnClickListener(null);
        imbBackView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
