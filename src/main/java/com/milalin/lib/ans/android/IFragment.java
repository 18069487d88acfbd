package com.milalin.lib.ans.android;

/**
 * Page tracker for fragments that also receives show, hide and visibility callbacks.
 */
public interface IFragment extends IPageTracker {
    /**
     * 初始化 Fragment
     */
    void reset();

    /**
     * 显示当前 Fragment
     */
    void onShowFragment();

    /**
     * 隐藏当前 Fragment
     */
    void onHideFragment();

    /**
     * 对用户可见时调用此方法
     */
    void onViewVisible();

    /**
     * 对用户不可见时调用此方法
     */
    void onViewInVisible();

}
