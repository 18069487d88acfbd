/*
 * Shows custom-layout toasts through the DToast library and cancels them, all through static calls
 * on a class that cannot be instantiated. Each show method does nothing on a null context or text,
 * inflates a layout, writes the text into that layout's tv_content_default view, and then sets
 * position and duration before showing. The default and long toasts are placed from the bottom
 * using half the screen height. The success and login-success toasts are placed from the top using
 * a fixed dp offset.
 */
package com.taldelia.baselib.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dovar.dtoast.DToast;
import com.taldelia.baselib.R;
import com.taldelia.baselib.device.ScreenUtils;

/**
 * 自定义Toast
 */
public class ToastUtil {

    /**
     * Throwing here means even a reflective instantiation fails, so the class is used only through
     * its static methods.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("you can't instance me");
    }

    /**
     * 显示Toast
     * <p/>
     *
     * @param context 上下文
     * @param content 内容
     */
    public static void showDefaultToast(final Context context, final String content) {
        // A null context or null text silently shows nothing, but an empty string still shows an
        // empty toast.
        if (context == null || content == null) {
            return;
        }
        View toastCustomView = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
        // With bottom gravity, the y offset lifts the toast up from the bottom edge, so on a
        // 1920-px-tall display the offset is 960 and the toast's bottom sits at mid-screen.
        DToast.make(context)
                .setView(toastCustomView)
                .setText(R.id.tv_content_default, content)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getHalfScreenHeight(context))
                .setDuration(2000)
                .show();
    }

    /**
     * 显示Toast
     * <p/>
     *
     * @param context 上下文
     * @param content 内容
     */
    public static void showLongToast(final Context context, final String content) {
        if (context == null || content == null) {
            return;
        }
        View toastCustomView = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
        // This uses the same layout and placement as showDefaultToast, but the toast stays up for
        // 3500 ms instead of 2000.
        DToast.make(context)
                .setView(toastCustomView)
                .setText(R.id.tv_content_default, content)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getHalfScreenHeight(context))
                .setDuration(3500)
                .show();
    }

    public static void showSuccessToast(final Context context, final String content) {
        if (context == null || content == null) {
            return;
        }
        // Any layout used here must contain a tv_content_default view, because setText targets
        // that id.
        View toastCustomView = LayoutInflater.from(context).inflate(R.layout.layout_toast_dxt_success, null);
        DToast.make(context)
                .setView(toastCustomView)
                .setText(R.id.tv_content_default, content)
                .setGravity(Gravity.TOP, 0, ScreenUtils.dpToPx(24.0F))
                .setDuration(3500)
                .show();
    }

    public static void showLoginSuccessToast(final Context context, final String content) {
        if (context == null || content == null) {
            return;
        }
        View toastCustomView = LayoutInflater.from(context).inflate(R.layout.layout_toast_loginsuccess, null);
        // This is the same as showSuccessToast but with its own layout and an offset of 27 dp from
        // the top instead of 24.
        DToast.make(context)
                .setView(toastCustomView)
                .setText(R.id.tv_content_default, content)
                .setGravity(Gravity.TOP, 0, ScreenUtils.dpToPx(27.0F))
                .setDuration(3500)
                .show();
    }

    /**
     * 取消所有的toast
     */
    public static void cancelAllToasts() {
        DToast.cancel();
    }


    /**
     * 取消某个Activity的toast
     */
    public static void cancelToast(Activity activity) {
        // A null activity is ignored, so nothing is cancelled.
        if (activity == null) {
            return;
        }
        DToast.cancelActivityToast(activity);
    }

            /*================================= 供内部使用的私有方法 ===============================*/

    /**
     * 获取屏幕高度的一半
     * <p/>
     *
     * @param context activity
     * @return 屏幕高度的一半 （px为单位）
     */
    private static int getHalfScreenHeight(final Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Integer division truncates, so a height of 1921 px gives 960.
        return dm.heightPixels / 2;
    }

}
