package jp.co.valvilio.api.globalmall.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RGMUtils {
    public static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
    public static Date parseDate(String strDate){
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        // A trailing "Z" becomes "+0000" because the SimpleDateFormat Z pattern accepts only
        // numeric offsets.
        strDate = strDate.replaceAll("Z$","+0000");
        // A colon third from the end marks an offset such as "+09:00". Dropping it gives "+0900".
        if(strDate.lastIndexOf(":") == strDate.length()-3)
            strDate = strDate.substring(0,strDate.lastIndexOf(":")) + strDate.substring(strDate.lastIndexOf(":")+1);

        Date date = null;
        try {
            // Returns null when parsing fails. A null argument throws before reaching this point.
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @NonNull
    public static DateFormat createUtcDateFormat(@NonNull String format) {
        // Locale.US keeps the digits and field text independent of the device locale. Each call
        // builds a new instance because SimpleDateFormat is not thread-safe.
        final DateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        dateFormat.setTimeZone(utcTimeZone);
        return dateFormat;
    }

    public static String formatDate(Date date) {
        // Here 'Z' is a quoted literal, which is correct only because the formatter is fixed to
        // UTC.
        final String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        final DateFormat dateFormat = createUtcDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * Returns the language tag for the given locale.
     * Traditional chinese script is translated to zh_TW,
     * simplified chinese script is translated to zh_CN
     * and ko_KP is translated to ko_KR.
     * @return the language tag, language and country joined by "_".
     */
    @NonNull
    public static String toDeviceLanguageTag(@NonNull Locale locale) {
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            lang += "_" + country;
        }
        String script = locale.getScript();
        // The script check runs after the country is joined and overrides it, so zh-Hant-HK yields
        // "zh_TW".
        if ("Hant".contentEquals(script)) {
            return "zh_TW";
        } else if ("Hans".contentEquals(script)) {
            return "zh_CN";
        }
        //tag fixes
        if("ko_KP".contentEquals(lang)) {
            return "ko_KR";
        }
        return lang;
    }

    public static String normalizeLanguageTag(@NonNull String deviceTag) {
        // Any tag not listed falls back to "en_US", for example "ja_JP".
        switch(deviceTag){
            case "en_US":
            case "ko_KR":
            case "zh_TW":
            case "zh_CN":
                return deviceTag;
            case "ko_KP":
                return "ko_KR";
            case "en":
            case "en_GB":
                return "en_US";
            case "zh":
                return "zh_CN";
            default:
                return "en_US";
        }
    }


    public static String getDeviceLanguage(){
        return normalizeLanguageTag(toDeviceLanguageTag(getLocale()));
    }

    /**
     * Return the device default locale, with chinese scripts and ko_KP mapped
     * to the supported locales.
     *
     * @return the locale to use.
     */
    public static Locale getLocale() {
        Locale locale = Locale.getDefault();

        String lang = locale.getLanguage();
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            lang += "_" + country;
        }

        //chinese translations
        String script = locale.getScript();
        // Only script-tagged Chinese locales are replaced. A plain default such as zh_HK is
        // returned unchanged.
        if ("Hant".contentEquals(script)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if ("Hans".contentEquals(script)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        //korean translations
        if ("ko_KP".contentEquals(lang)) {
            locale = Locale.KOREA;
        }
        return locale;
    }

    /**
     * The value for the device locale (see getLocale), else the en_US one.
     */
    public static <T> T getLocalizedValue(Map<String, T> values) {
        return GMUtils.getLocalizedValue(getLocale(), values, Locale.US.toString());
    }

    /**
     * Reads a mall configuration object (the "mallConfiguration" body) into a {@link GMMallConfig}.
     */
    public static jp.co.valvilio.api.globalmall.model.GMMallConfig parseMallConfig(org.json.JSONObject json) {
        return new com.google.gson.Gson().fromJson(json.toString(), jp.co.valvilio.api.globalmall.model.GMMallConfig.class);
    }
}
