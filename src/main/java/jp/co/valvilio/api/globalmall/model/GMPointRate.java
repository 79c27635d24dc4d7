/*
 * Holds the reward rate and the currency exchange value of points as strings, bound by Gson to
 * "reward" and "currencyExchange". GMPoint.calculatePoints reads reward with new BigDecimal, so
 * reward must hold a decimal number there. Parceling uses one Bundle with the same keys, and two
 * rates are equal when their Gson JSON matches.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMPointRate implements Parcelable {

    @SerializedName("reward")
    private String reward;
    @SerializedName("currencyExchange")
    private String currencyExchange;

    /**
     * Get the reward rate for points.
     * @return reward, possible null
     */
    @Nullable
    public String getReward() {
        return reward;
    }

    /**
     * Set the reward rate for points.
     * @param reward points
     */
    public void setReward(@NonNull String reward) {
        this.reward = reward;
    }

    /**
     * Get the currency exchange value of points.
     * @return possible null.
     */
    @Nullable
    public String getCurrencyExchange() {
        return currencyExchange;
    }

    /**
     * Set the currency exchange value of points.
     * @param currencyExchange the exchange value
     */
    public void setCurrencyExchange(@NonNull String currencyExchange) {
        this.currencyExchange = currencyExchange;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof GMPointRate)) {
            return false;
        }
        GMPointRate rate = (GMPointRate) o;
        Gson gson = new Gson();
        // Instances match when reward and currencyExchange are equal, a null on both sides
        // counting as equal because Gson omits null fields.
        return gson.toJson(this).equals(gson.toJson(rate, GMPointRate.class));
    }

    /**
     * Reads the Bundle that writeToParcel wrote; absent keys leave both fields null.
     */
    public GMPointRate(Parcel in) {
        final Bundle data = in.readBundle(getClass().getClassLoader());
        reward = data.getString("reward");
        currencyExchange = data.getString("currencyExchange");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GMPointRate> CREATOR = new Parcelable.Creator<GMPointRate>() {

        public GMPointRate createFromParcel(Parcel in) {
            return new GMPointRate(in);
        }

        public GMPointRate[] newArray(int size) {
            return new GMPointRate[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("reward", reward);
        data.putString("currencyExchange", currencyExchange);

        dest.writeBundle(data);
    }

    /**
     * Builds an empty rate for the setters to fill.
     */
    public GMPointRate() {}
}
