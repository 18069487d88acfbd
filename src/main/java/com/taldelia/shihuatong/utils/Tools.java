package com.taldelia.shihuatong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.security.MD5Util;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.LogUtils;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * App-wide helpers: click throttle, list checks, empty views, app/device info, request signing,
 * view capture and saving, contact dialogs and native jumps by class name.
 */
public class Tools {

    /**
     * getSign hashes this key, so it has to match the key the server checks against.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String CALL_TEXT = "拨打";
    private static final long CLICK_INTERVAL = 500L;
    /**
     * Static, so one throttle is shared by every button in the app.
     */
    private static long lastClickTime;

    /**
     * Click throttle: false for a click within 500 ms of the last allowed one.
     */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        // A refused click does not move the window: allowed at 0, taps at 300 and 600 ms give
        // refused, then allowed.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when index is a position inside the list (so index 0 means "not empty").
     */
    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * Null-safe unboxing of the server's integer flags.
     */
    public static int toInt(Integer value) {
        // Null reads as 0.
        return value == null ? 0 : value;
    }

    public static View inflateView(Context context, int layoutId) {
        // With a null parent, the layout's root layout params are ignored.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View getEmptyView(Context context) {
        return getEmptyView(context, "暂无数据", null);
    }

    public static View getEmptyView(Context context, String title, String hint) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // 40 dp above and below.
        int padding = ScreenUtils.dpToPx(40);
        layout.setPadding(0, padding, 0, padding);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(15);
        titleView.setText(title);
        layout.addView(titleView);
        // The hint line is added only when a hint is given.
        if (!TextUtils.isEmpty(hint)) {
            TextView hintView = new TextView(context);
            hintView.setGravity(Gravity.CENTER);
            hintView.setTextColor(Color.parseColor("#999999"));
            hintView.setTextSize(13);
            hintView.setText(hint);
            layout.addView(hintView);
        }
        return layout;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // "" when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Reads the long version code on every SDK level; 0 when the info is missing.
        return info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Asks for this app's own package; on NameNotFoundException the callers above fall
            // back to their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    /**
     * Request signature sent with the "timestamp" header: MD5 of app key, timestamp and the request
     * URL.
     */
    public static String getSign(long timestamp, String url) {
        // Joined with no separators in the order key, timestamp, URL; the timestamp must be the
        // one sent in the header.
        return MD5Util.md5Hex(APP_KEY + timestamp + url);
    }

    /**
     * The device as sent with log-ins: brand, model and Android version.
     */
    public static String getMachineInfo() {
        // Three fields joined by "|", e.g. brand|model|13.
        return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }

    /**
     * The install channel written into the APK by VasDolly; "official" for an APK without one.
     */
    public static String getChannelName(Context context) {
        String channel = ChannelReaderUtil.getChannel(context);
        return TextUtils.isEmpty(channel) ? "official" : channel;
    }

    /**
     * Screen resolution in pixels, e.g. "1080*2340".
     */
    public static String getDeviceParameter(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * One-key (carrier) login is offered when the carrier pre-login found a number.
     */
    public static boolean isFastLoginSupported(Context context) {
        // context is not used; the answer depends only on whether the pre-login has stored a
        // number.
        return !TextUtils.isEmpty(LoginUtils.preLoginNumber);
    }

    /**
     * Two decimals, keeping a leading "+": "1.5" gives "1.50", "+1.5" gives "+1.50".
     */
    public static String formatDecimal(String number) {
        // HALF_UP: "1.005" gives "1.01", "2" gives "2.00"; toPlainString drops a leading "+", so
        // it is added back below; a non-number throws.
        String value = new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
        return number.startsWith("+") ? "+" + value : value;
    }

    /**
     * A filled rectangle in the colour given, rounded on the "left", "right" or "all" sides.
     */
    public static Drawable createCornerDrawable(String side, String color) {
        // 4 dp corners.
        float r = ScreenUtils.dpToPx(4);
        // Any side other than "left" or "right", including "all" and null, rounds all four
        // corners.
        float left = "right".equals(side) ? 0 : r;
        float right = "left".equals(side) ? 0 : r;
        GradientDrawable drawable = new GradientDrawable();
        // parseColor throws IllegalArgumentException on a colour string it cannot read.
        drawable.setColor(Color.parseColor(color));
        // Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        drawable.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
        return drawable;
    }

    /**
     * A two-state icon (normal, selected) loaded from two URLs into the view.
     */
    public static void loadImage(Context context, String normalUrl, String selectedUrl, final ImageView view) {
        final StateListDrawable states = new StateListDrawable();
        final Drawable[] loaded = new Drawable[2];
        // Index 0 is the selected icon and index 1 the normal one.
        String[] urls = {selectedUrl, normalUrl};
        for (int i = 0; i < 2; i++) {
            final int index = i;
            Glide.with(context).load(urls[i]).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    loaded[index] = resource;
                    // Applied only once both icons have loaded; if either fails, the view keeps
                    // its current image.
                    if (loaded[0] != null && loaded[1] != null) {
                        // The selected state has to go in before the empty state, as the first
                        // matching state wins and the empty one matches everything.
                        states.addState(new int[]{android.R.attr.state_selected}, loaded[0]);
                        states.addState(new int[]{}, loaded[1]);
                        view.setImageDrawable(states);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Draws the view into a bitmap; a view not laid out yet (e.g. a hidden share card) is laid out
     * at screen width first.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
            // UNSPECIFIED lets the content decide its own height at that width.
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(width, height);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // At least 1 px per side, since createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent areas do not turn black in a JPEG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG under the app's Pictures folder and has the media scanner pick it
     * up; false when the write fails.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        // The app's own external Pictures folder, which is removed with the app; falls back to
        // internal storage when external storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100; false when compress reports failure.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (Exception e) {
            LogUtils.error("save picture failed", e);
            return false;
        }
        // Runs after the stream is closed, so the scanner sees the finished file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }

    /**
     * Reads a JSON file from assets into the class given; null when it cannot be read.
     */
    public static <T> T readAssetJson(Context context, String fileName, Class<T> clazz) {
        // Read as UTF-8; a missing file or bad JSON gives null.
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            return new Gson().fromJson(reader, clazz);
        } catch (Exception e) {
            LogUtils.error("read asset failed: " + fileName, e);
            return null;
        }
    }

    /**
     * A registration link for a QR code or share: the page with the account manager's referral
     * name (when withReferral is 1) and the registration source.
     */
    public static String buildShareLink(Context context, String url, String regSource, int withReferral) {
        // Adds "?" or "&" depending on an existing query: "/reg" becomes "/reg?regSource=3",
        // "/reg?a=1" becomes "/reg?a=1&regSource=3".
        StringBuilder link = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        if (withReferral == 1) {
            try {
                // The name is URL-encoded; an empty stored name still adds "adminName=&".
                link.append("adminName=").append(URLEncoder.encode(KvUtils.getString(context, "SP_REFERRAL_NAME"), "UTF-8")).append("&");
            } catch (Exception e) {
                // If encoding fails, the referral is left out and the link still gets regSource.
                LogUtils.error(e.getMessage());
            }
        }
        // regSource is appended as given, without encoding.
        return link.append("regSource=").append(regSource).toString();
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number; it needs no call permission and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // New task, so a non-activity context can start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showDefaultToast(context, "您的设备无拨打电话功能");
        }
    }

    /**
     * Contact dialog: title, then the contact's name and number; the positive button dials it.
     */
    public static void showContactDialog(final Context context, String title, String name, final String phone) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(name + phone)
                .positiveText(CALL_TEXT)
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callPhone(context, phone);
                    }
                })
                .show();
    }

    /**
     * Shows the caller's "no permission" view (which already names the contact) in a dialog whose
     * positive button dials the number.
     */
    public static void showPhoneDialog(final Context context, View contentView, final String phone) {
        new MaterialDialog.Builder(context)
                .customView(contentView, false)
                .positiveText(CALL_TEXT)
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callPhone(context, phone);
                    }
                })
                .show();
    }

    /**
     * The system page of this app's notification settings.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // From Android O the app's notification page opens; older versions get the app details
        // page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Native jump of a banner or ad: starts the activity the server names (a full class name, or a
     * simple name under ui.activity) with the jump JSON's fields as extras.
     */
    public static void jumpByClassName(Context context, String jumpJson, String className) {
        try {
            // A name without a dot is taken as a simple class name under ui.activity.
            String name = className.contains(".") ? className : "com.taldelia.shihuatong.ui.activity." + className;
            Intent intent = new Intent(context, Class.forName(name));
            // jumpJson must be a JSON object; each of its top-level keys becomes one extra.
            JSONObject json = new JSONObject(jumpJson);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                // Whole numbers arrive as Integer or Long and fractions as Double; nested objects,
                // arrays and JSON null go in as strings.
                if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (Long) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (Double) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else {
                    intent.putExtra(key, String.valueOf(value));
                }
            }
            // A non-activity context needs a new task to start the activity.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.error("jump failed: " + className, e);
        }
    }
}
