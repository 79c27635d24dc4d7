/*
 * Holds the mall's plain domain, its secure domain and an array of optional language codes, which
 * Gson reads from the JSON keys domain, secure and optionalLanguageCodes. buildSecureUri and
 * getPlainDomain turn the stored strings into Uri.Builder objects for callers to extend. All three
 * fields travel through a Bundle in writeToParcel and come back in the private Parcel constructor,
 * which only CREATOR calls.
 */
package jp.co.valvilio.api.globalmall.model;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A structure of the mall's domains.
 */
@SuppressWarnings("unused")
public class MallDomain implements Parcelable {

    @SerializedName("domain") private String domain;
    @SerializedName("secure") private String secure;
    @SerializedName("optionalLanguageCodes") private String[] optionalLanguageCodes;

    /**
     * Get secure domain URI.
     *
     * @param isSecureEnabled true if secure connection is enabled.
     *
     * @return uri of secure domain.
     */
    public Uri.Builder buildSecureUri(boolean isSecureEnabled) {
        // getSecure replaces null with an empty string, so startsWith below never sees null.
        String uri = getSecure();
        // Ensure that the returned secure uri has the scheme.
        if (isSecureEnabled && !uri.startsWith("http")) {
            uri = "https://" + uri;
        }
        // When isSecureEnabled is false the string is parsed as stored, so a value without a
        // scheme yields a Uri with no scheme.
        return Uri.parse(uri).buildUpon();
    }

    public String getDomain() {
        return domain;
    }

    public String[] getOptionalLanguageCodes() {
        return optionalLanguageCodes;
    }

    public Uri.Builder getPlainDomain() {
        // getDomain has no null check, unlike getSecure, so the domain string reaches Uri.parse
        // exactly as stored.
        return Uri.parse(getDomain()).buildUpon();
    }

    public String getSecure() {
        // Null becomes "", so callers of this getter never receive null.
        return null == secure ? "" : secure;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setSecure(String secure) {
        this.secure = secure;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        bundle.putString("secure", secure);
        bundle.putStringArray("optionalLanguageCodes", optionalLanguageCodes);
        dest.writeBundle(bundle);
    }

    @SuppressWarnings("unused")
    public static final Creator<MallDomain> CREATOR = new Creator<MallDomain>() {
        @Override
        public MallDomain createFromParcel(Parcel source) {
            return new MallDomain(source);
        }

        @Override
        public MallDomain[] newArray(int size) {
            return new MallDomain[size];
        }
    };

    /**
     * Private, so instances are rebuilt from a Parcel only through CREATOR; a missing key yields a
     * null field.
     */
    private MallDomain(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        domain = bundle.getString("domain");
        secure = bundle.getString("secure");
        optionalLanguageCodes = bundle.getStringArray("optionalLanguageCodes");
    }
}
