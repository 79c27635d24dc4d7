/*
 * Converts between Date and the fixed text form yyyy/MM/dd HH:mm:ss, read and written in the Japan
 * time zone through one shared strict formatter.
 */
package jp.co.valvilio.api.slide.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日付関連Utilityクラス
 * 
 */
public final class SlideDateUtils {

    /**
     * A single shared SimpleDateFormat instance; SimpleDateFormat is not thread-safe, so
     * calls synchronize on it.
     */
    static final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",
            Locale.JAPANESE);

    static {
        //タイムゾーンは日本標準時にしておく
        dateFormat.setTimeZone(TimeZone.getTimeZone("Japan"));
        //厳密モード
        dateFormat.setLenient(false);
    }

    /**
     * String型をDate型に変換する
     */
    public static Date parse(String str) {
        // Null is returned both for null input and for text that fails to parse; with leniency
        // off, an out-of-range field such as month 13 fails instead of rolling over into the next
        // year.
        Date result = null;
        if (str != null) {
            try {
                synchronized (dateFormat) {
                    result = dateFormat.parse(str);
                }
            }
            catch (ParseException e) {
                //パースできなかった場合は何もしない
            }
        }
        return result;
    }

    /**
     * 日付をフォーマットして文字列に変換する
     */
    public static String format(Date date) {
        String result;
        synchronized (dateFormat) {
            // A null date yields null and the formatter is not called.
            result = date == null ? null : dateFormat.format(date);
        }
        return result;
    }
}
