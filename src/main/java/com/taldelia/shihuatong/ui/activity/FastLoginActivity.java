/*
 * Login screen that drives three routes to a signed-in session: one-key login through GYManager,
 * WeChat authorization, and hand-off to the SMS or password screens. One-key login needs a valid
 * pre-login result first, so onResume and the account-cancellation dialog go through
 * ensurePreLogin before startOneKeyLogin hands the bound views to the SDK. SDK and WeChat results
 * are stored in the token, gyUid and wxCode fields, then passed to the presenter by requestData.
 * The presenter answers through the overridden callbacks, which store loginModel and either open a
 * verification screen or save the model and finish with RESULT_OK. Any child screen that returns
 * RESULT_OK also ends this one with RESULT_OK.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.g.gysdk.EloginActivityParam;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyPreloginResult;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.EBUserUpdate;
import com.taldelia.shihuatong.model.EBWXAuth;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.LoginServiceBean;
import com.taldelia.shihuatong.presenter.FastLoginPresenter;
import com.taldelia.shihuatong.presenter.IFastLoginView;
import com.taldelia.shihuatong.ui.view.BottomLoginServicePopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FastLoginPresenter is named as this view's presenter; requestData forwards work to it, and its
 * answers come back through oneLogin, wxLogin, cancellationAccount and showFailedError.
 */
@CreatePresenter(presenter = FastLoginPresenter.class)
public class FastLoginActivity extends BaseMvpActivity implements IFastLoginView {

    /**
     * Used for the SMS, password, bind and fallback login screens; a RESULT_OK under this code
     * makes this activity finish with RESULT_OK as well.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Used only for FirmWeChatVerifyActivity; a RESULT_OK under this code saves the pending
     * loginModel through finishLogin.
     */
    public static final int REQUEST_CODE_VERIFY = 1002;
    /** 一键登录 */
    private static final int ONE_LOGIN_TYPE = 0;
    /** 微信登录 */
    private static final int WX_LOGIN_TYPE = 1;
    /** 注销账号 */
    private static final int CANCEL_ACCOUNT_TYPE = 2;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Agreement checkbox that gates both WeChat and one-key login; tvService toggles it and the
     * SDK receives it as its privacy checkbox.
     */
    @BindView(R.id.cb_service)
    CheckBox cbService;
    @BindView(R.id.iv_phone_login)
    ImageView ivPhoneLogin;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.tv_account_login)
    FontTextView tvAccountLogin;
    /**
     * Shows LoginUtils.preLoginNumber once fillPreLoginInfo runs, and is handed to the SDK as the
     * number view.
     */
    @BindView(R.id.tv_phone)
    FontTextView tvPhone;
    @BindView(R.id.iv_edit_phone)
    ImageView ivEditPhone;
    /**
     * Handed to the SDK as its login button; the agreement popup re-fires it with callOnClick so
     * login continues after the user agrees.
     */
    @BindView(R.id.tv_fast_login)
    FontTextView tvFastLogin;
    @BindView(R.id.tv_slogan)
    FontTextView tvSlogan;
    @BindView(R.id.tv_service)
    FontTextView tvService;
    @BindView(R.id.fl_bg_logo)
    FrameLayout flBgLogo;
    @BindView(R.id.iv_bg_logo)
    ImageView ivBgLogo;
    @BindView(R.id.ll_other_login)
    LinearLayout llOtherLogin;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    /**
     * Created in initViewsAndEvents from the WeChat app id in PlatformConfig; used to check
     * whether WeChat is installed and to send the auth request.
     */
    private IWXAPI wxApi;
    /**
     * Both stay null until eAccountLogin succeeds, which sets them just before
     * requestData(ONE_LOGIN_TYPE) reads them.
     */
    private String token, gyUid;
    @PresenterVariable
    private FastLoginPresenter presenter;
    /**
     * Replaced with a new popup each time the agreement list has to be shown.
     */
    private BottomLoginServicePopup servicePopup;
    /**
     * Set only by wxAuth on a successful authorization; showFailedError also forwards it to the
     * bind screens.
     */
    private String wxCode;
    /**
     * Becomes true only when both cancellation extras arrive; while true, onResume no longer
     * starts pre-login, so the cancellation dialog decides what happens next.
     */
    private boolean accountCancelled;
    private String cancelReason;
    private long userId;
    /**
     * Latest result from oneLogin or wxLogin; it must survive the round trip to the verification
     * screen because finishLogin saves it when that screen returns.
     */
    private LoginModel loginModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_fast_login;
    }

    /**
     * Sizes are scaled from screen height, multiplying before the integer division to keep
     * precision. For a height of 1792: logo height 1792*350/896 = 700, centre top margin
     * (int)(1792/2.2) = 814, other-login top margin 1792*50/896 = 100.
     */
    @Override
    protected void initViewsAndEvents() {
        //init weChat api
        wxApi = WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid(), false);
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) flBgLogo.getLayoutParams();
        flParams.height = ScreenUtils.getScreenHeight() * 350 / 896;
        flBgLogo.setLayoutParams(flParams);
        FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) llCenter.getLayoutParams();
        llParams.topMargin = (int) (ScreenUtils.getScreenHeight() / 2.2);
        llCenter.setLayoutParams(llParams);
        LinearLayout.LayoutParams llParams1 = (LinearLayout.LayoutParams) llOtherLogin.getLayoutParams();
        llParams1.topMargin = ScreenUtils.getScreenHeight() * 50 / 896;
        llOtherLogin.setLayoutParams(llParams1);
        // The WeChat button is made visible only when the WeChat app is present; otherwise it
        // keeps its layout visibility.
        if (wxApi.isWXAppInstalled()) {
            ivWxLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every return to the foreground, so pre-login and the one-key page are started again
     * each time unless an account cancellation is pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!accountCancelled) {
            ensurePreLogin();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both keys must be present; with either one missing the screen behaves as a normal login
        // and onResume starts pre-login.
        if (extras != null && extras.containsKey("cancelReason") && extras.containsKey("userId")) {
            accountCancelled = true;
            cancelReason = extras.getString("cancelReason");
            userId = extras.getLong("userId");
            if (!StringUtils.isEmpty("" + userId) && !StringUtils.isEmpty(cancelReason)) {
                // The dialog ignores outside touches, and the callback returns true to consume
                // back presses, so the user must pick one of its two buttons.
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                return true;
                            }
                        })
                        .asConfirm("\u8d26\u53f7\u6ce8\u9500\u5ba1\u6838\u4e2d",
                                "15\u5929\u5185\u518d\u6b21\u4f7f\u7528\u8d26\u53f7\u767b\u5f55\uff0c\u53ef\u53d6\u6d88\u6ce8\u9500\uff01",
                                "\u6211\u77e5\u9053\u4e86",
                                "\u767b\u5f55", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Blanks the stored session and user keys, then posts
                                        // EBUserUpdate so subscribers refresh. ensurePreLogin is
                                        // called directly because accountCancelled stays true and
                                        // onResume will not start it.
                                        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
                                        KvUtils.putString(mContext, "SP_USERNAME", "");
                                        KvUtils.putLong(mContext, "SP_USER_ID", 0l);
                                        KvUtils.putString(mContext, "SP_ADMIN_NAME", "");
                                        KvUtils.putString(mContext, "SP_ADMIN_PHONE", "");
                                        EventBus.getDefault().post(new EBUserUpdate("update"));
                                        ensurePreLogin();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // Sends cancelReason and userId to the presenter; success
                                        // arrives in cancellationAccount.
                                        requestData(CANCEL_ACCOUNT_TYPE);
                                    }
                                }, false)
                        .show();
            }
        }
    }

    @Override
    public void requestData(int type) {
        switch (type) {
            case ONE_LOGIN_TYPE:
                presenter.oneLogin(token, gyUid);
                break;
            case WX_LOGIN_TYPE:
                presenter.wxLogin(wxCode);
                break;
            case CANCEL_ACCOUNT_TYPE:
                presenter.cancellationAccount(cancelReason, userId);
                break;
            default:
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.iv_close, R.id.tv_service, R.id.iv_wx_login, R.id.tv_account_login, R.id.iv_phone_login, R.id.iv_edit_phone, R.id.tv_fast_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fast_login:
                break;
            case R.id.iv_wx_login:
                AnsAgent.trackSimpleButtonClick(this, "2132", "\u5fae\u4fe1\u8d26\u53f7\u767b\u5f55");
                // With the box unchecked, a popup lists the user agreement and privacy policy
                // URLs. Agreeing checks the box and continues to startWxLogin; closing the popup
                // leaves nothing started.
                if (!cbService.isChecked()) {
                    List<LoginServiceBean> services = new ArrayList<>();
                    LoginServiceBean bean = new LoginServiceBean();
                    bean.setName("\u300a\u7528\u6237\u534f\u8bae\u300b");
                    bean.setUrl(getString(R.string.app_service_url));
                    LoginServiceBean bean1 = new LoginServiceBean();
                    bean1.setName("\u300a\u9690\u79c1\u653f\u7b56\u300b");
                    bean1.setUrl(getString(R.string.app_policy_new_url));
                    services.add(bean);
                    services.add(bean1);
                    servicePopup = new BottomLoginServicePopup(mContext, services, new BottomLoginServicePopup.OnClickAgreeListener() {
                        @Override
                        public void onAgree() {
                            cbService.setChecked(true);
                            startWxLogin();
                        }
                    });
                    new XPopup.Builder(mContext)
                            .asCustom(servicePopup)
                            .show();
                } else {
                    startWxLogin();
                }
                break;
            case R.id.iv_phone_login:
            // The phone icon and the edit-phone icon both open the SMS screen under REQUEST_CODE,
            // so success there also closes this screen.
            case R.id.iv_edit_phone:
                AnsAgent.trackSimpleButtonClick(this, "2130", "\u9a8c\u8bc1\u7801\u767b\u5f55");
                readyGoForResult(MessageLoginActivity.class, REQUEST_CODE);
                break;
            case R.id.tv_account_login:
                AnsAgent.trackSimpleButtonClick(this, "2129", "\u8d26\u53f7\u5bc6\u7801\u767b\u5f55");
                readyGoForResult(LoginActivity.class, REQUEST_CODE);
                break;
            case R.id.tv_service:
                // Tapping the agreement text toggles the checkbox.
                cbService.setChecked(!cbService.isChecked());
                break;
            case R.id.iv_close:
                confirmExit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // The isRegistered check is needed because onStart runs on every restart, and EventBus
        // rejects registering the same subscriber twice. Registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; cancelled or other results leave this screen open.
        if (resultCode == RESULT_OK) {
            if(requestCode==REQUEST_CODE_VERIFY){
                finishLogin();
            }else{
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Delivered on the main thread. The event is handled only while this window's decor view is
     * visible; errCode 0 is the WeChat SDK success code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxAuth(EBWXAuth eb) {
        if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
            if (eb.getErrCode() == 0) {
                AnsAgent.trackLogin(this, "2132", "\u5fae\u4fe1\u8d26\u53f7\u767b\u5f55", "\u5fae\u4fe1", "\u767b\u5f55\u6210\u529f");
                // The code is stored before requestData because WX_LOGIN_TYPE reads it from the
                // field.
                wxCode = eb.getCode();
                requestData(WX_LOGIN_TYPE);
            } else {
                AnsAgent.trackLogin(this, "2132", "\u5fae\u4fe1\u8d26\u53f7\u767b\u5f55", "\u5fae\u4fe1", "\u767b\u5f55\u5931\u8d25");
            }
        }
    }

    @Override
    public void oneLogin(LoginModel model) {
        loginModel = model;
        verifyOrFinish();
    }
    private void verifyOrFinish(){
        // Only when both flags are true is the verification screen opened with a bundle built from
        // loginModel; saving is then deferred until it returns RESULT_OK with REQUEST_CODE_VERIFY.
        if(loginModel.getInterceptFlag() && loginModel.getBelongToLZ()){
            readyGoForResult(FirmWeChatVerifyActivity.class,REQUEST_CODE_VERIFY, LoginUtils.buildUserBundle(loginModel));
        }else{
            finishLogin();
        }
    }
    private void finishLogin(){
        // The model is saved before setResult and finish, so the caller sees a stored session when
        // it gets RESULT_OK.
        ToastUtil.showLoginSuccessToast(this, "\u5df2\u767b\u5f55");
        LoginUtils.saveLoginModel(mContext,loginModel);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void oneLoginFail() {
        // Unlike ensurePreLogin, pre-login always runs here even if a cached result is valid, and
        // failure opens LoginActivity without a toast.
        showLoading();
        GYManager.getInstance().ePreLogin(8000, new GyCallBack() {
            //预取号取号成功返回接口
            @Override
            public void onSuccess(GYResponse response) {
                LogUtils.debug("\u5f39\u767b\u5f55\u754c\u9762\u9700\u8981\u7684 \u9884\u767b\u5f55\u6210\u529f prelogin:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response.getMsg());
                    // If the message is not JSON or lacks "number", the exception is only printed;
                    // preLoginNumber keeps its earlier value and one-key login still starts.
                    LoginUtils.preLoginNumber = jsonObject.getString("number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
                startOneKeyLogin();
            }

            //预取号失败返回接口
            @Override
            public void onFailed(GYResponse response) {
                LogUtils.error("\u5f39\u767b\u5f55\u754c\u9762\u9700\u8981\u7684 \u9884\u767b\u5f55\u5931\u8d25 prelogin:" + response);
                hideLoading();
                readyGoForResult(LoginActivity.class, REQUEST_CODE);
                finish();
            }
        });
    }


    @Override
    public void wxLogin(LoginModel model) {
        loginModel = model;
        verifyOrFinish();
    }

    @Override
    public void cancellationAccount() {
        // Clears the same stored keys as the cancellation dialog's confirm path, then leaves for
        // MainActivity through readyGoThenKill.
        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
        KvUtils.putString(mContext, "SP_USERNAME", "");
        KvUtils.putLong(mContext, "SP_USER_ID", 0l);
        KvUtils.putString(mContext, "SP_ADMIN_NAME", "");
        KvUtils.putString(mContext, "SP_ADMIN_PHONE", "");
        EventBus.getDefault().post(new EBUserUpdate("update"));
        readyGoThenKill(MainActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the exit confirmation rather than closing the screen at once.
        confirmExit();
    }

    @Override
    public void showFailedError(String errorMsg) {
        // Only messages with a line break are handled, and at least two non-empty parts are
        // needed: split drops trailing empty strings, so "msg\n" yields one part and returns
        // silently. For "Failed\nxyz" the first part "Failed" becomes the fallback toast text.
        if (errorMsg.contains("\n")) {
            String[] split = errorMsg.split("\n");
            if (split.length < 2) return;
            String msg = split[0];
            // Matched anywhere in the message. It sends the WeChat code to a bind screen,
            // OneKeyBindActivity when Tools.isFastLoginSupported is true and LoginBindActivity
            // with type 1 otherwise, and then closes this screen.
            if (errorMsg.contains("600100")) {
                if (Tools.isFastLoginSupported(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", wxCode);
                    readyGoForResult(OneKeyBindActivity.class, REQUEST_CODE, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", wxCode);
                    bundle.putInt("type", 1);
                    readyGoForResult(LoginBindActivity.class, REQUEST_CODE, bundle);
                }
                finish();
            } else if (errorMsg.contains("204") && errorMsg.contains("code\uff1a")) {
                String errorMessageTip = errorMsg.substring(0, errorMsg.indexOf("code\uff1a"));
                String errorMessageTipSub = errorMessageTip.substring(errorMessageTip.indexOf("#") + 1, errorMessageTip.length());
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.layout_login_no_permission_dialog, (ViewGroup) findViewById(R.id.layout_no_permission_dialog));
                TextView textView = (TextView) layout.findViewById(R.id.tv_dialog_no_permission);
                try {
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 用intent启动拨打电话
                            Uri phoneNumber = Uri.parse("tel:" + errorMessageTipSub);
                            // ACTION_DIAL only opens the dialer with the number filled in. A
                            // failure to start it is caught in the listener and shown as a toast.
                            Intent intent = new Intent(Intent.ACTION_DIAL, phoneNumber);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showDefaultToast(mContext, "\u60a8\u7684\u8bbe\u5907\u65e0\u62e8\u6253\u7535\u8bdd\u529f\u80fd");
                            }
                        }

                    });
                } catch (ActivityNotFoundException noFound) {
                    ToastUtil.showDefaultToast(mContext, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u6253\u7535\u8bdd\u7684\u5e94\u7528");
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                }
                // The dialog shows the tip with each '#' replaced by ':', e.g. "Denied\nCall:123".
                textView.setText(errorMessageTip.replace("#", ":"));
                Tools.showPhoneDialog(mContext, layout, errorMessageTipSub);
            } else {
                ToastUtil.showDefaultToast(mContext, msg);
            }
        }
    }

    private void confirmExit() {
        // Of the two callbacks, the first does nothing, so that choice keeps the user here; the
        // second finishes without setting a result.
        DLUtils.showConfirmDialog(mContext, "\u786e\u8ba4\u4e0d\u767b\u5f55\u5417", "\u53ea\u5dee\u4e00\u6b65\uff0c\u5373\u53ef\u83b7\u53d6\u66f4\u591a\u53ca\u65f6\u8d44\u8baf\u6570\u636e", "\u5148\u8bd5\u8bd5", "\u4e0d\u7528\u4e86", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finish();
            }
        });
    }

    private void fillPreLoginInfo() {
        GyPreloginResult gyPreloginResult = GYManager.getInstance().getPreLoginResult();
        // Views are filled only from a valid cached pre-login result; otherwise they keep their
        // previous content.
        if (gyPreloginResult != null && gyPreloginResult.isValid()) {
            //把预取号返回的号码显示到号码栏
            tvPhone.setText(LoginUtils.preLoginNumber);
            // The slogan comes from LoginUtils.getCarrierAgreement, given the operator of the
            // cached result.
            tvSlogan.setText(LoginUtils.getCarrierAgreement(gyPreloginResult.getOperator()));
            //把协议填充到指定控件中
            tvService.setText(buildPrivacySpan(gyPreloginResult.getPrivacyName(), gyPreloginResult.getPrivacyUrl()));
            // A transparent highlight stops the tapped link from being tinted, and
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            tvService.setHighlightColor(getResources().getColor(android.R.color.transparent));
            tvService.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 预取号结果有效时直接拉起一键登录，否则先预取号
     */
    private void ensurePreLogin() {
        // Called from onResume and from the cancellation dialog's confirm button. A failed
        // pre-login shows a toast, opens LoginActivity and closes this screen.
        if (GYManager.getInstance().isPreLoginResultValid()) {
            startOneKeyLogin();
        } else {
            showLoading();
            GYManager.getInstance().ePreLogin(8000, new GyCallBack() {
                //预取号取号成功返回接口
                @Override
                public void onSuccess(GYResponse response) {
                    LogUtils.debug("\u5f39\u767b\u5f55\u754c\u9762\u9700\u8981\u7684 \u9884\u767b\u5f55\u6210\u529f prelogin:" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response.getMsg());
                        LoginUtils.preLoginNumber = jsonObject.getString("number");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hideLoading();
                    startOneKeyLogin();
                }

                //预取号失败返回接口
                @Override
                public void onFailed(GYResponse response) {
                    LogUtils.error("\u5f39\u767b\u5f55\u754c\u9762\u9700\u8981\u7684 \u9884\u767b\u5f55\u5931\u8d25 prelogin:" + response);
                    hideLoading();
                    ToastUtil.showDefaultToast(mContext, "\u83b7\u53d6\u4fe1\u606f\u5931\u8d25");
                    readyGoForResult(LoginActivity.class, REQUEST_CODE);
                    finish();
                }
            });
        }

    }

    private void startOneKeyLogin() {
        // The views must be filled before they are handed to the SDK in the param below.
        fillPreLoginInfo();
        EloginActivityParam param = new EloginActivityParam()
                .setActivity(FastLoginActivity.this)
                .setNumberTextview(tvPhone)
                .setSloganTextview(tvSlogan)
                .setLoginButton(tvFastLogin)
                .setPrivacyCheckbox(cbService)
                .setPrivacyTextview(tvService)
                .setUiErrorListener(new EloginActivityParam.UIErrorListener() {
                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.error("UIErrorListener.onError:" + errorMsg);
                        hideLoading();
                        // When the error equals this fixed message and the box is unchecked, the
                        // popup lists the carrier's document first (only if a pre-login result
                        // exists), then the app's user agreement and privacy policy. Other UI
                        // errors are only logged.
                        if ("\u9690\u79c1\u534f\u8bae\u672a\u6253\u52fe".equals(errorMsg) && !cbService.isChecked()) {
                            List<LoginServiceBean> services = new ArrayList<>();
                            GyPreloginResult gyPreloginResult = GYManager.getInstance().getPreLoginResult();
                            if (gyPreloginResult != null) {
                                LoginServiceBean bean = new LoginServiceBean();
                                bean.setName("\u300a" + gyPreloginResult.getPrivacyName() + "\u300b");
                                bean.setUrl(gyPreloginResult.getPrivacyUrl());
                                services.add(bean);
                            }
                            LoginServiceBean bean = new LoginServiceBean();
                            bean.setName("\u300a\u7528\u6237\u534f\u8bae\u300b");
                            bean.setUrl(getString(R.string.app_service_url));
                            LoginServiceBean bean1 = new LoginServiceBean();
                            bean1.setName("\u300a\u9690\u79c1\u653f\u7b56\u300b");
                            bean1.setUrl(getString(R.string.app_policy_new_url));
                            services.add(bean);
                            services.add(bean1);
                            servicePopup = new BottomLoginServicePopup(mContext, services, new BottomLoginServicePopup.OnClickAgreeListener() {
                                @Override
                                public void onAgree() {
                                    cbService.setChecked(true);
                                    // Re-firing the login button after agreeing lets the login
                                    // continue without a second tap.
                                    tvFastLogin.callOnClick();
                                }
                            });
                            new XPopup.Builder(mContext)
                                    .asCustom(servicePopup)
                                    .show();
                        }
                    }

                })
                .setLoginOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnsAgent.trackSimpleButtonClick(FastLoginActivity.this, "2128", "\u5f53\u524d\u53f7\u7801\u4e00\u952e\u767b\u5f55");
                        LogUtils.debug("\u4e00\u952e\u767b\u5f55\u6309\u94ae onLoginClick:");
                        // 未勾选协议时抛出异常以中止本次登录
                        if (!cbService.isChecked()) {
                            throw new IllegalStateException("\u8bf7\u5148\u4ed4\u7ec6\u9605\u8bfb\u534f\u8bae\u5e76\u52fe\u9009\uff0c\u7136\u540e\u518d\u70b9\u51fb\u767b\u5f55");
                        }
                        // The loading indicator appears only once the agreement is checked; the
                        // eAccountLogin callbacks hide it again.
                        showLoading();
                    }
                });
        GYManager.getInstance().eAccountLogin(param, 5000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse resp) {
                AnsAgent.trackLogin(FastLoginActivity.this, "2128", "\u5f53\u524d\u53f7\u7801\u4e00\u952e\u767b\u5f55", "\u4e00\u952e\u767b\u5f55", "\u767b\u5f55\u6210\u529f");
                LogUtils.debug("\u767b\u5f55\u6210\u529f gyuid:" + resp.getGyuid());
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(resp.getMsg());
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The token and gyUid are stored in fields for requestData(ONE_LOGIN_TYPE);
                    // expiredTime is only logged. A parse failure is printed and no request is
                    // sent.
                    token = data.getString("token");
                    long expiredTime = data.getLong("expiredTime");
                    gyUid = resp.getGyuid();
                    LogUtils.debug("expiredTime:" + expiredTime + "\uff0cgyuid:" + gyUid);
                    requestData(ONE_LOGIN_TYPE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GYResponse resp) {
                LogUtils.error("\u767b\u5f55\u5931\u8d25 response:" + resp);
                try {
                    JSONObject jsonObject = new JSONObject(resp.getMsg());
                    // A non-JSON message or a missing errorCode is only printed, without
                    // navigation; the loading indicator is hidden after the try block in every
                    // case.
                    int errorCode = jsonObject.getInt("errorCode");
                    // 0 与 -20301 不按登录失败处理
                    if (errorCode != 0 && errorCode != -20301) {
                        AnsAgent.trackLogin(FastLoginActivity.this, "2128", "\u5f53\u524d\u53f7\u7801\u4e00\u952e\u767b\u5f55", "\u4e00\u952e\u767b\u5f55", "\u767b\u5f55\u5931\u8d25");
                        ToastUtil.showDefaultToast(mContext, "\u767b\u5f55\u5931\u8d25");
                        // Any other code counts as failure and falls back to LoginActivity,
                        // closing this screen.
                        readyGoForResult(LoginActivity.class, REQUEST_CODE);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                hideLoading();
            }
        });
    }

    private void startWxLogin() {
        // The install check is repeated because this is also reached from the agreement popup.
        // Without WeChat, a one-button dialog is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            AnsAgent.trackLogin(this, "2132", "\u5fae\u4fe1\u8d26\u53f7\u767b\u5f55", "\u5fae\u4fe1", "\u767b\u5f55\u5931\u8d25");
            DLUtils.showSingleButtonDialog(mContext, "\u60a8\u5f53\u524d\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5148\u5b89\u88c5\u65b9\u53ef\u8fdb\u884c\u5fae\u4fe1\u7ed1\u5b9a\u53ca\u5feb\u6377\u767b\u5f55", "\u77e5\u9053\u4e86", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                }
            });
            return;
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for user-info authorization; the state carries
            // the current time so each request differs. wxAuth later reads the returned code from
            // an EBWXAuth event.
            req.scope = "snsapi_userinfo";
            req.state = "ExampleApp_" + System.currentTimeMillis();
            wxApi.sendReq(req);
        }
    }


    private SpannableString buildPrivacySpan(String privacyName, String privacyUrl) {
        // The fixed prefix puts the first opening bracket at index 7. Each span covers an opening
        // bracket plus its title, not the closing bracket, so changes to this template must be
        // matched by the offsets below.
        SpannableString spanableInfo = new SpannableString("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a" + privacyName + "\u300b\u548c\u300a\u7528\u6237\u534f\u8bae\u300b\u300a\u9690\u79c1\u653f\u7b56\u300b\u5e76\u4f7f\u7528\u672c\u673a\u53f7\u7801\u767b\u5f55");
        int start = 7;
        ClickableSpan Clickable_span = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", privacyUrl);
                readyGo(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                ds.setTypeface(FontManager.getInstance().getTypeface(2));
                ds.setUnderlineText(false);
            }
        };
        // The start argument is read before the += updates it. With a 4-character privacyName the
        // span is [7, 12) and start becomes 12, the index of that name's closing bracket.
        spanableInfo.setSpan(Clickable_span, start, start += privacyName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan Clickable_span2 = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", getString(R.string.app_service_url));
                readyGo(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                ds.setTypeface(FontManager.getInstance().getTypeface(2));
                ds.setUnderlineText(false);
            }
        };
        // The +2 skips the closing bracket and the joining character; 5 is the opening bracket
        // plus a 4-character title. With start 12 the span is [14, 19) and start becomes 19.
        spanableInfo.setSpan(Clickable_span2, start + 2, start += 5 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan Clickable_span3 = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", getString(R.string.app_policy_new_url));
                readyGo(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                ds.setTypeface(FontManager.getInstance().getTypeface(2));
                ds.setUnderlineText(false);
            }
        };
        // The +1 skips the previous closing bracket. With start 19 the span is [20, 25), the
        // opening bracket and title of the last document.
        spanableInfo.setSpan(Clickable_span3, start + 1, start += 5 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    @Override
    public String getPageId() {
        return "117";
    }

    @Override
    public String getPageType() {
        return "117";
    }

    @Override
    public String getPageName() {
        return "\u767b\u5f55";
    }
}
