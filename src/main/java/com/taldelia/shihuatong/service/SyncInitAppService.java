/*
 * Runs app start-up initialisation as background work through JobIntentService. Callers pass an
 * Intent to enqueue, and onHandleWork then sets up the Tencent X5 web engine and calls the empty
 * onPrepareWork hook; the intent's contents are never read. The X5 setup enables the speedy class
 * loader and dex loader service options and allows the core to download without Wi-Fi. It then
 * starts initX5Environment with a callback that only logs whether view initialisation finished.
 */
package com.taldelia.shihuatong.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.activity.DevActivity;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * 同步初始化
 */
public class SyncInitAppService extends JobIntentService {

    /**
     * 标识唯一的工作ID。
     */
    private static final int JOB_ID = 465521352;

    /**
     * 将工作插入到队列中进行处理。
     *
     * @param context 调用
     * @param work    工作
     */
    public static void enqueue(Context context, Intent work) {
        // JobIntentService needs the same job id on every enqueue for this class. Queued items are
        // processed one after another on a background thread, so each enqueue call runs
        // onHandleWork in turn.
        enqueueWork(context, SyncInitAppService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // X5 setup runs first, and onPrepareWork follows on the same worker thread.
        initX5Sdk();
        onPrepareWork();
    }

    /**
     * 初始化X5内核,浏览页面使用
     */
    private void initX5Sdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is applied before initX5Environment, so the loader options are in place
        // when the environment starts.
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                //腾讯X5内核是否初始化完成的回调,参数arg0标识x5初始化情况
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                //此处不做其他处理即可
            }
        };
        // This lets the X5 core be fetched over mobile data as well as over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        //预初始化x5内核
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 在状态栏显示开发者通知
     */
    private void showDevNotification() {
        Intent intent = new Intent(this, DevActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder builder = new Notification.Builder(SyncInitAppService.this);
        //noinspection deprecation
        builder.setSmallIcon(R.mipmap.notification)
                .setTicker("您有一条消息，请注意查收")
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText("开发者模式正在运行")
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(false)
                .setOngoing(true)
                .setShowWhen(true)
                .setContentIntent(PendingIntent.getActivity(getApplicationContext(),
                        12346, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置渠道重要性级别
            NotificationChannel mChannel = new NotificationChannel("0001", "DEV", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            builder.setChannelId("0001");
        }
        if (notificationManager != null) {
            notificationManager.notify(12346, notification);
        }
    }

    /**
     * 预留的准备工作，此处不做处理。
     */
    private void onPrepareWork() {

    }
}
