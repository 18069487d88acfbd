/*
 * Gathers static helpers used across the library: permission and manifest-metadata lookups, a
 * broad emptiness test, null-tolerant string and number conversion, process and network detection,
 * screen size, language and app version. Several helpers catch their own errors, pass them to
 * ExceptionUtil and return a fallback such as false, null, the given default or an empty string
 * instead of throwing.
 */
package com.milalin.lib.ans.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonUtils {

    public static String cacheSlotA = "";
    public static String cacheSlotB = "";
    public static String cacheSlotC = "";

    /**
     * 检查Android 6.0或者以上版本的权限可用状态，如果是6.0以下则降级处理
     *
     * @param context    应用上下文
     * @param permission 检查权限
     * @return 是否有这个权限：true=有， false=没有
     */
    public static boolean hasPermission(Context context, String permission) {
        // On API 23 and above, Context.checkSelfPermission is called by reflection, and any
        // failure there counts as not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class contextCompat = Class.forName("android.content.Context");
                Method checkSelfPermission = contextCompat.getMethod("checkSelfPermission", new Class<?>[]{String.class});
                Object permissionCode = checkSelfPermission.invoke(context, permission);
                if (permissionCode instanceof Integer && (Integer) permissionCode == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            } catch (Throwable t) {
                ExceptionUtil.handleException(t);
            }
        } else {
            // 这个分支是处理6.0+以下版本的，也再保持权限检查的模式
            if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }


    public static String getMetaData(Context ctx, final String key) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // The key is checked only after the application-info lookup, so a failing package
            // lookup is caught and gives null even for an empty key.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            if (info == null || info.metaData == null) {
                return null;
            }

            Object keyValueObj = info.metaData.get(key);
            if (keyValueObj == null) {
                return null;
            }

            if (keyValueObj instanceof String) {
                return (String) keyValueObj;
            }

            // Numbers and booleans become their text: an integer 5 returns "5", and true returns
            // "true".
            if (keyValueObj instanceof Number) {
                return String.valueOf(keyValueObj);
            }

            if (keyValueObj instanceof Boolean) {
                return String.valueOf(keyValueObj);
            }

            return keyValueObj.toString();
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
        return null;
    }

    /**
     * 判断对象是否为空：<code>null</code>、空白字符串、空 JSON 以及空集合都视为空。
     */
    public static boolean isEmpty(final Object strobj) {
        try {
            if (strobj == null) {
                return true;
            }
            if (strobj instanceof String) {
                String tmp = strobj.toString();
                // Whitespace-only text counts as empty: "  " returns true, " a " returns false.
                return TextUtils.isEmpty(tmp) || TextUtils.isEmpty(tmp.trim());
            } else if (strobj instanceof JSONObject) {
                if (((JSONObject) strobj).length() < 1) {
                    return true;
                }
                return false;
            } else if (strobj instanceof JSONArray) {
                if (((JSONArray) strobj).length() < 1) {
                    return true;
                }
                return false;
            } else if (strobj instanceof Map) {
                return ((Map<?, ?>) strobj).isEmpty();
            } else if (strobj instanceof List) {
                return ((List<?>) strobj).isEmpty();
            } else if (strobj instanceof Set) {
                return ((Set<?>) strobj).isEmpty();
            } else {
                // Any other type, such as Integer 0, is not empty.
                return false;
            }
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
        // Reached only after an exception, which is treated as empty.
        return true;
    }

    /**
     * 获取一个对象的字符串形式，如果它为{@code null} 则返回空字符串。
     *
     * @param obj 被获取字符串形式的对象
     * @return obj 的字符串形式
     */
    public static String toSafeString(Object obj) {
        if (obj == null) {
            return "";
        }
        if (obj instanceof String) {
            return ((String) obj);
        }
        return obj.toString();
    }

    /**
     * A number as text; null gives "0".
     */
    public static String valueToString(Long value) {
        return value == null ? "0" : String.valueOf(value);
    }

    /**
     * 判断当前运行进程是否是主进程。
     *
     * @param cxt 可用的上下文
     * @return 当前运行进程是否是主进程
     */
    public static boolean isMainProcess(final Context cxt) {
        if (cxt == null) {
            return false;
        }
        ActivityManager actManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = null;
        if (actManager != null) {
            procList = actManager.getRunningAppProcesses();
        }
        if (procList == null) {
            return false;
        }
        String curProcessName = "";
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            // Takes the name of the entry whose pid is this process; if several match, the last
            // one wins.
            if (procInfo.pid == android.os.Process.myPid() && procInfo.processName != null) {
                curProcessName = procInfo.processName;
            }
        }
        // The main process is named after the package, so a process named like "pkg:remote"
        // returns false; no matching entry leaves the name empty, which also returns false.
        return cxt.getPackageName().equals(curProcessName);
    }

    /**
     * 读取流中的文本数据到内存中
     */
    public static String readStream(final InputStream in) {
        BufferedReader reader = null;
        StringBuffer sBuffer = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            sBuffer = new StringBuffer();
            String inputLine = null;
            // readLine strips line breaks and they are not re-added, so "a\nb" comes back as "ab".
            while ((inputLine = reader.readLine()) != null) {
                sBuffer.append(inputLine);
            }
            reader.close();
            reader = null;

        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        } finally {
            // The given stream is closed in every case.
            CloseUtils.closeQuietly(in);
        }
        // If the reader could not be created the buffer is still null, and String.valueOf returns
        // the text "null".
        return String.valueOf(sBuffer);
    }

    /**
     * Null, empty or unparsable text returns def; ("12x", 7) gives 7. The long and float versions
     * below follow the same rule.
     */
    public static int parseIntOrDefault(String s, int def) {
        try {
            if (TextUtils.isEmpty(s)) {
                return def;
            }
            return Integer.parseInt(s);
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
        return def;
    }

    public static long parseLongOrDefault(String s, long def) {
        try {
            if (TextUtils.isEmpty(s)) {
                return def;
            }
            return Long.parseLong(s);
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
        return def;
    }

    public static float parseFloatOrDefault(String s, float def) {
        try {
            if (TextUtils.isEmpty(s)) {
                return def;
            }
            return Float.parseFloat(s);
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
        return def;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getLanguage(Context context) {
        // Returns the language code of the configuration locale, such as "en".
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns "" when not connected, or when the connection is neither Wi-Fi nor mobile.
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        String mNetWorkType = "";
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                mNetWorkType = "Wifi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String nn = networkInfo.getSubtypeName();
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:    // 2G
                    case TelephonyManager.NETWORK_TYPE_GPRS:    // 2G
                    case TelephonyManager.NETWORK_TYPE_CDMA:    // 2G
                    case TelephonyManager.NETWORK_TYPE_1xRTT:   // 2G
                    case TelephonyManager.NETWORK_TYPE_IDEN:    // 2G
                        mNetWorkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:    // 3G
                    case TelephonyManager.NETWORK_TYPE_HSDPA:   // 3G
                    case TelephonyManager.NETWORK_TYPE_HSUPA:   // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPA:    // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:  // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:  // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:  // 3G
                    case TelephonyManager.NETWORK_TYPE_EHRPD:   // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP:   // 3G
                        mNetWorkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:     // 4G
                        mNetWorkType = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:     // 5G
                        mNetWorkType = "5G";
                        break;
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if ("TD-SCDMA".equalsIgnoreCase(nn) || "WCDMA".equalsIgnoreCase(nn) || "CDMA2000".equalsIgnoreCase(nn)) {
                            mNetWorkType = "3G";
                        } else {
                            mNetWorkType = nn;
                        }
                        break;
                }
            }
        }
        return mNetWorkType;
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        // getRealMetrics reports the full display size, including areas used by system bars.
        wm.getDefaultDisplay().getRealMetrics(dm);

        return dm;
    }


    public static String getVersionName(Context context) {

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionUtil.handleException(e);
        }
        // Returned when the package lookup fails.
        return "";
    }
}
