/*
 * Resets a forgotten password in two presenter calls: first it requests a check code, then it
 * submits the phone, the code and the new password. Each click first copies the trimmed phone text
 * into the phone field, so requestData works with the number that was on screen at the last click.
 * A successful code request starts a 60-second countdown that keeps the button disabled. A
 * successful reset shows a toast and closes the screen.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.security.CryptoUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.presenter.ForgetPasswordPresenter;
import com.taldelia.shihuatong.presenter.IForgetPasswordView;
import com.taldelia.shihuatong.ui.view.CommonCountDownTimer;
import com.taldelia.shihuatong.utils.LoginUtils;
import com.taldelia.shihuatong.utils.PatternUtils;

import java.util.Locale;

/**
 * 找回密码：手机验证码验证后设置新密码
 */
@CreatePresenter(presenter = ForgetPasswordPresenter.class)
public class ForgetPasswordActivity extends BaseMvpActivity implements IForgetPasswordView {
    private static final int REQUEST_GET_CHECK_CODE = 0;
    private static final int REQUEST_RESET = 1;
    @PresenterVariable
    private ForgetPasswordPresenter presenter;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_checkCode)
    AppCompatEditText etCheckCode;
    @BindView(R.id.tv_getCheckCode)
    AppCompatTextView tvGetCheckCode;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.iv_password_eye)
    AppCompatImageView ivPasswordEye;
    private CommonCountDownTimer countDownTimer;
    /**
     * Starts empty rather than null, and is refreshed on every click before requestData reads it.
     */
    private String phone = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("找回密码");
        LoginUtils.setPasswordVisible(true);
    }

    @Override
    public void requestData(int what) {
        if (what == REQUEST_GET_CHECK_CODE) {
            // Sends one encrypted string made of the machine code, a '|', and the phone. For
            // example, machine code A1 and phone 13800000000 give the plaintext A1|13800000000.
            presenter.getCheckCode(CryptoUtils.getInstance().encrypt(getMachineCode() + "|" + phone));
        } else if (what == REQUEST_RESET) {
            // Only the new password is encrypted here; the phone and the check code go as plain
            // trimmed text.
            presenter.resetPassword(phone, etCheckCode.getText().toString().trim(),
                    CryptoUtils.getInstance().encrypt(etPassword.getText().toString().trim()));
        }
    }

    @OnClick({R.id.imb_back, R.id.tv_getCheckCode, R.id.iv_password_eye, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Read before the switch on every click, including back and the eye toggle, so phone
        // always holds the latest input.
        phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_getCheckCode:
                // A malformed number never reaches the presenter; only a toast is shown.
                if (StringUtils.isPhoneNumber(phone)) {
                    requestData(REQUEST_GET_CHECK_CODE);
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.iv_password_eye:
                LoginUtils.togglePasswordVisibility(etPassword, ivPasswordEye);
                break;
            case R.id.tv_sure:
                // 检查顺序：手机号、验证码、新密码格式
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号");
                } else if (StringUtils.isEmpty(etCheckCode.getText().toString().trim())) {
                    showToast("验证码不可为空");
                } else if (PatternUtils.isInvalidPassword(etPassword.getText().toString().trim())) {
                    showToast("密码需为7-18个英文字符或数字组合，区分大小写");
                } else {
                    requestData(REQUEST_RESET);
                }
                break;
        }
    }

    @Override
    public void getCheckCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // Runs for 60000 ms with a 1000 ms tick. The button is disabled on every tick, and it gets
        // its label back and is re-enabled when the count ends.
        countDownTimer = new CommonCountDownTimer(60000, 1000, new CommonCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows 59秒. Locale.US keeps the
                // digits ASCII.
                tvGetCheckCode.setText(String.format(Locale.US, "%d秒", millisUntilFinished / 1000));
                tvGetCheckCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCheckCode.setText("获取验证码");
                tvGetCheckCode.setEnabled(true);
            }
        });
        countDownTimer.start();
    }

    @Override
    public void resetPasswordSuccess() {
        showToast("密码重置成功，请重新登录");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the text view of a destroyed screen. The
        // timer is null if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
