/*
 * Handles callbacks from the igexin push SDK. The client id is stored in UserDataCache, and each
 * transmitted payload goes to handlePushPayload. That method parses the JSON into a
 * PushDetailEntity. For push types 1 and 2, when the current activity from AppManager is still
 * alive, it shows a two-button dialog on that activity; in every other case it posts a system
 * notification that opens PushStationActivity with the raw payload. Both dialog buttons post the
 * same two EventBus events, and the remaining callbacks do nothing.
 */
package com.taldelia.shihuatong.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.taldelia.baselib.device.DeviceInfo;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.AppManager;
import com.taldelia.baselib.utils.AppUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.entity.PushDetailEntity;
import com.taldelia.shihuatong.model.EBRefreshProductTree;
import com.taldelia.shihuatong.model.EBUpdateSubscribe;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.PushStationActivity;
import com.taldelia.shihuatong.utils.DLUtils;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        LogUtils.error("onReceiveClientId -> " + "clientid = " + s);
        // The client id assigned by the SDK is the value stored through setTagName on the shared
        // UserDataCache.
        UserDataCache.getInstance().setTagName(s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The payload bytes are decoded with the platform default charset, which is UTF-8 on
        // Android. They are decoded once for the log and again for parsing.
        LogUtils.error("推送数据：" + new String(gtTransmitMessage.getPayload()));
        String payload = new String(gtTransmitMessage.getPayload());
        handlePushPayload(payload);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * 处理推送数据
     */
    private void handlePushPayload(String payload) {
        PushDetailEntity pushDetailEntity = null;
        // Malformed JSON is printed and swallowed. A payload that parses to null is also dropped
        // by the check below, so neither produces a dialog or a notification.
        try {
            pushDetailEntity = new Gson().fromJson(payload, PushDetailEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (pushDetailEntity == null) {
            return;
        }
        String pushType = pushDetailEntity.getPushType();
        // The foreground activity is read once here. The same activity hosts the dialog and
        // provides the context that starts MainActivity.
        Activity activity = AppManager.getInstance().currentActivity();

        // A dialog needs a live activity window. Types other than 1 and 2, or any type while
        // AppUtils reports the activity destroyed, go to the system notification branch instead.
        if ((pushType.equals("1") || pushType.equals("2")) && !AppUtils.isActivityDestroyed(activity)) {
            // 推送类型为1或2, 且当前界面可用时直接弹窗提示
            String title = pushDetailEntity.getTitle();
            String message = pushDetailEntity.getContent();
            // runOnUiThread posts the dialog onto the activity's main thread, where Android
            // requires view work to happen.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DLUtils.showStyledTwoButtonDialog(activity, title, Color.parseColor("#121212"),
                            new SpannableString(message), Color.parseColor("#121212"),
                            "立即查看", Color.parseColor("#121212"),
                            "知道了", Color.parseColor("#999999"),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The sticky post stays stored in EventBus, so a subscriber
                                    // that registers later still receives EBUpdateSubscribe. The
                                    // plain EBRefreshProductTree post reaches only subscribers
                                    // registered at this moment.
                                    EventBus.getDefault().postSticky(new EBUpdateSubscribe());
                                    EventBus.getDefault().post(new EBRefreshProductTree());
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    // With CLEAR_TOP, if MainActivity is already in the task, the
                                    // activities above it are removed, so the user lands on
                                    // MainActivity instead of a copy stacked on top; show_pos
                                    // carries 2 to it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("show_pos", 2);
                                    activity.startActivity(intent);
                                }
                            }, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The second button posts the same two events as the first but
                                    // starts no activity.
                                    EventBus.getDefault().postSticky(new EBUpdateSubscribe());
                                    EventBus.getDefault().post(new EBRefreshProductTree());
                                }
                            });
                }
            });
        } else {
            String appName = getString(R.string.app_name);
            Random random = new Random();
            // nextInt(9999) returns 0 to 9998, so requestCode runs from 1 to 9999. It serves as
            // both the PendingIntent request code and the notification id, so two pushes that draw
            // the same number share one notification slot and the newer one replaces the older.
            int requestCode = random.nextInt(9999) + 1;
            LogUtils.debug("requestCode = " + requestCode);
            Intent intent = new Intent(this, PushStationActivity.class);
            intent.putExtra("payload", payload);
            // NEW_TASK is required because the activity is launched from a service context rather
            // than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notification.Builder builder = new Notification.Builder(PushIntentService.this);
            // Auto-cancel removes the notification when it is tapped. FLAG_CANCEL_CURRENT cancels
            // any earlier PendingIntent with the same request code before creating this one, so
            // the tap delivers this push's payload extra.
            builder.setSmallIcon(R.mipmap.notification)
                    .setTicker("您有一条消息，请注意查收")
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(pushDetailEntity.getTitle())
                    .setContentText(pushDetailEntity.getContent())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setShowWhen(true)
                    .setContentIntent(PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT));
            // 设置通知类别
            String brand = DeviceInfo.getBrand();
            if (!StringUtils.isEmpty(brand)) {
                // Lowercasing makes the match case-insensitive, so HUAWEI and Huawei both match,
                // but only a brand equal to huawei does, not one that merely contains it.
                if ("huawei".equals(brand.toLowerCase())) {
                    builder.setCategory(Notification.CATEGORY_RECOMMENDATION);
                }
            }
            Notification notification = builder.build();
            //获取系统提供的通知管理器
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O (API 26). On Huawei the channel gets
            // minimum importance; on other brands, or when the brand is empty, it gets high
            // importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 设置渠道重要性级别
                NotificationChannel mChannel;
                if (!StringUtils.isEmpty(brand)) {
                    if ("huawei".equals(brand.toLowerCase())) {
                        mChannel = new NotificationChannel("0001", appName, NotificationManager.IMPORTANCE_MIN);
                    } else {
                        mChannel = new NotificationChannel("0001", appName, NotificationManager.IMPORTANCE_HIGH);
                    }
                } else {
                    mChannel = new NotificationChannel("0001", appName, NotificationManager.IMPORTANCE_HIGH);
                }
                // Calling createNotificationChannel again with the existing id 0001 on later
                // pushes does not add a second channel.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
                builder.setChannelId("0001");
            }
            // When the system manager is unavailable, the push is only logged and never shown.
            if (notificationManager != null) {
                notificationManager.notify(requestCode, notification);
            } else {
                LogUtils.error("notificationManager is null!");
            }
        }
    }
}
