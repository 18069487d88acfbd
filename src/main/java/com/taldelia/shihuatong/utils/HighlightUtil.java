package com.taldelia.shihuatong.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the matches of a search keyword inside a text.
 */
public class HighlightUtil {

    private static final int SEARCH_COLOR = Color.parseColor("#D23023");

    /**
     * Every occurrence of keyword in text (ignoring case) in the colour given.
     */
    public static CharSequence highlight(int color, String text, String keyword) {
        // A null text becomes an empty spannable, so callers always get a CharSequence back.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        String lowerText = text.toLowerCase();
        String lowerKey = keyword.toLowerCase();
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of each match, so matches never overlap: "aa" in
            // "aaa" colours only the first two letters.
            start = lowerText.indexOf(lowerKey, start + lowerKey.length());
        }
        return spannable;
    }

    /**
     * A search result title with the search's matched text (its highLightTitle) in the search
     * colour.
     */
    public static CharSequence highlight(CharSequence title, CharSequence matched) {
        // A null title or matched text is passed on as null, giving empty or uncoloured text.
        return highlight(SEARCH_COLOR, title == null ? null : title.toString(), matched == null ? null : matched.toString());
    }
}
