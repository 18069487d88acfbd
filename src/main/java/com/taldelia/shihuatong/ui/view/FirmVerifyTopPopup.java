package com.taldelia.shihuatong.ui.view;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.baselib.device.ScreenUtils;

/**
 * Help tip under the help icon of the WeCom verification screen.
 */
public class FirmVerifyTopPopup extends AttachPopupView {

    public FirmVerifyTopPopup(Context context) {
        super(context);
        // Fixed width so the long tip wraps over several lines.
        LayoutParams params = new LayoutParams(ScreenUtils.dpToPx(260.0F), LayoutParams.WRAP_CONTENT);
        addView(TopPermissionPopup.tipView(context, "内部员工账号登录后需通过企业微信授权验证身份，验证通过后方可继续使用；取消验证将退出登录。"), params);
    }
}
