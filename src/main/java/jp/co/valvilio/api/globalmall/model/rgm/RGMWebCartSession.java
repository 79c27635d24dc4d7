package jp.co.valvilio.api.globalmall.model.rgm;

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
import jp.co.valvilio.api.globalmall.model.WebSession;

/**
 * Encapsulates a cookie-based web session for a user's shopping cart
 *
 */
public class RGMWebCartSession extends WebSession implements Parcelable {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = RGMWebCartSession.class.getSimpleName();

    /**
     * Transient so Gson skips the field; the data travels only through the Parcel.
     */
    private transient ArrayList<Cookie> cookies;
    private transient Uri requestUrl;

    /**
     * Creates a session given a set of cookies
     *
     * @param cookies    a list of cookies for the shopping cart session
     * @param requestUrl the URL used to retrieve the cookies; its host is used for cookies
     *                   without a domain
     */
    public RGMWebCartSession(List<Cookie> cookies, Uri requestUrl) {
        // Copies the list so that later changes to the caller's list do not reach this session; a
        // null list throws.
        this.cookies = new ArrayList<Cookie>(cookies);
        this.requestUrl = requestUrl;
    }

    public RGMWebCartSession(Parcel parcel) {
        Bundle data = parcel.readBundle(getClass().getClassLoader());
        cookies = data.getParcelableArrayList("cookies");
        requestUrl = data.getParcelable("requestUrl");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putParcelableArrayList("cookies", cookies);
        data.putParcelable("requestUrl", requestUrl);
        dest.writeBundle(data);
    }

    public static final Creator<RGMWebCartSession> CREATOR = new Creator<RGMWebCartSession>() {
        @Override
        public RGMWebCartSession createFromParcel(Parcel source) {
            return new RGMWebCartSession(source);
        }

        @Override
        public RGMWebCartSession[] newArray(int size) {
            return new RGMWebCartSession[size];
        }
    };

    @Override
    public final void syncCookies(CookieManager cookieManager,
                                  CookieSyncManager syncManager) {
        // Without a cookie manager nothing is written or flushed.
        if (cookieManager == null) {
            return;
        }

        if (cookies != null && !cookies.isEmpty()) {
            for (Cookie cookie : cookies) {
                String domain = cookie.getDomain();
                if (TextUtils.isEmpty(domain)) {
                    // Cookies without a domain take the request URL's host; this throws if
                    // requestUrl is null.
                    domain = requestUrl.getHost();
                }

                cookieManager.setCookie(domain, cookie.toString());
            }
        }

        // API 21 is Lollipop; from that level flush() persists the cookies, while older levels
        // need the CookieSyncManager singleton.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else if (syncManager != null) {
            // syncManager only gates this call; the sync itself goes through getInstance().
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Reads the "xb" cookie for the base URL from the cookie manager
     *
     * @param cookieManager the cookie manager
     * @return the cookie string
     */
    public static String buildCookieHeader(CookieManager cookieManager) {
        // Reads the value of the cookie named "xb" stored for WebSession.BASE_URL.
        return getCookieValue(
                cookieManager,
                WebSession.BASE_URL.toString(),
                "xb"
        );
    }
}
