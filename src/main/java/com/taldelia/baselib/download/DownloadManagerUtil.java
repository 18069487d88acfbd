/*
 * Drives an app update through state shared in its fields. showUpdateDialog stores the AppUpdate
 * and listener and builds the dialog. startDownload enqueues the APK and registers a completion
 * receiver. install or downloadByBrowser finishes the update. startDownload and downloadByBrowser
 * read appUpdate, so showUpdateDialog must run first. release stops the progress polling and
 * unregisters the receiver, and both the completion path and the browser fallback call it.
 */
package com.taldelia.baselib.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.taldelia.baselib.download.callback.DownloadListener;

/**
 * The app update: shows the update dialog for an {@link AppUpdate}, downloads the APK with the
 * system DownloadManager and opens the installer (or the browser page as a fallback).
 */
public class DownloadManagerUtil {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Context context;
    private final DownloadManager downloadManager;
    /**
     * Progress polls run on the main thread, where the dialog's message may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppUpdate appUpdate;
    private DownloadListener listener;
    private AlertDialog dialog;
    /**
     * -1 means nothing is enqueued yet. The field is never reset, so each instance enqueues at
     * most one download.
     */
    private long downloadId = -1;
    private BroadcastReceiver completeReceiver;

    public DownloadManagerUtil(Context context) {
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Shows the dialog. "Update" calls onUpdateClick (which checks permissions and then calls
     * startDownload()); the other button closes the dialog, or for a forced update calls
     * listener.forceExit(). A forced update keeps the dialog open and shows the progress there.
     */
    public void showUpdateDialog(AppUpdate appUpdate, DownloadListener listener, final View.OnClickListener onUpdateClick) {
        this.appUpdate = appUpdate;
        this.listener = listener;
        // force decides cancelability, the negative button's label, and whether the buttons close
        // the dialog.
        final boolean force = appUpdate.getForceUpdate();
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(appUpdate.getVersionName())) {
            // A line is added only for a non-empty value. The trim below removes the trailing
            // newline, e.g. a version name alone gives a single line.
            message.append("新版本：").append(appUpdate.getVersionName()).append('\n');
        }
        if (!TextUtils.isEmpty(appUpdate.getFileSize())) {
            message.append("大小：").append(appUpdate.getFileSize()).append('\n');
        }
        if (!TextUtils.isEmpty(appUpdate.getDescription())) {
            message.append('\n').append(appUpdate.getDescription());
        }
        // The buttons get null listeners here and their real ones after show(), when getButton
        // returns them. Then AlertDialog's default dismiss does not run, and a forced dialog stays
        // open.
        dialog = new AlertDialog.Builder(context)
                .setTitle(appUpdate.getTitleResId())
                .setMessage(message.toString().trim())
                .setCancelable(!force)
                .setPositiveButton("立即更新", null)
                .setNegativeButton(force ? appUpdate.getForceResId() : appUpdate.getCancelResId(), null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, appUpdate.getConfirmColor()));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, appUpdate.getCancelColor()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced dialog stays visible so progressTask can write the download progress
                // into its message.
                if (!force) {
                    dialog.dismiss();
                }
                onUpdateClick.onClick(v);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A declined optional update only closes the dialog; a declined forced update also
                // asks the listener to exit.
                if (force && DownloadManagerUtil.this.listener != null) {
                    DownloadManagerUtil.this.listener.forceExit();
                }
            }
        });
    }

    /**
     * Enqueues the APK download (into the app's external files folder, under the update's save
     * path) and installs it when it completes.
     */
    public void startDownload() {
        // Returns on repeated calls, e.g. taps on Update while a forced download is running.
        if (downloadId != -1) {
            return;
        }
        String url = appUpdate.getApkUrl();
        if (TextUtils.isEmpty(url)) {
            downloadByBrowser();
            return;
        }
        // Example: version "2.1" and dir "apk/" give update_2.1.apk at apk/update_2.1.apk. dir is
        // joined without a separator, so a folder name must end with '/'.
        String name = "update_" + (appUpdate.getVersionName() == null ? "" : appUpdate.getVersionName()) + ".apk";
        String dir = appUpdate.getDownloadDir() == null ? "" : appUpdate.getDownloadDir();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(APK_MIME)
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, null, dir + name);
        downloadId = downloadManager.enqueue(request);
        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast is sent for every DownloadManager download, so only
                // this instance's id is handled.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    // release comes before install, so polling and the receiver end even when
                    // install returns early.
                    release();
                    install();
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 on, the flagged overload is used. The broadcast is sent from outside the
        // app, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(completeReceiver, filter);
        }
        if (appUpdate.getForceUpdate()) {
            // Only a forced update polls progress, since only then does the dialog stay open.
            handler.post(progressTask);
        }
    }

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Returning without rescheduling ends the polling loop once the dialog is closed.
            if (dialog == null || !dialog.isShowing() || downloadId == -1) {
                return;
            }
            try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Example: 2,500,000 of 10,000,000 bytes gives 25. The math is done in long,
                    // so large sizes don't overflow. A total of 0 or less means the size is
                    // unknown and shows no percentage.
                    dialog.setMessage(total > 0 ? "正在下载：" + (done * 100 / total) + "%" : "正在下载…");
                }
            }
            // Polls again every 500 ms.
            handler.postDelayed(this, 500);
        }
    };

    private void release() {
        handler.removeCallbacks(progressTask);
        if (completeReceiver != null) {
            try {
                // Unregistering twice throws IllegalArgumentException, which is ignored, so
                // release can run on both the completion path and the browser path.
                context.unregisterReceiver(completeReceiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            completeReceiver = null;
        }
    }

    /**
     * Opens the installer for the downloaded APK. On Android 8+ without the permission to install
     * unknown apps, asks the listener to request it first (it calls install() again afterwards).
     */
    public void install() {
        // Returns when nothing was downloaded.
        if (downloadId == -1) {
            return;
        }
        // canRequestPackageInstalls reflects the user's install-unknown-apps setting for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            if (listener != null) {
                listener.applyAndroidOInstall();
            }
            return;
        }
        Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
        // null when the download failed or its file is gone, so the browser page is the fallback.
        if (apk == null) {
            downloadByBrowser();
            return;
        }
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apk, APK_MIME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Opens the update's browser page, used when the APK cannot be downloaded or installed here.
     */
    public void downloadByBrowser() {
        // Also dismisses a forced dialog, since the update continues in the browser.
        release();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Prefers the download page and falls back to the APK URL; with neither, nothing is
        // opened.
        String url = TextUtils.isEmpty(appUpdate.getDownloadUrl()) ? appUpdate.getApkUrl() : appUpdate.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
