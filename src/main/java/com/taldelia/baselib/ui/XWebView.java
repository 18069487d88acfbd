/*
 * Wraps the SDK WebView with one fixed setup: each constructor passes its context through
 * getXWebViewContext and then calls initUI, which turns off scrollbars and installs the settings,
 * the shared page client, the chrome client and the download listener. Page loads pass through the
 * client. onPageStarted clears isLoadError, onReceivedError sets it, and onPageFinished reports
 * success or failure to OnWebviewLoadListener. For article pages it does this after a 500 ms delay
 * that also resizes the view to its content and injects an image-click script. URLs with other
 * schemes and all downloads go to system activities, titles go to RefreshPageListener, and the
 * cookie helpers replace or clear the global cookie store.
 */
package com.taldelia.baselib.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XWebView extends WebView {
    private Context context;
    /**
     * Field initialisers run after the superclass constructor returns but before the rest of each
     * constructor body, so this holds the settings object by the time initUI uses it.
     */
    public WebSettings webSetting = getSettings();
    private OnWebviewLoadListener mOnWebviewLoadListener = null;
    /**
     * Cleared by onPageStarted and set by onReceivedError, so one error anywhere in a load makes
     * the progress-100 check report onLoadFailure.
     */
    private boolean isLoadError = false;
    /**
     * Only the two-argument constructor can set this to true; the AttributeSet constructors leave
     * it false, so those views always take the direct reporting path in onPageFinished.
     */
    private boolean isFromArticle = false;
    private RefreshPageListener mRefreshPageListener = null;
    /**
     * Position of the latest ACTION_DOWN; dispatchTouchEvent measures drag offsets from it.
     */
    private float startX;
    private float startY;

    // declare the offset of x and y.
    private float offsetX;
    private float offsetY;
    /**
     * Rebuilt by onLoadResource on each resource load, so it holds only the page URL seen at that
     * moment.
     */
    private List<String> newList;
    ProgressBar progressBar;
    private static final int MAX_LENGTH = 8;


    public XWebView(Context context) {
        // getXWebViewContext is static so it can run inside the super call, before any instance
        // state exists.
        super(getXWebViewContext(context));
        this.context = context;
        isFromArticle = false;
        initUI();
    }

    public void setOnWebviewLoadListener(OnWebviewLoadListener mOnWebviewLoadListener) {
        this.mOnWebviewLoadListener = mOnWebviewLoadListener;
    }

    public void setRefreshPageListener(RefreshPageListener mRefreshPageListener) {
        this.mRefreshPageListener = mRefreshPageListener;
    }

    /**
     * Receives the outcome of a load once the WebView reports progress 100; isLoadError decides
     * which method fires.
     */
    public interface OnWebviewLoadListener {
        void onLoadSuccess();

        void onLoadFailure();
    }

    /**
     * Receives each non-empty title that onReceivedTitle delivers.
     */
    public interface RefreshPageListener {

        void getTitle(String title);
    }

    public XWebView(Context context, boolean isFromArticle) {
        super(getXWebViewContext(context));
        this.context = context;
        this.isFromArticle = isFromArticle;
        initUI();
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(getXWebViewContext(context), attrs);
        initUI();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getXWebViewContext(context), attrs, defStyle);
        initUI();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(getXWebViewContext(context), attrs, defStyle, privateBrowsing);
        initUI();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(getXWebViewContext(context), attrs, defStyle, javaScriptInterfaces, privateBrowsing);
        initUI();
    }

    /**
     * On API 21 and 22 only (LOLLIPOP up to but not including M) this returns a configuration
     * context built from an empty Configuration; on every other level it returns the given context
     * unchanged.
     */
    public static Context getXWebViewContext(Context con) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return con.createConfigurationContext(new Configuration());
        }
        return con;
    }

    /**
     * Any exception from the extension call is only printed, so the scrollbar and settings steps
     * still run.
     */
    private void initUI() {
        try {
            getX5WebViewExtension().setScrollBarFadingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        initWebViewSettings();
    }

    /**
     * client, chromeClient and downloadListener are instance fields initialised before any
     * constructor body runs, so they are non-null when installed at the end. Calling this again
     * reapplies every setting and reinstalls the same objects.
     */
    public void initWebViewSettings() {
        setBackgroundColor(getResources().getColor(android.R.color.white));
        setClickable(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setAllowContentAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportMultipleWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webSetting.setMixedContentMode(0);
        }


        webSetting.setAppCacheEnabled(true);//是否使用缓存
        webSetting.setDomStorageEnabled(true);//DOM Storage
        webSetting.setGeolocationEnabled(true);//是否启用定位
        webSetting.setLoadWithOverviewMode(true);   //网页自适应屏幕大小，和setUseWideViewPort(true)
        //缓存最大容量
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // General file access stays on, but pages loaded from file URLs may not reach other file
        // URLs or other origins.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        //提高渲染的优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setWebViewClient(client);
        setWebChromeClient(chromeClient);
        setDownloadListener(downloadListener);
    }

    /**
     * Replaces the whole user-agent string rather than appending to it.
     */
    public void setmUserAgent(String mUserAgent) {
        webSetting.setUserAgentString(mUserAgent);
    }

    //获取webview的高度，重新设置自身的高度
    private void onGetWebViewHeight(final WebView wb) {
        this.post(new Runnable() {
            @Override
            public void run() {
                // A MeasureSpec of 0 means UNSPECIFIED mode, so the view measures to the full
                // height its content asks for, and that height becomes the fixed layout height.
                XWebView.this.measure(0, 0);
                int measuredHeight = XWebView.this.getMeasuredHeight();
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) XWebView.this.getLayoutParams(); //取控件当前的布局参数
                linearParams.height = measuredHeight; // 当控件的高强制设成measuredHeight
                XWebView.this.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                // The resize always happens, but the listener is called only if the given view has
                // reached progress 100 by the time this runs.
                if (wb.getProgress() == 100 && mOnWebviewLoadListener != null) {
                    if (isLoadError) {
                        mOnWebviewLoadListener.onLoadFailure();
                    } else {
                        mOnWebviewLoadListener.onLoadSuccess();
                    }
                }
            }
        });
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are skipped, and nothing is delivered when no listener is set.
            if (!StringUtils.isEmpty(title)) {
                if (null != mRefreshPageListener) {
                    mRefreshPageListener.getTitle(title);
                }
            }
        }
    };
    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Clearing here keeps an error from the previous page from marking the new page as
            // failed.
            isLoadError = false;
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {

            // Article pages wait 500 ms before measuring, so the height reflects the page after it
            // has had time to render. The load result is then reported from inside
            // onGetWebViewHeight, and the image script is injected afterwards.
            if (isFromArticle) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onGetWebViewHeight(webView);
                        injectImageClickScript();
                    }
                }, 500);
            } else {
                if (webView.getProgress() == 100 && mOnWebviewLoadListener != null) {
                    if (isLoadError) {
                        mOnWebviewLoadListener.onLoadFailure();
                    } else {
                        mOnWebviewLoadListener.onLoadSuccess();
                    }
                }

            }
            // After every finished page, cookies are accepted and persisted: through
            // CookieSyncManager.sync below LOLLIPOP and CookieManager.flush from LOLLIPOP on.
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);

            LogUtils.log("onPageFinished: endCookie synced");
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(webView, s);
        }

        // Runs a javascript: URL that, for each img element, passes its src to
        // window.app.readImageUrl and sets a click handler that calls window.app.openImage. It
        // depends on the page having a window.app object with both methods; this class does not
        // add one.
        private void injectImageClickScript() {
            // 注入js函数监听
            String mJSMethod = "javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++) {" +
                    "window.app.readImageUrl(objs[i].src);  objs[i].onclick=function()  {  " +
                    "window.app.openImage(this.src);  } }})()";
            XWebView.this.loadUrl(mJSMethod);
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
            if (s.startsWith("http") || s.startsWith("https") || s.startsWith("ftp")) {
                return false;
            }
            try {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(s));
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException nfe) {

            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {

            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onLoadResource(webView, s);

            // Prefixing "" turns a null getUrl() into the string "null" instead of failing.
            String newUrl = "" + webView.getUrl();
            List<String> newUrlList = new ArrayList<>();
            newUrlList.add(newUrl);
            newList = new ArrayList<>();
            for (String str : newUrlList) {
                if (!newList.contains(str)) { // 如果不存在才添加，达到去除重复的目的
                    newList.add(str);
                }
            }

        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            isLoadError = true;
        }

        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            // 证书错误时不继续加载
            sslErrorHandler.cancel();
        }
    };

    /**
     * Every download URL is opened with ACTION_VIEW and nothing is downloaded inside the view.
     * ActivityNotFoundException is a RuntimeException, so a URL that no app handles is only
     * printed.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri); // 交给系统应用打开下载链接
            try {
                getContext().startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * An empty domain does nothing beyond creating the sync manager. Otherwise every cookie for
     * every domain is removed first, then each ';'-separated piece is set separately. For example,
     * "a=1; b=2" gives setCookie(domain, "a=1") and setCookie(domain, " b=2") with its leading
     * space kept. cookie must be non-null whenever domain is non-empty, or split throws.
     */
    public void syncCookie(String domain, String cookie) {

        CookieSyncManager.createInstance(getContext());
        if (!StringUtils.isEmpty(domain)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            String[] cookies = cookie.split(";");
            for (String cookieStr : cookies) {
                cookieManager.setCookie(domain, cookieStr);
            }
            LogUtils.log("syncCookie: newCookie set for " + domain);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }
    }

    /**
     * Clears session and persistent cookies for all domains, then persists the empty store the
     * same version-dependent way as syncCookie.
     */
    private void removeCookie() {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history while there is any; on the first page the key falls through
        // to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.canGoBack()) {
            this.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public String getDoMain(String url) {
        String doMain = "";
        int first = url.indexOf(".");
        if (first >= 0) {
            int last = url.indexOf("/", first);
            if (last < 0) {
                doMain = url.substring(first);
            } else {
                doMain = url.substring(first, last);
            }
        }
        return doMain;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each move, absolute offsets from the down point decide which way the drag goes. Down
        // at (10,10) then move to (40,20) gives offsetX 30 > offsetY 10, so parents are told not
        // to intercept and the view keeps the horizontal drag. Equal or larger vertical offsets
        // let a parent take over. The event is always forwarded to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetX = Math.abs(event.getX() - startX);
                offsetY = Math.abs(event.getY() - startY);
                if (offsetX > offsetY) {
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Runs on every ACTION_UP, including the end of a drag, so any click listener
                // fires after swipes too.
                performClick();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
