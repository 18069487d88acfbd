package com.taldelia.shihuatong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taldelia.shihuatong.model.EBWXAuth;
import com.taldelia.shihuatong.ui.activity.SplashActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry WeChat calls back into. A WeChat login answer (SendAuth) is posted as EBWXAuth for the
 * login screens; a message opened from WeChat (an official-account link) starts SplashActivity
 * with its extInfo, which SplashActivity.handleExtInfo turns into the page to open. The activity
 * has no UI and finishes right away.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the Umeng WEIXIN platform config, so WeChat callbacks are checked
        // against the same id the app registered with.
        api = WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see this callback and not the
        // one that first created the activity.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        boolean handled = false;
        // A malformed intent can make handleIntent throw. Catching it leaves handled false, so the
        // activity still finishes and does not crash.
        try {
            handled = api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the intent was handled, onReq or onResp finishes the activity. Otherwise nothing
        // else would close this screen, which has no UI.
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        if (req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            Intent intent = new Intent(this, SplashActivity.class);
            // A message can arrive without content. SplashActivity is then started with no extInfo
            // extra.
            if (showReq.message != null) {
                intent.putExtra("extInfo", showReq.message.messageExt);
            }
            startActivity(intent);
        }
        // Finishes for every request type, not just ShowMessageFromWX.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other responses, such as share results, are not posted. The activity just finishes.
        if (resp instanceof SendAuth.Resp) {
            // errCode goes through unchanged, so the login screens decide what cancels and denials
            // mean.
            EventBus.getDefault().post(new EBWXAuth(resp.errCode, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
