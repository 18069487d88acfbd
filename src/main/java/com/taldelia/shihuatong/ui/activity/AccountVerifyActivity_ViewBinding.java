/*
 * Connects AccountVerifyActivity to its layout. The constructor finds seven views by id and stores
 * them in the activity's fields. Four of them (back, help, get code, verify) also get listeners
 * that forward clicks to onClick. Those four are kept here as well, so that unbind can detach
 * their listeners and clear every field it set. unbind may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;

/**
 * 账号验证
 */

public class AccountVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null.
     */
    private AccountVerifyActivity target;

    private View imbBackView;
    private View imbHelpView;
    /**
     * Kept only so unbind can remove the get-code listener.
     */
    private View getCheckCodeView;
    private View verifyView;

    public AccountVerifyActivity_ViewBinding(AccountVerifyActivity activity) {
        // Uses the decor view so the lookups cover the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public AccountVerifyActivity_ViewBinding(final AccountVerifyActivity target, View view) {
        this.target = target;
        // One lookup feeds both the field and the listener; the description names both for the
        // error raised if the id is missing.
        View view1 = Utils.findRequiredView(view, R.id.imb_back, "field 'imbBack' and method 'onClick'");
        target.imbBack = Utils.castView(view1, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
        imbBackView = view1;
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
        // Display-only views get a field and no listener.
        target.tvPhoneNum = Utils.findRequiredViewAsType(view, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.tv_getCheckCode, "field 'tvGetCheckCode' and method 'onClick'");
        target.tvGetCheckCode = Utils.castView(view1, R.id.tv_getCheckCode, "field 'tvGetCheckCode'", TextView.class);
        getCheckCodeView = view1;
        // A disabled view receives no clicks, so nothing is forwarded while the activity's
        // countdown keeps this view disabled.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The activity later adds its own text watcher to this field; the binding only stores the
        // view.
        target.etCheckCode = Utils.findRequiredViewAsType(view, R.id.et_checkCode, "field 'etCheckCode'", EditText.class);
        view1 = Utils.findRequiredView(view, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
        target.tvVerify = Utils.castView(view1, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        verifyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountVerifyActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with the activity.
        target.imbBack = null;
        target.tvTitle = null;
        target.imbHelp = null;
        target.tvPhoneNum = null;
        target.tvGetCheckCode = null;
        target.etCheckCode = null;
        target.tvVerify = null;

        // Removing the listeners breaks their link back to the activity.
        imbBackView.setOnClickListener(null);
        imbBackView = null;
        imbHelpView.setOnClickListener(null);
        imbHelpView = null;
        getCheckCodeView.setOnClickListener(null);
        getCheckCodeView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;
    }
}
