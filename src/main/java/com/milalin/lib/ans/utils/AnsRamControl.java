/*
 * Stores the network-type rule and the cache limit as key/value rows behind a content-provider
 * URI, so values are read back through a ContentResolver instead of being kept in this object.
 * Each getter parses the stored text and falls back to one fixed default when nothing is stored,
 * the read fails or parsing fails. RamData is a separate in-memory map preloaded with those
 * defaults.
 */
package com.milalin.lib.ans.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.milalin.lib.ans.database.EventTableMetaData;

import java.util.HashMap;
import java.util.Map;

public class  AnsRamControl {

    /**
     * volatile so the double-checked getInstance never hands out a partly built object.
     */
    private static volatile AnsRamControl instance;

    private AnsRamControl() {
    }

    public static AnsRamControl getInstance() {
        if (instance == null) {
            synchronized (AnsRamControl.class) {
                if (instance == null) {
                    instance = new AnsRamControl();
                }
            }
        }
        return instance;
    }

    /**
     * Any failure, including a null app context, is passed to ExceptionUtil and the write is
     * skipped.
     */
    private void writeRamValue(String key, String value) {
        try {

            Uri uri = EventTableMetaData.getRamUri(AnsUtil.getAppContext());

            final ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("values", value);

            AnsUtil.getAppContext().getContentResolver().insert(uri, contentValues);
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
    }

    private String readRamValue(final String key, final String defaultValue) {
        Cursor cursor = null;
        String content = null;
        try {
            Uri uri = EventTableMetaData.getRamUri(AnsUtil.getAppContext());
            // The key and default go in as the projection and the default again as the selection;
            // only the first column of the first row is used.
            cursor = AnsUtil.getAppContext().getContentResolver().query(uri,
                    new String[]{key, defaultValue}, defaultValue, null, null);
            if (cursor != null && cursor.getCount() >= 1 && cursor.moveToPosition(0)) {
                content = cursor.getString(0);
            }
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        } finally {
            //无论catch返回还是成功返回都会执行
            if (cursor != null) {
                cursor.close();
            }
        }
        // A null cursor, an empty result or an error all yield defaultValue.
        return content == null ? defaultValue : content;
    }

    public void setNetworkType(int n) {
        writeRamValue(AnsConstants.RAM_NETWORK_TYPE, String.valueOf(n));
    }

    /**
     * Integer.valueOf throws on non-numeric text; that is caught and 0x000000FF returned, the same
     * as for a missing value.
     */
    public int getNetworkType() {
        try {
            return Integer.valueOf(readRamValue(
                    AnsConstants.RAM_NETWORK_TYPE, String.valueOf(0x000000FF)));
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
        return 0x000000FF;
    }

    /**
     * Same pattern with DEFAULT_CACHE_MAX_COUNT (10000) as the fallback; AgentProcess also
     * replaces values below 1 with it.
     */
    public long getCacheMaxCount() {
        try {
            return Long.valueOf(readRamValue(AnsConstants.RAM_CACHE_MAX_COUNT,
                    String.valueOf(AnsConstants.DEFAULT_CACHE_MAX_COUNT)));
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
        return AnsConstants.DEFAULT_CACHE_MAX_COUNT;
    }

    public void setCacheMaxCount(long n) {
        writeRamValue(AnsConstants.RAM_CACHE_MAX_COUNT, String.valueOf(n));
    }

    /**
     * In-memory map preloaded with the same defaults the getters fall back to.
     */
    public static final class RamData {
        private static volatile RamData instance;

        private Map<String, String> values = new HashMap<String, String>();

        private RamData() {
            loadDefaults();
        }

        private void loadDefaults() {
            this.values.put(AnsConstants.RAM_NETWORK_TYPE, String.valueOf(0x000000FF));
            this.values.put(AnsConstants.RAM_CACHE_MAX_COUNT, String.valueOf(AnsConstants.DEFAULT_CACHE_MAX_COUNT));
        }

        public static RamData getInstance() {
            if (instance == null) {
                synchronized (RamData.class) {
                    if (instance == null) {
                        instance = new RamData();
                    }
                }
            }
            return instance;
        }

        /**
         * Returns the live map, so changes by callers show up in the singleton.
         */
        public Map<String, String> getValues() {
            return values;
        }
    }

}
