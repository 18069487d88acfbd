/*
 * Collects a cancellation reason, logs the user out locally and hands the reason and the former
 * user id to the login screen. onClick builds the reason text and saves the id, then requestData
 * asks the presenter to log out. loginOut, reached through ICancelReasonView, wipes the stored
 * session, posts the events that refresh user state and close CancelAccountActivity, and opens
 * login with the bundle. cancelReason and userId are the state carried between these steps, so
 * onClick must set them before loginOut runs.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.EBFinishCancelActivity;
import com.taldelia.shihuatong.model.EBUserUpdate;
import com.taldelia.shihuatong.presenter.CancelReasonPresenter;
import com.taldelia.shihuatong.presenter.ICancelReasonView;
import com.taldelia.shihuatong.utils.KvUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销原因：选择原因后退出登录，登录页再提交注销申请（见 FastLoginActivity / LoginActivity 的 cancelReason、userId）
 */
@CreatePresenter(presenter = CancelReasonPresenter.class)
public class CancelReasonActivity extends BaseMvpActivity implements ICancelReasonView {
    @PresenterVariable
    private CancelReasonPresenter presenter;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rg_reason)
    RadioGroup rgReason;
    @BindView(R.id.et_reason)
    EditText etReason;
    private String cancelReason;
    private long userId;

    @Override
    protected int getContentView() {
        return R.layout.activity_cancel_reason;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("注销原因");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void requestData(int requestCode) {
        // requestCode is ignored; every call requests logout.
        presenter.loginOut();
    }

    @OnClick({R.id.imb_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_submit:
                // With nothing selected the checked id is View.NO_ID, so the lookup returns null,
                // which is handled just below.
                RadioButton checked = rgReason.findViewById(rgReason.getCheckedRadioButtonId());
                if (checked == null) {
                    showToast("请选择注销原因");
                    return;
                }
                String extra = etReason.getText().toString().trim();
                // Example: option "X" with extra text " too slow " gives "X：too slow", while a
                // blank extra gives just "X".
                cancelReason = checked.getText() + (extra.isEmpty() ? "" : "：" + extra);
                // 退出登录前记下账号，注销申请要用
                userId = KvUtils.getLong(mContext, "SP_USER_ID");
                requestData(0);
                break;
        }
    }

    @Override
    public void loginOut() {
        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
        KvUtils.putString(mContext, "SP_USERNAME", "");
        // After this the stored id reads 0, so the bundle below depends on the value onClick
        // captured into the field.
        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
        EventBus.getDefault().post(new EBUserUpdate("update"));
        // CancelAccountActivity subscribes to this event and finishes, removing the notice screen
        // from the back stack.
        EventBus.getDefault().post(new EBFinishCancelActivity());
        Bundle bundle = new Bundle();
        bundle.putString("cancelReason", cancelReason);
        bundle.putLong("userId", userId);
        readyGoLoginThenKill(bundle);
    }
}
