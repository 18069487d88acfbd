/*
 * Base fragment that drives page tracking from visibility: onResume, setUserVisibleHint and
 * onHiddenChanged feed onShowFragment and onHideFragment. Those start and stop the
 * PageLoadEventHelper timer, write this fragment's getters into the shared PageInfoHelper and
 * forward show, hide and refresh to a child fragment implementing IFragment. isFragmentInVisible
 * turns repeated show and hide calls into single onViewVisible and onViewInVisible transitions.
 * Hiding through onHiddenChanged also sends a page-load event and stores this fragment as the
 * referer for the next page.
 */
package com.milalin.lib.ans.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.DefAnsConfig;
import com.milalin.lib.ans.android.pageInfo.PageInfoHelper;
import com.milalin.lib.ans.android.pageInfo.PageLoadEventHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseAnsFragment
 */

public abstract class BaseAnsFragment extends Fragment implements IFragment {
    /**
     * Made in the constructor, cleared and nulled in onDestroyView, and made again in
     * onActivityCreated when the view comes back.
     */
    private Handler mHandler;
    private Context mCtx;
    private String isPageLoadSuccess = "1";
    // 当前是否不可见
    private boolean isFragmentInVisible = true;
    /**
     * Set in onResume and read by isFragmentVisible.
     */
    private boolean isOnResumed = false;

    public BaseAnsFragment() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mCtx = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());

        // 启动计时
        PageLoadEventHelper.getInstance().startTiming();
    }


    @Override
    public void onResume() {
        super.onResume();
        isOnResumed = true;
        // Shows only when resumed, visible and not marked by setUserVisibleHint(false), which
        // onHideFragment applies.
        if (getUserVisibleHint() && isVisible() && isResumed()) {
            onShowFragment();
        }
    }

    @Override
    public void onDestroyView() {
        // 清理页面上的handler队列
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the true case restarts timing; onHideFragment calls this with false.
        if (isVisibleToUser) {
            // 启动计时
            PageLoadEventHelper.getInstance().startTiming();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hide runs first so timing stops before the event is sent.
            onHideFragment();
            startUploadPageLoadEvent();
        } else {
            onShowFragment();
        }
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void reset() {
        // Lets a parent force onViewVisible again on the next onShowFragment.
        isFragmentInVisible = true;
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Routes plain launches through startActivityForResult with -1, so an override of that
        // method sees both kinds.
        startActivityForResult(intent, -1, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * 页面不可见时调用
     */
    @Override
    public void onViewInVisible() {
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 显示在最上层的Fragment时调用
     */
    @Override
    public void onShowFragment() {
        // 启动计时
        PageLoadEventHelper.getInstance().startTiming();
        refreshPageInfo();
        // onViewVisible runs once per hidden-to-shown change; repeated shows skip it until
        // onHideFragment or reset sets the flag back.
        if (isFragmentInVisible) {
            onViewVisible();
            isFragmentInVisible = false;
        }
        // 处理接口
        IFragment enableFragment = getIFragment();
        if (enableFragment != null) {
            // Resetting first makes the child's onShowFragment call its onViewVisible even if the
            // child already counted itself shown.
            enableFragment.reset();
            // 处理child返回onShow的情况
            enableFragment.onShowFragment();
        }
    }

    /**
     * 当前页面被遮盖的时候需要处理一些事情
     */
    @Override
    public void onHideFragment() {
        // 拿到结果，结束计时
        PageLoadEventHelper.getInstance().stopTiming();
        // Same one-time guard for onViewInVisible, which drops queued handler work.
        if (!isFragmentInVisible) {
            onViewInVisible();
            isFragmentInVisible = true;
        }
        // 处理接口
        IFragment enableFragment = getIFragment();
        if (enableFragment != null) enableFragment.onHideFragment();
        // 设置标记为不可见
        setUserVisibleHint(false);
    }

    @Override
    public Map<String, String> getTrackPageProperties() {
        return PageInfoHelper.getInstance().toMap();
    }

    @Override
    public Map<String, String> getTrackDeviceInfoProperties() {
        return new HashMap<>();
    }

    @Override
    public void startUploadPageLoadEvent() {
        refreshPageInfo();
        // No allow flag here: each call sends a page-load event, then this page becomes the
        // referer for whatever opens next.
        AnsAgent.trackPageLoad(this);
        // 记录当前页面信息，作为下个页面的referer信息
        PageInfoHelper.getInstance().setRefererInfo(
                PageInfoHelper.getInstance().getPageId(),
                PageInfoHelper.getInstance().getType(),
                PageInfoHelper.getInstance().getSourceId());
    }

    @Override
    public void refreshPageInfo() {
        PageInfoHelper.getInstance().putPageInfo(
                getPageLevel(),
                getChannelId(),
                getObjectId(),
                getPageId(),
                getPageName(),
                getPageType(),
                getUrl(),
                getSourceType(),
                getPageStatus(),
                getColumnId(),
                getAuthority()
        );

        // Empty strings here where BaseAnsActivity passes null.
        PageLoadEventHelper.getInstance().putLoadInfo(getPageLevel(), isPageLoadSuccess, "", "");

        IFragment enableFragment = getIFragment();
        // The child refreshes last, so its values win in the shared singletons.
        if (enableFragment != null) enableFragment.refreshPageInfo();
    }

    private IFragment getIFragment() {
        Fragment childFragment = getChildFragment();
        if (childFragment == null || !(childFragment instanceof IFragment)) {
            return null;
        } else {
            return (IFragment) childFragment;
        }
    }

    public boolean isFragmentVisible() {
        if (getParentFragment() == null) {
            // A nested fragment also needs its parent visible; isOnResumed only becomes true in
            // onResume.
            return isVisible() && isOnResumed;
        } else {
            return getParentFragment().isVisible() && isVisible() && isOnResumed;
        }
    }

    protected void pageLoadFail() {
        isPageLoadSuccess = "0";
        refreshPageInfo();
    }

    protected void pageLoadSuccess() {
        isPageLoadSuccess = "1";
        refreshPageInfo();
    }

    // region 页面信息 需要子类Fragment重写这些方法来实例化

    @Override
    public String getAuthority() {
        return "";
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Nullable
    @Override
    public Fragment getChildFragment() {
        return null;
    }

    //栏目id
    @Override
    public String getColumnId() {
        return "";
    }

    //页面中展示的内容ID
    @Override
    public String getObjectId() {
        return "";
    }

    //页面id
    @Override
    public String getPageId() {
        return "";
    }

    //页面级别
    @Override
    public String getPageLevel() {
        return "0";
    }

    //页面名称
    @Override
    public String getPageName() {
        return "";
    }

    //页面的状态
    @Override
    public String getPageStatus() {
        return "0";
    }

    //页面类型id
    @Override
    public String getPageType() {
        return DefAnsConfig.defaultPageType;
    }

    //来源类型
    @Override
    public String getSourceType() {
        return "0";
    }

    //当前页面的url
    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public void onViewVisible() {}

    // end region
}
