/*
 * Builds a shareable poster for the chain-analysis record passed in the launch extras: the user
 * picks a background image and a title or summary layout, and the card is captured as a bitmap
 * that is sent to WeChat or saved to the gallery. Two copies of the card exist, a visible preview
 * and a hidden one that is refilled with at most nine items and then captured. Each share button
 * sets shareType and calls prepareHiddenContent, which waits for the hidden list's layout and for
 * any chosen background to load before dispatchShare runs shareImage or savePicture. Saving goes
 * through the storage permission flow first, and a QR code for the share link is encoded off the
 * main thread and shown on both cards.
 */
package com.taldelia.shihuatong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.ArticlePosterBean;
import com.taldelia.shihuatong.model.ArticlePosterModel;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryBean;
import com.taldelia.shihuatong.presenter.ArticlePosterPresenter;
import com.taldelia.shihuatong.presenter.IArticlePosterView;
import com.taldelia.shihuatong.ui.adapter.ChainAnalysisShareAdapter;
import com.taldelia.shihuatong.ui.adapter.ShareSelectionBgAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.SubscribeItemDecoration;
import com.taldelia.shihuatong.ui.view.TopPermissionPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 重点链条分析-分享
 */
@CreatePresenter(presenter = ArticlePosterPresenter.class)
public class ChainAnalysisShareActivity extends BaseMvpActivity implements
        TabLayout.OnTabSelectedListener, IArticlePosterView, ShareSelectionBgAdapter.OnSelectionBgListener,
        EasyPermissions.PermissionCallbacks {

    // 要分享哪一部分内容：0=无，1=朋友圈，2=微信好友，3=保存本地
    private static final int SHARE_NONE = 0;
    /**
     * Values of shareType; dispatchShare maps each one to an action, and SHARE_NONE, the field's
     * default, makes it do nothing.
     */
    private static final int SHARE_WECHAT_CIRCLE = 1;
    private static final int SHARE_WECHAT = 2;
    private static final int SHARE_SAVE_LOCAL = 3;
    /**
     * Passed to EasyPermissions.requestPermissions and checked in onPermissionsDenied, so the
     * settings dialog only appears for this request.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 101;

    @PresenterVariable
    private ArticlePosterPresenter presenter;

    @BindView(R.id.csl_top)
    ConstraintLayout cslTop;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /* 原部分 */
    @BindView(R.id.cv_content)
    CardView cvContent;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.tv_date)
    FontTextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /* 隐藏的部分 */
    @BindView(R.id.cv_content_hidden)
    CardView cvContentHidden;
    @BindView(R.id.ll_bottom_hidden)
    LinearLayout llBottomHidden;
    @BindView(R.id.tv_title_hidden)
    FontTextView tvTitleHidden;
    @BindView(R.id.tv_date_hidden)
    FontTextView tvDateHidden;
    @BindView(R.id.ll_date_hidden)
    LinearLayout llDateHidden;
    @BindView(R.id.img_qrcode_hidden)
    ImageView imgQrcodeHidden;
    @BindView(R.id.rv_content_hidden)
    RecyclerView rvContentHidden;
    @BindView(R.id.csl_title_hidden)
    ConstraintLayout cslTitleHidden;
    @BindView(R.id.image_bg_hidden)
    ImageView imageBgHidden;

    @BindView(R.id.rv_selection_img)
    RecyclerView rvSelectionImg;

    @BindView(R.id.image_bg)
    ImageView imageBg;

    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;

    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;

    @BindView(R.id.ll_share_bottom)
    LinearLayout llShareBottom;

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    private final String[] tabTitles = {"标题分享", "摘要分享"};
    /**
     * Storage permissions that must all be granted before the save-to-gallery path may capture and
     * write the image.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private LinearLayoutManager contentLayoutManager;
    private ChainAnalysisShareAdapter shareAdapter;

    private ShareSelectionBgAdapter selectionBgAdapter;

    private TopPermissionPopup permissionPopup;

    /**
     * Set only from the "data" extra; when it is missing, the content list, date and share adapter
     * are never set up, and every share action returns early.
     */
    private ChainAnalysisCurrentModel currentModel;

    /**
     * Holds the capture of the hidden card between creation and recycling; it is nulled after a
     * successful save or share.
     */
    private Bitmap shareBitmap;

    /**
     * Set just before each prepareHiddenContent call and read later in dispatchShare, once layout
     * and background loading have finished.
     */
    private int shareType;

    private String shareUrl;

    private List<ArticlePosterBean> posterList = new ArrayList<>();
    /**
     * Empty means no background is chosen; prepareHiddenContent then captures at once instead of
     * waiting for Glide. It is set by the first poster in the list or by the user's pick.
     */
    private String bgImageUrl = "";
    /**
     * Measured height of the hidden title block, filled in by a posted Runnable once layout has
     * run; it stays 0 until then and feeds the hidden background height.
     */
    private int titleHiddenHeight;

    @Override
    protected int getContentView() {
        return R.layout.activity_chain_analysis_share;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // The extra is cast straight to ChainAnalysisCurrentModel, so a value of any other
            // type under "data" throws ClassCastException.
            currentModel = (ChainAnalysisCurrentModel) extras.getSerializable("data");
        }
    }

    @Override
    protected void initViewsAndEvents() {

        // The referral name read from KvUtils goes into the adminName query parameter; an empty
        // default leaves that parameter blank, but the link is still built and encoded into the QR
        // code.
        shareUrl = String.format("https://member.example/reg/reg-phone.html?adminName=%s&regSource=14",
                KvUtils.getString(this, "SP_REFERRAL_NAME", ""));
        SpannableString spannableString = new SpannableString(getString(R.string.chain_analysis_share_title));
        // Colours the characters at index 12 and 13 (the end index 14 is exclusive) in the brand
        // colour; the title string must be at least 14 characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.brand_color)), 12, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        tvTitleHidden.setText(spannableString);
        // Tabs must be added before initTabTypefaces runs, because that method walks the tab views
        // that addTab creates.
        initTabs();
        initTabTypefaces();

        // 图片选择列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvSelectionImg.setLayoutManager(manager);
        selectionBgAdapter = new ShareSelectionBgAdapter(posterList);
        rvSelectionImg.addItemDecoration(new SubscribeItemDecoration(0, ScreenUtils.dpToPx(15), 0, 0));
        rvSelectionImg.setAdapter(selectionBgAdapter);
        selectionBgAdapter.setSelectionBgListener(this);

        // 根据屏幕高度比例调整内容卡片高度
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) cvContent.getLayoutParams();
        // Scales the card to 520/896 of the screen height; for example, a 1792 px tall screen
        // gives 1792 * 520 / 896 = 1040 px. Multiplying before dividing keeps integer precision.
        rl.height = ScreenUtils.getScreenHeight() * 520 / 896;
        cvContent.setLayoutParams(rl);
        // 隐藏的分享标题部分布局，获取高度
        cslTitleHidden.post(new Runnable() {
            @Override
            public void run() {
                titleHiddenHeight = cslTitleHidden.getHeight();
            }
        });

        if (currentModel != null) {
            Date date = new Date();
            // getCreateTime is used as epoch milliseconds; both the visible and hidden cards show
            // the same formatted day.
            date.setTime(currentModel.getCreateTime());
            tvDate.setText(DATE_FORMAT.format(date));
            tvDateHidden.setText(DATE_FORMAT.format(date));
            contentLayoutManager = new LinearLayoutManager(this);
            // The adapter gets the model's own list, so the item-type changes made in
            // onTabSelected are seen by this adapter and by the hidden one built later from the
            // same beans.
            shareAdapter = new ChainAnalysisShareAdapter(currentModel.getCurrentList());
            rvContent.setLayoutManager(contentLayoutManager);
            rvContent.setAdapter(shareAdapter);
        }

        // Encodes the QR code on a background thread; its result is applied to both cards in
        // onPostExecute.
        new QRCodeAsyncTask().execute(shareUrl);
        // Page index 0 is the only value that triggers a request; the result comes back through
        // getArticlePosterInfo or getArticlePosterFail.
        requestData(0);
    }

    @Override
    public void requestData(int pageIndex) {
        if (pageIndex == 0) {
            // 获取海报背景图片列表
            presenter.getPosterListInfo("1");
        }
    }

    @OnClick({
            R.id.imb_back,
            R.id.ll_bt_wechatm,
            R.id.ll_bt_wechat,
            R.id.ll_bt_save_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.ll_bt_wechatm:
                // 朋友圈
                shareType = SHARE_WECHAT_CIRCLE;
                // Sharing does not check permissions; only saving to the gallery needs storage
                // access.
                prepareHiddenContent();
                break;
            case R.id.ll_bt_wechat:
                // 微信好友
                shareType = SHARE_WECHAT;
                prepareHiddenContent();
                break;
            case R.id.ll_bt_save_local: {
                // If the permissions are held, the save starts at once; otherwise a top popup
                // explains the request and the result arrives in onPermissionsGranted or
                // onPermissionsDenied, which dismiss or follow it up.
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    // 已有权限
                    shareType = SHARE_SAVE_LOCAL;
                    prepareHiddenContent();
                } else {
                    permissionPopup = (TopPermissionPopup) new XPopup.Builder(mContext).isCenterHorizontal(true)
                            .asCustom(new TopPermissionPopup(mContext)).show();
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.app_dialog_permission_save_pic),
                            REQUEST_CODE_STORAGE_PERMISSION,
                            permissions);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 背景图片选择列表选中item回调
     */
    @Override
    public void getSelectionBg(int position, int id, String url) {
        // position is zero-based in the adapter, so it is reported one-based: the first poster is
        // sent as "1".
        AnsAgent.trackPosterClick(this, String.valueOf(id), String.valueOf(position + 1));
        bgImageUrl = url;
        // Only the visible background changes here; the hidden background is loaded from
        // bgImageUrl when a share starts.
        Glide.with(this).load(bgImageUrl).into(imageBg);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // shareAdapter is only created when currentModel is non-null, so passing this check also
        // makes currentModel safe to use below.
        if (shareAdapter == null) {
            return;
        }
        switch (tab.getPosition()) {
            case 0: {
                // Item type 1 shows the title layout and 2 the summary layout for every bean;
                // because the hidden adapter reuses these beans, the captured image follows the
                // tab selected at share time.
                for (ChainAnalysisHistoryBean.HotSpotListBean bean : currentModel.getCurrentList()) {
                    bean.setItemType(1);
                }
                break;
            }
            case 1: {
                for (ChainAnalysisHistoryBean.HotSpotListBean bean : currentModel.getCurrentList()) {
                    bean.setItemType(2);
                }
                break;
            }
            default:
                break;
        }
        shareAdapter.notifyDataSetChanged();
        // Scrolls the preview back to the first item after the layout switch changes item heights.
        contentLayoutManager.scrollToPosition(0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void initTabs() {
        tabLayout.setSelectedTabIndicator(new IndicatorDrawable(mContext));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));

        tabLayout.addOnTabSelectedListener(this);
    }

    private void initTabTypefaces() {
        ViewGroup slidingTabStrip;
        try {
            // Assumes the TabLayout's first child is the strip of tab views and that each tab
            // view's second child is its text view. Any other structure throws, the exception is
            // caught, and the tabs keep their default font.
            slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                AppCompatTextView tabTextView = (AppCompatTextView) ((ViewGroup) slidingTabStrip.getChildAt(i)).getChildAt(1);
                tabTextView.setTypeface(FontManager.getInstance().getTypeface(2));
                tabTextView.setIncludeFontPadding(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到本地
     */
    private void savePicture() {
        StringBuilder sb = new StringBuilder();
        // Builds a unique gallery file name such as "<current millis>_sharepic.jpg".
        sb.append(System.currentTimeMillis())
                .append("_")
                .append("sharepic")
                .append(".jpg");
        // 使用隐藏的布局生成图片
        if (cvContentHidden != null) {
            // The hidden card is captured instead of the visible one because it holds the capped
            // list and the background sized to its content.
            shareBitmap = Tools.getViewBitmap(cvContentHidden);
            boolean result = Tools.saveBitmapToGallery(mContext, shareBitmap, sb.toString());
            // 保存到本地
            if (result) {
                AnsAgent.trackSimpleButtonClick(this, "2140", "保存图片");
                ToastUtil.showDefaultToast(mContext, "已保存到相册");
                // The bitmap is recycled only after a successful save; on failure it stays
                // referenced in shareBitmap until the next capture replaces it.
                if (shareBitmap != null) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
            }
        }
    }

    /**
     * 通过第三方sdk分享图片
     *
     * @param shareMedia 第三方平台
     */
    private void shareImage(SHARE_MEDIA shareMedia) {
        if (cvContentHidden != null) {
            shareBitmap = Tools.getViewBitmap(cvContentHidden);
            byte[] thumbByte;
            if (shareBitmap != null) {
                // 压缩到不超过256000字节
                thumbByte = ImageUtils.compressByQuality(shareBitmap, Long.valueOf(32000 * 8), false);
                // Reporting, sharing and recycling only happen when compression returned bytes;
                // otherwise the tap produces no share and no event.
                if (thumbByte != null && thumbByte.length > 0) {
                    reportShare(shareMedia);
                    ShareUtils.shareImage(mContext, "", thumbByte, shareMedia);
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
            }
        }
    }

    /**
     * Sends an analytics share event labelled by the selected tab (tab 0 is title sharing, any
     * other is body sharing) and by platform. Only QQ, both WeChat targets, DingTalk and the
     * system sheet are tracked; this activity itself only passes the two WeChat values.
     */
    private void reportShare(SHARE_MEDIA shareMedia) {
        if (tabLayout == null) {
            return;
        }
        String nameSvg = "";
        if (tabLayout.getSelectedTabPosition() == 0) {
            // 标题分享
            nameSvg = "标题图片分享";
        } else {
            // 正文分享
            nameSvg = "正文图片分享";
        }
        switch (shareMedia) {
            case QQ: {
                AnsAgent.trackShare(this, "", "星辰信息重点链条周六分析", "", nameSvg, "QQ好友");
                break;
            }
            case WEIXIN_CIRCLE: {
                AnsAgent.trackShare(this, "", "星辰信息重点链条周六分析", "", nameSvg, "朋友圈");
                break;
            }
            case WEIXIN: {
                AnsAgent.trackShare(this, "", "星辰信息重点链条周六分析", "", nameSvg, "微信好友");
                break;
            }
            case DINGTALK: {
                AnsAgent.trackShare(this, "", "星辰信息重点链条周六分析", "", nameSvg, "钉钉");
                break;
            }
            case MORE: {
                AnsAgent.trackShare(this, "", "星辰信息重点链条周六分析", "", nameSvg, "系统分享");
                break;
            }
            default:
                break;
        }
    }

    /**
     * 三个分享都要调用该方法
     */
    private void prepareHiddenContent() {
        // Without a model or list there is nothing to render, so no capture or share happens and
        // shareType keeps its new value.
        if (currentModel == null) {
            return;
        }
        if (currentModel.getCurrentList() == null) {
            return;
        }
        List<ChainAnalysisHistoryBean.HotSpotListBean> contentList;
        // 每次分享将rv设置为最多显示9条数据
        if (currentModel.getCurrentList().size() > 9) {
            // subList is a view over the model's list, so the hidden adapter shares the same bean
            // objects. For example, 12 items give the first 9; 9 or fewer are used whole.
            contentList = currentModel.getCurrentList().subList(0, 9);
        } else {
            contentList = currentModel.getCurrentList();
        }
        ChainAnalysisShareAdapter shareDAdapter = new ChainAnalysisShareAdapter(contentList);
        rvContentHidden.setLayoutManager(new LinearLayoutManager(this));
        rvContentHidden.setAdapter(shareDAdapter);
        // 当隐藏的recyclerView刷新数据完成后，就会回调该方法
        ViewTreeObserver vto = rvContentHidden.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showLoading();
                // With no background chosen, the card is captured immediately after layout.
                if (StringUtils.isEmpty(bgImageUrl)) {
                    hideLoading();
                    dispatchShare();
                } else {
                    FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) imageBgHidden.getLayoutParams();
                    // The hidden background is sized to cover the title, the list and 80 dp of
                    // extra space. For example, at density 3 with a 200 px title and a 900 px
                    // list: 200 + 900 + 210 + 30 = 1340 px.
                    rl.height = titleHiddenHeight + rvContentHidden.getHeight() + ScreenUtils.dpToPx(70) + ScreenUtils.dpToPx(10);
                    imageBgHidden.setLayoutParams(rl);
                    LogUtils.debug("imageBgHidden.height:" + rl.height);
                    // 背景图加载完成后再生成分享图片
                    Glide.with(mContext).load(bgImageUrl).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed background load only clears the loading state, so that
                            // share attempt ends without an image being sent or saved.
                            hideLoading();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the drawable on imageBgHidden after
                            // this callback; the 100 ms delay makes the capture run after that
                            // rather than before the background is shown.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    dispatchShare();
                                }
                            }, 100);
                            return false;
                        }
                    }).into(imageBgHidden);
                }
                // 获取值以后，应该要取消监听
                rvContentHidden.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Runs only when the hidden card is ready: directly after layout, or after the background has
     * loaded. The chosen action depends on the shareType set when the share was requested.
     */
    private void dispatchShare() {
        switch (shareType) {
            case SHARE_NONE: {
                break;
            }
            case SHARE_WECHAT_CIRCLE: {
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }
            case SHARE_WECHAT: {
                shareImage(SHARE_MEDIA.WEIXIN);
                break;
            }
            case SHARE_SAVE_LOCAL: {
                savePicture();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取到分享用的图片列表信息，用于展示，初始化时显示第一张作为背景图片
     *
     * @param data 图片列表数据
     */
    @Override
    public void getArticlePosterInfo(ArticlePosterModel data) {
        // An absent or empty poster list takes the same path as a network failure, hiding the
        // picker.
        if (data == null || Tools.isEmpty(data.getPosterList())) {
            getArticlePosterFail();
        } else {
            FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) llShareBottom.getLayoutParams();
            // Gives the bottom panel room for the poster picker at 260/896 of the screen height,
            // for example 1792 * 260 / 896 = 520 px.
            rl.height = ScreenUtils.getScreenHeight() * 260 / 896;
            llShareBottom.setLayoutParams(rl);
            // The field is replaced, not filled, so it now refers to the same list the adapter was
            // given by setNewData.
            posterList = data.getPosterList();
            selectionBgAdapter.setNewData(posterList);
            // The first poster becomes the default background for both the preview and the next
            // capture, until the user picks another.
            bgImageUrl = posterList.get(0).getFullPicture();
            Glide.with(this).load(bgImageUrl).into(imageBg);
        }
    }

    /**
     * 获取到分享用的图片列表信息，用于展示，获取失败
     */
    @Override
    public void getArticlePosterFail() {
        // With no posters to pick from, the picker is hidden, the card moves up to a 40 dp top
        // margin and the bottom panel shrinks to 175/896 of the screen height (350 px on a 1792 px
        // screen); bgImageUrl stays empty, so captures carry no background image.
        rvSelectionImg.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) cvContent.getLayoutParams();
        rl.topMargin = ScreenUtils.dpToPx(40);
        cvContent.setLayoutParams(rl);
        FrameLayout.LayoutParams lllp = (FrameLayout.LayoutParams) llShareBottom.getLayoutParams();
        lllp.height = ScreenUtils.getScreenHeight() * 175 / 896;
        llShareBottom.setLayoutParams(lllp);
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base class no view to overlay with a loading state.
        return null;
    }

    @Override
    public String getPageId() {
        return "119001";
    }

    @Override
    public String getPageType() {
        return "119";
    }

    @Override
    public String getPageName() {
        return "海报分享页";
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // The popup exists only if the permission request came from the save button; granting
        // always continues with a save.
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }
        shareType = SHARE_SAVE_LOCAL;
        prepareHiddenContent();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // After a denial, the settings dialog lets the user grant storage access by hand; its
            // result comes back through onActivityResult.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale(getString(R.string.app_dialog_permission_storage_denied))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result dismisses a leftover permission popup first.
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }
        // 从应用设置页返回
        if (requestCode == 16061) {
            // The permissions are checked again on return, because the user may leave the settings
            // page without granting; the save only resumes when all are held.
            if (EasyPermissions.hasPermissions(this, permissions)) {
                // 已有权限
                shareType = SHARE_SAVE_LOCAL;
                prepareHiddenContent();
            }
        }
    }

    /**
     * Non-static inner class, so it uses the activity's context, resources and image views; the
     * encoding runs in doInBackground and the views are updated in onPostExecute on the main
     * thread.
     */
    private class QRCodeAsyncTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return generateQrCode(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showQrCode(bitmap);
        }

        protected Bitmap generateQrCode(String... params) {
            // params[0] is the share link passed to execute; calling the task with no arguments
            // would throw.
            LogUtils.debug("shareUrl:" + params[0]);
            // 生成带logo的分享二维码
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_circle_logo);
            // The code is generated at 100 in BGAQRCodeUtil.dp2px units with the app logo drawn in its
            // centre.
            return QRCodeEncoder.syncEncodeQRCode(params[0],
                    BGAQRCodeUtil.dp2px(mContext, 100),
                    Color.BLACK,
                    logoBitmap);
        }

        protected void showQrCode(Bitmap qrCodeBitmap) {
            // The image views may be unbound when the task finishes after the activity has closed,
            // so each one is checked before use; the same bitmap goes to both cards.
            if (imgQrcode != null) {
                imgQrcode.setImageBitmap(qrCodeBitmap);
            }
            if (imgQrcodeHidden != null) {
                imgQrcodeHidden.setImageBitmap(qrCodeBitmap);
            }
        }
    }

}
