/*
 * Verifies the user with a check code requested for the phone number passed in the extras, and
 * then continues to CancelReasonActivity. Tapping get-code runs requestData(SEND_CODE_REQUEST),
 * which has the presenter request a code; on success, getCodeSuccess starts a 60-second countdown
 * that keeps the get-code button disabled. Typing enables the verify button only at exactly six
 * characters. Tapping verify sends the phone number and the entered code through
 * requestData(VERIFY_REQUEST), and verifySuccess opens CancelReasonActivity and closes this
 * screen. Presenter errors are shown as toasts.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.security.CryptoUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.presenter.AccountVerifyPresenter;
import com.taldelia.shihuatong.presenter.IAccountVerifyView;
import com.taldelia.shihuatong.ui.view.CommonCountDownTimer;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Locale;

/**
 * 账号验证
 */
@CreatePresenter(presenter = AccountVerifyPresenter.class)
public class AccountVerifyActivity extends BaseMvpActivity implements IAccountVerifyView {
    /**
     * Request codes that requestData dispatches on; the two values only need to differ.
     */
    private static final int SEND_CODE_REQUEST = 0;
    private static final int VERIFY_REQUEST = 1;
    @PresenterVariable
    private AccountVerifyPresenter presenter;
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tv_getCheckCode)
    TextView tvGetCheckCode;
    @BindView(R.id.et_checkCode)
    EditText etCheckCode;
    @BindView(R.id.tv_verify)
    TextView tvVerify;

    /**
     * Replaced with a new timer on each successful code request.
     */
    private CommonCountDownTimer countDownTimer;
    /**
     * The code read from the input field on the last verify tap.
     */
    private String checkCode;
    /**
     * Set from the "phoneNum" extra; initViewsAndEvents needs it to be non-null.
     */
    private String phoneNum;

    @Override
    protected int getContentView() {
        return R.layout.activity_account_verify;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("账号验证");
        // Masks the characters at index 3 to 6, e.g. "12345678901" becomes "123****8901". A null
        // number throws here, and so does a number shorter than three characters.
        tvPhoneNum.setText(new StringBuffer(phoneNum).replace(3, 7, "****"));
        tvVerify.setEnabled(false);
        etCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Counts the untrimmed text, so verify is enabled only at exactly six
                    // characters; five or seven leave it off.
                    tvVerify.setEnabled(etCheckCode.getText().toString().length() == 6);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            phoneNum = extras.getString("phoneNum");
        }
    }

    @Override
    public void requestData(int requestCode) {
        switch (requestCode) {
            case SEND_CODE_REQUEST:
                // The machine code and phone number are joined with "|" and encrypted with
                // CryptoUtils before sending, e.g. "M1" and "123" become "M1|123" before
                // encryption.
                String params = getMachineCode() + "|" + phoneNum;
                presenter.getCheckCode(CryptoUtils.getInstance().encrypt(params), "4");
                break;
            case VERIFY_REQUEST:
                presenter.checkCancellationCode(phoneNum, checkCode);
                break;
        }
    }

    @OnClick({R.id.imb_back, R.id.imb_help, R.id.tv_getCheckCode, R.id.tv_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.imb_help:
                if (Tools.isNotFastClick()) {
                    String serviceTel = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                    String adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                    if (StringUtils.isBlank(serviceTel) || StringUtils.isBlank(adminName)) {
                        Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                    } else {
                        Tools.showContactDialog(mContext, "我的客服专员", adminName + "  ", serviceTel);
                    }
                }
                break;
            case R.id.tv_getCheckCode:
                sendCheckCode();
                break;
            case R.id.tv_verify:
                // If getText returned null, checkCode would keep the value from the previous tap.
                if (etCheckCode.getText() != null) {
                    checkCode = etCheckCode.getText().toString().trim();
                }
                // Because the text was trimmed first, an input of only spaces counts as blank and
                // shows a toast instead of sending a request.
                if (StringUtils.isBlank(checkCode)) {
                    showToast("验证码不可为空");
                } else {
                    requestData(VERIFY_REQUEST);
                }
                break;
        }
    }

    private void sendCheckCode() {
        requestData(SEND_CODE_REQUEST);
    }

    @Override
    public void getCodeSuccess() {
        startCountDown();
    }

    @Override
    public void verifySuccess() {
        // Finishing after starting the next screen removes this one from the back stack, so back
        // does not return to a finished verification.
        readyGo(CancelReasonActivity.class);
        finish();
    }

    private void startCountDown() {
        // Runs for 60,000 ms with a tick every 1,000 ms.
        countDownTimer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, e.g. 59,400 ms left shows "59秒".
                String countdown = String.format(Locale.US, "%d秒", millisUntilFinished / 1000);
                tvGetCheckCode.setText(countdown);
                // Disabled on every tick and re-enabled only in onFinish, so no new code can be
                // requested during the countdown.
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
    public void showFailedError(String errorMsg) {
        // Lets the base class handle the error first, then also shows the message to the user as a
        // toast.
        super.showFailedError(errorMsg);
        showToast(errorMsg);
    }
}
