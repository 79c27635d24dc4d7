/*
 * Describes how a mall awards points: a reward rate, spending limits, and the number of fraction
 * digits kept in a result. calculatePoints multiplies an amount by the reward rate and truncates
 * to fractionDigits. Parceling nests the GMPointRate and GMPointSpend Bundles inside this object's
 * own Bundle, and equality compares Gson JSON.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class GMPoint implements Parcelable {

    @SerializedName("fractionDigits")
    private int fractionDigits;
    @SerializedName("rate")
    private GMPointRate rate;
    @SerializedName("spend")
    private GMPointSpend spend;

    /**
     * rate and its reward must be set, and reward must be a decimal string, or the BigDecimal
     * constructor throws.
     */
    public BigDecimal calculatePoints(BigDecimal multiplier) {
        BigDecimal rewardPoint = new BigDecimal(rate.getReward());
        multiplier.setScale(2,4);
        // The product is truncated toward zero, never rounded up, to fractionDigits places: 1234.5
        // times reward "0.01" is 12.345, which gives 12 with 0 digits and 12.34 with 2.
        return multiplier.multiply(rewardPoint).setScale(fractionDigits, BigDecimal.ROUND_DOWN);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof GMPoint)) {
            return false;
        }
        GMPoint obj = (GMPoint) o;
        Gson gson = new Gson();
        return gson.toJson(this).equals(gson.toJson(obj, GMPoint.class));
    }

    public int getFractionDigits() {
        return fractionDigits;
    }

    @NonNull
    public GMPointRate getRate() {
        return rate;
    }

    @NonNull
    public GMPointSpend getSpend() {
        return spend;
    }

    public void setFractionDigits(int digits) {
        this.fractionDigits = digits;
    }

    public void setRate(@NonNull GMPointRate rate) {
        this.rate = rate;
    }

    public void setSpend(@NonNull GMPointSpend spend) {
        this.spend = spend;
    }

    public GMPoint(Parcel in) {
        final Bundle data = in.readBundle(getClass().getClassLoader());
        // getInt returns 0 when the key is absent, so calculatePoints would then cut results to
        // whole points.
        fractionDigits = data.getInt("fractionDigits");
        // The class loader given to readBundle lets getParcelable recreate GMPointRate and
        // GMPointSpend.
        rate = data.getParcelable("rate");
        spend = data.getParcelable("spend");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GMPoint> CREATOR = new Parcelable.Creator<GMPoint>() {

        public GMPoint createFromParcel(Parcel in) {
            return new GMPoint(in);
        }

        public GMPoint[] newArray(int size) {
            return new GMPoint[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("fractionDigits", fractionDigits);
        data.putParcelable("rate", rate);
        data.putParcelable("spend", spend);

        dest.writeBundle(data);
    }

    /**
     * Builds an empty point setting for the setters to fill.
     */
    public GMPoint() {}
}
