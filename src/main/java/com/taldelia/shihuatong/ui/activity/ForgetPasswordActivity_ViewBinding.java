/*
 * Attaches ForgetPasswordActivity's title, phone, check-code and password inputs, the get-code
 * text and the eye icon by id. Clicks from the get-code text, the eye icon, the back button and
 * the confirm button go to onViewClicked through debounced listeners. Private references to those
 * four clickable views let unbind remove the listeners after it nulls the six activity fields.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked first there, so it shows whether the bindings are still
     * live.
     */
    private ForgetPasswordActivity target;

    private View tvGetCheckCodeView;
    private View ivPasswordEyeView;
    /**
     * imb_back and tv_sure have no activity field. These private references are the only way
     * unbind reaches them.
     */
    private View imbBackView;
    private View tvSureView;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Searches from the decor view, so the content view must already be set. Any missing id
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_checkCode, "field 'etCheckCode'", AppCompatEditText.class);
        // Found once and then cast, so the same view object becomes both the activity's
        // tvGetCheckCode and the click source whose id onViewClicked switches on.
        view = Utils.findRequiredView(source, R.id.tv_getCheckCode, "field 'tvGetCheckCode' and method 'onViewClicked'");
        target.tvGetCheckCode = Utils.castView(view, R.id.tv_getCheckCode, "field 'tvGetCheckCode'", AppCompatTextView.class);
        tvGetCheckCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password_eye, "field 'ivPasswordEye' and method 'onViewClicked'");
        target.ivPasswordEye = Utils.castView(view, R.id.iv_password_eye, "field 'ivPasswordEye'", AppCompatImageView.class);
        ivPasswordEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Method-only binding: the activity keeps no field for the back button.
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
        imbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Throws on a second unbind, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPhone = null;
        target.etCheckCode = null;
        target.tvGetCheckCode = null;
        target.etPassword = null;
        target.ivPasswordEye = null;

        // Removing each listener also drops its captured target, so the views no longer hold the
        // activity.
        tvGetCheckCodeView.setOnClickListener(null);
        tvGetCheckCodeView = null;
        ivPasswordEyeView.setOnClickListener(null);
        ivPasswordEyeView = null;
        imbBackView.setOnClickListener(null);
        imbBackView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
