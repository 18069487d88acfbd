/*
 * Shows the detail page for a "key chain" or "price fluctuation" article, choosing header logo,
 * label and title text by the int type passed in the launch extras. getBundleExtras stores the
 * list item and type; initViewsAndEvents then asks the detail presenter for the article. The
 * specialArticleDetails callback fills the header views, injects the article body into an asset
 * HTML template and loads it into the WebView. That page calls back through the "app" JavaScript
 * bridge to collect image URLs, open the image viewer or show a table in landscape. The share menu
 * fetches the poster list on first use and opens the poster dialog once the response arrives.
 */
package com.taldelia.shihuatong.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ArticleWebView;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.ArticlePosterBean;
import com.taldelia.shihuatong.model.ArticlePosterModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.model.ChainDetailModel;
import com.taldelia.shihuatong.presenter.ArticlePosterPresenter;
import com.taldelia.shihuatong.presenter.ChainAnalysisDetailPresenter;
import com.taldelia.shihuatong.presenter.IArticlePosterView;
import com.taldelia.shihuatong.presenter.IChainAnalysisDetailView;
import com.taldelia.shihuatong.ui.fragment.ShareDialogArticleFragment;
import com.taldelia.shihuatong.ui.fragment.ShareDialogPosterFragment;
import com.taldelia.shihuatong.ui.view.ChangeFontSizePopup;
import com.taldelia.shihuatong.ui.view.ChangeFontStylePopup;
import com.taldelia.shihuatong.ui.view.QFolderTextView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 重点链条 价格异动 详情
 */
@CreatePresenter(presenter = {ChainAnalysisDetailPresenter.class, ArticlePosterPresenter.class})
public class ChainAnalysisDetailActivity extends BaseMvpActivity implements IArticlePosterView, IChainAnalysisDetailView {

    @BindView(R.id.qtv_mianze)
    QFolderTextView qtvMianze;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    FontTextView tvHeadTitle;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_description)
    FontTextView tvDescription;
    @BindView(R.id.tv_publishTime)
    FontTextView tvPublishTime;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_author)
    FontTextView tvAuthor;
    @BindView(R.id.tv_department)
    FontTextView tvDepartment;
    @BindView(R.id.iv_easy_share_wx)
    ImageView ivEasyShareWx;
    @BindView(R.id.iv_easy_share_wxcircle)
    ImageView ivEasyShareWxcircle;
    @BindView(R.id.iv_easy_share_pic)
    ImageView ivEasySharePic;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.wv_chain_detail)
    ArticleWebView wvChainDetail; //重点链条 与 价格异动 详情页公用布局，使用时记得切换逻辑
    @BindView(R.id.fl_chain_detail)
    FrameLayout flChainDetail;
    @BindView(R.id.ns_chain)
    NestedScrollView nsChain;
    @BindView(R.id.more_dot)
    View moreDot;
    @BindView(R.id.tv_article_source)
    FontTextView tvArticleSource;

    //重点链条  type
    public static final int TYPE_CHAIN_ANALYSIS = 0;
    //价格异动  type
    public static final int TYPE_PRICE_FLUCTUATIONS = 1;

    // 默认是链条分析
    private final static int DEFAULT_TYPE = TYPE_CHAIN_ANALYSIS;

    //事件上报对象
    private String articleId;
    private String title;

    // HTML actually loaded into the WebView; applyFontStyle rebuilds it from originalHtml, and the
    // font and size handlers reload it.
    private String htmlContent;
    // Template with the article body filled in but the font_family_regular and font_family_bold
    // placeholders left untouched, so every style switch starts from the same text instead of an
    // already-substituted one.
    private String originalHtml;

    // TYPE_CHAIN_ANALYSIS or TYPE_PRICE_FLUCTUATIONS; it stays 0 (chain analysis) when no extras
    // arrive, and initViewsAndEvents reads it for logo, description, info row and scrolled title.
    private int type;

    // Stored slider value, expected in steps of 25 from 0 to 100, which setTextZoomLevel maps to a
    // WebView zoom percentage.
    private int textSize;

    //跳转带过来的详情
    private ChainAnalysisHistoryBean.HotSpotListBean hotSpot;
    // Null until the detail response arrives; showPosterShare and the "more" menu check it before
    // use.
    private ChainDetailModel.ChainDetailBean articleDetail;
    private String shareUrl;

    @PresenterVariable
    private ChainAnalysisDetailPresenter detailPresenter;

    @PresenterVariable
    private ArticlePosterPresenter posterPresenter;

    private WebSettings webSettings;

    // Appended by the page through readImageUrl in call order; openImage passes this same list to
    // the viewer and sends an index into it.
    private ArrayList<String> imageUrls = new ArrayList<>();

    //文章海报列表
    private List<ArticlePosterBean> posterList = new ArrayList<>();
    private ChangeFontSizePopup fontSizePopup;
    // Cleared each time the size popup opens and set by its listener, so the dismiss callback
    // reloads the page only when a size was actually picked.
    private boolean fontSizeChanged = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_chain_analysis_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // 沉浸式状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(rlTitlebar)
                .statusBarDarkFont(true)
                .init();
        //设置默认logo 是重点链条
        ivLogo.setImageResource(type == TYPE_PRICE_FLUCTUATIONS ? R.drawable.bg_price_fluctuations_logo : R.drawable.bg_chain_analysis_logo);
        tvDescription.setText(type == TYPE_PRICE_FLUCTUATIONS ? "价格异动 示例解读" : "重点链条 周六分析");
        llInfo.setVisibility(type == TYPE_PRICE_FLUCTUATIONS ? View.GONE : View.VISIBLE);
        //滚动监听  设置标题  浮于上布标题
        nsChain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The 90 dp threshold is converted to pixels; at or past it the bar turns opaque
                // white and shows the type's title, above it the bar is fully transparent
                // (#00ffffff has zero alpha) and the title is blank.
                if (scrollY >= ScreenUtils.dpToPx(90f)) {
                    tvHeadTitle.setText(type == TYPE_PRICE_FLUCTUATIONS ? "价格异动" : "链条分析");
                    rlTitlebar.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tvHeadTitle.setText("");
                    rlTitlebar.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
            }
        });

        // Only type 0 triggers a request; hotSpot must already hold the "data" extra or this
        // dereference fails.
        requestData(0);

        // The disclaimer collapses to three lines ending in "..." with "展开"/"收起" toggles in the
        // secondary text color.
        qtvMianze.setText(getString(R.string.mianze));
        qtvMianze.setEllipsize("...");
        qtvMianze.setFoldLine(3);
        qtvMianze.setFoldText("收起");
        qtvMianze.setUnfoldText("展开");
        qtvMianze.setFoldColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));

        // Must be fetched before applySavedTextSize, because setTextZoomLevel writes to these
        // settings.
        webSettings = wvChainDetail.getSettings();

        applySavedTextSize();

        // The red dot on "more" stays visible while this stored flag is false or missing.
        boolean isClickMore = KvUtils.getBoolean(mContext, "SP_CLICK_ARTICLE_FONT_STYLE", false);
        moreDot.setVisibility(isClickMore ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            //跳转带过来的详情
            hotSpot = (ChainAnalysisHistoryBean.HotSpotListBean) extras.getSerializable("data");
            // A missing "type" key falls back to chain analysis.
            type = extras.getInt("type", DEFAULT_TYPE);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error states are drawn over the WebView container instead of the whole
        // screen.
        return flChainDetail;
    }

    @Override
    public void requestData(int type) {
        if (type == 0) {
            //重点链条，价格异动 详情
            detailPresenter.specialArticleDetails(hotSpot.getUrl(), hotSpot.getId(), hotSpot.getSpecialManageId());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_easy_share_wx, R.id.iv_easy_share_wxcircle, R.id.iv_easy_share_pic, R.id.fl_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_more:
                // Repeated taps within the fast-click window are ignored so the sheet opens once.
                if (!Tools.isNotFastClick())
                    return;
                ShareDialogArticleFragment articleShareFragment =
                        ShareDialogArticleFragment.newInstance(shareUrl, title, articleDetail == null ? "" : articleDetail.getArticleId());

                articleShareFragment.setOnOperateListener(new ShareDialogArticleFragment.OnOperateListener() {
                    //海报
                    @Override
                    public void onPosterShare() {
                        // The first poster request goes to the presenter, and getArticlePosterInfo
                        // or getArticlePosterFail then opens the dialog; later taps reuse the
                        // cached list directly.
                        if (posterList == null || posterList.size() == 0) {
                            posterPresenter.getPosterListInfo("1");
                        } else {
                            showPosterShare();
                        }
                    }

                    @Override
                    public void onOtherOperate() {
                    }

                    @Override
                    public void onFontStyle() {
                        AnsAgent.trackSimpleButtonClick(ChainAnalysisDetailActivity.this, "2137", "字体选择");
                        // Re-reads the flag so the dot reflects any change made while the sheet
                        // was open.
                        boolean isClickMore = KvUtils.getBoolean(mContext, "SP_CLICK_ARTICLE_FONT_STYLE", false);
                        moreDot.setVisibility(isClickMore ? View.GONE : View.VISIBLE);

                        ChangeFontStylePopup changeFontStylePopup = new ChangeFontStylePopup(ChainAnalysisDetailActivity.this, title);
                        // The chosen style rewrites htmlContent from the template, so the page is
                        // reloaded to render the new font-family rules.
                        changeFontStylePopup.setOnFontStyleChangedListener(fontStyle -> {
                            applyFontStyle(fontStyle);

                            wvChainDetail.loadDataWithBaseURL("https://news.example", htmlContent, "text/html", "UTF-8", null);
                        });

                        new XPopup.Builder(mContext)
                                .hasStatusBarShadow(true)
                                .enableDrag(false)
                                .asCustom(changeFontStylePopup)
                                .show();
                    }

                    @Override
                    public void onFontSize() {
                        AnsAgent.trackSimpleButtonClick(ChainAnalysisDetailActivity.this, "2138", "字体大小");
                        fontSizeChanged = false;
                        fontSizePopup = new ChangeFontSizePopup(ChainAnalysisDetailActivity.this);
                        // The zoom is applied and saved as soon as the slider moves; the reload
                        // waits until the popup closes.
                        fontSizePopup.setOnFontSizeChangedListener(fontSize -> {
                            setTextZoomLevel(fontSize);
                            KvUtils.putInt(mContext, "SP_TEXTSIZE", fontSize);
                            fontSizeChanged = true;
                        });
                        new XPopup.Builder(mContext)
                                .hasStatusBarShadow(true)
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        if (fontSizeChanged) {
                                            // Re-reads the saved value into textSize and applies
                                            // it again, then reloads htmlContent so the page is
                                            // laid out under the new zoom.
                                            applySavedTextSize();
                                            wvChainDetail.loadDataWithBaseURL("https://news.example", htmlContent, "text/html", "UTF-8", null);
                                        }
                                    }
                                })
                                .enableDrag(false)
                                .asCustom(fontSizePopup)
                                .show();
                    }
                });
                // FragmentManager throws IllegalStateException if the sheet is shown after the
                // activity saved its state; the click is tracked only when show returns.
                try {
                    articleShareFragment.show(getSupportFragmentManager(), "articleShareFragment");
                    AnsAgent.trackTypedButtonClick(this, "2135", "更多", "31", "文章详情页");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_easy_share_wx:
                AnsAgent.trackSimpleButtonClick(this, "2142", "分享微信好友");
                // The share text is the title, ",点击:" and the URL, e.g. title "A" and URL "u" give
                // "A,点击:u".
                ShareUtils.shareWeb(mContext, shareUrl, title,
                        title + ",点击:" + shareUrl, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_easy_share_wxcircle:
                AnsAgent.trackSimpleButtonClick(this, "2143", "分享朋友圈");
                ShareUtils.shareWeb(mContext, shareUrl, title,
                        title + ",点击:" + shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_easy_share_pic:
                AnsAgent.trackSimpleButtonClick(this, "2144", "分享其他");
                if (posterList == null || posterList.size() == 0) {
                    posterPresenter.getPosterListInfo("1");
                } else {
                    showPosterShare();
                }
                break;
        }
    }

    private void applySavedTextSize() {
        // A missing value defaults to 50, which maps to 100% zoom.
        textSize = KvUtils.getInt(mContext, "SP_TEXTSIZE", 50);
        setTextZoomLevel(textSize);
    }

    private void setTextZoomLevel(int textSize) {
        // Each step of 25 adds 10% zoom: 0 gives 80, 25 gives 90, 50 gives 100, 75 gives 110 and
        // 100 gives 120; any other value falls back to 100.
        switch (textSize) {
            case 0:
                webSettings.setTextZoom(80);
                break;
            case 25:
                webSettings.setTextZoom(90);
                break;
            case 50:
                webSettings.setTextZoom(100);
                break;
            case 75:
                webSettings.setTextZoom(110);
                break;
            case 100:
                webSettings.setTextZoom(120);
                break;
            default:
                webSettings.setTextZoom(100);
                break;
        }
    }

    /**
     * 读取assets文件的公用方法
     *
     * @return assets文件的内容, 读取发生异常时为空串
     */
    private String readAssetFile(String fileName) {
        InputStream inputStream;
        try {
            // Allocates a buffer of available() bytes, fills it with a single read and decodes it
            // as UTF-8; any exception returns an empty string, and a replace on an empty template
            // then yields an empty page.
            inputStream = mContext.getResources().getAssets().open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            return new String(buffer, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void specialArticleDetails(ChainDetailModel specialArticle) {
        // A null response or null article body returns without touching any view, leaving
        // articleDetail null or unchanged for the share guards.
        if (specialArticle == null) {
            return;
        }
        articleDetail = specialArticle.getArticleDetails();
        if (articleDetail == null)
            return;
        tvPublishTime.setText(DateUtils.formatDate(articleDetail.getPublishTime()));
        articleId = articleDetail.getArticleId();
        title = articleDetail.getTitle();
        shareUrl = articleDetail.getShareUrl();
        tvTitle.setText(articleDetail.getTitle());
        tvAuthor.setText(articleDetail.getAuthor());
        tvDepartment.setText("示例资讯" + articleDetail.getDepartment() + "分析师");

        String content = articleDetail.getContent();
        // Bodies delivered entity-escaped are unescaped into literal markup, e.g.
        // "&lt;p&gt;x&lt;/p&gt;" becomes "<p>x</p>" before it goes into the template.
        if (content.contains("&lt;")) {
            content = Html.fromHtml(articleDetail.getContent()).toString();
        }

        // A plain literal replace: only the exact empty content div in the template receives the
        // body.
        String html = readAssetFile("article_detail.html").replace("<div id=\"content\"></div>", "<div id=\"content\">" + content + "</div>");
        htmlContent = html;
        originalHtml = html;

        // A missing style preference defaults to 2, which strips the placeholders and uses default
        // typefaces.
        applyFontStyle(KvUtils.getInt(mContext, "SP_ARTICLE_FONT_STYLE", 2));

        // Exposes this activity's @JavascriptInterface methods to the page as window.app.
        wvChainDetail.addJavascriptInterface(this, "app");

        // The base URL gives the page an origin for resolving relative resources instead of
        // running as bare data.
        wvChainDetail.loadDataWithBaseURL("https://news.example", htmlContent, "text/html", "UTF-8", null);
    }

    private void applyFontStyle(int fontStyle) {
        // Style 1 swaps the placeholders for serif CSS rules, style 2 removes them, and any other
        // value leaves htmlContent and the header fonts as they are; the placeholders contain no
        // regex metacharacters, so replaceAll matches them literally.
        switch (fontStyle) {
            case 1: {
                String html = originalHtml.replaceAll("font_family_regular",
                        "font-family: 'SourceHanSerifCN-Regular' !important");
                htmlContent = html.replaceAll("font_family_bold",
                        "font-family: 'SourceHanSerifCN-Bold' !important");

                applyFontToView(tvTitle, 2);
                applyFontToView(tvAuthor, 2);
                applyFontToView(tvDepartment, 2);
                break;
            }
            case 2: {
                String html = originalHtml.replaceAll("font_family_regular", "");
                htmlContent = html.replaceAll("font_family_bold", "");

                applyFontToView(tvTitle, 0);

                // Typeface index 0 is regular, so the title is set bold separately to keep it
                // heavier than the author and department lines.
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                applyFontToView(tvAuthor, 0);
                applyFontToView(tvDepartment, 0);
                break;
            }
            default:
                break;
        }
    }

    private void applyFontToView(FontTextView view, int fontName) {
        // Falls back to the platform default typeface when the manager has none for this index.
        Typeface typeface = FontManager.getInstance().getTypeface(fontName);
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        view.setTypeface(typeface);

        //消除上下间距
        if (fontName == 1 || fontName == 2) {
            view.setIncludeFontPadding(false);
        }
    }

    /**
     * h5 所有图片地址
     */
    @JavascriptInterface
    public void readImageUrl(String url) {
        // Called from page script on the WebView's JavaScript thread, once per image URL the page
        // reports.
        imageUrls.add(url);
    }

    /**
     * 浏览大图
     */
    @JavascriptInterface
    public void openImage(String img) {
        // When img matches, indexOf returns the first equal entry, so duplicate URLs open at the
        // first copy; an unmatched URL opens at 0.
        int positon = 0;
        for (String url : imageUrls) {
            if (url.equals(img)) {
                positon = imageUrls.indexOf(img);
            }
        }
        //跳转到ViewPager页面
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_image", imageUrls);
        bundle.putInt("index", positon);
        readyGo(ViewPagerActivity.class, bundle);
    }

    /**
     * 跳转 横屏表格
     */
    @JavascriptInterface
    public void changeTableFullScreen(String url) {
        AnsAgent.trackSimpleButtonClick(this, "2141", "横屏展示");
        // 横屏
        String html = readAssetFile("article_detail.html").replace("<div id=\"content\"></div>", "<div id=\"content\">" + url + "</div>");
        KvUtils.putString(mContext, "SP_HSCREEN_ARTICLE_ID", articleId);
        KvUtils.putString(mContext, "SP_HSCREEN_TITLE", title);
        KvUtils.putString(mContext, "SP_HSCREEN_TABLEHTML", html);

        readyGo(HorizontalTableWebviewActivity.class);
    }

    @Override
    public void getArticlePosterInfo(ArticlePosterModel resultData) {
        // A null result or null poster list still opens the dialog, without posters.
        if (resultData == null || resultData.getPosterList() == null) {
            showPosterShare();
            return;
        }
        posterList = resultData.getPosterList();
        // Published to a static cache for the poster dialog; onDestroy clears it.
        UserDataCache.articlePosters = posterList;

        showPosterShare();
    }

    @Override
    public void getArticlePosterFail() {
        showPosterShare();
    }

    private void showPosterShare() {
        // Without a loaded article there is nothing to build a poster from, so the dialog is not
        // shown.
        if (articleDetail == null)
            return;
        ShareDialogPosterFragment.newInstanceWithType(1, articleDetail.getArticleId(),
                "", articleDetail.getSimpleUrl(), articleDetail.getShareUrl(), articleDetail.getTitle(), articleDetail.getSummary(),
                articleDetail.getPublishTime(), true).show(getSupportFragmentManager(), "articlePosterShareFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static poster list so it does not outlive this page.
        UserDataCache.articlePosters = null;
    }

    @Override
    public String getPageId() {
        // Page id, type and name are fixed values used for event reporting.
        return "106001";
    }

    @Override
    public String getObjectId() {
        // Null until the detail response sets it.
        return articleId;
    }

    @Override
    public String getPageType() {
        return "106";
    }

    @Override
    public String getPageName() {
        return "文章详情页";
    }
}
