/*
 * Keeps the API secret in a static field; initialize must run before getApiSecret, which throws
 * IllegalStateException while the secret is null, including after initialize(null).
 */
package jp.co.valvilio.api.r360;

public class R3Config {
    private static String apiSecret = null;

    public static void initialize(final String secret) {
        apiSecret = secret;
    }

    public static String getApiSecret() {
        if (apiSecret == null) {
            throw new IllegalStateException("API has not been initialized. Call " + R3Config.class.getCanonicalName() + ".initialize()");
        }
        return apiSecret;
    }

}
