package jp.co.valvilio.api;

/**
 * Settings shared by the legacy API clients: the staging switch and the RAE engine domain.
 */
public class Config {

    /**
     * Staging mode (the "use_staging" setting); ping, push and search read it.
     */
    public static boolean mockMode = false;

    /**
     * Whether the 24x7 RAE domain is used (set with mockMode by the build strategy).
     */
    public static boolean use24x7Domain = true;

    /**
     * When true, searches are sent without the default filters.
     */
    public static final boolean DISABLE_DEFAULT_FILTERS = false;

    /**
     * The RAE engine domain requests go to; a setting may point it elsewhere.
     */
    public static String raeDomain = "https://app.accounts.example";

    public static String getRAEDomain() {
        return raeDomain;
    }
}
