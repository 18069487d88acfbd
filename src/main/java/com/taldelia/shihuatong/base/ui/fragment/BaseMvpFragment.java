/*
 * Base fragment for MVP screens that inflates and keeps one root view, binds ButterKnife to it,
 * and creates presenters through PresenterProviders and PresenterDispatch once the view exists.
 * Data loading is deferred through two flags: isPrepared, set when the view is ready, and
 * isVisible, set from the user-visible hint; lazyLoadData runs only when both are true. The
 * BaseMvpView callbacks swap the target view for loading, empty, error, network or login pages
 * through VaryViewHelperController, or fall back to toasts and dialogs. Navigation helpers start
 * activities from mContext, and the login helpers pick the fast or normal login page.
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
import com.taldelia.shihuatong.ui.activity.MessageLoginActivity;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Map;

/**
 * P is the presenter type that getPresenter returns, taken unchecked from provider index 0.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseAnsFragment implements BaseMvpView {

	public LayoutInflater inflater;
	protected Context mContext;
	private View mRootView;
	private Unbinder unbinder;

	/*** 当前fragment的上下文 ***/
	protected Activity mActivity;
	/**
	 * Static, so every instance of every subclass shares one value; each onAttach overwrites it
	 * with the simple name of the class attached most recently.
	 */
	protected static String TAG;
	// mvp
	private PresenterProviders mPresenterProviders;
	private PresenterDispatch mPresenterDispatch;
	/*** 切换状态页util ***/
	private VaryViewHelperController mVaryViewHelperController = null;
	/*** 加载进度loading ***/
	private MaterialDialog mProgressDialog = null;
	/*** fragment是否对用户可见 ***/
	private boolean isVisible;
	/*** fragment是否加载完毕(加载布局完毕) ***/
	private boolean isPrepared;
	/*** 请求异常时，是否显示状态页面 ***/
	private boolean hasStateView = true;

	/*** 初始化页面控件和事件，子类必须实现 ***/
	protected abstract void initViewsAndEvents();

	/*** 获取子类页面布局文件 ***/
	protected abstract int getContentView();

	/*** 状态页组件所依附的view,即哪个view用于替换成加载中或者属性错误或者网络错误的页面 ***/
	protected abstract View getLoadingTargetView();

	@Override
	public void onAttach(Context context) {
		// The cast assumes the attaching context is an Activity; any other context throws
		// ClassCastException here.
		mActivity = (Activity) context;
		mContext = context;
		TAG = getClass().getSimpleName();
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view outlives onDestroyView, so a re-created view reuses it. It must first be
		// removed from its old parent, because a View can have only one parent and adding it again
		// would throw IllegalStateException.
		if (mRootView != null) {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		} else {
			mRootView = inflater.inflate(getContentView(), container, false);
			mContext = mActivity = getActivity();
			this.inflater = inflater;
		}
		// Binding runs on every onCreateView, not only on first inflation, because onDestroyView
		// unbinds each time.
		unbinder = ButterKnife.bind(this, mRootView);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Presenters are created per view: onDestroyView destroys them and the next onViewCreated
		// builds a new dispatch. The steps run in order: inject, wrap, attach the view, then
		// create with the saved state.
		mPresenterProviders = PresenterProviders.inject(this);
		mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
		mPresenterDispatch.attachView(getActivity(), this);
		mPresenterDispatch.onCreatePresenter(savedInstanceState);
		// isPrepared is set before lazyLoad so that a fragment that was already visible loads its
		// data at once.
		isPrepared = true;// 页面加载完成
		initVaryViewHelper();
		initViewsAndEvents();
		lazyLoad();// 推迟加载数据
	}

	/**
	 * 保存mvp对象
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// fragment回收后，恢复时保存presenter对象
		if (mPresenterDispatch != null) {
			mPresenterDispatch.onSaveInstanceState(outState);
		}
	}

	/**
	 * 获取presenter实例对象
	 */
	protected P getPresenter() {
		// Reads index 0 of the providers, which are null until onViewCreated, so calling this
		// earlier throws NullPointerException.
		return mPresenterProviders.getPresenter(0);
	}

	/**
	 * 获取PresenterProviders
	 */
	public PresenterProviders getPresenterProviders() {
		return mPresenterProviders;
	}

	/**
	 * 要懒使用的数据, 可以重写此方法加载
	 * <p>
	 * 此方法在重写时,不要调用super
	 */
	protected void lazyLoadData() {

	}

	/**
	 * 获取布局中的view
	 */
	public View findViewById(int id) {
		// Searches only the inflated root, so it returns null before onCreateView has run.
		return mRootView != null ? mRootView.findViewById(id) : null;
	}

	/**
	 * Clearing isPrepared after loading makes the data load once per created view. Example:
	 * setUserVisibleHint(true) before the view exists sets isVisible but returns here;
	 * onViewCreated then sets isPrepared and loads. Hiding and showing the fragment again does not
	 * reload until the view is recreated.
	 */
	private void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		}
		lazyLoadData();
		isPrepared = false;
	}

	protected void onVisible() {
		lazyLoad();
	}

	protected void onInvisible() {
		/* 不可见时回调，子类可重写 */
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint is read back after super stores it, so isVisible mirrors the stored value.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	public boolean isVisibleForBase() {
		return isVisible;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unbinder is assigned in onCreateView and mPresenterDispatch in onViewCreated, so both
		// must have run before this point.
		unbinder.unbind();
		mPresenterDispatch.onDestroyPresenter();
	}

	@Override
	public void onDetach() {
		mActivity = null;
		super.onDetach();
	}

	/**
	 * 初始化切换帮助类（处理加载中、加载数据成功、数据为空、请求出错等）
	 */
	private void initVaryViewHelper() {
		// With a null target view no controller exists, and every toggle method below then does
		// nothing.
		if (getLoadingTargetView() != null) {
			mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
		}
	}

	private void toggleShowLoading(boolean toggle, String msg) {
		// isAdded stops state-page changes after the fragment has left its activity, for example
		// when a request finishes late.
		if (mVaryViewHelperController != null && isAdded()) {
			if (toggle) {
				mVaryViewHelperController.showLoading(msg);
			} else {
				mVaryViewHelperController.restore();
			}
		}
	}

	private void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
		if (mVaryViewHelperController != null && isAdded()) {
			if (toggle) {
				mVaryViewHelperController.showEmpty(msg, onClickListener);
			} else {
				mVaryViewHelperController.restore();
			}
		}
	}

	private void toggleShowEmpty(boolean toggle, String msg, int imgResId, View.OnClickListener onClickListener) {
		if (mVaryViewHelperController != null && isAdded()) {
			if (toggle) {
				mVaryViewHelperController.showEmpty(msg, imgResId, onClickListener);
			} else {
				mVaryViewHelperController.restore();
			}
		}
	}

	private void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
		if (mVaryViewHelperController != null && isAdded()) {
			if (toggle) {
				// The image is chosen from the message. A blank message uses the controller's
				// default. A message containing "网络", such as "网络连接失败", gets iv_load_fail_normal,
				// and any other message gets iv_unknow_mitake_normal.
				if (StringUtils.isBlank(msg)) {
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
	 * 显示登录入口
	 */
	private void toggleLoginEntrance(boolean toggle, View.OnClickListener loginListener,
			View.OnClickListener messageLoginListener) {
		if (mVaryViewHelperController != null && isAdded()) {
			if (toggle) {
				mVaryViewHelperController.showLoginEntrance(mContext, loginListener, messageLoginListener);
			} else {
				mVaryViewHelperController.restore();
			}
		}
	}

	/**
	 * 页面跳转
	 */
	protected void readyGo(Class< ? extends BaseMvpActivity> clazz) {
		// Only this overload catches an exception, and only NullPointerException; the other
		// navigation helpers let exceptions propagate.
		try {
			startActivity(new Intent(mContext, clazz));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	protected void readyGo(Class< ? extends BaseMvpActivity> clazz, Bundle bundle) {
		Intent intent = new Intent(mContext, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	protected void readyGoThenKill(Class< ? extends BaseMvpActivity> clazz) {
		startActivity(new Intent(mContext, clazz));
		// Finishes the host after starting the target; mActivity is null after onDetach, so this
		// must run while attached.
		mActivity.finish();
	}

	protected void readyGoThenKill(Class< ? extends BaseMvpActivity> clazz, Bundle bundle) {
		Intent intent = new Intent(mContext, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		mActivity.finish();
	}

	protected void readyGoForResult(Class< ? extends BaseMvpActivity> clazz, int requestCode) {
		startActivityForResult(new Intent(mContext, clazz), requestCode);
	}

	protected void readyGoForResult(Class< ? extends BaseMvpActivity> clazz, int requestCode, Bundle bundle) {
		Intent intent = new Intent(mContext, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	// ======================================= Presenter入口 ============

	@Override
	public void showToast(String msg) {
		if (!StringUtils.isBlank(msg)) {
			// Blank messages are dropped. Messages longer than 10 characters use the long toast:
			// an 11-character message is shown long, a 10-character one uses the default length.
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
		// One dialog is created on first use and then shown again on later calls rather than
		// rebuilt.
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
	public void showFailedError(String msg) {
		// The failure is reported to the parent fragment first. The error page, whose retry calls
		// requestData(0), is shown only while hasStateView is true; otherwise the message is shown
		// as a toast.
		super.pageLoadFail();
		if (isHasStateView()) {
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
		// Each showEmpty variant sets hasStateView back to true, so a later failure shows the
		// error page again instead of a toast.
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
	public void showEmpty(String msg, int imgResId) {
		hasStateView = true;
		toggleShowEmpty(true, msg, imgResId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData(0);
			}
		});
	}

	/**
	 * 登录入口
	 */
	@Override
	public void showLoginEntrance(boolean login) {
		hasStateView = true;
		// With login false the controller restores the original content. The first button tracks a
		// click event and opens the login page, and the second opens the phone-message login page.
		toggleLoginEntrance(login, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnsAgent.trackSimpleButtonClick(BaseMvpFragment.this, "2126", "登录/注册");
				readyGoLogin();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 手机号登录
				readyGo(MessageLoginActivity.class);
			}
		});
	}

	@Override
	public void hideEmpty() {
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
		// The user id is stored as a long and formatted here as a decimal string.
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
		// Logged-in state is only whether the stored access token is non-blank.
		String token = KvUtils.getString(mContext, "SP_ACCESS_TOKEN");
		return !StringUtils.isBlank(token);
	}

	@Override
	public void stopRefresh() {

	}

	/**
	 * 退出登录
	 */
	@Override
	public void loginOut(final String msg) {
		// May be called from any thread: the dialog is posted to the UI thread, and the activity
		// is checked again there because it may be finishing by then.
		if (mActivity == null) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
					DLUtils.showSingleButtonDialog(mContext, msg, "重新登录", true, new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							// Confirming clears the stored token, id and name and the tracking
							// account, then finishes all activities. MainActivity and the login
							// page are then started in that order, the login page last.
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
			}
		});
	}

	@Override
	public boolean isHasStateView() {
		return hasStateView;
	}

	@Override
	public void setHasStateView(boolean has) {
		this.hasStateView = has;
	}

	@Override
	public Map<String, String> getTrackDeviceInfoProperties() {
		return AnsLogUtils.buildPermissionMap(mContext);
	}

	@Override
	public boolean checkNet() {
		// Returns false in this base class.
		return false;
	}

	// 登录判断
	@Override
	public boolean checkAndLogin() {
		// Returns the login state from before any navigation; when logged out it also records a
		// tracking click and opens the login page.
		boolean logged = checkLogin();
		if (!logged) {
			AnsAgent.trackSimpleButtonClick(this, "2125", "立即登录");
			readyGoLogin();
		}
		return logged;
	}

	/**
	 * 登录、注册页面跳转
	 */
	public void readyGoLogin() {
		// mContext is null only before the first onAttach; onDetach clears mActivity but not
		// mContext.
		if (mContext == null) {
			return;
		}
		// Tools.isFastLoginSupported selects the fast login page. The normal login page receives
		// IS_LOGIN_HOME_PAGE set to true.
		if (Tools.isFastLoginSupported(mContext)) {
			// 快速登录页
			readyGo(FastLoginActivity.class);
		} else {
			// 普通登录页
			Bundle bundle = new Bundle();
			bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
			readyGo(LoginActivity.class, bundle);
		}
	}

	/**
	 * Picks the same login page as readyGoLogin but starts it for a result, so the result returns
	 * to this fragment with the given request code.
	 */
	protected void readyGoLoginForResult(int requestCode) {
		if (mContext == null) {
			return;
		}
		Intent intent = new Intent();
		if (Tools.isFastLoginSupported(mContext)) {
			// 快速登录页
			intent.setClass(mContext, FastLoginActivity.class);
		} else {
			// 普通登录页
			intent.setClass(mContext, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}
}
