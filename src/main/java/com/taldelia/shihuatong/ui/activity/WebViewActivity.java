/*
 * Shows one web page in an XWebView built in code, with the URL, title, share link, help-button
 * flag and live-mode flag read from intent extras. initViewsAndEvents reads the fields that
 * getBundleExtras fills, so it relies on the extras being read first. In live mode a custom chrome
 * client moves full-screen HTML5 video into a black holder on the window's decor view and switches
 * the screen between landscape and portrait. Load results, page-title callbacks and clicks then
 * update the title bar and the share and help buttons. The three page-label methods map ansType to
 * fixed strings.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldelia.baselib.ui.XWebView;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.LiveModel;
import com.taldelia.shihuatong.ui.fragment.ShareDialogFragment;
import com.taldelia.shihuatong.ui.fragment.ShareLiveFragment;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Registering itself with webView.setRefreshPageListener(this) lets the XWebView call back into
 * getTitle and getUrl.
 */
public class WebViewActivity extends BaseMvpActivity implements XWebView.RefreshPageListener {
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_ANS_TYPE = "KEY_ANS_TYPE";
    public static final String KEY_OBJECT_ID = "KEY_OBJECT_ID";
    public static final String KEY_SHARE = "KEY_SHARE";
    public static final String KEY_TITLE = "KEY_TITLE";
    /**
     * Extra key for a Parcelable LiveModel.WeiZanLiveVoListBean, which getBundleExtras stores in
     * the static mBean.
     */
    public static final String WEI_ZAN_BEAN = "WEI_ZAN_BEAN";
    public static final String IS_LIVE = "IS_LIVE";

    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.vgWeb)
    ViewGroup vgWeb;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_live_share)
    RelativeLayout rlLiveShare;
    private XWebView webView;
    private String url;
    private String ansType;
    private String objectId;
    private String shareUrl;
    /**
     * Read from the literal extra key "kefu", not from one of the KEY_ constants above.
     */
    private boolean showKefu = false;
    private String title;
    private ShareDialogFragment shareDialog;
    /**
     * customView is non-null only while full-screen video is shown, and showCustomView and
     * hideCustomView use it as their flag; the callback and holder below are set and cleared
     * together with it.
     */
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenHolder;
    /**
     * One shared params object is used both for the video view inside the holder and for the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams FILL_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private boolean isLive = false;
    /**
     * Static, so it is shared by all instances and a later instance's getBundleExtras overwrites
     * it, with null if that intent has no bean.
     */
    public static LiveModel.WeiZanLiveVoListBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (showKefu) {
            imbHelp.setVisibility(View.VISIBLE);
            imbHelp.setBackgroundResource(R.drawable.icon_help_kefu_new);
        } else {
            imbHelp.setVisibility(View.GONE);
        }
        rlLiveShare.setVisibility(isLive ? View.VISIBLE : View.GONE);
        // The web view is created here rather than in the layout, so getLoadingTargetView returns
        // null until this line runs.
        webView = new XWebView(this);
        // onDestroy pauses timers, so each new instance resumes them before loading.
        webView.resumeTimers();
        if (isLive) {
            // Only live pages get this chrome client; other pages keep whatever client XWebView
            // sets up itself.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public View getVideoLoadingProgressView() {
                    FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return frameLayout;
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    // Full screen goes with landscape, and onHideCustomView undoes both in the
                    // reverse order.
                    showCustomView(view, callback);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                @Override
                public void onHideCustomView() {
                    hideCustomView();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
        }
        // Live pages get an empty agent string and all others a fixed one; what an empty value
        // does is up to XWebView.
        webView.setmUserAgent(isLive ? "" : "sample_app/1.8");
        vgWeb.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if ("年报".equals(ansType) || "启动页广告".equals(ansType)) {
            shareUrl = url;
            webView.loadUrl(url + "?token=" + KvUtils.getString(mContext, "SP_ACCESS_TOKEN") + "&isAppSource=true");
        } else {
            webView.loadUrl(url);
        }
        // A title from the intent wins; getTitle returns early while this.title is non-empty.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        webView.setRefreshPageListener(this);

        // 监听结果回调处理分享UI改变的问题
        webView.setOnWebviewLoadListener(new XWebView.OnWebviewLoadListener() {
            @Override
            public void onLoadSuccess() {
                if (!TextUtils.isEmpty(shareUrl)) {
                    rlShare.setVisibility(View.VISIBLE);
                } else {
                    rlShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadFailure() {
                rlShare.setVisibility(View.GONE);
            }
        });
    }

    /**
     * If a video is already full screen, the new request is refused at once through its own
     * callback and the current view stays.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The holder sits on the decor view, above the activity's whole content, and its black
        // background covers everything beneath it.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(view, FILL_PARAMS);
        decor.addView(fullscreenHolder, FILL_PARAMS);

        customView = view;
        // Hides the status bar through FLAG_FULLSCREEN and also hides the title bar.
        setStatusBarVisible(false);
        customViewCallback = callback;
        flTitle.setVisibility(View.GONE);
    }

    private void hideCustomView() {
        // This makes repeated hide calls no-ops, and customViewCallback is never used while it is
        // unset.
        if (customView == null) {
            return;
        }
        setStatusBarVisible(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        // The web page is told the custom view is gone only after the holder has been removed from
        // the window.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
        flTitle.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisible(boolean visible) {
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // setFlags(value, mask) changes only FLAG_FULLSCREEN. visible=true passes 0 and clears it,
        // so the status bar shows; false passes the flag and sets it.
        getWindow().setFlags(visible ? 0 : bits, bits);
    }

    /**
     * onTouchEvent always returns true, so touches that the video view does not take are consumed
     * here and never reach the views below.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the web view from its container before tearing it down.
        vgWeb.removeAllViews();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.pauseTimers();
            webView.stopLoading();
            // Clearing both clients drops the anonymous chrome client, which holds a reference to
            // this activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView = null;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras every field keeps its initial value. Missing string keys give "".
        if (extras != null) {
            url = extras.getString(KEY_URL, "");
            ansType = extras.getString(KEY_ANS_TYPE, "");
            objectId = extras.getString(KEY_OBJECT_ID, "");
            shareUrl = extras.getString(KEY_SHARE, "");
            showKefu = extras.getBoolean("kefu", false);
            title = extras.getString(KEY_TITLE, "");
            isLive = extras.getBoolean(IS_LIVE, false);
            // Null when the extra is absent, which makes the live share button do nothing.
            mBean = extras.getParcelable(WEI_ZAN_BEAN);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Null before initViewsAndEvents has created the web view.
        return webView;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    public void requestData(int mode) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the XWebView handles the key, the activity never sees it; otherwise default handling
        // applies, such as finishing on back.
        if (webView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getTitle(String title) {
        // Only the first usable title is kept; once this.title is non-empty, later page titles are
        // ignored.
        if (!StringUtils.isEmpty(this.title)) {
            return;
        }
        if (title.contains("http://") || title.contains("https://")) {
            title = "";
        }
        // For these two ansType values the bar stays blank, but the title is still stored and
        // stops later updates.
        if ("年报".equals(ansType) || "启动页广告".equals(ansType)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
        this.title = title;
    }

    @OnClick({R.id.imb_back, R.id.imb_help, R.id.rl_share, R.id.rl_live_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                // Back walks the web history first and closes the screen only when there is none.
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
                break;
            case R.id.rl_share:
                // Sharing uses the page currently shown, not the initial url. Each regex removes a
                // key and its value up to the next '&' but keeps the separators:
                // "x?token=T&isAppSource=true" becomes "x?&isAppSource=true" and then "x?&".
                title = webView.getTitle();
                shareUrl = webView.getUrl();
                assert shareUrl != null;
                shareUrl = shareUrl.replaceAll("(token=[^&]*)", "");
                shareUrl = shareUrl.replaceAll("(isAppSource=[^&]*)", "");
                // An empty or URL-like page title is replaced by a fixed default text.
                if (TextUtils.isEmpty(title) || title.contains("http://") ||
                        title.contains("https://")) {
                    title = " 示例应用邀您试用";
                }
                shareDialog = ShareDialogFragment.newInstance(false, "", shareUrl, title, "");
                shareDialog.show(getSupportFragmentManager(), "articleShareFragment");
                break;
            case R.id.rl_live_share:
                // Needs both the parcelled bean and live mode; otherwise the tap does nothing.
                if (mBean != null && isLive) {
                    ShareLiveFragment shareLiveFragment = ShareLiveFragment.newInstance(mBean);
                    shareLiveFragment.show(getSupportFragmentManager(), "liveShareFragment");
                }
                break;
            case R.id.imb_help:
                // Runs only when Tools.isNotFastClick() returns true.
                if (Tools.isNotFastClick()) {
                    String cscPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                    String cscName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                    // If either the stored contact phone or name is empty, a generic dialog with a
                    // fixed number is shown instead. Otherwise the name, padded with two spaces,
                    // and the phone are shown.
                    if (StringUtils.isEmpty(cscPhone) || StringUtils.isEmpty(cscName)) {
                        Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                        return;
                    }
                    Tools.showContactDialog(mContext, "我的客服专员", cscName + "  ", cscPhone);
                }
                break;
            default:
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getPageId() {
        // An ansType matching no case returns null; the local objectId here is unrelated to the
        // field returned by getObjectId.
        String objectId = null;
        switch (ansType) {
            case "首页直播":
                objectId = "101019001";
                break;
            case "商机推广广告":
                objectId = "103010002";
                break;
            case "发改委成品油":
                objectId = "101015001";
                break;
            case "会议广告":
                objectId = "101021003";
                break;
            case "订阅直播":
                objectId = "103003";
                break;
            case "年报":
                objectId = "103009";
                break;
            case "换算器":
                objectId = "105003";
                break;
            case "三方清单":
                objectId = "105006004";
                break;
            case "企业介绍":
                objectId = "105006005001";
                break;
            case "用户协议":
                objectId = "105006005002";
                break;
            case "隐私政策":
                objectId = "105006005003";
                break;
        }
        return objectId;
    }

    @Override
    public String getPageName() {
        // Same keys as getPageId, with null for any other ansType.
        String objectId = null;
        switch (ansType) {
            case "首页直播":
                objectId = "直播详情";
                break;
            case "商机推广广告":
                objectId = "商机推广";
                break;
            case "发改委成品油":
                objectId = "成品油价格指数";
                break;
            case "会议广告":
                objectId = "示例会议广告页";
                break;
            case "订阅直播":
                objectId = "直播";
                break;
            case "年报":
                objectId = "年报";
                break;
            case "换算器":
                objectId = "换算器";
                break;
            case "三方清单":
                objectId = "第三方信息共享清单";
                break;
            case "企业介绍":
                objectId = "企业介绍";
                break;
            case "用户协议":
                objectId = "用户协议";
                break;
            case "隐私政策":
                objectId = "隐私政策";
                break;
        }
        return objectId;
    }

    @Override
    public String getPageType() {
        String pageType = null;
        // Several keys share one value, and the last five fall through to a single assignment;
        // unmatched keys return null.
        switch (ansType) {
            case "首页直播":
                pageType = "116";
                break;
            case "商机推广广告":
                pageType = "115";
                break;
            case "发改委成品油":
                pageType = "101";
                break;
            case "会议广告":
                pageType = "101";
                break;
            case "订阅直播":
                pageType = "103";
                break;
            case "年报":
                pageType = "103";
                break;
            case "换算器":
            case "三方清单":
            case "企业介绍":
            case "用户协议":
            case "隐私政策":
                pageType = "105";
                break;
        }
        return pageType;
    }

    @Override
    public String getObjectId() {
        // Returns the KEY_OBJECT_ID extra as received.
        return objectId;
    }

}
