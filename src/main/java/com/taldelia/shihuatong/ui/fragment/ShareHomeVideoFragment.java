/*
 * Shows a full-screen share dialog for a video, with a cover image, a title and a QR code of a
 * share link, which can be shared to several targets or saved to the gallery. onCreate reads the
 * model from the arguments. onCreateView binds the views and calls initData, which loads the
 * cover, builds shareUrl and starts a background task that encodes the link into the QR image. On
 * a button press the whole llSharePic view is rendered into shareBitmap. That bitmap is then
 * either compressed and handed to the share utility, or written to the gallery once storage
 * permission is held. onDestroyView unbinds and nulls the views, so later callbacks check them for
 * null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseDialogFragment;
import com.taldelia.shihuatong.model.HomeVideoShareModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：分享视频
 */

public class ShareHomeVideoFragment extends BaseDialogFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the storage permission prompt; onPermissionsDenied reacts only to this
     * code.
     */
    private static final int SAVE_PIC_REQUEST_CODE = 101;
    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    FontTextView tvTitle;
    @BindView(R.id.icon_qr)
    ImageView ivQrcode;
    private Unbinder unbinder;
    private HomeVideoShareModel videoModel;
    /**
     * Compressed bytes of shareBitmap that are passed to the share call; they are rewritten on
     * each share.
     */
    private byte[] imageBytes;
    private String shareUrl;
    private String videoName;
    /**
     * Rendering of llSharePic, set by shareImage and saveSharePic. It is recycled and nulled after
     * a successful share, a save or a cancel, so it holds a bitmap only briefly.
     */
    private Bitmap shareBitmap;
    /**
     * Both storage permissions must be held before saving; the same array is checked again after
     * the user returns from the settings screen.
     */
    private String[] permissions =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Passes the model through the arguments bundle, so a fragment the system recreates still gets
     * the same model.
     */
    public static ShareHomeVideoFragment newInstance(HomeVideoShareModel model) {
        Bundle args = new Bundle();
        args.putParcelable("videoModel", model);
        ShareHomeVideoFragment fragment = new ShareHomeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoModel = getArguments().getParcelable("videoModel");
        }
    }

    /**
     * The dialog window exists by onStart, so its layout is set to match the parent here and the
     * dialog covers the screen; a failure is caught and logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                //noinspection ConstantConditions
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @SuppressWarnings({"deprecation", "NullableProblems"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the view is attached to the window, because window features cannot be
        // requested after the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        //window设置背景透明
        try {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;//设置dialog动画
                if (getContext() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));//设置window背景
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        View view = inflater.inflate(R.layout.fragment_share_home_video, null);//加载布局
        // Binding must come after inflation and before initData, which writes into the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {
        // With no model passed, the views stay as inflated and no QR code is generated.
        if (videoModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(videoModel.getVideoPictureUrl())) {
            // The cover is requested at a fixed 810 by 1440 size with centre crop. centerCropImage
            // is posted so that it runs after layout, when the view's width and height are known.
            Glide.with(getContext()).load(videoModel.getVideoPictureUrl())
                    .override(810, 1440)
                    .centerCrop()
                    .into(ivPic);
            ivPic.post(this::centerCropImage);
        }
        videoName = videoModel.getVideoName();
        if (!TextUtils.isEmpty(videoName)) {
            tvTitle.setText(videoName);
        }

        // The link combines the video id with a stored referral name, which defaults to empty. It
        // feeds both the QR code and the share tracking in reportShare, and the QR task is started
        // right after it is set.
        shareUrl = "https://app.shareapp.example/web/video/detail-model?id=" + videoModel.getId() +
                "&source=h5&refereeName=" + KvUtils
                .getString(getContext(), "SP_REFERRAL_NAME", "");
        //生成二维码
        new QRCodeAsyncTask().execute();
    }


    /**
     * Encodes shareUrl off the main thread and sets the result on the main thread; the QR side is
     * 75 dp converted to pixels.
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

        //生成二维码
        protected Bitmap generateQrCode(Void... params) {
            return QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil.dp2px(getContext(), 75.0F));
        }

        //显示二维码
        protected void showQrCode(Bitmap bitmap) {
            // The task can finish after onDestroyView has unbound the views, which leaves ivQrcode
            // null, and in that case the result is dropped.
            if (ivQrcode != null) {
                ivQrcode.setImageBitmap(bitmap);
            }
        }
    }

    //偏移量乘以0，图片实际保持左上对齐
    private void centerCropImage() {
        // The matrix carries only a translation and no scale, so with scale type MATRIX the
        // drawable is drawn unscaled from its top-left corner. Example: a 1000x1000 image in a
        // 500x800 view gives 1000*800 > 500*1000, so scale is 0.5 and dy = (800 - 500) * 0 = 0.
        Matrix matrix = new Matrix();
        Drawable d = ivPic.getDrawable();
        // Glide may not have delivered the drawable when this runs; the view then keeps its
        // centre-crop display.
        if (d == null) {
            return;
        }
        int imageWidth = d.getIntrinsicWidth();
        int imageHeight = d.getIntrinsicHeight();
        int viewWidth = ivPic.getWidth();
        int viewHeight = ivPic.getHeight();
        float dx = 0, dy = 0;
        // Compares aspect ratios by cross-multiplying integers; the result is true when the image
        // is relatively wider than the view.
        if (imageWidth * viewHeight > viewWidth * imageHeight) {
            float scale = (float) viewWidth / (float) imageWidth;
            dy = (viewHeight - imageHeight * scale) * 0;
        } else {
            float scale = (float) viewHeight / (float) imageHeight;
            dx = (viewWidth - imageWidth * scale) * 0;
        }
        matrix.postTranslate(dx, dy);
        ivPic.setScaleType(ImageView.ScaleType.MATRIX);
        ivPic.setImageMatrix(matrix);
    }

    @OnClick({R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_save_local, R.id.ll_bt_sysshare, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bt_wechatm:
                AnsAgent.trackSimpleButtonClick(this, "2143", "分享朋友圈");
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_wechat:
                AnsAgent.trackSimpleButtonClick(this, "2142", "分享微信好友");
                shareImage(SHARE_MEDIA.WEIXIN);
                break;
            // Saving needs storage permission. Without it a request is made, and the save resumes
            // from onPermissionsGranted or, after the settings screen, from onActivityResult.
            case R.id.ll_bt_save_local:
                if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                    //有权限
                    saveSharePic();
                } else {
                    //没有则请求权限
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic),
                            SAVE_PIC_REQUEST_CODE, permissions);
                }
                break;
            case R.id.ll_bt_sysshare:
                shareImage(SHARE_MEDIA.MORE);
                break;
            // Cancel frees any bitmap left over from a failed save before closing.
            case R.id.tv_cancel:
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

    private void saveSharePic() {
        // A millisecond timestamp makes each save's file name differ by time.
        String picName = System.currentTimeMillis() + "_sharepic.jpg";
        if (llSharePic != null) {
            shareBitmap = Tools.getViewBitmap(llSharePic);
            // On failure nothing is shown, the bitmap is kept and the dialog stays open, so the
            // user can retry or cancel.
            if (Tools.saveBitmapToGallery(getContext(), shareBitmap, picName)) {
                //保存成功
                AnsAgent.trackSimpleButtonClick(this, "2140", "保存图片");
                ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
                if (shareBitmap != null) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                dismissAllowingStateLoss();
            }
        }
    }

    private void shareImage(SHARE_MEDIA shareMedia) {
        if (llSharePic != null) {
            shareBitmap = Tools.getViewBitmap(llSharePic);
            if (shareBitmap != null) {
                // Compresses toward a cap of 256000 bytes without recycling the source, so the
                // bitmap is recycled below only after the bytes exist. An empty result skips both
                // the share and the tracking.
                imageBytes = ImageUtils.compressByQuality(shareBitmap, Long.valueOf(256000L), false);
                if (imageBytes != null && imageBytes.length > 0) {
                    reportShare(shareMedia, "图片分享");
                    Activity context = getActivity();
                    ShareUtils.shareImage(context, "", imageBytes, shareMedia);
                    if (shareBitmap != null) {
                        shareBitmap.recycle();
                        shareBitmap = null;
                    }
                }
            }
        }
        // The dialog closes whether or not the share was started, unlike saveSharePic, which stays
        // open on failure.
        dismissAllowingStateLoss();
    }

    /**
     * Sends one share event for each target listed in the switch, using the video id and name, or
     * empty strings when there is no model; other targets send nothing.
     */
    private void reportShare(SHARE_MEDIA shareMedia, String title) {
        String id = "";
        String name = "";
        String platform = "";
        if (videoModel == null) {
            id = "";
        } else {
            id = videoModel.getId();
        }
        if (videoModel != null) {
            name = videoModel.getVideoName();
        }
        switch (shareMedia) {
            case WEIXIN:
                platform = "微信好友";
                AnsAgent.trackShare(this, id, name, shareUrl, title, platform);
                break;
            case WEIXIN_CIRCLE:
                platform = "朋友圈";
                AnsAgent.trackShare(this, id, name, shareUrl, title, platform);
                break;
            case QQ:
                platform = "QQ好友";
                AnsAgent.trackShare(this, id, name, shareUrl, title, platform);
                break;
            case DINGTALK:
                platform = "钉钉";
                AnsAgent.trackShare(this, id, name, shareUrl, title, platform);
                break;
            case MORE:
                platform = "系统分享";
                AnsAgent.trackShare(this, id, name, shareUrl, title, platform);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Runs for granted requests without checking the code, since the only request this
        // fragment makes is for saving.
        saveSharePic();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When storage is refused, shows a dialog leading to the app's settings screen; the return
        // from it arrives through onActivityResult.
        if (requestCode == SAVE_PIC_REQUEST_CODE) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale(getString(R.string.app_dialog_permission_storage_denied))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // 从拒绝权限APP设置界面返回至此，再次判断存储权限是否被授予
            if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                saveSharePic();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields and removes the click listeners; after this, any
        // code still running sees null views.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
