package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.milalin.lib.ans.AnsAgent;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 推荐给好友: a QR code of the download link ("shareUrl") and buttons that share the link.
 */
public class ShareFriendsActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    private String shareUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            shareUrl = extras.getString("shareUrl", "");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share_friends;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("推荐给好友");
        ivQrCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil.dp2px(mContext, 180)));
    }

    @Override
    public void requestData(int type) {
    }

    @OnClick({R.id.imb_back, R.id.ll_share_wechat, R.id.ll_share_wechat_circle, R.id.ll_share_dingtalk, R.id.ll_share_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.ll_share_wechat:
                share(SHARE_MEDIA.WEIXIN, "微信好友");
                break;
            case R.id.ll_share_wechat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE, "朋友圈");
                break;
            case R.id.ll_share_dingtalk:
                share(SHARE_MEDIA.DINGTALK, "钉钉");
                break;
            case R.id.ll_share_more:
                share(SHARE_MEDIA.MORE, "系统分享");
                break;
            default:
                break;
        }
    }

    private void share(SHARE_MEDIA media, String way) {
        if (!Tools.isNotFastClick()) {
            return;
        }
        ShareUtils.shareWeb(this, shareUrl, getString(R.string.app_name), "推荐你使用" + getString(R.string.app_name), media);
        AnsAgent.trackShare(this, "", "推荐给好友", shareUrl, "链接分享", way);
    }

    @Override
    public String getPageId() {
        return "105005";
    }

    @Override
    public String getPageName() {
        return "推荐给好友";
    }

    @Override
    public String getPageType() {
        return "105";
    }
}
