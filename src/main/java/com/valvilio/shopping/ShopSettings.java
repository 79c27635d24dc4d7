package com.valvilio.shopping;

import com.valvilio.shopping.appsettings.MallEnvType;

/**
 * The developer switches of the debug settings panel. They live in memory; the panel stores each
 * change in the preferences and reloads them when it is bound.
 */
public final class ShopSettings {
    public static boolean enabled = false;
    public static boolean alwaysTrustServer = false;
    public static boolean skipWebLogin = false;
    public static boolean verboseLogging = false;
    public static boolean displayCookieDebugIcon = false;
    public static boolean displayAffiliateDebugToast = false;
    public static boolean displayAffiliateResult = false;
    public static String cookieFilter = "";

    private ShopSettings() {
    }

    public static boolean getVerboseLogging() {
        return verboseLogging;
    }

    /** The mall environment the app points at (always production in a production build). */
    public static MallEnvType getMallEnvironment() {
        return Config.INSTANCE.getMallEnvType();
    }
}
