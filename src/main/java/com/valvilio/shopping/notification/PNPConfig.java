/*
 * Maps a mall configuration's country code to push-notification identifiers and keys. getGimId and
 * getCredential share one mapping onto the Credentials enum, with "GS" resolving to the GL entry,
 * while getKey returns fixed strings that do not depend on that enum. Country codes other than TW,
 * US and GS give null from these lookups, except that getKey with useSecondary set returns its
 * secondary string for any country.
 */
package com.valvilio.shopping.notification;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class PNPConfig {

    public static String getGimId(GMMallConfig mallConfig) {
        // A switch on a String throws NullPointerException when getCountryCode returns null, so
        // callers need a config with a country code set.
        switch (mallConfig.getCountryCode()) {
            case "TW":
                return Credentials.TW.gimId;
            case "GS":
                return Credentials.GL.gimId;
            case "US":
                return Credentials.US.gimId;

            default:
                return null;
        }
    }

    public static String getCredential(GMMallConfig mallConfig, boolean useSecondary) {
        switch (mallConfig.getCountryCode()) {
            case "TW":
                return Credentials.TW.getKey(useSecondary);
            case "US":
                return Credentials.US.getKey(useSecondary);
            case "GS":
                return Credentials.GL.getKey(useSecondary);

            default:
                return null;
        }
    }

    public static String getKey(GMMallConfig mallConfig, boolean useSecondary) {
        // The secondary key is returned before the country is checked, so an unknown country still
        // gets a value here.
        if (useSecondary) {
            return "YOUR_PNP_KEY_SECONDARY";
        }
        switch (mallConfig.getCountryCode()) {
            case "TW":
            case "US":
            case "GS":
                return "YOUR_PNP_KEY";
            default:
                return null;
        }
    }

    public static boolean isPnpAvailable(GMMallConfig mallConfig, boolean encryption) {
        if (!encryption) {
            String countryCode = mallConfig.getCountryCode();
            switch (countryCode) {
                case "GS":
                case "US":
                case "TW":
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * PNP credentials per country
     */
    enum Credentials {
        ES("YOUR_ES_GIM_ID", "YOUR_ES_CLIENT_KEY", "YOUR_ES_CLIENT_KEY_SECONDARY"),
        GB("YOUR_GB_GIM_ID", "YOUR_GB_CLIENT_KEY", "YOUR_GB_CLIENT_KEY_SECONDARY"),
        TW("YOUR_TW_GIM_ID", "YOUR_TW_CLIENT_KEY", "YOUR_TW_CLIENT_KEY_SECONDARY"),
        US("YOUR_US_GIM_ID", "YOUR_US_CLIENT_KEY", "YOUR_US_CLIENT_KEY"),
        GL("YOUR_GL_GIM_ID", "YOUR_GL_CLIENT_KEY", "YOUR_GL_CLIENT_KEY");


        /**
         * Package-visible so the lookups above read it directly; the two keys are read through
         * getKey(boolean).
         */
        String gimId;
        private String key;
        private String secondaryKey;

        Credentials(String gimId, String key, String secondaryKey) {
            this.gimId = gimId;
            this.key = key;
            this.secondaryKey = secondaryKey;
        }

        public final String getKey(boolean useSecondary) {
            // For example, TW with useSecondary true returns its third constructor argument, and
            // with false its second.
            return useSecondary ? secondaryKey : key;
        }
    }

}
