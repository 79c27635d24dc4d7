/*
 * Carries a mall's minimum order total and minimum cash amount as strings, filled by Gson from the
 * keys "minOrderTotal" and "minCashAmount" or through the setters. Instances parcel as one Bundle
 * under those same key names and are equal when their Gson JSON matches.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMOrderLimit implements Parcelable {
    /**
     * Get the minimum cash amount.
     * @return possible null
     */
    @Nullable
    public String getMinCashAmount() {
        return minCashAmount;
    }

    /**
     * Kept as the text received; nothing here parses it or checks that it is a number.
     */
    @SerializedName("minOrderTotal")
    @Nullable
    private String minOrderTotal;
    @SerializedName("minCashAmount")
    @Nullable
    private String minCashAmount;

    /**
     * Get the minimum order total for a cart.
     * @return possible null.
     */
    @Nullable
    public String getMinOrderTotal() {
        return minOrderTotal;
    }

    /**
     * Set minimum cash amount.
     * @param minCashAmount minimum cash amount
     */
    public void setMinCashAmount(@NonNull String minCashAmount) {
        this.minCashAmount = minCashAmount;
    }

    /**
     * Set minimum order total for cart.
     * @param minOrderTotal minimum order total
     * @see #setMinCashAmount(String)
     */
    public void setMinOrderTotal(@NonNull String minOrderTotal) {
        this.minOrderTotal = minOrderTotal;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof GMOrderLimit)) {
            return false;
        }
        GMOrderLimit obj = (GMOrderLimit) o;
        Gson gson = new Gson();
        // Gson leaves null fields out of the JSON by default, so two limits compare equal when
        // both set the same values and leave the same fields null.
        return gson.toJson(this).equals(gson.toJson(obj, GMOrderLimit.class));
    }

    /**
     * Reads the Bundle that writeToParcel wrote; an absent key leaves its field null.
     */
    public GMOrderLimit(Parcel in) {
        final Bundle data = in.readBundle(getClass().getClassLoader());
        minCashAmount = data.getString("minCashAmount");
        minOrderTotal = data.getString("minOrderTotal");
    }

    public static final Parcelable.Creator<GMOrderLimit> CREATOR = new Parcelable.Creator<GMOrderLimit>() {

        public GMOrderLimit createFromParcel(Parcel in) {
            return new GMOrderLimit(in);
        }

        public GMOrderLimit[] newArray(int size) {
            return new GMOrderLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds an empty limit for the setters to fill.
     */
    public GMOrderLimit() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("minCashAmount", minCashAmount);
        data.putString("minOrderTotal", minOrderTotal);
        dest.writeBundle(data);
    }
}
