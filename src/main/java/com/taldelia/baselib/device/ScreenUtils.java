/*
 * Screen helpers: detecting and measuring the on-screen navigation bar, converting between dp and
 * px with the display density, reading the screen size in pixels, and a one-shot listener for the
 * screen turning off. The dp, px and size methods use the global context from CommonUtils, while
 * the navigation bar methods take a context argument. getNavigationBarHeight relies on
 * hasNavigationBar, which can be overridden by a system property read through reflection.
 */
package com.taldelia.baselib.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.taldelia.baselib.utils.CommonUtils;

import java.lang.reflect.Method;

public class ScreenUtils {
    /**
     * Returns true if the device has a navigation bar on screen or not
     */
    public static boolean hasNavigationBar(Context activity) {
        Resources rs = activity.getResources();
        // Looks up the framework's own boolean resource; an id of 0 means this build does not
        // define it.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNavigationBar = rs.getBoolean(id);
            // qemu.hw.mainkeys 可覆盖系统配置: "1" 无导航栏, "0" 有导航栏
            String navBarOverride = getSystemProperty();
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
            return hasNavigationBar;
        }
        // Without that resource, a device with no hardware menu key is taken to draw its keys on
        // screen.
        return !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }


    /**
     * 获取系统属性 qemu.hw.mainkeys 的值
     */
    private static String getSystemProperty() {
        String value = null;
        // Below KitKat the property is not read and null is returned, so the resource value
        // stands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is not in the public SDK, so it is reached by reflection; any
                // failure is swallowed and leaves value null, which keeps the resource value.
                Class systemProperties = Class.forName("android.os.SystemProperties");
                //获取 get(String) 方法
                Method mGetMethod = systemProperties.getDeclaredMethod("get", String.class);
                mGetMethod.setAccessible(true);
                //静态方法，调用对象传null
                Object invoker = null;
                value = (String) mGetMethod.invoke(invoker, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return value;
    }

    /**
     * 获取虚拟栏的高度
     *
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Context activity) {
        int result = 0;
        if (hasNavigationBar(activity)) {
            Resources res = activity.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            // A missing dimen gives id 0 and the height stays 0; having no navigation bar also
            // gives 0.
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * dp 转 px
     *
     * @param dpValue
     * @return
     */
    public static int dpToPx(float dpValue) {
        final float scale = CommonUtils.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 is 28.0, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     *
     * @param pxValue
     * @return
     */
    public static int pxToDp(float pxValue) {
        final float scale = CommonUtils.getContext().getResources().getDisplayMetrics().density;
        // Same rounding: 100 px at density 2.75 is about 36.36, plus 0.5 is 36.86, truncated to 36
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     *
     * @return px
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) CommonUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return px
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) CommonUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * 监听屏幕是否已关闭
     *
     */
    public static class ScreenState {
        /**
         * Called at most once per ScreenState, from the receiver's onReceive on the main thread.
         */
        public interface IOnScreenOff {
            void onScreenOff();
        }

        public ScreenState(Context context, final IOnScreenOff listener) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // The receiver is registered on the given context and is only removed from inside
            // onReceive, so that context must stay alive until a broadcast arrives.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent == null ? "" : intent.getAction();
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        if (listener != null) {
                            listener.onScreenOff();
                        }
                    }
                    // Unregisters itself after the first broadcast it receives, so each
                    // ScreenState fires at most once; listening again needs a new ScreenState.
                    context.unregisterReceiver(this);
                }
            }, filter);
        }
    }
}
