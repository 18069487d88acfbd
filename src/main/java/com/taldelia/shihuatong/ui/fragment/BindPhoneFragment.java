/*
 * Binds by phone number and SMS code: the user requests a code, waits out a 60-second resend
 * countdown, then submits phone, code and the creation-time code to LoginBindPresenter. Text
 * watchers enable the get-code button only for a valid phone number, and the bind button only for
 * a valid number plus a six-character code. The presenter answers through getCheckCodeSuccess,
 * smsBind or showFailedError. A smsBind result may first go through a verification activity, and
 * onActivityResult resumes the same success path. A confirmation dialog on one error lets the user
 * retry with forceBind set.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.security.CryptoUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.WechatImgModel;
import com.taldelia.shihuatong.presenter.ILoginBindView;
import com.taldelia.shihuatong.presenter.LoginBindPresenter;
import com.taldelia.shihuatong.ui.activity.FirmWeChatVerifyActivity;
import com.taldelia.shihuatong.ui.activity.LoginBindActivity;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.LoginUtils;

import java.util.Locale;

@CreatePresenter(presenter = LoginBindPresenter.class)
public class BindPhoneFragment extends BaseMvpFragment implements ILoginBindView {
    /**
     * Used by both readyGoForResult and onActivityResult; the returned request code must match it
     * for the verification result to finish login.
     */
    public static final int REQUEST_WECHAT_VERIFY = 1002;
    private static final int ACTION_BIND = 0;
    private static final int ACTION_GET_CODE = 1;
    @BindView(R.id.phone_prefix)
    FontTextView phonePrefix;
    @BindView(R.id.et_phone)
    FontEditText etPhone;
    @BindView(R.id.clean_phone)
    ImageView cleanPhone;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.et_code)
    FontEditText etCode;
    @BindView(R.id.clean_code)
    ImageView cleanCode;
    @BindView(R.id.iv_get_code)
    FontTextView ivGetCode;
    @BindView(R.id.view_code)
    View viewCode;
    @BindView(R.id.tv_bind)
    FontTextView tvBind;
    @BindView(R.id.title_hint)
    FontTextView titleHint;
    @BindView(R.id.tv_bind_account)
    FontTextView tvBindAccount;
    @PresenterVariable
    private LoginBindPresenter loginPresenter;
    private String code;
    // 定时验证码
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String msg = String.format(Locale.US, "%d秒重新获取", millisUntilFinished / 1000);
            //计时过程显示
            ivGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            ivGetCode.setText(msg);
            ivGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            ivGetCode.setText("获取验证码");
            ivGetCode.setEnabled(true);
            etPhone.setEnabled(true);
            cleanPhone.setEnabled(true);
            ivGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.component_button_disabled));
        }
    };
    /**
     * Kept from smsBind because onLoginSuccess may run later, after the verification activity
     * returns, and must save this same model.
     */
    private LoginModel loginModel;
    /**
     * Starts false and is set to true only by the confirm button of the 600200 dialog. Nothing
     * here resets it, so every later bind from this fragment is sent forced.
     */
    private boolean forceBind;// 强制绑定

    public static BindPhoneFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
        // 设置电话的添加监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cleanPhone.setVisibility(s == null || TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                if (etPhone.getText() != null && etCode.getText() != null) {
                    // Get-code needs only a number that StringUtils.isPhoneNumber accepts; bind
                    // also needs exactly 6 characters in the code field, so 5 or 7 keeps it
                    // disabled.
                    ivGetCode.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()));
                    tvBind.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString())
                            && etCode.getText().toString().length() == 6);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cleanCode.setVisibility(s == null || TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // The bind rule is repeated here so that typing the sixth code character can
                // enable the button without touching the phone field.
                if (etPhone.getText() != null && etCode.getText() != null)
                    tvBind.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString())
                            && etCode.getText().toString().length() == 6);
            }
        });
    }

    @OnClick({R.id.clean_phone, R.id.iv_get_code, R.id.clean_code, R.id.tv_bind, R.id.tv_bind_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_phone:
                etPhone.setText("");
                break;
            case R.id.iv_get_code:
                requestData(ACTION_GET_CODE);
                break;
            case R.id.clean_code:
                etCode.setText("");
                break;
            case R.id.tv_bind:
                requestData(ACTION_BIND);
                break;
            case R.id.tv_bind_account:
                if (getActivity() != null) {
                    ((LoginBindActivity) getActivity()).changeFragment(1);
                }
                break;
        }
    }

    @Override
    public void requestData(int action) {
        switch (action) {
            case ACTION_BIND:
                // The forced retry from the error dialog also comes through here and reuses
                // whatever the fields hold at that moment.
                if (etPhone.getText() != null && etCode.getText() != null) {
                    loginPresenter.smsBind(code, etPhone.getText().toString(), etCode.getText().toString(), forceBind);
                }
                break;
            case ACTION_GET_CODE:
                if (etPhone.getText() != null) {
                    // The local code shadows the field. The plain text is the machine code, a pipe
                    // and the phone: machine code M1 and phone 555 give "M1|555", which is
                    // encrypted before the presenter sees it.
                    String code = getMachineCode() + "|" + etPhone.getText().toString();
                    loginPresenter.getCheckCode(CryptoUtils.getInstance().encrypt(code));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void oneKeyBind(LoginModel model) {

    }

    /**
     * The extra verification step happens only when getInterceptFlag and getBelongToLZ are both
     * true; any other combination logs in at once.
     */
    @Override
    public void smsBind(LoginModel model) {
        loginModel = model;
        // 需要时先跳转微信验证页
        if (loginModel.getInterceptFlag() && loginModel.getBelongToLZ()) {
            readyGoForResult(FirmWeChatVerifyActivity.class, REQUEST_WECHAT_VERIFY, LoginUtils.buildUserBundle(loginModel));
        } else {
            onLoginSuccess();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or any other result leaves the user on this screen with nothing saved.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_WECHAT_VERIFY) {
            onLoginSuccess();
        }
    }

    /**
     * Relies on loginModel having been set by smsBind. It saves that model, reports RESULT_OK and
     * closes the host activity if the fragment is still attached.
     */
    private void onLoginSuccess() {
        ToastUtil.showLoginSuccessToast(mContext, "已登录");
        LoginUtils.saveLoginModel(mContext, loginModel);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void userBind(LoginModel model) {

    }

    @Override
    public void getCheckCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // the get-code button usable.
        countDownTimer.start();
    }

    @Override
    public void bindPhoneSuccess() {

    }

    /**
     * As on the account screen, only messages with a newline are handled and the first line is
     * shown, so "x\n" yields one part and is ignored. A message containing 600200 asks for
     * confirmation, and confirming sets forceBind and repeats the bind. 600300 gets a one-button
     * dialog, and anything else gets a toast.
     */
    @Override
    public void showFailedError(String errorMessage) {
        if (errorMessage.contains("\n")) {
            String[] partenError = errorMessage.split("\n");
            if (partenError.length < 2) {
                return;
            }
            String messageBody = partenError[0];
            if (errorMessage.contains("600200")) {
                DLUtils.showConfirmDialog(mContext, messageBody,
                        "确认", "取消",
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                forceBind = true;
                                requestData(ACTION_BIND);
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        });
            } else if (errorMessage.contains("600300")) {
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
