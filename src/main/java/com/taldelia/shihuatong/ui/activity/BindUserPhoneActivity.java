/*
 * Binds a phone number to the account using an SMS code. Text watchers keep the send-code and bind
 * buttons enabled only for valid input. Sending a code goes through the presenter; its
 * getCheckCodeSuccess callback starts a 60-second countdown that locks the phone field and the
 * send button. The bind button sends phone and code to the presenter, whose bindPhoneSuccess
 * callback stores the phone and closes the screen, while errors arrive through showFailedError as
 * toasts.
 */
package com.taldelia.shihuatong.ui.activity;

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

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.security.CryptoUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.WechatImgModel;
import com.taldelia.shihuatong.presenter.ILoginBindView;
import com.taldelia.shihuatong.presenter.LoginBindPresenter;
import com.taldelia.shihuatong.ui.view.fontview.FontEditText;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;

import java.util.Locale;

@CreatePresenter(presenter = LoginBindPresenter.class)
public class BindUserPhoneActivity extends BaseMvpActivity implements ILoginBindView {

    @PresenterVariable
    private LoginBindPresenter presenter;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.et_phone)
    FontEditText etPhone;
    @BindView(R.id.clean_phone)
    ImageView cleanPhone;
    @BindView(R.id.et_code)
    FontEditText etCode;
    @BindView(R.id.clean_code)
    ImageView cleanCode;
    @BindView(R.id.iv_get_code)
    FontTextView ivGetCode;
    @BindView(R.id.tv_bind)
    FontTextView tvBind;

    /**
     * Selectors for requestData; each picks one presenter call.
     */
    private static final int CODE_PHONE_BIND = 0;
    private static final int CODE_SEND_SMS = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_user_phone;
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
        tvTitle.setText("手机号绑定");
        // Both watchers recompute the bind button from both fields, because an edit to either one
        // can make the pair valid or invalid.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cleanPhone.setVisibility((s != null && !TextUtils.isEmpty(s.toString())) ? View.VISIBLE : View.GONE);
                // Send-code is enabled only when the phone passes StringUtils.isPhoneNumber.
                // During the countdown the phone field is disabled and each tick disables the
                // button again.
                ivGetCode.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()));
                // Bind needs a valid phone and a code of exactly six characters; a five-digit
                // code, for example, keeps it disabled.
                tvBind.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()) &&
                        etCode.getText().toString().length() == 6);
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
                cleanCode.setVisibility((s != null && !TextUtils.isEmpty(s.toString())) ? View.VISIBLE : View.GONE);
                tvBind.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()) &&
                        etCode.getText().toString().length() == 6);
            }
        });
    }

    /**
     * Cancelling the timer stops ticks that would otherwise keep writing to the views of a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * These ILoginBindView callbacks do nothing on this screen.
     */
    @Override
    public void getWechatImg(WechatImgModel wechatImgModel) {

    }

    @Override
    public void userBind(LoginModel loginModel) {

    }

    @Override
    public void oneKeyBind(LoginModel loginModel) {

    }

    @Override
    public void smsBind(LoginModel loginModel) {

    }

    @Override
    public void requestData(int param) {
        switch (param) {
            case CODE_PHONE_BIND:
                // Both values are trimmed here, while the button state was computed from the
                // untrimmed text.
                presenter.smsBindPhone(etPhone.getText().toString().trim(),
                        etCode.getText().toString().trim());
                break;
            case CODE_SEND_SMS:
                // The phone text is used untrimmed. It is joined to the machine code with a pipe
                // and encrypted before it reaches the presenter.
                String key = getMachineCode() + "|" + etPhone.getText().toString();
                presenter.getCheckCode(CryptoUtils.getInstance().encrypt(key));
                break;
        }
    }

    @OnClick({R.id.imb_back, R.id.clean_phone, R.id.clean_code, R.id.iv_get_code, R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.iv_get_code:
                requestData(CODE_SEND_SMS);
                break;
            case R.id.tv_bind:
                // Only non-emptiness is checked here; the stricter phone and six-character rule
                // comes from the button's enabled state.
                if (!StringUtils.isEmpty(etPhone.getText().toString().trim()) &&
                        !StringUtils.isEmpty(etCode.getText().toString().trim())) {
                    requestData(CODE_PHONE_BIND);
                }
                break;
            case R.id.clean_code:
                etCode.setText("");
                break;
            case R.id.clean_phone:
                etPhone.setText("");
                break;
        }
    }

    @Override
    public void showFailedError(String code) {
        showToast(code);
    }

    @Override
    public void getCheckCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // The timer already exists as a field initialized with the activity, so it can be started
        // without further setup.
        countDownTimer.start();
    }

    /**
     * Counts 60 seconds in 1-second ticks. Each tick shows whole seconds left (59400 ms shows 59)
     * and keeps the phone field, clear icon and send button disabled. The first tick comes right
     * after start, so the label begins just below 60.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String time = String.format(Locale.US, "%d秒重新获取", millisUntilFinished / 1000);
            ivGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
            ivGetCode.setText(time);
            ivGetCode.setEnabled(false);
            etPhone.setEnabled(false);
            cleanPhone.setEnabled(false);
        }

        // Restores send-code and phone editing once the 60 seconds are over.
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
     * Stores the trimmed phone, so BindAccountManagerActivity shows it on its next onResume and
     * its phone row no longer opens this screen.
     */
    @Override
    public void bindPhoneSuccess() {
        KvUtils.putString(mContext, "SP_USER_PHONE", etPhone.getText().toString().trim());
        finish();
    }
}
