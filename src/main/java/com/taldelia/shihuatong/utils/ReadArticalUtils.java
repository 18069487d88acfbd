/*
 * Read article ids are kept as one comma-joined string under a single key-value entry. Each call
 * parses that string into an ordered set, oldest first. Marking an id moves it to the end, trims
 * the set to the newest 500 and writes it back. The colour helper checks membership to grey out
 * read titles.
 */
package com.taldelia.shihuatong.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers which articles were opened (their ids, in the key-value store) so that lists show read
 * titles greyed.
 */
public class ReadArticalUtils {

    private static final String KEY = "SP_READ_ARTICLES";
    private static final int MAX_IDS = 500;
    private static final int COLOR_READ = Color.parseColor("#999999");
    private static final int COLOR_UNREAD = Color.parseColor("#333333");

    /**
     * An empty stored string yields an empty set. LinkedHashSet keeps the stored order, so the
     * oldest ids sit at the front.
     */
    private static Set<String> readIds(Context context) {
        String stored = KvUtils.getString(context, KEY);
        Set<String> ids = new LinkedHashSet<>();
        if (!stored.isEmpty()) {
            ids.addAll(Arrays.asList(stored.split(",")));
        }
        return ids;
    }

    public static boolean isArticleRead(Context context, String articleId) {
        // A null id counts as unread.
        return articleId != null && readIds(context).contains(articleId);
    }

    /**
     * Keeps the newest 500 ids.
     */
    public static void markArticleRead(Context context, String articleId) {
        if (articleId == null || articleId.isEmpty()) {
            return;
        }
        Set<String> ids = readIds(context);
        // Removing the id before adding it moves an id that is read again to the end, so it is
        // treated as the newest.
        ids.remove(articleId);
        ids.add(articleId);
        // Trims from the front. With 500 ids stored, adding a new one gives 501, and the oldest is
        // removed.
        while (ids.size() > MAX_IDS) {
            ids.remove(ids.iterator().next());
        }
        KvUtils.putString(context, KEY, TextUtils.join(",", ids));
    }

    public static void setArticleTextColor(Context context, String articleId, TextView titleView) {
        titleView.setTextColor(isArticleRead(context, articleId) ? COLOR_READ : COLOR_UNREAD);
    }
}
