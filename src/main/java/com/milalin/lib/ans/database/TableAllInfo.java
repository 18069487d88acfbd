/*
 * Keeps the event queue in one SQLite database, shared process-wide through a lazily built
 * singleton. insert appends a row whose AUTOINCREMENT id only grows, queryOldest reads a batch in
 * id order, and deleteUpTo removes that batch by its highest id. trimTo caps the row count by
 * deleting the lowest ids first and relies on getCount for the current size.
 */
package com.milalin.lib.ans.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local event queue: one row per event, oldest first, removed once uploaded.
 */
public class TableAllInfo extends SQLiteOpenHelper {

    /**
     * volatile makes the double-checked locking in getInstance work: a thread that sees a non-null
     * value also sees a fully constructed helper.
     */
    private static volatile TableAllInfo instance;

    private TableAllInfo(Context context) {
        super(context, EventTableMetaData.DATABASE_NAME, null, EventTableMetaData.DATABASE_VERSION);
    }

    public static TableAllInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (TableAllInfo.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity; only
                    // the first caller's context is used.
                    instance = new TableAllInfo(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(EventTableMetaData.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-runs the same IF NOT EXISTS statement, so existing rows are kept and only a missing
        // table is created.
        db.execSQL(EventTableMetaData.CREATE_TABLE);
    }

    public void insert(String eventName, String eventData) {
        ContentValues values = new ContentValues();
        values.put(EventTableMetaData.COLUMN_EVENT_NAME, eventName);
        values.put(EventTableMetaData.COLUMN_EVENT_DATA, eventData);
        values.put(EventTableMetaData.COLUMN_CREATE_TIME, System.currentTimeMillis());
        getWritableDatabase().insert(EventTableMetaData.TABLE_NAME, null, values);
    }

    /**
     * The oldest rows, at most limit of them, as id to event JSON in id order.
     */
    public Map<Long, String> queryOldest(int limit) {
        // LinkedHashMap keeps the ascending id order, so the caller's last entry is the batch's
        // highest id.
        Map<Long, String> rows = new LinkedHashMap<>();
        // The limit becomes the LIMIT clause, e.g. limit 50 returns at most 50 rows even if 1,000
        // are queued.
        Cursor cursor = getReadableDatabase().query(EventTableMetaData.TABLE_NAME,
                new String[]{EventTableMetaData.COLUMN_ID, EventTableMetaData.COLUMN_EVENT_DATA},
                null, null, null, null, EventTableMetaData.COLUMN_ID + " ASC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                rows.put(cursor.getLong(0), cursor.getString(1));
            }
        } finally {
            // finally closes the cursor even when a getter throws.
            cursor.close();
        }
        return rows;
    }

    /**
     * Removes every row up to and including maxId, i.e. a batch read by queryOldest.
     */
    public void deleteUpTo(long maxId) {
        // Ids only grow, so rows inserted after the batch was read have larger ids and survive
        // this delete.
        getWritableDatabase().delete(EventTableMetaData.TABLE_NAME,
                EventTableMetaData.COLUMN_ID + " <= ?", new String[]{String.valueOf(maxId)});
    }

    /**
     * Drops the oldest rows beyond maxCount, so the queue never holds more than that.
     */
    public void trimTo(long maxCount) {
        // Example: 1,005 rows with maxCount 1,000 gives excess 5, and the five lowest ids are
        // removed; maxCount 0 removes every row.
        long excess = getCount() - maxCount;
        if (excess > 0) {
            // The subquery picks the lowest ids, because a plain SQLite DELETE takes no ORDER BY
            // or LIMIT.
            getWritableDatabase().execSQL("DELETE FROM " + EventTableMetaData.TABLE_NAME
                    + " WHERE " + EventTableMetaData.COLUMN_ID + " IN (SELECT " + EventTableMetaData.COLUMN_ID
                    + " FROM " + EventTableMetaData.TABLE_NAME + " ORDER BY " + EventTableMetaData.COLUMN_ID
                    + " ASC LIMIT ?)", new Object[]{excess});
        }
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        getWritableDatabase().delete(EventTableMetaData.TABLE_NAME, null, null);
    }

    public long getCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), EventTableMetaData.TABLE_NAME);
    }
}
