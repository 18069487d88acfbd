/*
 * Shows one daily price report full screen in landscape inside a WebView. The report arrives as a
 * parcelable "bean" extra. initViewsAndEvents turns its id and date, plus the stored access token,
 * into a page URL, and loads it with signed request headers. The share row stays disabled until a
 * page has finished loading, and it then opens a share dialog with the same URL and bean. The
 * close row finishes the activity. The presenter-view callbacks are left empty here.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.presenter.IIndustryPriceDailyView;
import com.taldelia.shihuatong.presenter.IndustryPriceDailyPresenter;
import com.taldelia.shihuatong.ui.fragment.ShareIndustryPriceDailyFragment;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业日报横屏展示
 */
@CreatePresenter(presenter = IndustryPriceDailyPresenter.class)
public class IndustryPriceDailyDetailLandActivity extends BaseMvpActivity implements IIndustryPriceDailyView {
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.fl_close)
    FrameLayout flClose;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @PresenterVariable
    private IndustryPriceDailyPresenter presenter;
    /**
     * Null when no "bean" extra was passed; in that case nothing is loaded and both page ids fall
     * back to "".
     */
    private IndustryPriceDailyModel.ListBean bean;
    /**
     * Set only in initViewsAndEvents and only when bean is present; the share dialog reuses it.
     */
    private String url;

    /**
     * The window feature and the fullscreen flags are set here because Android requires
     * requestWindowFeature to run before the content view is set, and this returns the layout id.
     */
    @Override
    protected int getContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_industry_price_daily_detail_land;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            bean = extras.getParcelable("bean");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return rlContent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sharing starts disabled so the dialog cannot open before the report page has loaded.
        setShareEnabled(false);
        configureWebView(webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                //加载完成后500毫秒设置分享可以点击
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getProgress() == 100) {
                            setShareEnabled(true);
                        }
                    }
                }, 500);
                super.onPageFinished(view, url);
            }
        });
        if (bean != null) {
            String accessToken = KvUtils.getString(mContext, "SP_ACCESS_TOKEN");
            // The report's daily date is turned into a number and formatted, then sent as the
            // reportTime query parameter.
            String reportTime = DateUtils.formatDate(Long.valueOf(bean.getDailyDate()));
            // Query order is id, then accessToken, then reportTime; the masked log line below
            // relies on the exact "&accessToken=" + token substring.
            url = "https://protocol.app.example/lz/web/app/price-daily-report/detail-model" + "?id=" + bean.getId() + "&accessToken="
                    + accessToken + "&reportTime=" + reportTime;
            // The token value is replaced by *** so it does not appear in debug logs.
            LogUtils.debug("url:" + url.replace("&accessToken=" + accessToken, "&accessToken=***"));
            // The one timestamp is used both as the timestamp header and as input to the
            // signature, so the two always match.
            long timeStamp = DateUtils.getCurrentTimeMillis();
            Map<String, String> headers = new HashMap<>();
            headers.put("appKey", Tools.getAppKey());
            headers.put("timestamp", String.valueOf(timeStamp));
            // The signature covers the timestamp and the base page address only, without the query
            // string.
            headers.put("sign", Tools.getSign(timeStamp, "https://protocol.app.example/lz/web/app/price-daily-report/detail-model"));
            webview.loadUrl(url, headers);
        }
    }

    /**
     * The view interface requires these callbacks, but this screen only displays a page and does
     * not use them.
     */
    @Override
    public void checkAuth(Boolean auth) {

    }

    @Override
    public void getInformations(IndustryPriceDailyModel industryPriceDailyModel) {

    }

    @Override
    public void getHotSearch(String hotSearch) {

    }

    @Override
    public void getChannelTabs(List<IndustryPriceDailyChannelModel> channelTabs) {
    }

    @Override
    public void requestData(int offset) {

    }

    @OnClick({R.id.fl_close, R.id.ll_share})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.fl_close:
                finish();
                break;
            case R.id.ll_share:
                // Passes the loaded URL and the report bean so the dialog can share the same page.
                ShareIndustryPriceDailyFragment shareFragment = ShareIndustryPriceDailyFragment.newInstance(url, bean);
                shareFragment.show(getSupportFragmentManager(), "IndustryPriceDailyShareFragment");
                break;
        }
    }

    @Override
    public String getPageId() {
        // The report id serves as the page id, and as the object id below.
        return bean == null ? "" : String.valueOf(bean.getId());
    }

    /**
     * 资讯id
     */
    @Override
    public String getObjectId() {
        return bean == null ? "" : String.valueOf(bean.getId());
    }

    @Override
    public String getPageType() {
        return "106";
    }

    @Override
    public String getPageName() {
        return "横屏展示";
    }

    /**
     * Turns on JavaScript and DOM storage, wide viewport with overview mode, and pinch zoom
     * without the on-screen zoom buttons. It also turns off caching and cross-origin access from
     * file URLs.
     */
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置对JavaScript支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        // Mixed-content mode can only be set from Lollipop onward, so older devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);//设置定位的支持
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE always fetches from the network, so each time the screen opens it shows
        // the current report.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // Text is drawn at 80% of the normal size.
        webSettings.setTextZoom(80);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape is requested again on every resume, not only once at creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * The null check covers calls made while the share view is not bound, for example before
     * binding or after unbind.
     */
    private void setShareEnabled(boolean enabled) {
        if (llShare != null) {
            llShare.setEnabled(enabled);
        }
    }

}
