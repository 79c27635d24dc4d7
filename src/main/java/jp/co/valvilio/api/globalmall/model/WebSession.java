/*
 * Base type for sessions that load cookies into an Android CookieManager. Subclasses supply
 * applyCookies, and the static helpers either wipe every cookie or read one named cookie value for
 * a URL.
 */
package jp.co.valvilio.api.globalmall.model;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

abstract public class WebSession {
    public abstract void applyCookies(Context context, CookieManager cookieManager);

    public static void clearCookies(CookieManager cookieManager) {
        if (cookieManager != null) {
            // A null callback is passed, so completion is not reported back to the caller.
            cookieManager.removeAllCookies(null);
        }
    }

    @Nullable
    public static String findCookieValue(CookieManager cookieManager, String url, String name) {
        String cookie = cookieManager.getCookie(url);
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                String[] nameAndValue = pair.split("=", 2);
                // Matching trims the name side and ignores case, and a pair with no '=' is
                // skipped. Splitting with limit 2 keeps any later '=' in the value, so "a=b=c"
                // yields "b=c". The value is returned untrimmed, and a blank name never matches.
                if (!TextUtils.isEmpty(name) && TextUtils.equals(nameAndValue[0].trim().toLowerCase(), name.toLowerCase()) && nameAndValue.length == 2) {
                    return nameAndValue[1];
                }
            }
        }
        return null;
    }
}
