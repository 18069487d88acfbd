/*
 * Video detail screen that shows a web page in a Tencent WebView. It loads the page with signed
 * request headers and the video id passed in the launch extras. The page sends share data back
 * through the JavaScript interface registered as "app", which stores it in shareModel. Tapping the
 * share control opens ShareHomeVideoFragment with that stored model.
 */
package com.taldelia.shihuatong.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.HomeVideoShareModel;
import com.taldelia.shihuatong.ui.fragment.ShareHomeVideoFragment;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 *  视频详情
 */
public class HomeVideoDetailActivity extends BaseMvpActivity{
    public static final String WEB_URL = "https://protocol.petrodata.example/lz/web/portal/video/detail-model";
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_live_share)
    RelativeLayout rlLiveShare;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;

    private HomeVideoShareModel shareModel;

    /**
     * Read from the "id" extra and appended to the page query.
     */
    private String videoId;


    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            videoId = extras.getString("id");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_video_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return webview;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("期货专区");
        rlLiveShare.setVisibility(View.VISIBLE);

        initWebView();

        // One timestamp is used both in the header and in the sign. The sign is computed over the
        // base address only, without the query string.
        long timestamp = DateUtils.getCurrentTimeMillis();
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("appKey", Tools.getAppKey());
        extraHeaders.put("timestamp", String.valueOf(timestamp));
        extraHeaders.put("sign", Tools.getSign(timestamp, WEB_URL));
        // The id and source parameters are appended after signing.
        webview.loadUrl(WEB_URL + "?id=" + videoId+"&source=app", extraHeaders);
    }

    @Override
    public void requestData(int action) {

    }

    @OnClick({R.id.imb_back, R.id.rl_live_share})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.rl_live_share:
                // shareModel stays null until the page has called VideoInfoObject, and it is
                // passed on as it is.
                ShareHomeVideoFragment fragment = ShareHomeVideoFragment.newInstance(shareModel);
                fragment.show(getSupportFragmentManager(), "VideoShareFragment");
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webview.getSettings();
        // JavaScript must be on for the page to call the "app" interface.
        settings.setJavaScriptEnabled(true);
        // The page is never served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes this activity to the page under the name "app". The page calls
        // app.VideoInfoObject with a JSON string.
        webview.addJavascriptInterface(this, "app");

        webview.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigated address is loaded in this same WebView.
                view.loadUrl(url);//在当前WebView中打开
                return super.shouldOverrideUrlLoading(view,url);
            }
        });
    }

    /**接收页面传来的视频分享信息*/
    @JavascriptInterface
    public void VideoInfoObject(String videoInfoObject) {
        Gson gson = new Gson();
        // Each call replaces the previous share model with the one parsed from the page's JSON.
        shareModel = gson.fromJson(videoInfoObject, HomeVideoShareModel.class);
    }
}
