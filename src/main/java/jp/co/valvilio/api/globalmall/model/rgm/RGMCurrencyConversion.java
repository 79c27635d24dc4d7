package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The type Rgm currency conversion.
 */
public class RGMCurrencyConversion implements Parcelable {
    private static final String className = RGMCurrencyConversion.class.getSimpleName();
    /**
     * The constant CREATOR.
     */
    public static final Creator<RGMCurrencyConversion> CREATOR = new Creator<RGMCurrencyConversion>() {
        @Override
        public RGMCurrencyConversion createFromParcel(Parcel in) {
            return new RGMCurrencyConversion(in);
        }

        @Override
        public RGMCurrencyConversion[] newArray(int size) {
            return new RGMCurrencyConversion[size];
        }
    };

    /**
     * The rate is kept as a String, so any arithmetic needs explicit parsing by the caller, and a
     * malformed value is only detected there.
     */
    @SerializedName("rate")
    private String rate;
    @SerializedName("sourceCurrencyCode")
    private String sourceCurrencyCode;
    @SerializedName("targetCurrencyCode")
    private String targetCurrencyCode;

    /**
     * Gets rate.
     *
     * @return the rate
     */
    public String getRate() {
        return rate;
    }

    /**
     * Sets rate.
     *
     * @param rate the rate
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Gets source currency code.
     *
     * @return the source currency code
     */
    public String getSourceCurrencyCode() {
        return sourceCurrencyCode;
    }

    /**
     * Sets source currency code.
     *
     * @param sourceCurrencyCode the source currency code
     */
    public void setSourceCurrencyCode(String sourceCurrencyCode) {
        this.sourceCurrencyCode = sourceCurrencyCode;
    }

    /**
     * Gets target currency code.
     *
     * @return the target currency code
     */
    public String getTargetCurrencyCode() {
        return targetCurrencyCode;
    }

    /**
     * Sets target currency code.
     *
     * @param targetCurrencyCode the target currency code
     */
    public void setTargetCurrencyCode(String targetCurrencyCode) {
        this.targetCurrencyCode = targetCurrencyCode;
    }

    /**
     * Instantiates a new Rgm currency conversion.
     */
    public RGMCurrencyConversion() {

    }

    /**
     * Instantiates a new Rgm currency conversion.
     *
     * @param source the source
     */
    protected RGMCurrencyConversion(Parcel source) {
        // Reads back the single Bundle written by writeToParcel; the three keys must stay
        // identical on both sides or the field silently becomes null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.rate = bundle.getString("rate");
        this.sourceCurrencyCode = bundle.getString("sourceCurrencyCode");
        this.targetCurrencyCode = bundle.getString("targetCurrencyCode");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wrapping the fields in a Bundle lets new keys be added later without breaking the
        // positional read order of a plain Parcel.
        Bundle bundle = new Bundle();
        bundle.putString("rate", this.rate);
        bundle.putString("sourceCurrencyCode", this.sourceCurrencyCode);
        bundle.putString("targetCurrencyCode", this.targetCurrencyCode);
        dest.writeBundle(bundle);
    }
}
