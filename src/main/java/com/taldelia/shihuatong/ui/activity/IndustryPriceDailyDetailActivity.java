/*
 * Shows one daily report in a WebView, using the report bean read from the "bean" extra by
 * getBundleExtras, which must run before initViewsAndEvents or no page is loaded. The page URL
 * combines the report id, the stored access token and the formatted report date, and it is loaded
 * with appKey, timestamp and sign headers. Sharing stays disabled until the page finishes loading,
 * and the bottom bar follows the login result that the presenter returns to checkAuth. The
 * landscape and share buttons pass the same bean, or the built URL, on to the next screen.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.milalin.lib.ans.AnsAgent;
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
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 日报详情页
 */
@CreatePresenter(presenter = IndustryPriceDailyPresenter.class)
public class IndustryPriceDailyDetailActivity extends BaseMvpActivity implements IIndustryPriceDailyView {

    /**
     * Query parameters are appended to this base URL in initViewsAndEvents, and the bare base URL
     * is also the value signed for the request headers.
     */
    public static final String WEB_URL =
            "https://protocol.reports.example/web/app/price-daily-report/detail-model";
    private static final int FIRST_PAGE = 0;
    /**
     * Null when the activity was started without a "bean" extra; getObjectId then returns an empty
     * string.
     */
    private IndustryPriceDailyModel.ListBean listBean;
    /**
     * Stays null if there is no bean; otherwise it is handed to the share fragment with the access
     * token included.
     */
    private String detailUrl;
    @PresenterVariable private IndustryPriceDailyPresenter presenter;

    @BindView(R.id.imb_back) AppCompatImageButton imbBack;
    @BindView(R.id.tv_title) FontTextView tvTitle;
    @BindView(R.id.ll_landscape) LinearLayout llLandscape;
    @BindView(R.id.ll_share) LinearLayout llShare;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.rl_content) RelativeLayout rlContent;
    @BindView(R.id.webview) WebView webview;

    /**
     * A reload only rechecks the login state; it does not reload the page.
     */
    @Override public void requestData(int action) {
        if (action == FIRST_PAGE) {
            presenter.checkAuth();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Disabled first so the share button cannot be used before the report has rendered.
        setShareEnabled(false);
        configureWebView(webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(final WebView view, String url) {
                // Waits 500 ms after onPageFinished and enables sharing only if progress then
                // reads 100, so a load still in progress leaves the button disabled.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        if (view.getProgress() == 100) {
                            setShareEnabled(true);
                        }
                    }
                }, 500);
                super.onPageFinished(view, url);
            }
        });

        if (listBean != null) {
            String accessToken = KvUtils.getString(mContext, "SP_ACCESS_TOKEN");
            // Formats the bean's daily date for the reportTime parameter.
            String reportTime = DateUtils.formatDate(listBean.getDailyDate());

            detailUrl = WEB_URL + "?id=" + listBean.getId() + "&accessToken=" + accessToken + "&reportTime=" +
                    reportTime;
            // the access token is left out of the log
            LogUtils.log("url:" + WEB_URL + "?id=" + listBean.getId() + "&reportTime=" + reportTime);

            long timestamp = DateUtils.getCurrentTimeMillis();
            Map<String, String> map = new HashMap<>();
            map.put("appKey", Tools.getAppKey());
            map.put("timestamp", String.valueOf(timestamp));
            // The signature covers the timestamp and the base URL, not the query string, so the id
            // and token are not part of it.
            map.put("sign", Tools.getSign(timestamp, WEB_URL));


            // Passes the map as extra HTTP headers on this load request.
            webview.loadUrl(detailUrl, map);
        }

        // Runs even without a bean, so the bottom bar still reflects the login state.
        presenter.checkAuth();
    }

    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        //设置js可用
        settings.setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许WebView使用File协议
        settings.setAllowFileAccess(true);
        //设置WebView布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置支持缩放
        settings.setSupportZoom(true);

        //设置是否允许WebView使用内容URL访问
        settings.setAllowContentAccess(true);
        //启用或禁止使用WebView屏幕尺寸的宽视口
        settings.setUseWideViewPort(true);
        //设置缩放对象
        settings.setBuiltInZoomControls(true);
        //设置是否隐藏webView中的缩放按钮
        settings.setDisplayZoomControls(false);
        //设置是否支持多窗口
        settings.setSupportMultipleWindows(false);
        // 设置混合模式 setMixedContentMode(0)表示总是允许https与http混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // 缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // No-cache mode makes each load go to the network even though the app cache is enabled
        // above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Pages loaded from file URLs may not read other file URLs or other origins.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // Renders page text at 80% of its normal size.
        settings.setTextZoom(80);
    }

    @Override protected View getLoadingTargetView() {
        return rlContent;
    }

    @Override protected int getContentView() {
        return R.layout.activity_industry_price_daily_detail;
    }

    @Override protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Uses the same "bean" key that the landscape button uses when it starts the landscape
            // activity.
            listBean = extras.getParcelable("bean");
        }
    }

    @Override public String getPageType() {
        return "106";
    }

    @Override public String getPageId() {
        return "106002";
    }

    @Override public String getPageName() {
        return "行业日报详情页";
    }

    @OnClick({ R.id.imb_back, R.id.ll_landscape, R.id.ll_share }) public void onBindClick(View
                                                                                                  view) {
        switch (view.getId()) {
            case R.id.imb_back: {
                finish();
                break;
            }
            case R.id.ll_landscape: {
                // Each button click is tracked with a fixed code and label before it acts.
                AnsAgent.trackSimpleButtonClick(this, "2141", "横屏展示");
                Bundle bundle = new Bundle();
                // The landscape screen receives the whole bean, not the built URL.
                bundle.putParcelable("bean", listBean);
                readyGo(IndustryPriceDailyDetailLandActivity.class, bundle);
                break;
            }
            case R.id.ll_share: {
                AnsAgent.trackSimpleButtonClick(this, "2170", "分享日报");
                ShareIndustryPriceDailyFragment dailyFragment = ShareIndustryPriceDailyFragment
                        .newInstance(detailUrl, listBean);
                dailyFragment.show(getSupportFragmentManager(), "IndustryPriceDailyShareFragment");
            }
            default: {

            }
        }
    }

    @Override public String getObjectId() {
        return listBean == null ? "" : String.valueOf(listBean.getId());
    }

    @Override public void getChannelTabs(List<IndustryPriceDailyChannelModel> channelList) {

    }

    @Override public void getInformations(IndustryPriceDailyModel informations) {
    }

    @Override public void checkAuth(Boolean isLogin) {
        // The bottom bar is shown only when the presenter reports a logged-in user.
        llBottom.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @Override public void getHotSearch(String otherTerms) {

    }

    private void setShareEnabled(boolean shareEnabled) {
        // May run from the delayed runnable after the view fields have been cleared, so a null
        // check guards the call.
        if (llShare != null) {
            llShare.setEnabled(shareEnabled);
        }
    }
}
