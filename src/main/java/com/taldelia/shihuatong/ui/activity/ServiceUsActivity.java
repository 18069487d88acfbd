package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.utils.KvUtils;

/**
 * 个人信息收集清单: what the app keeps about the user. The account and phone are shown from
 * storage; the device entry opens ServiceFacilityActivity.
 */
public class ServiceUsActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_service_us;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("个人信息收集清单");
        tvUserInfo.setText("账号：" + KvUtils.getString(mContext, "SP_USERNAME", "")
                + "\n手机号：" + KvUtils.getString(mContext, "SP_USER_PHONE", ""));
    }

    @Override
    public void requestData(int type) {
    }

    @OnClick({R.id.imb_back, R.id.rl_facility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.rl_facility:
                readyGo(ServiceFacilityActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageId() {
        return "105006003";
    }

    @Override
    public String getPageName() {
        return "个人信息收集清单";
    }

    @Override
    public String getPageType() {
        return "105";
    }
}
