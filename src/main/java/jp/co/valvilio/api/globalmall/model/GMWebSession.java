/*
 * Holds a list of cookies and the URL they were obtained for, and copies those cookies into an
 * Android CookieManager. Both fields are transient, so Java serialization and Gson's default
 * settings skip them, and only the Parcelable path carries them through one Bundle. applyCookies
 * sets each cookie under its own domain or the request host. It then flushes or syncs the cookie
 * store depending on the API level.
 */
package jp.co.valvilio.api.globalmall.model;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.common.model.Cookie;

public class GMWebSession extends WebSession implements Parcelable {

    private static final String TAG = GMWebSession.class.getSimpleName();
    public transient ArrayList<Cookie> cookies;
    private transient Uri requestUrl;

    public GMWebSession(List<Cookie> cookies, Uri requestUrl) {
        // The list is copied, so later changes to the caller's list do not reach this session. A
        // null list throws NullPointerException.
        this.cookies = new ArrayList<>(cookies);
        this.requestUrl = requestUrl;
    }

    public GMWebSession(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        cookies = bundle.getParcelableArrayList("cookies");
        requestUrl = bundle.getParcelable("requestUrl");
    }

    public static final Creator<GMWebSession> CREATOR = new Creator<GMWebSession>() {
        @Override
        public GMWebSession createFromParcel(Parcel in) {
            return new GMWebSession(in);
        }

        @Override
        public GMWebSession[] newArray(int size) {
            return new GMWebSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("cookies", cookies);
        bundle.putParcelable("requestUrl", requestUrl);
        dest.writeBundle(bundle);
    }

    @Override
    public final void applyCookies(CookieManager cookieManager, CookieSyncManager cookieSyncManager) {
        if (cookieManager == null) {
            return;
        }
        prepareCookies(cookieManager, cookieSyncManager);

        if (cookies != null && !cookies.isEmpty()) {
            for (Cookie cookie : cookies) {
                String domain = cookie.getDomain();
                // A cookie with no domain falls back to the request host, which needs requestUrl
                // to be set.
                if (TextUtils.isEmpty(domain)) {
                    domain = requestUrl.getHost();
                }
                cookieManager.setCookie(domain, cookie.toString());
            }
        }

        // From API 21, CookieManager.flush writes the cookies to storage; below that, the
        // CookieSyncManager singleton is synced, and the passed instance is only checked for null.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else if (cookieSyncManager != null) {
            CookieSyncManager.getInstance().sync();
        }
    }
}
