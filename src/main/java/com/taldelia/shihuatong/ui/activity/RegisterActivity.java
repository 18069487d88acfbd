/*
 * Drives the phone-number sign-up screen. Three text fields feed live checks that toggle their
 * clear icons and enable the get-code and register buttons, and every bound click routes through
 * onViewClicked. Getting a code or registering first copies trimmed field text into the phone,
 * checkCode and password fields, then calls requestData, which encrypts values through CryptoUtils
 * and hands them to the presenter. Results arrive through getCheckCodeSuccess, which starts a
 * two-minute countdown that locks the phone input; registerSuccess, which closes the screen; or
 * showFailedError. Registration goes ahead only once the agreement icon is selected, either
 * directly or by accepting a dialog whose text links to the service and policy pages.
 */
package com.taldelia.shihuatong.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.security.CryptoUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.presenter.IRegisterView;
import com.taldelia.shihuatong.presenter.RegisterPresenter;
import com.taldelia.shihuatong.ui.view.CommonCountDownTimer;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.PatternUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Locale;

@CreatePresenter(presenter = RegisterPresenter.class)
public class RegisterActivity extends BaseMvpActivity implements IRegisterView {
    /**
     * Request codes dispatched by requestData; any other value makes it do nothing.
     */
    private static final int REQUEST_GET_CHECK_CODE = 0;
    private static final int REQUEST_REGISTER = 1;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_checkCode)
    AppCompatEditText etCheckCode;
    @BindView(R.id.tv_getCheckCode)
    AppCompatTextView tvGetCheckCode;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.tv_register)
    AppCompatTextView tvRegister;
    @BindView(R.id.clean_phone)
    ImageView cleanPhone;
    @BindView(R.id.clean_code)
    ImageView cleanCode;
    @BindView(R.id.clean_pwd)
    ImageView cleanPwd;
    @BindView(R.id.argee_icon)
    ImageView argeeIcon;


    /**
     * Snapshots of the trimmed field text, filled by verifyPhoneAndRequestCode and
     * validateAndRegister and read by requestData. Starting as empty strings keeps requestData
     * from ever passing null.
     */
    private String phone = "";
    private String checkCode = "";
    private String password = "";

    /**
     * Not assigned anywhere in this class; requestData is its only reader.
     */
    @PresenterVariable
    private RegisterPresenter presenter;
    /**
     * Created on each successful code request and cancelled in onDestroy; it stays null until the
     * first code is sent.
     */
    private CommonCountDownTimer countDownTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    /**
     * No extras are read, so the screen always starts with empty fields.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each watcher acts only in afterTextChanged. It shows the matching clear icon while its
        // field is non-empty and re-evaluates the register button.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cleanPhone.setVisibility(s != null && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                // Get-code is enabled only for text StringUtils accepts as a phone number, so it
                // turns off again as soon as the number is edited into an unaccepted one.
                tvGetCheckCode.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()));
                // Register needs an accepted phone and a code of exactly six characters: with a
                // valid phone, a code of 12345 keeps it disabled and 123456 enables it. Password
                // and agreement play no part here; validateAndRegister checks them on click.
                tvRegister.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()) && etCheckCode.getText().toString().length() == 6);
            }
        });
        etCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cleanCode.setVisibility(s != null && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                tvRegister.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()) && etCheckCode.getText().toString().length() == 6);
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cleanPwd.setVisibility(s != null && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                // Recomputes the shared condition, which reads only the phone and code fields.
                tvRegister.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()) && etCheckCode.getText().toString().length() == 6);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested; otherwise the countdown is cancelled and its
        // reference released with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void requestData(int what) {
        if (what == REQUEST_GET_CHECK_CODE) {
            // The code request sends one encrypted string, the machine code and the phone joined
            // by a vertical bar, e.g. X|13912345678 for machine code X. The second argument is
            // passed as given.
            String sb = getMachineCode() + "|" + phone;
            presenter.getCheckCode(CryptoUtils.getInstance().encrypt(sb), "2");
        } else if (what == REQUEST_REGISTER) {
            // Only the password is encrypted; phone and code go to the presenter as plain strings.
            presenter.register(phone, checkCode, CryptoUtils.getInstance().encrypt(password));
        }
    }

    /**
     * 获取验证码ok
     */
    @Override
    public void getCheckCodeSuccess() {
        startCountDown();
    }

    @Override
    public void registerSuccess() {
        showToast("注册成功");
        finish();
    }

    @OnClick({R.id.tv_login_msg2, R.id.tv_getCheckCode, R.id.tv_login_msg3, R.id.imb_back, R.id.replace_phone, R.id.tv_register,
            R.id.clean_phone, R.id.clean_code, R.id.clean_pwd, R.id.argee_icon})
    public void onViewClicked(View view) {
        Bundle b;
        // One handler serves every bound click. The two text links open WebViewActivity with a URL
        // from string resources stored under KEY_URL.
        switch (view.getId()) {
            case R.id.tv_login_msg2:
                b = new Bundle();
                b.putString("KEY_URL", getString(R.string.app_service_url));
                readyGo(WebViewActivity.class, b);
                break;
            case R.id.tv_login_msg3:
                b = new Bundle();
                b.putString("KEY_URL", getString(R.string.app_policy_new_url));
                readyGo(WebViewActivity.class, b);
                break;
            case R.id.tv_register:
                validateAndRegister();
                break;
            case R.id.tv_getCheckCode:
                verifyPhoneAndRequestCode();
                break;
            case R.id.clean_phone:
                etPhone.setText("");
                break;
            case R.id.clean_code:
                etCheckCode.setText("");
                break;
            case R.id.clean_pwd:
                etPassword.setText("");
                break;
            case R.id.argee_icon:
                // Toggles acceptance; validateAndRegister later reads this selection before
                // registering.
                argeeIcon.setSelected(!argeeIcon.isSelected());
                tvRegister.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()) && etCheckCode.getText().toString().length() == 6);
                break;
            case R.id.imb_back:
                finish();
                break;
            case R.id.replace_phone:
                Tools.callPhone(mContext, "400-000-0000");
                break;
            default:
                break;
        }
    }

    /**
     * Counts down 120000 ms in 1000 ms steps. Each tick shows the whole seconds left, truncated by
     * integer division, so 119500 ms shows 119秒. Each tick also keeps the get-code button, the
     * phone field and its clear icon disabled; onFinish restores the label and re-enables all
     * three.
     */
    private void startCountDown() {
        this.countDownTimer = new CommonCountDownTimer(120000, 1000, new CommonCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Locale.US keeps the number in ASCII digits whatever the device locale.
                String showText = String.format(Locale.US, "%d%s", millisUntilFinished / 1000, "秒");
                tvGetCheckCode.setText(showText);
                tvGetCheckCode.setEnabled(false);
                etPhone.setEnabled(false);
                cleanPhone.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCheckCode.setText("获取验证码");
                tvGetCheckCode.setEnabled(true);
                etPhone.setEnabled(true);
                cleanPhone.setEnabled(true);
            }
        });
        this.countDownTimer.start();
    }

    private void verifyPhoneAndRequestCode() {
        // If getText returns null, the previously stored phone is kept. Trimming means a phone of
        // only spaces counts as empty.
        if (etPhone.getText() != null) {
            phone = etPhone.getText().toString().trim();
        }

        if (StringUtils.isEmpty(phone)) {
            showToast("手机号码不可为空");
            return;
        }
        requestData(REQUEST_GET_CHECK_CODE);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone, code,
     * password presence, password pattern, then agreement. A password of only spaces trims to
     * empty and gets the missing-password message rather than the pattern one.
     */
    private void validateAndRegister() {
        if (etPhone.getText() != null) {
            phone = etPhone.getText().toString().trim();
        }

        if (StringUtils.isEmpty(phone)) {
            showToast("手机号码不可为空");
            return;
        }

        if (etCheckCode.getText() != null) {
            checkCode = etCheckCode.getText().toString().trim();
        }
        if (StringUtils.isEmpty(checkCode)) {
            showToast("验证码不可为空");
            return;
        }

        if (etPassword.getText() != null) {
            password = etPassword.getText().toString().trim();
        }
        if (StringUtils.isEmpty(password)) {
            showToast("预设密码不可为空");
            return;
        }

        // The pattern check runs on the trimmed password, which is also the value that gets
        // encrypted and sent.
        if (PatternUtils.isInvalidPassword(password)) {
            showToast("密码需为7-18个英文字符或数字组合，区分大小写");
            return;
        }

        // Without prior acceptance, a two-button dialog shows the agreement text. Agreeing selects
        // the icon and registers in one step; cancelling leaves every field and the selection
        // unchanged.
        if (argeeIcon.isSelected()) {
            requestData(REQUEST_REGISTER);
        } else {
            int color = Color.parseColor("#121212");
            DLUtils.showStyledTwoButtonDialog(mContext, getString(R.string.app_dialog_title), color, buildAgreementText(), color,
                    getResources().getString(R.string.agree), Color.parseColor("#D23023"),
                    getResources().getString(R.string.cancel), color,
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            argeeIcon.setSelected(true);
                            requestData(REQUEST_REGISTER);
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
        }
    }


    @Override
    public void showFailedError(String error) {
        // Any error text containing 206 replaces the generic error with a dialog. One button
        // finishes this screen to go back to login; the other opens ForgetPasswordActivity and
        // closes this one. A null error falls through to the base handling.
        if (error != null && error.contains("206")) {
            DLUtils.showConfirmDialog(mContext, "您的账号已注册过，请重新登录或找回密码", "重新登录", "找回密码", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    finish();
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    readyGoThenKill(ForgetPasswordActivity.class);
                }
            });

        } else {
            super.showFailedError(error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate: the binding looks views up in the window's decor view, so
        // the layout must already be in place.
        ButterKnife.bind(this);
    }

    @Override
    public void reversePwd() {

    }

    /**
     * Builds the dialog's agreement text from a string resource using fixed offsets. Characters 8
     * to 11 link to the service page and characters 9 to 12 are bold. The last four characters are
     * both bold and link to the policy page, e.g. a 30-character text gets its second link on 26
     * to 29. A text shorter than 13 characters makes setSpan throw IndexOutOfBoundsException.
     */
    private SpannableString buildAgreementText() {
        String text = getString(R.string.agreement);
        SpannableString spannableText = new SpannableString(text);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("KEY_URL", getString(R.string.app_service_url));
                readyGo(WebViewActivity.class, b);
            }

            // Overriding without calling super drops the default link color as well as the
            // underline, so the span keeps the surrounding text color.
            @Override
            public void updateDrawState(TextPaint textPaint) {
                //去掉下划线
                textPaint.setUnderlineText(false);
            }
        };
        spannableText.setSpan(clickableSpan1, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("KEY_URL", getString(R.string.app_policy_new_url));
                readyGo(WebViewActivity.class, b);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        };
        // Span ends are exclusive, so text.length() is the last valid end.
        spannableText.setSpan(clickableSpan2, text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableText;
    }
}
