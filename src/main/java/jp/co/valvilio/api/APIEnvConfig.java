package jp.co.valvilio.api;

/**
 * baseUrl is fixed from BuildConfig; debugEnabled is mutable and starts false.
 */
public class APIEnvConfig {

    public static final String baseUrl = BuildConfig.apiUrl;

    public static boolean debugEnabled = false;
}
