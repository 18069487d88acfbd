/*
 * Shows a full-screen dialog for sharing an article, either as a link or text, or as a picture
 * made from the article HTML, its title, its time and a QR code of shareUrl. newInstance packs the
 * arguments, onCreate reads them, and onViewCreated sets up the WebView and picks picture mode or
 * link mode. In picture mode a background task encodes the QR code and then loads the HTML. When
 * the page finishes, a 1-second delay caps the WebView height and reveals the card. Clicks go
 * through onClick to shareTo, the clipboard or saveSharePicToAlbum; saving is gated on storage
 * permission through the EasyPermissions callbacks and the return from the settings screen.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseDialogFragment;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareDialogFragment extends BaseDialogFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Passed when requesting storage permission and checked again in onPermissionsDenied, so only
     * this dialog's request opens the settings prompt.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Filled from the arguments in onCreate; they stay null if the fragment was created without
     * arguments.
     */
    private String title, html, publishTime, shareUrl;
    /**
     * Picture mode flag. The ll_bt_sharepic click can also set it to true, after which shareTo
     * sends an image instead of a link.
     */
    private boolean showPic;
    /**
     * A snapshot of flSharePic shared by save, share and cancel. Each path recycles it and sets it
     * to null once it is used, so a new snapshot is taken every time.
     */
    private Bitmap shareBitmap;
    /**
     * Holds the result of compressing shareBitmap, requested to fit within 256000 bytes, and
     * handed to the image share.
     */
    private byte[] picBytes;
    /**
     * Saving requires both permissions; hasPermissions is checked against the whole array.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @BindView(R.id.cv_share_pic)
    CardView cvSharePic;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_qq)
    LinearLayout llBtQq;
    @BindView(R.id.ll_bt_dd)
    LinearLayout llBtDd;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;
    @BindView(R.id.ll_bt_copy_link)
    LinearLayout llBtCopyLink;
    @BindView(R.id.ll_bt_sysshare)
    LinearLayout llBtSysshare;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.wv_article)
    WebView wvArticle;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_publishTime)
    TextView tvPublishTime;
    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;
    @BindView(R.id.sv_share_pic)
    ScrollView svSharePic;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_share_pic)
    FrameLayout flSharePic;
    @BindView(R.id.ll_bt_sharepic)
    LinearLayout llBtSharepic;
    private Unbinder unbinder;

    /**
     * The bundle keys written here must match the keys onCreate reads; a mismatch leaves the field
     * null or false.
     */
    public static ShareDialogFragment newInstance(boolean showPic, String html, String shareUrl, String title, String time) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowPic", showPic);
        bundle.putString("html", html);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("title", title);
        bundle.putString("time", time);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showPic = getArguments().getBoolean("isShowPic");
            html = getArguments().getString("html");
            shareUrl = getArguments().getString("shareUrl");
            title = getArguments().getString("title");
            publishTime = getArguments().getString("time");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Widens the dialog window to fill the screen. If the window is missing, the exception
            // is caught and logged, and the dialog keeps its default size.
            try {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar. This request has to come before the dialog's content is set,
        // which is why it runs before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            if (null != getDialog().getWindow()) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
                if (getContext() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = inflater.inflate(R.layout.fragment_article_share_dialog, null);
        // The unbinder is kept so onDestroyView can clear the bound views; the null checks in the
        // delayed callbacks depend on that clearing.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The settings and the client are set before any content loads; showQrCode loads the page
        // later, so onPageFinished below fires for that load.
        WebSettings webSettings = wvArticle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        // 设置缩放
        webSettings.setSupportZoom(false);

        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Content comes in as an HTML string and is never fetched from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        wvArticle.setWebViewClient(webViewClient);

        // Picture mode starts building the card at once. Link mode hides the card and the save
        // button, and offers the picture option only when there is HTML to render.
        if (showPic) {
            prepareSharePic();
        } else {
            // With no HTML there is nothing to draw, so the picture option, ll_bt_dd and copy link
            // are hidden.
            if(TextUtils.isEmpty(html)){
                llBtSharepic.setVisibility(View.GONE);
                llBtDd.setVisibility(View.GONE);
                llBtCopyLink.setVisibility(View.GONE);
            }else {
                llBtSharepic.setVisibility(View.VISIBLE);
            }
            llLoading.setVisibility(View.GONE);
            cvSharePic.setVisibility(View.INVISIBLE);
            llBtSaveLocal.setVisibility(View.GONE);
        }
    }
    /**
     * 生成分享图片
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The 1000 ms delay gives the loaded page time to lay out before its height is read.
            // The Handler is built on the thread running this callback, and WebViewClient
            // callbacks run on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog may be dismissed and unbound during the delay, which nulls
                    // wvArticle; in that case nothing is resized.
                    if(wvArticle!=null) {
                        // Caps the WebView height at ScreenUtils.dpToPx(747). For example, if that
                        // gives 2241 and the WebView is 3000 px tall, its height becomes 2241 px;
                        // a 1500 px WebView keeps 1500.
                        int height = Math.min(wvArticle.getHeight(), ScreenUtils.dpToPx(747));
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) wvArticle.getLayoutParams();
                        layoutParams.height = height;
                        wvArticle.setLayoutParams(layoutParams);
                        // Posting the reveal queues it behind the relayout that setLayoutParams
                        // requests, so the card appears at its new height.
                        svSharePic.post(new Runnable() {
                            @Override
                            public void run() {
                                llLoading.setVisibility(View.INVISIBLE);
                                cvSharePic.setVisibility(View.VISIBLE);
                                llBottom.setVisibility(View.VISIBLE);
                                // Scrolls the picture back to its top after the relayout, so the
                                // visible picture starts from the top.
                                svSharePic.fullScroll(View.FOCUS_UP);
                            }
                        });
                    }
                }
            }, 1000);

            super.onPageFinished(view, url);
        }
    };
    /**
     * Hides the card and the bottom bar behind the loading view until onPageFinished reveals them.
     * It also hides the link-only buttons, shows save, and fills in the text before starting the
     * QR task. Both onViewCreated and the sharepic click call it.
     */
    private void prepareSharePic(){
        llLoading.setVisibility(View.VISIBLE);
        cvSharePic.setVisibility(View.INVISIBLE);
        llBottom.setVisibility(View.INVISIBLE);
        llBtSharepic.setVisibility(View.GONE);
        llBtCopyLink.setVisibility(View.GONE);
        llBtSaveLocal.setVisibility(View.VISIBLE);
        tvPublishTime.setText(publishTime);
        tvTitle.setText(title);
        // The task encodes the QR code off the main thread and then loads the HTML, so the page
        // load and reveal start only after the QR image exists.
        new QRCodeAsyncTask().execute();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_qq,R.id.ll_bt_dd, R.id.ll_bt_save_local, R.id.ll_bt_copy_link, R.id.ll_bt_sysshare, R.id.tv_cancel,R.id.ll_bt_sharepic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bt_sharepic:
                // Switches the open dialog into picture mode, so later share clicks take the image
                // path in shareTo.
                showPic = true;
                prepareSharePic();
                break;
            case R.id.ll_bt_wechatm:
                // A tracking call is made before each share; its arguments are passed as they are.
                // DINGTALK and copy link make none.
                AnsAgent.trackShare(this, "2024464", title, shareUrl, "链接分享", "朋友圈");
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_wechat:
                AnsAgent.trackShare(this, "2024464", title, shareUrl, "链接分享", "微信好友");
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_qq:
                AnsAgent.trackShare(this, "2024464", title, shareUrl, "链接分享", "QQ好友");
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_bt_dd:
                shareTo(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.ll_bt_save_local:
                // When permission is missing, the result comes back through
                // onRequestPermissionsResult, which EasyPermissions routes to onPermissionsGranted
                // or onPermissionsDenied.
                if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                    saveSharePicToAlbum();
                } else {
                    EasyPermissions.requestPermissions(ShareDialogFragment.this, getString(R.string.app_dialog_permission_save_pic), PERMISSION_REQUEST_CODE, storagePermissions);
                }
                break;
            case R.id.ll_bt_copy_link:
                try {
                    // getContext() is null once the fragment is detached. The resulting
                    // NullPointerException is caught, so nothing is copied and the dialog stays
                    // open.
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                    ToastUtil.showDefaultToast(getContext(), "复制成功");
                    dismissAllowingStateLoss();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_bt_sysshare:
                AnsAgent.trackShare(this, "2024464", title, shareUrl, "链接分享", "系统分享");
                shareTo(SHARE_MEDIA.MORE);
                break;
            case R.id.tv_cancel:
                // Frees any snapshot still held before closing.
                if(shareBitmap!=null){
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                dismissAllowingStateLoss();
                break;

        }
    }

    /**
     * 保存至图库
     */
    private void saveSharePicToAlbum() {
        // The current time in milliseconds makes each save's file name distinct, unless two saves
        // happen in the same millisecond.
        String fileName = System.currentTimeMillis() + "_sharepic.jpg";
        if (flSharePic != null) {
            shareBitmap = Tools.getViewBitmap(flSharePic);
            // When the save fails, there is no toast, the dialog stays open, and the snapshot is
            // kept until cancel or the next capture.
            if (Tools.saveBitmapToGallery(getContext(), shareBitmap, fileName)) {
                ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
                if(shareBitmap!=null){
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 分享到第三方
     *
     * @param platform 目标平台
     */
    private void shareTo(SHARE_MEDIA platform) {
        // In picture mode the snapshot is compressed and shared as bytes, then recycled. If the
        // snapshot or the compressed bytes come out empty, nothing is shared, but the dialog is
        // still dismissed below.
        if (showPic) {
            //生成图片分享
            if (flSharePic != null) {
                shareBitmap = Tools.getViewBitmap(flSharePic);
                if (shareBitmap != null) {
                    picBytes = ImageUtils.compressByQuality(shareBitmap, Long.valueOf(256000), false);
                    if (picBytes != null && picBytes.length > 0) {
                        ShareUtils.shareImage(getActivity(), "", picBytes, platform);
                        shareBitmap.recycle();
                        shareBitmap = null;
                    }
                }
            }
        } else {
            // With no title but a URL, the URL goes to shareImage with no bytes. Otherwise
            // SHARE_MEDIA.MORE gets plain text; for example, title "A" and URL "u" give "A,点击:u".
            // Every other platform gets a web card with a fixed description.
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(shareUrl)) {
                ShareUtils.shareImage(getActivity(), shareUrl, null, platform);
            } else {
                if (platform.equals(SHARE_MEDIA.MORE)) {
                    ShareUtils.shareText(getActivity(), title + ",点击:" + shareUrl, platform);
                } else {
                    ShareUtils.shareWeb(getActivity(), shareUrl, title, "记录变化 表达未来", platform);
                }
            }
        }
        // Each shareTo call closes the dialog, whether or not anything was sent.
        dismissAllowingStateLoss();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this after a grant, and the pending save then runs.
        saveSharePicToAlbum();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The settings prompt lets the user grant permission by hand; coming back from it
            // lands in onActivityResult.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale(getString(R.string.app_dialog_permission_storage_denied))
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from the settings screen, the permission is checked again and the save
        // runs only if it is now granted.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                saveSharePicToAlbum();
            }
        }
    }
    /**
     * A non-static inner task, so it reads shareUrl and html and writes the fragment's views
     * directly.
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
            // Runs on a background thread and encodes shareUrl into a square bitmap whose side is
            // 100 dp converted to pixels.
            return QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil.dp2px(getContext(), 100));
        }

        protected void showQrCode(Bitmap bitmap) {
            // The views can be unbound by the time the task finishes, so each one is checked
            // before use.
            if (ivQrcode != null) {
                ivQrcode.setImageBitmap(bitmap);
            }
            // Loading the HTML here is what triggers onPageFinished and the delayed reveal; with a
            // base URL, relative links in the HTML resolve against it.
            if(wvArticle != null) {
                wvArticle.loadDataWithBaseURL("https://app.portal.example",
                        html, "text/html", "UTF-8", null);
            }
        }
    }
}
