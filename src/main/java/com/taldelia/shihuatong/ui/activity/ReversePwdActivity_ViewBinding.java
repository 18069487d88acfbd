/*
 * Connects ReversePwdActivity to its layout: each required view is looked up under a root view,
 * cast and stored in the matching activity field, and five clickable views get listeners that
 * forward to onViewClicked. Those five views are also kept here so that unbind can detach their
 * listeners after it nulls the activity's fields. unbind may run only once per binding.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

public class ReversePwdActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ReversePwdActivity target;

    /**
     * The view fields are kept only so that unbind can remove the listeners set on them.
     */
    private View passwordToggleView;

    private View verifyCodeButtonView;

    private View sureView;

    private View backView;

    private View helpButtonView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    public ReversePwdActivity_ViewBinding(ReversePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups throw when an id is absent or a view has the wrong type, quoting the given
     * description in the message, so a layout that drops one of these ids fails at bind time.
     */
    public ReversePwdActivity_ViewBinding(final ReversePwdActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.verfy_code_txt, "field 'etCheckCode'", EditText.class);
        // Found as a plain View and then cast, because this one view supplies both a field and a
        // click listener.
        view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'tvGetCheckCode' and method 'onViewClicked'");
        target.tvGetCheckCode = Utils.castView(view, R.id.verify_code_btn, "field 'tvGetCheckCode'", TextView.class);
        verifyCodeButtonView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'etPassword'", EditText.class);
        target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'mUserAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_reverse_password_input_password, "field 'ivActivityReversePasswordInputPassword' and method 'onViewClicked'");
        target.ivActivityReversePasswordInputPassword = Utils.castView(view, R.id.iv_activity_reverse_password_input_password, "field 'ivActivityReversePasswordInputPassword'", AppCompatImageView.class);
        passwordToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imb_fun1, "field 'imbFun1' and method 'onViewClicked'");
        target.imbFun1 = Utils.castView(view, R.id.imb_fun1, "field 'imbFun1'", ImageButton.class);
        helpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_rl, "field 'sureRl' and method 'onViewClicked'");
        target.sureRl = Utils.castView(view, R.id.sure_rl, "field 'sureRl'", AppCompatTextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPasswordSetprompt = Utils.findRequiredViewAsType(source, R.id.tv_password_setprompt, "field 'tvPasswordSetprompt'", AppCompatTextView.class);
        // The back button is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReversePwdActivity target = this.target;
        // A second unbind on the same binding throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.etCheckCode = null;
        target.tvGetCheckCode = null;
        target.etPassword = null;
        target.mUserAccount = null;
        target.ivActivityReversePasswordInputPassword = null;
        target.imbFun1 = null;
        target.sureRl = null;
        target.tvPasswordSetprompt = null;

        // Removing the listeners releases the anonymous classes, which still reference the
        // activity through the final target parameter.
        verifyCodeButtonView.setOnClickListener(null);
        verifyCodeButtonView = null;
        passwordToggleView.setOnClickListener(null);
        passwordToggleView = null;
        helpButtonView.setOnClickListener(null);
        helpButtonView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
