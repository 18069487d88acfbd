/*
 * Appends a filter to the field that removes emoji and other pictographs from typed or pasted
 * text.
 */
package com.taldelia.shihuatong.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input filters for text fields.
 */
public class RegexUtils {

    /**
     * Drops emoji and other pictographs typed or pasted into the field, keeping its other filters.
     */
    public static void filterInput(EditText editText) {
        InputFilter noEmoji = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            // The loop steps by code point, so a surrogate pair is examined and dropped as a
            // single character.
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                // Drops every character outside the Basic Multilingual Plane, where most emoji
                // sit, as well as symbols of type OTHER_SYMBOL inside it.
                if (Character.isSupplementaryCodePoint(codePoint) || Character.getType(codePoint) == Character.OTHER_SYMBOL) {
                    removed = true;
                } else {
                    kept.appendCodePoint(codePoint);
                }
                i += Character.charCount(codePoint);
            }
            // Returning null accepts the input unchanged; returning the kept text replaces the
            // input.
            return removed ? kept : null;
        };
        // The new filter is added after the field's existing filters, which stay in place.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noEmoji;
        editText.setFilters(filters);
    }
}
