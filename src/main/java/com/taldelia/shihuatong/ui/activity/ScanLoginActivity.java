/*
 * Runs a camera QR scanner and hands results to ScanLoginResultActivity, closing this screen. A
 * code containing "machineCode" is passed on at once. A code that starts with "01" and has digits
 * at indexes 4 and 5 is one part of a multi-part set; parts are stored by index until as many
 * distinct parts as the declared total have arrived, then all are sent as a JSON array. Any other
 * code restarts recognition. Camera permission goes through EasyPermissions; scanning starts in
 * onResume, after a grant or after returning from system settings, and onStop stops the camera.
 */
package com.taldelia.shihuatong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.presenter.ScanLoginPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：扫一扫登陆
 */
@CreatePresenter(presenter = ScanLoginPresenter.class)
public class ScanLoginActivity extends BaseMvpActivity implements EasyPermissions.PermissionCallbacks {

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Request code passed to EasyPermissions and checked again in onPermissionsDenied.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x03EC;

    @BindView(R.id.ll_permissions_explain)
    LinearLayout llPermissionsExplain;
    @BindView(R.id.zxing_view)
    ZXingView zxingView;

    /**
     * Keyed by part index, so scanning the same part twice replaces it rather than counting it
     * again; cleared in every onResume, which discards an unfinished set.
     */
    private Map<Integer, String> scannedCodes = new HashMap<>();

    @Override
    protected void initViewsAndEvents() {
        // Sets up the status and navigation bars for this screen before the scanner is configured.
        ImmersionBar.with(this).reset().fitsSystemWindows(false).statusBarDarkFont(false).fullScreen(false).navigationBarColor(R.color.today_price_gray).init();
        zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(final String resultString) {
                Bundle bundle = new Bundle();
                // Tested first, so any string containing "machineCode" goes on as a single code
                // even if it also starts with "01".
                if (resultString.contains("machineCode")) {
                    bundle.putString("scan_code", resultString);
                    readyGoThenKill(ScanLoginResultActivity.class, bundle);
                    showToast("扫描成功，正在加载...");
                } else if (resultString.startsWith("01") && resultString.length() >= 6
                        && Character.isDigit(resultString.charAt(4)) && Character.isDigit(resultString.charAt(5))) {
                    // 第5位为总数，第6位为当前序号
                    int total = Integer.parseInt(resultString.substring(4, 5));
                    int current = Integer.parseInt(resultString.substring(5, 6));
                    // Example: '3' at index 4 and '1' at index 5 give total 3 and current 1; once
                    // parts 1, 2 and 3 are held the map has 3 entries and the set is sent, while a
                    // repeat of part 1 leaves the size at 1. The length check of at least 6
                    // guarantees both indexes exist.
                    scannedCodes.put(current, resultString);
                    // Until enough distinct parts are held, recognition is restarted so the next
                    // part can be read.
                    if (scannedCodes.size() < total) {
                        zxingView.startSpot();
                    } else {
                        // Collects the stored strings into a list that Gson serialises under
                        // "listJson" for the result screen.
                        List<String> codeList = new ArrayList<>();
                        for (Integer index : scannedCodes.keySet()) {
                            codeList.add(scannedCodes.get(index));
                        }
                        bundle.putString("listJson", new Gson().toJson(codeList));
                        readyGoThenKill(ScanLoginResultActivity.class, bundle);
                    }
                } else {
                    // Content of any other form is ignored and scanning resumes.
                    zxingView.startSpot();
                }
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }
        });

        // Without the camera permission the explanation layout stays visible and scanning waits
        // for onPermissionsGranted or a return from settings.
        if (!EasyPermissions.hasPermissions(mContext, CAMERA_PERMISSIONS)) {
            llPermissionsExplain.setVisibility(View.VISIBLE);
            EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_scan), REQUEST_CAMERA_PERMISSION, CAMERA_PERMISSIONS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here means a partial multi-part set never survives the screen being left and
        // resumed.
        scannedCodes.clear();
        if (EasyPermissions.hasPermissions(mContext, CAMERA_PERMISSIONS)) {
            startScanning();
        }
    }

    /**
     * Hides the permission explanation, then opens the camera before turning on recognition with
     * the scan frame.
     */
    private void startScanning() {
        llPermissionsExplain.setVisibility(View.GONE);
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Camera and recognition are released whenever the screen stops; onResume starts them
        // again if the permission is still held.
        zxingView.stopCamera();
        zxingView.stopSpot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxingView.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant starts scanning; the request code is not checked here.
        startScanning();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial of this screen's camera request opens the settings dialog; its outcome
        // returns through onActivityResult with AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale(getString(R.string.app_dialog_permission_camera_denied))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the permission is still missing on return from settings, the screen closes instead of
        // staying on a camera view with nothing running.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            /**从系统设置页返回后重新检查相机权限*/
            if (EasyPermissions.hasPermissions(mContext, CAMERA_PERMISSIONS))
                startScanning();
            else finish();
        }
    }

    @Override
    public String getPageName() {
        return "扫一扫";
    }

    @Override
    public String getPageId() {
        return "101006";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void requestData(int mRequestFlag) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_scan_login;
    }
}
