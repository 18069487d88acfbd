/*
 * Shows the account and binding settings screen: the username, phone and WeChat binding read from
 * KvUtils storage, plus links to other account screens. Binding WeChat runs in steps: a tap sends
 * a WeChat auth request, and the WeChat reply arrives as an EBWXAuth EventBus event. Its code goes
 * to the presenter, and the bindWechat view callback then opens BindWxStatusActivity with the
 * result and that code. Unbinding asks for confirmation first; the unbindWechat callback then
 * clears the stored WeChat number. Phone and WeChat labels are reloaded from storage in each
 * onResume, so changes made on other screens show on return.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.BindWechatModel;
import com.taldelia.shihuatong.model.EBFinishCancelActivity;
import com.taldelia.shihuatong.model.EBWXAuth;
import com.taldelia.shihuatong.presenter.BindAccountManagerPresenter;
import com.taldelia.shihuatong.presenter.IBindAccountManagerView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = BindAccountManagerPresenter.class)
public class BindAccountManagerActivity extends BaseMvpActivity implements IBindAccountManagerView {

    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.tv_account_name_content)
    FontTextView tvAccountNameContent;
    @BindView(R.id.tv_phone_content)
    FontTextView tvPhoneContent;
    @BindView(R.id.reverse_rl)
    RelativeLayout reverseRl;
    @BindView(R.id.iv_dot_tips)
    ImageView ivDotTips;
    @BindView(R.id.rl_account_wx)
    RelativeLayout rlAccountWx;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_wechat_content)
    FontTextView tvWechatContent;
    @BindView(R.id.activity_my_account_manager_referral_tv)
    FontTextView activityMyAccountManagerReferralTv;
    @BindView(R.id.activity_my_account_manager_referral_rl)
    RelativeLayout activityMyAccountManagerReferralRl;

    @PresenterVariable
    private BindAccountManagerPresenter presenter;

    /**
     * WeChat SDK handle, created in initViewsAndEvents; startWxAuth uses it, so that setup must
     * have run before any tap on the WeChat row.
     */
    private IWXAPI wxApi;
    /**
     * Bundle keys under which bindWechat hands the bind result and the auth code to
     * BindWxStatusActivity.
     */
    public static final String WX_INFO = "WX_INFO";
    public static final String WX_CODE = "WX_CODE";

    private String phone;
    private String wechatNum;
    /**
     * Code from the last successful WeChat auth event. wxAuth sets it before calling
     * requestData(BIND_WECHAT), which reads it, and bindWechat later passes it on in the bundle.
     */
    private String authCode;
    public static final int REQUEST_CODE = 1001;

    /**
     * Selectors for requestData; each picks one presenter call.
     */
    private static final int UNBIND_WECHAT = 1;
    private static final int BIND_WECHAT = 2;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_account_manager;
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
        // Reuses the WeChat app id configured in Umeng's PlatformConfig rather than holding a
        // separate one.
        wxApi = WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid(), false);
        tvTitle.setText("账号与绑定设置");
        // The username is read once at setup; unlike the phone and WeChat labels it is not
        // refreshed on resume.
        tvAccountNameContent.setText(KvUtils.getString(mContext, "SP_USERNAME"));
    }

    /**
     * Runs on every return to this screen, for example after BindUserPhoneActivity stores a new
     * phone, so the labels match current storage.
     */
    @Override
    protected void onResume() {
        super.onResume();
        phone = KvUtils.getString(mContext, "SP_USER_PHONE", "");
        wechatNum = KvUtils.getString(mContext, "SP_USER_CHATNUM", "");
        if (StringUtils.isEmpty(phone)) {
            tvPhoneContent.setText("未绑定");
        } else {
            tvPhoneContent.setText(phone);
        }
        if (StringUtils.isEmpty(wechatNum)) {
            tvWechatContent.setText("未绑定");
            // The red dot hint shows only while WeChat is unbound and the WeChat row has never
            // been tapped. A tap sets SP_CLICK_WECHAT, so the dot is hidden from the next resume
            // on.
            if (!KvUtils.getBoolean(mContext, "SP_CLICK_WECHAT", false)) {
                ivDotTips.setVisibility(View.VISIBLE);
            } else {
                ivDotTips.setVisibility(View.GONE);
            }
        } else {
            tvWechatContent.setText(wechatNum);
            ivDotTips.setVisibility(View.GONE);
        }
        //显示推荐人信息
        activityMyAccountManagerReferralTv.setText(KvUtils.getString(mContext, "SP_REFERRAL_NAME", ""));
    }

    @Override
    public String getPageId() {
        return "105006001";
    }

    @Override
    public String getPageName() {
        return "账号与绑定设置";
    }

    @Override
    public String getPageType() {
        return "105";
    }

    /**
     * Maps a selector to a presenter call; results come back through unbindWechat and bindWechat.
     * Any other value does nothing.
     */
    @Override
    public void requestData(int param) {
        switch (param) {
            case UNBIND_WECHAT:
                presenter.unbindWechat();
                break;
            case BIND_WECHAT:
                // authCode must already have been set by wxAuth; the false flag is passed through
                // unchanged.
                presenter.bindWechat(authCode, false);
                break;
        }
    }

    @OnClick({R.id.imb_back,
            R.id.tv_phone_content,
            R.id.rl_account_wx,
            R.id.rl_more,
            R.id.reverse_rl,
            R.id.activity_my_account_manager_referral_rl
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_phone_content:
                // Re-reads storage instead of the displayed text, so a phone bound elsewhere is
                // noticed. When a phone is already bound, the tap does nothing.
                if (StringUtils.isEmpty(KvUtils.getString(mContext, "SP_USER_PHONE", ""))) {
                    readyGo(BindUserPhoneActivity.class);
                }
                break;
            case R.id.rl_account_wx:
                AnsAgent.trackSimpleButtonClick(this, "2117", "绑定微信");
                // Refreshes wechatNum from storage so a just-finished unbind is seen, and the tap
                // offers binding rather than unbinding.
                wechatNum = KvUtils.getString(mContext, "SP_USER_CHATNUM", "");
                if (StringUtils.isEmpty(wechatNum)) {
                    startWxAuth();
                } else {
                    confirmUnbind();
                }
                // Set after either branch, even when WeChat turns out not to be installed.
                KvUtils.putBoolean(mContext, "SP_CLICK_WECHAT", true);
                break;
            case R.id.rl_more:
                readyGo(AccountManagerActivity.class);
                break;
            case R.id.reverse_rl:
                AnsAgent.trackSimpleButtonClick(this, "2116", "修改密码");
                readyGo(ReversePwdActivity.class);
                break;
            case R.id.activity_my_account_manager_referral_rl:
                readyGo(MyAccountManagerActivity.class);
                break;
        }
    }

    private void startWxAuth() {
        // Without WeChat installed, only an informational dialog is shown; its button callback is
        // empty.
        if (!wxApi.isWXAppInstalled()) {
            DLUtils.showSingleButtonDialog(mContext, "您当前还未安装微信，请先安装方可进行微信绑定及快捷登录",
                    "知道了", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    });
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state carries the current time in milliseconds, so each request gets a different
            // value. Nothing in this class compares it when the reply arrives.
            req.state = "Brightfield_" + System.currentTimeMillis();
            wxApi.sendReq(req);
        }
    }

    /**
     * Only the confirm button sends the unbind request; the cancel callback is empty.
     */
    private void confirmUnbind() {
        DLUtils.showConfirmDialog(mContext,
                "确认解绑", "解绑微信账号后将无法继续使用它登录当前Brightfield账号",
                "确认", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        requestData(UNBIND_WECHAT);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                });
    }

    /**
     * Called with the unbind result. Clearing the stored WeChat number makes the next tap and the
     * next resume treat WeChat as unbound.
     */
    @Override
    public void unbindWechat() {
        KvUtils.putString(mContext, "SP_USER_CHATNUM", "");
        tvWechatContent.setText("未绑定");
        ToastUtil.showDefaultToast(this, "已解绑");
    }

    /**
     * A null model opens nothing. Otherwise the result and the auth code that produced it go to
     * BindWxStatusActivity.
     */
    @Override
    public void bindWechat(BindWechatModel model) {
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(WX_INFO, model);
            bundle.putString(WX_CODE, authCode);
            readyGo(BindWxStatusActivity.class, bundle);
        }
    }

    /**
     * Delivered on the main thread. Only errCode 0, the WeChat SDK's success code, stores the code
     * and starts the bind request; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxAuth(EBWXAuth event) {
        if (event.getErrCode() == 0) {
            authCode = event.getCode();
            requestData(BIND_WECHAT);
        }
    }

    /**
     * Lets another screen close this one by posting EBFinishCancelActivity. With the default
     * thread mode, it runs on the posting thread.
     */
    @Subscribe
    public void finish(EBFinishCancelActivity event) {
        finish();
    }

    /**
     * The isRegistered check is needed because onStart runs each time the screen becomes visible,
     * and EventBus throws on a second register. Unregistering happens only in onDestroy, so events
     * still arrive while the screen is stopped, such as the auth reply while WeChat is in front.
     */
    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onStart();
    }

    /**
     * Unregisters so the bus keeps no reference to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }
}
