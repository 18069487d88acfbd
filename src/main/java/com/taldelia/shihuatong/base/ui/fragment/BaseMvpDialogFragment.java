/*
 * Base class for full-screen dialog fragments that serve as the view in an MVP pair, built from a
 * subclass layout and presenters injected from this fragment. The lifecycle drives everything in
 * order: onAttach stores the host, onCreateView inflates or reuses one root view and binds it, and
 * onViewCreated injects and creates the presenters, builds the state-view helper on the subclass
 * target view, calls the subclass setup, then tries a one-time lazy load. Loading, empty, error
 * and network-error states are swapped on that target view, gated by hasStateView, and each retry
 * listener calls requestData(0). Navigation helpers start activities from the stored context, and
 * the login helpers pick the fast or normal login screen, while loginOut clears stored
 * credentials. getPresenter and the presenter-forwarding callbacks rely on onViewCreated having
 * run first.
 */
package com.taldelia.shihuatong.base.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.milalin.lib.ans.AnsAgent;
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
import com.taldelia.shihuatong.ui.activity.FastLoginActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

/**
 * 此项目中所有 DialogFragment 的基类，定义公有方法及必须实现的方法
 */

abstract public class BaseMvpDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseMvpView {
    /**
     * Starts as the runtime subclass name and is set again in onAttach, so log tags name the
     * concrete dialog rather than this base class.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Set in onAttach and again on the first inflation, and set to null in onDetach, so code that
     * may run after detach checks it for null first.
     */
    protected Activity mActivity;
    protected Context mContext;
    protected LayoutInflater inflater;
    /**
     * Kept across view destruction, so a second onCreateView reuses the same inflated tree instead
     * of inflating again.
     */
    protected View mRootView;
    private PresenterDispatch mPresenterDispatch;
    private PresenterProviders mPresenterProviders;
    /**
     * Written only by setUserVisibleHint; lazyLoad needs it true together with isPrepared.
     */
    protected boolean isVisible;

    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    protected boolean isPrepared;

    /**
     * Stays null when getLoadingTargetView returns null, and then every toggle method below does
     * nothing.
     */
    private VaryViewHelperController mVaryViewHelperController = null;

    /**
     * Built on the first showProgress call and reused afterwards, so one dialog instance serves
     * every show and hide.
     */
    private MaterialDialog mProgressDialog = null;

    /**
     * True by default; showEmpty and showNetError force it back to true, while showLoading and
     * showFailedError read it.
     */
    private boolean hasStateView = true;

    private static final int INT_NUMBER_TEN = 10 ;

    /**
     * Replaced on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;



    @Override
    public void onAttach(Context context) {
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
        this.mContext = context;
        TAG = getClass().getSimpleName();
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // Makes the dialog window transparent so only the inflated layout's own background is
            // drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(inflater.getContext(), R.color.transparent)));
        }
        // When the view was already inflated, it must be removed from its old parent first, or
        // adding it to a new container throws IllegalStateException because a view may have only
        // one parent.
        if(mRootView != null){
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if(parent != null){
                parent.removeView(mRootView);
            }
        }else{
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getContentView(), container, false);
            mActivity = getActivity();
            mContext = mActivity;
            this.inflater = inflater;
        }
        // Binding runs on both the reuse and the inflate path, so fields are rebound to the same
        // views after each view recreation.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化 P 层
        mPresenterProviders = PresenterProviders.inject(this);
        // The dispatcher wraps the injected providers; it attaches the host activity and this view
        // before the presenters are created, so they can restore from savedInstanceState.
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(getActivity(), this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);

        // Set before lazyLoad is called, and reset to true on every view creation, so data loads
        // again if the view is rebuilt.
        isPrepared = true;
        // The helper and the subclass views are set up before lazyLoad, so lazyLoadData can
        // already switch state views and touch bound fields.
        initVaryViewHelper();
        initViewsAndEvents();
        lazyLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the same bundle to the presenters, which get it back through onCreatePresenter on
        // recreation.
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both -1 values equal ViewGroup.LayoutParams.MATCH_PARENT; the size is set here because
        // the dialog window exists by onStart.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 对话框铺满窗口
            getDialog().getWindow().setLayout(-1, -1);
        }
    }

    /**
     * Index 0 is the first presenter injected into this fragment; calling this before
     * onViewCreated hits an unset provider field.
     */
    protected P getPresenter() {
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    /**
     * Searches only this dialog's own view tree, and returns null before the first inflation.
     */
    public View findViewById(int id) {
        if (null != mRootView) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    /**
    * 视图已准备好且对用户可见时，只加载一次数据
    */
    private void lazyLoad(){
        // Example: if onViewCreated runs while the fragment is hidden, isPrepared is true but
        // isVisible is false, so nothing loads; a later setUserVisibleHint(true) loads once and
        // clears isPrepared, so a second visible hint does not load again.
        if(isPrepared && isVisible){
            lazyLoadData();
            isPrepared = false;
        }
    }

    /**
     * Empty by default; subclasses override it to fetch data once.
     */
    protected void lazyLoadData() {
    }

    protected void onVisible(){
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass rather than the parameter, so the flag follows
        // the value the fragment actually stored.
        if(getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenters are destroyed; mRootView itself is kept for
        // reuse by the next onCreateView.
        unbinder.unbind();
        mPresenterDispatch.onDestroyPresenter();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }


    /**
     * 初始化多种布局帮助器
     */
    protected void initVaryViewHelper() {
        // Called twice, so a subclass must return the same view each time; returning null turns
        // off every state view.
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        // isAdded keeps state changes from touching the view after the fragment has been removed
        // from its host.
        if (null != mVaryViewHelperController && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showLoading(msg);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (null != mVaryViewHelperController && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showEmpty(msg, onClickListener);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, int iconRes, View.OnClickListener onClickListener) {
        if (null != mVaryViewHelperController && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showEmpty(msg, iconRes, onClickListener);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (null != mVaryViewHelperController && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showError(msg, onClickListener);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        if (null != mVaryViewHelperController && isAdded()) {
            if (toggle) {
                mVaryViewHelperController.showNetworkError(onClickListener);
            } else {
                mVaryViewHelperController.restore();
            }
        }
    }


    /**
     * 栈视图要显示的界面
     *
     * @param clazz
     */
    protected void readyGo(Class<? extends BaseMvpActivity> clazz) {
        // An explicit intent built from the stored context, started through the fragment.
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }


    /**
     * 带有 Bundle 的跳转 简化 subClass 代码
     *
     * @param clazz
     * @param bundle
     */
    protected void readyGo(Class<? extends BaseMvpActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<? extends BaseMvpActivity> clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
        // The new screen starts first and then the host activity is finished, so the user cannot
        // go back to it.
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);

        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    /**
     * 带返回值的跳转
     *
     * @param clazz
     * @param requestCode
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);

        // Started through the fragment, so the result is delivered to this fragment's
        // onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);

        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转至登录界面
     */
    public void readyGoLogin() {
        // Returns without navigating before onAttach has set a context.
        if (mContext == null) {
            return;
        }
        // Fast login opens with no extras; the normal login screen gets IS_LOGIN_HOME_PAGE set to
        // true.
        if (Tools.isFastLoginSupported(mContext)
        ) {
            //跳转至快速登录界面
            readyGo(FastLoginActivity.class);
        } else {
            //跳转至用户登录界面
            Bundle bundle = new Bundle();
            //用户登录界面跳转到首页流程标识
            bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
            readyGo(LoginActivity.class, bundle);
        }

    }

    /**
     * 跳转登录 , 带返回结果的跳转
     * @param requestCode
     */
    protected void readyGoLoginForResult(int requestCode) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        // Same choice as readyGoLogin, but the class is set on one intent so both branches share a
        // single startActivityForResult.
        if (Tools.isFastLoginSupported(mContext)) {
            //跳转至快速登录界面
            intent.setClass(mContext, FastLoginActivity.class);
        } else {
            //跳转至用户登录界面
            intent.setClass(mContext, LoginActivity.class);
            Bundle bundle = new Bundle();
            //用户登录界面跳转到首页流程标识
            bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
            intent.putExtras(bundle);

        }

        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            // Length picks the toast duration: a 10-character message uses the default toast, an
            // 11-character one the long toast; null or empty messages show nothing.
            if (msg.length() > 10) {
                ToastUtil.showLongToast(mContext, msg);
            } else {
                ToastUtil.showDefaultToast(mContext, msg);
            }
        }
    }

    @Override
    public void showLoading() {
        try {
            // Loading is shown only when state views are enabled, but hideLoading below always
            // restores, so a hide is harmless even with no helper.
            if (hasStateView) {
                toggleShowLoading(true, getString(R.string.app_loadingStr));
            }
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
        // Later calls re-show the stored dialog rather than building a new one.
        if (mProgressDialog == null) {
            this.mProgressDialog = DLUtils.showProgressDialog(mContext);
        } else {
            this.mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Dismisses only a dialog that exists and is showing, so extra hide calls do nothing.
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
    }

    @Override
    public void showFailedError(String msg) {
        // With no state view enabled or no target view, the error falls back to a toast and any
        // loading overlay is cleared.
        if (hasStateView && getLoadingTargetView() != null) {
            toggleShowError(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新请求
                    requestData(0);
                }
            });

        } else {
            showToast(msg);
            hideLoading();
        }
    }

    @Override
    public void showNoticeDialog(String msg) {
        DLUtils.showNoticeDialog(mContext, msg);
    }


    @Override
    public void showEmpty() {
        // Re-enables state views, so an empty state shows even if a subclass turned them off
        // earlier.
        hasStateView = true;
        toggleShowEmpty(true, "亲，暂无数据哟", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }


    @Override
    public void showEmpty(String emptyTip) {
        hasStateView = true;
        toggleShowEmpty(true, emptyTip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public void showEmpty(String emptyTip, int emptyResId) {
        hasStateView = true;
        toggleShowEmpty(true, emptyTip, emptyResId,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });

    }

    @Override
    public void hideEmpty() {
        // Any toggle with false only restores the content view, so the message and listener are
        // ignored here.
        toggleShowEmpty(false, "", null);
    }

    /**
    * @Description: 下拉刷新控件的停止刷新
    */
    @Override
    public void stopRefresh() {
        // 子类自己实现
    }

    @Override
    public void showNetError() {
        hasStateView = true;
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(0);
            }
        });
    }

    @Override
    public String getUserIdString() {
        // The stored long is turned into text, so a stored id 42 gives "42".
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

    @Override
    public boolean checkLogin() {
        // token 为空，则未登录
        return !StringUtils.isEmpty(KvUtils.getString(mContext, "SP_ACCESS_TOKEN"));
    }

    @Override
    public void showLoginEntrance(boolean isShow) {
        // 子类自己实现
    }


    @Override
    public void loginOut(final String tip) {
        // 弹出窗口提示重新登录，并回到 MainActivity
        if (mActivity == null) {
            return;
        }
        // Posted to the UI thread so the dialog is built there whatever thread calls loginOut.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) { // 页面已结束或被销毁后，不再显示弹窗
                    return;
                }
                DLUtils.showSingleButtonDialog(mContext, tip, "重新登录", true, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        // 要清空一些信息，并且清空管理栈
                        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
                        // The user id is reset to 0, so getUserIdString returns "0" afterwards.
                        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
                        KvUtils.putString(mContext, "SP_USERNAME", "");
                        // 清空 ANS 账号
                        AnsAgent.setUserAccount("");
                        // Every tracked activity is finished, MainActivity is started, and then
                        // the login screen is opened on top of it, because checkLogin is now
                        // false.
                        AppManager.getInstance().finishAllActivity();
                        readyGo(MainActivity.class);
                        // token 为空，则需要跳转到登陆页
                        readyGoLogin();
                    }
                });
            }
        });

    }


    @Override
    public void setHasStateView(boolean hasStateView) {
        // Lets a subclass turn state views off so that errors and loading fall back to toasts or
        // do nothing.
        this.hasStateView = hasStateView;
    }

    @Override
    public boolean isHasStateView() {
        return hasStateView;
    }

    @Override
    public boolean checkAndLogin() {
        // 如果未登录，则跳转登录页面并且返回 false
        boolean isLogin = checkLogin();
        if (!isLogin) {
            // Always opens the normal login screen, without the fast-login choice or the
            // IS_LOGIN_HOME_PAGE extra used in readyGoLogin.
            readyGo(LoginActivity.class);
        }
        return isLogin;
    }

    // 所有需要从 网络 获取数据的根 Fragment 都必须设置一个内容区域view来实现状态切换
    abstract protected View getLoadingTargetView();

    /**
     * 子类需重写：实现定义的 view 初始化方法
     */
    abstract protected void initViewsAndEvents();

    /**
     * 子类需重写：返回 view 的 id, 不需要 setContentView()  这句代码
     *
     * @return
     */
    abstract protected int getContentView();


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
       super.onPause();
    }

    @Override
    public boolean checkNet() {
        return false;
    }
}
