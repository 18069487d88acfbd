/*
 * The observer is registered on a media store URI. On each change it queries that URI for the
 * newest row's file path and date added. The listener is called only when that path contains a
 * screenshot keyword and the row was added at most 10 seconds earlier. The listener must be set
 * before changes arrive; changes that come while it is null are ignored.
 */
package com.taldelia.shihuatong.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

/**
 * Watches the media store for a new picture that looks like a screenshot (its path names one and
 * it was added in the last 10 seconds) and reports it.
 */
public class MediaContentObserver extends ContentObserver {

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "截屏", "截图"};

    private final Uri contentUri;
    private final Context context;
    private ScreenShotListener listener;

    public interface ScreenShotListener {
        void onScreenShot(String uri);
    }

    public MediaContentObserver(Uri contentUri, Handler handler, Context context) {
        super(handler);
        this.contentUri = contentUri;
        this.context = context;
    }

    public void setScreenShotListener(ScreenShotListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        // Sorting by date added, newest first, makes the first row the latest picture.
        // Try-with-resources closes the cursor on every return path.
        try (Cursor cursor = context.getContentResolver().query(contentUri, columns, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            // An empty or failed query reports nothing.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long addedSeconds = cursor.getLong(1);
            if (listener != null && path != null && isScreenShot(path)
                    && System.currentTimeMillis() / 1000 - addedSeconds <= 10) {
                listener.onScreenShot(path);
            }
        }
    }

    private static boolean isScreenShot(String path) {
        // The path is lowercased first, so a name such as "Screenshot_x.png" matches "screenshot".
        // Keywords without letters are unaffected by the lowercasing.
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
