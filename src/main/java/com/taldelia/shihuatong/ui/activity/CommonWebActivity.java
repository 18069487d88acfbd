/*
 * Shows a launch URL in a WebView that is built in code, using the url, title, share address, ad
 * position, ad type and object id read from the launch bundle. After a 200 ms delay it loads the
 * page. For some ad types it adds the stored access token and an app-source flag to the address,
 * and for those it also uses the plain URL as the share address. The chrome client fills the
 * header title from the page. When a page finishes loading, the web client shows the share button
 * only if no load error was recorded and a share address exists. The share click strips the token
 * and flag from the current URL. getPageType, getPageId and getPageName map the ad type to fixed
 * codes and names.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.fragment.ShareDialogFragment;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

public class CommonWebActivity extends BaseMvpActivity {
    /**
     * Bundle keys read by getBundleExtras. The help-button flag is read under the literal key
     * "kefu" instead.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_SHARE = "KEY_SHARE";
    public static final String KEY_HOME_AD_POSITION = "KEY_HOME_AD_POSITION";
    public static final String KEY_ANS_TYPE = "KEY_ANS_TYPE";
    public static final String KEY_OBJECT_ID = "KEY_OBJECT_ID";
    private String url;
    private String title;
    private String shareUrl;
    private int homeAdPosition;
    private String ansType;
    private String objectId;
    /**
     * Set by onReceivedError and never reset, so after one failed load the share button stays
     * hidden on every later page finish.
     */
    private boolean loadFailed = false;
    private WebView webView;
    /**
     * Read once, in initViewsAndEvents, to show or hide the help button.
     */
    private boolean hasKefu = false;

    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;
    @BindView(R.id.vgWeb)
    FrameLayout vgWeb;

    @Override
    protected int getContentView() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initViewsAndEvents() {
        // hasKefu and title take effect here only if getBundleExtras has already filled them.
        if (hasKefu) {
            imbHelp.setVisibility(View.VISIBLE);
            imbHelp.setBackgroundResource(R.drawable.icon_help_kefu_new);
        } else {
            imbHelp.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // getLoadingTargetView returns this instance, so it returns null until this line has run.
        webView = new WebView(this);
        vgWeb.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT));
        initWebSettings();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // The runnable runs 200 ms later on the current thread's looper and reads ansType and
        // homeAdPosition at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 部分广告页需带上登录令牌加载，并以原地址作为分享地址
                if ("首页顶部广告".equals(ansType) || "产品已订阅广告".equals(ansType)) {
                    // Example: a top ad with homeAdPosition 1 loads url +
                    // "?token=<stored>&isAppSource=true" and sets shareUrl to the bare url. With
                    // position 0 it loads url unchanged, and shareUrl keeps its bundle value.
                    if (1 == homeAdPosition) {
                        shareUrl = url;
                        webView.loadUrl(url + "?token=" + KvUtils.getString(mContext, "SP_ACCESS_TOKEN") + "&isAppSource=true");
                    } else {
                        webView.loadUrl(url);
                    }
                } else if ("订阅通知广告".equals(ansType) || "首页弹窗广告".equals(ansType)) {
                    shareUrl = url;
                    webView.loadUrl(url + "?token=" + KvUtils.getString(mContext, "SP_ACCESS_TOKEN") + "&isAppSource=true");
                } else {
                    webView.loadUrl(url);
                }
            }
        }, 200);
    }

    private void initWebSettings() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http sub-resources inside an https page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true); //设置支持javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持新窗口
        webSettings.setUseWideViewPort(true); //使用宽视口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false); // 隐藏webview缩放按钮
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setSupportZoom(true); //设置支持缩放
        webSettings.setLoadWithOverviewMode(true); //设置适应屏幕
        webSettings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用
        // Every load bypasses the cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Downloads are not saved by the WebView. downloadListener hands them to an external
        // viewer.
        webView.setDownloadListener(downloadListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            // Missing strings become "" and a missing ad position becomes 0, so the position-1
            // branch needs an explicit value.
            url = bundle.getString(KEY_URL, "");
            homeAdPosition = bundle.getInt(KEY_HOME_AD_POSITION);
            ansType = bundle.getString(KEY_ANS_TYPE, "");
            objectId = bundle.getString(KEY_OBJECT_ID, "");
            shareUrl = bundle.getString(KEY_SHARE, "");
            hasKefu = bundle.getBoolean("kefu", false);
            title = bundle.getString(KEY_TITLE, "");
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return webView;
    }

    @Override
    public void requestData(int type) {
    }

    private ShareDialogFragment shareDialog;

    @OnClick({R.id.imb_back, R.id.imb_help, R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                // The back button walks the page history first and closes the activity only when
                // there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.imb_help:
                if (Tools.isNotFastClick()) {
                    String adminPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                    String adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                    // The named specialist is shown only when both stored admin values are
                    // non-empty. Otherwise a generic contact line is shown.
                    if (StringUtils.isEmpty(adminPhone) || StringUtils.isEmpty(adminName)) {
                        Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                    } else {
                        Tools.showContactDialog(mContext, "我的客服专员", adminName + "  ", adminPhone);
                    }
                }
                break;
            case R.id.rl_share:
                // Share data comes from the page currently shown, not from the launch bundle.
                title = webView.getTitle();
                shareUrl = webView.getUrl();
                assert shareUrl != null;
                shareUrl = shareUrl.replaceAll("(token=[^&]*)", "");
                shareUrl = shareUrl.replaceAll("(isAppSource=[^&]*)", "");
                // A title that is empty or contains a URL is replaced with a fixed invitation
                // text.
                if (TextUtils.isEmpty(title) || title.contains("http://") || title.contains("https://")) {
                    title = " 示例平台邀您试用";
                }
                shareDialog = ShareDialogFragment.newInstance(false, "", shareUrl, title, "");
                shareDialog.show(getSupportFragmentManager(), "articleShareFragment");
                break;
        }
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String webTitle) {
            if (!StringUtils.isEmpty(webTitle)) {
                if (StringUtils.isEmpty(title)) {
                    title = webTitle;
                    // A title that looks like a URL is blanked for the header.
                    if (webTitle.contains("http://") || webTitle.contains("https://")) {
                        title = "";
                    }
                    // && binds tighter than ||, so position 1 matters only for the first two
                    // types. The last two types always get an empty header.
                    if (("首页顶部广告".equals(ansType) || "产品已订阅广告".equals(ansType)) && 1 == homeAdPosition || "订阅通知广告".equals(ansType) || "首页弹窗广告".equals(ansType)) {
                        tvTitle.setText("");
                    } else {
                        tvTitle.setText(title);
                    }
                    // Title is reset to the raw page title, so it is now non-empty and later pages
                    // do not change the header.
                    title = webTitle;
                }
            }
        }
    };

    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // Opens the download URL with ACTION_VIEW. If no app handles it, the exception is
            // caught and nothing happens.
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The WebView gets the key first. The activity handles the key only if the WebView does
        // not consume it.
        if (this.webView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Share visibility is decided only when progress reaches 100, and the other finish
            // callbacks leave it as it is.
            if (view.getProgress() == 100) {
                if (loadFailed) {
                    rlShare.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(shareUrl)) {
                    rlShare.setVisibility(View.VISIBLE);
                } else {
                    rlShare.setVisibility(View.GONE);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http, https and ftp links return false, so they stay in this WebView. Any other
            // scheme, such as tel: or mailto:, goes to ACTION_VIEW. The WebView does not load it
            // even when no app can open it.
            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                return false;
            }
            try {
                Intent intent = new Intent();
                intent.setAction(intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The flag is recorded after the default handling and is read by onPageFinished.
            loadFailed = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so the page is not shown.
            handler.cancel();
        }
    };

    @Override
    public String getUrl() {
        // Returns the launch URL, not the address currently displayed.
        return url;
    }

    @Override
    public String getPageType() {
        // Maps ad types to group codes, with two types per group for 101 and 103. An unlisted
        // type, such as the popup ad, returns null.
        switch (ansType) {
            case "首页顶部广告":
            case "首页中部广告":
                return "101";
            case "订阅卡片广告":
            case "订阅通知广告":
                return "103";
            case "产品已订阅广告":
                return "102";
            case "我的广告":
                return "105";
            default:
                return null;
        }
    }

    @Override
    public String getPageId() {
        // Gives each ad type its own id, using the same set of types as getPageType. Unlisted
        // types return null.
        switch (ansType) {
            case "首页顶部广告":
                return "101013";
            case "首页中部广告":
                return "101014";
            case "订阅卡片广告":
                return "103012";
            case "订阅通知广告":
                return "103011";
            case "产品已订阅广告":
                return "102004003";
            case "我的广告":
                return "105007";
            default:
                return null;
        }
    }

    @Override
    public String getPageName() {
        // Gives a short display name for each ad type in the same set. Unlisted types return null.
        switch (ansType) {
            case "首页顶部广告":
                return "顶部广告";
            case "首页中部广告":
                return "中部广告";
            case "订阅卡片广告":
                return "卡片广告";
            case "订阅通知广告":
                return "通知广告";
            case "产品已订阅广告":
                return "已订阅广告";
            case "我的广告":
                return "广告";
            default:
                return null;
        }
    }

    @Override
    public String getObjectId() {
        return objectId;
    }
}
