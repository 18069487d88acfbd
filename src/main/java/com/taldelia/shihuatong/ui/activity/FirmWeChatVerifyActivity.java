/*
 * Verifies a user through the WeWork (企业微信) app before keeping their session. getBundleExtras
 * reads the name, account, phone, token and user id passed in, and initViewsAndEvents shows them
 * with the phone masked and sets up the WeWork API and a loading dialog. Pressing btn_sure sends
 * an auth request. On success, handleResp stores the user id, account and token in KvUtils and
 * passes the returned code to logoutPresenter.checkSuperUser; the logout() callback then closes
 * with RESULT_OK. Cancelling or going back wipes the same three keys and closes.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.presenter.ILogoutView;
import com.taldelia.shihuatong.presenter.LogoutPresenter;
import com.taldelia.shihuatong.ui.view.FirmVerifyTopPopup;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

/**
 * 企业微信验证
 */

@CreatePresenter(presenter = LogoutPresenter.class)
public class FirmWeChatVerifyActivity extends BaseMvpActivity implements ILogoutView {
    @PresenterVariable
    private LogoutPresenter logoutPresenter;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_account_number)
    TextView mTvAccountNumber;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    /**
     * Created and registered in initViewsAndEvents, so onViewClicked depends on that having run
     * first.
     */
    private IWWAPI wwApi;//企业微信api
    private MaterialDialog loadingDialog;//加载对话框
    private String accountNumber;//账户
    private String accessToken;//访问令牌
    /**
     * Stays 0 when the extras bundle is null, and that 0 would be stored on success.
     */
    private long userId;//id
    private String displayName;//名称
    private String phoneNumber;//手机号

    @Override
    protected int getContentView() {
        return R.layout.activity_firm_wechat_verify;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            displayName = extras.getString("name");
            accountNumber = extras.getString("account_number");
            phoneNumber = extras.getString("phone");
            accessToken = extras.getString("token");
            userId = extras.getLong("user_id");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvName.setText(displayName);
        mTvAccountNumber.setText(accountNumber);
        // Masks the middle digits, e.g. "13812345678" becomes "138****5678"; replace(3, 7, ...)
        // needs at least 7 characters, so shorter or null numbers are left unset.
        if (phoneNumber != null && phoneNumber.length() >= 7) {
            mTvPhone.setText(new StringBuffer(phoneNumber).replace(3, 7, "****"));
        }

        // The registered scheme must match req.sch below for the WeWork app to route its response
        // back to this handler.
        wwApi = WWAPIFactory.createWWAPI(mContext);
        wwApi.registerApp("YOUR_WWAUTH_SCHEME");
        // Builds the dialog once and hides it at once, so btn_sure can just call show() and the
        // callback or onResume can dismiss it.
        loadingDialog = DLUtils.showProgressDialog(mContext);
        loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void requestData(int type) {

    }

    @OnClick({R.id.img_cancel, R.id.btn_sure, R.id.img_help, R.id.btn_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
            case R.id.btn_center:
                clearSessionAndExit();
                break;
            case R.id.btn_sure:
                // Stops before showing the loading dialog, so a missing app never leaves the
                // spinner on screen.
                if (!wwApi.isWWAppInstalled()) {
                    DLUtils.showHintDialog(mContext, "提示", "企业微信未安装");
                    return;
                }

                loadingDialog.show();
                WWAuthMessage.Req req = new WWAuthMessage.Req();
                req.sch = "YOUR_WWAUTH_SCHEME";
                req.appId = "YOUR_CORP_ID"; // 企业的CorpId
                req.agentId = "YOUR_AGENT_ID";        // 企业应用的AgentId
                req.state = "auth_state";
                // The handler runs when WeWork replies; responses of other message types are
                // ignored and leave the dialog showing.
                wwApi.sendMessage(req, new IWWAPIEventHandler() {
                    @Override
                    public void handleResp(BaseMessage baseResp) {
                        if (baseResp instanceof WWAuthMessage.Resp) {
                            WWAuthMessage.Resp resp = (WWAuthMessage.Resp) baseResp;
                            loadingDialog.dismiss();
                            // errCode 0 means success; only then is the session persisted, and
                            // resp.code is handed on for the server-side check.
                            if (resp.errCode == 0) {//验证成功
                                KvUtils.putLong(FirmWeChatVerifyActivity.this, "SP_USER_ID", userId);
                                KvUtils.putString(FirmWeChatVerifyActivity.this, "SP_USERNAME", accountNumber);
                                KvUtils.putString(FirmWeChatVerifyActivity.this, "SP_ACCESS_TOKEN", accessToken);
                                logoutPresenter.checkSuperUser(resp.code);
                            } else {
                                showToast("验证失败");
                            }
                        }
                    }
                });
                break;
            case R.id.img_help:
                new XPopup.Builder(this)
                        .atView(view.findViewById(R.id.img_help))
                        .hasShadowBg(false)
                        .asCustom(new FirmVerifyTopPopup(this))
                        .show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearSessionAndExit();
    }

    @Override
    public void logout() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 返回时清空传递的缓存参数
     */
    private void clearSessionAndExit() {
        // Resets the three keys that handleResp writes, using "" and 0L as the cleared values.
        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
        KvUtils.putString(mContext, "SP_USERNAME", "");
        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
        finish();
    }
}
