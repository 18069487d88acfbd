/*
 * Shows a full-screen share dialog for one article, with two poster previews above rows of share
 * buttons. The left preview is always a cover poster. The right one is either a detail poster that
 * renders the article HTML in a WebView or a summary poster with the description, chosen by
 * shareType. onCreate copies the factory arguments into fields, and initViews fills and sizes both
 * poster layouts. initViews also starts a QRCodeAsyncTask that encodes simpleUrl and then loads
 * the HTML. About 300 ms later a Handler message runs showPosterPreview, which snapshots both
 * posters into bitmaps and shows rounded copies. Taps either open PosterShareTitleActivity with a
 * PosterShareBean or go through shareTo, which records the channel in trackShare before calling
 * ShareUtils.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseDialogFragment;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.ArticlePosterBean;
import com.taldelia.shihuatong.model.PosterShareBean;
import com.taldelia.shihuatong.ui.activity.PosterShareTitleActivity;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 文章分享对话框PosterFragment
 */
public class ShareDialogPosterFragment extends BaseDialogFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * The annotated views are bound by ButterKnife in onCreateView and released through unbinder
     * in onDestroyView, so they are null before binding and must not be touched after unbind.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_bt_sharepic)
    LinearLayout llBtSharepic;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;
    @BindView(R.id.ll_bt_dd)
    LinearLayout llBtDd;
    @BindView(R.id.ll_bt_sysshare)
    LinearLayout llBtSysshare;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_right_web)
    ImageView imgRightWeb;
    @BindView(R.id.cv_web)
    CardView cvWeb;
    @BindView(R.id.ll_link_share)
    LinearLayout llLinkShare;
    @BindView(R.id.ll_bt_copy_link)
    LinearLayout llBtCopyLink;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_poster_share_title)
    FontTextView tvPosterShareTitle;
    @BindView(R.id.tv_link_share_title)
    FontTextView tvLinkShareTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    // 必要权限
    private static final int REQUEST_STORAGE_PERMISSION = 101;
    /**
     * These two storage permissions are checked together before saveToLocal runs. They are
     * requested under REQUEST_STORAGE_PERMISSION and checked again when the user returns from the
     * app settings screen.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Filled from the fragment arguments in onCreate. The id, title, URLs and publish time are
     * later copied into the PosterShareBean sent to PosterShareTitleActivity.
     */
    private String articleId;
    private String simpleUrl;
    /**
     * Raw article HTML: loaded into articleWebView after the QR code is drawn, and handed to
     * PosterShareTitleActivity through its static webHtml field for the detail type.
     */
    private String html;
    private String shareUrl;
    private String title;
    private String time;
    private String desc;
    /**
     * Epoch milliseconds, since it is always passed to new Date(long). It drives the year,
     * month/day and week texts on both posters.
     */
    private long publishTime;
    private byte[] imageBytes;
    /**
     * When true, initViews hides the link-share title and row, the poster-share title and the
     * cancel button, leaving only the poster previews and their buttons.
     */
    private boolean onlyPosterShare;

    private Unbinder unbinder;

    private Bitmap cachedBitmap;
    /**
     * Snapshots of the two poster content views taken in showPosterPreview. They are recycled and
     * cleared in onDestroy.
     */
    private Bitmap leftPosterBitmap;
    private Bitmap rightPosterBitmap;

    //分享到的位置
    private String unitName;
    private String unitId;

    //文章海报分享展示
    private View leftView;
    private View rightView;
    /**
     * These are the two views that showPosterPreview captures. Both must be non-null for any
     * preview to appear, and initViews assigns both in either shareType branch.
     */
    private View posterContentView;
    private View detailContentView;
    ImageView posterTitleImage;
    private ImageView detailImage;
    /**
     * Assigned in both right-hand layouts, so showQrCode fills the right poster's QR code
     * whichever shareType is used.
     */
    ImageView detailQrCode;
    ImageView posterQrCode;
    private LinearLayout posterBottomQrCode;
    private LinearLayout descBottomQrCode;

    private TextView posterYear;
    private TextView posterMonth;
    private TextView posterWeek;
    private TextView posterWeekCn;
    private TextView posterShareTitle;
    private WebView articleWebView;

    private ImageView descImage;
    private TextView descYear;
    private TextView descMonth;
    private TextView descWeek;
    private TextView descShareTitle;
    private TextView descShareDesc;

    private TextView detailMonth;
    private TextView detailShareTitle;

    /**
     * Taken from UserDataCache.articlePosters in onCreate. Only the first element's full or half
     * picture is ever loaded, and a null or empty list leaves the grey placeholders.
     */
    private List<ArticlePosterBean> articles;

    /**
     * Height-to-width ratio of the poster cards, set in initViews. The BigDecimal of
     * 1.5888888835906982 rounded HALF_UP to two places gives 1.59.
     */
    private double imageScale;

    /***
     * 默认分享海报正文详情
     */
    public final static int TYPE_DETAIL = 0x0000;
    /***
     * 摘要额外分享
     */
    public final static int TYPE_DESCRIPTION = 0x0001;
    /**
     * Starts as TYPE_DETAIL, which is also onCreate's default when no "shareType" argument exists.
     * Several checks compare it with the literal 1, which equals TYPE_DESCRIPTION.
     */
    private int shareType = 0x0000;

    /**
     * Puts no "shareType" key, so the fragment opens as TYPE_DETAIL. It is the only factory that
     * carries unitName and unitId for share analytics.
     */
    public static ShareDialogPosterFragment newInstance(String articleId, String html, String simpleUrl, String shareUrl, String title, long time, boolean onlyPosterShare, String unitName, String unitid) {
        Bundle args = new Bundle();
        args.putString("articleId", articleId);
        args.putString("html", html);
        args.putString("simpleUrl", simpleUrl);
        args.putString("shareUrl", shareUrl);
        args.putString("title", title);
        args.putLong("publishTime", time);
        args.putBoolean("onlyPosterShare", onlyPosterShare);
        args.putString("unitName", unitName);
        args.putString("unitId", unitid);
        ShareDialogPosterFragment fragment = new ShareDialogPosterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the share type and the description text, but no unit fields. onCreate's containsKey
     * checks then leave unitName and unitId null.
     */
    public static ShareDialogPosterFragment newInstanceWithType(int type, String articleId, String html, String simpleUrl, String shareUrl, String title, String desc, long time, boolean onlyPosterShare) {
        Bundle args = new Bundle();
        args.putString("articleId", articleId);
        args.putString("html", html);
        args.putInt("shareType", type);
        args.putString("simpleUrl", simpleUrl);
        args.putString("shareUrl", shareUrl);
        args.putString("title", title);
        args.putLong("publishTime", time);
        args.putString("desc", desc);
        args.putBoolean("onlyPosterShare", onlyPosterShare);
        ShareDialogPosterFragment fragment = new ShareDialogPosterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: shareType stays TYPE_DETAIL and
        // articles stays null, so no poster pictures load.
        if (getArguments() != null) {
            articleId = getArguments().getString("articleId");
            html = getArguments().getString("html");
            simpleUrl = getArguments().getString("simpleUrl");
            shareUrl = getArguments().getString("shareUrl");
            title = getArguments().getString("title");
            time = getArguments().getString("time");
            publishTime = getArguments().getLong("publishTime");
            shareType = getArguments().getInt("shareType", TYPE_DETAIL);
            desc = getArguments().getString("desc");
            onlyPosterShare = getArguments().getBoolean("onlyPosterShare");
            // containsKey guards keep unitName and unitId untouched when the fragment was built by
            // newInstanceWithType.
            if (getArguments().containsKey("unitName")) {
                unitName = getArguments().getString("unitName");
            }
            if (getArguments().containsKey("unitId")) {
                unitId = getArguments().getString("unitId");
            }
            articles = UserDataCache.articlePosters;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                // The window is stretched to MATCH_PARENT in onStart, once the dialog window
                // exists. requireNonNull turns a missing window into an exception that the catch
                // only logs.
                Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog gets its content, which is why it sits
        // here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
                if (getContext() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        View view = inflater.inflate(R.layout.fragment_article_poster_share_dialog, null);
        // Binding must happen before initViews, which already uses bound views such as cvWeb,
        // imgRight and the link-share rows.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @SuppressLint("SimpleDateFormat")
    private void initViews(View view) {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.dpToPx(52);

        // new BigDecimal(double) keeps the binary expansion of the literal; setScale(2,
        // ROUND_HALF_UP) then yields 1.59.
        BigDecimal b = new BigDecimal(1.5888888835906982);
        imageScale = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        leftView = view.findViewById(R.id.left_view);


        posterQrCode = leftView.findViewById(R.id.img_qrcode);
        posterTitleImage = leftView.findViewById(R.id.img_aticletitle);
        posterYear = leftView.findViewById(R.id.tv_year);
        posterMonth = leftView.findViewById(R.id.tv_month);
        posterWeek = leftView.findViewById(R.id.tv_week);
        posterWeekCn = leftView.findViewById(R.id.tv_week_cn);
        posterShareTitle = leftView.findViewById(R.id.tv_share_title);
        posterBottomQrCode = leftView.findViewById(R.id.ll_bottom_qrcode);

        // The cast assumes the QR row's parent is a ConstraintLayout; any other parent makes
        // initViews throw a ClassCastException.
        final ConstraintLayout.LayoutParams pLp = (ConstraintLayout.LayoutParams) posterBottomQrCode.getLayoutParams();
        pLp.bottomMargin = ScreenUtils.dpToPx(20);
        pLp.topMargin = ScreenUtils.dpToPx(18);
        posterBottomQrCode.setLayoutParams(pLp);

        // Concatenating with "" turns a null title into the text "null" instead of clearing the
        // view.
        posterShareTitle.setText(title + "");
        // Glide shows a flat #AFAFAF colour both while the picture loads and if it fails, so the
        // poster never shows an empty image.
        if (articles != null && articles.size() > 0) {
            Glide.with(ShareDialogPosterFragment.this.getActivity())
                    .load(articles.get(0).getFullPicture())
                    .placeholder(new ColorDrawable(Color.parseColor("#AFAFAF")))
                    .error(new ColorDrawable(Color.parseColor("#AFAFAF")))
                    .into(posterTitleImage);
        }
        try {
            posterYear.setText("" + DateUtils.getYear(new Date(publishTime)));
            // The int sum runs before the string join: a getMonth of 2 and a getDay of 5 give
            // "3/5". Any exception from DateUtils is swallowed, leaving these texts as laid out.
            posterMonth.setText(DateUtils.getMonth(new Date(publishTime)) + 1 + "/" + DateUtils.getDay(new Date(publishTime)));
            // The summary type shows the week name here, while the detail type shows the week
            // number.
            if (shareType == 1) {
                posterWeek.setText(DateUtils.getWeekName(new Date(publishTime)));
            } else {
                posterWeek.setText("" + DateUtils.getWeekNumber(new Date(publishTime)));
            }
        } catch (Exception ex) {

        }
        posterContentView = leftView.findViewById(R.id.ns_articletitle);
        FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) leftView.getLayoutParams());
        // Width is the screen width minus 63 dp and height is 1.59 times that. On a 1080 px screen
        // at density 3 that is 1080 − 189 = 891 px wide and (int)(1.59 × 891) = 1416 px tall.
        lp.height = (int) (imageScale * (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(21 * 3)));
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(21 * 3);
        leftView.setLayoutParams(lp);

        if (shareType == TYPE_DETAIL) {
            // The detail branch draws the article body in a WebView. Its preview goes to
            // imgRightWeb inside cvWeb, which stays visible.
            rightView = view.findViewById(R.id.right_articledetail_view);
            detailContentView = rightView.findViewById(R.id.cv_deatil);
            articleWebView = rightView.findViewById(R.id.wv_article);
            detailMonth = rightView.findViewById(R.id.tv_month);
            detailShareTitle = rightView.findViewById(R.id.tv_share_title);
            detailQrCode = rightView.findViewById(R.id.img_qrcode);
            detailImage = rightView.findViewById(R.id.img_artivleDetail);

            // The Chinese date pattern is formatted with Locale.CHINA, so for example a publish
            // time on 5 March 2021 reads 2021年03月05日 after the fixed label.
            detailMonth.setText("好友分享 | " + new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(publishTime)));
            detailShareTitle.setText(title + "");
            if (articles != null && articles.size() > 0) {
                Glide.with(ShareDialogPosterFragment.this.getActivity())
                        .load(articles.get(0).getHalfPicture())
                        .placeholder(new ColorDrawable(Color.parseColor("#AFAFAF")))
                        .error(new ColorDrawable(Color.parseColor("#AFAFAF")))
                        .into(detailImage);
            }
            FrameLayout.LayoutParams flp = ((FrameLayout.LayoutParams) rightView.getLayoutParams());
            // Unlike the other posters, this one subtracts 60 dp instead of 63 dp and leaves the
            // layout width as inflated, so only the height follows imageScale.
            flp.height = (int) (imageScale * (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20 * 3)));
            rightView.setLayoutParams(flp);
            // initWebView also starts the QR task, so each shareType branch starts exactly one
            // QRCodeAsyncTask.
            initWebView();
        } else {
            // The summary branch hides the web card and shows imgRight instead; showPosterPreview
            // picks the same target from shareType.
            cvWeb.setVisibility(View.GONE);
            imgRight.setVisibility(View.VISIBLE);
            rightView = view.findViewById(R.id.right_view);
            detailContentView = rightView.findViewById(R.id.ns_articledescription);
            descBottomQrCode = rightView.findViewById(R.id.ll_bottom_qrcode);

            // Same ConstraintLayout cast as for the left poster, with a 17 dp bottom margin
            // instead of 20 dp.
            final ConstraintLayout.LayoutParams dLp = (ConstraintLayout.LayoutParams) descBottomQrCode.getLayoutParams();
            dLp.bottomMargin = ScreenUtils.dpToPx(17);
            descBottomQrCode.setLayoutParams(dLp);

            descYear = rightView.findViewById(R.id.tv_year);
            descMonth = rightView.findViewById(R.id.tv_month);
            descWeek = rightView.findViewById(R.id.tv_week);
            descShareTitle = rightView.findViewById(R.id.tv_share_title);
            descShareDesc = rightView.findViewById(R.id.tv_share_desc);
            descImage = rightView.findViewById(R.id.img_aticledescription);
            detailQrCode = rightView.findViewById(R.id.img_qrcode);

            descShareTitle.setText(title + "");
            descShareDesc.setText(desc + "");
            try {
                descYear.setText("" + DateUtils.getYear(new Date(publishTime)));
                descMonth.setText(DateUtils.getMonth(new Date(publishTime)) + 1 + "/" + DateUtils.getDay(new Date(publishTime)));
                descWeek.setText(DateUtils.getWeekName(new Date(publishTime)));
            } catch (Exception ex) {

            }
            if (articles != null && articles.size() > 0) {
                Glide.with(ShareDialogPosterFragment.this.getActivity())
                        .load(articles.get(0).getFullPicture())
                        .placeholder(new ColorDrawable(Color.parseColor("#AFAFAF")))
                        .error(new ColorDrawable(Color.parseColor("#AFAFAF")))
                        .into(descImage);
            }
            // For the summary type articleWebView stays null, so the task only sets the QR images
            // and loads no HTML.
            new QRCodeAsyncTask().execute();
            FrameLayout.LayoutParams dFlp = ((FrameLayout.LayoutParams) rightView.getLayoutParams());
            dFlp.height = (int) (imageScale * (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(21 * 3)));
            dFlp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(21 * 3);
            rightView.setLayoutParams(dFlp);
        }

        // Only visibility changes here; the click handlers stay bound and the share buttons in the
        // bottom row stay visible.
        if (onlyPosterShare) {
            tvLinkShareTitle.setVisibility(View.GONE);
            llLinkShare.setVisibility(View.GONE);
            tvPosterShareTitle.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }

        // 等待布局完成后再截取预览图
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 0;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            }
        }, 300);
    }

    /**
     * Created as a field with the no-argument Handler constructor, so it uses the looper of the
     * thread that builds the fragment. Only what == 0 is acted on.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showPosterPreview();
                    break;
            }
        }
    };

    /**
     * 初始化文章WebView的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // WebView setup for the detail poster. The text zoom of 80 renders fonts at 80 % of normal
        // size, and LOAD_NO_CACHE ignores cached copies when loading.
        articleWebView.setVerticalScrollBarEnabled(false);
        WebSettings append = articleWebView.getSettings();
        append.setJavaScriptEnabled(true);                                              //开启js支持
        append.setJavaScriptCanOpenWindowsAutomatically(true);
        append.setAllowFileAccess(false);
        append.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        append.setSupportZoom(false);
        append.setAllowContentAccess(true);
        append.setUseWideViewPort(true);
        append.setBuiltInZoomControls(false);
        append.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            append.setMixedContentMode(0);
        }
        append.setAppCacheEnabled(true);
        append.setDomStorageEnabled(true);
        append.setGeolocationEnabled(true);
        append.setLoadWithOverviewMode(true);
        append.setAppCacheMaxSize(Long.MAX_VALUE);
        append.setPluginState(WebSettings.PluginState.ON_DEMAND);
        append.setCacheMode(WebSettings.LOAD_NO_CACHE);
        append.setAllowUniversalAccessFromFileURLs(false);
        append.setAllowFileAccessFromFileURLs(false);
        append.setTextZoom(80);

        // Started last so the settings above are in place before showQrCode calls
        // loadDataWithBaseURL on this WebView.
        new QRCodeAsyncTask().execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbinder is null only if onCreateView never bound the views, so the guard skips
            // unbinding in that case.
            unbinder.unbind();
        }
    }

    /**
     * Does nothing once the fragment has lost its activity, which stops the delayed message from
     * touching a detached fragment. Each preview is drawn with 5 dp rounded corners.
     */
    private void showPosterPreview() {

        if (ShareDialogPosterFragment.this.getActivity() == null) {
            return;
        }
        if (posterContentView != null && detailContentView != null) {
            leftPosterBitmap = Tools.getViewBitmap(posterContentView);
            rightPosterBitmap = Tools.getViewBitmap(detailContentView);
            if (leftPosterBitmap != null) {
                Glide.with(this.getActivity())
                        .load(leftPosterBitmap)
                        .apply(new RequestOptions()
                                .transform(new RoundedCorners(ScreenUtils.dpToPx(5))))
                        .into(imgLeft);
            }
            if (rightPosterBitmap != null) {
                // The target image matches the view that initViews made visible: imgRight for the
                // summary type, imgRightWeb inside cvWeb for the detail type.
                if (shareType == 1) {
                    Glide.with(this.getActivity())
                            .load(rightPosterBitmap)
                            .apply(new RequestOptions()
                                    .transform(new RoundedCorners(ScreenUtils.dpToPx(5))))
                            .into(imgRight);
                } else {
                    Glide.with(this.getActivity())
                            .load(rightPosterBitmap)
                            .apply(new RequestOptions()
                                    .transform(new RoundedCorners(ScreenUtils.dpToPx(5))))
                            .into(imgRightWeb);
                }
            }
        }
    }

    @OnClick({R.id.ll_bt_wechat,
            R.id.ll_bt_wechatm,
            R.id.ll_bt_sharepic,
            R.id.ll_bt_save_local,
            R.id.ll_bt_dd,
            R.id.ll_bt_sysshare,
            R.id.ll_bt_copy_link,
            R.id.ll_top,
            R.id.ll_bt_qq,
            R.id.tv_cancel,
            R.id.img_right,
            R.id.img_right_web,
            R.id.img_left})
    public void onClick(View view) {
        // Channel buttons go through shareTo. The outer area dismisses the dialog. Poster previews
        // open PosterShareTitleActivity and then dismiss.
        switch (view.getId()) {
            case R.id.ll_bt_wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_wechatm:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_sharepic:
                sharePoster();
                break;
            case R.id.ll_bt_dd:
                shareTo(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.ll_bt_sysshare:
                // This button records a separate click event before shareTo, which also records
                // the share through trackShare.
                AnsAgent.trackTypedButtonClick(this, "2135", "更多", "33", "文章详情页右下角-分享弹窗");
                shareTo(SHARE_MEDIA.MORE);
                break;
            case R.id.ll_top:
                dismissAllowingStateLoss();
                break;
            case R.id.ll_bt_copy_link:
                try {
                    // The full shareUrl is copied, not simpleUrl. A null context throws a
                    // NullPointerException that is only logged, and then the dialog stays open
                    // because the dismiss is never reached.
                    String content = shareUrl;
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
                    ToastUtil.showDefaultToast(getContext(), "复制成功");
                    AnsAgent.trackTypedButtonClick(this, "2139", "复制链接", "33", "文章详情页右下角-分享弹窗");
                    dismissAllowingStateLoss();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.ll_bt_save_local:
                // With permission already granted it saves at once. Otherwise EasyPermissions
                // asks, and the result arrives in onPermissionsGranted or onPermissionsDenied.
                if (EasyPermissions.hasPermissions(ShareDialogPosterFragment.this.getContext(), permissions)) {
                    saveToLocal();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic),
                            REQUEST_STORAGE_PERMISSION, permissions);
                }
                break;
            case R.id.ll_bt_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_cancel:
                // Recycles cachedBitmap only if one is set, then closes the dialog.
                if (cachedBitmap != null) {
                    cachedBitmap.recycle();
                    cachedBitmap = null;
                }
                dismissAllowingStateLoss();
                break;
            case R.id.img_left:
                // TYPE 0 marks the cover poster. The bean carries no description here, while the
                // right-hand branch adds one.
                Intent intent = new Intent(ShareDialogPosterFragment.this.getActivity(), PosterShareTitleActivity.class);
                Bundle a = new Bundle();
                PosterShareBean ret = new PosterShareBean();
                ret.articleId = articleId;
                ret.title = title;
                ret.shareUrl = shareUrl;
                ret.articlePublishTime = publishTime;
                ret.simpleUrl = simpleUrl;
                a.putSerializable("DATABEAN", ret);
                a.putInt("TYPE", 0);
                a.putInt("SHARE_TYPE", shareType);
                intent.putExtras(a);
                ShareDialogPosterFragment.this.startActivity(intent);
                dismissAllowingStateLoss();
                break;
            // For the detail type, TYPE 2 is sent and the HTML goes through the static
            // PosterShareTitleActivity.webHtml rather than the bundle. The summary type sends TYPE
            // 1.
            case R.id.img_right_web:
            case R.id.img_right:
                Intent in = new Intent();
                Bundle b = new Bundle();
                in.setClass(ShareDialogPosterFragment.this.getActivity(), PosterShareTitleActivity.class);
                PosterShareBean bean = new PosterShareBean();
                bean.articleId = articleId;
                bean.title = title;
                bean.shareUrl = shareUrl;
                bean.articlePublishTime = publishTime;
                bean.description = desc;
                bean.simpleUrl = simpleUrl;
                if (shareType == TYPE_DETAIL) {
                    b.putInt("TYPE", 2);
                    PosterShareTitleActivity.webHtml = html;
                } else {
                    b.putInt("TYPE", 1);
                }
                b.putInt("SHARE_TYPE", shareType);
                b.putSerializable("DATABEAN", bean);
                in.putExtras(b);
                ShareDialogPosterFragment.this.startActivity(in);
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * With an empty title and a non-empty URL, the URL is shared as an image and no analytics are
     * recorded. Otherwise a title of "A" and a URL of "u" give the text "A,点击:u", sent as plain
     * text for MORE or as the web card's text for other channels. The dialog is dismissed in every
     * case.
     */
    private void shareTo(SHARE_MEDIA media) {
        String url = shareUrl;
        String txt = title + ",点击:" + url;
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            ShareUtils.shareImage(getActivity(), url, null, media);
        } else {
            trackShare(media);
            if (media.equals(SHARE_MEDIA.MORE)) {
                ShareUtils.shareText(getActivity(), txt, media);     // 此处的txt为自定义分享文字
            } else {
                ShareUtils.shareWeb(getActivity(), url, title, txt, media);
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Records the link share with a Chinese channel label for the five SHARE_MEDIA values used in
     * onClick; any other media is not tracked.
     */
    private void trackShare(SHARE_MEDIA media) {
        switch (media) {
            case QQ:
                AnsAgent.trackShareFull(this, articleId, title, shareUrl, "链接分享", "QQ好友", unitName, unitId);
                break;
            case WEIXIN_CIRCLE:
                AnsAgent.trackShareFull(this, articleId, title, shareUrl, "链接分享", "朋友圈", unitName, unitId);
                break;
            case WEIXIN:
                AnsAgent.trackShareFull(this, articleId, title, shareUrl, "链接分享", "微信好友", unitName, unitId);
                break;
            case DINGTALK:
                AnsAgent.trackShareFull(this, articleId, title, shareUrl, "链接分享", "钉钉", unitName, unitId);
                break;
            case MORE:
                AnsAgent.trackShareFull(this, articleId, title, shareUrl, "链接分享", "系统分享", unitName, unitId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs saveToLocal for any granted request code, since storage is the only request this
        // fragment makes.
        saveToLocal();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a denied storage request opens the dialog that sends the user to the app settings
        // screen.
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                new AppSettingsDialog.Builder(this)
                        .setTitle(getString(R.string.app_dialog_permission_title))
                        .setRationale(getString(R.string.app_dialog_permission_storage_denied))
                        .build()
                        .show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, saving resumes only if both storage permissions are
        // now held; otherwise nothing happens.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                saveToLocal();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both snapshots are recycled and nulled here, after onDestroyView.
        if (leftPosterBitmap != null) {
            leftPosterBitmap.recycle();
            leftPosterBitmap = null;
        }
        if (rightPosterBitmap != null) {
            rightPosterBitmap.recycle();
            rightPosterBitmap = null;
        }
    }

    private void sharePoster() {
    }

    private void saveToLocal() {
    }

    /**
     * Encodes the QR bitmap off the main thread; AsyncTask then calls onPostExecute on the main
     * thread, where views can be changed.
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
            // The QR image is 120 dp converted to pixels for the current context and encodes
            // simpleUrl, not shareUrl.
            return QRCodeEncoder.syncEncodeQRCode(simpleUrl, BGAQRCodeUtil.dp2px(getContext(), 120));
        }

        /**
         * Either QR view may be null depending on the layout used. Loading the HTML here means the
         * detail WebView starts rendering only after the QR code exists.
         */
        protected void showQrCode(Bitmap bitmap) {
            if (detailQrCode != null) {
                detailQrCode.setImageBitmap(bitmap);
            }
            if (posterQrCode != null) {
                posterQrCode.setImageBitmap(bitmap);
            }
            if (articleWebView != null) {
                // The fixed base URL lets relative links and resources in the HTML resolve, and
                // the data is read as UTF-8 text/html.
                articleWebView.loadDataWithBaseURL("https://app.newsportal.example", html, "text/html", "UTF-8", null);
            }
        }
    }
}
