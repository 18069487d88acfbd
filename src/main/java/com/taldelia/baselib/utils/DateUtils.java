package com.taldelia.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers shared by the screens. Dates travel as "yyyy-MM-dd" strings, date-times as
 * "yyyy-MM-dd HH:mm:ss" strings, and instants as epoch milliseconds; a string that does not parse
 * gives 0 (millis) or null (Date).
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat per call, because instances are not thread-safe; Locale.CHINA
        // fixes digits and names whatever the device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses with the first pattern that fits; null when none does.
     */
    private static Date parse(String text, String... patterns) {
        if (text == null) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                // parse() need not consume the whole text, so longer patterns must come first:
                // "2023-05-01 08:30:00" read with "yyyy-MM-dd" alone loses its time. Parsing is
                // lenient, so "2023-13-01" rolls into January of the next year.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private static long millis(Date date) {
        // An unparsable or null text therefore becomes 0L, the epoch, rather than an exception.
        return date == null ? 0L : date.getTime();
    }

    private static Calendar calendar(Date date) {
        // Uses the default time zone and locale, like the formatters.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    // ---- now ----

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Current time in epoch seconds (the "third_ts" of the live-room links).
     */
    public static long getCurrentTime() {
        // e.g. 1700000000123 ms gives 1700000000 s; the remainder is dropped.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return format(System.currentTimeMillis(), DATE);
    }

    /**
     * Start of a quick range ending today, as "yyyy-MM-dd": 1 one week, 2 one month, 3 three
     * months, 4 six months, 5 one year, anything else three years.
     */
    public static String getStartDate(int type) {
        Calendar calendar = Calendar.getInstance();
        switch (type) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 2:
                // add() pins the day to the target month's length: on 31 March, one month back
                // gives the 28th or 29th of February.
                calendar.add(Calendar.MONTH, -1);
                break;
            case 3:
                calendar.add(Calendar.MONTH, -3);
                break;
            case 4:
                calendar.add(Calendar.MONTH, -6);
                break;
            case 5:
                calendar.add(Calendar.YEAR, -1);
                break;
            default:
                calendar.add(Calendar.YEAR, -3);
                break;
        }
        return format(calendar.getTime(), DATE);
    }

    // ---- millis / Date to text ----

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDate(long millis) {
        return format(millis, DATE);
    }

    public static String formatDate(Date date) {
        return format(date, DATE);
    }

    public static String formatMeetDate(Date date) {
        return date == null ? "" : format(date, DATE);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateTime(long millis) {
        return format(millis, DATE_TIME);
    }

    public static String formatDateTime(Date date) {
        return date == null ? "" : format(date, DATE_TIME);
    }

    public static String formatFullTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatFullTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * "MM-dd HH:mm", for items of the current year.
     */
    public static String formatShortTime(long millis) {
        return format(millis, "MM-dd HH:mm");
    }

    public static String formatYear(Date date) {
        return format(date, "yyyy");
    }

    public static Date millisToDate(long millis) {
        return new Date(millis);
    }

    // ---- text to millis / Date ----

    /**
     * "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm") to a Date, null if it does not parse.
     */
    public static Date parseDateTime(String dateTime) {
        // e.g. "2023-05-01 08:30" fails the first pattern for lack of seconds and parses with the
        // second.
        return parse(dateTime, DATE_TIME, "yyyy-MM-dd HH:mm");
    }

    /**
     * A date or date-time text ("yyyy-MM-dd[ HH:mm:ss]") to a Date, null if it does not parse.
     */
    public static Date parseDate(CharSequence text) {
        return text == null ? null : parse(text.toString(), DATE_TIME, DATE);
    }

    public static Date parseDate(String text, SimpleDateFormat format) {
        try {
            // Both failures, including a null format, give null.
            return format.parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static long dateTimeToMillis(String dateTime) {
        return millis(parse(dateTime, DATE_TIME));
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text to epoch millis.
     */
    public static long toMillis(String text) {
        return millis(parse(text, DATE_TIME, DATE));
    }

    public static long toMillis(String text, String pattern) {
        return millis(parse(text, pattern));
    }

    /**
     * Compares two dates written in pattern: 1 if the first is later, -1 if earlier, 0 if equal
     * or either does not parse.
     */
    public static int compareDate(String pattern, String first, String second) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        // An unparsable side counts as equal, so 0 does not prove the dates match.
        if (a == null || b == null) {
            return 0;
        }
        // signum maps any compareTo result to -1, 0 or 1.
        return Integer.signum(a.compareTo(b));
    }

    // ---- parts of a date-time text ----

    /**
     * The date before the first blank, e.g. "2023-05-01" of "2023-05-01 08:30:00".
     */
    public static String getDatePart(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        int blank = dateTime.indexOf(' ');
        return blank < 0 ? dateTime : dateTime.substring(0, blank);
    }

    /**
     * "HH:mm" of a "yyyy-MM-dd HH:mm[:ss]" text.
     */
    public static String getTimePart(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        int blank = dateTime.indexOf(' ');
        String time = blank < 0 ? "" : dateTime.substring(blank + 1);
        // e.g. "2023-05-01 08:30:00" gives "08:30"; a text without a blank gives "".
        return time.length() > 5 ? time.substring(0, 5) : time;
    }

    /**
     * The year of a "yyyy-..." text, 0 if it has none.
     */
    public static int getYear(String dateText) {
        try {
            // null, fewer than four characters or non-digits all land in the catch and give 0.
            return Integer.parseInt(dateText.substring(0, 4));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /**
     * Zero-based month (January is 0).
     */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH);
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of the week, Monday 1 to Sunday 7.
     */
    public static int getDayOfWeek(Date date) {
        int day = calendar(date).get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday 1 to Saturday 7; this shifts to Monday 1, so Sunday becomes 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    public static int getDayOfWeek(String date, SimpleDateFormat format) {
        Date parsed = parseDate(date, format);
        // An unparsable date falls back to today's weekday.
        return getDayOfWeek(parsed == null ? new Date() : parsed);
    }

    public static int getWeekNumber(Date date) {
        // Depends on the default locale's first day of the week and its minimal days in the first
        // week.
        return calendar(date).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * "星期一" ... "星期日".
     */
    public static String getWeekdayName(Date date) {
        // DAY_OF_WEEK is 1 for Sunday, so both arrays start with Sunday.
        return WEEKDAYS[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "周一" ... "周日".
     */
    public static String getWeekName(Date date) {
        return WEEKS[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Whether epoch millis (as text) fall on today's date.
     */
    public static boolean isToday(String millis) {
        try {
            // Compared as "yyyy-MM-dd" in the default time zone; null or non-numeric text gives
            // false.
            return formatDate(Long.parseLong(millis.trim())).equals(getCurrentDate());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Whether epoch millis (as text) lie within the last 24 hours.
     */
    public static boolean isRecent(String millis) {
        try {
            long age = System.currentTimeMillis() - Long.parseLong(millis.trim());
            // age >= 0 rejects future instants; the limit is 86,400,000 ms.
            return age >= 0 && age < 24L * 60 * 60 * 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
