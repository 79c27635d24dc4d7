package jp.co.valvilio.api.globalmall.model;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

abstract public class WebSession {
    public abstract void applyCookies(Context context, CookieManager cookieManager);

    /**
     * A null manager is ignored; removal runs asynchronously with no completion callback.
     */
    public static void clearCookies(CookieManager cookieManager) {
        if (cookieManager != null) {
            cookieManager.removeAllCookies(null);
        }
    }

    @Nullable
    public static String findCookieValue(CookieManager cookieManager, String str, String str2) {
        // A null manager throws here, unlike in clearCookies.
        String cookie = cookieManager.getCookie(str);
        if (cookie != null) {
            for (String trim : cookie.split(";")) {
                String[] split = trim.split("=", 2);
                if (!TextUtils.isEmpty(str2) && TextUtils.equals(split[0].trim().toLowerCase(), str2.toLowerCase()) && split.length == 2) {
                    return split[1];
                }
            }
        }
        return null;
    }
}
