package jp.co.valvilio.api.globalmall;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Settings of the global mall API: hosts, keys and the date formats its models use.
 */
public class Config {

    public static final String RAE_DOMAIN_JAPAN = "https://app.accounts.example";

    public static final String RAE_DOMAIN_LUXEMBOURG = "https://eu.api.global.example";

    /**
     * Host of the mall configuration service ({configUrl}/configurations/pandora/...).
     */
    public static String configUrl = "https://api.example";

    public static final String apiKey = "YOUR_API_KEY";

    public static final String apiSecret = "YOUR_API_SECRET";

    /**
     * Authorization header of the item search requests.
     */
    public static final String AUTHORIZATION = "YOUR_AUTHORIZATION";

    public static final String AUTHORIZATION_VALUE = AUTHORIZATION;

    public static String BANNER_URL = "https://static.shop.example/banner.json";

    /**
     * ISO 8601 in UTC with milliseconds, e.g. 2015-06-01T00:00:00.000Z.
     */
    public static final DateFormat isoDateTimeFormat = utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    /**
     * Bridge API times, e.g. 2015-06-01 00:00:00.000.
     */
    public static final DateFormat dateTimeMillisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private static DateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
