package com.taldelia.baselib.download.callback;

/**
 * Implemented by the screen that shows the update dialog (see DownloadManagerUtil).
 */
public interface DownloadListener {

    /**
     * The user declined a forced update: the app has to close.
     */
    void forceExit();

    /**
     * Android 8+ needs the "install unknown apps" permission before the APK can be installed;
     * the screen asks for it and calls DownloadManagerUtil.install() once granted.
     */
    void applyAndroidOInstall();
}
