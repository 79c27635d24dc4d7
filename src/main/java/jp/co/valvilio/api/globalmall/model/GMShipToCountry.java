package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

import jp.co.valvilio.api.globalmall.utils.GMUtils;
import jp.co.valvilio.api.globalmall.utils.RGMUtils;

/**
 * Destination country info query result class.
 */
public class GMShipToCountry implements Parcelable {
/**
 * Parcelable destination country. Its display name comes from a map keyed by locale string, and it
 * carries sort keys for Korean, Simplified Chinese and Traditional Chinese lists.
 */
@SerializedName("countryId")
    private String countryId;

    /**
     * A TreeMap keeps the locale keys sorted, so iteration order does not depend on the JSON
     * order.
     */
    @SerializedName("countryName")
    private TreeMap<String, String> countryName;
    @SerializedName("koConsonant")
    private String koConsonant;
    @SerializedName("zhcnPinyin")
    private String zhcnPinyin;
    @SerializedName("zhtwStroke")
    private int zhtwStroke;

    public GMShipToCountry(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        countryId = bundle.getString("countryId");
        // A missing zhtwStroke key reads back as 0.
        zhtwStroke = bundle.getInt("zhtwStroke");
        zhcnPinyin = bundle.getString("zhcnPinyin");
        koConsonant = bundle.getString("koConsonant");
        // The Bundle returns the map as a HashMap, so it is copied into a new TreeMap. A missing
        // countryName entry is restored as null, as it was before parcelling.
        HashMap map = (HashMap) bundle.getSerializable("countryName");
        countryName = map == null ? null : new TreeMap<String, String>(map);
    }

    /**
     * Get localized country name
     * @param locale locale
     * @return countryName
     */
    @Nullable
    public String getLocalizedCountryName(Locale locale) {
        // Locale.US.toString(), which is "en_US", is the key used when the requested locale has no
        // entry.
        return GMUtils.getLocalizedValue(locale, countryName, Locale.US.toString());
    }

    /**
     * Get localized country name. An empty string is returned if the country name is not found.
     *
     * @return country name
     */
    @NonNull
    public String getCountry() {
        String countryName = getLocalizedCountryName(RGMUtils.getLocale());
        // A null or empty lookup result becomes "", which gives the NonNull contract and toString
        // a non-null value.
        return TextUtils.isEmpty(countryName) ? "" : countryName;
    }

    /**
     * Get country ID
     * @return countryId
     */
    public String getCountryId() {
        return countryId;
    }

    public TreeMap<String, String> getCountryName() {
        return countryName;
    }

    /**
     * Get Korean letters
     * @return koConsonant
     */
    public String getKoConsonant() {
        return koConsonant;
    }

    public String getZhPinyin() {
        return zhcnPinyin;
    }

    public int getZhStroke() {
        return zhtwStroke;
    }

    /**
     * Set country id
     * @param countryId country id
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(TreeMap<String, String> countryName) {
        this.countryName = countryName;
    }

    @Override
    public String toString() {
        // The localized name for the current locale, or "" when none is found, so list adapters
        // show the name directly.
        return getCountry();
    }

    public GMShipToCountry() {
        // Default constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("countryId", countryId);
        bundle.putInt("zhtwStroke", zhtwStroke);
        // The TreeMap is stored as a Serializable, so the read side gets back a HashMap rather
        // than the same type.
        bundle.putSerializable("countryName", countryName);
        bundle.putString("zhcnPinyin", zhcnPinyin);
        bundle.putString("koConsonant", koConsonant);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMShipToCountry> CREATOR =
            new Parcelable.Creator<GMShipToCountry>() {
                public GMShipToCountry createFromParcel(Parcel in) {
                    return new GMShipToCountry(in);
                }

                public GMShipToCountry[] newArray(int size) {
                    return new GMShipToCountry[size];
                }
            };
}
