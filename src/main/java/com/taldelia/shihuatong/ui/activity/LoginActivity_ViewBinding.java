/*
 * Attaches LoginActivity's view fields and its single click handler to a layout root. For each of
 * twelve clickable views, the constructor finds the view and keeps its own reference. For most of
 * them it also casts the view and stores it in the matching activity field. It then installs a
 * debouncing listener that forwards to onViewClicked. The phone field, the password field and the
 * checkbox are bound as fields only. unbind clears every field and listener and throws on a second
 * call.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * This stays non-null between construction and unbind, and unbind uses it as its
     * already-cleared flag.
     */
    private LoginActivity target;

    /**
     * These are references to every clicked view, held so that unbind can detach their listeners.
     * The three click-only views have no activity field, so these are the only handles to them.
     */
    private View inputPasswordView;
    private View cleanPhoneView;
    private View cleanPwdView;
    private View forgetPwdView;
    private View loginView;
    private View passwordRegisterView;
    private View msgLoginView;
    private View fun1View;
    private View backView;
    private View wechatLoginView;
    private View loginMsg2View;
    private View loginMsg3View;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // This binds against the whole window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // The variable is reused for each clickable view in turn. Each block saves it into its own
        // field before the variable is overwritten.
        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
        // The description names both the field and the handler, so an exception from a missing id
        // says what needed that view.
        view = Utils.findRequiredView(source, R.id.iv_activity_login_input_password, "field 'ivActivityLoginInputPassword' and method 'onViewClicked'");
        // castView throws if the view is not an AppCompatImageView, so the widget type in the
        // layout must match the field type.
        target.ivActivityLoginInputPassword = Utils.castView(view, R.id.iv_activity_login_input_password, "field 'ivActivityLoginInputPassword'", AppCompatImageView.class);
        inputPasswordView = view;
        // DebouncingOnClickListener ignores a click that quickly follows another, so a fast double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_phone, "field 'cleanPhone' and method 'onViewClicked'");
        target.cleanPhone = Utils.castView(view, R.id.clean_phone, "field 'cleanPhone'", ImageView.class);
        cleanPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_pwd, "field 'cleanPwd' and method 'onViewClicked'");
        target.cleanPwd = Utils.castView(view, R.id.clean_pwd, "field 'cleanPwd'", ImageView.class);
        cleanPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'", AppCompatTextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The login button shares its handler with every other button here, so onViewClicked has
        // to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password_register, "field 'tvPasswordRegister' and method 'onViewClicked'");
        target.tvPasswordRegister = Utils.castView(view, R.id.tv_password_register, "field 'tvPasswordRegister'", AppCompatTextView.class);
        passwordRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg_login, "field 'tvMsgLogin' and method 'onViewClicked'");
        target.tvMsgLogin = Utils.castView(view, R.id.tv_msg_login, "field 'tvMsgLogin'", AppCompatTextView.class);
        msgLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The service checkbox gets no click listener from this binding; it is bound as a field
        // only.
        target.cbService = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cbService'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.imb_fun1, "field 'imbFun1' and method 'onViewClicked'");
        target.imbFun1 = Utils.castView(view, R.id.imb_fun1, "field 'imbFun1'", ImageButton.class);
        fun1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
        target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is a click-only binding with no activity field, so the activity sees this view only
        // as the argument passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onViewClicked'");
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_msg2, "method 'onViewClicked'");
        loginMsg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is click-only like the two before it, and it still needs its own stored reference
        // so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_login_msg3, "method 'onViewClicked'");
        loginMsg3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // This guards against a double unbind, which would otherwise hit null pointers on the view
        // references cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any activity code that reads these fields sees null, so it has to
        // check before use.
        target.etPhone = null;
        target.etPassword = null;
        target.ivActivityLoginInputPassword = null;
        target.cleanPhone = null;
        target.cleanPwd = null;
        target.tvForgetPwd = null;
        target.tvLogin = null;
        target.tvPasswordRegister = null;
        target.tvMsgLogin = null;
        target.cbService = null;
        target.imbFun1 = null;
        target.imbBack = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the activity through the anonymous listener classes.
        inputPasswordView.setOnClickListener(null);
        inputPasswordView = null;
        cleanPhoneView.setOnClickListener(null);
        cleanPhoneView = null;
        cleanPwdView.setOnClickListener(null);
        cleanPwdView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        passwordRegisterView.setOnClickListener(null);
        passwordRegisterView = null;
        msgLoginView.setOnClickListener(null);
        msgLoginView = null;
        fun1View.setOnClickListener(null);
        fun1View = null;
        backView.setOnClickListener(null);
        backView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        loginMsg2View.setOnClickListener(null);
        loginMsg2View = null;
        loginMsg3View.setOnClickListener(null);
        loginMsg3View = null;
    }
}
