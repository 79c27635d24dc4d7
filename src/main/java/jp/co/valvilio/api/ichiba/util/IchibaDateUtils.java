/*
 * Converts between Date values and the fixed text date formats used by the API, treating plain
 * dates and times as Japan time. The parsers append the Japan zone offset to the text and read it
 * with a pattern ending in z. The date and time formatters write with the matching pattern that
 * has the JST zone set, so text written by formatDate reads back as the same Japan day. Every
 * shared SimpleDateFormat is used inside a synchronized block on that instance, because
 * SimpleDateFormat keeps mutable parse state and is not thread-safe. Empty or unparsable text
 * gives null, as does a null Date.
 */
package jp.co.valvilio.api.ichiba.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 *  日付変換
 */
public final class IchibaDateUtils {
    /**
     * The patterns without a zone have JST set and are used for output, while the ones ending in z
     * read the offset appended by the parsers. Lenient parsing rolls out-of-range fields over, so
     * 2015-13-01 reads as 2016-01-01.
     */
    static final SimpleDateFormat dateOnlyFormat;
    static final SimpleDateFormat timeFormat;
    static final SimpleDateFormat dateTimeFormat;
    static final SimpleDateFormat dateTimeSecondsFormat;
    static final SimpleDateFormat dateZoneFormat;
    static final SimpleDateFormat rfc822Format;
    static final SimpleDateFormat compactDateTimeFormat;
    static final SimpleDateFormat dateTimeZoneFormat;
    static final SimpleDateFormat dateTimeSecondsZoneFormat;
    static final SimpleDateFormat timeZoneFormat;
    static final SimpleDateFormat isoFormat;

    static {
        dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPANESE);
        dateOnlyFormat.setTimeZone(TimeZone.getTimeZone("JST"));
        dateOnlyFormat.setLenient(true);

        timeFormat = new SimpleDateFormat("HH:mm", Locale.JAPANESE);
        timeFormat.setTimeZone(TimeZone.getTimeZone("JST"));
        timeFormat.setLenient(true);

        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPANESE);
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("JST"));
        dateTimeFormat.setLenient(true);

        dateTimeSecondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPANESE);
        dateTimeSecondsFormat.setTimeZone(TimeZone.getTimeZone("JST"));
        dateTimeSecondsFormat.setLenient(true);

        dateZoneFormat = new SimpleDateFormat("yyyy-MM-dd z", Locale.JAPANESE);
        dateZoneFormat.setLenient(true);

        timeZoneFormat = new SimpleDateFormat("HH:mm z", Locale.JAPANESE);
        timeZoneFormat.setLenient(true);

        // The English locale makes day and month names such as Mon and Jun match in English. No
        // zone is set, so formatting uses the default time zone, while parsing takes the offset
        // from the text.
        rfc822Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        rfc822Format.setLenient(true);

        // No locale is given, so the default locale applies. The Z offset follows the seconds with
        // no space, as in 2015-06-01 10:00:00+0900.
        compactDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        compactDateTimeFormat.setLenient(true);

        dateTimeZoneFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm z", Locale.JAPANESE);
        dateTimeZoneFormat.setLenient(true);

        dateTimeSecondsZoneFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.JAPANESE);
        dateTimeSecondsZoneFormat.setLenient(true);

        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.JAPANESE);
        isoFormat.setLenient(false);
    }


    /**
     * Parses a yyyy-MM-dd date in the Japan time zone.
     */
    public static Date parse(final String date) {
        Date parsedDate = null;
        String convertedDate = null;
        // A null date skips everything and returns null; otherwise the Japan offset is appended
        // and the result is read by dateZoneFormat.
        if (null != date) {
            /* タイムゾーンの指定 */
            TimeZone TZ = TimeZone.getTimeZone("Japan");
            if (null != date)
                if (null == TZ)
                    /* タイムゾーンが取得できない場合、とりあえずデフォルト値　+900 で対処する */
                    convertedDate = date + " +900";
                else {
                    /* ミリ秒に変換し */
                    int offset = TZ.getRawOffset();
                    // Japan's raw offset is 32400000 ms, giving sign +, hours 9 and minutes 0, so
                    // 2015-06-01 becomes 2015-06-01 +0900.
                    String sign = (offset < 0) ? "-" : "+";
                    /* ミリ秒を時間に変換 */
                    int hours = offset / (60 * 60 * 1000);
                    /* ミリ秒を分化 */
                    int minutes = (offset / (60 * 1000)) % 60;
                    /* タイムゾーンをフォマットにあわせてから、文字列と連結 */
                    convertedDate = date + " " + String.format("%s%02d%02d", sign, hours, minutes);
                }

            // Reading through the zone pattern fixes the day start at midnight Japan time, e.g.
            // 2015-05-31T15:00Z, whatever the device zone is.
            parsedDate = parseSafely(convertedDate);

        }

        return parsedDate;
    }

    /**
     * Returns null for null or empty text and for text the pattern rejects, so callers never see a
     * ParseException.
     */
    private static Date parseSafely(final String date) {
        Date parsedDate = null;

        if (!TextUtils.isEmpty(date)) {
            try {
                synchronized (dateZoneFormat) {
                    parsedDate = dateZoneFormat.parse(date);
                }
            } catch (ParseException pe) {
                // Ignore and return null.
            }
        }

        return parsedDate;
    }

    /**
     * Formats the date as yyyy-MM-dd.
     *
     * @return String
     */
    public static String format(final Date date) {
        if (null == date) {
            return null;
        }
        // dateOnlyFormat has JST set, so the Japan day is written: 2015-05-31T16:00Z formats as
        // 2015-06-01.
        synchronized (dateOnlyFormat) {
            return dateOnlyFormat.format(date);
        }
    }

    /**
     * Appends the Japan zone offset (e.g. " +0900") so that the zone formats can read a JST text.
     */
    private static String inJapan(final String date) {
        TimeZone tz = TimeZone.getTimeZone("Japan");
        int offset = tz.getRawOffset();
        String sign = (offset < 0) ? "-" : "+";
        // Math.abs keeps hours and minutes positive, so a negative offset is carried by the sign
        // alone; for Japan the suffix is " +0900".
        int hours = Math.abs(offset) / (60 * 60 * 1000);
        int minutes = (Math.abs(offset) / (60 * 1000)) % 60;
        return date + " " + String.format("%s%02d%02d", sign, hours, minutes);
    }

    /**
     * Shared by the typed parsers. parse reads from the start of the text and ignores trailing
     * characters, and a ParseException becomes null.
     */
    private static Date parseWith(final SimpleDateFormat format, final String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            synchronized (format) {
                return format.parse(date);
            }
        } catch (ParseException pe) {
            return null;
        }
    }

    private static String formatWith(final SimpleDateFormat format, final Date date) {
        if (null == date) {
            return null;
        }
        synchronized (format) {
            return format.format(date);
        }
    }

    /** yyyy-MM-dd in Japan time. */
    public static Date parseDate(final String date) {
        // The emptiness check runs first, so null or empty text is never turned into "null +0900"
        // or " +0900" before parsing.
        return TextUtils.isEmpty(date) ? null : parseWith(dateZoneFormat, inJapan(date));
    }

    public static String formatDate(final Date date) {
        return formatWith(dateOnlyFormat, date);
    }

    /** HH:mm in Japan time. */
    public static Date parseTime(final String time) {
        // Only a time is given, so the date part defaults to 1970-01-01: 10:30 reads as 1970-01-01
        // 10:30 +0900, which is 01:30 UTC.
        return TextUtils.isEmpty(time) ? null : parseWith(timeZoneFormat, inJapan(time));
    }

    public static String formatTime(final Date time) {
        return formatWith(timeFormat, time);
    }

    public static Date parseClosingTime(final String time) {
        return parseTime(time);
    }

    public static String formatClosingTime(final Date time) {
        return formatTime(time);
    }

    /** yyyy-MM-dd HH:mm in Japan time. */
    public static Date parseDateTime(final String dateTime) {
        return TextUtils.isEmpty(dateTime) ? null : parseWith(dateTimeZoneFormat, inJapan(dateTime));
    }

    public static String formatDateTime(final Date dateTime) {
        return formatWith(dateTimeFormat, dateTime);
    }

    /** yyyy-MM-dd HH:mm:ss in Japan time. */
    public static Date parseItemDate(final String dateTime) {
        return TextUtils.isEmpty(dateTime) ? null : parseWith(dateTimeSecondsZoneFormat, inJapan(dateTime));
    }

    public static String formatItemDate(final Date dateTime) {
        return formatWith(dateTimeSecondsFormat, dateTime);
    }

    /** RFC 822, e.g. Mon, 01 Jun 2015 10:00:00 +0900. */
    public static Date parseBuildDate(final String date) {
        // The text carries its own offset, so no Japan offset is appended; empty text gives null.
        return parseWith(rfc822Format, date);
    }

    public static String formatBuildDate(final Date date) {
        return formatWith(rfc822Format, date);
    }

    /** yyyy-MM-dd HH:mm:ssZ. */
    public static Date parseOrderDate(final String date) {
        return parseWith(compactDateTimeFormat, date);
    }

    public static String formatOrderDate(final Date date) {
        return formatWith(compactDateTimeFormat, date);
    }
}
