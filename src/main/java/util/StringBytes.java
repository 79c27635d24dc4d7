package util;

import java.nio.charset.Charset;

/**
 * String to bytes and back in a named charset; null stays null.
 */
public final class StringBytes {

    private StringBytes() {
    }

    public static byte[] getBytes(final String string, final String charsetName) {
        return string == null ? null : string.getBytes(Charset.forName(charsetName));
    }

    public static String newString(final String charsetName, final byte[] bytes) {
        return bytes == null ? null : new String(bytes, Charset.forName(charsetName));
    }
}
