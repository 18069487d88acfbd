package com.taldelia.baselib.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day captions of the calendar dialogs.
 */
public class XDateUtils {

    private XDateUtils() {
    }

    /**
     * e.g. "2023年05月01日"; empty for null.
     */
    public static String formatDay(Date date) {
        // A new SimpleDateFormat on each call, because the class is not thread-safe. Locale.CHINA
        // gives Chinese weekday names in formatDayText.
        return date == null ? "" : new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }

    /**
     * e.g. "2023年05月01日 星期一"; empty for null.
     */
    public static String formatDayText(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(date);
    }
}
