/*
 * Shows a no-permission notice with a contact number. On setup it reads the stored admin phone and
 * name and shows the phone, or a fixed service number when either is missing; tapping the number
 * opens a contact dialog built from the same choice, titled for a personal agent when both are
 * stored and for customer service otherwise. It loads no data, so requestData does nothing and
 * there is no loading target.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

/**
 * 功能描述：无AI权限提示页
 */
public class NoXgAiActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Read once in initViewsAndEvents and reused by the click handler, so both paths see the same
     * values.
     */
    private String adminPhone, adminName;

    @Override
    protected int getContentView() {
        return R.layout.activity_no_permission_xg_ai;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("华远信息");
        adminPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
        adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
        // Both values are required: a stored phone without a name still shows the fallback number.
        if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
            tvPhone.setText("400-000-0000");
        } else {
            tvPhone.setText(adminPhone);
        }
    }

    @Override
    public void requestData(int type) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.imb_back, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_phone:
                if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
                    Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                } else {
                    Tools.showContactDialog(mContext, "我的客服专员", adminName + "  ", adminPhone);
                }
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
}
