/*
 * Shows a full-screen dialog that previews a chart image under a title. From it the user can share
 * a snapshot of the preview to WeChat contacts, WeChat moments or the system share sheet, or save
 * the snapshot to the gallery. newInstance shrinks the bitmap and stores it with the title in the
 * arguments; onCreate reads them back, and onCreateView binds the views and shows the title and
 * chart. Each click records the view id, sends an analytics event and then shares or saves, and
 * both paths first render the preview frame into a bitmap and JPEG bytes through prepareSharePic.
 * Saving needs storage permissions. When they are missing, EasyPermissions requests them, and
 * either a grant or a return from the settings screen replays the recorded click through
 * dispatchClickAction.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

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
import com.taldelia.shihuatong.ui.activity.VarietyDataDetailActivity;
import com.taldelia.shihuatong.utils.BitmapUtil;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareDialogVarietyDataSavePicFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;
    @BindView(R.id.ll_bt_sysshare)
    LinearLayout llBtSysshare;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.desc)
    TextView tvDesc;

    @BindView(R.id.fl_share_pic)
    FrameLayout flSharePic;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Both storage permissions must be held before saving. The whole array is checked and
     * requested together.
     */
    private String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Matched in onPermissionsDenied, so the denial dialog only appears for this dialog's storage
     * request.
     */
    private final static int storagePermissionRequestCode = 101;
    private Unbinder unbinder;
    /**
     * Chooses between sharing the rendered picture and sharing a title, link or text in
     * shareToMedia. It starts out true.
     */
    private boolean sharePicMode = true;

    private String shareTitle;
    private String shareUrl = "";
    /**
     * JPEG bytes of the last rendered snapshot; shareToMedia sends nothing in picture mode while
     * this is null or empty.
     */
    private byte[] sharePicBytes;
    /**
     * Last clicked button id, kept so dispatchClickAction can repeat that action after a
     * permission grant or a return from settings.
     */
    private int clickedViewId;
    /**
     * Snapshot of flSharePic. It is recycled and set to null after each successful share or save,
     * so the next action renders a fresh one.
     */
    private Bitmap sharePicBitmap;

    private Bitmap chartBitmap;

    /**
     * The bitmap goes into the arguments as a Parcelable, already passed through
     * BitmapUtil.compressBitmap, so the recreated fragment can read the same chart back in
     * onCreate.
     */
    public static ShareDialogVarietyDataSavePicFragment newInstance(Bitmap bitmap, String title) {
        Bundle args = new Bundle();
        Bitmap thumbBitmap = BitmapUtil.compressBitmap(bitmap,100);
        args.putParcelable("bitmap", thumbBitmap);
        args.putString("shareTitle",title);
        ShareDialogVarietyDataSavePicFragment fragment = new ShareDialogVarietyDataSavePicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chartBitmap = getArguments().getParcelable("bitmap");
            shareTitle = getArguments().getString("shareTitle");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                //noinspection ConstantConditions
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {
            //设置窗口动画
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
                //设置背景透明
                if (getContext() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout is inflated with no parent, so the dialog window, which onStart sets to fill
        // the screen, decides the size.
        View view = inflater.inflate(R.layout.fragment_share_varietydata_savepic_dialog, null);
        unbinder = ButterKnife.bind(this, view);

        tvTitle.setText(shareTitle);

        // The chart image is optional. With no bitmap argument, the ImageView keeps whatever the
        // layout gives it.
        if(chartBitmap!=null){
            ivChart.setImageBitmap(chartBitmap);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(false).reset().fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was destroyed before binding happened. Unbinding nulls
        // the bound fields, so later calls such as prepareSharePic must not run after this.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_save_local, R.id.ll_bt_sysshare, R.id.tv_cancel})
    public void onClick(View view) {
        // Stored before anything else so that a permission result arriving later knows which
        // action to repeat.
        clickedViewId = view.getId();
        VarietyDataDetailActivity activity = null;
        // The cast throws if the dialog is hosted by another activity type. It is caught, and the
        // analytics calls then get a null activity.
        try {
            activity = (VarietyDataDetailActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (view.getId()) {
            case R.id.ll_bt_wechatm:
                AnsAgent.trackShare(activity, "", "", "", "图片分享", "朋友圈");
                shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_wechat:
                AnsAgent.trackShare(activity, "", shareTitle, "", "图片分享", "微信好友");
                shareToMedia(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_save_local:
                AnsAgent.trackTypedButtonClick(activity, "2140", "保存图片", "35", "价格详情页-分享弹窗");
                // With both permissions already held, the save happens at once. Otherwise
                // EasyPermissions shows the rationale, and the outcome arrives in
                // onPermissionsGranted or onPermissionsDenied through onRequestPermissionsResult.
                if(EasyPermissions.hasPermissions(getContext(), storagePermissions)){
                    saveSharePicToAlbum();
                }else {
                    EasyPermissions.requestPermissions(this,getString(R.string.app_dialog_permission_save_pic),
                            storagePermissionRequestCode,storagePermissions);
                }
                break;
            case R.id.ll_bt_sysshare:
                AnsAgent.trackShare(activity, "", shareTitle, "", "图片分享", "系统分享");
                shareToMedia(SHARE_MEDIA.MORE);
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the action for clickedViewId without the analytics events. The save branch does the
     * same steps as saveSharePicToAlbum.
     */
    private void dispatchClickAction() {
        switch (clickedViewId) {
            case R.id.ll_bt_wechatm:
                shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_wechat:
                shareToMedia(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_dd:
                shareToMedia(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.ll_bt_save_local:
                if (sharePicBitmap == null) {
                    prepareSharePic();
                }
                // The file name is the current millisecond count followed by _sharepic.jpg, so
                // repeated saves get distinct names.
                String fileName = System.currentTimeMillis() + "_sharepic.jpg";
                if (Tools.saveBitmapToGallery(getContext(), sharePicBitmap, fileName)) {
                    ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
                    sharePicBitmap.recycle();
                    sharePicBitmap = null;
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.ll_bt_sysshare:
                System.out.println("触发更多-----------");
                shareToMedia(SHARE_MEDIA.MORE);
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void saveSharePicToAlbum() {
        // Renders the snapshot only when none is cached. If flSharePic has not been laid out yet,
        // prepareSharePic leaves the bitmap null.
        if (sharePicBitmap == null) {
            prepareSharePic();
        }
        String fileName = System.currentTimeMillis() + "_sharepic.jpg";
        // On success the bitmap is released so the next action renders again, and the dialog
        // closes. On failure both the bitmap and the dialog stay.
        if (Tools.saveBitmapToGallery(getContext(), sharePicBitmap, fileName)) {
            ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
            sharePicBitmap.recycle();
            sharePicBitmap = null;
            dismissAllowingStateLoss();
        }
    }

    private void shareToMedia(SHARE_MEDIA sharemedia) {
        // Text used for plain-text and web shares: the title, a comma, a label and the link. For
        // example, title "Oil" and link "u" give "Oil,点击:u".
        String dingding = shareTitle + "," + "点击:" + shareUrl;
        if (sharePicMode) {
            if (sharePicBitmap == null) {
                prepareSharePic();
            }
            // The check is on the bytes and not the bitmap, because prepareSharePic sets the
            // bitmap and the bytes together only after a successful render.
            if (sharePicBytes != null && sharePicBytes.length > 0) {
                ShareUtils.shareImage(getActivity(), "",
                        sharePicBytes,
                        sharemedia);
                sharePicBitmap.recycle();
                sharePicBitmap = null;
            }
        } else {
            // An empty title with a link sends the link through shareImage together with the
            // stored bytes. Otherwise the system share sheet gets plain text, and every other
            // target gets a web card with the title and the composed text.
            if (TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl)) {
                ShareUtils.shareImage(getActivity(), shareUrl,
                        this.sharePicBytes,
                        sharemedia);
            } else {
                if (sharemedia.equals(SHARE_MEDIA.MORE)) {
                    ShareUtils.shareText(getActivity(), dingding,
                            sharemedia);
                } else {
                    ShareUtils.shareWeb(getActivity(), shareUrl,
                            shareTitle,
                            dingding,
                            sharemedia);
                }
            }
        }
        // The dialog closes after every share attempt, even when there were no bytes to send.
        // Allowing state loss avoids an exception if the host has already saved its state.
        dismissAllowingStateLoss();
    }

    public void prepareSharePic() {
        // The loading row and the share container are shown before drawing. The loading row is
        // hidden again only after a snapshot succeeds.
        llLoading.setVisibility(View.VISIBLE);
        llSharePic.setVisibility(View.VISIBLE);
        // Drawing a view with zero width or height cannot produce a usable bitmap, so nothing is
        // rendered until flSharePic has been laid out.
        if (flSharePic != null
                && flSharePic.getWidth() != 0
                && flSharePic.getHeight() != 0) {
            sharePicBitmap = Tools.getViewBitmap(flSharePic);
            if (sharePicBitmap != null) {
                // Quality-compresses to JPEG bytes of at most 256L * 1000L = 256,000 bytes. The
                // false argument keeps the bitmap, which callers still recycle themselves.
                sharePicBytes = ImageUtils.compressByQuality(sharePicBitmap, 256L * 1000L, false);
                llLoading.setVisibility(View.INVISIBLE);
                flSharePic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        dispatchClickAction();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == storagePermissionRequestCode) {
            // The alert needs a context. Once the fragment is detached there is none, and nothing
            // is shown.
            if (getContext() == null) {
                return;
            }
            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setMessage(getString(R.string.app_dialog_permission_storage_denied))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's system settings page so the user can grant storage
                            // there, then closes the share dialog.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            startActivity(intent);
                            dismissAllowingStateLoss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what turns the raw result into onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result counts only for the request code AppSettingsDialog uses for its settings
        // screen. The click is repeated only if both permissions are now held.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                dispatchClickAction();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (sharePicBitmap != null && !sharePicBitmap.isRecycled()) {
            sharePicBitmap.recycle();
            sharePicBitmap = null;
        }

        // The chart bitmap is kept during a configuration change, because the recreated fragment
        // reads it again from its arguments in onCreate. It is recycled only when the activity is
        // gone or not being recreated.
        if(chartBitmap!=null && !chartBitmap.isRecycled()
                && (getActivity() == null || !getActivity().isChangingConfigurations())){
            chartBitmap.recycle();
            chartBitmap = null;
        }

    }
}
