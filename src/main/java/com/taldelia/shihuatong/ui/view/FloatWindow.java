/*
 * Adds a given view to the system window manager as a non-focusable, wrap-content overlay at the
 * bottom-start corner, and removes it again on dismiss.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Overlay window over other apps holding the audio mini player view (needs the overlay
 * permission, which the caller checks).
 */
public class FloatWindow {
    private final WindowManager windowManager;
    private final View view;

    public FloatWindow(Context context, View view) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = view;
    }

    public void show() {
        // The view is first detached from any parent, since adding a view that already has one
        // fails. A parent that is not a ViewGroup means the view is already in a window, so it is
        // removed through the window manager.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        } else if (view.getParent() != null) {
            windowManager.removeView(view);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        windowManager.addView(view, params);
    }

    public void dismiss() {
        // The attach check makes dismiss do nothing when the view is not shown, for example on a
        // second call.
        if (view.isAttachedToWindow()) {
            windowManager.removeView(view);
        }
    }
}
