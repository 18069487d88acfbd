/*
 * Base fragment that connects an MVP presenter to its view, runs a data load once per view only
 * when the fragment is both resumed and visible, and switches a target view between loading,
 * empty, error and network-error states. onCreateView reuses a cached root view, onViewCreated
 * injects presenters through PresenterProviders and passes lifecycle events to PresenterDispatch,
 * and onDestroyView resets the lazy-load flags so a re-created view loads again. Visibility comes
 * from setUserVisibleHint when that has been called, otherwise from the hidden flag in onResume
 * and onHiddenChanged. The login helpers read and clear session values in KvUtils and open a
 * fast-login or standard login activity.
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
 * Subclasses supply the layout, the loading target view and the view setup; P is the type
 * getPresenter returns, taken from the first injected presenter.
 */
public abstract class BaseLazyMvpFragment<P extends BasePresenter> extends BaseAnsFragment
    implements BaseMvpView {
  /**
   * Static, so it holds the simple class name of whichever subclass instance was attached last,
   * shared by all instances.
   */
  protected static String TAG;
  public LayoutInflater inflater;
  protected Activity mActivity;
  protected Context mContext;
  private Unbinder unbinder;
  private View mRootView;
  private boolean isLoaded = false;// 是否加载
  private boolean isVisibleToUser = false;// fragment是否可见
  private boolean isCallResume = false;// 是否执行onResume()
  private boolean isCallUserVisibleHint = false;// 是否执行setUserVisibleHint()
  /**
   * Stays null when getLoadingTargetView returns null, and then every toggle method returns
   * without doing anything.
   */
  private VaryViewHelperController mVaryViewHelperController = null;
  private MaterialDialog mProgressDialog = null;
  /**
   * When false, showFailedError shows a toast instead of the error state view; each showEmpty
   * overload sets it back to true.
   */
  private boolean hasStateView = true;
  private PresenterProviders mPresenterProviders;
  private PresenterDispatch mPresenterDispatch;

  @Override
  public void onAttach(Context activity) {
    // The attaching context is cast to Activity, so hosting this fragment from a non-Activity
    // context throws ClassCastException.
    mActivity = (Activity) activity;
    mContext = activity;
    TAG = getClass().getSimpleName();
    super.onAttach(activity);
  }

  @Override
  public void onResume() {
    super.onResume();
    isCallResume = true;
    // A hint from setUserVisibleHint takes priority; only without one is visibility taken from
    // whether the fragment is hidden.
    if (!isCallUserVisibleHint) {
      isVisibleToUser = !isHidden();
    }
    // lazyLoad can be called many times but runs lazyLoadData at most once until onDestroyView
    // clears isLoaded.
    lazyLoad();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    isVisibleToUser = !hidden;
    lazyLoad();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated root is kept after the view is destroyed, so on re-creation it is first removed
    // from its old parent, because adding a view that still has a parent throws
    // IllegalStateException.
    if (mRootView != null) {
      ViewGroup parent = (ViewGroup) mRootView.getParent();
      if (parent != null) {
        parent.removeView(mRootView);
      }
    } else {
      mRootView = inflater.inflate(getContentView(), container, false);
      mActivity = getActivity();
      mContext = mActivity;
      this.inflater = inflater;
    }
    // Binding runs on every call, including for a reused root, because onDestroyView unbinds each
    // time.
    unbinder = ButterKnife.bind(this, mRootView);
    return mRootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getPresenter, onSaveInstanceState and onDestroyView all rely on the providers and dispatch
    // created here, so none of them works before onViewCreated.
    mPresenterProviders = PresenterProviders.inject(this);
    mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
    mPresenterDispatch.attachView(getActivity(), this);
    mPresenterDispatch.onCreatePresenter(savedInstanceState);
    // The state helper is created before initViewsAndEvents, so subclass setup can already call
    // showLoading or showEmpty.
    initVaryViewHelper();
    initViewsAndEvents();
  }

  /**
   * 获取布局文件
   */
  protected abstract int getContentView();

  /**
   * 获取显示加载状态的目标View
   */
  protected abstract View getLoadingTargetView();

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mPresenterDispatch.onSaveInstanceState(outState);
  }

  protected P getPresenter() {
    // Returns the presenter at index 0, so with several injected presenters only the first is
    // reachable here; the others go through getPresenterProviders.
    return mPresenterProviders.getPresenter(0);
  }

  public PresenterProviders getPresenterProviders() {
    return mPresenterProviders;
  }

  /**
   * 初始化控件和事件
   */
  protected abstract void initViewsAndEvents();

  public View findViewById(int id) {
    // Returns null before onCreateView has inflated the root, instead of throwing.
    return null == mRootView ? null : mRootView.findViewById(id);
  }

  /**
   * 懒加载方法
   */
  protected void lazyLoadData() {
  }

  /**
   * 控制懒加载是否执行
   */
  private void lazyLoad() {
    // Example in a pager: onResume runs while the hint is false, so nothing loads; a later
    // setUserVisibleHint(true) finds isCallResume true and loads, and isLoaded then blocks further
    // loads.
    if (!isLoaded && isVisibleToUser && isCallResume) {
      lazyLoadData();
      // The flag is set only after lazyLoadData returns, so if that method throws, the next
      // trigger tries again.
      isLoaded = true;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    // Records that a hint arrived, so that onResume does not overwrite isVisibleToUser with the
    // hidden flag.
    isCallUserVisibleHint = true;
    lazyLoad();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing all four flags makes the next view creation behave like the first one, so
    // lazyLoadData runs again.
    isLoaded = false;
    isVisibleToUser = false;
    isCallUserVisibleHint = false;
    isCallResume = false;
    unbinder.unbind();
    mPresenterDispatch.onDestroyPresenter();
  }

  @Override
  public void onDetach() {
    // loginOut checks mActivity for null, so it does nothing once the fragment is detached.
    mActivity = null;
    super.onDetach();
  }

  /**
   * 初始化VaryViewHelperController
   */
  private void initVaryViewHelper() {
    // getLoadingTargetView is called twice, so it should return the same view both times.
    if (null != getLoadingTargetView()) {
      mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
    }
  }

  private void toggleShowLoading(boolean toggle, String msg) {
    if (mVaryViewHelperController == null) {
      return;
    }
    // State views are left unchanged while the fragment is not added to an activity.
    if (!isAdded()) {
      return;
    }
    // False restores the original content whatever state is showing, and msg is then ignored.
    if (toggle) {
      mVaryViewHelperController.showLoading(msg);
    } else {
      mVaryViewHelperController.restore();
    }
  }

  private void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
    if (mVaryViewHelperController == null) {
      return;
    }
    if (!isAdded()) {
      return;
    }
    if (toggle) {
      mVaryViewHelperController.showEmpty(msg, onClickListener);
    } else {
      mVaryViewHelperController.restore();
    }
  }

  private void toggleShowEmpty(boolean toggle, String msg, int drawableId,
      View.OnClickListener onClickListener) {
    if (mVaryViewHelperController == null) {
      return;
    }
    if (!isAdded()) {
      return;
    }
    if (toggle) {
      mVaryViewHelperController.showEmpty(msg, drawableId, onClickListener);
    } else {
      mVaryViewHelperController.restore();
    }
  }

  private void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
    if (mVaryViewHelperController == null) {
      return;
    }
    if (!isAdded()) {
      return;
    }
    if (toggle) {
      // Picture choice: an empty or null msg gets the default error view, a msg containing "网络"
      // gets iv_load_fail_normal, and any other text gets iv_unknow_mitake_normal.
      if (StringUtils.isEmpty(msg)) {
        mVaryViewHelperController.showError(msg, onClickListener);
      } else if (msg.contains("网络")) {
        mVaryViewHelperController.showError(msg, R.drawable.iv_load_fail_normal, onClickListener);
      } else {
        mVaryViewHelperController.showError(msg, R.drawable.iv_unknow_mitake_normal,
            onClickListener);
      }
    } else {
      mVaryViewHelperController.restore();
    }
  }

  private void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
    if (mVaryViewHelperController == null) {
      return;
    }
    if (!isAdded()) {
      return;
    }
    if (toggle) {
      mVaryViewHelperController.showNetworkError(onClickListener);
    } else {
      mVaryViewHelperController.restore();
    }
  }

  /**
   * [页面跳转]
   */
  protected void readyGo(Class<? extends BaseMvpActivity> clazz) {
    // Both readyGo overloads build the intent from mContext, which onAttach and onCreateView set.
    Intent intent = new Intent(mContext, clazz);
    startActivity(intent);
  }

  protected void readyGo(Class<? extends BaseMvpActivity> clazz, Bundle bundle) {
    Intent intent = new Intent(mContext, clazz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  /**
   * [含有Bundle的页面跳转并关闭当前页面]
   */
  protected void readyGoThenKill(Class<? extends BaseMvpActivity> cls, Bundle bundle) {
    Intent intent = new Intent(mContext, cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
    // The host activity is finished only after the new activity has been started.
    mActivity.finish();
  }

  /**
   * [页面跳转]
   */
  protected void readyGoThenKill(Class<? extends BaseMvpActivity> clazz) {
    Intent intent = new Intent(mContext, clazz);
    startActivity(intent);
    mActivity.finish();
  }

  /**
   * [带请求码的页面跳转]
   */
  protected void readyGoForResult(Class<? extends BaseMvpActivity> clazz,
      int requestCode) {
    Intent intent = new Intent(mContext, clazz);
    startActivityForResult(intent, requestCode);
  }

  protected void readyGoForResult(Class<? extends BaseMvpActivity> clazz,
      int requestCode, Bundle bundle) {
    Intent intent = new Intent(mContext, clazz);
    if (null != bundle) {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void showToast(String msg) {
    if (StringUtils.isEmpty(msg)) {
      return;
    }
    // A message longer than 10 characters gets a long toast; for example, an 11-character message
    // is shown long and a 4-character one uses the default duration.
    if (msg.length() > 10) {
      ToastUtil.showLongToast(mContext, msg);
    } else {
      ToastUtil.showDefaultToast(mContext, msg);
    }
  }

  @Override
  public void showLoading() {
    try {
      // Exceptions from the state helper are caught and printed, so a failure to show loading does
      // not reach the caller.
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
    // The first call creates and shows the dialog through DLUtils, and later calls show the cached
    // instance again; hideProgress dismisses only a showing dialog, so repeated hides do nothing.
    if (null == mProgressDialog) {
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

  @Override public void stopRefresh() {

  }

  @Override
  public void showFailedError(String msg) {
    // The tracking base records the page load failure first, in both branches.
    super.pageLoadFail();
    if (isHasStateView()) {
      // Tapping the error view retries with requestData(0).
      toggleShowError(true, msg, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          requestData(0);
        }
      });
    } else {
      showToast(msg);
    }
  }

  @Override
  public void showNoticeDialog(String msg) {
    DLUtils.showNoticeDialog(mContext, msg);
  }

  @Override
  public void showEmpty() {
    // Turning hasStateView back on makes a later showFailedError use the error view again instead
    // of a toast.
    hasStateView = true;
    toggleShowEmpty(true, "暂时没有数据哦",
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            requestData(0);
          }
        });
  }

  @Override
  public void showEmpty(String msg) {
    hasStateView = true;
    toggleShowEmpty(true, msg,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            requestData(0);
          }
        });
  }

  @Override
  public void showEmpty(String msg, int drawableId) {
    hasStateView = true;
    toggleShowEmpty(true, msg, drawableId,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            requestData(0);
          }
        });
  }

  @Override
  public void hideEmpty() {
    // The null listener is never used, because false only restores the content.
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
  public void showLoginEntrance(boolean isLogin) {
  }

  @Override
  public String getUserIdString() {
    // The user id is stored as a long, so after loginOut resets it this returns "0".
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
    // Counts as logged in only when the access token is a non-empty string; loginOut sets it to
    // "".
    return !StringUtils.isEmpty(KvUtils.getString(mContext, "SP_ACCESS_TOKEN"));
  }

  @Override
  public boolean checkNet() {
    return false;
  }

  @Override
  public void loginOut(final String msg) {
    if (mActivity == null) {
      return;
    }
    // Posted to the UI thread so it can be called from background callbacks; the inner check runs
    // again because the activity may finish between posting and running.
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
          return;
        }
        DLUtils.showSingleButtonDialog(mContext, msg, "重新登录", true,
            new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog dialog, DialogAction which) {
                // Clears the token, id and name, resets the analytics account and finishes every
                // activity, then starts MainActivity before the login screen so that login opens
                // on top of it.
                KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
                KvUtils.putLong(mContext, "SP_USER_ID", 0L);
                KvUtils.putString(mContext, "SP_USERNAME", "");
                AnsAgent.setUserAccount("");
                AppManager.getInstance().finishAllActivity();
                readyGo(MainActivity.class);
                readyGoLogin();
              }
            });
      }
    });
  }

  @Override
  public boolean checkAndLogin() {
    boolean isLogin = checkLogin();
    // Returns false and opens login when not logged in, so callers should stop their action on
    // false.
    if (!isLogin) {
      //未登录
      readyGoLogin();
    }
    return isLogin;
  }

  @Override
  public boolean isHasStateView() {
    return hasStateView;
  }

  @Override
  public void setHasStateView(boolean hasStateView) {
    this.hasStateView = hasStateView;
  }

  public boolean isLoaded() {
    return isLoaded;
  }

  //登录
  public void readyGoLogin() {
    if (null == mContext) {
      return;
    }
    // Uses fast login when it is supported; otherwise it opens LoginActivity with
    // IS_LOGIN_HOME_PAGE set to true.
    if (Tools.isFastLoginSupported(mContext)) {
      readyGo(FastLoginActivity.class);
    } else {
      Bundle bundle = new Bundle();
      bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
      readyGo(LoginActivity.class, bundle);
    }
  }

  protected void readyGoLoginForResult(int requsetCode) {
    if (null == mContext) {
      return;
    }
    // Chooses the login screen the same way as readyGoLogin, but the result comes back to this
    // fragment's onActivityResult with requsetCode.
    Intent intent = new Intent();
    if (Tools.isFastLoginSupported(mContext)) {
      intent.setClass(mContext, FastLoginActivity.class);
    } else {
      intent.setClass(mContext, LoginActivity.class);
      Bundle bundle = new Bundle();
      bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requsetCode);
  }

  @Override
  public Map<String, String> getTrackDeviceInfoProperties() {
    // Builds the same permission map as the dialog base, but from the cached mContext, which
    // onDetach leaves set.
    return AnsLogUtils.buildPermissionMap(mContext);
  }
}
