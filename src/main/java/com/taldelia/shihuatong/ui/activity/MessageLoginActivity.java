/*
 * Runs the login screen that signs a user in with a phone number and SMS code, or with WeChat
 * authorization. Text watchers enable the get-code and login buttons. A get-code tap sends an
 * encrypted machine-code and phone key to the presenter, and a successful send starts a 60-second
 * countdown. Both login paths require the service agreement, taken from the checkbox or from a
 * bottom popup. The WeChat reply arrives as an EventBus event and is forwarded to the presenter.
 * Presenter callbacks store the shared loginModel and then either open a verification screen or
 * save the model and finish with RESULT_OK.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.security.CryptoUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.EBWXAuth;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.LoginServiceBean;
import com.taldelia.shihuatong.presenter.IMessageLoginView;
import com.taldelia.shihuatong.presenter.MessageLoginPresenter;
import com.taldelia.shihuatong.ui.view.BottomLoginServicePopup;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.LoginUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reports back through the IMessageLoginView callbacks: loginSuccess, wxLogin,
 * wxLoginFail, getCheckCodeSuccess and showFailedError.
 */
@CreatePresenter(presenter = {MessageLoginPresenter.class})
public class MessageLoginActivity extends BaseMvpActivity implements IMessageLoginView {
    // Bundle key read in getBundleExtras. When it is true, the password-login link closes this
    // screen instead of opening LoginActivity.
    public static final String HAS_PWD_LOGIN = "HAS_PWD_LOGIN";
    // Request code for FirmWeChatVerifyActivity. onActivityResult handles RESULT_OK for this code
    // with finishLogin, which saves the model. RESULT_OK for any other code only finishes with
    // RESULT_OK and saves nothing here.
    public static final int REQUEST_CODE_VERIFY = 1002;
    @PresenterVariable
    private MessageLoginPresenter presenter;
    @BindView(R.id.tv_msg1)
    AppCompatTextView tvMsg1;
    @BindView(R.id.tv_pass_login)
    AppCompatTextView tvPassLogin;
    @BindView(R.id.imb_fun1)
    ImageButton imbFun1;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.clean_phone)
    ImageView cleanPhone;
    @BindView(R.id.clean_code)
    ImageView cleanCode;
    @BindView(R.id.tv_login)
    AppCompatTextView tvLogin;
    @BindView(R.id.cb_service)
    CheckBox cbService;
    @BindView(R.id.iv_get_code)
    AppCompatTextView ivGetCode;
    private boolean hasPwdLogin = false;
    // Follows cbService through its change listener. The SMS login button checks this flag, while
    // the WeChat button reads cbService.isChecked() directly.
    private boolean serviceAgreed = false;
    private IWXAPI wxApi;
    // Authorization code from the latest successful WeChat reply. showFailedError passes it as
    // "code" to the bind screens, so it stays null if no WeChat reply has arrived.
    private String wxCode;
    // Null until loginSuccess or wxLogin stores it. handleLoginResult and finishLogin both read
    // it, so they must run only after one of those callbacks.
    private LoginModel loginModel;
    // Replaced with a new instance on every tap that needs agreement, so only the latest popup is
    // referenced.
    private BottomLoginServicePopup popup;

    // Counts down 60 seconds in 1-second ticks. getCheckCodeSuccess starts it, and onDestroy
    // cancels it so no ticks reach views after destruction.
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 45300 ms left gives 45 and shows
            // "45秒重新获取".
            String checkTime = String.format(Locale.US, "%d秒重新获取", millisUntilFinished / 1000);
            ivGetCode.setTextColor(ContextCompat.getColor(MessageLoginActivity.this, R.color.text_color_secondary));
            ivGetCode.setText(checkTime);
            ivGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label goes back to its initial text and the phone
            // field, its clear icon and the get-code button are enabled.
            ivGetCode.setText("获取验证码");
            ivGetCode.setEnabled(true);
            etPhone.setEnabled(true);
            cleanPhone.setEnabled(true);
            ivGetCode.setTextColor(ContextCompat.getColor(MessageLoginActivity.this, R.color.component_button_disabled));
        }
    };

    @Override
    protected void initViewsAndEvents() {
        // Creates the WeChat client with the app ID from Umeng's PlatformConfig. requestWxAuth
        // uses it both to check that WeChat is installed and to send the auth request.
        wxApi = WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid(), false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                cleanPhone.setVisibility(s != null && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                // Get-code is enabled only for a phone number that StringUtils accepts. Login also
                // needs a code of exactly 6 characters. Both watchers recompute the login
                // condition, so the order in which the two fields are filled doesn't matter.
                ivGetCode.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()));
                tvLogin.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()) && etCode.getText().toString().length() == 6);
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
                cleanCode.setVisibility(s != null && !TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                tvLogin.setEnabled(StringUtils.isPhoneNumber(etPhone.getText().toString()) && etCode.getText().toString().length() == 6);

            }
        });
        // Prefills the field with the saved account when that account is a phone number. setText
        // runs the watcher above, so the buttons reflect the prefilled value at once.
        String acount = KvUtils.getString(mContext, "SP_ACOUNT_NAME");
        if (StringUtils.isPhoneNumber(acount)) {
            etPhone.setText(acount);
        }

        // Also fires when the popup's onAgree calls setChecked(true), so serviceAgreed is already
        // true when submitLogin runs.
        cbService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    serviceAgreed = true;
                } else {
                    serviceAgreed = false;
                }
            }
        });
        // Shows the top-right button as a help icon. Tapping it dials through Tools.callPhone.
        imbFun1.setVisibility(View.VISIBLE);
        imbFun1.setBackgroundResource(R.drawable.icon_help_kefu_new);
    }

    @Override
    protected int getContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.bg_white).statusBarDarkFont(true).navigationBarColor(android.R.color.white).fitsSystemWindows(true).init();
        return R.layout.activity_msg_login;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getBoolean returns false when the key is absent, so by default the password link
        // opens LoginActivity.
        hasPwdLogin = extras.getBoolean(HAS_PWD_LOGIN);

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no view is offered to the base class as a loading target.
        return null;
    }

    @Override
    public void requestData(int requestCode) {

    }

    @OnClick({R.id.imb_back, R.id.tv_pass_login, R.id.clean_phone, R.id.clean_code, R.id.tv_login, R.id.iv_get_code, R.id.imb_fun1, R.id.ll_wechat_login, R.id.tv_login_msg2, R.id.tv_login_msg3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.imb_fun1:
                Tools.callPhone(mContext, "400-000-0000");
                break;
            case R.id.clean_phone:
                etPhone.setText("");
                break;
            case R.id.clean_code:
                etCode.setText("");
                break;
            case R.id.tv_login:
                // Without agreement, the keyboard is hidden and a popup lists the two agreement
                // links. Its onAgree checks the box and then submits, so one tap on agree
                // continues the login.
                if (serviceAgreed) {
                    submitLogin();
                } else {
                    KeyboardUtils.hideSoftInput(this);
                    List<LoginServiceBean> bean = new ArrayList<>();
                    LoginServiceBean bean1 = new LoginServiceBean();
                    bean1.setName("《用户协议》");
                    bean1.setUrl(getString(R.string.app_service_url));
                    LoginServiceBean bean2 = new LoginServiceBean();
                    bean2.setName("《隐私政策》");
                    bean2.setUrl(getString(R.string.app_policy_new_url));
                    bean.add(bean1);
                    bean.add(bean2);
                    popup = new BottomLoginServicePopup(mContext, bean, new BottomLoginServicePopup.OnClickAgreeListener() {
                        @Override
                        public void onAgree() {
                            cbService.setChecked(true);
                            submitLogin();
                        }
                    });
                    new XPopup.Builder(mContext)
                            .asCustom(popup)
                            .show();
                }
                break;
            case R.id.iv_get_code:
                // Builds the key as the machine code, a "|" and the raw phone text, and encrypts
                // it before sending. This path does not check agreement.
                String key = getMachineCode() + "|" + etPhone.getText().toString();
                String s = CryptoUtils.getInstance().encrypt(key);
                presenter.getCheckCode(s);
                break;
            case R.id.tv_login_msg2:
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", getString(R.string.app_service_url));
                readyGo(WebViewActivity.class, bundle);
                break;
            case R.id.tv_login_msg3:
                Bundle bundle2 = new Bundle();
                bundle2.putString("KEY_URL", getString(R.string.app_policy_new_url));
                readyGo(WebViewActivity.class, bundle2);
                break;
            case R.id.ll_wechat_login:
                AnsAgent.trackSimpleButtonClick(this, "2132", "微信账号登录");
                // Same agreement popup as the SMS path, but agreeing continues with requestWxAuth
                // instead of submitLogin.
                if (!cbService.isChecked()) {
                    List<LoginServiceBean> bean = new ArrayList<>();
                    LoginServiceBean bean1 = new LoginServiceBean();
                    bean1.setName("《用户协议》");
                    bean1.setUrl(getString(R.string.app_service_url));
                    LoginServiceBean bean2 = new LoginServiceBean();
                    bean2.setName("《隐私政策》");
                    bean2.setUrl(getString(R.string.app_policy_new_url));
                    bean.add(bean1);
                    bean.add(bean2);
                    popup = new BottomLoginServicePopup(mContext, bean, new BottomLoginServicePopup.OnClickAgreeListener() {
                        @Override
                        public void onAgree() {
                            cbService.setChecked(true);
                            requestWxAuth();
                        }
                    });
                    new XPopup.Builder(mContext)
                            .asCustom(popup)
                            .show();
                } else {
                    requestWxAuth();
                }
                break;
            case R.id.tv_pass_login:
                AnsAgent.trackSimpleButtonClick(this, "2129", "账号密码登录");
                if (hasPwdLogin) {
                    finish();
                } else {
                    // RESULT_OK from LoginActivity reaches the else branch of onActivityResult,
                    // which finishes this screen with RESULT_OK as well.
                    readyGoForResult(LoginActivity.class, 1000);
                }
                break;
        }
    }


    // Sends the phone and code as typed. The outcome arrives in loginSuccess, or in
    // showFailedError on failure.
    private void submitLogin() {
        presenter.login(etPhone.getText().toString(), etCode.getText().toString());
        AnsAgent.trackSimpleButtonClick(this, "2133", "登录");
    }

    private void requestWxAuth() {
        // Without WeChat installed, a single-button dialog whose callback does nothing is shown,
        // and the method returns before any request is sent.
        if (!wxApi.isWXAppInstalled()) {
            AnsAgent.trackLogin(this, "2130", "验证码登录", "短信验证码", "登录失败");
            DLUtils.showSingleButtonDialog(mContext, "您当前还未安装微信，请先安装方可进行微信绑定及快捷登录", "知道了", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                }
            });
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state carries the current time in milliseconds. WeChat's reply comes back as an
        // EBWXAuth event handled by wxAuth.
        req.state = "AppLogin_" + System.currentTimeMillis();
        wxApi.sendReq(req);
    }

    @Override
    public void onStart() {
        // onStart runs each time the activity becomes visible, so the isRegistered check keeps
        // registration from being repeated. Unregistration happens only in onDestroy, so events
        // can still arrive while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxAuth(EBWXAuth wx) {
        // Acts only while the window's decor view is visible. Error code 0 means success, and the
        // code is then stored in wxCode before being sent to the presenter.
        if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
            if (wx.getErrCode() == 0) {
                AnsAgent.trackLogin(this, "2130", "验证码登录", "短信验证码", "登录成功");

                wxCode = wx.getCode();
                presenter.wxLogin(wxCode);
            } else {
                AnsAgent.trackLogin(this, "2130", "验证码登录", "短信验证码", "登录失败");
            }
        }
    }

    @Override
    public void loginSuccess(LoginModel loginModel) {
        this.loginModel = loginModel;
        handleLoginResult();
    }

    @Override
    public void wxLogin(LoginModel loginModel) {
        AnsAgent.trackLogin(this, "2132", "微信账号登录", "微信", "登录成功");
        this.loginModel = loginModel;
        handleLoginResult();
    }

    @Override
    public void wxLoginFail() {
        AnsAgent.trackLogin(this, "2132", "微信账号登录", "微信", "登录失败");
    }

    private void handleLoginResult() {
        // When both flags are true, the user bundle is passed to FirmWeChatVerifyActivity and
        // saving waits for its RESULT_OK. Otherwise the login completes at once.
        if (loginModel.getInterceptFlag() && loginModel.getBelongToLZ()) {
            Bundle b = LoginUtils.buildUserBundle(loginModel);
            readyGoForResult(FirmWeChatVerifyActivity.class, REQUEST_CODE_VERIFY, b);
        } else {
            finishLogin();
        }
    }

    // Shows the toast, saves loginModel, sets RESULT_OK and closes the screen. Because the model
    // is saved here, a null loginModel must not reach this point.
    private void finishLogin() {
        ToastUtil.showLoginSuccessToast(this, "已登录");
        LoginUtils.saveLoginModel(mContext, loginModel);
        setResult(RESULT_OK);
        finish();
    }



    @Override
    public void showFailedError(String info) {
        // A message containing "600100" starts the bind flow with wxCode. OneKeyBindActivity is
        // used when fast login is supported, otherwise LoginBindActivity with type 1. Both use
        // request code 1000, which onActivityResult treats as a plain finish.
        if (info != null && info.contains("600100")) {
            if (Tools.isFastLoginSupported(mContext)) {
                Bundle extras = new Bundle();
                extras.putString("code", wxCode);
                readyGoForResult(OneKeyBindActivity.class, 1000, extras);
            } else {
                Bundle extras = new Bundle();
                extras.putString("code", wxCode);
                extras.putInt("type", 1);
                readyGoForResult(LoginBindActivity.class, 1000, extras);
            }
        } else if (info != null && info.contains("204") && info.contains("code：")) {
            // The message carries a contact phone number after '#', followed by "code："
            final String subStr = info.substring(0, info.indexOf("code："));
            // Takes the text after '#'. For example, "text#123 code：204" gives subStr "text#123 "
            // and newStr "123 ". Without a '#', indexOf returns -1, the start becomes 0, and
            // newStr is the whole subStr.
            final String newStr = subStr.substring(subStr.indexOf("#") + 1, subStr.length());
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.layout_login_no_permission_dialog,
                    findViewById(R.id.layout_no_permission_dialog));
            TextView updateText = layout.findViewById(R.id.tv_dialog_no_permission);
            try {
                updateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is dialed with ACTION_DIAL, so the dialer opens without
                        // placing the call. A failure only shows a toast.
                        Uri number = Uri.parse("tel:" + newStr);
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            mContext.startActivity(callIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showDefaultToast(mContext, "您的设备无拨打电话功能");
                        }
                    }
                });
            } catch (ActivityNotFoundException e) {
                ToastUtil.showDefaultToast(mContext, "抱歉，未找到打电话的应用");
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
            // The dialog text shows the prefix with '#' replaced by ':', so the example above
            // reads "text:123 ".
            updateText.setText(subStr.replace("#", ":"));
            Tools.showPhoneDialog(mContext, layout, newStr);
        } else {
            // Any other message, including null, goes to the base class's default error handling.
            super.showFailedError(info);
        }
    }

    @Override
    public void getCheckCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // Starting the timer disables the get-code button on the first tick until onFinish runs.
        mCountDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the user stays on this screen after backing
        // out of any child screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_VERIFY) {
                finishLogin();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    // Builds the agreement text with fixed character offsets. Characters 9 to 13 and the last 4
    // characters are bold. Characters 8 to 12 open the service URL and the last 4 open the policy
    // URL. R.string.agreement must be at least 13 characters long, or setSpan throws
    // IndexOutOfBoundsException.
    private SpannableString buildAgreementText() {
        String content = getString(R.string.agreement);
        SpannableString spannableString = new SpannableString(content);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int firstBoldStart = 9;
        spannableString.setSpan(boldSpan, firstBoldStart, firstBoldStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), content.length() - 4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan url = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", getString(R.string.app_service_url));
                readyGo(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline a ClickableSpan draws by default. The same override is
                // used for the policy span.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(url, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan policy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", getString(R.string.app_policy_new_url));
                readyGo(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(policy, content.length() - 4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public String getPageId() {
        // These three fixed values are returned to the base class as this page's identifier, name
        // and type.
        return "117002";
    }

    @Override
    public String getPageName() {
        return "短信验证码登录页";
    }

    @Override
    public String getPageType() {
        return "117";
    }
}
