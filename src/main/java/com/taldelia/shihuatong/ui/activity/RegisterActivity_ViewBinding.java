/*
 * Wires RegisterActivity to its layout. The constructor finds each required view under the source
 * view, stores it in the activity's field, and attaches a debouncing click listener to ten views
 * that all forward to onViewClicked. Views that receive a listener are also kept in this object's
 * own fields, including four that have no activity field, so unbind can detach them later. unbind
 * nulls the activity fields, removes every listener and clears the target, so a second call
 * throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private RegisterActivity target;
    private View getCheckCodeView;
    private View registerView;
    private View cleanPhoneView;
    private View cleanCodeView;
    private View cleanPwdView;
    private View argeeIconView;
    private View backView;
    private View loginMsg2View;
    private View loginMsg3View;
    private View replacePhoneView;

    /**
     * Binds against the whole window by using the decor view as the root, so the activity's
     * content must already be set.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredViewAsType fails with an exception if the id is absent or the view has
        // another type; the quoted text names the member in that message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_checkCode, "field 'etCheckCode'", AppCompatEditText.class);
        // A view that is both a field and a click target is looked up once and then cast, so one
        // lookup serves both roles.
        view = Utils.findRequiredView(source, R.id.tv_getCheckCode, "field 'tvGetCheckCode' and method 'onViewClicked'");
        target.tvGetCheckCode = Utils.castView(view, R.id.tv_getCheckCode, "field 'tvGetCheckCode'", AppCompatTextView.class);
        getCheckCodeView = view;
        // DebouncingOnClickListener drops taps that arrive too quickly after an earlier one, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", AppCompatTextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.clean_phone, "field 'cleanPhone' and method 'onViewClicked'");
        target.cleanPhone = Utils.castView(view, R.id.clean_phone, "field 'cleanPhone'", ImageView.class);
        cleanPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.clean_code, "field 'cleanCode' and method 'onViewClicked'");
        target.cleanCode = Utils.castView(view, R.id.clean_code, "field 'cleanCode'", ImageView.class);
        cleanCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.clean_pwd, "field 'cleanPwd' and method 'onViewClicked'");
        target.cleanPwd = Utils.castView(view, R.id.clean_pwd, "field 'cleanPwd'", ImageView.class);
        cleanPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.argee_icon, "field 'argeeIcon' and method 'onViewClicked'");
        target.argeeIcon = Utils.castView(view, R.id.argee_icon, "field 'argeeIcon'", ImageView.class);
        argeeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These four views only get click listeners; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_msg2, "method 'onViewClicked'");
        loginMsg2View = view;
        // Both text links get their own listener, and onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_msg3, "method 'onViewClicked'");
        loginMsg3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.replace_phone, "method 'onViewClicked'");
        replacePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing, so any later call sees
        // null and throws.
        RegisterActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the nine fields releases the activity's references to its views.
        target.etPhone = null;
        target.etCheckCode = null;
        target.tvGetCheckCode = null;
        target.etPassword = null;
        target.tvRegister = null;
        target.cleanPhone = null;
        target.cleanCode = null;
        target.cleanPwd = null;
        target.argeeIcon = null;

        // Removing each listener drops the anonymous class that holds the activity, and the stored
        // view reference is then cleared.
        getCheckCodeView.setOnClickListener(null);
        this.getCheckCodeView = null;

        registerView.setOnClickListener(null);
        this.registerView = null;

        cleanPhoneView.setOnClickListener(null);
        this.cleanPhoneView = null;

        cleanCodeView.setOnClickListener(null);
        this.cleanCodeView = null;

        cleanPwdView.setOnClickListener(null);
        this.cleanPwdView = null;

        argeeIconView.setOnClickListener(null);
        this.argeeIconView = null;

        backView.setOnClickListener(null);
        this.backView = null;

        loginMsg2View.setOnClickListener(null);
        this.loginMsg2View = null;

        loginMsg3View.setOnClickListener(null);
        this.loginMsg3View = null;

        replacePhoneView.setOnClickListener(null);
        this.replacePhoneView = null;

    }
}
