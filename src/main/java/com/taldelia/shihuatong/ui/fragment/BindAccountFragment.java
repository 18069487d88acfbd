/*
 * Lets a user complete a bind by entering a phone value and a password alongside the code passed
 * in at creation, then finishes login when the presenter reports success. Two text watchers keep
 * the bind button enabled only while both fields hold text, and show each clear icon only while
 * its field is non-empty. A bind click reads both fields, encrypts the password and hands code,
 * phone and cipher text to LoginBindPresenter. The result comes back through userBind or
 * showFailedError. Another click asks the host LoginBindActivity to switch to its other fragment.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.security.CryptoUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.EBHomeTwoLevel;
import com.taldelia.shihuatong.model.EBHomeViewUpdate;
import com.taldelia.shihuatong.model.EBHomeWatchingData;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBRefreshSearchProducts;
import com.taldelia.shihuatong.model.EBUserUpdate;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.WechatImgModel;
import com.taldelia.shihuatong.presenter.ILoginBindView;
import com.taldelia.shihuatong.presenter.LoginBindPresenter;
import com.taldelia.shihuatong.ui.activity.LoginBindActivity;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.LoginUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = LoginBindPresenter.class)
public class BindAccountFragment extends BaseMvpFragment implements ILoginBindView {
    /**
     * Action id routed through requestData; it is the only case that method handles, so any other
     * action value does nothing.
     */
    private static final int BIND_ACTION = 0;
    @BindView(R.id.title_hint)
    FontTextView titleHint;
    @BindView(R.id.et_phone)
    FontEditText etPhone;
    @BindView(R.id.iv_activity_login_input_password)
    AppCompatImageView ivActivityLoginInputPassword;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.clean_phone)
    ImageView cleanPhone;
    @BindView(R.id.et_password)
    FontEditText etPassword;
    @BindView(R.id.view_password)
    View viewPassword;
    @BindView(R.id.clean_pwd)
    ImageView cleanPwd;
    @BindView(R.id.tv_bind)
    FontTextView tvBind;
    @BindView(R.id.tv_bind_phone)
    FontTextView tvBindPhone;
    @PresenterVariable
    private LoginBindPresenter loginPresenter;
    private String phone = "";
    private String password = "";
    /**
     * Read from the "code" argument in initViewsAndEvents and sent unchanged with every bind
     * request; it stays null if the fragment was built without arguments.
     */
    private String code;

    /**
     * Stores code under the same "code" key that initViewsAndEvents reads back, so creating the
     * fragment any other way leaves code null.
     */
    public static BindAccountFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        BindAccountFragment fragment = new BindAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bind_account;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
        // 设置手机号的观察者
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same check is repeated in the password watcher so the button follows both
                // fields whichever one changed; phone "a" with an empty password keeps it
                // disabled.
                if (etPhone.getText() != null && etPassword.getText() != null)
                    tvBind.setEnabled(!TextUtils.isEmpty(etPhone.getText().toString())
                            && !TextUtils.isEmpty(etPassword.getText().toString()));
                // The clear icon follows only this field's own text, so it hides as soon as the
                // field is emptied, including by the clear click.
                cleanPhone.setVisibility(s == null || TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // 设置密码的观察者
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cleanPwd.setVisibility(s == null || TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                if (etPhone.getText() != null && etPassword.getText() != null)
                    tvBind.setEnabled(!TextUtils.isEmpty(etPhone.getText().toString())
                            && !TextUtils.isEmpty(etPassword.getText().toString()));
            }
        });
        LoginUtils.setPasswordVisible(true);
    }

    @OnClick({R.id.iv_activity_login_input_password, R.id.clean_phone, R.id.clean_pwd, R.id.tv_bind, R.id.tv_bind_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_login_input_password:
                LoginUtils.togglePasswordVisibility(etPassword, ivActivityLoginInputPassword);
                break;
            case R.id.clean_phone:
                // setText fires the watcher, which then disables the bind button and hides this
                // icon.
                etPhone.setText("");
                break;
            case R.id.clean_pwd:
                etPassword.setText("");
                break;
            case R.id.tv_bind:
                requestData(BIND_ACTION);
                break;
            case R.id.tv_bind_phone:
                if (getActivity() != null) {
                    ((LoginBindActivity) getActivity()).changeFragment(0);
                }
                break;
        }
    }

    @Override
    public void requestData(int action) {
        switch (action) {
            case BIND_ACTION:
                // phone and password start as empty strings and are overwritten only when getText
                // is non-null, so a null text sends the last value read, or "".
                if (etPhone.getText() != null) {
                    phone = etPhone.getText().toString();
                }
                if (etPassword.getText() != null) {
                    password = etPassword.getText().toString();
                }
                // Only the password is encrypted here; code and phone go to the presenter as plain
                // strings.
                loginPresenter.userBind(code, phone, CryptoUtils.getInstance().encrypt(password));
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void oneKeyBind(LoginModel model) {

    }

    @Override
    public void smsBind(LoginModel model) {

    }

    /**
     * Runs after a successful bind: shows the toast, stores the user name under SP_ACOUNT_NAME,
     * saves the whole model, then posts six update events so other screens can refresh for the new
     * user.
     */
    @Override
    public void userBind(LoginModel model) {
        ToastUtil.showLoginSuccessToast(mContext, "已登录");
        KvUtils.putString(mContext, "SP_ACOUNT_NAME", model.getUserName());
        LoginUtils.saveLoginModel(mContext, model);
        EventBus.getDefault().post(new EBUserUpdate("update"));
        EventBus.getDefault().post(new EBHomeViewUpdate("login"));
        EventBus.getDefault().post(new EBRefreshProductTree());
        EventBus.getDefault().post(new EBRefreshSearchProducts());
        EventBus.getDefault().post(new EBHomeTwoLevel());
        EventBus.getDefault().post(new EBHomeWatchingData());

        // Wrapped so that any exception while setting the crash reporter's user id only prints a
        // stack trace and never stops the remaining steps.
        try {
            CrashReport.setUserId(String.valueOf(model.getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 登录成功之后清空已选项
        UserDataCache.getInstance().selectedIds.clear();
        // Reports RESULT_OK to the caller and closes the host; skipped when the fragment has no
        // activity.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void getCheckCodeSuccess() {

    }

    @Override
    public void bindPhoneSuccess() {

    }

    /**
     * Expects the first line to be the text to show. A message without a newline is ignored
     * entirely. Example: "Bad account\n600300" splits into two parts and shows "Bad account" in a
     * one-button dialog, while "Bad account\n" yields one part because split drops trailing empty
     * strings, so nothing is shown.
     */
    @Override
    public void showFailedError(String errorMessage) {
        if (errorMessage.contains("\n")) {
            String[] partenError = errorMessage.split("\n");
            if (partenError.length < 2) {
                return;
            }
            String messageBody = partenError[0];
            // The search covers the whole message, not just the second line, so 600300 anywhere
            // picks the dialog instead of a toast.
            if (errorMessage.contains("600300")) {
                DLUtils.showSingleButtonDialog(mContext, messageBody,
                        "知道了", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        });
            } else {
                ToastUtil.showDefaultToast(mContext, messageBody);
            }
        }
    }

    @Override
    public void getWechatImg(WechatImgModel model) {

    }
}
