/*
 * Runs the launch screen. It gates startup on privacy-policy consent, checks the server policy
 * version, and shows a server-supplied splash ad with a skip countdown before moving on to the
 * guide or the main screen. Launch parameters from a VIEW intent's query string or a JSON extInfo
 * extra are parsed and stored in UserDataCache for later screens. Several paths race to navigate:
 * the four-second fallback timer, the five-second ad countdown, the one-second delayed jump, an
 * EventBus event and taps. The timers, ad callbacks and event handler skip navigation once the
 * policy-update dialog exists, and every path picks its destination by comparing a stored temp
 * version with the current version name.
 */
package com.taldelia.shihuatong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.imageloader.GlideApp;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.SpHelpUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.InitApplication;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.model.EBSplashModel;
import com.taldelia.shihuatong.model.PolicyVersionModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.SplashADVModel;
import com.taldelia.shihuatong.model.WXEntryOpenAppBean;
import com.taldelia.shihuatong.presenter.ISplashView;
import com.taldelia.shihuatong.presenter.SplashPresenter;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements ISplashView so SplashPresenter can deliver ad and policy-version results, and
 * EasyPermissions callbacks for the storage-permission flow; the presenter class is named through
 * the CreatePresenter annotation.
 */
@CreatePresenter(presenter = SplashPresenter.class)
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements ISplashView, EasyPermissions.PermissionCallbacks {

    @PresenterVariable
    private SplashPresenter presenter;
    @BindView(R.id.iv_splash)
    ImageView ivImage;
    @BindView(R.id.tv_splash)
    TextView tvSplash;

    /**
     * Last ad response from getADV, read by the image tap handler, which does nothing while this
     * is still null.
     */
    private SplashADVModel advModel;
    /**
     * updateDialog also acts as a flag: once it is non-null, the timer, ad-callback and EventBus
     * paths stop navigating, so the user must answer the policy-update dialog.
     */
    private MaterialDialog policyDialog, policyAgainDialog, updateDialog;
    /**
     * Request code that onPermissionsGranted and onPermissionsDenied match to recognise the
     * storage request.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Checked after returning from the app settings screen; both must be held for the ad flow to
     * continue.
     */
    private final String[] storagePermissions =
            new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
    /**
     * Temp version read in initViewsAndEvents. Every navigation point goes to GuideActivity when
     * this differs from the current version name, for example an empty stored value against any
     * non-empty version name, and to MainActivity when they match.
     */
    private String tempVersion = "";


    @Override
    public void requestData(int page) {

    }

    @Override
    public void statisticsSuccess() {

    }

    //倒计时
    private CountDownTimer splashTimer = new CountDownTimer(5000, 1000) {
        // Ticks about once a second over five seconds while the ad is shown; integer division
        // turns the remaining milliseconds into whole seconds, so 3400 ms left shows 3.
        @Override
        public void onTick(long millisUntilFinished) {
            String s = String.format(Locale.US, "点击跳过 %d", millisUntilFinished / 1000);
            tvSplash.setText(s);
        }

        // Fires five seconds after the ad image starts loading, unless a tap on the skip label or
        // onDestroy cancelled the timer first.
        @Override
        public void onFinish() {

            //政策更新弹窗显示时不跳转
            if (updateDialog!=null) {
                return;
            }

            if (!tempVersion.equals(Tools.getVersionName(mContext))) {
                readyGoThenKill(GuideActivity.class);
            } else {
                readyGoThenKill(MainActivity.class);
            }
        }
    };

    /**
     * 启动页广告未返回时的兜底跳转
     */
    private CountDownTimer skipTimer = new CountDownTimer(4000, 1000) {
        // Started together with the ad request; if neither getADV nor getADVError cancels it
        // within four seconds, onFinish moves on by itself.
        @Override
        public void onTick(long millisUntilFinished) {

        }

        // Uses the same destination rule as the ad countdown, so a slow ad response still leads
        // off the splash.
        @Override
        public void onFinish() {

            //政策更新弹窗显示时不跳转
            if (updateDialog!=null) {
                return;
            }

            if (!tempVersion.equals(Tools.getVersionName(mContext))) {
                readyGoThenKill(GuideActivity.class);
            } else {
                readyGoThenKill(MainActivity.class);
            }
        }
    };

    /**
     * Unregisters from EventBus, then cancels both timers and nulls them so a pending onFinish
     * does not navigate from a destroyed activity. getADV and getADVError null-check skipTimer
     * because it may already be cleared here.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
    }

    /**
     * 甩锅给具体的方法实现
     */
    private void startAdvFlow() {
        loadAdvAndStartCountdown();
    }

    /**
     * 已同意隐私政策时请求启动页广告并开始倒计时
     */
    private void loadAdvAndStartCountdown() {
        // Requires the stored consent flag. Before consent, no ad is requested and no timer
        // starts, so the splash waits for a policy dialog button. The fallback timer starts right
        // away, before the ad response arrives.
        if (KvUtils.getBoolean(mContext, "SP_POLICY", false)) {
            //请求启动页
            presenter.getADV();
            //先启动
            skipTimer.start();
        }
    }

    /**
     * Hands the system result to EasyPermissions, which dispatches to onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Sets up the screen: goes full screen, runs the consent gate, then reads the temp version and
     * stores any launch parameters carried by the intent.
     */
    @Override
    protected void initViewsAndEvents() {
        // Hides the status and navigation bars and lets content extend under them, so the ad image
        // fills the screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .reset()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        //隐私政策
        if (!KvUtils.getBoolean(mContext, "SP_POLICY", false)) {
            // Consent not yet stored: show the consent dialog. The policy check, ad flow and start
            // tracking do not run until a button is pressed.
            View privacy_policy = Tools.inflateView(mContext, R.layout.dialog_policy_guide);
            policyDialog = DLUtils.showCustomDialog(mContext, privacy_policy, false);
            TextView tvTitle = privacy_policy.findViewById(R.id.tv_title);
            TextView tvContent = privacy_policy.findViewById(R.id.tv_content);
            TextView tvCancel = privacy_policy.findViewById(R.id.tv_negative);
            TextView tvConfirm = privacy_policy.findViewById(R.id.tv_positive);

            tvTitle.setText(getResources().getText(R.string.app_policy_dialog_title));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(getResources().getText(R.string.app_policy_dialog_content));
            // 设置TextView可点击
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The span offsets are fixed character positions inside the app_policy_dialog_content
            // text. If that text changes, the ranges must move with it, or the links land on other
            // words; setSpan throws when an end passes the text length.
            spannableString.setSpan(new UserAgreement(), 92, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new privacyPolicy(), 99, 105, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);

            policyDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_box_white_15dp));
            // Declining does not exit yet: it replaces the first dialog with a second one that
            // offers exit or agreement.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    policyDialog.dismiss();

                    View privacy_policy_again = Tools.inflateView(mContext, R.layout.dialog_policy_guide);
                    policyAgainDialog = DLUtils.showCustomDialog(mContext, privacy_policy_again, false);
                    TextView tvTitleAgain = privacy_policy_again.findViewById(R.id.tv_title);
                    TextView tvContentAgain = privacy_policy_again.findViewById(R.id.tv_content);
                    TextView tvCancelAgain = privacy_policy_again.findViewById(R.id.tv_negative);
                    TextView tvConfirmAgain = privacy_policy_again.findViewById(R.id.tv_positive);

                    tvTitleAgain.setText(getResources().getText(R.string.app_policy_dialog_title_again));
                    tvCancelAgain.setText("退出应用");
                    SpannableStringBuilder spannableStringAgain = new SpannableStringBuilder(getResources().getText(R.string.app_policy_dialog_content_again));
                    // 设置TextView可点击
                    tvContentAgain.setMovementMethod(LinkMovementMethod.getInstance());
                    // Offsets 28 to 38 of the second text become a link that reopens the first
                    // dialog through policyBack; like the spans above, they are tied to that
                    // resource's wording.
                    spannableStringAgain.setSpan(new policyBack(), 28, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvContentAgain.setText(spannableStringAgain);
                    policyAgainDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_box_white_15dp));

                    // Exit finishes the splash without storing consent, so the consent dialog
                    // appears again on the next launch.
                    tvCancelAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            policyAgainDialog.dismiss();
                            finish();
                        }
                    });

                    tvConfirmAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            policyAgainDialog.dismiss();
                            // Consent is persisted before the libraries are initialised, so a
                            // later launch takes the already-consented branch.
                            KvUtils.putBoolean(mContext, "SP_POLICY", true);

                            //初始化第三方库
                            InitApplication.initTripartiteLibrary(new InitApplication.OnUniqueIdReadyListener() {
                                // Runs once third-party initialisation reports a unique id. Only
                                // then does the startup chain begin: policy-version check, ad flow
                                // and start tracking, in the same order as the already-consented
                                // branch.
                                @Override
                                public void onUniqueIdReady() {
                                    //隐私政策
                                    presenter.getPolicyVersion();
                                    //启动页
                                    startAdvFlow();
                                    //开启ANS
                                    AnsAgent.trackAppStart(SplashActivity.this);
                                }
                            });
                        }
                    });
                }
            });

            // Agreeing in the first dialog follows the same path as agreeing in the second one.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    policyDialog.dismiss();

                    KvUtils.putBoolean(mContext, "SP_POLICY", true);

                    //初始化第三方库
                    InitApplication.initTripartiteLibrary(new InitApplication.OnUniqueIdReadyListener() {
                        @Override
                        public void onUniqueIdReady() {
                            //隐私政策
                            presenter.getPolicyVersion();
                            //启动页
                            startAdvFlow();
                            //开启ANS
                            AnsAgent.trackAppStart(SplashActivity.this);
                        }
                    });
                }
            });
        } else {
            //隐私政策
            presenter.getPolicyVersion();
            //启动页
            startAdvFlow();
            //开启ANS
            AnsAgent.trackAppStart(SplashActivity.this);
        }

        /**
         * 获取临时版本
         */
        tempVersion = SpHelpUtils.getString("com.taldelia.shihuatong.apptempversion", "");

        /**
         * 跳转文章
         */
        handleViewIntent();

        /**
         * 微信开发订阅号跳转
         */
        handleExtInfo();

    }

    /**
     * 微信订阅号跳转处理
     */
    private void handleExtInfo() {

        // Reads the JSON extra. A missing extra makes Gson return null and malformed JSON throws;
        // both cases skip launch-target handling.
        String extInfo = getIntent().getStringExtra("extInfo");
        WXEntryOpenAppBean openAppBean;

        try {
            openAppBean = new Gson().fromJson(extInfo, WXEntryOpenAppBean.class);
            if (openAppBean == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        //文章跳转
        saveLaunchTarget(openAppBean.getLz_taldelia_article_url(), openAppBean.getLz_taldelia_article_id(),
                openAppBean.getLz_taldelia_article_title(), openAppBean.getLz_taldelia_column_id(),
                openAppBean.getTaldelia_chain_url(), openAppBean.getTaldelia_chain_hotSpotId(),
                openAppBean.getTaldelia_chain_specialManageId(), openAppBean.getPrice_detail_args()
        );

        //视频跳转
        saveVideoTarget(openAppBean.getTaldelia_unusual_url(), openAppBean.getTaldelia_video_id());

    }

    /**
     * 文章跳转处理
     */
    private void handleViewIntent() {

        // Only ACTION_VIEW launches with data are handled. The query parameters feed the same two
        // savers as handleExtInfo, which runs after this method and so stores its values second.
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }

            // Absent parameters come back null; the savers treat null and empty alike through
            // TextUtils.isEmpty.
            String taldeliaArticleUrl = uri.getQueryParameter("taldelia_article_url");
            String taldeliaArticleId = uri.getQueryParameter("taldelia_article_id");
            String taldeliaArticleTitle = uri.getQueryParameter("taldelia_article_title");
            String columnId = uri.getQueryParameter("lz_taldelia_column_id");
            String taldeliaChainUrl = uri.getQueryParameter("taldelia_chain_url");
            String taldeliaChainHotSpotId = uri.getQueryParameter("taldelia_chain_hotSpotId");
            String taldeliaChainSpecialManageId = uri.getQueryParameter("taldelia_chain_specialManageId");
            String priceDetailArgs = uri.getQueryParameter("price_detail_args");

            saveLaunchTarget(taldeliaArticleUrl, taldeliaArticleId, taldeliaArticleTitle, columnId, taldeliaChainUrl, taldeliaChainHotSpotId, taldeliaChainSpecialManageId, priceDetailArgs);

            //视频跳转
            saveVideoTarget(uri.getQueryParameter("taldelia_unusual_url"), uri.getQueryParameter("taldelia_video_id"));
        }
    }

    /**
     * 文章、行情详情跳转传参（Uri Or Base64编码）
     */
    private void saveLaunchTarget(String taldeliaArticleUrl, String taldeliaArticleId, String taldeliaArticleTitle, String columnId,
                                  String taldeliaChainUrl, String taldeliaChainHotSpotId, String taldeliaChainSpecialManageId, String priceDetailArgs) {

        // Picks one target in priority order. An article needs all four article fields; otherwise
        // non-empty price args win; otherwise a chain hot spot needs its url and both ids. Later
        // groups are ignored once an earlier one matches.
        if (!TextUtils.isEmpty(taldeliaArticleId) && !TextUtils.isEmpty(taldeliaArticleUrl)
                && !TextUtils.isEmpty(taldeliaArticleTitle) && !TextUtils.isEmpty(columnId)) {
            ArticlesBean articlesBean = new ArticlesBean();
            articlesBean.setId(taldeliaArticleId);
            // Drops the taldelia_appinstalled=0 marker from the article url.
            // page?taldelia_appinstalled=0&k=1 contains an ampersand, so the marker and its
            // ampersand are removed, giving page?k=1. page?taldelia_appinstalled=0 becomes page.
            // page?k=1&taldelia_appinstalled=0 takes the else-if branch and becomes page?k=1.
            if (taldeliaArticleUrl.contains("?taldelia_appinstalled=0")) {
                taldeliaArticleUrl = taldeliaArticleUrl.contains("&") ? taldeliaArticleUrl.replace("taldelia_appinstalled=0&", "") :
                        taldeliaArticleUrl.replace("?taldelia_appinstalled=0", "");
            } else if (taldeliaArticleUrl.contains("&taldelia_appinstalled=0")) {
                taldeliaArticleUrl = taldeliaArticleUrl.replace("&taldelia_appinstalled=0", "");
            }
            articlesBean.setUrl(taldeliaArticleUrl);
            articlesBean.setTitle(taldeliaArticleTitle);
            articlesBean.setColumnId(columnId);
            UserDataCache.getInstance().setArticles(articlesBean);
        } else if (!TextUtils.isEmpty(priceDetailArgs)) {

            //转换Base64编码
            try {
                // price_detail_args is Base64 text holding JSON; a decode or parse failure returns
                // and leaves the cache untouched.
                byte[] asBytes = Base64.decode(priceDetailArgs, Base64.DEFAULT);
                String tempJson = new String(asBytes);

                PriceDetailRequestBean detailsRequest = new Gson().fromJson(tempJson, new TypeToken<PriceDetailRequestBean>() {
                }.getType());
                UserDataCache.getInstance().setPriceRequest(detailsRequest);
            } catch (Exception e) {
                return;
            }
        } else if (!TextUtils.isEmpty(taldeliaChainUrl) && !TextUtils.isEmpty(taldeliaChainHotSpotId) && !TextUtils.isEmpty(taldeliaChainSpecialManageId)) {
            ChainAnalysisHistoryBean.HotSpotListBean historyBean = new ChainAnalysisHistoryBean.HotSpotListBean();
            historyBean.setUrl(taldeliaChainUrl);
            // Both chain ids arrive as text and are stored as ints through parseInt.
            historyBean.setId(Integer.parseInt(taldeliaChainHotSpotId));
            historyBean.setSpecialManageId(Integer.parseInt(taldeliaChainSpecialManageId));
            UserDataCache.getInstance().setHotSpot(historyBean);
        }

    }

    /**
     * 视频跳转传值
     */
    private void saveVideoTarget(String username, String accountId) {
        // The first argument takes priority: when it is non-empty, the second is not stored.
        if (!TextUtils.isEmpty(username)) {
            UserDataCache.getInstance().setUserName(username);
        } else if (!TextUtils.isEmpty(accountId)) {
            UserDataCache.getInstance().setAccountId(accountId);
        }
    }

    /**
     * Storage permission granted: resume the ad request and the fallback countdown.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                loadAdvAndStartCountdown();
                break;

            default:
                break;
        }
    }

    /**
     * Denial opens a dialog that leads to the app settings screen; its result comes back through
     * onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                new AppSettingsDialog.Builder(this)
                        .setTitle(getString(R.string.app_dialog_permission_title))
                        .setRationale(getString(R.string.app_dialog_permission_storage_denied))
                        .build()
                        .show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from settings: continue the ad flow when both storage permissions are now held,
        // otherwise close the splash.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                loadAdvAndStartCountdown();
            } else {
                finish();
            }
        }
    }

    /**
     * A tap on the ad image opens the ad; a tap on the skip label leaves at once.
     */
    @OnClick({R.id.iv_splash, R.id.tv_splash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_splash:
                try {
                    // Does nothing until an ad response has arrived. A null first entry goes
                    // straight to MainActivity; an empty list throws IndexOutOfBoundsException,
                    // which is caught below with the same result.
                    if(advModel!=null){
                        if (advModel.getAdvs().get(0) ==null){
                            readyGoThenKill(MainActivity.class);
                        }else{
                            //点击广告链接需要上报
                            SplashADVModel.AdvsBean advsBean = advModel.getAdvs().get(0);
                            String id = advsBean.getId();
                            // Each tap on a present ad is tracked, whatever its jump type.
                            AnsAgent.trackAdvClick(SplashActivity.this, "1", id, "1");

                            // Only jump type 0 navigates: it reports the hit by numeric id and
                            // opens WebViewActivity over MainActivity. Other types, or an empty
                            // url, leave the user on the splash until a timer moves on.
                            if (advsBean.getJumpType() == 0) {
                                id = advModel.getAdvs().get(0).getId();
                                presenter.advHit(Long.parseLong(id));

                                String url = advModel.getAdvs().get(0).getUrl();
                                // The ad url's optional shareimgurl query parameter is forwarded
                                // as KEY_SHARE when it is not empty.
                                String shareimgurl = ShareUtils.getUrlParam(url, "shareimgurl");
                                if (!StringUtils.isEmpty(url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("KEY_URL", url);
                                    if (!"".equals(shareimgurl)) {
                                        bundle.putString("KEY_SHARE", shareimgurl);
                                    }
                                    bundle.putString("KEY_ANS_TYPE", "启动页广告");
                                    readyGoActivitySThenKill(MainActivity.class, WebViewActivity.class, null, bundle);
                                }
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    readyGoThenKill(MainActivity.class);
                }
                break;
            case R.id.tv_splash:
                if (!tempVersion.equals(Tools.getVersionName(mContext))) {
                    readyGoThenKill(GuideActivity.class);
                } else {
                    readyGoThenKill(MainActivity.class);
                }
                // Cancelling after readyGoThenKill stops the countdown, so onFinish does not start
                // a second navigation.
                splashTimer.cancel();
                break;
        }
    }

    /**
     * Success callback from the presenter. It cancels the four-second fallback, keeps the model
     * for taps, and shows the first ad with a five-second skip countdown. With no ad or no image
     * url, it jumps after one second instead.
     */
    @Override
    public void getADV(SplashADVModel model) {
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        advModel = model;
        try {
            if (advModel != null && advModel.getAdvs().size() != 0) {

                String imgUrl = model.getAdvs().get(0).getSrc();
                if (!StringUtils.isEmpty(imgUrl)) {
                    //加载启动页
                    GlideApp.with(this)
                            .load(imgUrl)
                            .listener(new RequestListener<Drawable>() {
                                // A failed image load moves on after one second; returning false
                                // lets Glide carry on with its normal failure handling.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {

                                    //政策更新弹窗显示时不跳转
                                    if (updateDialog!=null) {
                                        return false;
                                    }

                                    //如果图片下载失败,直接页面跳转
                                    jumpAfterDelay();

                                    return false;
                                }

                                // Returning false lets Glide put the drawable into ivImage as
                                // usual.
                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    return false;
                                }
                            })
                            .placeholder(R.color.bg_color_container)
                            .into(ivImage);
                    // The skip label appears only when an image url exists.
                    tvSplash.setVisibility(View.VISIBLE);
                    //显示跳过按钮并开始倒计时
                    splashTimer.start();
                } else {
                    //政策更新弹窗显示时不跳转
                    if (updateDialog!=null) {
                        return;
                    }

                    //图片地址为空，直接页面跳转
                    jumpAfterDelay();
                }
            } else {
                //政策更新弹窗显示时不跳转
                if (updateDialog!=null) {
                    return;
                }

                //服务器无启动页
                jumpAfterDelay();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad request failed: cancel the fallback timer and leave after one second, unless the
     * policy-update dialog is up.
     */
    @Override
    public void getADVError() {
        if (skipTimer != null) {
            skipTimer.cancel();
        }

        //政策更新弹窗显示时不跳转
        if (updateDialog!=null) {
            return;
        }

        //请求启动页错误
        jumpAfterDelay();
    }

    /**
     * Compares the server policy version with the locally stored one. If none is stored, it
     * records the server value and shows nothing. An equal value returns. A different value shows
     * the update dialog, which halts the automatic navigation paths.
     */
    @Override
    public void getPolicyVersion(PolicyVersionModel model) {
        if (StringUtils.isEmpty(KvUtils.getString(mContext, "", ""))) {
            KvUtils.putString(mContext, "", model.getVersion());
        } else {

            if (model.getVersion().equals(KvUtils.getString(mContext, "", ""))) {
                return;
            }

            View update_policy = Tools.inflateView(mContext, R.layout.dialog_policy_update);
            TextView tvTitle = update_policy.findViewById(R.id.tv_title);
            TextView tvContent = update_policy.findViewById(R.id.tv_content);
            TextView tvCancel = update_policy.findViewById(R.id.tv_negative);
            TextView tvConfirm = update_policy.findViewById(R.id.tv_positive);

            tvTitle.setText(getResources().getText(R.string.app_policy_dialog_title_update));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(getResources().getText(R.string.app_policy_dialog_content_update));
            // 设置TextView可点击
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new UserAgreement(), 57, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new privacyPolicy(), 64, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);

            // Assigning updateDialog here is what the navigation guards test. It is not cleared on
            // dismiss, so afterwards only this dialog's buttons or taps on the splash navigate.
            updateDialog = DLUtils.showCustomDialog(mContext, update_policy, false);

            updateDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_box_white_15dp));
            // Pins the dialog to the bottom edge; a verticalMargin of 0.03f keeps that fraction of
            // the screen height free below it.
            updateDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = updateDialog.getWindow().getAttributes();
            attributes.verticalMargin = 0.03f;
            updateDialog.getWindow().setAttributes(attributes);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing the updated policy closes the splash without storing the new
                    // version, so it is asked again on the next launch.
                    updateDialog.dismiss();
                    finish();
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing the version first makes the next launch match and skip the dialog;
                    // navigation then follows the usual temp-version rule.
                    KvUtils.putString(mContext, "", model.getVersion());
                    updateDialog.dismiss();

                    if (!tempVersion.equals(Tools.getVersionName(mContext))) {
                        readyGoThenKill(GuideActivity.class);
                    } else {
                        readyGoThenKill(MainActivity.class);
                    }
                }
            });
        }
    }

    /**
     * Posts the destination choice one second later on the current thread's looper. Callers check
     * updateDialog themselves; the posted task does not.
     */
    private void jumpAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!tempVersion.equals(Tools.getVersionName(mContext))) {
                    readyGoThenKill(GuideActivity.class);
                } else {
                    readyGoThenKill(MainActivity.class);
                }
            }
        }, 1000);
    }

    /**
     * Handles an EBSplashModel posted on EventBus, delivered on the main thread; it triggers the
     * delayed jump unless the policy-update dialog exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readGo(EBSplashModel model) {
        //政策更新弹窗显示时不跳转
        if (updateDialog!=null) {
            return;
        }

        jumpAfterDelay();
    }

    /**
     * Registers before super.onStart. The isRegistered check avoids EventBus's double-registration
     * error when onStart runs again, since unregistering happens only in onDestroy.
     */
    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Link span for the service agreement: it opens WebViewActivity on app_service_url. Overriding
     * updateDrawState without calling super applies only the brand colour and no underline.
     */
    private class UserAgreement extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL", getString(R.string.app_service_url));
            readyGo(WebViewActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext, R.color.brand_color));
        }
    }

    /**
     * Works like UserAgreement, but opens app_policy_new_url.
     */
    private class privacyPolicy extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL", getString(R.string.app_policy_new_url));
            readyGo(WebViewActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext, R.color.brand_color));
        }
    }

    /**
     * Link in the second consent dialog: it hides that dialog and shows the first one again, and
     * is ignored unless both dialogs have been created.
     */
    private class policyBack extends ClickableSpan {
        @Override
        public void onClick(View view) {
            if (policyDialog == null || policyAgainDialog == null) {
                return;
            }
            policyAgainDialog.dismiss();
            policyDialog.show();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext, R.color.brand_color));
        }
    }

    @Override
    public String getPageName() {
        return "启动页";
    }

    @Override
    public String getPageId() {
        return "100001";
    }

    @Override
    public String getPageType() {
        return "100";
    }
}
