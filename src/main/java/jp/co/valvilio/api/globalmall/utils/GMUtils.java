package jp.co.valvilio.api.globalmall.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Locale lookup, API date parsing and locale-string normalisation for the global mall API.
 */
public class GMUtils {

    /**
     * Returns the value of the map whose key matches the locale sent.
     *
     * @param locale           Locale to look up
     * @param objectMap        Object Map with key composed as en_US to represent English (US) and zh_TW to represent Chinese TW
     * @param defaultObjectUrl Key of the value to use when no key matches the locale
     * @param <T>              Type of the object to return
     * @return T value
     */
    public static <T> T getLocalizedValue(Locale locale, Map<String, T> objectMap, String defaultObjectUrl) {
        T assignedObjectValue = null;
        if (objectMap != null) {
            Set<String> keys = objectMap.keySet();
            for (String key : keys) {
                String[] parts = key.split("_");
                // A key with exactly one underscore becomes language plus country, so "zh_TW"
                // gives zh and TW. Any other key becomes a language-only Locale with an empty
                // country, so "en" matches only a locale that has no country.
                Locale appLocale = (parts.length == 2) ? new Locale(parts[0], parts[1]) : new Locale(key);
                // Language and country must both match. The first matching key in the map's
                // iteration order wins.
                if (TextUtils.equals(appLocale.getLanguage(), locale.getLanguage())
                        && TextUtils.equals(appLocale.getCountry(), locale.getCountry())) {
                    assignedObjectValue = objectMap.get(key);
                    break;
                }
            }

            // If the desired value was not found, get the default
            if (assignedObjectValue == null && defaultObjectUrl != null) {
                assignedObjectValue = objectMap.get(defaultObjectUrl);
            }
        }
        return assignedObjectValue;
    }

    /**
     * Converts the date format used by the API to a Date.
     *
     * @param dateString Formatted date coming from the API
     * @return Date object, or null if it could not be parsed
     */
    public static Date parseDate(String dateString) {

        // Gives a new format to
        // the date response from
        // service
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        Date parsedDate = null;

        // Replace the timezone and remove
        // : symbol for convenience
        String updatedDateString = dateString.replaceAll("Z$", "+0000");
        // The Z pattern letter expects an offset like "+0530", so a trailing "+05:30" has its last
        // colon removed. The Z suffix was already turned into "+0000" above.
        if (updatedDateString.lastIndexOf(":") == updatedDateString.length() - 3) {
            String partialDate = updatedDateString.substring(0, updatedDateString.lastIndexOf(":"));
            partialDate += updatedDateString.substring(updatedDateString.lastIndexOf(":") + 1, updatedDateString.length());
            updatedDateString = partialDate;
        }

        // dateString must not be null, since replaceAll above would throw. A string that does not
        // fit the pattern gives null here.
        try {
            parsedDate = format.parse(updatedDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Updates the Locale to match the provided API Locale Format.
     *
     * @param initialLocale Initial Locale
     * @return New Locale
     */
    public static String normalizeLocale(String initialLocale) {
        String newLocale;
        // A null argument throws NullPointerException. Unknown values such as "ko" or "fr" fall to
        // the default and become "en_US".
        switch (initialLocale) {
            case "en":
            default:
            case "en_US":
            case "en_GB":
            newLocale = "en_US";
                break;
            case "zh":
            case "zh_CN":
            newLocale = "zh_CN";
                break;
            case "zh_TW":
            newLocale = "zh_TW";
                break;
            case "ko_KR":
            newLocale = "ko_KR";
                break;
        }
        return newLocale;
    }

    /**
     * Determines whether the given locale is a TW locale.
     *
     * @param locale Locale string
     * @return true if it starts with "tw"
     */
    public static boolean isTaiwanLocale(String locale) {
        // Only a lowercase "tw" prefix matches, so "TW" and "zh_TW" both give false.
        return (!TextUtils.isEmpty(locale) && locale.startsWith("TW".toLowerCase()));
    }

    /**
     * Determines whether the given mall prices its items by time frames (the TW mall, "tw").
     *
     * @param mallId Mall id
     * @return true for the TW mall
     */
    public static boolean isTimeFrameMall(String mallId) {
        return "tw".equals(mallId);
    }
}
