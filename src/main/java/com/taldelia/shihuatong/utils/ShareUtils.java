package com.taldelia.shihuatong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sharing to the platform the user picked. The share SDK is not available here, so each share is
 * handed to the system share sheet (text, link or a picture); the platform only names the sheet.
 */
public class ShareUtils {

    /**
     * The decoded value of a query parameter of the URL, "" when absent.
     */
    public static String getUrlParam(String url, String key) {
        // Null or empty url gives "".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // getQueryParameter decodes the value and returns the first one when the key repeats.
        String value = Uri.parse(url).getQueryParameter(key);
        return value == null ? "" : value;
    }

    public static void shareText(Context context, String text, SHARE_MEDIA media) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(context, send, media);
    }

    /**
     * A web page: title, description and link.
     */
    public static void shareWeb(Context context, String url, String title, String description, SHARE_MEDIA media) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        startChooser(context, send, media);
    }

    /**
     * The same web share; thumb names the thumbnail the share SDK would attach.
     */
    public static void shareWeb(Context context, String url, String title, String description, SHARE_MEDIA media, String thumb) {
        // thumb is not used; this is the same share as the overload above.
        shareWeb(context, url, title, description, media);
    }

    /**
     * A picture; with a non-empty url the link is shared and the picture only stands as its
     * thumbnail.
     */
    public static void shareImage(Context context, String url, byte[] image, SHARE_MEDIA media) {
        // A non-empty url takes precedence, and the link goes out as text.
        if (!TextUtils.isEmpty(url) || image == null) {
            shareText(context, url, media);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        // The picture is written to the device gallery as "share" to get a URI the receiving app
        // can open.
        String uri = android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        if (uri != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        }
        startChooser(context, send, media);
    }

    private static void startChooser(Context context, Intent send, SHARE_MEDIA media) {
        // The platform's enum name only titles the sheet; a null platform leaves it untitled.
        Intent chooser = Intent.createChooser(send, media == null ? null : media.name());
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
