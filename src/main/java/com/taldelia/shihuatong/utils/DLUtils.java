/*
 * Each method builds a MaterialDialog, shows it at once and returns it so the caller can dismiss
 * it or keep a handle to it. The shorter overloads fill in a default and hand off to the fuller
 * form. showSingleButtonDialog without a flag passes cancelable true. showConfirmDialog without a
 * title passes a null title. The library calls the caller's callbacks when the matching button is
 * tapped; these helpers keep no state between calls.
 */
package com.taldelia.shihuatong.utils;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's MaterialDialog dialogs: loading, notice, one- and two-button confirmations, styled
 * confirmations and dialogs around a custom view. Every method shows the dialog it returns.
 */
public class DLUtils {

    /**
     * Indeterminate loading dialog; closing it is up to the caller.
     */
    public static MaterialDialog showProgressDialog(Context context) {
        // Both the back key and an outside tap are switched off, so the returned dialog stays up
        // until the caller dismisses it.
        return new MaterialDialog.Builder(context)
                .content("加载中...")
                .progress(true, 0)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * A content-only notice with a fixed acknowledgement button and no callback; use
     * showHintDialog when the notice needs a title.
     */
    public static MaterialDialog showNoticeDialog(Context context, String content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("知道了")
                .show();
    }

    /**
     * The same acknowledgement notice as showNoticeDialog, with a title above the content.
     */
    public static MaterialDialog showHintDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("知道了")
                .show();
    }

    public static MaterialDialog showSingleButtonDialog(Context context, String content, String button,
                                                        MaterialDialog.SingleButtonCallback callback) {
        // Delegates with cancelable true, so the user may close the dialog without tapping the
        // button. The callback is attached only to the positive button.
        return showSingleButtonDialog(context, content, button, true, callback);
    }

    public static MaterialDialog showSingleButtonDialog(Context context, String content, String button, boolean cancelable,
                                                        MaterialDialog.SingleButtonCallback callback) {
        // With cancelable false, the button is the way out that this dialog offers. Here only
        // cancelable is set, whereas showCustomDialog also sets canceledOnTouchOutside.
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(button)
                .onPositive(callback)
                .cancelable(cancelable)
                .show();
    }

    public static MaterialDialog showConfirmDialog(Context context, String content, String positive, String negative,
                                                   MaterialDialog.SingleButtonCallback onPositive,
                                                   MaterialDialog.SingleButtonCallback onNegative) {
        // Passes a null title, which the full overload skips, so the dialog shows no title.
        return showConfirmDialog(context, null, content, positive, negative, onPositive, onNegative);
    }

    public static MaterialDialog showConfirmDialog(Context context, String title, String content, String positive, String negative,
                                                   MaterialDialog.SingleButtonCallback onPositive,
                                                   MaterialDialog.SingleButtonCallback onNegative) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The title is set only when it is non-null, so the null from the titleless overload never
        // reaches the builder.
        if (title != null) {
            builder.title(title);
        }
        return builder.content(content)
                .positiveText(positive)
                .negativeText(negative)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }

    /**
     * Two-button confirmation with the colour of title, content and each button given.
     */
    public static MaterialDialog showStyledTwoButtonDialog(Context context, String title, int titleColor,
                                                           CharSequence content, int contentColor,
                                                           String positive, int positiveColor,
                                                           String negative, int negativeColor,
                                                           MaterialDialog.SingleButtonCallback onPositive,
                                                           MaterialDialog.SingleButtonCallback onNegative) {
        // The int arguments go to the builder's colour setters, which take resolved colour values
        // rather than resource ids. Content is a CharSequence, so spans such as highlighted text
        // keep their colours.
        return new MaterialDialog.Builder(context)
                .title(title)
                .titleColor(titleColor)
                .content(content)
                .contentColor(contentColor)
                .positiveText(positive)
                .positiveColor(positiveColor)
                .negativeText(negative)
                .negativeColor(negativeColor)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }

    /**
     * A dialog showing the caller's view; the caller wires the view's buttons.
     */
    public static MaterialDialog showCustomDialog(Context context, View view, boolean cancelable) {
        // The false flag means the view is not wrapped in a scroll view, so a tall view has to
        // scroll by itself. A single flag controls both the back key and the outside tap.
        return new MaterialDialog.Builder(context)
                .customView(view, false)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable)
                .show();
    }
}
