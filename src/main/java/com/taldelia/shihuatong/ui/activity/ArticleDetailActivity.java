/*
 * Shows one article: getBundleExtras reads the ids, initViewsAndEvents adds a WebView and requests
 * both data sets, and the two answers arrive separately in articleDetail and articleDetailMore.
 * articleDetail fills the unit header and the follow and collect state. articleDetailMore fills
 * the channel, related price, related content and either the HTML body or the no-permission view.
 * The body is built once into originalHtml, a font style turns it into htmlContent, and that is
 * loaded. Font size is WebView text zoom, kept apart from the HTML. Follow, collect, price and
 * share actions go through presenters whose callbacks update the views.
 */
package com.taldelia.shihuatong.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ArticleWebView;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.ArticleDetailModel;
import com.taldelia.shihuatong.model.ArticleDetailMoreModel;
import com.taldelia.shihuatong.model.ArticlePosterModel;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.PriceListModel;
import com.taldelia.shihuatong.presenter.ArticleDetailPresenter;
import com.taldelia.shihuatong.presenter.ArticlePosterPresenter;
import com.taldelia.shihuatong.presenter.IArticleDetailView;
import com.taldelia.shihuatong.presenter.IArticlePosterView;
import com.taldelia.shihuatong.presenter.INoPermissionView;
import com.taldelia.shihuatong.presenter.NoPermissionPresenter;
import com.taldelia.shihuatong.ui.adapter.ContentAdapter;
import com.taldelia.shihuatong.ui.fragment.ShareDialogArticleFragment;
import com.taldelia.shihuatong.ui.fragment.ShareDialogPosterFragment;
import com.taldelia.shihuatong.ui.view.BottomPricePopup;
import com.taldelia.shihuatong.ui.view.ChangeFontSizePopup;
import com.taldelia.shihuatong.ui.view.ChangeFontStylePopup;
import com.taldelia.shihuatong.ui.view.NoPermissionView;
import com.taldelia.shihuatong.utils.KvUtils;

import java.io.InputStream;

/**
 * 文章详情：正文（无权限时显示标题与开通提示）、关注信息单元、收藏、相关价格、分享与字体设置
 */
@CreatePresenter(presenter = {ArticleDetailPresenter.class, ArticlePosterPresenter.class, NoPermissionPresenter.class})
public class ArticleDetailActivity extends BaseMvpActivity implements IArticleDetailView, IArticlePosterView, INoPermissionView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_head_center)
    LinearLayout llHeadCenter;
    @BindView(R.id.tv_head_unit_name)
    TextView tvHeadUnitName;
    @BindView(R.id.tv_head_order)
    TextView tvHeadOrder;
    @BindView(R.id.fl_more)
    FrameLayout flMore;
    @BindView(R.id.more_dot)
    View moreDot;
    @BindView(R.id.tv_article_publishtime_unres)
    TextView tvArticlePublishtimeUnres;
    @BindView(R.id.tv_article_title_unres)
    TextView tvArticleTitleUnres;
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    @BindView(R.id.iv_no_permission)
    NoPermissionView ivRequireOrder;
    @BindView(R.id.ll_unres)
    LinearLayout llUnres;
    @BindView(R.id.ryc_child)
    RecyclerView rycChild;
    @BindView(R.id.tv_dataValue)
    TextView tvDataValue;
    @BindView(R.id.tv_dataRate)
    TextView tvDataRate;
    @BindView(R.id.tv_varietiesName)
    TextView tvVarietiesName;
    @BindView(R.id.iv_price_arrow)
    ImageView ivPriceArrow;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_share_article)
    ImageView ivShareArticle;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.rl_bottom_menu)
    LinearLayout rlBottomMenu;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;

    @PresenterVariable
    private ArticleDetailPresenter presenter;
    @PresenterVariable
    private ArticlePosterPresenter posterPresenter;
    @PresenterVariable
    private NoPermissionPresenter noPermissionPresenter;

    private String articleId;
    private String columnId;
    private String unitId;
    // Passed unchanged to articleDetailMore; 0 when the extra is absent.
    private int entrance;
    // 从信息单元历史列表进入：关注状态变化要回传给 UnitArticleNewActivity
    private boolean fromUnitHistory;
    // Read in onBackPressed to choose between going to MainActivity and a normal back.
    private boolean jumpByPush;
    // Null until articleDetail arrives, which the follow and collect clicks check. The success
    // callbacks then update it, so the next click toggles against the new state.
    private ArticleDetailModel detail;
    // Null until articleDetailMore arrives, so the price and share clicks do nothing before then.
    private ArticleDetailMoreModel more;
    private ArticleWebView webView;
    // The page with the body inserted and the font placeholders still present. replaceAll removes
    // them, so every style change must start again from this copy rather than from htmlContent.
    private String originalHtml;
    // The page that loadHtml shows: originalHtml after the font placeholders were replaced.
    private String htmlContent;
    // Marks whether the open size popup reported a change, so its dismissal reloads the page only
    // when needed.
    private boolean fontSizeChanged;

    @Override
    protected int getContentView() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // An article parcelable takes precedence. Otherwise the ids come from string extras, and
        // unitId stays null until articleDetail supplies one.
        ArticlesBean article = extras.getParcelable("EXTRAS_ARTICLE");
        if (article != null) {
            articleId = article.getId();
            columnId = article.getColumnId();
            unitId = article.getUnitId();
        } else {
            articleId = extras.getString("ARTICLE_ID");
            columnId = extras.getString("COLUMN_ID");
        }
        entrance = extras.getInt("ENTRANCE", 0);
        // Only the key's presence counts, not its value.
        fromUnitHistory = extras.containsKey(UnitArticleNewActivity.HISTORY_FLAG);
        jumpByPush = extras.getBoolean("jumpByPush", false);
    }

    @Override
    protected View getLoadingTargetView() {
        return llArticle;
    }

    @Override
    protected void initViewsAndEvents() {
        // The WebView is created in code and put into llArticle, the loading target view; the
        // saved zoom is set before anything loads.
        webView = new ArticleWebView(mContext);
        llArticle.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        applySavedTextSize();
        rycChild.setLayoutManager(new LinearLayoutManager(mContext));
        llPrice.setVisibility(View.GONE);
        llUnres.setVisibility(View.GONE);
        ivRequireOrder.setVisibility(View.GONE);
        // The dot on the more button shows until the font style option has been opened once, which
        // stores the flag.
        moreDot.setVisibility(KvUtils.getBoolean(mContext, "SP_CLICK_ARTICLE_FONT_STYLE", false) ? View.GONE : View.VISIBLE);
        requestData(0);
    }

    @Override
    public void requestData(int type) {
        // The type argument is ignored; both requests go out together, and their answers may
        // arrive in either order.
        presenter.articleDetail(articleId);
        presenter.articleDetailMore(articleId, columnId, entrance);
    }

    @Override
    public void articleDetail(ArticleDetailModel body) {
        if (body == null) {
            return;
        }
        detail = body;
        // A non-empty unit id from the detail replaces the one from the extras; an empty one keeps
        // the extras value.
        if (!StringUtils.isEmpty(body.getUnitId())) {
            unitId = body.getUnitId();
        }
        tvHeadUnitName.setText(body.getUnitName());
        // 1 means on for both flags; the unfollow and uncollect callbacks write 2 for off.
        showSubState(body.getHasSub() == 1);
        ivCollection.setSelected(body.getHasCollect() == 1);
    }

    private void showSubState(boolean subscribed) {
        tvHeadOrder.setText(subscribed ? "已关注" : "+ 关注");
        tvHeadOrder.setSelected(subscribed);
    }

    @Override
    public void articleDetailMore(ArticleDetailMoreModel body) {
        if (body == null) {
            return;
        }
        more = body;
        tvChannelName.setText(body.getChannelName());
        showPrice(body);
        // The adapter is set only for a non-empty list, so with none the list stays without an
        // adapter.
        if (body.getRelatedContent() != null && !body.getRelatedContent().isEmpty()) {
            rycChild.setAdapter(new ContentAdapter(body.getRelatedContent()));
        }
        // res 为 "1" 时可阅读正文；否则只显示标题、时间和开通权限提示
        if ("1".equals(body.getRes())) {
            llUnres.setVisibility(View.GONE);
            ivRequireOrder.setVisibility(View.GONE);
            showContent(body);
        } else {
            llArticle.setVisibility(View.GONE);
            llUnres.setVisibility(View.VISIBLE);
            ivRequireOrder.setVisibility(View.VISIBLE);
            tvArticleTitleUnres.setText(body.getTitle());
            tvArticlePublishtimeUnres.setText(body.getPublishTime());
            // The unit, column and article ids go with the request for the WeChat URL, which
            // arrives in setWeChatUrl and is handed to the no-permission view.
            noPermissionPresenter.getArticleWeChatUrl(unitId, "", columnId, articleId);
        }
    }

    private void showPrice(ArticleDetailMoreModel body) {
        // Hidden when the price channel id is 0 or there is no breed name; otherwise shown with
        // value, rate and colour.
        if (body.getPriceChannelId() == 0 || StringUtils.isEmpty(body.getVarietiesName())) {
            llPrice.setVisibility(View.GONE);
            return;
        }
        llPrice.setVisibility(View.VISIBLE);
        tvVarietiesName.setText(body.getVarietiesName());
        tvDataValue.setText(body.getDataValue());
        tvDataRate.setText(body.getDataRate());
        // The rate's sign picks colour and arrow: "-1.25%" becomes -1.25, giving green and the
        // down arrow; "0%" gives grey and the neutral arrow; "2%" gives red and the up arrow.
        float rate = StringUtils.toFloat(StringUtils.objectToString(body.getDataRate()).replace("%", ""));
        int color = rate > 0 ? Color.parseColor("#D23023") : rate < 0 ? Color.parseColor("#48AF92") : Color.parseColor("#999999");
        tvDataValue.setTextColor(color);
        tvDataRate.setTextColor(color);
        ivPriceArrow.setImageResource(rate > 0 ? R.drawable.icon_price_up_arrow : rate < 0 ? R.drawable.icon_price_down_arrow : R.drawable.icon_price_normal_arrow);
    }

    private void showContent(ArticleDetailMoreModel body) {
        String content = StringUtils.objectToString(body.getContent());
        // Content holding "&lt;" is entity-escaped. Html.fromHtml decodes it, so an escaped
        // paragraph tag becomes a real one that the WebView then renders.
        if (content.contains("&lt;")) {
            content = Html.fromHtml(content).toString();
        }
        // The title becomes an h2, followed by a paragraph of source and publish time separated by
        // two non-breaking spaces.
        String head = "<h2>" + StringUtils.objectToString(body.getTitle()) + "</h2><p>" + StringUtils.objectToString(body.getSource())
                + "&nbsp;&nbsp;" + StringUtils.objectToString(body.getPublishTime()) + "</p>";
        String tail = StringUtils.isEmpty(body.getDisclaimer()) ? "" : "<p>" + body.getDisclaimer() + "</p>";
        String template = readAssetFile("article_detail.html");
        // A missing asset reads as an empty string. That, or any template without the empty
        // content div, falls back to a bare page, so the body always has a place to go.
        if (!template.contains("<div id=\"content\"></div>")) {
            template = "<html><body><div id=\"content\"></div></body></html>";
        }
        originalHtml = template.replace("<div id=\"content\"></div>", "<div id=\"content\">" + head + content + tail + "</div>");
        // Uses the saved style, defaulting to the system style, then loads.
        applyFontStyle(KvUtils.getInt(mContext, "SP_ARTICLE_FONT_STYLE", ChangeFontStylePopup.SYSTEM_FONT_STYLE));
        loadHtml();
    }

    private void loadHtml() {
        // Loads htmlContent, not originalHtml, so applyFontStyle must run before a load for a
        // style change to show.
        webView.loadDataWithBaseURL("https://news.example", htmlContent, "text/html", "UTF-8", null);
    }

    private void applyFontStyle(int fontStyle) {
        // The default style swaps the placeholders for the serif CSS declarations; any other style
        // deletes them, so no font-family is forced.
        if (fontStyle == ChangeFontStylePopup.DEFAULT_FONT_STYLE) {
            htmlContent = originalHtml.replaceAll("font_family_regular", "font-family: 'SourceHanSerifCN-Regular' !important")
                    .replaceAll("font_family_bold", "font-family: 'SourceHanSerifCN-Bold' !important");
        } else {
            htmlContent = originalHtml.replaceAll("font_family_regular", "").replaceAll("font_family_bold", "");
        }
    }

    private void applySavedTextSize() {
        // 50 when nothing is saved, which maps to 100% zoom.
        setTextZoomLevel(KvUtils.getInt(mContext, "SP_TEXTSIZE", 50));
    }

    /**
     * 字号档位 0/25/50/75/100 对应 80%–120%
     */
    private void setTextZoomLevel(int textSize) {
        WebSettings settings = webView.getSettings();
        // 80 + textSize * 2 / 5 gives 80 for 0, 90 for 25, 100 for 50, 110 for 75 and 120 for 100.
        // Any other value, such as 30 or -25, falls back to 100.
        settings.setTextZoom(textSize % 25 == 0 && textSize >= 0 && textSize <= 100 ? 80 + textSize * 2 / 5 : 100);
    }

    private String readAssetFile(String fileName) {
        try {
            InputStream inputStream = getAssets().open(fileName);
            // Sizes the buffer from available() and decodes UTF-8. Any exception returns an empty
            // string, which showContent replaces with its fallback page.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "utf8");
        } catch (Exception e) {
            return "";
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_head_unit_name, R.id.tv_head_order, R.id.fl_more, R.id.iv_no_permission, R.id.ll_price, R.id.ll_collection, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_head_unit_name:
                // When opened from the unit history list, finishing goes back to it instead of
                // opening the unit page again. Without a unit id, nothing happens.
                if (fromUnitHistory) {
                    finish();
                } else if (!StringUtils.isEmpty(unitId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(UnitArticleNewActivity.EXTRAS_UNITID, unitId);
                    readyGo(UnitArticleNewActivity.class, bundle);
                }
                break;
            case R.id.tv_head_order:
                // Needs login and a loaded detail. The current hasSub picks unfollow or follow,
                // and the views change only in the success callback.
                if (checkAndLogin() && detail != null) {
                    if (detail.getHasSub() == 1) {
                        presenter.infoUnitUnSub(unitId);
                    } else {
                        presenter.infoUnitSub(unitId);
                    }
                }
                break;
            case R.id.ll_collection:
                if (checkAndLogin() && detail != null) {
                    if (detail.getHasCollect() == 1) {
                        presenter.articleUnCollect(articleId);
                    } else {
                        presenter.articleCollect(articleId);
                    }
                }
                break;
            case R.id.ll_price:
                if (more != null) {
                    // Asks for the prices of the price channel on the article's publish date, as
                    // formatted by DateUtils; the answer arrives in getPriceList.
                    presenter.getPriceList(String.valueOf(more.getPriceChannelId()), DateUtils.formatDate(more.getArticlePublishTime()));
                }
                break;
            case R.id.fl_more:
            // The more button and the share button open the same dialog.
            case R.id.ll_share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // The dialog needs the share URL and title from more, so nothing opens before
        // articleDetailMore arrives.
        if (more == null) {
            return;
        }
        ShareDialogArticleFragment shareFragment = ShareDialogArticleFragment.newInstance(more.getShareUrl(), more.getTitle(), articleId);
        shareFragment.setOnOperateListener(new ShareDialogArticleFragment.OnOperateListener() {
            @Override
            public void onPosterShare() {
                // Posters are fetched once into the static UserDataCache. The fetch's success or
                // failure callback then opens the poster share, and onDestroy clears the cache.
                if (UserDataCache.articlePosters == null || UserDataCache.articlePosters.isEmpty()) {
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
                AnsAgent.trackSimpleButtonClick(ArticleDetailActivity.this, "2137", "字体选择");
                KvUtils.putBoolean(mContext, "SP_CLICK_ARTICLE_FONT_STYLE", true);
                moreDot.setVisibility(View.GONE);
                ChangeFontStylePopup popup = new ChangeFontStylePopup(ArticleDetailActivity.this, more.getTitle());
                popup.setOnFontStyleChangedListener(fontStyle -> {
                    // Skipped while originalHtml is null, that is when no body was built, such as
                    // without reading permission.
                    if (originalHtml != null) {
                        applyFontStyle(fontStyle);
                        loadHtml();
                    }
                });
                new XPopup.Builder(mContext).enableDrag(false).asCustom(popup).show();
            }

            @Override
            public void onFontSize() {
                AnsAgent.trackSimpleButtonClick(ArticleDetailActivity.this, "2138", "字体大小");
                // Reset each time the popup opens. Every change sets and saves the zoom, and the
                // dismiss callback then reloads the page once if anything changed.
                fontSizeChanged = false;
                ChangeFontSizePopup popup = new ChangeFontSizePopup(ArticleDetailActivity.this);
                popup.setOnFontSizeChangedListener(fontSize -> {
                    setTextZoomLevel(fontSize);
                    KvUtils.putInt(mContext, "SP_TEXTSIZE", fontSize);
                    fontSizeChanged = true;
                });
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                if (fontSizeChanged && htmlContent != null) {
                                    loadHtml();
                                }
                            }
                        })
                        .asCustom(popup)
                        .show();
            }
        });
        // show can throw IllegalStateException, e.g. after the activity state is saved. The
        // exception is logged, and the click is then not tracked.
        try {
            shareFragment.show(getSupportFragmentManager(), "articleShareFragment");
            AnsAgent.trackTypedButtonClick(this, "2135", "更多", "31", "文章详情页");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void showPosterShare() {
        ShareDialogPosterFragment.newInstanceWithType(1, articleId, "", more.getSimpleUrl(), more.getShareUrl(), more.getTitle(), "",
                more.getArticlePublishTime(), true).show(getSupportFragmentManager(), "articlePosterShareFragment");
    }

    @Override
    public void getArticlePosterInfo(ArticlePosterModel body) {
        // Only a non-null list is cached; the poster share opens either way.
        if (body != null && body.getPosterList() != null) {
            UserDataCache.articlePosters = body.getPosterList();
        }
        showPosterShare();
    }

    @Override
    public void getArticlePosterFail() {
        // A failed fetch still opens the poster share.
        showPosterShare();
    }

    @Override
    public void setWeChatUrl(String url) {
        ivRequireOrder.setChatUrl(url);
    }

    @Override
    public void subSuccess() {
        // Writes 1 into the cached detail so the next click sends an unfollow; unSubSuccess writes
        // 2 for the opposite.
        detail.setHasSub(1);
        showSubState(true);
        showToast("关注成功");
        if (fromUnitHistory) {
            // The last call wins: following then unfollowing in one visit reports RESULT_UNSUB.
            setResult(UnitArticleNewActivity.RESULT_SUB);
        }
    }

    @Override
    public void unSubSuccess() {
        detail.setHasSub(2);
        showSubState(false);
        showToast("已取消关注");
        if (fromUnitHistory) {
            setResult(UnitArticleNewActivity.RESULT_UNSUB);
        }
    }

    @Override
    public void collectSuccess() {
        detail.setHasCollect(1);
        ivCollection.setSelected(true);
        showToast("收藏成功");
    }

    @Override
    public void unCollectSuccess() {
        detail.setHasCollect(2);
        ivCollection.setSelected(false);
        showToast("已取消收藏");
    }

    @Override
    public void getPriceList(PriceListModel body) {
        // A missing or empty list gives a toast; otherwise the popup opens anchored at the price
        // row.
        if (body == null || body.priceList == null || body.priceList.isEmpty()) {
            showToast("暂无相关价格");
            return;
        }
        new XPopup.Builder(mContext)
                .atView(llPrice)
                .asCustom(new BottomPricePopup(mContext, getSupportFragmentManager(), body))
                .show();
    }

    @Override
    public void statisticsSuccess() {
    }

    @Override
    public void onBackPressed() {
        // 由推送打开时返回首页
        if (jumpByPush) {
            readyGoThenKill(MainActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poster cache is static and shared, so clearing it makes the next article fetch
        // posters again.
        UserDataCache.articlePosters = null;
    }

    @Override
    public String getPageId() {
        return "106001";
    }

    @Override
    public String getObjectId() {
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
