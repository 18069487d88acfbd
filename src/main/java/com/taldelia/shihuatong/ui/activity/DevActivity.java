/*
 * Shows a read-only debug screen. On init it fills one text view with the app version, channel,
 * machine code, push client id, and the user id and username from key-value storage, one item per
 * line. Back finishes the activity. There is no presenter work, so requestData and getBundleExtras
 * do nothing.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

/**
 * 开发者模式：从开发者通知（SyncInitAppService.showDevNotification）进入，显示调试用的设备与账号信息
 */
public class DevActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_dev;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null because the screen has no loading view to show.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("开发者模式");
        // Every value is read once here. The text is not refreshed while the screen stays open.
        tvInfo.setText("版本：" + Tools.getVersionName(mContext)
                + "\n渠道：" + Tools.getChannelName(mContext)
                + "\n设备号：" + getMachineCode()
                + "\n推送ID：" + PushManager.getInstance().getClientid(mContext)
                + "\n用户ID：" + KvUtils.getLong(mContext, "SP_USER_ID")
                + "\n用户名：" + KvUtils.getString(mContext, "SP_USERNAME"));
    }

    @Override
    public void requestData(int requestCode) {
    }

    @OnClick(R.id.imb_back)
    public void onClick(View view) {
        finish();
    }
}
