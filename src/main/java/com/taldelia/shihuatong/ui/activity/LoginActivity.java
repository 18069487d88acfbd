/*
 * Password login screen that also offers WeChat login and handles arriving from an
 * account-cancellation flow. One text watcher keeps the clear icons and the login button in step
 * with both fields. Password login and WeChat login both need the agreement box; if it is
 * unticked, a popup ticks it and resumes the same action. Password results come back through
 * loginSuccess or loginFail, and WeChat results arrive as an EBWXAuth event whose code goes to
 * presenter.wxLogin. Both success paths meet in handleLoginResult, which either saves the login
 * and returns RESULT_OK or first opens a verification screen.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.security.CryptoUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.KeyboardUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.EBUserUpdate;
import com.taldelia.shihuatong.model.EBWXAuth;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.LoginServiceBean;
import com.taldelia.shihuatong.presenter.ILoginView;
import com.taldelia.shihuatong.presenter.LoginPresenter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号密码登录
 */
@CreatePresenter(presenter = LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity implements ILoginView {
    /**
     * Request code for the message-login and WeChat-binding screens. An OK result under it only
     * sets RESULT_OK and finishes; this screen saves no model for it.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Request code for FirmWeChatVerifyActivity. An OK result under it runs finishLogin, which
     * saves the loginModel still held from handleLoginResult.
     */
    public static final int REQUEST_CODE_VERIFY = 1002;
    @PresenterVariable
    private LoginPresenter presenter;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.iv_activity_login_input_password)
    AppCompatImageView ivActivityLoginInputPassword;
    @BindView(R.id.clean_phone)
    ImageView cleanPhone;
    @BindView(R.id.clean_pwd)
    ImageView cleanPwd;
    @BindView(R.id.tv_forgetPwd)
    AppCompatTextView tvForgetPwd;
    @BindView(R.id.tv_login)
    AppCompatTextView tvLogin;
    @BindView(R.id.tv_password_register)
    AppCompatTextView tvPasswordRegister;
    @BindView(R.id.tv_msg_login)
    AppCompatTextView tvMsgLogin;
    @BindView(R.id.cb_service)
    CheckBox cbService;
    @BindView(R.id.imb_fun1)
    ImageButton imbFun1;
    @BindView(R.id.imb_back)
    ImageView imbBack;
    private IWXAPI wxApi;
    /**
     * Code from the last accepted WeChat auth event. It is kept so that a 600100 error from
     * wxLogin can hand it to the binding screen.
     */
    private String wxCode;
    /**
     * Result of the latest successful login. It is held here while the verification screen is
     * open, until finishLogin saves it.
     */
    private LoginModel loginModel;
    /**
     * Trimmed account from the last submit. loginSuccess saves it as the remembered name, and
     * loginFail reports it.
     */
    private String account;
    // 注销流程：注销原因页跳转登录页时带入
    private String cancelReason;
    private long userId;

    @Override
    protected int getContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.bg_white).statusBarDarkFont(true).navigationBarColor(android.R.color.white).fitsSystemWindows(true).init();
        return R.layout.activity_login;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both keys must be present. With only one, neither field is set, cancelReason stays null
        // and initViewsAndEvents shows no cancellation dialog.
        if (extras.containsKey("cancelReason") && extras.containsKey("userId")) {
            cancelReason = extras.getString("cancelReason");
            userId = extras.getLong("userId");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Builds the WeChat API with the app id from the Umeng WeChat platform config.
        // requestWxAuth relies on wxApi having been set here.
        wxApi = WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid(), false);
        LoginUtils.setPasswordVisible(true);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same watcher is attached to both fields, so it reads both texts on every
                // change instead of using s. The clear icons follow the raw text, but the button
                // follows the trimmed text: a password of "   " shows its clear icon while login
                // stays disabled.
                String name = etPhone.getText().toString();
                String pwd = etPassword.getText().toString();
                cleanPhone.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
                cleanPwd.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
                tvLogin.setEnabled(!TextUtils.isEmpty(name.trim()) && !TextUtils.isEmpty(pwd.trim()));
            }
        };
        etPhone.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        // Runs after both listeners are attached, so a remembered account immediately updates the
        // clear icon and the button state. The key is the same one loginSuccess writes.
        etPhone.setText(KvUtils.getString(mContext, "SP_ACOUNT_NAME"));
        imbFun1.setVisibility(View.VISIBLE);
        imbFun1.setBackgroundResource(R.drawable.icon_help_kefu_new);
        if (!StringUtils.isEmpty(cancelReason)) {
            showCancelDialog();
        }
    }

    /**
     * 账号注销审核中：“登录”留在本页重新登录（15天内登录可取消注销），“我知道了”提交注销申请
     */
    private void showCancelDialog() {
        // Touching outside cannot dismiss it, so the user must choose either to log in again or to
        // submit the cancellation.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .asConfirm("账号注销审核中", "15天内再次使用账号登录，可取消注销！", "我知道了", "登录",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // On "登录" the stored session is wiped and the user stays here to
                                // log in again; no cancellation request is sent.
                                clearSession();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // The presenter's success comes back through
                                // cancellationAccount(), which clears the session and restarts at
                                // MainActivity.
                                presenter.cancellationAccount(cancelReason, userId);
                            }
                        }, false)
                .show();
    }

    @Override
    public void requestData(int requestCode) {
    }

    @OnClick({R.id.iv_activity_login_input_password, R.id.clean_phone, R.id.clean_pwd, R.id.tv_forgetPwd, R.id.tv_login, R.id.tv_password_register,
            R.id.tv_msg_login, R.id.imb_fun1, R.id.imb_back, R.id.ll_wechat_login, R.id.tv_login_msg2, R.id.tv_login_msg3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_login_input_password:
                LoginUtils.togglePasswordVisibility(etPassword, ivActivityLoginInputPassword);
                break;
            case R.id.clean_phone:
                etPhone.setText("");
                break;
            case R.id.clean_pwd:
                etPassword.setText("");
                break;
            case R.id.tv_forgetPwd:
                readyGo(ForgetPasswordActivity.class);
                break;
            case R.id.tv_login:
                // Password login needs the agreement box. Otherwise the keyboard is hidden first,
                // and the bottom popup resumes submitLogin once the user agrees.
                if (cbService.isChecked()) {
                    submitLogin();
                } else {
                    KeyboardUtils.hideSoftInput(this);
                    showServicePopup(false);
                }
                break;
            case R.id.tv_password_register:
                readyGo(RegisterActivity.class);
                break;
            case R.id.tv_msg_login:
                AnsAgent.trackSimpleButtonClick(this, "2130", "验证码登录");
                Bundle bundle = new Bundle();
                bundle.putBoolean(MessageLoginActivity.HAS_PWD_LOGIN, true);
                // Passes true under MessageLoginActivity.HAS_PWD_LOGIN. The result returns under
                // REQUEST_CODE, and an OK result there finishes this screen too.
                readyGoForResult(MessageLoginActivity.class, REQUEST_CODE, bundle);
                break;
            case R.id.imb_fun1:
                Tools.callPhone(mContext, "400-000-0000");
                break;
            case R.id.imb_back:
                finish();
                break;
            case R.id.ll_wechat_login:
                AnsAgent.trackSimpleButtonClick(this, "2132", "微信账号登录");
                // Same agreement rule as password login, but the keyboard is not hidden on this
                // path.
                if (cbService.isChecked()) {
                    requestWxAuth();
                } else {
                    showServicePopup(true);
                }
                break;
            case R.id.tv_login_msg2:
            case R.id.tv_login_msg3:
                Bundle web = new Bundle();
                // tv_login_msg2 opens the service agreement URL and tv_login_msg3 the privacy
                // policy URL; both are passed to WebViewActivity under KEY_URL.
                web.putString("KEY_URL", getString(view.getId() == R.id.tv_login_msg2 ? R.string.app_service_url : R.string.app_policy_new_url));
                readyGo(WebViewActivity.class, web);
                break;
        }
    }

    /**
     * 未勾选协议时弹出协议确认，同意后勾选并继续登录
     */
    private void showServicePopup(final boolean wechat) {
        // wechat chooses which action resumes after agreement. The box is ticked before resuming,
        // so later clicks skip the popup.
        List<LoginServiceBean> beans = new ArrayList<>();
        LoginServiceBean service = new LoginServiceBean();
        service.setName("《用户协议》");
        service.setUrl(getString(R.string.app_service_url));
        LoginServiceBean policy = new LoginServiceBean();
        policy.setName("《隐私政策》");
        policy.setUrl(getString(R.string.app_policy_new_url));
        beans.add(service);
        beans.add(policy);
        new XPopup.Builder(mContext)
                .asCustom(new BottomLoginServicePopup(mContext, beans, new BottomLoginServicePopup.OnClickAgreeListener() {
                    @Override
                    public void onAgree() {
                        cbService.setChecked(true);
                        if (wechat) {
                            requestWxAuth();
                        } else {
                            submitLogin();
                        }
                    }
                }))
                .show();
    }

    /**
     * Both fields are trimmed. Only the encrypted form of the password goes to the presenter,
     * while the plain account is stored in a field for the result callbacks.
     */
    private void submitLogin() {
        account = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        AnsAgent.trackSimpleButtonClick(this, "2129", "账号密码登录");
        presenter.login(account, CryptoUtils.getInstance().encrypt(password));
    }

    private void requestWxAuth() {
        // Without WeChat installed, a dialog is shown and no auth request is sent. The dialog's
        // button callback does nothing beyond closing it.
        if (!wxApi.isWXAppInstalled()) {
            DLUtils.showSingleButtonDialog(mContext, "您当前还未安装微信，请先安装方可进行微信绑定及快捷登录", "知道了", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                }
            });
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds is appended so that each request carries a different
        // state value.
        req.state = "AppLogin_" + System.currentTimeMillis();
        wxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxAuth(EBWXAuth wx) {
        // An event is acted on only while this window's decor view is visible and the error code
        // is 0. Any other event is dropped without calling the presenter.
        if (getWindow().getDecorView().getVisibility() == View.VISIBLE && wx.getErrCode() == 0) {
            wxCode = wx.getCode();
            presenter.wxLogin(wxCode);
        }
    }

    @Override
    public void loginSuccess(LoginModel loginModel) {
        AnsAgent.trackLogin(this, "2129", "账号密码登录", "账号密码", "登录成功");
        // Written only on success, so a failed attempt never replaces the remembered account.
        KvUtils.putString(mContext, "SP_ACOUNT_NAME", account);
        this.loginModel = loginModel;
        handleLoginResult();
    }

    /**
     * 用户名或密码错误时记录一次登录失败
     */
    @Override
    public void loginFail() {
        AnsAgent.trackLogin(this, "2129", "账号密码登录", "账号密码", "登录失败");
        // Passes the stored account but re-reads the password field, which may have changed since
        // the submit.
        presenter.loginNameOrPwdErr(account, etPassword.getText().toString().trim());
    }

    @Override
    public void wxLogin(LoginModel loginModel) {
        AnsAgent.trackLogin(this, "2132", "微信账号登录", "微信", "登录成功");
        this.loginModel = loginModel;
        handleLoginResult();
    }

    private void handleLoginResult() {
        // Verification is required only when both flags are true; in every other case the login is
        // saved immediately.
        if (loginModel.getInterceptFlag() && loginModel.getBelongToLZ()) {
            readyGoForResult(FirmWeChatVerifyActivity.class, REQUEST_CODE_VERIFY, LoginUtils.buildUserBundle(loginModel));
        } else {
            finishLogin();
        }
    }

    private void finishLogin() {
        // Toasts, saves the model, sets RESULT_OK and then finishes. loginModel must be non-null
        // here, which holds after either success callback.
        ToastUtil.showLoginSuccessToast(this, "已登录");
        LoginUtils.saveLoginModel(mContext, loginModel);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void cancellationAccount() {
        // Clears the session first, then replaces this screen with MainActivity.
        clearSession();
        readyGoThenKill(MainActivity.class);
    }

    private void clearSession() {
        // Blanks the token, user name and admin fields, and resets the user id to 0. The
        // EBUserUpdate post lets subscribers refresh after the logout.
        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
        KvUtils.putString(mContext, "SP_USERNAME", "");
        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
        KvUtils.putString(mContext, "SP_ADMIN_NAME", "");
        KvUtils.putString(mContext, "SP_ADMIN_PHONE", "");
        EventBus.getDefault().post(new EBUserUpdate("update"));
    }

    @Override
    public void showFailedError(String info) {
        // 600100：微信未绑定账号，转入绑定流程
        if (info != null && info.contains("600100")) {
            Bundle extras = new Bundle();
            extras.putString("code", wxCode);
            // Uses one-key binding when fast login is supported; otherwise it opens
            // LoginBindActivity with type 1. Both use REQUEST_CODE, so an OK result closes this
            // screen.
            if (Tools.isFastLoginSupported(mContext)) {
                readyGoForResult(OneKeyBindActivity.class, REQUEST_CODE, extras);
            } else {
                extras.putInt("type", 1);
                readyGoForResult(LoginBindActivity.class, REQUEST_CODE, extras);
            }
        } else {
            super.showFailedError(info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, leaving the user on this screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_VERIFY) {
                finishLogin();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        // The guard is needed because onStart runs on every return to the foreground, and EventBus
        // throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only on destroy, so events still arrive while the screen is stopped;
        // wxAuth's visibility check decides whether to act on them.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String getPageId() {
        return "117001";
    }

    @Override
    public String getPageName() {
        return "账号密码登录页";
    }

    @Override
    public String getPageType() {
        return "117";
    }
}
