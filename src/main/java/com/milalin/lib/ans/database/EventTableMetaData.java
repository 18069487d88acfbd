package com.milalin.lib.ans.database;

import android.content.Context;
import android.net.Uri;

/**
 * Names of the local event store: the SQLite table that queues events until they are uploaded,
 * and the content URI under which AnsRamControl keeps its runtime settings.
 */
public class EventTableMetaData {

    static final String DATABASE_NAME = "ans_events.db";
    /**
     * Raising this runs TableAllInfo.onUpgrade, which only re-runs CREATE TABLE IF NOT EXISTS and
     * keeps existing rows.
     */
    static final int DATABASE_VERSION = 1;

    static final String TABLE_NAME = "ans_event";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_EVENT_NAME = "event_name";
    static final String COLUMN_EVENT_DATA = "event_data";
    static final String COLUMN_CREATE_TIME = "create_time";

    /**
     * AUTOINCREMENT keeps ids rising and never reuses those of deleted rows. The queue's id-order
     * reads, deleteUpTo and trimTo rely on that.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_EVENT_NAME + " TEXT, "
            + COLUMN_EVENT_DATA + " TEXT NOT NULL, "
            + COLUMN_CREATE_TIME + " INTEGER)";

    /**
     * content://{package}.ans.ram/ram; without a provider for that authority the RAM settings
     * read back their defaults.
     */
    public static Uri getRamUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".ans.ram/ram");
    }
}
