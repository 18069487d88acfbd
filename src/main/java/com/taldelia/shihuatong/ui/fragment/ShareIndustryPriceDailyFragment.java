/*
 * Shows a full-screen dialog that loads a daily price report page into a WebView with signed
 * request headers, draws a referral QR code in the background, and lets the user share a snapshot
 * of the rendered report as an image or save it to the gallery. newInstance stores the url and
 * report bean as arguments, and onCreate reads them back. onCreateView keeps the share buttons
 * disabled until the page has finished and passed a delayed progress check. A click then captures
 * llSharePic into shareBitmap and shareImageBytes, which are reused until a share or save recycles
 * the bitmap. Saving needs storage permissions, requested through EasyPermissions; a grant, or a
 * return from the settings screen with access now given, runs saveSharePic again.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseDialogFragment;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description 分享 行业-日报
 */
public class ShareIndustryPriceDailyFragment extends BaseDialogFragment implements EasyPermissions.PermissionCallbacks{

    /**
     * Request code passed to EasyPermissions when asking for storage access; onPermissionsDenied
     * compares against it before offering the settings dialog.
     */
    private static final int SAVE_PIC_REQUEST_CODE = 0x65;

    /**
     * View fields are filled by ButterKnife.bind in onCreateView and set back to null by unbind in
     * onDestroyView, so delayed or background callbacks check them for null before use.
     */
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;
    @BindView(R.id.icon_qr)
    ImageView ivQrcode;

    private Unbinder unbinder;

    private String url;
    private String title;
    private String referralUrl;

    /**
     * hasPermissions is true only when both of these are granted, so a partial grant still leads
     * to a request.
     */
    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Compressed form of shareBitmap made by captureSharePic and handed to ShareUtils.shareImage;
     * it is not cleared when the bitmap is recycled, and the next capture overwrites it.
     */
    private byte[] shareImageBytes;//分享图片的字节数组
    /**
     * Null means no snapshot has been taken yet or the last one was recycled after a share or
     * save, and either case makes the next action capture again.
     */
    private Bitmap shareBitmap;
    /**
     * Nothing here assigns false, so shareTo always takes the image branch; the text and web-link
     * branch runs only if this flag is turned off.
     */
    private boolean useImageShare = true;

    /**
     * Supplies the report title and the id sent with share events; it may be null, and reportShare
     * then sends an empty id.
     */
    private IndustryPriceDailyModel.ListBean listBean;

    public ShareIndustryPriceDailyFragment() {

    }

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the fragment being
     * recreated and are read back in onCreate.
     */
    public static ShareIndustryPriceDailyFragment newInstance(String url, IndustryPriceDailyModel.ListBean listBean) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putParcelable("bean", listBean);

        ShareIndustryPriceDailyFragment fragment = new ShareIndustryPriceDailyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url and listBean stay null.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            listBean = getArguments().getParcelable("bean");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen; any exception, including the
        // requireNonNull failure when there is no window, is caught and only printed.
        Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                Window ww = dialog.getWindow();
                Objects.requireNonNull(ww);
                ww.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog gets its content, so this
        // runs ahead of inflation and binding.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
                if (getContext() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                            ContextCompat.getColor(getContext(), R.color.color_transparent)
                    ));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View root = inflater.inflate(R.layout.fragment_share_industry_price_daily_dialog, null);
        unbinder = ButterKnife.bind(this, root);

        // Buttons stay off and the loading view shows until the page is ready, so a snapshot is
        // not taken of a half-drawn page.
        setShareButtonsEnabled(false);
        llLoading.setVisibility(View.VISIBLE);

        configureWebView(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {

                // 页面加载完成后延迟显示分享内容并启用按钮
                Handler handler = new Handler();
                // Waits 500 ms after onPageFinished and then requires progress 100; if progress is
                // lower, this callback enables nothing and the buttons wait for a later
                // onPageFinished that passes the check. The null checks cover the view being
                // unbound during the delay.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        if (view.getProgress() == 100) {
                            if (llLoading != null && llSharePic != null) {
                                llLoading.setVisibility(View.INVISIBLE);
                                llSharePic.setVisibility(View.VISIBLE);
                                setShareButtonsEnabled(true);
                            }

                        }
                    }
                }, 500);
                super.onPageFinished(view, url);
            }
        });

        // The sign is computed from this millisecond timestamp and a fixed endpoint address, not
        // from url, and both values are sent as headers with appKey.
        long timestamp = DateUtils.getCurrentTimeMillis();
        Map<String, String> headers = new HashMap<>();
        headers.put("appKey", Tools.getAppKey());
        headers.put("timestamp", String.valueOf(timestamp));
        headers.put("sign", Tools.getSign(timestamp, "https://protocol.vendor.example/lz/web/app/price-daily-report/detail-model"));

        webView.loadUrl(url, headers);

        if (listBean != null) {
            title = listBean.getReportName();
        }
        // The referral name comes from stored preferences and defaults to empty; the resulting
        // link is encoded in the QR code and used in share text.
        referralUrl = String.format("https://member.vendor.example/reg/reg-phone.html?adminName=%s&regSource=26", KvUtils.getString(getContext(), "SP_REFERRAL_NAME", ""));

        // Encoding runs off the main thread, and the bitmap is applied to ivQrcode in
        // onPostExecute.
        new QRCodeAsyncTask().execute();

        return root;
    }

    @OnClick({R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_save_local, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bt_wechatm:
                AnsAgent.trackSimpleButtonClick(this, "2143", "分享朋友圈");
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_wechat:
                AnsAgent.trackSimpleButtonClick(this, "2142", "分享微信好友");
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_save_local:
                // Without both storage permissions the request goes through EasyPermissions, and
                // the outcome arrives in onPermissionsGranted or onPermissionsDenied.
                if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                    saveSharePic();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic), SAVE_PIC_REQUEST_CODE, storagePermissions);
                }
                break;
            case R.id.tv_cancel:
                // dismissAllowingStateLoss lets the dialog close even after the fragment's state
                // has been saved.
                dismissAllowingStateLoss();
                break;
        }
    }

    // 设置WebView的参数
    private void configureWebView(WebView webView) {
        // JavaScript and DOM storage are on for the report page, LOAD_NO_CACHE makes every load
        // fetch fresh content, file URLs cannot reach other origins, and text is drawn at 80
        // percent of the default size.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(false);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        //启动地理位置访问
        settings.setGeolocationEnabled(true);
        settings.setLoadWithOverviewMode(true);

        //设置缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //缓存模式设为不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        settings.setTextZoom(80);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    private void saveSharePic() {

        // Reuses an existing snapshot; otherwise takes one now.
        if (shareBitmap == null) {
            captureSharePic();
        }

        // Prefixing the current time in milliseconds gives each save a distinct file name.
        String fileName = System.currentTimeMillis() + "_sharepic.jpg";
        // On success the bitmap is recycled and the dialog closes; on failure both the bitmap and
        // the dialog stay, so the user can try again.
        if (Tools.saveBitmapToGallery(getContext(), shareBitmap, fileName)) {
            AnsAgent.trackSimpleButtonClick(this, "2140", "保存图片");

            ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");

            shareBitmap.recycle();
            shareBitmap = null;

            dismissAllowingStateLoss();
        }
    }


    /**
     * Image branch: capture if needed, share the compressed bytes only when there are any, then
     * recycle. The share event is reported and the dialog closes whether or not bytes were sent.
     */
    private void shareTo(SHARE_MEDIA shareMedia) {

        StringBuilder sb = new StringBuilder();
        // Text for the non-image branch, in the form title, a comma, the prompt, then the referral
        // link.
        sb.append(title).append(",").append("点击:").append(referralUrl);

        if (useImageShare) {
            if (shareBitmap == null) {
                captureSharePic();
            }
            if (shareImageBytes != null && shareImageBytes.length > 0) {

                ShareUtils.shareImage(getActivity(), "", shareImageBytes, shareMedia);

                // 回收bitmap所占用的资源
                shareBitmap.recycle();
                shareBitmap = null;
            }

            reportShare(shareMedia);

        } else {
            // With no title but a referral link, the link is passed along with the image bytes;
            // otherwise system sharing (MORE) gets plain text and every other target gets a web
            // card.
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(referralUrl)) {
                ShareUtils.shareImage(getActivity(), referralUrl, shareImageBytes, shareMedia);
            } else {
                if (shareMedia.equals(SHARE_MEDIA.MORE)) {
                    ShareUtils.shareText(getActivity(), sb.toString(), shareMedia);
                } else {
                    ShareUtils.shareWeb(getActivity(), referralUrl, title, sb.toString(), shareMedia);
                }
            }
        }

        dismissAllowingStateLoss();
    }

    /**
     * Shows the loading view while llSharePic is drawn into a bitmap; if drawing returns null, the
     * loading view stays visible and the bytes keep their old value.
     */
    public void captureSharePic() {

        llLoading.setVisibility(View.VISIBLE);

        shareBitmap = Tools.getViewBitmap(llSharePic);

        if (shareBitmap != null) {

            // Compresses by lowering quality toward at most 256000 bytes; false keeps shareBitmap
            // usable afterwards for saving or recycling.
            shareImageBytes = ImageUtils.compressByQuality(shareBitmap, Long.valueOf(256000L), false);
            llLoading.setVisibility(View.INVISIBLE);

            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Covers the three share and save buttons only; cancel always stays usable.
     */
    private void setShareButtonsEnabled(boolean enabled) {
        llBtWechatm.setEnabled(enabled);
        llBtWechat.setEnabled(enabled);
        llBtSaveLocal.setEnabled(enabled);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs for any granted request without checking the request code.
        saveSharePic();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == SAVE_PIC_REQUEST_CODE) {
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.app_dialog_permission_title)).setRationale(getString(R.string.app_dialog_permission_storage_denied)).build().show();
        }


    }

    /**
     * Forwards the system result to EasyPermissions, which calls back onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings screen opened by AppSettingsDialog, permissions are checked
        // again and the save resumes only if both are now granted.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                saveSharePic();
            }
        }
    }

    /**
     * Records the share with a channel label for QQ, the two WEIXIN targets, DINGTALK and MORE;
     * any other media is not reported.
     */
    private void reportShare(SHARE_MEDIA mediaType) {
        String listId = listBean == null ? "" : String.valueOf(listBean.getId());

        switch (mediaType) {
            case QQ:
                AnsAgent.trackShare(this, listId, title, referralUrl, "图片分享", "QQ好友");
                break;
            case WEIXIN_CIRCLE:
                AnsAgent.trackShare(this, listId, title, referralUrl, "图片分享", "朋友圈");
                break;
            case WEIXIN:
                AnsAgent.trackShare(this, listId, title, referralUrl, "图片分享", "微信好友");
                break;
            case DINGTALK:
                AnsAgent.trackShare(this, listId, title, referralUrl, "图片分享", "钉钉");
                break;
            case MORE:
                AnsAgent.trackShare(this, listId, title, referralUrl, "图片分享", "系统分享");
                break;
            default:
                break;
        }
    }

    /**
     * Inner class, so it reads referralUrl and the view fields of the enclosing fragment; the QR
     * image is encoded on a worker thread and shown on the main thread.
     */
    private class QRCodeAsyncTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            return encodeQrCode(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showQrCode(bitmap);
        }


        protected Bitmap encodeQrCode(Void... params) {
            // The QR size is 82 dp converted to pixels for the current screen density.
            return QRCodeEncoder.syncEncodeQRCode(referralUrl, BGAQRCodeUtil.dp2px(getContext(), 82));
        }

        protected void showQrCode(Bitmap bitmap) {
            // ivQrcode is null when the view was unbound before encoding finished, and the bitmap
            // is then dropped.
            if (ivQrcode != null) {
                ivQrcode.setImageBitmap(bitmap);
            }
        }
    }
}
