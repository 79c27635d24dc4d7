package jp.co.valvilio.api;

/**
 * baseUrl is fixed from BuildConfig; debugEnabled is mutable and starts false.
 */
public class APIEnvConfig {

    public static final String baseUrl = BuildConfig.apiUrl;

    public static boolean debugEnabled = false;

    /**
     * Set by tests: requests then go without keys.
     */
    public static boolean isTestMode = false;
}
