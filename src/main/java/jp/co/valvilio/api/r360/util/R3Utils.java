/*
 * Static helpers that put the authorization and JSON content-type headers on request settings and
 * convert between color strings and ARGB ints.
 */
package jp.co.valvilio.api.r360.util;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.r360.R3Config;

/**
 * @exclude
 */
public class R3Utils {

    private R3Utils() {
        // Prevent outside instantiation
    }

    public static void setAuthHeader(final BaseRequest.Settings settings) {
        settings.setHeader("Authorization", "Basic " + R3Config.getApiSecret());
    }

    public static void setContentTypeHeader(final BaseRequest.Settings settings) {
        settings.setHeader("Content-Type", "application/json");
    }

    /**
     * Strings of up to 7 characters get full alpha added, so "#ff0000" decodes to 0xff0000 and
     * becomes 0xffff0000. A 9-character "#80ff0000" keeps its own alpha, and unparsable text gives
     * opaque black.
     */
    public static int parseColor(final String string) {
        int result = 0xff000000;
        try {
            final long color = Long.decode(string);
            result = (int) color + (string.length() > 7 ? 0 : 0xff000000);
        } catch (final NumberFormatException e) {
            // ignore
        }
        return result;
    }

    public static String formatColor(final int color) {
        return String.format("#%08x", 0xffffffffL & color);
    }
}
