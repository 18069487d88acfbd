/*
 * Shows the account-cancellation notice and lets the user continue only when the agreement box is
 * checked and a phone number is stored, passing that number to AccountVerifyActivity. It
 * subscribes to EBFinishCancelActivity from onStart until onDestroy. That keeps it registered
 * while later screens of the flow sit on top, so it closes itself when CancelReasonActivity posts
 * that event after logout.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.EBFinishCancelActivity;
import com.taldelia.shihuatong.utils.KvUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注销账号须知：同意后用绑定手机号验证身份
 */
public class CancelAccountActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @Override
    protected int getContentView() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("注销账号");
        tvContent.setText("注销账号前请确认：\n\n1. 账号注销后，该账号下的订阅、关注、收藏、预警等数据将被清除且无法恢复；\n"
                + "2. 账号将解除与手机号、微信的绑定关系；\n3. 提交注销申请后进入15天审核期，期间再次登录即可取消注销。");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void requestData(int requestCode) {
    }

    @OnClick({R.id.imb_back, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_next:
                // The phone is read from storage on each tap. The checkbox is tested first, so an
                // unchecked box gets its own message even when no phone is stored.
                String phone = KvUtils.getString(mContext, "SP_USER_PHONE");
                if (!cbAgree.isChecked()) {
                    showToast("请先阅读并同意注销须知");
                } else if (StringUtils.isEmpty(phone)) {
                    // 身份验证需要短信验证码，未绑定手机号时无法继续
                    showToast("当前账号未绑定手机号，请联系客服注销");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNum", phone);
                    readyGo(AccountVerifyActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * EventBus handler: any posted EBFinishCancelActivity closes this screen, and
     * CancelReasonActivity posts one in loginOut.
     */
    @Subscribe
    public void finish(EBFinishCancelActivity finishCancelActivity) {
        finish();
    }

    @Override
    protected void onStart() {
        // The guard is needed because onStart runs on every return to the foreground, and EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here rather than in onStop keeps the finish event reachable while this
        // screen is hidden behind the later steps.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
