/*
 * Base fragment that ties MVP presenters to the fragment's view lifecycle, keeps one inflated root
 * view across view recreation, runs a one-time data load on resume, and gives subclasses helpers
 * for loading, empty and error state views, dialogs, toasts, navigation and login checks. The
 * lifecycle order matters: onAttach stores the activity and context; onCreateView inflates or
 * reuses the root and binds views; onViewCreated injects the presenters, attaches this view,
 * creates them, builds the state-view helper and only then calls initViewsAndEvents. onResume
 * triggers lazyLoadData until onDestroyView resets the load flag. Session data lives under KvUtils
 * keys that checkLogin reads and loginOut clears.
 */
package com.taldelia.shihuatong.base.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.BaseAnsFragment;
import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.mvp.PresenterDispatch;
import com.taldelia.baselib.mvp.PresenterProviders;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.AppManager;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.base.ui.view.load.VaryViewHelperController;
import com.taldelia.shihuatong.statistic.AnsLogUtils;
import com.taldelia.shihuatong.ui.activity.FastLoginActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Map;

/**
 * P is the presenter type that getPresenter returns, taken from the first injected presenter.
 */
public abstract class BaseVisibleLazyFragment<P extends BasePresenter> extends BaseAnsFragment implements BaseMvpView {

    private PresenterProviders mPresenterProviders;

    private PresenterDispatch mPresenterDispatch;
    private Unbinder unbinder;
    public LayoutInflater inflater;
    /**
     * Makes lazyLoadData run once per view; onDestroyView clears it so a recreated view loads
     * again.
     */
    private boolean isLoaded = false;
    /**
     * Stays null when getLoadingTargetView returns null, and then every toggle method does
     * nothing.
     */
    private VaryViewHelperController mVaryViewHelperController = null;
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private MaterialDialog mProgressDialog = null;
    /**
     * Static, so all subclasses share it and it holds the simple name of the fragment that
     * attached most recently.
     */
    protected static String TAG;
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Survives onDestroyView, so a later onCreateView reuses this tree instead of inflating again.
     */
    private View mRootView;
    /**
     * Chooses in showFailedError between the error state view and a toast; each showEmpty variant
     * sets it back to true.
     */
    private boolean hasStateView = true;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host context to be an Activity, otherwise a ClassCastException is
        // thrown.
        mActivity = (Activity) context;
        mContext = context;
        TAG = getClass().getSimpleName();
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Android 可见时懒加载处理
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root may still sit in its old container; Android rejects adding a view that
        // already has a parent, so it is removed first.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getContentView(), container, false);
            // Replaces the values set in onAttach with getActivity().
            mContext = mActivity = getActivity();
            this.inflater = inflater;
        }
        // Binding runs for both new and reused roots, because onDestroyView unbinds every time.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Providers are injected first, the dispatch wraps them, and attachView runs before
        // onCreatePresenter; a presenter therefore exists before initViewsAndEvents can call
        // getPresenter.
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(getActivity(), this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);
        // Runs after binding, so getLoadingTargetView can return a view from the bound tree.
        initVaryViewHelper();
        //Android 初始化view
        initViewsAndEvents();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the outgoing bundle to the presenter dispatch, the same kind of bundle that
        // onCreatePresenter receives in onViewCreated.
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    /**
     * 获取presenter
     */
    protected P getPresenter() {
        // Unchecked cast of index 0; a fragment with several presenters must use
        // getPresenterProviders for the others.
        return (P) mPresenterProviders.getPresenter(0);
    }

    /**
     * 获取presenterProviders
     */
    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    /**
     * 获取contentView
     */
    protected abstract int getContentView();

    /**
     * 初始化控件和事件,
     */
    protected abstract void initViewsAndEvents();

    /**
     * Searches only the cached root, so it returns null before the first onCreateView.
     */
    public View findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * Fragment是否初始化完毕
     */
    private void lazyLoad() {
        // Example: the first onResume calls lazyLoadData; returning from another screen resumes
        // again but skips it; after the view is destroyed and recreated, the next onResume loads
        // again.
        if (!isLoaded) {
            lazyLoadData();
            isLoaded = true;
        }
    }

    /**
     * 数据懒加载
     */
    protected void lazyLoadData() {
    }

    /**
     * Fragment Destroy
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset here rather than in onDetach, so the load follows the view and not the fragment
        // instance.
        isLoaded = false;
        unbinder.unbind();

        // Presenters are destroyed with the view even though mRootView stays cached; the next
        // onViewCreated injects a fresh set.
        mPresenterDispatch.onDestroyPresenter();
    }

    /**
     * Fragment Detach
     */
    @Override
    public void onDetach() {
        // Cleared so loginOut can tell that the fragment is no longer attached.
        mActivity = null;
        super.onDetach();
    }

    /**
     * 需要加载的view
     */
    protected abstract View getLoadingTargetView();

    /**
     * 初始化多状态加载
     */
    private void initVaryViewHelper() {
        // getLoadingTargetView is called twice, so it should return the same view on each call.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    /**
     * 显示加载中
     */
    private void toggleShowLoading(boolean toggle, String msg) {
        // isAdded keeps state changes from reaching a helper whose fragment has left its activity.
        if (mVaryViewHelperController != null && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showLoading(msg);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }

    /**
     * 显示数据为空
     */
    private void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showEmpty(msg, onClickListener);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }

    private void toggleShowEmpty(boolean toggle, String msg, int resId, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showEmpty(msg, resId, onClickListener);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }

    /**
     * 显示失败信息
     */
    private void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null && isAdded()) {
            if (toggle) {
                // An empty message keeps the helper's default image; a message containing "网络"
                // gets the load-fail image, and any other message gets the unknown-mistake image,
                // e.g. "网络连接失败" selects iv_load_fail_normal.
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
    }

    /**
     * 显示网络错误
     */
    private void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController != null && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showNetworkError(onClickListener);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }

    /**
     * Uses mContext, so calls before onAttach have no context to start from.
     */
    protected void readyGo(Class<? extends BaseMvpActivity> clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    /**
     * 页面跳转,根据传入类名
     */
    protected void readyGo(Class<? extends BaseMvpActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 页面跳转,根据传入类名并关闭当前页面
     */
    protected void readyGoThenKill(Class<? extends BaseMvpActivity> clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
        // The new activity is started before the host activity finishes.
        mActivity.finish();
    }

    /**
     * 页面跳转,根据传入类名、bundle并关闭当前页面
     */
    protected void readyGoThenKill(Class<? extends BaseMvpActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        mActivity.finish();
    }

    /**
     * 页面跳转,根据传入类名执行请求码
     */
    protected void readyGoForResult(Class<? extends BaseMvpActivity> clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 页面跳转,根据传入类名、bundle并执行请求码
     */
    protected void readyGoForResult(Class<? extends BaseMvpActivity> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(String text) {
        if (!StringUtils.isEmpty(text)) {
            // Text longer than 10 characters uses a long toast, e.g. 12 characters is long and 5
            // is default; empty text shows nothing.
            if (text.length() > 10) {
                ToastUtil.showLongToast(mContext, text);
            } else {
                ToastUtil.showDefaultToast(mContext, text);
            }
        }
    }

    @Override
    public void showLoading() {
        // Any exception from the state helper is printed rather than propagated to the presenter.
        try {
            toggleShowLoading(true, "正在加载中..");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            toggleShowLoading(false, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        // The first call builds and shows the dialog through DLUtils; later calls reshow the same
        // instance.
        if (mProgressDialog == null) {
            mProgressDialog = DLUtils.showProgressDialog(mContext);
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
    public void showLoginEntrance(boolean flag) {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void showFailedError(String failedContent) {
        // The superclass page-load failure hook runs before the error is displayed either way.
        super.pageLoadFail();
        if (isHasStateView()) {
            toggleShowError(true, failedContent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the error view retries through requestData(0), the same call used by
                    // the empty and network-error views.
                    requestData(0);
                }
            });
        } else {
            showToast(failedContent);
        }

    }

    @Override
    public void showNoticeDialog(String msg) {
        DLUtils.showNoticeDialog(mContext, msg);
    }

    @Override
    public void showEmpty() {
        // Showing an empty view turns the state view back on, so a later showFailedError uses it
        // instead of a toast.
        hasStateView = true;
        toggleShowEmpty(true, "暂时没有数据哦", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public void showEmpty(String sign) {
        hasStateView = true;
        toggleShowEmpty(true, sign, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public void showEmpty(String sign, int resId) {
        hasStateView = true;
        toggleShowEmpty(true, sign, resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public void hideEmpty() {
        // restore is shared by all toggles, so this clears whichever state (loading, empty or
        // error) is currently shown.
        toggleShowEmpty(false, "", null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public String getUserIdString() {
        // The user id is stored as a long and returned in its decimal string form.
        return String.valueOf(KvUtils.getLong(mContext, "SP_USER_ID"));
    }

    @Override
    public String getUserName() {
        return KvUtils.getString(mContext, "SP_USERNAME");
    }

    @Override
    public String getMachineCode() {
        DeviceId mDevice = DeviceId.getInstance();
        return mDevice.getDeviceId();
    }

    /**
     * 能否访问用户专门性的接口,ACCESS_TOKEN非空
     *
     * @return true存在用户信息,false不存在用户信息
     */
    @Override
    public boolean checkLogin() {
        String authToken = KvUtils.getString(mContext, "SP_ACCESS_TOKEN");
        // Login means only that a non-empty access token is stored; the token is not validated
        // here.
        return !StringUtils.isEmpty(authToken);
    }

    /**
     * 登录失效,清除用户信息并重新登录
     */
    @Override
    public void loginOut(final String reason) {
        // Returns early when detached, since the dialog needs the host activity.
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the activity can finish between
                // posting and running.
                if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    //登陆的信息清空
                    DLUtils.showSingleButtonDialog(mContext, reason, "重新登录", true, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The token, user id (0L), username and analytics account are all
                            // cleared before the activity stack is finished.
                            KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
                            KvUtils.putLong(mContext, "SP_USER_ID", 0L);
                            KvUtils.putString(mContext, "SP_USERNAME", "");
                            AnsAgent.setUserAccount("");
                            AppManager.getInstance().finishAllActivity();
                            // MainActivity is started before the login screen, and both are
                            // started after finishAllActivity.
                            readyGo(MainActivity.class);
                            readyGoLogin();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isHasStateView() {
        return hasStateView;
    }

    @Override
    public void setHasStateView(boolean hasStateView) {
        this.hasStateView = hasStateView;
    }

    @Override
    public boolean checkNet() {
        // Always returns false in this base class.
        return false;
    }

    @Override
    public Map<String, String> getTrackDeviceInfoProperties() {
        return AnsLogUtils.buildPermissionMap(mContext);
    }

    @Override
    public boolean checkAndLogin() {
        boolean login = checkLogin();
        if (!login) {
            readyGoLogin();
        }
        return login;
    }

    /**
     * 快速登录和登录
     */
    public void readyGoLogin() {
        if (mContext == null) {
            return;
        }
        // The fast-login screen gets no extras; only the regular login screen receives
        // IS_LOGIN_HOME_PAGE set to true.
        if (Tools.isFastLoginSupported(mContext)) {
            readyGo(FastLoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
            readyGo(LoginActivity.class, bundle);
        }
    }

    protected void readyGoLoginForResult(int requestCode) {
        if (mContext == null) {
            return;
        }
        // Picks the screen the same way as readyGoLogin, but starts it for a result so the caller
        // receives requestCode back.
        Intent intent = new Intent();
        if (Tools.isFastLoginSupported(mContext)) {
            intent.setClass(mContext, FastLoginActivity.class);
        } else {
            intent.setClass(mContext, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
