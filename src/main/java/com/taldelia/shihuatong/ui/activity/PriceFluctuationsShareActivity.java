/*
 * Builds a shareable poster from a price-change model passed in the launch bundle and saves it to
 * the gallery or sends it through the Umeng share API. initViewsAndEvents fills a visible preview
 * card and a hidden copy, starts a background task that makes a QR code for the share link, and
 * asks the presenter for background posters. The poster callbacks fill the background picker;
 * picking one or switching tabs changes the preview. A share or save click records the target in
 * shareType, rebuilds the hidden card, waits for its layout and background image, then dispatches
 * through dispatchPendingShare. Saving first needs storage permission, which may return through
 * the permission callbacks or the settings screen before it reaches the same path.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.taldelia.shihuatong.ui.adapter.PriceFluctuationsShareAdapter;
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
 * desc: Poster Share Page
 */
@CreatePresenter(presenter = ArticlePosterPresenter.class)
public class PriceFluctuationsShareActivity extends BaseMvpActivity implements TabLayout.OnTabSelectedListener, IArticlePosterView, ShareSelectionBgAdapter.OnSelectionBgListener, EasyPermissions.PermissionCallbacks {

    /**
     * Share targets kept in shareType until the hidden card is ready; dispatchPendingShare acts on
     * the last three, and SHARE_TYPE_NONE or any other value does nothing.
     */
    private static final int SHARE_TYPE_NONE = 0;
    private static final int SHARE_TYPE_MOMENTS = 1;
    private static final int SHARE_TYPE_WECHAT = 2;
    private static final int SHARE_TYPE_SAVE_LOCAL = 3;
    private static final int REQUEST_CODE_STORAGE = 101;
    /**
     * A single shared formatter producing a year-month-day date with Chinese unit suffixes; in
     * this class it is only used from initViewsAndEvents on the main thread.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.tv_date)
    FontTextView tvDate;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.csl_top)
    ConstraintLayout cslTop;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rv_selection_img)
    RecyclerView rvSelectionImg;
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;
    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.cv_content)
    CardView cvContent;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    //-------隐藏区域--截屏区域-------

    @BindView(R.id.cv_content_hidden)
    CardView cvContentHidden;
    /**
     * The hidden views duplicate the visible card; cvContentHidden is what Tools.getViewBitmap
     * draws into the bitmap that is shared or saved, so the two copies must be kept in step.
     */
    @BindView(R.id.csl_title_hidden)
    ConstraintLayout cslTitleHidden;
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
    @BindView(R.id.image_bg_hidden)
    ImageView imageBgHidden;
    @BindView(R.id.ll_bottom_hidden)
    LinearLayout llBottomHidden;

    //-------隐藏区域--截屏区域-------
    @BindView(R.id.ll_share_bottom)
    LinearLayout llShareBottom;


    /**
     * Labels for the two tabs, in order; tab position 0 selects item type 1 and position 1 selects
     * item type 2 in onTabSelected.
     */
    private final String[] SHARE_TAB_TITLES = new String[]{"标题分享", "摘要分享"};
    private int shareType;
    /**
     * Measured height of the hidden title block; it stays 0 until the post in initViewsAndEvents
     * runs after layout, and it feeds the hidden background height.
     */
    private int titleHeight;
    /**
     * Background of the current poster; an empty value makes setupHiddenContent skip the image
     * load and share at once.
     */
    private String bgImageUrl = "";
    private String shareUrl;
    private String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ShareSelectionBgAdapter selectionBgAdapter;
    private List<ArticlePosterBean> posterList = new ArrayList<>();
    /**
     * Holds the rendered card only between capture and recycle in shareImage and saveImageToAlbum.
     */
    private Bitmap shareBitmap;
    /**
     * Comes from the "data" extra in getBundleExtras, which must run before initViewsAndEvents
     * reads it.
     */
    private ChainAnalysisCurrentModel currentModel;
    private PriceFluctuationsShareAdapter contentAdapter;
    private LinearLayoutManager contentLayoutManager;

    @Override
    protected int getContentView() {
        return R.layout.activity_fluctuations_share;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        shareUrl = String.format("https://app.sample.example/special_manage_info/%s?refereeName=%s",
                currentModel.getSpecialManageId(), KvUtils.getString(PriceFluctuationsShareActivity.this, "SP_REFERRAL_NAME", ""));
        SpannableString spannableString = new SpannableString(getString(R.string.chain_fluctuations_share_title));
        // Colours characters 11 to 13 of the title resource in the brand colour; the string must
        // be at least 14 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.brand_color)), 11, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        tvTitleHidden.setText(spannableString);

        setupTabs();
        // Must run after setupTabs, because it walks the tab views that setupTabs creates.
        fixTabTypeface();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSelectionImg.setLayoutManager(layoutManager);
        selectionBgAdapter = new ShareSelectionBgAdapter(posterList);
        rvSelectionImg.addItemDecoration(new SubscribeItemDecoration(0, ScreenUtils.dpToPx(15), 0, 0));
        rvSelectionImg.setAdapter(selectionBgAdapter);
        selectionBgAdapter.setSelectionBgListener(this);

        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) cvContent.getLayoutParams();
        // Sizes the card relative to the screen by scaling 520 out of 896; a 1792-pixel-tall
        // screen gives 1792 * 520 / 896 = 1040. Multiplying before dividing keeps integer
        // precision.
        contentLp.height = ScreenUtils.getScreenHeight() * 520 / 896;
        cvContent.setLayoutParams(contentLp);
        // The hidden title's height is only known after a layout pass, so it is read in a posted
        // runnable rather than directly.
        cslTitleHidden.post(new Runnable() {
            @Override
            public void run() {
                titleHeight = cslTitleHidden.getHeight();
            }
        });

        if (currentModel != null) {
            Date date = new Date();
            date.setTime(currentModel.getCreateTime());
            tvDate.setText(DATE_FORMAT.format(date));
            tvDateHidden.setText(DATE_FORMAT.format(date));
            //set content
            contentLayoutManager = new LinearLayoutManager(this);
            // Shows at most the first four items; subList gives a view over the model's list, so
            // changes to those items also appear in the preview.
            contentAdapter = new PriceFluctuationsShareAdapter(currentModel.getCurrentList().size() > 4 ? currentModel.getCurrentList().subList(0, 4) : currentModel.getCurrentList());
            rvContent.setLayoutManager(contentLayoutManager);
            rvContent.setAdapter(contentAdapter);
        }

        // The QR bitmap is built off the main thread and placed into both the visible and the
        // hidden QR views when done.
        QRCodeAsyncTask task = new QRCodeAsyncTask();
        task.execute(shareUrl);
        // Only argument 0 triggers the poster request; requestData ignores any other value.
        requestData(0);
    }

    private class QRCodeAsyncTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            LogUtils.debug("shareUrl:" + strings[0]);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_circle_logo);
            // Runs off the main thread; the 100 is converted by BGAQRCodeUtil.dp2px to the QR size in
            // pixels, and the logo is drawn in the center.
            return QRCodeEncoder.syncEncodeQRCode(strings[0], BGAQRCodeUtil.dp2px(mContext, 100), Color.BLACK, logo);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The null checks skip the assignment if either view is not bound when the task
            // finishes.
            if (imgQrcode != null)
                imgQrcode.setImageBitmap(bitmap);
            if (imgQrcodeHidden != null)
                imgQrcodeHidden.setImageBitmap(bitmap);
        }
    }


    /**
     * get intent params
     *
     * @param bundle
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            currentModel = (ChainAnalysisCurrentModel) bundle.getSerializable("data");
        }
    }


    @Override
    public void requestData(int i) {
        // Passes "1" to the presenter, which reports back through getArticlePosterInfo or
        // getArticlePosterFail.
        if (i == 0) {
            posterPresenter.getPosterListInfo("1");
        }
    }

    @PresenterVariable
    private ArticlePosterPresenter posterPresenter;

    @OnClick({R.id.imb_back, R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_save_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bt_wechatm:
                shareType = SHARE_TYPE_MOMENTS;
                setupHiddenContent();
                break;
            case R.id.ll_bt_wechat:
                shareType = SHARE_TYPE_WECHAT;
                setupHiddenContent();

                break;
            case R.id.ll_bt_save_local:
                // Without storage permission the top popup explains the request, and the save
                // resumes in onPermissionsGranted, or in onActivityResult after the settings
                // screen.
                if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
                    shareType = SHARE_TYPE_SAVE_LOCAL;
                    setupHiddenContent();
                } else {
                    permissionPopup = (TopPermissionPopup) new XPopup.Builder(mContext)
                            .isCenterHorizontal(true)
                            .asCustom(new TopPermissionPopup(mContext))
                            .show();
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic), REQUEST_CODE_STORAGE, STORAGE_PERMISSIONS);
                }
                break;
            case R.id.imb_back:
                finish();
                break;
        }
    }

    @Override
    public void getSelectionBg(int posX, int id, String iconUrl) {
        // Position is sent 1-based, so the first background (posX 0) is reported as "1".
        AnsAgent.trackPosterClick(this, String.valueOf(id), String.valueOf(posX + 1));
        // Stored so that the next share or save loads this same image into the hidden card.
        bgImageUrl = iconUrl;
        Glide.with(this).load(iconUrl).into(imageBg);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // contentAdapter exists only when currentModel was non-null in initViewsAndEvents, so this
        // guard also protects the loops below.
        if (contentAdapter != null) {
            switch (tab.getPosition()) {
                case 0:
                    // Sets the type on every item of the full list, not just the four shown;
                    // setupHiddenContent later builds a new adapter over the same items, so the
                    // captured card uses the type of the current tab.
                    for (ChainAnalysisHistoryBean.HotSpotListBean itemData : currentModel.getCurrentList()) {
                        itemData.setItemType(1);
                    }
                    break;
                case 1:
                    for (ChainAnalysisHistoryBean.HotSpotListBean itemData : currentModel.getCurrentList()) {
                        itemData.setItemType(2);
                    }
                    break;
            }
            contentAdapter.notifyDataSetChanged();
            // Returns the preview to the top, since the other item type can change row heights.
            contentLayoutManager.scrollToPosition(0);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * set tabLayout
     */
    private void setupTabs() {
        IndicatorDrawable indicatorDrawable = new IndicatorDrawable(mContext);
        tabLayout.setSelectedTabIndicator(indicatorDrawable);
        tabLayout.addTab(tabLayout.newTab().setText(SHARE_TAB_TITLES[0]));
        tabLayout.addTab(tabLayout.newTab().setText(SHARE_TAB_TITLES[1]));
        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not call onTabSelected; items keep their existing type until the user switches tabs.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * FontTypeface fix
     */
    private void fixTabTypeface() {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Reaches each tab's text view by position inside TabLayout's internal view tree,
                // with the text assumed to be the second child. Any cast or null failure is caught
                // and printed, leaving that tab in its default font.
                ViewGroup tab = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                AppCompatTextView child = (AppCompatTextView) tab.getChildAt(1);
                child.setTypeface(FontManager.getInstance().getTypeface(2));
                child.setIncludeFontPadding(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImageToAlbum() {
        // A millisecond timestamp in the name gives each save its own file.
        String fileName = System.currentTimeMillis() + "_sharepic.jpg";

        if (cvContentHidden != null) {
            // Captures the hidden card as it is after setupHiddenContent finished laying it out.
            shareBitmap = Tools.getViewBitmap(cvContentHidden);
            boolean saveSuccess = Tools.saveBitmapToGallery(mContext, shareBitmap, fileName);
            if (saveSuccess) {
                AnsAgent.trackSimpleButtonClick(this, "2140", "保存图片");
                ToastUtil.showDefaultToast(mContext, "已保存到相册");
                // The bitmap is recycled only after a successful save.
                if (shareBitmap != null) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
            }
        }
    }

    private void shareImage(SHARE_MEDIA shareMedia) {
        if (cvContentHidden != null) {
            shareBitmap = Tools.getViewBitmap(cvContentHidden);
            if (shareBitmap != null) {
                // Compresses by lowering JPEG quality to at most 256000 bytes; false leaves the
                // source bitmap alive, so it is recycled by hand after the share call.
                byte[] bytes = ImageUtils.compressByQuality(shareBitmap, 256000L, false);
                // Nothing is shared or reported if compression yields no bytes.
                if (bytes != null && bytes.length > 0) {
                    reportShareEvent(shareMedia);
                    ShareUtils.shareImage(mContext, "", bytes, shareMedia);
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
            }
        }

    }

    private void reportShareEvent(SHARE_MEDIA shareMedia) {
        if (tabLayout == null) return;

        // Labels the event as a title-image or a body-image share from the tab selected at share
        // time.
        String articleSummary = tabLayout.getSelectedTabPosition() == 0 ? "标题图片分享" : "正文图片分享";
        // Only these five targets are reported; any other SHARE_MEDIA value sends no event.
        switch (shareMedia) {
            case QQ:
                AnsAgent.trackShare(this, "", "示例平台价格异动", "", articleSummary, "QQ好友");
                break;
            case WEIXIN_CIRCLE:
                AnsAgent.trackShare(this, "", "示例平台价格异动", "", articleSummary, "朋友圈");
                break;
            case WEIXIN:
                AnsAgent.trackShare(this, "", "示例平台价格异动", "", articleSummary, "微信好友");
                break;
            case DINGTALK:
                AnsAgent.trackShare(this, "", "示例平台价格异动", "", articleSummary, "钉钉");
                break;
            case MORE:
                AnsAgent.trackShare(this, "", "示例平台价格异动", "", articleSummary, "系统分享");
                break;
        }
    }

    private void setupHiddenContent() {
        if (currentModel == null) return;
        if (currentModel.getCurrentList() == null) return;
        // A new adapter over at most four items each time, so the hidden card reflects the current
        // item types.
        PriceFluctuationsShareAdapter contentAdapter = new PriceFluctuationsShareAdapter(currentModel.getCurrentList().size() > 4 ? currentModel.getCurrentList().subList(0, 4) : currentModel.getCurrentList());
        rvContentHidden.setLayoutManager(new LinearLayoutManager(this));
        rvContentHidden.setAdapter(contentAdapter);
        // Waits for the hidden list to be laid out so that its height is known before sizing the
        // background and capturing. The listener removes itself after the first pass, though each
        // click adds a new one.
        rvContentHidden.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showLoading();
                if (StringUtils.isEmpty(bgImageUrl)) {
                    hideLoading();
                    dispatchPendingShare();
                } else {
                    FrameLayout.LayoutParams backgroundLayoutParams = (FrameLayout.LayoutParams) imageBgHidden.getLayoutParams();
                    // Background covers title, list and 80dp of padding and footer. For example,
                    // titleHeight 200, list 600, at 3 pixels per dp: 200 + 600 + 210 + 30 = 1040.
                    backgroundLayoutParams.height = titleHeight + rvContentHidden.getHeight() + ScreenUtils.dpToPx(70) + ScreenUtils.dpToPx(10);
                    imageBgHidden.setLayoutParams(backgroundLayoutParams);

                    LogUtils.debug("imageBgHidden.height:" + backgroundLayoutParams.height);

                    Glide.with(mContext).load(bgImageUrl).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            // A failed background load only clears the loading state; no share or
                            // save is dispatched.
                            hideLoading();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // 使用 Handler 延迟一小段时间，确保 ImageView 已经更新
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    dispatchPendingShare();
                                }
                            }, 100);
                            return false;
                        }
                    }).into(imageBgHidden);
                }
                ViewTreeObserver observer = rvContentHidden.getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void dispatchPendingShare() {
        // Reads the target chosen by the last click or permission callback; shareType is not reset
        // afterwards.
        switch (shareType) {
            case SHARE_TYPE_MOMENTS:
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case SHARE_TYPE_WECHAT:
                shareImage(SHARE_MEDIA.WEIXIN);
                break;
            case SHARE_TYPE_SAVE_LOCAL:
                saveImageToAlbum();
                break;
        }
    }

    @Override
    public void getArticlePosterInfo(ArticlePosterModel response) {
        // A null response or an empty poster list takes the same layout path as a failed request.
        if (response == null || Tools.isEmpty(response.getPosterList())) {
            getArticlePosterFail();
        } else {
            FrameLayout.LayoutParams contenLp = (FrameLayout.LayoutParams) llShareBottom.getLayoutParams();
            // Enlarges the bottom panel to 260/896 of the screen height to make room for the
            // background picker.
            contenLp.height = ScreenUtils.getScreenHeight() * 260 / 896;
            llShareBottom.setLayoutParams(contenLp);

            posterList = response.getPosterList();
            selectionBgAdapter.setNewData(posterList);
            // The first poster becomes the default background for both the preview and later
            // captures.
            bgImageUrl = posterList.get(0).getFullPicture();
            Glide.with(PriceFluctuationsShareActivity.this).load(bgImageUrl).into(imageBg);
        }
    }

    @Override
    public void getArticlePosterFail() {
        // Without posters the picker is hidden, the card moves to a 40dp top margin and the bottom
        // panel shrinks to 175/896 of the screen height.
        rvSelectionImg.setVisibility(View.GONE);
        RelativeLayout.LayoutParams contenLp = (RelativeLayout.LayoutParams) cvContent.getLayoutParams();
        contenLp.topMargin = ScreenUtils.dpToPx(40);
        cvContent.setLayoutParams(contenLp);

        FrameLayout.LayoutParams contenLp2 = (FrameLayout.LayoutParams) llShareBottom.getLayoutParams();
        contenLp2.height = ScreenUtils.getScreenHeight() * 175 / 896;
        llShareBottom.setLayoutParams(contenLp2);
    }

    /**
     * Shown while the storage permission is requested and dismissed on grant or when returning
     * from settings.
     */
    private TopPermissionPopup permissionPopup;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }
        shareType = SHARE_TYPE_SAVE_LOCAL;
        setupHiddenContent();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Opens the settings prompt for the storage request; the result comes back through
        // onActivityResult with AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE.
        if (requestCode == REQUEST_CODE_STORAGE) {
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.app_dialog_permission_title)).setRationale(getString(R.string.app_dialog_permission_storage_denied)).build().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }

        // After returning from settings, permissions are checked again; the save resumes only if
        // all storage permissions are now held.
        switch (requestCode) {
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
                if (EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
                    shareType = SHARE_TYPE_SAVE_LOCAL;
                    setupHiddenContent();
                }
                break;
        }
    }

    /**
     * Fixed page type, id and name strings for this screen, with the id starting with the type
     * value.
     */
    @Override
    public String getPageType() {
        return "119";
    }

    @Override
    public String getPageId() {
        return "119001";
    }

    @Override
    public String getPageName() {
        return "海报分享页";
    }

}
