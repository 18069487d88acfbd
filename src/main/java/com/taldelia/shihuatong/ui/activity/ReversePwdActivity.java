/*
 * Drives a password-reset screen for the account name stored under "SP_ACOUNT_NAME". Tapping the
 * code button first looks up the account's bound mobile through GetMobilePresenter.
 * getMobileSuccess then shows a dialog that either offers a support call or, once confirmed, asks
 * RegisterPresenter for a check code using an encrypted machine-code/mobile string, and
 * getCheckCodeSuccess starts a 60-second resend lockout. Submitting copies the inputs into the
 * accountName, verifyCode and presetPassword fields before requestData reads them. Two text
 * watchers keep the confirm button enabled only for a six-character code plus a password that
 * StringUtils.isValidPassword accepts, and reversePwd closes the screen on success.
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
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.presenter.GetMobilePresenter;
import com.taldelia.shihuatong.presenter.IGetMobileView;
import com.taldelia.shihuatong.presenter.IRegisterView;
import com.taldelia.shihuatong.presenter.RegisterPresenter;
import com.taldelia.shihuatong.ui.view.CommonCountDownTimer;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.LoginUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Locale;

@CreatePresenter(presenter = {RegisterPresenter.class, GetMobilePresenter.class})
public class ReversePwdActivity extends BaseMvpActivity implements IGetMobileView, IRegisterView {

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.verfy_code_txt)
    EditText etCheckCode;
    @BindView(R.id.verify_code_btn)
    TextView tvGetCheckCode;
    @BindView(R.id.edit_password)
    EditText etPassword;
    @BindView(R.id.user_account)
    TextView mUserAccount;
    @BindView(R.id.iv_activity_reverse_password_input_password)
    AppCompatImageView ivActivityReversePasswordInputPassword;
    @BindView(R.id.imb_fun1)
    ImageButton imbFun1;
    @BindView(R.id.tv_password_setprompt)
    AppCompatTextView tvPasswordSetprompt;
    @BindView(R.id.sure_rl)
    AppCompatTextView sureRl;

    @PresenterVariable
    private RegisterPresenter mPresenter;
    @PresenterVariable
    private GetMobilePresenter mGetMobilePresenter;

    // Filled from the key-value store by sendCheckCode and submitNewPassword just before they call
    // requestData; null until one of them has run.
    private String accountName;
    // Empty until submitNewPassword copies the trimmed inputs in; presetPassword leaves this class
    // only as its MD5 digest.
    private String verifyCode = "";
    private String presetPassword = "";

    @Override
    protected void initViewsAndEvents() {
        // The displayed account comes from the same "SP_ACOUNT_NAME" key that sendCheckCode and
        // submitNewPassword re-read, so the name shown and the name sent share one source.
        mUserAccount.setText(KvUtils.getString(mContext, "SP_ACOUNT_NAME"));
        LoginUtils.setPasswordVisible(true);
        // Support contact is loaded once here; the help button and both dialogs fall back to the
        // fixed hotline when adminPhone is empty, and the help button also does so when adminName
        // is empty.
        adminPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
        adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
        imbFun1.setVisibility(View.VISIBLE);
        imbFun1.setBackgroundResource(R.drawable.icon_help_kefu_new);

        etCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A NullPointerException is printed and swallowed, leaving the confirm button in
                // its previous state.
                try {
                    // Both watchers compute the same condition, so the button is right whichever
                    // field changed last: code "123456" with an accepted password enables it,
                    // while "12345" disables it whatever the password.
                    boolean b = etCheckCode.getText().toString().length() == 6 && StringUtils.isValidPassword(etPassword.getText().toString());
                    sureRl.setEnabled(b);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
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
                try {
                    boolean b = etCheckCode.getText().toString().length() == 6 && StringUtils.isValidPassword(etPassword.getText().toString());
                    sureRl.setEnabled(b);
                    // The prompt appears for a null Editable and for any text isValidPassword
                    // rejects, updating on every keystroke.
                    if (s == null || !StringUtils.isValidPassword(s.toString())) {
                        tvPasswordSetprompt.setVisibility(View.VISIBLE);
                    } else {
                        tvPasswordSetprompt.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Hidden at start so the password rules only appear once the user types or focuses the
        // field.
        tvPasswordSetprompt.setVisibility(View.GONE);
        tvPasswordSetprompt.setText(buildPasswordPrompt());
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the prompt reflects validity at once; on losing focus an empty
                // field also hides it, so a blank field does not leave the rule text on screen.
                if (hasFocus) {
                    if (StringUtils.isValidPassword(etPassword.getText().toString())) {
                        tvPasswordSetprompt.setVisibility(View.GONE);
                    } else {
                        tvPasswordSetprompt.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (StringUtils.isEmpty(etPassword.getText().toString())) {
                        tvPasswordSetprompt.setVisibility(View.GONE);
                    } else if (StringUtils.isValidPassword(etPassword.getText().toString())) {
                        tvPasswordSetprompt.setVisibility(View.GONE);
                    } else {
                        tvPasswordSetprompt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    // Colours the first character with the brand colour and makes characters 8 to 33 grey and
    // bold; the indexes are fixed, so the password_set_prompt string must be at least 34
    // characters long or setSpan throws IndexOutOfBoundsException.
    private SpannableString buildPasswordPrompt() {
        String passwordPrompt = getResources().getString(R.string.password_set_prompt);
        SpannableString spannableString = new SpannableString(passwordPrompt);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.brand_color)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_secondary)), 8, 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 8, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void requestData(int mRequestFlag) {
        // Each flag maps to one presenter call and reads only fields, so the caller must set
        // accountName (and, for the reset, verifyCode and presetPassword) first; the password is
        // sent as CryptoUtils' MD5 digest.
        switch (mRequestFlag) {
            case REQUEST_CHECK_CODE:
                mGetMobilePresenter.getMobile(accountName);
                break;
            case REQUEST_REVERSE_PWD:
                mPresenter.reversePwd(accountName, verifyCode, CryptoUtils.getInstance().md5(presetPassword));
                break;
            default:
                break;
        }
    }

    // One handler serves all five bound views, dispatched on the view id.
    @OnClick({R.id.imb_back, R.id.verify_code_btn, R.id.iv_activity_reverse_password_input_password, R.id.imb_fun1, R.id.sure_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_code_btn:
                sendCheckCode();
                break;
            case R.id.imb_back:
                finish();
                break;
            case R.id.sure_rl:
                submitNewPassword();
                break;
            case R.id.iv_activity_reverse_password_input_password:
                LoginUtils.togglePasswordVisibility(etPassword, ivActivityReversePasswordInputPassword);
                break;
            case R.id.imb_fun1:
                // Proceeds only when Tools.isNotFastClick() returns true, and dials the stored
                // admin phone only when both admin phone and name are present; otherwise it dials
                // the fixed hotline.
                if (Tools.isNotFastClick()) {
                    if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
                        Tools.callPhone(mContext, "400-000-0000");
                    } else {
                        Tools.callPhone(mContext, adminPhone);
                    }
                }
            default:
                break;
        }
    }

    // Re-reads the account name from the store so requestData sees the current value; an empty
    // name stops here with a toast and sends no request.
    private void sendCheckCode() {
        accountName = KvUtils.getString(mContext, "SP_ACOUNT_NAME");
        if (StringUtils.isEmpty(accountName)) {
            showToast("用户名不可为空");
            return;
        }
        requestData(REQUEST_CHECK_CODE);
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void getCheckCodeSuccess() {
        ToastUtil.showDefaultToast(mContext, "验证码已发送，请注意查收！！！");
        startCountDown();
    }

    // Kept so the phone-number link inside the send dialog can dismiss it before dialling.
    private MaterialDialog promptDialog;
    private String adminPhone;
    private String adminName;

    @Override
    public void getMobileSuccess(String mobile) {

        // An empty mobile means the account has no bound phone; the dialog's confirm button dials
        // adminPhone, or the hotline when it is empty, and its cancel button does nothing.
        if (TextUtils.isEmpty(mobile)) {
            DLUtils.showStyledTwoButtonDialog(mContext, "当前用户名未绑定手机号", Color.parseColor("#000000"), new SpannableString("修改密码需绑定手机号，请联系客服协助绑定"), Color.parseColor("#888888"),
                    getResources().getString(R.string.go_contact), Color.parseColor("#2D8CF0"), getResources().getString(R.string.cancel), Color.parseColor("#888888"),
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            String callPhone = TextUtils.isEmpty(adminPhone) ? "400-000-0000" : adminPhone;
                            Tools.callPhone(ReversePwdActivity.this, callPhone);
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
        } else {
            // This local shadows the field and holds the number shown in the message, with the
            // hotline substituted when no admin phone was stored.
            String adminPhone = StringUtils.isEmpty(this.adminPhone) ? "400-000-0000" : this.adminPhone;
            String msg = "若手机号有误或变更请联系\n" + adminPhone;
            SpannableString msgSpString = new SpannableString(msg);
            msgSpString.setSpan(new ForegroundColorSpan(Color.RED), 13 + adminPhone.length() - adminPhone.length() - 1, 13 + adminPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgSpString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (promptDialog != null && promptDialog.isShowing()) {
                        promptDialog.dismiss();
                    }

                    String callPhone = TextUtils.isEmpty(ReversePwdActivity.this.adminPhone) ? "400-000-0000" : ReversePwdActivity.this.adminPhone;
                    Tools.callPhone(ReversePwdActivity.this, callPhone);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, adminPhone.length(), 13 + adminPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Masks the middle four digits, so "12345678901" becomes "123****8901";
            // StringBuilder.replace clamps an end past the length, but a mobile shorter than three
            // characters makes it throw.
            StringBuilder maskBuilder = new StringBuilder(mobile);
            maskBuilder.replace(3, 7, "****");
            String title = "将验证码发送至 " + maskBuilder;
            promptDialog = DLUtils.showStyledTwoButtonDialog(mContext, title, Color.parseColor("#000000"), msgSpString, Color.parseColor("#888888"),
                    "发送", Color.parseColor("#2D8CF0"), "不发送", Color.parseColor("#888888"),
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The request carries getMachineCode() and the unmasked mobile joined
                            // by "|", encrypted by CryptoUtils; the "3" argument is passed to
                            // getCheckCode as it stands.
                            String machineCode = getMachineCode();
                            machineCode = machineCode + "|" + mobile;
                            String encrypt = CryptoUtils.getInstance().encrypt(machineCode);
                            mPresenter.getCheckCode(encrypt, "3");
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
        }
    }

    // Each call builds and starts a new timer; onTick disables the button and shows whole seconds
    // left, e.g. 59000 ms gives "59s重新获取", and onFinish restores "获取验证码" and enables it again.
    private void startCountDown() {
        CommonCountDownTimer countDownTimer = new CommonCountDownTimer(60 * 1000, 1000, new CommonCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCheckCode.setText(String.format(Locale.getDefault(), "%ds重新获取", millisUntilFinished / 1000));
                tvGetCheckCode.setTextColor(Color.parseColor("#8D93A8"));
                tvGetCheckCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCheckCode.setText("获取验证码");
                tvGetCheckCode.setTextColor(Color.parseColor("#CC3338"));
                tvGetCheckCode.setEnabled(true);
            }
        });
        countDownTimer.start();
    }

    // Checks run in the order account, code, password and stop at the first empty one with its own
    // toast; the code and password are trimmed, so input made only of spaces counts as empty.
    private void submitNewPassword() {
        accountName = KvUtils.getString(mContext, "SP_ACOUNT_NAME");
        if (StringUtils.isEmpty(accountName)) {
            showToast("用户名不可为空");
            return;
        }
        verifyCode = etCheckCode.getText().toString().trim();
        if (StringUtils.isEmpty(verifyCode)) {
            showToast("验证码不可为空");
            return;
        }
        presetPassword = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(presetPassword)) {
            showToast("预设密码不可为空");
            return;
        }
        requestData(REQUEST_REVERSE_PWD);
    }

    @Override
    public void reversePwd() {
        showToast("密码修改成功");
        finish();
    }

    // Request flags consumed only by requestData's switch.
    private static final int REQUEST_REVERSE_PWD = 0;
    private static final int REQUEST_CHECK_CODE = 1;


    @Override
    public String getPageName() {
        return "修改密码";
    }

    @Override
    public String getPageId() {
        return "105006001001";
    }

    @Override
    public String getPageType() {
        return "105";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reverse_pwd;
    }
}
