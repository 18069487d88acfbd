/*
 * Hosts an assistant web page in a Tencent X5 WebView and bridges it to the app.
 * initViewsAndEvents loads the strUrl extra, or a built-in default address, and configures the
 * view. If microphone or storage access is missing, it requests them and shows an explanation
 * panel that the permission callbacks and onResume hide. Page scripts call the Lz* methods through
 * the AndroidFunction object to store values, read them back, get the token, open nested pages,
 * share, download and close. Replies go back through the page's LzSetStorage function, and file
 * picks pass through filePathCallback from onShowFileChooser to onActivityResult.
 */
package com.taldelia.shihuatong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.XgAiWebBean;
import com.taldelia.shihuatong.model.XgChildBean;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @classname : XgAiWebActivity
 * @description 数字智能助手网页
 */

public class XgAiWebActivity extends BaseMvpActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The runtime request in initViewsAndEvents and the check in onPermissionsDenied share this
     * code, so only this request opens the settings dialog.
     */
    private static final int permissionRequestCode = 1004;
    /**
     * Both permissions must be held before the explanation panel is hidden. Missing either one
     * shows the panel and triggers a request.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.ll_permissions_explain)
    LinearLayout llPermissionsExplain;

    /**
     * The pending chooser callback. Only onShowFileChooser sets it, and onActivityResult answers
     * it and nulls it. Null means no pick is outstanding.
     */
    private ValueCallback<Uri[]> filePathCallback;


    @Override
    protected int getContentView() {
        return R.layout.activity_xgai_webview;
    }

    @Override
    protected View getLoadingTargetView() {
        return mWebView;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // A missing or empty strUrl falls back to the default address, so a page opened by
        // LzOpenWebView without a url lands there too.
        String strUrl = getIntent().getStringExtra("strUrl");
        if (StringUtils.isEmpty(strUrl)) {
            mWebView.loadUrl("https://assistant.example/h5/");
        } else {
            mWebView.loadUrl(strUrl);
        }
        initWebSettings();

        // Results arrive in onRequestPermissionsResult, which hands them to EasyPermissions so
        // that it calls onPermissionsGranted or onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(mContext, PERMISSIONS)) {
            llPermissionsExplain.setVisibility(View.VISIBLE);
            EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_xg_ai), permissionRequestCode, PERMISSIONS);
        }
    }

    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许打开新窗体
        // 设置是否允许通过file url加载的Javascript读取其他的本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 设置是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        webSettings.setAllowUniversalAccessFromFileURLs(false);// 不允许跨域获取资源
        webSettings.setBuiltInZoomControls(true);
        // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(2);

        // Exposes every @JavascriptInterface method below to page scripts as
        // window.AndroidFunction.
        mWebView.addJavascriptInterface(this, "AndroidFunction");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each navigation starts a new document without this helper, so
                // window.customReload is defined again after every finished load.
                final String defineFun = "window.customReload = function() {    location.reload(true); };";
                view.evaluateJavascript(defineFun, null);
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Below Lollipop the request is left unanswered. Otherwise every requested
                // resource is granted when the origin passes isTrustedUrl, and the request is
                // denied for a null or any other origin.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getOrigin() != null && isTrustedUrl(request.getOrigin().toString())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                super.openFileChooser(uploadMsg, acceptType, capture);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                // The app handles the pick only when the page declares at least one accept type.
                // With none, the default handling runs and filePathCallback is left as it was.
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length != 0) {
                    filePathCallback = valueCallback;
                    Intent intent = fileChooserParams.createIntent();
                    Intent fileIntent = createFileChooserIntent(intent, fileChooserParams.getAcceptTypes());
                    // Request code 1001 is matched in onActivityResult, which delivers the chosen
                    // file to filePathCallback.
                    startActivityForResult(fileIntent, 1001);
                    return true;
                }
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
                // Confirming here lets the page unload without showing any before-unload prompt.
                jsResult.confirm();
                return true;
            }

        });
    }

    private Intent createFileChooserIntent(Intent inIntent, String[] acceptTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (inIntent != null && inIntent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES) != null
                && inIntent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES).length > 0) { //优先设置inIntent指定的type
            intent.putExtra(Intent.EXTRA_MIME_TYPES, inIntent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        } else if (acceptTypes != null && acceptTypes.length > 0) { //如果在HTML5里有accept的属性，则用属性值过滤
            try {
                List<String> acceptTypeList = new ArrayList();
                for (String acceptType : acceptTypes) {
                    if (acceptType.length() > 1 && acceptType.startsWith(".")) {
                        acceptTypeList.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension(acceptType.substring(1)));
                    }
                }
                // When no entry maps, or the mapping throws, no MIME filter is added and every
                // openable file stays selectable.
                if (!acceptTypeList.isEmpty()) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypeList.toArray(new String[0]));
                }
            } catch (Exception e) {

            }
        }
        return intent;
    }

    @Override
    public void requestData(int page) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the panel when the user returns with both permissions granted, for example after
        // changing them in system settings.
        if (EasyPermissions.hasPermissions(mContext, PERMISSIONS)) {
            hidePermissionsExplain();
        }
    }

    private void hidePermissionsExplain() {
        llPermissionsExplain.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This is the return from the settings screen opened by onPermissionsDenied. The page
        // closes unless both permissions are now held.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(mContext, PERMISSIONS)) {
                hidePermissionsExplain();
            }else {
                finish();
            }
        }
        if (requestCode == 1001) {
            // Only the single data Uri is passed back. A cancelled pick, missing data or an
            // exception in the callback answers null through clearFilePathCallback.
            if (intent != null && intent.getData() != null && filePathCallback != null) {
                try {
                    Uri[] results = new Uri[]{intent.getData()};
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } catch (Exception e) {
                    clearFilePathCallback();
                }
            } else {
                clearFilePathCallback();
            }
        }
    }

    /**
     * Returns true only for an https address whose host equals the default address's host. A null
     * url, another host or another scheme gives false; for example, an http link to the same host
     * fails on the scheme.
     */
    private boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equals(uri.getScheme())
                && Uri.parse("https://assistant.example/h5/").getHost().equals(uri.getHost());
    }

    /**
     * Answers the pending chooser with null and clears it so the page's file input is released.
     * Does nothing when no pick is pending.
     */
    public void clearFilePathCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }


    @Override//设置回退
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
            // Pages opened through LzOpenWebView carry type 101 and close on back instead of
            // stepping through their own history.
            if (getIntent().getIntExtra("type", 0) == 101) {
                finish();
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @JavascriptInterface
    public void LzSetStorage(String json) {
        // Parses the page's JSON and stores the params value under the params key with KvUtils.
        Gson gson = new Gson();
        XgAiWebBean webBean = gson.fromJson(json, XgAiWebBean.class);

        KvUtils.putString(mContext, webBean.getParams().getKey(), webBean.getParams().getValue());

    }

    /**
     * Reads the stored value for the given key. It then sends the same message back, with params
     * rebuilt from that value and key, through the page's LzSetStorage function.
     */
    @JavascriptInterface
    public void LzGetStorage(String json) {
        Gson gson = new Gson();
        XgAiWebBean webBean = gson.fromJson(json, XgAiWebBean.class);
        final String params = KvUtils.getString(mContext, webBean.getParams().getKey());
        webBean.setParams(new XgChildBean(params, webBean.getParams().getKey()));
        // The reply is queued on the web view and dropped if the page then loaded fails
        // isTrustedUrl, so pages on other hosts or schemes receive nothing.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedUrl(mWebView.getUrl())) {
                    return;
                }
                mWebView.loadUrl("javascript:LzSetStorage('" + gson.toJson(webBean) + "')");
            }
        });
    }

    @JavascriptInterface
    public void LzGoAppLogin(String json) {
        // 打开登陆页
        clearAndLogin();
    }


    /**
     * Uses the same reply path as LzGetStorage, but the value is the stored SP_ACCESS_TOKEN entry
     * and the rebuilt params get null as the second argument.
     */
    @JavascriptInterface
    public void LzGetToken(String json) {
        Gson gson = new Gson();
        XgAiWebBean webBean = gson.fromJson(json, XgAiWebBean.class);
        final String params = KvUtils.getString(mContext, "SP_ACCESS_TOKEN");
        webBean.setParams(new XgChildBean(params, null));
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (!isTrustedUrl(mWebView.getUrl())) {
                    return;
                }
                mWebView.loadUrl("javascript:LzSetStorage('" + gson.toJson(webBean) + "')");
            }
        });
    }

    /**
     * Starts a new instance of this activity on the params url, marked with type 101 so that back
     * closes it. The current page stays underneath.
     */
    @JavascriptInterface
    public void LzOpenWebView(String json) {
        Gson gson = new Gson();
        XgAiWebBean webBean = gson.fromJson(json, XgAiWebBean.class);
        Intent intent = new Intent(this, XgAiWebActivity.class);
        intent.putExtra("strUrl", webBean.getParams().getUrl());
        intent.putExtra("type", 101);
        startActivity(intent);
    }

    /**
     * Closes only this activity; any pages beneath it on the stack remain.
     */
    @JavascriptInterface
    public void LzClosePage(String json) {
        finish();
    }

    /**
     * Hands the params url to the system with ACTION_VIEW, so whichever app handles it does the
     * download or display.
     */
    @JavascriptInterface
    public void LzDownloadFile(String json) {
        Gson gson = new Gson();
        XgAiWebBean webBean = gson.fromJson(json, XgAiWebBean.class);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webBean.getParams().getUrl())));
    }

    @JavascriptInterface
    public void LzGoAppShare(String json) {
        Gson gson = new Gson();
        XgAiWebBean webBean = gson.fromJson(json, XgAiWebBean.class);

        // channel: 1：QQ, 10：企业微信, 3：微信好友, 4：微信朋友圈, 6：微博, 8：钉钉, 7：更多
        SHARE_MEDIA share_media = SHARE_MEDIA.MORE;
        // Channel 7 and any unlisted number keep the MORE default; for example, channel 5 is
        // shared as text.
        switch (webBean.getParams().getChannel()) {
            case 1:
                share_media = SHARE_MEDIA.QQ;
                break;
            case 10:
                share_media = SHARE_MEDIA.WXWORK;
                break;
            case 3:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 4:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 6:
                share_media = SHARE_MEDIA.SINA;
                break;
            case 8:
                share_media = SHARE_MEDIA.DINGTALK;
                break;
            case 7:
                share_media = SHARE_MEDIA.MORE;
                break;
        }

        // MORE sends plain text with the link appended. Every other target shares the link as a
        // web card with a fixed title and description.
        if (share_media.equals(SHARE_MEDIA.MORE)) {
            String shareText = "小星数字智能助手邀您对话," + "点击:" + webBean.getParams().getLink();
            ShareUtils.shareText(mContext, shareText, share_media);
        } else {
            String title = "小星数字智能助手邀您对话";
            String desc = "查数据、读资讯、写报告、问百科、找商机";
            ShareUtils.shareWeb(mContext, webBean.getParams().getLink(), title, desc, share_media);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this after a grant, so the explanation panel is hidden.
        hidePermissionsExplain();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Offers the app settings screen. onActivityResult handles its return and closes the page
        // if access is still missing.
        if (requestCode == permissionRequestCode) {
            // 用户没有允许该权限请求
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale(getString(R.string.app_dialog_permission_xg_ai_denied))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 激活 权限授权结果 返回接口，讲处理结果交附后，会在EasyPermissions.PermissionCallbacks中自动回掉方法
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
