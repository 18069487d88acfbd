/*
 * Tells the user that access is missing and offers two ways to get help: a phone call and a WeChat
 * customer-service chat. The layout is inflated into the view itself on construction, and the
 * phone number is read from the key-value store at the same time. setChatUrl supplies the link
 * used by the chat button, and setChangeUi can swap the texts to member-only wording.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class NoPermissionView extends RelativeLayout {

    private Context context;
    private FontTextView phoneText;
    private FontTextView titleText;
    private FontTextView contentOneText;
    private FontTextView contentTwoText;
    private String phoneNumber;
    private String chatUrl;
    /**
     * Only this value makes setChangeUi change the texts.
     */
    public static final int MEMBER_UI_TYPE = 10000;

    public NoPermissionView(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    public NoPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Attached to this view as root, so the layout's views are found with this.findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.view_no_permission_bottom, this, true);
        phoneText = this.findViewById(R.id.tv_phone_number);
        titleText = this.findViewById(R.id.tv_title);
        contentOneText = this.findViewById(R.id.tv_content_1);
        contentTwoText = this.findViewById(R.id.tv_content_2);
        phoneNumber = KvUtils.getString(context, "SP_ADMIN_PHONE");
        // An empty stored number falls back to a built-in one, so the phone row always shows and
        // dials a number.
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "400-123-4567";
        }
        phoneText.setText(phoneNumber);

        this.findViewById(R.id.ll_phone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.callPhone(context, phoneNumber);
            }
        });

        this.findViewById(R.id.ll_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat app id comes from the Umeng platform configuration for WeChat.
                PlatformConfig.Platform weixinPlatform = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN);
                IWXAPI api = WXAPIFactory.createWXAPI(context, weixinPlatform.getAppid());
                // 微信客服会话需要的最低微信版本
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; // 企业ID
                    // Uses the url last given to setChatUrl, or null if it was never called.
                    req.url = chatUrl;
                    api.sendReq(req);
                }
            }
        });

    }

    public void setChatUrl(String chatUrl) {
        // The url is kept only when the phone text view was found in the inflated layout.
        if (phoneText != null) {
            this.chatUrl = chatUrl;
        }
    }

    public void setChangeUi(int type) {
        // Any other type leaves the layout's default texts.
        if (type == MEMBER_UI_TYPE) {
            titleText.setText("该内容为正式会员专享");
            contentOneText.setText("当前产品价格需正式会员方可浏览");
            contentTwoText.setText("请先开通正式权限");
        }
    }
}
