/*
 * Base activity for MVP screens: onCreate reads intent extras, creates the presenter through
 * PresenterProviders and PresenterDispatch, sets and binds the layout, and sets up the
 * placeholder-page controller. It then starts a screenshot observer and a connectivity receiver,
 * which onDestroy removes again. The view callbacks send loading, empty, error and network states
 * either to that controller or to toasts, and every retry button calls requestData(0). Login state
 * lives in KvUtils keys such as SP_ACCESS_TOKEN: checkLogin reads it, clearAndLogin wipes it, and
 * onResume uses it to report the first open of each day. Helper methods start other activities and
 * choose between the fast login page and the regular login page.
 */
package com.taldelia.shihuatong.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.BaseAnsActivity;
import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.mvp.PresenterDispatch;
import com.taldelia.baselib.mvp.PresenterProviders;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.AppManager;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.baselib.utils.network.NetBroadcastReceiver;
import com.taldelia.baselib.utils.network.NetUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.base.ui.view.load.VaryViewHelperController;
import com.taldelia.shihuatong.statistic.AnsLogUtils;
import com.taldelia.shihuatong.ui.activity.FastLoginActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.fragment.ShareScreenShotFragment;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.MediaContentObserver;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Map;

/**
 * des: Activity基类
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseAnsActivity implements BaseMvpView, NetBroadcastReceiver.NetChangeListener, MediaContentObserver.ScreenShotListener {
    /**
     * Static, so every subclass shares it, and it holds the simple class name of whichever
     * activity ran onCreate most recently.
     */
    protected static String TAG;
    protected Context mContext = null;

    /**
     * Stays null when getLoadingTargetView returns null, and then every toggle method below
     * returns without doing anything.
     */
    private VaryViewHelperController mVaryViewHelperController = null;//缺省页控制器
    private MaterialDialog mProgressDialog = null;
    private NetBroadcastReceiver netBroadcastReceiver;//网络状态监听
    // 截屏监听
    private MediaContentObserver mExternalObserver;
    /**
     * Kept so getPresenter can look up the injected presenter; PresenterDispatch wraps it to
     * forward lifecycle calls.
     */
    private PresenterProviders mPresenterProviders;
    private PresenterDispatch mPresenterDispatch;

    /**
     * Read by showFailedError to choose between an error page and a toast; each showEmpty overload
     * sets it back to true.
     */
    private boolean hasStateView = true;//当前页面是否有异常页面（网络异常，空白，操作失败）
    /**
     * Starts at 0, which isNetConnect treats as connected, so the page counts as online until
     * checkNet runs or a connectivity broadcast arrives.
     */
    private int netType;//网络状态
    /**
     * Read only in onStart, so a subclass must set it before onStart to get landscape.
     */
    protected boolean isPortrait=true;//屏幕横竖屏方向

    /**
     * May return null, in which case no placeholder controller is created and loading, empty and
     * error pages are never shown.
     */
    protected abstract View getLoadingTargetView();

    protected abstract int getContentView();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initViewsAndEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        TAG = getClass().getSimpleName();
        AppManager.getInstance().addActivity(this);
        // Extras reach the subclass before the presenter is created, so fields filled by
        // getBundleExtras are already set when the presenter is attached.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(this, this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);
        // The override below also binds views with ButterKnife, so views are bound before the
        // placeholder controller and initViewsAndEvents use them.
        setContentView(getContentView());
        // Runs after setContentView so getLoadingTargetView can return a view from the inflated
        // layout.
        initVaryViewHelper();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryNew).statusBarDarkFont(true).fullScreen(false).navigationBarColor(android.R.color.white).init();
        initViewsAndEvents();
        // The push service, the screenshot observer and the network receiver start last; onDestroy
        // removes the observer and the receiver.
        initPushService();
        initScreenShotObserver();
        registerNetBR();
    }

    //开启个推的服务
    private void initPushService() {
        // The push SDK starts only after the privacy policy flag SP_POLICY has been saved as true;
        // until then this returns and starts nothing.
        boolean isProtocol = KvUtils.getBoolean(mContext, "SP_POLICY", false);
        if (!isProtocol) {// 是否同意隐私政策
            return;
        }
        PushManager.getInstance().initialize(BaseMvpActivity.this);

    }

    //注册截屏观察者
    private void initScreenShotObserver() {
        // onScreenShot shows a dialog fragment, so the observer runs on the main looper.
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new Handler(Looper.getMainLooper()), this);
        mExternalObserver.setScreenShotListener(this);
        // Passing true also delivers changes to individual image URIs under the external images
        // URI to the observer.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    //注册网络监听广播
    private void registerNetBR() {
        //过滤出网络变化的广播（还可以添加其他的）
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netBroadcastReceiver = new NetBroadcastReceiver();
        // The receiver reports each change through onChangeListener, which overwrites netType.
        netBroadcastReceiver.setNetChangeListener(this);
        //注册网络监听
        registerReceiver(netBroadcastReceiver, netFilter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the dispatcher store presenter state in the same bundle that onCreatePresenter
        // receives on recreation.
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    protected P getPresenter() {
        // Returns the presenter at index 0 of the providers, cast to P, so a subclass with several
        // presenters gets only the first one here.
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String currentDate = DateUtils.getCurrentDate();
        // Runs only for a logged-in user and only when today's date differs from the stored
        // SP_DAILY_FIRST_OPEN_APP_TIME. The date is written only after the server call succeeds,
        // so a failed call is tried again on the next resume.
        if (checkLogin()) {
            if (!currentDate.equals(KvUtils.getString(mContext, "SP_DAILY_FIRST_OPEN_APP_TIME"))) {
                updateDailyFirstOpenTime(currentDate);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        // Undoes initScreenShotObserver before the presenter is destroyed.
        getContentResolver().unregisterContentObserver(mExternalObserver);
        mPresenterDispatch.onDestroyPresenter();
        // Exceptions from cancelling toasts or unregistering the receiver are caught and only
        // printed, so they do not propagate out of onDestroy.
        try {
            ToastUtil.cancelToast(this);
            // All toasts are cancelled only while AppManager reports the app as active; otherwise
            // only this activity's toast is cancelled.
            if (AppManager.getInstance().isAppActive()) {
                ToastUtil.cancelAllToasts();
            }
            if (netBroadcastReceiver != null) {
                unregisterReceiver(netBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here gives every subclass its ButterKnife views as soon as its layout is set.
        ButterKnife.bind(this);
    }

    /**
     * 为View初始化缺省页管理器
     */
    private void initVaryViewHelper() {
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    /**
     * 显示加载,如果有不同，需重写
     */
    private void toggleShowLoading(boolean isShow, String msg) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (isShow) {
            mVaryViewHelperController.showLoading(msg);
        } else {
            // Hiding returns the target view to its normal content, and the msg argument is
            // ignored.
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示空页面
     */
    private void toggleShowEmpty(boolean isShow, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (isShow) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示空页面
     */
    private void toggleShowEmpty(boolean isShow, String msg, int icon, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (isShow) {
            mVaryViewHelperController.showEmpty(msg, icon, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示异常页面
     */
    private void toggleShowError(boolean isShow, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (isShow) {
            // An empty message shows the controller's default error. A message containing "网络"
            // gets iv_load_fail_normal, and any other message gets iv_unknow_mitake_normal, so a
            // message such as "网络连接失败" takes the middle branch.
            if (StringUtils.isEmpty(msg)) {
                mVaryViewHelperController.showError(msg, onClickListener);
            } else {
                if (msg.contains("网络")) {
                    mVaryViewHelperController.showError(msg, R.drawable.iv_load_fail_normal, onClickListener);
                } else {
                    mVaryViewHelperController.showError(msg, R.drawable.iv_unknow_mitake_normal, onClickListener);
                }
            }
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示网络错误页面
     */
    private void toggleNetworkError(boolean isShow, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (isShow) {
            // No message is passed, so the network error page shows whatever the controller
            // provides by default.
            mVaryViewHelperController.showNetworkError(onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void readyGo(Class<? extends BaseMvpActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        // The readyGo helpers below copy the bundle into the intent only when it is non-null; the
        // ThenKill variants finish this activity right after starting the target.
        startActivity(intent);
    }

    protected void readyGo(Class<? extends BaseMvpActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<? extends BaseMvpActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    protected void readyGoThenKill(Class<? extends BaseMvpActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    protected void readyGoActivitySThenKill(Class<? extends BaseMvpActivity> clazz, Class<? extends BaseMvpActivity> clazz2, Bundle bundle1, Bundle bundle2) {
        Intent[] intents = new Intent[]{new Intent(this, clazz), new Intent(this, clazz2)};

        if (bundle1 != null) {
            intents[0].putExtras(bundle1);
        }

        if (bundle2 != null) {
            intents[1].putExtras(bundle2);
        }
        // Both activities are put on the stack with clazz2 on top, so the user sees clazz2 and
        // reaches clazz by going back; this activity then finishes.
        startActivities(intents);
        this.finish();
    }

    protected void readyGoForResult(Class<? extends BaseMvpActivity> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<? extends BaseMvpActivity> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start, so a change to isPortrait takes effect the next time the
        // activity starts.
        if(isPortrait){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    @Override
    public void showLoading() {
        toggleShowLoading(true, getString(R.string.app_loadingStr));
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, "");
    }

    @Override
    public void showProgress() {
        if (mProgressDialog == null) {
            // The first call builds the dialog through DLUtils and keeps it, and later calls show
            // that same instance again.
            mProgressDialog = DLUtils.showProgressDialog(this);
        } else {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showFailedError(String message) {
        // Reports a generic load failure to the base class before choosing how to display the
        // message.
        super.pageLoadFail();//公共的加载失败类型（操作失败）
        // With a state view the message goes on an error page whose retry button calls
        // requestData(0); without one it appears only as a toast.
        if (isHasStateView()) {
            toggleShowError(true, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData(0);
                }
            });
        } else {
            showToast(message);
        }
    }

    @Override
    public void showNoticeDialog(String msg) {
        DLUtils.showNoticeDialog(this, msg);
    }

    @Override
    public void showEmpty() {
        // Marking the page as having a state view means a later showFailedError also uses the
        // error page instead of a toast.
        hasStateView = true;
        toggleShowEmpty(true, "暂时没有数据哦", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public void showEmpty(String msg) {
        hasStateView = true;
        toggleShowEmpty(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public void showEmpty(String msg, int icon) {
        hasStateView = true;
        toggleShowEmpty(true, msg, icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public void hideEmpty() {
        // Passing false only restores the target view; the empty text and the null listener are
        // ignored.
        toggleShowEmpty(false, "", null);
    }

    @Override
    public void showNetError() {
        // Unlike showEmpty, this leaves hasStateView unchanged.
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public String getUserIdString() {
        // After clearAndLogin stores 0L, this returns "0".
        return String.valueOf(KvUtils.getLong(mContext, "SP_USER_ID"));
    }

    @Override
    public String getUserName() {
        return KvUtils.getString(mContext, "SP_USERNAME");
    }

    @Override
    public String getMachineCode() {
        return DeviceId.getInstance().getDeviceId();
    }

    /**
     * 判断用户是否已经登录
     */
    @Override
    public boolean checkLogin() {
        String accessToken = KvUtils.getString(mContext, "SP_ACCESS_TOKEN");
        // Login is decided only by a non-empty stored access token; the user ID and name are not
        // checked.
        return !StringUtils.isEmpty(accessToken);
    }

    @Override
    public void loginOut(final String msg) {
        // Posted to the UI thread so network callbacks can call it. The dialog is skipped once the
        // activity is finishing or destroyed, because a dialog needs a live window.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!BaseMvpActivity.this.isFinishing() && !BaseMvpActivity.this.isDestroyed()) {
                    DLUtils.showSingleButtonDialog(BaseMvpActivity.this.mContext, msg, "重新登录", true, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            clearAndLogin();
                        }
                    });
                }
            }
        });
    }

    public void clearAndLogin() {
        // Clearing these three keys makes checkLogin return false and getUserIdString return "0"
        // from now on.
        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
        KvUtils.putString(mContext, "SP_USERNAME", ""); // 清除用户名
        // 移除埋点的用户账号
        AnsAgent.setUserAccount("");
        // 结束其他页面，只保留主界面MainActivity
        AppManager.getInstance().finishAllActivity();
        // MainActivity starts before the login page, so the login page sits above it and leaving
        // login leads back to MainActivity.
        readyGo(MainActivity.class);
        readyGoLogin();
    }

    @Override
    public void showToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            // Messages longer than 10 characters get a long toast: an 11-character message shows
            // long and a 10-character one uses the default length. A message that
            // StringUtils.isEmpty reports as empty shows nothing.
            if (msg.length() > 10) {
                ToastUtil.showLongToast(this, msg);
            } else {
                ToastUtil.showDefaultToast(this, msg);
            }
        }
    }

    @Override
    public boolean isHasStateView() {
        return hasStateView;
    }

    @Override
    public void setHasStateView(boolean hasStateView) {
        this.hasStateView = hasStateView;
    }

    /**
     * 判断是否有网
     */
    @Override
    public boolean checkNet() {
        // netType is refreshed from NetUtil first, so the result does not depend on a broadcast
        // having arrived; a toast is shown when offline.
        netType = NetUtil.getNetType(mContext);
        if (!isNetConnect()) {
            showToast("网络异常，请检查网络");
        }
        return isNetConnect();
    }

    /**
     * 判断是否有网
     */
    protected boolean isNetConnect() {
        // Only the values 0 and 1 count as connected; any other value from NetUtil or from the
        // receiver counts as offline.
        if (netType == 1) {
            return true;
        } else if (netType == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onChangeListener(int netType) {
        // The receiver calls this on each connectivity broadcast; it only stores the value and
        // shows nothing.
        this.netType = netType;
    }

    /**
     * 分享截屏部分代码
     */
    @Override
    public void onScreenShot(String uri) {
        // Landscape passes true and portrait passes false to newInstance; any other orientation
        // value shows no dialog.
        int ornt = getResources().getConfiguration().orientation;
        if (ornt == Configuration.ORIENTATION_LANDSCAPE) {//当前为横屏时
            ShareScreenShotFragment dialog = ShareScreenShotFragment.newInstance(uri, true);
            FragmentManager manager = getSupportFragmentManager();
            // The dialog instance is new, so the isAdded check always passes. The real guards are
            // not showing on a destroyed FragmentManager or after its state is saved.
            if (!dialog.isAdded() && !manager.isDestroyed() && !manager.isStateSaved()) {
                dialog.show(manager, "shareScreenShotFragment");
            }
        } else if (ornt == Configuration.ORIENTATION_PORTRAIT) {//当前为竖屏时
            ShareScreenShotFragment dialog = ShareScreenShotFragment.newInstance(uri, false);
            FragmentManager manager = getSupportFragmentManager();
            if (!dialog.isAdded() && !manager.isDestroyed() && !manager.isStateSaved()) {
                dialog.show(manager, "shareScreenShotFragment");
            }
        }
    }

    //Ans SDK
    @Override
    public Map<String, String> getTrackDeviceInfoProperties() {
        // Builds the same permission-based device properties as the media browser service, using
        // this activity's context.
        return AnsLogUtils.buildPermissionMap(mContext);
    }

    @Override
    public boolean checkAndLogin() {
        // Returns the login state from before navigating, so a caller sees false even while the
        // login page is opening.
        boolean isLogin = checkLogin();
        if (!isLogin) {
            readyGoLogin();
        }
        return isLogin;
    }

    public void readyGoLogin() {
        // mContext is set only in onCreate, so a call made before that does nothing.
        if (null == mContext) {
            return;
        }
        // Devices that support fast login go to FastLoginActivity with no extras; others go to
        // LoginActivity with IS_LOGIN_HOME_PAGE set to true.
        if (Tools.isFastLoginSupported(mContext)) {// 如果当前手机可以一键登陆
            readyGo(FastLoginActivity.class);
        } else {// 如果当前手机不能一键登录
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
            readyGo(LoginActivity.class, bundle);
        }
    }

    protected void readyGoLoginForResult(int requestCode) {
        if (null == mContext) {
            return;
        }
        // Makes the same page choice as readyGoLogin, but the result comes back through
        // onActivityResult with requestCode.
        Intent intent = new Intent();
        if (Tools.isFastLoginSupported(mContext)) {// 如果当前手机可以一键登陆
            intent.setClass(mContext, FastLoginActivity.class);
        } else {// 如果当前手机不能一键登录
            intent.setClass(mContext, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到登陆页面，然后关闭当前页面
     */
    protected void readyGoLoginThenKill(Bundle bundle) {
        Intent intent = new Intent();
        if (Tools.isFastLoginSupported(mContext)) {// 如果当前手机可以一键登陆
            intent.setClass(mContext, FastLoginActivity.class);
        } else {// 如果当前手机不能一键登录
            intent.setClass(mContext, LoginActivity.class);
        }
        // Here IS_LOGIN_HOME_PAGE is written into the caller's bundle for both login pages, and
        // only when a bundle is passed; with null the intent carries no extras.
        if (bundle != null) {
            bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    private void updateDailyFirstOpenTime(final String dateStr) {
        // tag(this) sets this activity as the OkGo tag of the request, and the date is stored only
        // in onSuccess, after the JsonCallback super call.
        OkGo.<BaseModel>post("https://protocol.app.example/lz/app/user/v4/update-daily-first-open-time")
                .tag(this)
                .execute(new JsonCallback<BaseModel>(mContext, this, false) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        super.onSuccess(response);
                        KvUtils.putString(BaseMvpActivity.this.mContext, "SP_DAILY_FIRST_OPEN_APP_TIME", dateStr);
                    }
                });
    }

    /**
     * No-op in this base class; a subclass that needs a login entrance or a refresh stop must
     * override it.
     */
    @Override
    public void showLoginEntrance(boolean show) {
    }

    @Override
    public void stopRefresh() {
    }

}
