/*
 * Builds a shareable poster for one article and lets the user pick its background, share it or
 * save it to the gallery. The TYPE extra picks one of three layouts: 0 is the title poster, 1 the
 * body poster, and 2 the detail card with article HTML in a WebView. getBundleExtras reads the
 * bean and cached posters, and initViewsAndEvents inflates the chosen layout into flContent, fills
 * its texts and starts QRCodeAsyncTask. It then either shows the cached posters or asks the
 * presenter, whose callbacks lead to scheduleBackgroundRefresh; that posts MSG_REFRESH_BACKGROUND
 * to refreshHandler so refreshBackground can snapshot the poster into imageBg. posterBitmap and
 * posterBytes are shared by the capture, share, save and destroy paths, and the static webHtml
 * must be set before launch.
 */
package com.taldelia.shihuatong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.ArticlePosterBean;
import com.taldelia.shihuatong.model.ArticlePosterModel;
import com.taldelia.shihuatong.model.PosterShareBean;
import com.taldelia.shihuatong.presenter.ArticlePosterPresenter;
import com.taldelia.shihuatong.presenter.IArticlePosterView;
import com.taldelia.shihuatong.ui.adapter.ShareSelectionBgAdapter;
import com.taldelia.shihuatong.ui.view.SubscribeItemDecoration;
import com.taldelia.shihuatong.ui.view.TopPermissionPopup;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 分享海报页面
 */
@CreatePresenter(presenter = ArticlePosterPresenter.class)
public class PosterShareTitleActivity extends BaseMvpActivity
        implements IArticlePosterView, ShareSelectionBgAdapter.OnSelectionBgListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.rv_selection_img)
    RecyclerView rvSelectionImg;
    @BindView(R.id.ll_share_bottom)
    LinearLayout llShareBottom;
    @PresenterVariable
    private ArticlePosterPresenter presenter;
    /**
     * Extra key for shareType; a value of 1 selects weekday names and poster category "1", and any
     * other value selects the numeric weekday and category "0".
     */
    public static final String ShareTypeKey = "SHARE_TYPE";
    public static final String DATABEAN = "DATABEAN";
    /**
     * Extra key for posterType; each switch in this class handles only the values 0, 1 and 2.
     */
    public static final String TypeKey = "TYPE";
    private PosterShareBean shareBean;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 101;
    /**
     * Latest snapshot of the poster view. It is recycled before refreshBackground replaces it,
     * after each share in style 2, and in onDestroy.
     */
    private Bitmap posterBitmap;
    private String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private String articleId, title, shareUrl;
    private TopPermissionPopup permissionPopup;
    /**
     * Static so it can be set before the activity starts; getBundleExtras copies it into shareBean
     * when it is non-null, and onDestroy clears it so it does not reach the next launch.
     */
    public static String webHtml = null;
    private int posterType = 0;      // 类型
    private int shareType = 0;
    //标题图
    private View titleRootView, titleScrollView, titleContentView;
    /**
     * Views of the title style (posterType 0); titleContentView is the part that is snapshotted.
     */
    private ImageView titleImage;
    private TextView titleYearText, titleMonthText, titleWeekText, titleShareTitleText;

    //正文图
    private View descRootView, descScrollView, descContentView;
    /**
     * qrImage is taken from whichever of the title or body layouts is inflated; the detail style
     * uses its own two QR views.
     */
    private ImageView descImage, qrImage;
    private TextView descYearText, descMonthText, descWeekText, descShareTitleText, descShareDescText;

    //详情样式
    private View detailRootView, detailCardView, hiddenDetailCardView;
    /**
     * The detail style keeps a visible card and a hidden copy, and the hidden card is the one
     * captured for sharing and saving, so every change is applied to both.
     */
    private ImageView detailImage, detailQrImage, hiddenDetailImage, hiddenDetailQrImage;
    private RelativeLayout detailQrContainer;
    private TextView detailMonthText, detailShareTitleText, hiddenDetailMonthText, hiddenDetailShareTitleText;
    private WebView detailWebView, hiddenDetailWebView;
    private List<ArticlePosterBean> posterList;
    private ShareSelectionBgAdapter shareSelectionAdapter;
    /**
     * Height-to-width ratio of the title and body posters, set once in initViewsAndEvents.
     */
    private double imageScale;
    private static final int MSG_REFRESH_BACKGROUND = 1;
    /**
     * Compressed bytes of posterBitmap, capped at 250 * 1024 = 256000 bytes, and handed to
     * ShareUtils.
     */
    private byte[] posterBytes;

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread, where view snapshots must be taken; it handles only MSG_REFRESH_BACKGROUND and
     * is nulled in onDestroy.
     */
    private Handler refreshHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == MSG_REFRESH_BACKGROUND){

                refreshBackground();
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras, shareBean stays null, and each setup branch below returns before filling
        // in any content.
        if (extras == null)
            return;
        posterType = extras.getInt(TypeKey);
        shareType = extras.getInt(ShareTypeKey);
        shareBean = (PosterShareBean) extras.getSerializable(DATABEAN);
        if (shareBean != null) {
            articleId = shareBean.articleId;
            title = shareBean.title;
            shareUrl = shareBean.shareUrl;
            // The poster list always comes from UserDataCache.articlePosters, which overrides any
            // list inside the serialized bean; a null or empty cache makes initViewsAndEvents
            // fetch the list through the presenter.
            shareBean.posterList = UserDataCache.articlePosters;
            if (webHtml != null) {
                shareBean.webHtml = webHtml;
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_poster_share_title;
    }

    @Override
    protected void initViewsAndEvents() {

        mTvTitle.setText("海报分享");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectionImg.setLayoutManager(linearLayoutManager);
        shareSelectionAdapter = new ShareSelectionBgAdapter(posterList);
        rvSelectionImg.addItemDecoration(new SubscribeItemDecoration(0, ScreenUtils.dpToPx(15.0F), 0, 0));
        rvSelectionImg.setAdapter(shareSelectionAdapter);
        shareSelectionAdapter.setSelectionBgListener(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llShareBottom.getLayoutParams();
        // Integer maths multiplies before it divides, so a 1792 px tall screen gives 1792 * 260 /
        // 896 = 520 px for the bottom share bar.
        params.height = ScreenUtils.getScreenHeight() * 260 / 896;
        llShareBottom.setLayoutParams(params);
        // Multiplying by 3 and dividing by 3 leaves the literal unchanged, and HALF_UP rounding to
        // two places makes imageScale 1.77.
        imageScale = new BigDecimal(1.7719869613647460987 * 3 / 3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        switch (posterType) {
            case 0:
                //标题图片
                titleRootView = LayoutInflater.from(this).inflate(R.layout.layout_poster_share_articletitle, null);
                titleScrollView = titleRootView.findViewById(R.id.ns_articletitle);
                titleContentView = titleRootView.findViewById(R.id.ll_articletitle);
                titleImage = titleRootView.findViewById(R.id.img_aticletitle);
                // INVISIBLE rather than GONE keeps the poster laid out at full size, so its
                // content can still be drawn into a bitmap; refreshBackground then shows that
                // bitmap in imageBg.
                titleRootView.setVisibility(View.INVISIBLE);
                qrImage = titleRootView.findViewById(R.id.img_qrcode);
                titleYearText = titleRootView.findViewById(R.id.tv_year);
                titleMonthText = titleRootView.findViewById(R.id.tv_month);
                titleWeekText = titleRootView.findViewById(R.id.tv_week);
                titleShareTitleText = titleRootView.findViewById(R.id.tv_share_title);
                flContent.addView(titleRootView);
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) titleRootView.getLayoutParams();
                // Width is the screen width minus 65dp and height is that width times 1.77; on a
                // 1080 px screen at density 3 this gives a width of 1080 - 195 = 885 and a height
                // of (int)(885 * 1.77) = 1566.
                params1.height = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(65.0F)) * imageScale);
                params1.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(65.0F);
                titleRootView.setLayoutParams(params1);
                // Returning here also skips the poster-list loading at the end of the method, so
                // no background refresh is scheduled without a bean.
                if (shareBean == null)
                    return;
                titleShareTitleText.setText(shareBean.title + "");
                new QRCodeAsyncTask().execute();
                // If building a date fails, the empty catch leaves the remaining date texts as the
                // layout defines them.
                try {
                    titleYearText.setText(DateUtils.getYear(new Date(shareBean.articlePublishTime)) + "");
                    // The month text is the getMonth value plus one, then a slash, then the day
                    // from getDay.
                    titleMonthText.setText((DateUtils.getMonth(new Date(shareBean.articlePublishTime)) + 1) + "/"
                            + DateUtils.getDay(new Date(shareBean.articlePublishTime)));
                    if(shareType == 1){
                        titleWeekText.setText(DateUtils.getWeekdayName(new Date(shareBean.articlePublishTime)));
                    }else{
                        titleWeekText.setText(DateUtils.getDayOfWeek(new Date(shareBean.articlePublishTime)) + "");
                    }
                } catch (Exception e) {
                }
                // The first poster's full picture is the starting background; the grey drawable
                // shows while it loads and if it fails.
                if (shareBean.posterList != null && shareBean.posterList.size() > 0) {
                    Glide.with(this).load(shareBean.posterList.get(0).getFullPicture()).error(new ColorDrawable(Color.parseColor("#AFAFAF"))).
                            placeholder(new ColorDrawable(Color.parseColor("#AFAFAF"))).into(titleImage);
                }
                break;
            case 1:
                // 正文图片
                descRootView = LayoutInflater.from(this).inflate(R.layout.layout_poster_share_articledescription, null);
                descScrollView = descRootView.findViewById(R.id.ns_articledescription);
                descContentView = descRootView.findViewById(R.id.ll_articledescription);
                descImage = descRootView.findViewById(R.id.img_aticledescription);
                descRootView.setVisibility(View.INVISIBLE);
                qrImage = descRootView.findViewById(R.id.img_qrcode);
                descYearText = descRootView.findViewById(R.id.tv_year);
                descMonthText = descRootView.findViewById(R.id.tv_month);
                descWeekText = descRootView.findViewById(R.id.tv_week);
                descShareTitleText = descRootView.findViewById(R.id.tv_share_title);
                descShareDescText = descRootView.findViewById(R.id.tv_share_desc);
                // Index 0 puts the body poster behind the children flContent already holds, unlike
                // the other two styles, which are appended on top.
                flContent.addView(descRootView, 0);
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) descRootView.getLayoutParams();
                // Same sizing as the title style, but with a 52dp margin, so a 1080 px screen at
                // density 3 gives 924 px wide and (int)(924 * 1.77) = 1635 px high.
                params2.height = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(52.0F)) * imageScale);
                params2.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(52.0F);
                descRootView.setLayoutParams(params2);
                if (shareBean == null)
                    return;
                descShareTitleText.setText(shareBean.title + "");
                descShareDescText.setText(shareBean.description + "");
                new QRCodeAsyncTask().execute();
                try {
                    descYearText.setText(DateUtils.getYear(new Date(shareBean.articlePublishTime)) + "");
                    descMonthText.setText((DateUtils.getMonth(new Date(shareBean.articlePublishTime)) + 1) + "/"
                            + DateUtils.getDay(new Date(shareBean.articlePublishTime)));
                    if(shareType == 1){
                        descWeekText.setText(DateUtils.getWeekdayName(new Date(shareBean.articlePublishTime)));
                    }else{
                        descWeekText.setText(DateUtils.getDayOfWeek(new Date(shareBean.articlePublishTime)) + "");
                    }
                } catch (Exception e) {
                }
                if (shareBean.posterList != null && shareBean.posterList.size() > 0) {
                    Glide.with(this).load(shareBean.posterList.get(0).getFullPicture()).error(new ColorDrawable(Color.parseColor("#AFAFAF"))).
                            placeholder(new ColorDrawable(Color.parseColor("#AFAFAF"))).into(descImage);
                }
                break;
            case 2:
                detailRootView = LayoutInflater.from(this).inflate(R.layout.layout_poster_share_articledetail, null);
                detailCardView = detailRootView.findViewById(R.id.cv_deatil);
                detailImage = detailRootView.findViewById(R.id.img_artivleDetail);
                detailWebView = detailRootView.findViewById(R.id.wv_article);
                detailMonthText = detailRootView.findViewById(R.id.tv_month);
                detailShareTitleText = detailRootView.findViewById(R.id.tv_share_title);
                detailQrImage = detailRootView.findViewById(R.id.img_qrcode);
                detailQrContainer = detailRootView.findViewById(R.id.rl_qrcode);
                // Only the visible card hides its QR block; the hidden copy that gets captured
                // keeps its QR code.
                detailQrContainer.setVisibility(View.GONE);

                hiddenDetailCardView = detailRootView.findViewById(R.id.cv_deatil_hidden);
                hiddenDetailImage = detailRootView.findViewById(R.id.img_artivleDetail_hidden);
                hiddenDetailWebView = detailRootView.findViewById(R.id.wv_article_hidden);
                hiddenDetailMonthText = detailRootView.findViewById(R.id.tv_month_hidden);
                hiddenDetailShareTitleText = detailRootView.findViewById(R.id.tv_share_title_hidden);
                hiddenDetailQrImage = detailRootView.findViewById(R.id.img_qrcode_hidden);

                flContent.addView(detailRootView);
                if (shareBean == null) return;

                // Both cards show the same prefix followed by the publish time, formatted with a
                // Chinese year, month and day pattern.
                detailMonthText.setText("好友分享 | " + new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(shareBean.articlePublishTime)));
                hiddenDetailMonthText.setText("好友分享 | " + new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(shareBean.articlePublishTime)));
                detailShareTitleText.setText(shareBean.title + "");
                hiddenDetailShareTitleText.setText(shareBean.title + "");
                configureWebView(detailWebView);
                configureWebView(hiddenDetailWebView);
                // Only the hidden WebView gets webViewClient, which resizes it to its content once
                // the page loads.
                hiddenDetailWebView.setWebViewClient(webViewClient);
                new QRCodeAsyncTask().execute();
                // The detail style works with half pictures, both for the first image below and in
                // the selection adapter.
                shareSelectionAdapter.setUseFullPicture(false);
                if (shareBean.posterList != null && shareBean.posterList.size() > 0) {
                    Glide.with(this).load(shareBean.posterList.get(0).getHalfPicture()).error(new ColorDrawable(Color.parseColor("#AFAFAF"))).
                            placeholder(new ColorDrawable(Color.parseColor("#AFAFAF"))).into(detailImage);
                    Glide.with(this).load(shareBean.posterList.get(0).getHalfPicture()).error(new ColorDrawable(Color.parseColor("#AFAFAF"))).
                            placeholder(new ColorDrawable(Color.parseColor("#AFAFAF"))).into(hiddenDetailImage);
                }
                break;
        }
        // A non-empty cached list fills the selector at once and refreshes the snapshot. Otherwise
        // the presenter fetches the list, and the result arrives in getArticlePosterInfo or
        // getArticlePosterFail.
        if (shareBean != null) {
            if (shareBean.posterList != null && shareBean.posterList.size() != 0) {
                shareSelectionAdapter.replaceData(shareBean.posterList);
                scheduleBackgroundRefresh();
            } else {
                if (shareType == 1) {
                    presenter.getPosterListInfo("1");
                }else{
                    presenter.getPosterListInfo("0");
                }
            }
        }
    }

    /**
     * Back closes the page, the two share buttons pass the WEIXIN or WEIXIN_CIRCLE media to
     * shareToPlatform, and save goes through the storage permission check.
     */
    @OnClick({R.id.imb_back, R.id.ll_bt_wechat, R.id.ll_bt_wechatm, R.id.ll_bt_save_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.ll_bt_wechat:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_wechatm:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_save_local:
                // Saving needs both storage permissions. Otherwise a top popup explains the
                // request while EasyPermissions asks, and onPermissionsGranted or
                // onPermissionsDenied finishes the flow.
                if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
                    saveBitmapToAlbum();
                } else {
                    permissionPopup = (TopPermissionPopup) new XPopup.Builder(mContext).isCenterHorizontal(true).asCustom(new TopPermissionPopup(mContext)).show();
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic)
                            , REQUEST_CODE_STORAGE_PERMISSION, STORAGE_PERMISSIONS);
                }
                break;
        }
    }

    /**
     * Called when a background is picked in the selector. It tracks the poster id with a 1-based
     * position (the first item reports "1"), loads the url into the current style's background,
     * and schedules a refresh so the snapshot shows the new image.
     */
    @Override
    public void getSelectionBg(int position, int id, String url) {
        AnsAgent.trackPosterClick(this, id + "", (position + 1) + "");
        switch (posterType) {
            case 0:
                Glide.with(this).load(url).error(new ColorDrawable(Color.parseColor("#AFAFAF"))).
                        placeholder(new ColorDrawable(Color.parseColor("#AFAFAF"))).into(titleImage);
                break;
            case 1:
                Glide.with(this).load(url).error(new ColorDrawable(Color.parseColor("#AFAFAF")))
                        .placeholder(new ColorDrawable(Color.parseColor("#AFAFAF"))).into(descImage);
                break;
            case 2:
                Glide.with(this).load(url).error(new ColorDrawable(Color.parseColor("#AFAFAF")))
                        .placeholder(new ColorDrawable(Color.parseColor("#AFAFAF"))).into(detailImage);
                // The hidden detail image is loaded as well, so the captured card matches the
                // visible one.
                Glide.with(this).load(url).error(new ColorDrawable(Color.parseColor("#AFAFAF")))
                        .placeholder(new ColorDrawable(Color.parseColor("#AFAFAF"))).into(hiddenDetailImage);
                break;
        }

        scheduleBackgroundRefresh();
    }

    /**
     * Snapshots the view that forms the poster for the current style, which is the hidden card for
     * style 2; any other posterType leaves posterBitmap unchanged.
     */
    private void captureBitmap() {
        switch (posterType) {
            case 0:
                posterBitmap = Tools.getViewBitmap(titleContentView);
                break;
            case 1:
                posterBitmap = Tools.getViewBitmap(descContentView);
                break;
            case 2:
                posterBitmap = Tools.getViewBitmap(hiddenDetailCardView);
                break;
        }
    }

    /**
     * Recycles the old snapshot before taking a new one. Only styles 0 and 1 are snapshotted here,
     * so in style 2 posterBitmap is left null until a share or save captures the card.
     */
    private void refreshBackground() {
        if (posterBitmap != null) {
            posterBitmap.recycle();
            posterBitmap = null;
        }
        if (posterType == 0) {
            posterBitmap = Tools.getViewBitmap(titleContentView);
        } else if (posterType == 1) {
            posterBitmap = Tools.getViewBitmap(descContentView);
        }
        if (posterBitmap != null) {
            // Glide gets its own immutable copy, so recycling posterBitmap later does not touch
            // the image shown. The current drawable as placeholder, together with dontAnimate,
            // keeps the old picture visible until the new one is ready.
            Glide.with(this).load(posterBitmap.copy(Bitmap.Config.ARGB_8888, false)).placeholder(imageBg.getDrawable()).dontAnimate().apply(new RequestOptions()
                    .transform(new RoundedCorners(ScreenUtils.dpToPx(5.0F)))).into(imageBg);
        }
    }

    /**
     * Applied to both detail WebViews. It enables JavaScript and DOM storage, turns off zoom and
     * file access, fits wide pages with wide viewport and overview mode, never uses the cache, and
     * scales text to 80%.
     */
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(false);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        // setMixedContentMode exists only from API 21, so the call is guarded by the SDK version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setTextZoom(80);
    }

    /**
     * 分享至微信
     *
     * @param media 转发类型
     */
    private void shareToPlatform(SHARE_MEDIA media) {
        // 截取海报视图
        if (posterBitmap == null) {
            // Without a snapshot, as always in style 2, onLoadSuccess captures and compresses one.
            // Otherwise the existing snapshot is compressed again, so posterBytes follows the
            // current background.
            onLoadSuccess();
        } else {
            // The false flag keeps posterBitmap alive after compression, so it can still be shared
            // again or saved.
            posterBytes = ImageUtils.compressByQuality(posterBitmap, Long.valueOf(250 * 1024), false);
        }
        // If capture or compression produced nothing, the tap does nothing: no tracking and no
        // share.
        if ( posterBytes != null && posterBytes.length > 0 ) {
            // 分享统计
            reportShareEvent(media);
            ShareUtils.shareImage(PosterShareTitleActivity.this, "", posterBytes, media);
            // In style 2 the snapshot is dropped after sharing, so the next share captures the
            // card again.
            if (posterType == 2) {
                if (posterBitmap != null) {
                    posterBitmap.recycle();
                    posterBitmap = null;
                }
            }
        }
    }

    /**
     * 上报分享统计数据
     */
    private void reportShareEvent(SHARE_MEDIA media) {
        // posterType 0 gets the title label and every other type the body label. Only the five
        // media listed are tracked, and any other media adds no event.
        String shareFormat = posterType == 0 ? "标题图片分享" : "正文图片分享";
        switch (media) {
            case QQ:
                AnsAgent.trackShare(this, articleId, title, shareUrl, shareFormat, "QQ好友");
                break;
            case WEIXIN_CIRCLE:
                AnsAgent.trackShare(this, articleId, title, shareUrl, shareFormat, "朋友圈");
                break;
            case WEIXIN:
                AnsAgent.trackShare(this, articleId, title, shareUrl, shareFormat, "微信好友");
                break;
            case MORE:
                AnsAgent.trackShare(this, articleId, title, shareUrl, shareFormat, "系统分享");
                break;
            case DINGTALK:
                AnsAgent.trackShare(this, articleId, title, shareUrl, shareFormat, "钉钉");
                break;
        }
    }

    /**
     * Public because it is the fallback capture path from shareToPlatform; if capture yields no
     * bitmap, posterBytes keeps its previous value.
     */
    public void onLoadSuccess() {
        // 截取海报并压缩为分享用的字节数组
        captureBitmap();
        if (posterBitmap != null) {
            posterBytes = ImageUtils.compressByQuality(posterBitmap, Long.valueOf(250 * 1024), false);
        }
    }

    /**
     * The file name starts with the current time in milliseconds, so repeated saves do not
     * overwrite each other. Styles 0 and 1 save the last snapshot from refreshBackground, while
     * style 2 captures the hidden card first.
     */
    private void saveBitmapToAlbum() {
        AnsAgent.trackSimpleButtonClick(this, "2140", "保存图片");

        String path = System.currentTimeMillis() + "_sharepic.jpg";
        if(posterType == 2) {
            if(hiddenDetailCardView != null) {
                posterBitmap = Tools.getViewBitmap(hiddenDetailCardView);
            }
        }
        // The toast appears only when Tools.saveBitmapToGallery reports success.
        if(Tools.saveBitmapToGallery(this,posterBitmap,path)){
            ToastUtil.showDefaultToast(this,"已保存到本地相册");
        }
    }

    /**
     * Presenter callback with the fetched posters. A null response or list still schedules a
     * refresh, so a snapshot appears with the current background, but an empty list returns
     * without one.
     */
    @Override
    public void getArticlePosterInfo(ArticlePosterModel response) {
        if (response == null || response.getPosterList() == null) {
            scheduleBackgroundRefresh();
            return;
        }
        if (shareBean == null) {
            return;
        }
        // The fetched list replaces the bean's list only; UserDataCache is not updated here.
        shareBean.posterList = response.getPosterList();
        if(shareBean.posterList.size() == 0){
            return;
        }
        switch (posterType) {
            case 0:
                Glide.with(this).load(shareBean.posterList.get(0).getFullPicture()).into(titleImage);
                break;
            case 1:
                Glide.with(this).load(shareBean.posterList.get(0).getFullPicture()).into(descImage);
                break;
            case 2:
                // The detail style uses half pictures and a drawable placeholder on both cards,
                // while the other styles load without a placeholder.
                Glide.with(this).load(shareBean.posterList.get(0).getHalfPicture()).placeholder(R.drawable.icon_share_poster_top).into(detailImage);
                Glide.with(this).load(shareBean.posterList.get(0).getHalfPicture()).placeholder(R.drawable.icon_share_poster_top).into(hiddenDetailImage);
                break;
        }
        if(shareSelectionAdapter != null){
            shareSelectionAdapter.replaceData(shareBean.posterList);
        }
        scheduleBackgroundRefresh();
    }

    /**
     * With no posters, the selector is hidden and the bottom bar shrinks to 175/896 of the screen
     * height, for example 1792 * 175 / 896 = 350 px; a snapshot is still scheduled.
     */
    @Override
    public void getArticlePosterFail() {
        rvSelectionImg.setVisibility(View.GONE);
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) llShareBottom.getLayoutParams();
        params.height = ScreenUtils.getScreenHeight() * 175 / 896;
        llShareBottom.setLayoutParams(params);
        scheduleBackgroundRefresh();
    }

    /**
     * Waits 190 ms, then posts the refresh message through refreshHandler. Each call posts its own
     * message, so quick calls each trigger a refresh. After onDestroy has nulled refreshHandler,
     * the null check turns pending runnables into no-ops.
     */
    private void scheduleBackgroundRefresh(){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Message msg = Message.obtain();
                msg.what = MSG_REFRESH_BACKGROUND;
                if(refreshHandler != null) {
                    refreshHandler.sendMessage(msg);
                }
            }
        }, 190);
    }

    /**
     * Fixed page identifiers; getObjectId returns articleId, which is null when no bean was
     * passed.
     */
    @Override
    public String getPageType() {
        return "119";
    }

    @Override
    public String getPageName() {
        return "海报分享页";
    }

    @Override
    public String getPageId() {
        return "119001";
    }

    @Override
    public String getObjectId() {
        return articleId;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int page) {

    }

    /**
     * Closes the explanation popup and saves; requestCode is not checked, as storage is the only
     * request made here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (permissionPopup != null)
            permissionPopup.dismiss();
        saveBitmapToAlbum();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // For the storage request, a settings dialog is shown, and the user's return from settings
        // is handled in onActivityResult.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION)
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.app_dialog_permission_title)).setRationale(getString(R.string.app_dialog_permission_storage_denied)).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionPopup != null)
            permissionPopup.dismiss();
        // When the user returns from the app settings screen, saving goes ahead only if both
        // storage permissions are now held.
        switch (requestCode) {
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:// 从设置结果返回，只处理权限相关
                if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
                    saveBitmapToAlbum();
                }
                break;
        }
    }

    /**
     * Frees the snapshot, removes pending refresh messages and nulls the handler, so delayed
     * runnables skip their work. It also clears the static webHtml.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (posterBitmap != null) {
            posterBitmap.recycle();
            posterBitmap = null;
        }
        if(refreshHandler != null){
            refreshHandler.removeMessages(MSG_REFRESH_BACKGROUND);
            refreshHandler = null;
        }
        webHtml = null;
    }

    /**
     * Set only on the hidden detail WebView. A progress indicator shows from page start until one
     * second after the page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, android.graphics.Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            showProgress();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(hiddenDetailWebView != null) {
                        // The height is the content height capped at dpToPx(566); at density 3 the
                        // cap is 1698, so a content height of 2400 becomes 1698 and 900 stays 900.
                        int webHeight = Math.min(hiddenDetailWebView.getContentHeight(), ScreenUtils.dpToPx(566.0F));
                        LogUtils.log("webHeight:" + webHeight);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hiddenDetailWebView.getLayoutParams();
                        params.height = webHeight;
                        hiddenDetailWebView.setLayoutParams(params);
                    }

                    hideProgress();
                }
            }, 1000);
            super.onPageFinished(webView, s);
        }
    };

    /**
     * Encodes shareBean.simpleUrl as a QR bitmap off the main thread, then shows it on the main
     * thread. It is started only after the null check on shareBean.
     */
    private class QRCodeAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            return generateQrCode(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showQrCode(bitmap);
        }

        protected Bitmap generateQrCode(Void... params) {
            // The QR side is 120dp converted to pixels, for example 360 px at density 3.
            return QRCodeEncoder.syncEncodeQRCode(shareBean.simpleUrl,
                    BGAQRCodeUtil.dp2px(PosterShareTitleActivity.this, 120));
        }

        /**
         * Sets whichever QR views the current style inflated, and only then loads the HTML into
         * the detail WebViews, so in style 2 the page loads after the QR code exists.
         */
        protected void showQrCode(Bitmap bitmap) {
            if (detailQrImage != null) {
                detailQrImage.setImageBitmap(bitmap);
            }
            if (hiddenDetailQrImage != null) {
                hiddenDetailQrImage.setImageBitmap(bitmap);
            }
            if (qrImage != null) {
                qrImage.setImageBitmap(bitmap);
            }
            if (detailWebView != null) {
                // The HTML from shareBean.webHtml is loaded as UTF-8 text/html against a fixed
                // base URL, which lets relative resources in it resolve.
                detailWebView.loadDataWithBaseURL("https://app.taldelia.net", shareBean.webHtml, "text/html", "UTF-8", null);
            }
            if (hiddenDetailWebView != null) {
                hiddenDetailWebView.loadDataWithBaseURL("https://app.taldelia.net", shareBean.webHtml, "text/html", "UTF-8", null);
            }
        }
    }

}
