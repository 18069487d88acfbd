/*
 * Shows a full-screen dialog that previews a screenshot next to a QR code for a referral link, and
 * lets the user share that preview, save it to the gallery or copy the link. newInstance stores
 * the screenshot path and orientation flag on one shared instance, and onCreate reads them and
 * builds the link. onCreateView then picks the layout and creates a one-thread executor, and
 * onViewCreated starts loading: the QR code is encoded on that thread and shown, together with the
 * decoded screenshot, on the main thread. Sharing and saving both capture cvSharePic into
 * shareBitmap and pass it through BitmapFillet.fillet; saving first goes through the
 * EasyPermissions storage request, whose callbacks lead back to saveSharePicToLocal.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.utils.BitmapFillet;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 分享截图页
 */
public class ShareScreenShotFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String SCREEN_SHOT_KEY = "SCREEN_SHOT";
    private static final String LAND_SCAPE_KEY = "LAND_SCAPE";
    @BindView(R.id.cv_share_pic)
    FrameLayout cvSharePic;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_screen_shot)
    ImageView ivScreenShot;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bt_copy_link)
    LinearLayout llBtCopyLink;
    @BindView(R.id.ll_bt_dd)
    LinearLayout llBtDd;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;
    @BindView(R.id.ll_bt_sharepic)
    LinearLayout llBtSharepic;
    @BindView(R.id.ll_bt_sysshare)
    LinearLayout llBtSysshare;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;
    ConstraintLayout rootLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Compressed bytes of the last image handed to ShareUtils.shareImage; overwritten on each
     * share.
     */
    private byte[] shareImageBytes;

    private String screenShotPath;
    /**
     * Capture of cvSharePic made by a share or save action; recycled and nulled once that action
     * succeeds or the dialog is cancelled.
     */
    private Bitmap shareBitmap;
    private String shareUrl;

    private Unbinder unbinder;

    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Both storage permissions must be held before saveSharePicToLocal runs from a click.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Single-thread pool created in onCreateView, so loadQrCodeAndScreenShot can only run after
     * the view has been created.
     */
    private ExecutorService executor;
    private boolean landscape = false;


    /**
     * Returns the same holder instance on every call, with new arguments written onto it each
     * time.
     */
    public static final ShareScreenShotFragment newInstance(String screenShotPath, boolean landscape) {
        Bundle args = new Bundle();
        args.putString(SCREEN_SHOT_KEY, screenShotPath);
        args.putBoolean(LAND_SCAPE_KEY, landscape);
        try {
            // setArguments throws IllegalStateException once the fragment is added and its state
            // is saved; the exception is caught, so the earlier arguments stay in effect.
            ShareScreenShotFragmentHolder.instance.setArguments(args);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return ShareScreenShotFragmentHolder.instance;
    }

    private static class ShareScreenShotFragmentHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first newInstance
         * call.
         */
        private static ShareScreenShotFragment instance = new ShareScreenShotFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            landscape = getArguments().getBoolean(LAND_SCAPE_KEY, false);
            screenShotPath = getArguments().getString(SCREEN_SHOT_KEY, "");
            // The link takes the stored referral name, or an empty string if none is stored; it is
            // both encoded in the QR code and copied by the copy-link button.
            String adminName = KvUtils.getString(getContext(), "SP_REFERRAL_NAME", "");
            shareUrl = String.format("https://member.company.example/reg/reg-phone.html?adminName=%s&regSource=14&activity=appwzfx", adminName);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                // 设置宽和高
                Window dialogWindow = dialog.getWindow();
                Objects.requireNonNull(dialogWindow);
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both dimensions.
                dialogWindow.setLayout(-1, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content view is attached to the dialog, or the window feature
        // request is rejected.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            if (getDialog().getWindow() != null) {
                //设置弹窗进入退出动画
                getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
                //设置背景透明
                if (getContext() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inflated with a null parent because the dialog supplies the window that hosts the view.
        View view = inflater.inflate(landscape ? R.layout.fragment_screen_shot_landscape_share_dialog : R.layout.fragment_screen_shot_share_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        executor = Executors.newFixedThreadPool(1);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the system bars so the preview uses the whole screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .reset()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Clips drawing to the frame's outline, so the shown preview follows the outline the
        // layout gives it.
        cvSharePic.setClipToOutline(true);
        showLoadingState();
    }


    /**
     * 展示加载状态
     */
    private void showLoadingState() {
        // INVISIBLE rather than GONE keeps the screenshot and bottom bar sized in the layout while
        // loading; only the save button is offered among the optional actions.
        llLoading.setVisibility(View.VISIBLE);
        ivScreenShot.setVisibility(View.INVISIBLE);
        llBottom.setVisibility(View.INVISIBLE);
        llBtSharepic.setVisibility(View.GONE);
        llBtCopyLink.setVisibility(View.GONE);
        llBtSaveLocal.setVisibility(View.VISIBLE);
        loadQrCodeAndScreenShot();
    }

    /**
     * 生成二维码，加载截图
     */
    private void loadQrCodeAndScreenShot() {
        // QR encoding runs off the main thread; views may only be touched in the posted runnable.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The QR side is 100 dp in pixels, e.g. 300 px on a density-3 screen.
                final Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil.dp2px(getContext(), 100.0F));
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The views are null after onDestroyView unbinds them, so a result that
                        // arrives after the dialog is closed is dropped.
                        if (ivScreenShot != null) {
                            ivScreenShot.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            ivQrcode.setImageBitmap(qrCodeBitmap);
                            // Decoded on the main thread; a missing or unreadable path gives a
                            // null bitmap, which leaves the image view empty.
                            Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
                            ivScreenShot.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Each action ends by dismissing the dialog, except reload, a denied permission, a failed save
     * or a thrown exception during copying.
     */
    @OnClick({R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_sharepic, R.id.ll_bt_dd, R.id.ll_bt_save_local, R.id.ll_bt_copy_link, R.id.ll_bt_sysshare, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bt_sharepic:
                // Restarts loading: views return to the loading state and a new QR encode is
                // queued on the executor.
                showLoadingState();
                break;
            case R.id.ll_bt_wechat:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_wechatm:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_sysshare:
                shareToPlatform(SHARE_MEDIA.MORE);
                break;
            case R.id.ll_bt_dd:
                shareToPlatform(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.ll_bt_save_local:
                // Without permission, the request's result arrives through
                // onRequestPermissionsResult and then the grant or deny callback below.
                if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                    saveSharePicToLocal();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic),
                            PERMISSION_REQUEST_CODE, storagePermissions);
                }
                break;
            case R.id.ll_bt_copy_link:
                try {
                    // A null context or clipboard service throws NullPointerException here; it is
                    // caught, and the dialog then stays open.
                    ClipboardManager cm = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE));
                    ClipData data = ClipData.newPlainText("Label", shareUrl); // 存放剪切板
                    cm.setPrimaryClip(data);
                    ToastUtil.showDefaultToast(getContext(), "复制成功");
                    dismissAllowingStateLoss();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_cancel:
                // Frees a capture that a failed save left behind before closing.
                if (shareBitmap != null) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void saveSharePicToLocal() {
        // The millisecond timestamp makes the name unique across saves made at different times.
        String fileName = System.currentTimeMillis() + "_sharepic.jpg";
        if (cvSharePic != null) {
            // Captures what is currently drawn in the preview frame, including the QR code and
            // screenshot.
            shareBitmap = Tools.getViewBitmap(cvSharePic);
            boolean saveResult = Tools.saveBitmapToGallery(getContext(), BitmapFillet.fillet(shareBitmap, ScreenUtils.dpToPx(17.0F), 15), fileName);
            // On failure nothing is shown, shareBitmap stays set and the dialog remains open so
            // the user can retry.
            if (saveResult) {
                ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
                if (shareBitmap != null) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                dismissAllowingStateLoss();
            }
        }
    }

    private void shareToPlatform(SHARE_MEDIA share_media) {
        if (cvSharePic != null) {
            shareBitmap = Tools.getViewBitmap(cvSharePic);
            if (shareBitmap != null) {
                // Compression aims at 250 * 1024 = 256000 bytes.
                shareImageBytes = ImageUtils.compressByQuality(BitmapFillet.fillet(shareBitmap, ScreenUtils.dpToPx(17.0F), 15), Long.valueOf(250 * 1024), false);
                // The capture is recycled only after a non-empty result is handed to ShareUtils;
                // otherwise shareBitmap keeps it.
                if (shareImageBytes != null && shareImageBytes.length > 0) {
                    ShareUtils.shareImage(getActivity(), "", shareImageBytes, share_media);
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
            }
        }
        // Dismisses whether or not the capture or compression succeeded.
        dismissAllowingStateLoss();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached only after a permission request made by this fragment, so the capture runs as
        // soon as access is granted.
        saveSharePicToLocal();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 101 equals PERMISSION_REQUEST_CODE; a denial of the save request shows a dialog that
        // leads to the app's settings.
        if (requestCode == 101) {
            new AppSettingsDialog.Builder(this).setTitle(getString(R.string.app_dialog_permission_title)).setRationale(getString(R.string.app_dialog_permission_storage_denied)).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the returning request matches this code and both storage permissions are now held,
        // the save runs without another click.
        if (requestCode == 16061 && EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
            saveSharePicToLocal();
        }
    }

}
