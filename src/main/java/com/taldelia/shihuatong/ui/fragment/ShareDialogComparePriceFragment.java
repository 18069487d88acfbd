/*
 * Shows a captured price-compare chart full screen and shares it or saves it as an image.
 * newInstance compresses the bitmap into the arguments, onCreate reads it back into screenShot,
 * and onCreateView shows it and hides the entries not offered. Shares and saves both take their
 * image from buildSharePic and store it in shareBitmap; onDestroy recycles that bitmap unless it
 * is screenShot itself. Saving needs both storage permissions. When they are missing they are
 * requested, and the save is retried when they are granted or when the user returns from the
 * settings screen.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseDialogFragment;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.BitmapUtil;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Full-screen share sheet for the price-compare chart: shows the captured chart and shares or
 * saves it as an image, asking for storage permission before saving.
 */
public class ShareDialogComparePriceFragment extends BaseDialogFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Lets the denial callback recognise the request that was made for saving.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Both permissions are required; hasPermissions is only true when each of them is granted.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @BindView(R.id.iv_screen_shot)
    ImageView ivScreenShot;
    @BindView(R.id.ll_share_bottom)
    LinearLayout llShareBottom;
    @BindView(R.id.cv_share_pic)
    FrameLayout cvSharePic;
    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_dd)
    LinearLayout llBtDd;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;
    @BindView(R.id.ll_bt_copy_link)
    LinearLayout llBtCopyLink;
    @BindView(R.id.ll_bt_sysshare)
    LinearLayout llBtSysshare;
    @BindView(R.id.tv_cancel)
    FontTextView tvCancel;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private Unbinder unbinder;

    /**
     * Read from the arguments and shown in ivScreenShot; onDestroy never recycles it.
     */
    private Bitmap screenShot;
    /**
     * The last bitmap built for sharing or saving; it can be the same object as screenShot.
     */
    private Bitmap shareBitmap;

    /**
     * The chart capture is compressed before it goes into the arguments Bundle, which keeps the
     * Bundle small.
     */
    public static ShareDialogComparePriceFragment newInstance(Bitmap bitmap) {
        Bundle args = new Bundle();
        args.putParcelable("bitmap", BitmapUtil.compressBitmap(bitmap, 100));
        ShareDialogComparePriceFragment fragment = new ShareDialogComparePriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            screenShot = getArguments().getParcelable("bitmap");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Both dimensions match the parent, so this sheet covers the whole screen instead of
            // wrapping its height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
            if (getContext() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));
            }
        }
        View view = inflater.inflate(R.layout.fragment_share_compare_price_dialog, null);
        // Binding has to run before the bound fields are used below; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Without a bitmap, the image view keeps whatever its layout gives it.
        if (screenShot != null) {
            ivScreenShot.setImageBitmap(screenShot);
        }
        // Only image sharing is offered here, so the DingTalk and copy-link entries stay hidden.
        llBtDd.setVisibility(View.GONE);
        llBtCopyLink.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, and sets the dialog to full screen with the system bars
        // hidden.
        ImmersionBar.with(this).fitsSystemWindows(false).reset().fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding releases the view references once the view is gone.
            unbinder.unbind();
        }
    }

    @OnClick({R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_save_local, R.id.ll_bt_sysshare, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bt_wechatm:
                // Each share is logged with an empty id and url and a fixed title, then sent as an
                // image.
                AnsAgent.trackShare(this, "", "价格对比", "", "图片分享", "朋友圈");
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_wechat:
                AnsAgent.trackShare(this, "", "价格对比", "", "图片分享", "微信好友");
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_save_local:
                // When both permissions are already held, the save runs at once. Otherwise the
                // request result comes back through onRequestPermissionsResult. Saving is never
                // logged.
                if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                    saveSharePicToAlbum();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic), PERMISSION_REQUEST_CODE, storagePermissions);
                }
                break;
            case R.id.ll_bt_sysshare:
                AnsAgent.trackShare(this, "", "价格对比", "", "图片分享", "系统分享");
                shareTo(SHARE_MEDIA.MORE);
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * The share card is captured as drawn; while it has no content the chart capture itself is
     * used.
     */
    private Bitmap buildSharePic() {
        // Example: a card with no children returns screenShot itself, which is why onDestroy
        // compares shareBitmap with it before recycling.
        if (cvSharePic != null && cvSharePic.getChildCount() > 0) {
            return Tools.getViewBitmap(cvSharePic);
        }
        return screenShot;
    }

    private void saveSharePicToAlbum() {
        shareBitmap = buildSharePic();
        // A millisecond timestamp in the name gives each save its own file name, unless two saves
        // happen in the same millisecond.
        String fileName = System.currentTimeMillis() + "_sharepic.jpg";
        // The dialog only closes after a successful save; a null bitmap or a failed save leaves it
        // open with no message.
        if (shareBitmap != null && Tools.saveBitmapToGallery(getContext(), shareBitmap, fileName)) {
            ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
            dismissAllowingStateLoss();
        }
    }

    private void shareTo(SHARE_MEDIA platform) {
        shareBitmap = buildSharePic();
        if (shareBitmap != null) {
            // compressByQuality lowers the quality until the bytes fit within 256000, and false
            // leaves shareBitmap unrecycled so that onDestroy stays its only recycler.
            byte[] picBytes = ImageUtils.compressByQuality(shareBitmap, 256000L, false);
            if (picBytes != null && picBytes.length > 0) {
                ShareUtils.shareImage(getActivity(), "", picBytes, platform);
            }
        }
        // The sheet closes even when there was nothing to share.
        dismissAllowingStateLoss();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The save runs for any granted request; this sheet only requests the storage pair.
        saveSharePicToAlbum();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // After a denial, the app settings dialog is offered, and its result comes back to
            // onActivityResult.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale(getString(R.string.app_dialog_permission_storage_denied))
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions turns the raw result into a call to onPermissionsGranted
        // or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, the save is only retried if both permissions are now held.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE
                && EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
            saveSharePicToAlbum();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // screenShot is left alone because the image view shows it, and a bitmap that is already
        // recycled is skipped.
        if (shareBitmap != null && shareBitmap != screenShot && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = null;
    }
}
