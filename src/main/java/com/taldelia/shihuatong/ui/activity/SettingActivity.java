/*
 * Runs the settings screen: it shows the app version and cache size, matches a master push switch
 * and two sub-switches to the system notification permission, and offers cache clearing, logout,
 * account binding, help pages and a manual update check. Clicks and lifecycle callbacks go through
 * requestData, which sends a request code to one of three presenters. The presenters reply through
 * the view callbacks logout, config, getUserInfo, update and showFailedError. The update path
 * keeps the returned VersionModel and shows a download dialog. It then passes storage-permission,
 * install-permission and unknown-sources results back through onRequestPermissionsResult and
 * onActivityResult. The sub-switch states are saved on stop and read back when the views are set
 * up.
 */
package com.taldelia.shihuatong.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.download.AppUpdate;
import com.taldelia.baselib.download.DownloadManagerUtil;
import com.taldelia.baselib.download.callback.DownloadListener;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.AppManager;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.EBHomeViewUpdate;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBUserUpdate;
import com.taldelia.shihuatong.model.UserInfoModel;
import com.taldelia.shihuatong.model.VersionModel;
import com.taldelia.shihuatong.presenter.ForewarningPresenter;
import com.taldelia.shihuatong.presenter.ILogoutView;
import com.taldelia.shihuatong.presenter.IUserInfoView;
import com.taldelia.shihuatong.presenter.LogoutPresenter;
import com.taldelia.shihuatong.presenter.UserInfoPresenter;
import com.taldelia.shihuatong.ui.view.TopPermissionPopup;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.CacheDataManager;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = {
        LogoutPresenter.class,
        UserInfoPresenter.class,
        ForewarningPresenter.class})
public class SettingActivity extends BaseMvpActivity implements DownloadListener, ILogoutView, IUserInfoView, EasyPermissions.PermissionCallbacks {
    // Keys for requestData only, each mapped to one presenter call; they never reach Android as
    // activity or permission request codes.
    private static final int REQUEST_LOGOUT = 0x000;
    private static final int REQUEST_REVERSE_CONFIG = 0x001;
    private static final int REQUEST_LOAD_USER_INFO = 0x002;
    private static final int REQUEST_UPDATE_VERSION = 0x003;
    private static final int REQUEST_PUSH_STATE = 0x004;
    // Ties the storage request to @AfterPermissionGranted on checkPermission, so once both
    // permissions are granted EasyPermissions reruns checkPermission and the update dialog is
    // rebuilt from latestVersion.
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1003;
    // onPermissionsDenied reads this array at indexes 0 and 1, so it must keep both entries in
    // this order.
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.cache_size)
    FontTextView cacheSize;
    @BindView(R.id.cache_rl)
    RelativeLayout cacheRl;
    @BindView(R.id.version_txt)
    TextView mVersionTxt;
    @BindView(R.id.logout_rl)
    RelativeLayout logoutRl;
    @BindView(R.id.ll_set_push)
    LinearLayout mLlSetPush;
    @BindView(R.id.push)
    SwitchCompat mPush;
    @BindView(R.id.tv_turn_on_push)
    FontTextView mTurnOn;
    @BindView(R.id.push_follow)
    SwitchCompat mPushFollow;
    @BindView(R.id.push_price)
    SwitchCompat mPushPrice;
    @BindView(R.id.ll_account_manager)
    LinearLayout llAccountManager;
    @BindView(R.id.iv_dot_tips)
    ImageView ivDotTips;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @PresenterVariable
    private LogoutPresenter logoutPresenter;
    @PresenterVariable
    private UserInfoPresenter userInfoPresenter;
    @PresenterVariable
    private ForewarningPresenter forewarningPresenter;
    /**
     * 版本信息
     */
    private String versionName;
    // Read once in initViewsAndEvents and sent with REQUEST_UPDATE_VERSION so the server can
    // compare them with the latest release.
    private long versionCode;
    /**
     * 配置消息开关 参数
     */
    private int configKey;

    // Sent together with configKey by requestData(REQUEST_REVERSE_CONFIG); a successful reply
    // arrives in config(), which then reloads user info.
    private int configValue = 1;
    // Created anew each time checkPermission shows an update dialog and null before that, which is
    // why installDownloadedApk and the browser fallback check it first.
    private DownloadManagerUtil downloadManager;
    // Last VersionModel that reported an update. It is kept so checkPermission can run again after
    // a permission grant, and so the denial paths can see whether the update is forced.
    private VersionModel latestVersion;
    // Set to true by update(). It lets checkPermission skip the three-prompt limit and stops the
    // prompt from being counted.
    public boolean checkUpdateByHand = false;
    // Notification state seen at the previous onResume. It is null until the first one, which lets
    // onResume tell a first display apart from a change made in system settings.
    private Boolean lastNotificationsEnabled;
    // Banner shown while the storage permission request is open; it is dismissed when the
    // permissions are granted or when any started activity returns.
    private TopPermissionPopup permissionPopup;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    // The saved sub-switch states loaded here are what onResume inspects on its first pass when
    // notifications are enabled.
    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("设置");
        mVersionTxt.setText(String.format("版本号：%s", Tools.getVersionName(mContext)));
        refreshCacheSize();

        versionName = Tools.getVersionName(mContext);
        versionCode = Tools.getVersionCode(mContext);

        // Null marks that no notification state has been seen yet, so the next onResume always
        // redraws the push rows.
        lastNotificationsEnabled = null;

        mPushFollow.setChecked(KvUtils.getBoolean(mContext, "SP_PUSH_FOLLOW", false));
        mPushPrice.setChecked(KvUtils.getBoolean(mContext, "SP_PUSH_PRICE", false));
    }

    // Redraws the switches only on the first pass or when the permission changed since the last
    // resume, for example after returning from the settings screen opened by tv_turn_on_push. When
    // enabled, the turn-on label and the sub-switch row show and the master switch hides; when
    // disabled, it is the other way round.
    @Override
    protected void onResume() {
        super.onResume();
        boolean areNotificationsEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (lastNotificationsEnabled == null || areNotificationsEnabled != lastNotificationsEnabled) {
            if (areNotificationsEnabled) {
                mPush.setChecked(true);
                mTurnOn.setVisibility(View.VISIBLE);
                mPush.setVisibility(View.GONE);
                mLlSetPush.setVisibility(View.VISIBLE);
                // A change from disabled to enabled turns both sub-switches on and sends them. On
                // the first pass they are forced on only if both were saved off, so a saved single
                // choice such as follow on and price off is kept and no request is sent.
                if (lastNotificationsEnabled != null) {
                    mPushFollow.setChecked(true);
                    mPushPrice.setChecked(true);
                    requestData(REQUEST_PUSH_STATE);
                } else if (!mPushFollow.isChecked() && !mPushPrice.isChecked()) {
                    mPushFollow.setChecked(true);
                    mPushPrice.setChecked(true);
                    requestData(REQUEST_PUSH_STATE);
                }
            } else {
                // Disabled notifications always clear both sub-switches and send the off state, on
                // the first pass and on a change alike.
                mPush.setChecked(false);
                mTurnOn.setVisibility(View.GONE);
                mPush.setVisibility(View.VISIBLE);
                mLlSetPush.setVisibility(View.GONE);
                mPushFollow.setChecked(false);
                mPushPrice.setChecked(false);
                requestData(REQUEST_PUSH_STATE);
            }
        }
        // Stored only after the comparison, so the next resume compares against this visit's
        // state.
        lastNotificationsEnabled = areNotificationsEnabled;
        // 绑定账号管理
        if (checkLogin()) {
            llAccountManager.setVisibility(View.VISIBLE);
        } else {
            llAccountManager.setVisibility(View.GONE);
        }
        // The tip dot shows only when the SP_CLICK_WECHAT flag is false and SP_USER_CHATNUM is
        // blank; either one being set hides it.
        if (!KvUtils.getBoolean(mContext, "SP_CLICK_WECHAT", false) && StringUtils.isBlank(KvUtils.getString(mContext, "SP_USER_CHATNUM", ""))) {
            ivDotTips.setVisibility(View.VISIBLE);
        } else {
            ivDotTips.setVisibility(View.GONE);
        }

    }

    // Single entry point for presenter calls; codes it does not know are ignored.
    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case REQUEST_LOGOUT:
                logoutPresenter.logouts();
                break;
            case REQUEST_REVERSE_CONFIG:
                userInfoPresenter.reverseConfig(configKey, configValue);
                break;
            case REQUEST_LOAD_USER_INFO:
                userInfoPresenter.loadUserInfo();
                break;
            case REQUEST_UPDATE_VERSION:
                userInfoPresenter.updateVersion("1", versionName, String.valueOf(versionCode), "", "1");
                break;
            case REQUEST_PUSH_STATE:
                // The switches are read when the request is sent, so callers must set them first;
                // each one is sent as 1 for on and 0 for off.
                int isFollowProduct = mPushFollow.isChecked() ? 1 : 0;
                int isProductPriceUpToStandard = mPushPrice.isChecked() ? 1 : 0;
                forewarningPresenter.setPushState(isFollowProduct, isProductPriceUpToStandard);
                break;
            default:
                break;
        }
    }

    // Fixed page identifiers handed to the base class; they do not change at runtime.
    @Override
    public String getPageId() {
        return "105006";
    }

    @Override
    public String getPageName() {
        return "设置";
    }

    @Override
    public String getPageType() {
        return "105";
    }

    // Empty bodies that satisfy the implemented interfaces; this screen shows no banners and
    // uploads nothing.
    @Override
    public void generalBanners(CommonBannerModel commonBannerModel) {

    }

    @Override
    public void upload() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    // One handler for all bound views. Tools.isNotFastClick guards the about, version and account
    // entries against repeated taps; the other cases act on every tap.
    @OnClick({ R.id.imb_back,R.id.my_version_rl, R.id.cache_rl, R.id.logout_rl,
            R.id.my_about_ur_rl, R.id.push, R.id.service_us, R.id.tv_turn_on_push,R.id.push_price,R.id.push_follow,
            R.id.rl_account_manager,R.id.service_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.cache_rl:
                AnsAgent.trackSimpleButtonClick(this,"2123","清除缓存");
                clearCache();
                break;
            // Confirming sends REQUEST_LOGOUT and the success reply lands in logout(); cancelling
            // does nothing.
            case R.id.logout_rl:
                DLUtils.showConfirmDialog(mContext, getResources().getString(R.string.sure_logout),
                        getResources().getString(R.string.sure), getResources().getString(R.string.cancel),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                requestData(REQUEST_LOGOUT);
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        });
                break;
            case R.id.my_about_ur_rl:
                if (Tools.isNotFastClick()) {
                    String aboutUrl = KvUtils.getString(mContext, "SP_ABOUT_US_WEB");
                    Bundle bundle = new Bundle();
                    // A blank stored address falls back to a fixed default, so the about page
                    // always gets an introUrl.
                    if (!StringUtils.isBlank(aboutUrl)) {
                        bundle.putString("introUrl", aboutUrl);
                    }else{
                        bundle.putString("introUrl", "http://about.example/");
                    }
                    readyGo(AboutUsActivity.class, bundle);
                }
                break;
            case R.id.my_version_rl:
                if (Tools.isNotFastClick()) {
                    AnsAgent.trackSimpleButtonClick(this,"2122","版本检测");
                    LogUtils.log("检查更新");
                    requestData(REQUEST_UPDATE_VERSION);
                }
                break;
            // The master switch is visible only while notifications are off. Checking it opens the
            // system settings and hides the switch; onResume redraws the rows once the permission
            // actually changes.
            case R.id.push:
                AnsAgent.trackSimpleButtonClick(this,"2121","接受新消息通知");
                if(mPush.isChecked()) {
                    Tools.openNotificationSettings(mContext);
                    mPush.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_turn_on_push:
                AnsAgent.trackSimpleButtonClick(this,"2121","接受新消息通知");
                Tools.openNotificationSettings(mContext);
                break;
            // Keeps at least one sub-switch on. If the tap turned off the last one, it is checked
            // again and the user is sent to the system settings, the only place both can be turned
            // off. Example: follow is off and price is on; tapping price leaves both off, so price
            // is re-checked and the dialog opens without a request.
            case R.id.push_price:
                if (mPushPrice.isChecked() || mPushFollow.isChecked()) {
                    requestData(REQUEST_PUSH_STATE);
                } else {
                    mPushPrice.setChecked(true);
                    showPushSettingsDialog();
                }
                break;
            case R.id.push_follow:
                if (mPushFollow.isChecked() || mPushPrice.isChecked()) {
                    requestData(REQUEST_PUSH_STATE);
                } else {
                    mPushFollow.setChecked(true);
                    showPushSettingsDialog();
                }

                break;
            case R.id.service_us:
                readyGo(ServiceUsActivity.class);
                break;
            // Opens the in-app web view on a fixed page, with a label that WebViewActivity
            // receives under KEY_ANS_TYPE.
            case R.id.service_three:
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", "https://static.example/gg/uploads/serviceAgreement/zixunAppSdk.html");
                bundle.putString("KEY_ANS_TYPE", "三方清单");
                readyGo(WebViewActivity.class, bundle);
                break;
            case R.id.rl_account_manager:
                if (Tools.isNotFastClick()) {
                    readyGo(BindAccountManagerActivity.class);
                }
                break;
            default:
                break;
        }
    }

    // Deletes only after confirmation, then re-reads the size so the label shows what remains.
    private void clearCache() {
        DLUtils.showConfirmDialog(mContext, getResources().getString(R.string.sure_clean_cache),
                getResources().getString(R.string.sure), getResources().getString(R.string.cancel),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CacheDataManager.clearAllCache(mContext);
                        refreshCacheSize();
                        showToast("清除成功");
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                });
    }

    // Only opens the system settings; the caller has already restored the switch the user tried to
    // turn off.
    private void showPushSettingsDialog() {
        DLUtils.showConfirmDialog(mContext, "同时关闭所有消息通知，需要在手机设置里关闭消息通知，是否前往设置",
                getResources().getString(R.string.sure), getResources().getString(R.string.cancel),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Tools.openNotificationSettings(mContext);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                });
    }

    // If the size cannot be computed, the label keeps its previous text and the error is only
    // printed.
    private void refreshCacheSize() {
        try {
            cacheSize.setText(CacheDataManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the stored token, names, phone and user id before posting the three events, so any
    // subscriber reading them on receipt finds logged-out values. Then closes the screen.
    @Override
    public void logout() {
        showToast("您已退出登录");
        logoutRl.setVisibility(View.INVISIBLE);
        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
        KvUtils.putString(mContext, "SP_USERNAME", "");
        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
        KvUtils.putString(mContext, "SP_ADMIN_NAME", "");
        KvUtils.putString(mContext, "SP_ADMIN_PHONE", "");
        EventBus.getDefault().post(new EBUserUpdate("update"));
        EventBus.getDefault().post(new EBHomeViewUpdate("loginOut"));
        EventBus.getDefault().post(new EBRefreshProductTree());
        finish();
    }

    // Caches the voice and push flags from the server and ends the progress indicator started for
    // the request.
    @Override
    public void getUserInfo(UserInfoModel model) {
        hideProgress();
        KvUtils.putInt(mContext, "SP_VOICE_NOTICE", model.getVoiceNotice());
        KvUtils.putInt(mContext, "SP_NEED_PUSH", model.getNeedPush());
    }

    // Called after reverseConfig succeeds; it reloads user info so the cached flags match the new
    // configuration.
    @Override
    public void config() {
        requestData(REQUEST_LOAD_USER_INFO);
    }

    // A null reply is ignored and a reply with no update only shows a toast. Update checks from
    // this screen come from the version row, so the check is marked manual before checkPermission
    // shows the dialog.
    @Override
    public void update(VersionModel versionModel) {
        LogUtils.log("检查更新完成");
        if (versionModel == null) {
            return;
        }
        if (!versionModel.isUpdate()) {
            showToast("当前已是最新版本！");
        } else {
            checkUpdateByHand = true;
            latestVersion = versionModel;
            checkPermission();
        }
    }

    // Lets the base class report the message, then ends any progress indicator left open by the
    // failed request.
    @Override
    public void showFailedError(String message) {
        super.showFailedError(message);
        hideProgress();
    }

    // Also rerun by EasyPermissions after storage is granted. It decides whether to prompt,
    // formats the size, builds the update dialog and counts automatic prompts.
    @AfterPermissionGranted(STORAGE_PERMISSION_REQUEST_CODE)
    private void checkPermission() {
        if (latestVersion == null) {
            return;
        }
        // With no update, the counter is set to its limit of 3 and the current version string is
        // recorded.
        if (!latestVersion.isUpdate()) {
            KvUtils.putInt(mContext, "SP_UPDATE_TIMES", 3);
            KvUtils.putString(mContext, "SP_UPDATE_STR", latestVersion.getCurVer() + "|" + latestVersion.getCurVerCode());
            return;
        } else {
            // Seeds the stored version string on the first prompt so the limit check below has
            // something to compare.
            if (StringUtils.isBlank(KvUtils.getString(mContext, "SP_UPDATE_STR", ""))) {
                KvUtils.putString(mContext, "SP_UPDATE_STR", latestVersion.getCurVer() + "|" + latestVersion.getCurVerCode());
            }
            // Automatic, non-forced prompts are limited to three per version. With SP_UPDATE_TIMES
            // at 3 and SP_UPDATE_STR equal to "2.1|21", the method returns. A newer "2.2|22"
            // replaces the string, resets the counter to 0 and prompts again.
            if (KvUtils.getInt(mContext, "SP_UPDATE_TIMES", 0) == 3
                    && !checkUpdateByHand
                    && !latestVersion.isForceUpdate()) {
                if (KvUtils.getString(mContext, "SP_UPDATE_STR", "").equals(latestVersion.getCurVer() + "|" + latestVersion.getCurVerCode())) {
                    return;
                } else {
                    KvUtils.putString(mContext, "SP_UPDATE_STR", latestVersion.getCurVer() + "|" + latestVersion.getCurVerCode());
                    KvUtils.putInt(mContext, "SP_UPDATE_TIMES", 0);
                }
            }
            String curVerSize;
            try {
                // Converts bytes to megabytes with two decimals: "8388608" gives 8388608 / 1048576
                // = 8.0, shown as "8.00M". Locale.CHINA keeps a dot as the separator, and a value
                // that is not a number uses the fixed fallback label.
                long l = Long.parseLong(latestVersion.getFileSize());
                double d = l / (1024.0 * 1024.0);
                curVerSize = String.format(Locale.CHINA, "%.2f", d) + "M";
            } catch (NumberFormatException e) {
                e.printStackTrace();
                curVerSize = "7.8M";
            }
            AppUpdate appUpdate = new AppUpdate.Builder()
                    .setForceUpdate(latestVersion.isForceUpdate())
                    .setDescription(latestVersion.getUpdateInfo())
                    .setVersionName(latestVersion.getCurVer())
                    .setApkUrl(latestVersion.getCurVerUrl())
                    .setDownloadUrl(latestVersion.getCurVerUrl())
                    .setFileSize(curVerSize)
                    .setMd5(latestVersion.getFileMD5())
                    .setDownloadDir("/app/apk/")
                    .build();
            downloadManager = new DownloadManagerUtil(mContext);
            // The dialog's download action checks storage first. If it is missing, it shows the
            // banner and requests both permissions, and a grant reruns this method. Otherwise it
            // starts the download at once.
            downloadManager.showUpdateDialog(appUpdate, this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!EasyPermissions.hasPermissions(mContext, STORAGE_PERMISSIONS)) {
                        permissionPopup = (TopPermissionPopup) new XPopup.Builder(mContext)
                                .isCenterHorizontal(true)
                                .asCustom(new TopPermissionPopup(mContext))
                                .show();
                        EasyPermissions.requestPermissions((Activity) mContext,
                                getString(R.string.app_dialog_permission_storage),
                                STORAGE_PERMISSION_REQUEST_CODE, STORAGE_PERMISSIONS);
                    } else {
                        downloadManager.startDownload();
                    }
                }
            });
            // Only automatic, non-forced prompts count towards the three-prompt limit checked
            // above.
            if (!checkUpdateByHand && !latestVersion.isForceUpdate()) {
                KvUtils.putInt(mContext, "SP_UPDATE_TIMES", KvUtils.getInt(mContext, "SP_UPDATE_TIMES", 0) + 1);
            }
        }
    }

    // Does nothing until checkPermission has created the manager.
    private void installDownloadedApk() {
        if (downloadManager != null) {
            downloadManager.install();
        }
    }

    // The permission banner is dismissed on any returning result, whichever screen was opened.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }
        // 1113: unknown-sources settings screen, 16061: app settings screen
        if (requestCode == 1113) {
            // Per-app unknown-source permission exists only from Android O. If it is still
            // refused, the user is told, and a forced update closes every activity instead of
            // letting the old version run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    installDownloadedApk();
                } else {
                    showToast("您拒绝了安装未知来源应用，应用暂时无法更新！");
                    if (latestVersion != null && latestVersion.isForceUpdate()) {
                        AppManager.getInstance().finishAllActivity();
                    }
                }
            }
        } else if (requestCode == 16061) {
            if (!EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS)) {
                if (downloadManager != null) {
                    showToast("为了安全性和更好的体验，为你推荐浏览器更新！");
                    downloadManager.downloadByBrowser();
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                installDownloadedApk();
            }
        }
    }

    // Code 1112 is the install-permission request from applyAndroidOInstall. A grant installs; a
    // refusal on O and later opens the unknown-sources screen, whose result returns as 1113. Other
    // codes go to EasyPermissions, which calls the granted and denied callbacks and the
    // @AfterPermissionGranted method.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1112) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installDownloadedApk();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The package URI opens this app's own entry on the unknown-sources screen,
                    // not the general list.
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    startActivityForResult(
                            new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri),
                            1113);
                }
            }
        } else {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    // Closes every activity tracked by AppManager, not just this screen.
    @Override
    public void forceExit() {
        AppManager.getInstance().finishAllActivity();
    }

    // Asks for the install permission with code 1112; the answer is handled in
    // onRequestPermissionsResult.
    @Override
    public void applyAndroidOInstall() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                1112);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }
    }

    // A permanent denial shows a dialog leading to the app settings, and returning from there
    // arrives in onActivityResult as 16061. If storage is still missing for a forced update, every
    // activity is closed.
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("程序需要相关权限").setRationale("您拒绝了访问存储的相关权限，应用无法更新").build().show();
        }
        if (!EasyPermissions.hasPermissions(this, STORAGE_PERMISSIONS[0], STORAGE_PERMISSIONS[1])) {
            if (latestVersion != null && latestVersion.isForceUpdate()) {
                AppManager.getInstance().finishAllActivity();
            }
        }
    }

    // Saves the sub-switch states on stop so the next initViewsAndEvents restores them before
    // onResume compares them.
    @Override
    protected void onStop() {
        super.onStop();
        KvUtils.putBoolean(mContext, "SP_PUSH_FOLLOW", mPushFollow.isChecked());
        KvUtils.putBoolean(mContext, "SP_PUSH_PRICE", mPushPrice.isChecked());

    }

}
