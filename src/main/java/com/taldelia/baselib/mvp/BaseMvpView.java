package com.taldelia.baselib.mvp;

/**
 * View side of the MVP pair: the calls presenters and the JSON callbacks make on a screen. The
 * base activity and fragments implement it; each screen adds requestData and its own view
 * interface.
 */
public interface BaseMvpView {

    /**
     * Loads (or reloads, e.g. from a retry on an error page) the data for the given request type.
     */
    void requestData(int type);

    void showLoading();

    void hideLoading();

    void showProgress();

    void hideProgress();

    void showFailedError(String msg);

    void showNoticeDialog(String msg);

    void showEmpty();

    void showEmpty(String msg);

    void showEmpty(String msg, int icon);

    void hideEmpty();

    void showNetError();

    /**
     * The stored user id as text.
     */
    String getUserIdString();

    String getUserName();

    String getMachineCode();

    /**
     * Unlike checkAndLogin, this contract does not say it opens the login page.
     */
    boolean checkLogin();

    void loginOut(String msg);

    void showToast(String msg);

    /**
     * Whether failures show a state page (error/empty) rather than only a toast.
     */
    boolean isHasStateView();

    /**
     * false: failures are reported by toast only, not by an error or empty page.
     */
    void setHasStateView(boolean hasStateView);

    boolean checkNet();

    /**
     * Returns whether the user is logged in, opening the login page when not.
     */
    boolean checkAndLogin();

    void showLoginEntrance(boolean show);

    void stopRefresh();
}
