/*
 * Shows the account tab: the user's masked phone or name, a support contact, version info, a
 * promotional banner, and menu rows that open web pages, activities or dialogs. The first lazy
 * show asks UserInfoPresenter for the profile. getUserInfo caches the reply in fields and in
 * KvUtils storage, then requests banners, which generalBanners renders. Every server call goes
 * through requestData, which maps a request code to one presenter method and reads headFile,
 * versionName and versionCode from fields set beforehand. Logout clears stored credentials and
 * posts EventBus refresh events. The fragment listens for user and picture events between onStart
 * and onDestroyView.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.EBHomeTwoLevel;
import com.taldelia.shihuatong.model.EBHomeViewUpdate;
import com.taldelia.shihuatong.model.EBHomeWatchingData;
import com.taldelia.shihuatong.model.EBPicture;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBUserUpdate;
import com.taldelia.shihuatong.model.UserInfoModel;
import com.taldelia.shihuatong.model.VersionModel;
import com.taldelia.shihuatong.presenter.ILogoutView;
import com.taldelia.shihuatong.presenter.IUserInfoView;
import com.taldelia.shihuatong.presenter.LogoutPresenter;
import com.taldelia.shihuatong.presenter.UserInfoPresenter;
import com.taldelia.shihuatong.ui.activity.CollectionActivity;
import com.taldelia.shihuatong.ui.activity.CommonWebActivity;
import com.taldelia.shihuatong.ui.activity.FeedbackActivity;
import com.taldelia.shihuatong.ui.activity.HelpFeedbackActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.MySubscribeActivity;
import com.taldelia.shihuatong.ui.activity.SettingActivity;
import com.taldelia.shihuatong.ui.activity.ShareFriendsActivity;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.ui.adapter.CommonBannerAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.GifSizeFilter;
import com.taldelia.shihuatong.utils.Glide4Engine;
import com.taldelia.shihuatong.utils.GradualPageTransformer;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = {LogoutPresenter.class, UserInfoPresenter.class})
public class MineFragment extends BaseMvpFragment implements ILogoutView, IUserInfoView {
    // Internal codes dispatched by requestData. Only REQUEST_CAMERA_PERMISSION and
    // REQUEST_CODE_IMAGE are handed to library APIs, as the permission code and the picker result
    // code.
    private static final int REQUEST_USER_INFO = 0;
    private static final int REQUEST_UPLOAD_HEAD = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_VERSION_UPDATE = 3;
    private static final int REQUEST_LOGOUT = 4;
    private static final int REQUEST_BANNERS = 5;
    // Picker result code. The picker is started from the host activity, so the result is delivered
    // to that activity, not to this fragment.
    public static final int REQUEST_CODE_IMAGE = 23;
    // Share target used when no share URL has arrived from a profile reply in this instance.
    private static final String APP_DETAIL_URL = "https://sj.qq.com/appdetail/com.taldelia.shihuatong";

    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.vip_number)
    TextView mVipNumber;
    @BindView(R.id.version_txt)
    TextView mVersionTxt;

    @BindView(R.id.iv_help_dot)
    ImageView ivHelpDot;
    @BindView(R.id.tv_version)
    FontTextView tvVersion;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.banner_mine_adv)
    Banner bannerMineAdv;
    // Profile values cached from the last getUserInfo reply. The share row reads shareUrl
    // directly, so that value lasts only as long as this instance; the other rows read the copies
    // written to KvUtils.
    private String phoneNum;
    private String weChatNum;
    private String adminPhone;
    private String adminName;
    private String computeWebUrl;
    private String questionWebUrl;
    private String helpWebUrl;
    private String introduceWebUrl;
    private String aboutWebUrl;
    private String shareUrl;
    // Image waiting to be uploaded. updateHeader sets it just before
    // requestData(REQUEST_UPLOAD_HEAD), because requestData takes only a code.
    private File headFile;
    // Both presenters are listed in @CreatePresenter and marked for injection; requestData assumes
    // they are set before any request is made.
    @PresenterVariable
    private UserInfoPresenter userInfoPresenter;
    @PresenterVariable
    private LogoutPresenter logoutPresenter;

    // Permission set checked by checkPermission before the picker opens.
    private String[] cameraPermissions = {Manifest.permission.CAMERA};
    // Read once in initViewsAndEvents and sent with the manual version check.
    private String versionName;
    private long versionCode;

    // Attaches an empty argument Bundle; nothing in this fragment reads arguments.
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void initViewsAndEvents() {
        // A logged-out user gets a login prompt and the default support number instead of their
        // identity.
        if (checkLogin()) {
            showUserName();
        } else {
            mUserName.setText("立即登录");
            mVipNumber.setText(String.format("%s", "400-123-4567"));
        }
        tvVersion.setText(String.format("版本号：%s", Tools.getVersionName(mContext)));
        versionName = Tools.getVersionName(mContext);
        versionCode = Tools.getVersionCode(mContext);
        // Runs on every view build, so the stored count is recomputed from the history JSON each
        // time the tab's view is recreated.
        saveSearchHistoryCount();
    }

    /**
     * 保存搜索历史数量
     */
    private void saveSearchHistoryCount() {
        // History is stored as a JSON array of strings, so a stored value of ["a","b","c"] saves a
        // count of 3. A blank value leaves the previously saved count untouched.
        String searchWords = KvUtils.getString(mContext, "SP_SEARCH_HISTORY", "");
        if (!StringUtils.isBlank(searchWords)) {//根据json字符串转list对象
            Gson gson = new Gson();
            List<String> list = gson.fromJson(searchWords, new TypeToken<ArrayList<String>>() {
            }.getType());
            KvUtils.putInt(mContext, "SP_SEARCH_HISTORY_NUM", list.size());
        }
    }

    /**
     * 显示用户名
     */
    private void showUserName() {
        // Replaces the characters at indexes 3 to 6, so 13812345678 becomes 138****5678.
        String phoneNumber = KvUtils.getString(mContext, "SP_USER_PHONE");
        if (!StringUtils.isBlank(phoneNumber)) {//用手机号码作为用户名显示,中间四位用*遮盖
            mUserName.setText(new StringBuffer(phoneNumber).replace(3, 7, "****"));
        } else {
            mUserName.setText(KvUtils.getString(mContext, "SP_USERNAME"));
        }
    }


    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first lazy show loads the profile. Its reply then chains the banner request from
        // getUserInfo.
        requestData(REQUEST_USER_INFO);
    }

    @Override
    public void requestData(int requestType) {
        switch (requestType) {
            case REQUEST_USER_INFO:
                userInfoPresenter.loadUserInfo();
                break;
            case REQUEST_UPLOAD_HEAD:
                userInfoPresenter.uploadHead(headFile);
                break;
            case REQUEST_VERSION_UPDATE:
                // Fixed parameters for the version check. Only the name and code vary, and both
                // come from fields set in initViewsAndEvents.
                String type = "1";
                String name = versionName;
                String code = String.valueOf(versionCode);
                String device = "";
                String isAfterLoginer = "1";
                userInfoPresenter.updateVersion(type, name, code, device, isAfterLoginer);
                break;
            case REQUEST_LOGOUT:
                logoutPresenter.logouts();
                break;
            case REQUEST_BANNERS:
                userInfoPresenter.generalBanners(9);
                break;
            default:
                break;

        }
    }

    @OnClick({R.id.my_collecton_rl, R.id.vip_number, R.id.my_order_rl, R.id.my_version_rl
            , R.id.my_help_rl, R.id.my_subscriber_rl, R.id.my_converter_rl, R.id.my_helper_rl, R.id.my_introduce_rl, R.id.my_setting_rl
            , R.id.my_share_rl, R.id.rl_logout, R.id.card_view, R.id.user_name, R.id.arrow_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
            case R.id.user_name:
            case R.id.arrow_btn://登录
                // The boolean from checkAndLogin is ignored here; only the call's own effect
                // matters for these three views.
                if (Tools.isNotFastClick()) {
                    checkAndLogin();
                }
                break;
            case R.id.rl_logout:
                // Tracked before the confirmation dialog, so the click is recorded even when the
                // user cancels.
                AnsAgent.trackSimpleButtonClick(this, "2124", "退出当前账号");

                DLUtils.showConfirmDialog(mContext, getResources().getString(R.string.sure_logout), getResources().getString(R.string.sure), getResources().getString(R.string.cancel),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Only the confirm button sends the logout request; the cancel
                                // callback is empty.
                                requestData(REQUEST_LOGOUT);
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        });
                break;
            case R.id.vip_number://联系客服(vip)
                if (Tools.isNotFastClick()) {
                    AnsAgent.trackSimpleButtonClick(this, "2112", "我的客服专员电话");

                    // Reads the contact from storage rather than from the fields, so a value saved
                    // earlier shows before the profile reloads. Both name and phone must be
                    // non-blank, or the generic support dialog is shown.
                    adminPhone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                    adminName = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                    if (StringUtils.isBlank(adminPhone) || StringUtils.isBlank(adminName)) {
                        Tools.showContactDialog(mContext, "联系客服", "", "400-123-4567");
                    } else {
                        Tools.showContactDialog(mContext, "我的客服专员", adminName + "  ", adminPhone);
                    }
                }
                break;
            case R.id.my_collecton_rl://我的收藏
                // The login check runs before the fast-click gate, so a logged-out tap reaches
                // checkAndLogin even during rapid taps.
                if (checkAndLogin()) {
                    if (Tools.isNotFastClick()) {
                        //开启收藏界面
                        readyGo(CollectionActivity.class);
                    }
                }
                break;
            case R.id.my_subscriber_rl://我的订阅
                if (checkAndLogin()) {
                    if (Tools.isNotFastClick()) {
                        readyGo(MySubscribeActivity.class);
                    }
                }
                break;
            case R.id.my_converter_rl://换算器
                if (Tools.isNotFastClick()) {
                    // Uses the converter URL saved from the last profile reply, or the built-in
                    // default when it is blank.
                    String computeWeb = KvUtils.getString(mContext, "SP_COMPUTE_WEB");
                    if (!StringUtils.isBlank(computeWeb)) {
                        openConverterWeb(computeWeb);
                    } else {
                        openConverterWeb("http://static.example/download/counter/");
                    }
                }
                break;
            case R.id.my_helper_rl://意见反馈
                if (Tools.isNotFastClick()) {
                    AnsAgent.trackSimpleButtonClick(this, "2166", "意见反馈");

                    readyGo(FeedbackActivity.class);
                }
                break;
            case R.id.my_help_rl://帮助
                if (Tools.isNotFastClick()) {
                    // Passes the stored help URL as it is; unlike the converter row, there is no
                    // default when it is blank.
                    openHelpFeedbackWeb(KvUtils.getString(mContext, "SP_HELPER_WEB"));
                }
                break;
            case R.id.my_version_rl:
                if (Tools.isNotFastClick()) {
                    // Manual version check; the reply arrives in update().
                    requestData(REQUEST_VERSION_UPDATE);
                }
                break;
            case R.id.my_introduce_rl://功能介绍
                if (Tools.isNotFastClick()) {
                    // Overwrites the introduceWebUrl field with the stored value and opens it
                    // through openConverterWeb, which sets that helper's title and analytics type.
                    introduceWebUrl = KvUtils.getString(mContext, "SP_INTRODUCE_WEB");
                    if (!StringUtils.isBlank(introduceWebUrl)) {
                        openConverterWeb(introduceWebUrl);
                    } else {
                        openConverterWeb("http://static.example/2018/data/intro.html");
                    }
                }

                break;
            case R.id.my_setting_rl://设置界面
                if (checkAndLogin()) {
                    if (Tools.isNotFastClick()) {
                        readyGo(SettingActivity.class);
                    }
                }
                break;
            case R.id.my_share_rl://推荐好友
                // Tracked outside the fast-click gate, so each tap is counted even when the gate
                // blocks navigation.
                AnsAgent.trackSimpleButtonClick(this, "2115", "推荐给好友");

                if (Tools.isNotFastClick()) {
                    //分享地址为空则取默认
                    String shareLink = StringUtils.isBlank(shareUrl) ? APP_DETAIL_URL : shareUrl;
                    Bundle bundle = new Bundle();
                    bundle.putString("shareUrl", shareLink);
                    readyGo(ShareFriendsActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 开启帮助反馈
     */
    private void openHelpFeedbackWeb(String url) {
        // Sends only KEY_URL, with no title or analytics type, unlike openConverterWeb.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", url);
        readyGo(HelpFeedbackActivity.class, bundle);
    }

    // EasyPermissions invokes this method again once a permission request made with
    // REQUEST_CAMERA_PERMISSION ends with everything granted.
    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    private void checkPermission() {
        if (EasyPermissions.hasPermissions(mContext, cameraPermissions)) {

            // Single-image picker with camera capture, using the named FileProvider authority.
            // GifSizeFilter is given 320 by 320 and 5 * 1024 * 1024 = 5,242,880 bytes.
            // Original-image mode is off, and the listener ignores selections, so results arrive
            // only through forResult.
            Matisse.from(getActivity())
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.taldelia.shihuatong.ui.fragment.fileprovider"))
                    .maxSelectable(1)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .setOnSelectedListener(new OnSelectedListener() {
                        @Override
                        public void onSelected(List<Uri> uriList, List<String> pathList) {

                        }
                    })
                    .originalEnable(false)
                    .forResult(REQUEST_CODE_IMAGE);

        } else {
            // Without the permission, the user is sent toward the app's system settings instead of
            // being asked again here.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale("请开启相机权限，否则将无法使用拍照功能")
                    .build()
                    .show();
        }
    }


    // Constant page descriptors for the base fragment's page contract; the id and the type share
    // the same value.
    @Override
    public String getPageId() {
        return "105";
    }

    @Override
    public String getPageType() {
        return "105";
    }

    @Override
    public String getPageLevel() {
        return "1";
    }

    @Override
    public String getPageName() {
        return "我的";
    }

    @Override
    public void upload() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so that a login or logout done on another screen updates the
        // logout row on return.
        if (checkLogin()) {
            rlLogout.setVisibility(View.VISIBLE);
        } else {
            rlLogout.setVisibility(View.GONE);
        }
    }

    // Every URL opened through here gets the same title and analytics type, whichever page it is.
    private void openConverterWeb(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", url);
        bundle.putString("KEY_TITLE", "换算器");
        bundle.putString("KEY_ANS_TYPE", "换算器");
        readyGo(WebViewActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void config() {

    }

    @Override
    public void loginOut(String msg) {
        // Skips when detached, because the UI refresh below needs the host activity's UI thread.
        if (mActivity == null) {
            return;
        }
        // Clears only the token, user id and name. The admin contact and other profile keys stay,
        // unlike in logout().
        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
        KvUtils.putString(mContext, "SP_USERNAME", "");
        // Posted to the UI thread so this callback may arrive on any thread. The branch follows
        // whatever checkLogin reports after the clear.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (checkLogin()) {
                    showUserName();
                    rlLogout.setVisibility(View.VISIBLE);
                } else {
                    mUserName.setText("立即登录");
                    mVipNumber.setText(String.format("%s", "400-123-4567"));
                    rlLogout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void logout() {
        // Clears the same keys as loginOut plus the admin contact, and resets the analytics
        // account to empty.
        showToast("您已退出登录");
        rlLogout.setVisibility(View.GONE);
        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
        KvUtils.putString(mContext, "SP_USERNAME", "");
        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
        KvUtils.putString(mContext, "SP_ADMIN_NAME", "");
        KvUtils.putString(mContext, "SP_ADMIN_PHONE", "");
        AnsAgent.setUserAccount("");
        // While this fragment is registered, EBUserUpdate also reaches updateUserInfo here and
        // resets this screen's labels. The other events are for other subscribers.
        EventBus.getDefault().post(new EBUserUpdate("update"));
        EventBus.getDefault().post(new EBHomeViewUpdate("loginOut"));
        EventBus.getDefault().post(new EBRefreshProductTree());
        EventBus.getDefault().post(new EBHomeTwoLevel());
        EventBus.getDefault().post(new EBHomeWatchingData());

    }

    @Override
    public void getUserInfo(UserInfoModel userInfoModel) {
        // A null reply leaves cached values and UI unchanged, and no banner request follows.
        if (userInfoModel == null) {
            return;
        }
        adminPhone = userInfoModel.getAdminPhone();
        String company = userInfoModel.getCompany();
        adminName = userInfoModel.getAdminName();
        phoneNum = userInfoModel.getPhoneNum();
        weChatNum = userInfoModel.getWeChatNum();
        // Blank phone or WeChat values are stored as empty strings, so values from an earlier
        // reply are overwritten rather than kept.
        if (!StringUtils.isBlank(phoneNum)) {
            KvUtils.putString(mContext, "SP_USER_PHONE", phoneNum);
        } else {
            KvUtils.putString(mContext, "SP_USER_PHONE", "");
        }
        if (!StringUtils.isBlank(weChatNum)) {
            KvUtils.putString(mContext, "SP_USER_CHATNUM", weChatNum);
        } else {
            KvUtils.putString(mContext, "SP_USER_CHATNUM", "");
        }
        KvUtils.putString(mContext, "SP_COMPANY_NAME", company);
        // The VIP label changes only when a contact phone is present; otherwise it keeps its
        // current text.
        if (!StringUtils.isBlank(adminPhone)) {
            mVipNumber.setText(adminPhone);
        } else {
            KvUtils.putString(mContext, "SP_ADMIN_PHONE", "");
        }

        // Web URLs are stored without blank checks. Later, the converter and introduce rows fall
        // back to defaults when these are blank, and the help row does not.
        computeWebUrl = userInfoModel.getComputerWeb();
        KvUtils.putString(mContext, "SP_COMPUTE_WEB", computeWebUrl);
        questionWebUrl = userInfoModel.getQuestionWeb();
        KvUtils.putString(mContext, "SP_COMMON_PROBLEM_WEB", questionWebUrl);
        helpWebUrl = userInfoModel.getHelpWeb();
        KvUtils.putString(mContext, "SP_HELPER_WEB", helpWebUrl);
        introduceWebUrl = userInfoModel.getDescriptWeb();
        KvUtils.putString(mContext, "SP_INTRODUCE_WEB", introduceWebUrl);
        aboutWebUrl = userInfoModel.getAboutWeb();
        KvUtils.putString(mContext, "SP_ABOUT_US_WEB", aboutWebUrl);
        shareUrl = userInfoModel.getShareQcode();
        KvUtils.putString(mContext, "SP_SHARE_CODE", shareUrl);
        KvUtils.putString(mContext, "SP_ADMIN_PHONE", adminPhone);
        KvUtils.putString(mContext, "SP_ADMIN_NAME", userInfoModel.getAdminName());
        KvUtils.putInt(mContext, "SP_VOICE_NOTICE", userInfoModel.getVoiceNotice());
        KvUtils.putInt(mContext, "SP_NEED_PUSH", userInfoModel.getNeedPush());
        //推荐人
        KvUtils.putString(mContext, "SP_REFERRAL_NAME", userInfoModel.getRefereeName());
        // Refreshes the visible name from the just-saved phone; a logged-out state only resets the
        // name, not the VIP label.
        if (checkLogin()) {
            showUserName();
        } else {
            mUserName.setText("立即登录");
        }
        // The banner load is chained here, so banners appear only after a non-null profile reply.
        requestData(REQUEST_BANNERS);

    }

    @Override
    public void update(VersionModel versionModel) {
        if (versionModel == null) {
            return;
        }
        // A reply with no update just shows a toast; nothing is passed to the activity.
        boolean update = versionModel.isUpdate();
        if (!update) {
            showToast("当前已是最新版本！");
            return;
        }
        // Assumes the host is MainActivity; any other host makes the cast throw
        // ClassCastException. The flag is set before checkUpdate so it is already in place when
        // that call runs.
        if (mActivity != null) {
            ((MainActivity) mActivity).checkUpdateByHand = true;
            ((MainActivity) mActivity).checkUpdate(versionModel);
        }
    }

    @Override
    public void generalBanners(final CommonBannerModel model) {
        // A null model or an empty ad list hides the banner entirely.
        if (model != null && model.getAdvList().size() > 0) {
            bannerMineAdv.setVisibility(View.VISIBLE);
            bannerMineAdv.setAdapter(new CommonBannerAdapter(model.getAdvList()));
            //设置指示器
            bannerMineAdv.setIndicator(new CircleIndicator(mContext));
            bannerMineAdv.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            bannerMineAdv.setPageTransformer(new GradualPageTransformer());
            bannerMineAdv.setLoopTime(5000);//5秒切换
            bannerMineAdv.setScrollTime(500);//0.5秒滚动
            bannerMineAdv.setUserInputEnabled(true);

            // Auto-looping is on only with two or more ads. The start is posted 100 ms later and
            // re-checks the view field before calling start.
            if (model.getAdvList().size() > 1) {
                bannerMineAdv.isAutoLoop(true);
                bannerMineAdv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerMineAdv != null) {
                            bannerMineAdv.start();
                        }
                    }
                }, 100);
            }

            bannerMineAdv.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Finds the ad by the clicked position in the model captured when the adapter
                    // was set. Position + 1 is reported as a 1-based slot, so the first ad reports
                    // 1.
                    CommonBannerModel.AdvListBean advListBean = model.getAdvList().get(position);
                    if (advListBean != null) {
                        AnsAgent.trackAdvClick(MineFragment.this, "9", String.valueOf(advListBean.getAdvertId()), String.valueOf(position + 1));
                        int jumpType = advListBean.getJumpType();
                        if (jumpType == 0) {//跳转内置浏览器
                            String share = advListBean.getLink();
                            // The parameter is read from the link before the blank check, and
                            // KEY_SHARE is added only when that lookup gave a non-empty value.
                            String shareimgurl = ShareUtils.getUrlParam(share, "shareimgurl");
                            if (!StringUtils.isBlank(share)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_URL", share);
                                bundle.putString("KEY_TITLE", advListBean.getTitle());
                                if (!"".equals(shareimgurl)) {
                                    bundle.putString("KEY_SHARE", shareimgurl);
                                }
                                bundle.putString("KEY_OBJECT_ID", advListBean.getAdvertId() + "");
                                bundle.putString("KEY_ANS_TYPE", "我的广告");

                                readyGo(CommonWebActivity.class, bundle);
                            }
                        } else if (jumpType == 1) {//跳转native页面
                            String className = advListBean.getClassName();
                            String jumpJson = advListBean.getJumpJson();
                            // A native jump needs both a class name and a JSON payload; otherwise
                            // the click does nothing beyond tracking.
                            if (!StringUtils.isBlank(className) && !StringUtils.isBlank(jumpJson)) {
                                Tools.jumpByClassName(mContext, jumpJson, className);
                            }
                        }
                    }
                }
            });
        } else {
            bannerMineAdv.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHeader(EBPicture picture) {
        // Stores the picture path in headFile for requestData to read, since the upload request
        // takes no argument.
        headFile = new File(picture.getUrl());
        requestData(REQUEST_UPLOAD_HEAD);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EBUserUpdate userUpdate) {
        // Reloads the profile and shows the stored name right away; getUserInfo updates it again
        // when the reply arrives.
        if (checkLogin()) {
            requestData(REQUEST_USER_INFO);
            showUserName();
        } else {
            mUserName.setText("立即登录");
            mVipNumber.setText(String.format("%s", "400-123-4567"));
        }
    }

    @Override
    public void onStart() {
        // Registered in onStart and dropped in onDestroyView, so events posted while the view is
        // gone are missed. The isRegistered check prevents a second registration, which EventBus
        // rejects, when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, so the handlers, which touch view fields, stop
        // before the view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


}
