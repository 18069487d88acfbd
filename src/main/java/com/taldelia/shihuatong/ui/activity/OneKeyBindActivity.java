/*
 * Binds a WeChat login to a phone number through the GY SDK's one-key login. initViewsAndEvents
 * either reuses a valid pre-login result or first runs ePreLogin to fetch and show the number.
 * startOneKeyLogin then hands the activity's views to the SDK. A successful SDK login yields token
 * and gyUid, and requestData sends them to the presenter together with code. The presenter's
 * oneKeyBind reply either opens FirmWeChatVerifyActivity or finishes at once. onActivityResult
 * closes this screen with RESULT_OK when either the verification screen or LoginBindActivity
 * returns RESULT_OK.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g.gysdk.EloginActivityParam;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyPreloginResult;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.WechatImgModel;
import com.taldelia.shihuatong.presenter.ILoginBindView;
import com.taldelia.shihuatong.presenter.LoginBindPresenter;
import com.taldelia.shihuatong.utils.LoginUtils;

import org.json.JSONObject;

/**
 * Binds a first-time WeChat login (its code arrives under "code") to the carrier's number of this
 * phone by one-key login; another number or an existing account goes to LoginBindActivity.
 */
@CreatePresenter(presenter = LoginBindPresenter.class)
public class OneKeyBindActivity extends BaseMvpActivity<LoginBindPresenter> implements ILoginBindView {

    /**
     * These request codes let onActivityResult tell which screen has returned: LoginBindActivity
     * or the WeChat verification screen.
     */
    private static final int REQUEST_CODE = 1001;
    private static final int REQUEST_CODE_VERIFY = 1002;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.tv_one_key_bind)
    TextView tvOneKeyBind;
    @BindView(R.id.cb_service)
    CheckBox cbService;
    @BindView(R.id.tv_service)
    TextView tvService;

    @PresenterVariable
    private LoginBindPresenter presenter;
    /**
     * WeChat code taken from the extras. It is sent in the bind request and forwarded to
     * LoginBindActivity.
     */
    private String code;
    /**
     * Both are set by the one-key login success callback. requestData sits in the same try block
     * after them, so it runs only once both are set.
     */
    private String token, gyUid;
    /**
     * Reply from the presenter, kept so that finishLogin can save it after the verification screen
     * returns.
     */
    private LoginModel loginModel;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // code defaults to an empty string when the key is absent. With null extras, code
            // stays null.
            code = extras.getString("code", "");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_one_key_bind;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("绑定手机号");
        // Shows any number left in LoginUtils.preLoginNumber by an earlier pre-login before a
        // fresh one arrives.
        tvPhone.setText(LoginUtils.preLoginNumber);
        // A still-valid pre-login result is used at once; otherwise the number is fetched first.
        if (GYManager.getInstance().isPreLoginResultValid()) {
            startOneKeyLogin();
        } else {
            showLoading();
            GYManager.getInstance().ePreLogin(8000, new GyCallBack() {
                @Override
                public void onSuccess(GYResponse response) {
                    hideLoading();
                    try {
                        // The number is read from the JSON in the response message. If parsing
                        // fails, the old preLoginNumber stays and the flow still goes on to
                        // startOneKeyLogin.
                        LoginUtils.preLoginNumber = new JSONObject(response.getMsg()).getString("number");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvPhone.setText(LoginUtils.preLoginNumber);
                    startOneKeyLogin();
                }

                @Override
                public void onFailed(GYResponse response) {
                    LogUtils.error("one-key bind prelogin failed:" + response);
                    hideLoading();
                    ToastUtil.showDefaultToast(mContext, "获取信息失败");
                    // Without a number there is nothing to bind, so the user is sent to
                    // LoginBindActivity in account mode instead.
                    goBindOther(LoginBindActivity.TYPE_BIND_ACCOUNT);
                }
            });
        }
    }

    private void startOneKeyLogin() {
        GyPreloginResult preloginResult = GYManager.getInstance().getPreLoginResult();
        // The carrier slogan and the privacy name are filled in only from a valid result.
        // Otherwise those views keep their layout text.
        if (preloginResult != null && preloginResult.isValid()) {
            tvSlogan.setText(LoginUtils.getCarrierAgreement(preloginResult.getOperator()));
            tvService.setText("同意《" + preloginResult.getPrivacyName() + "》");
        }
        // The SDK is given this activity's own number, slogan, button, checkbox and privacy views.
        EloginActivityParam param = new EloginActivityParam()
                .setActivity(this)
                .setNumberTextview(tvPhone)
                .setSloganTextview(tvSlogan)
                .setLoginButton(tvOneKeyBind)
                .setPrivacyCheckbox(cbService)
                .setPrivacyTextview(tvService)
                .setUiErrorListener(new EloginActivityParam.UIErrorListener() {
                    @Override
                    public void onError(String errorMsg) {
                        // An error from the SDK's UI hides any spinner that the login click
                        // showed, then shows the SDK's message.
                        hideLoading();
                        ToastUtil.showDefaultToast(mContext, errorMsg);
                    }
                })
                .setLoginOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 未勾选协议时抛出异常以中止本次绑定
                        if (!cbService.isChecked()) {
                            throw new IllegalStateException("请先阅读协议并勾选，然后再点击绑定");
                        }
                        // The spinner shown here is hidden by the login success or failure
                        // callback, or by the UI error listener.
                        showLoading();
                    }
                });
        GYManager.getInstance().eAccountLogin(param, 5000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse resp) {
                hideLoading();
                try {
                    // The token is read from data.token in the response JSON. A parse failure is
                    // only printed, so no bind request is sent.
                    token = new JSONObject(resp.getMsg()).getJSONObject("data").getString("token");
                    gyUid = resp.getGyuid();
                    requestData(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GYResponse resp) {
                LogUtils.error("one-key bind failed:" + resp);
                // A failed login only hides the spinner, and the screen stays open.
                hideLoading();
            }
        });
    }

    @Override
    public void requestData(int type) {
        // type is ignored. The request uses code, token and gyUid as they were last set.
        presenter.oneKeyBind(code, token, gyUid);
    }

    @OnClick({R.id.imb_back, R.id.tv_other_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_other_phone:
                // Binds a different phone number through LoginBindActivity in TYPE_BIND_PHONE
                // mode.
                goBindOther(LoginBindActivity.TYPE_BIND_PHONE);
                break;
            default:
                break;
        }
    }

    private void goBindOther(int type) {
        Bundle bundle = new Bundle();
        // The WeChat code is passed on with the bind type, and LoginBindActivity's result comes
        // back under REQUEST_CODE.
        bundle.putString("code", code);
        bundle.putInt("type", type);
        readyGoForResult(LoginBindActivity.class, REQUEST_CODE, bundle);
    }

    @Override
    public void oneKeyBind(LoginModel model) {
        // Verification is needed only when getInterceptFlag and getBelongToLZ are both true. For
        // example, true and false skips it and logs in at once.
        loginModel = model;
        // 需要时先跳转微信验证页
        if (loginModel.getInterceptFlag() && loginModel.getBelongToLZ()) {
            readyGoForResult(FirmWeChatVerifyActivity.class, REQUEST_CODE_VERIFY, LoginUtils.buildUserBundle(loginModel));
        } else {
            finishLogin();
        }
    }

    private void finishLogin() {
        ToastUtil.showLoginSuccessToast(this, "已登录");
        // Saves the model, then reports RESULT_OK to the screen that started this one and closes.
        LoginUtils.saveLoginModel(mContext, loginModel);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves this screen open.
        if (resultCode == RESULT_OK) {
            // A verification result still has to save the model; the bind screen has saved it.
            if (requestCode == REQUEST_CODE_VERIFY) {
                finishLogin();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * This and the following ILoginBindView callbacks have empty bodies and do nothing on this
     * screen.
     */
    @Override
    public void getWechatImg(WechatImgModel wechatImgModel) {
    }

    @Override
    public void bindPhoneSuccess() {
    }

    @Override
    public void getCheckCodeSuccess() {
    }

    @Override
    public void userBind(LoginModel loginModel) {
    }

    @Override
    public void smsBind(LoginModel loginModel) {
    }
}
