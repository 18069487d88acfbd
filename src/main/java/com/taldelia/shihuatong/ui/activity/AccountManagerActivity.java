/*
 * Shows the account management screen. It has a back button, a help button that opens a contact
 * dialog, and an entry that records a click and opens CancelAccountActivity. It subscribes on the
 * default EventBus to EBFinishCancelActivity and closes itself whenever such an event is posted.
 * It registers in onStart and unregisters in onDestroy, so the subscription lasts while the screen
 * exists, even in the background.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.EBFinishCancelActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号管理
 */

public class AccountManagerActivity extends BaseMvpActivity {
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;

    @Override
    protected int getContentView() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("账号管理");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void requestData(int requestCode) {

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

    @OnClick({R.id.imb_back, R.id.imb_help, R.id.rl_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.imb_help:
                // Tools.isNotFastClick throttles repeated taps.
                if (Tools.isNotFastClick()) {
                    // Both values come from KvUtils storage. If either one is blank, the dialog
                    // falls back to a general customer service entry with a fixed number instead
                    // of a half-filled contact.
                    String serviceTel = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                    String adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                    if (StringUtils.isBlank(serviceTel) || StringUtils.isBlank(adminName)) {
                        Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                    } else {
                        Tools.showContactDialog(mContext, "我的客服专员", adminName + "  ", serviceTel);
                    }
                }
                break;
            case R.id.rl_cancel:
                // Records the click with event code "2120" before navigating, so the event is
                // logged even if the next screen fails to open.
                AnsAgent.trackSimpleButtonClick(this, "2120", "注销账号");
                readyGo(CancelAccountActivity.class);
                break;
        }
    }

    /**
     * EventBus calls this for any EBFinishCancelActivity posted while this screen is registered,
     * and it closes the screen.
     */
    @Subscribe
    public void finish(EBFinishCancelActivity finishCancelActivity){
        finish();
    }

    @Override
    protected void onStart() {
        // onStart runs each time the screen becomes visible again, and EventBus throws if a
        // subscriber that is already registered registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here, and not in onStop, keeps the subscription alive while the screen is
        // in the background, so a posted event can still close it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
