package jp.co.valvilio.api.common.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * Simple model that holds cookie data.
 */

public class Cookie implements Parcelable {

    @SerializedName("name")
    public String name = "";

    @SerializedName("value")
    public String value = "";

    @SerializedName("secure")
    public boolean secure = false;

    @SerializedName("HttpOnly")
    public boolean httpOnly = false;

    @SerializedName("domain")
    public String domain;

    @SerializedName("path")
    public String path;

    @SerializedName("expires")
    public Date expires;

    @SerializedName("SameSite")
    public String sameSite;

    /**
     * Returns a string value of the cookie.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        // Name and value always come first, even when both are empty, so parse can read this
        // string back as the name=value pair.
        stringBuilder.append(name).append('=').append(value);

        if (domain != null) {
            stringBuilder.append("; domain=").append(domain);
        }

        if (expires != null) {
            // Same pattern and English locale as parse uses, so an expiry written here can be
            // parsed again by createFromParcel.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z",
                    Locale.ENGLISH);
            stringBuilder.append("; expires=").append(sdf.format(expires));
        }

        if (path != null) {
            stringBuilder.append("; path=").append(path);
        }

        if (secure) {
            stringBuilder.append("; secure");
        }

        if (httpOnly) {
            stringBuilder.append("; HttpOnly");
        }

        if (sameSite != null) {
            stringBuilder.append("; SameSite=").append(sameSite);
        }

        return stringBuilder.toString();
    }

    /**
     * Returns a new Cookie instance from the passed string.
     *
     * If passed string does not contain name=value attribute then the cookie is
     * not initialized.
     *
     * @param setCookieString The "Set-Cookie" header string to be used to
     *            initialize the Cookie instance.
     * @return a new Cookie instance initialized with the passed "Set-Cookie" value.
     */
    public static Cookie parse(final String setCookieString) {
        final String secureAttribute = "secure";
        final String httpOnlyAttribute = "HttpOnly";

        String parsedValue;
        boolean isNameValue;
        final Cookie cookie;

        cookie = new Cookie();
        isNameValue = true;

        // Only the first segment may set name and value; later name=value segments are read as
        // attributes.
        for (final String part : setCookieString.split(";")) {
            // Limit 2 keeps any further '=' inside the value, so "a=b=c" gives name "a" and value
            // "b=c".
            final String[] pair = part.split("=", 2);

            if (pair.length == 2) {
                parsedValue = pair[0].trim();

                final String next = pair[1].trim();

                // If the first segment has no '=', no name is set, and the name=value pair is not
                // looked for in later segments.
                if (isNameValue) {
                    cookie.name = parsedValue;
                    cookie.value = next;
                    // From this point onwards everything is a literal
                } else if (parsedValue.equalsIgnoreCase("domain")) {
                    cookie.domain = next;
                } else if (parsedValue.equalsIgnoreCase("path")) {
                    cookie.path = next;
                } else if (parsedValue.equalsIgnoreCase("expires")) {
                    // The expires text must match this pattern exactly; the null argument is
                    // passed through as the fallback when parsing fails.
                    cookie.expires = ModelUtils.parseDate("EEE, dd MMM yyyy HH:mm:ss Z", next, null);
                } else if (parsedValue.equalsIgnoreCase("SameSite")) {
                    cookie.sameSite = next;
                }
            } else if (pair.length == 1) {
                parsedValue = pair[0].trim();

                // Flag attributes match regardless of case; unknown flags and unknown key=value
                // attributes are ignored.
                if (parsedValue.equalsIgnoreCase(secureAttribute)) {
                    cookie.secure = true;
                } else if (parsedValue.equalsIgnoreCase(httpOnlyAttribute)) {
                    cookie.httpOnly = true;
                }
            }
            // Cleared after the first segment whatever it held, so only that segment is ever taken
            // as the name.
            isNameValue = false;
        }
        return cookie;
    }

    /**
     * Returns whether the cookie is expired.
     *
     * @return true if the cookie has an expiry date in the past; otherwise, false is returned.
     */
    public boolean isExpired() {
        // A cookie without an expiry date never counts as expired.
        if (getExpires() == null) {
            return false;
        }

        return getExpires().getTime() < System.currentTimeMillis();
    }

    /**
     * Returns whether the cookie is secured.
     *
     * @return true if the secure attribute is set; otherwise, false is
     *         returned.
     */
    public boolean isSecure() {
        return secure;
    }

    public String getDomain() {
        return domain;
    }

    public Date getExpires() {
        return expires;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getValue() {
        return value;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public void setHttpOnly(boolean isHttpOnly) {
        this.httpOnly = isHttpOnly;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // The cookie travels as its toString form and is rebuilt by parse, so only fields that
        // toString writes survive the parcel.
        bundle.putString("data", this.toString());

        dest.writeBundle(bundle);
    }

    /**
     * Android Parcelable API support.
     */
    public static final Parcelable.Creator<Cookie> CREATOR = new Parcelable.Creator<Cookie>() {
        @Override
        public Cookie createFromParcel(Parcel source) {
            Bundle bundle = source.readBundle(getClass().getClassLoader());
            // Reads the same "data" key that writeToParcel writes.
            return Cookie.parse(bundle.getString("data"));
        }

        @Override
        public Cookie[] newArray(int size) {
            return new Cookie[size];
        }
    };
}
