/*
 * Holds a member's point balances, rank and cash as plain ints, filled by Gson from the
 * SerializedName keys and parceled for passing between Android components. writeToParcel puts all
 * five values in one Bundle under short keys such as "temppoint" and "limpoint", and the Parcel
 * constructor reads them back by those same keys. Any key added to one side must be added to the
 * other.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaMemberPoints implements Parcelable {
    @SerializedName(value = "fixedPoint")
    int fixedPoint;

    @SerializedName(value = "temporaryPoint")
    int temporaryPoint;

    @SerializedName(value = "limitedPoint")
    int limitedPoint;

    @SerializedName(value = "rank")
    int rank;

    @SerializedName(value = "cash")
    int cash;

    public int getFixedPoint() {
        return fixedPoint;
    }

    public int getTemporaryPoint() {
        return temporaryPoint;
    }

    public int getLimitedPoint() {
        return limitedPoint;
    }

    public int getRank() {
        return rank;
    }

    public int getCash() {
        return cash;
    }

    public void setFixedPoint(int fixedPoint) {
        this.fixedPoint = fixedPoint;
    }

    public void setTemporaryPoint(int temporaryPoint) {
        this.temporaryPoint = temporaryPoint;
    }

    public void setLimitedPoint(int limitedPoint) {
        this.limitedPoint = limitedPoint;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    @Override
    public int describeContents() {
        // Returns 0 since only ints are written and no file descriptors.
        return 0;
    }

    public IchibaMemberPoints() {
    }

    public IchibaMemberPoints(Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // Bundle.getInt returns 0 for a missing key, so a key mismatch with writeToParcel reads as
        // a zero balance rather than an error.
        this.fixedPoint = bundle.getInt("fixedpoint");
        this.temporaryPoint = bundle.getInt("temppoint");
        this.limitedPoint = bundle.getInt("limpoint");
        this.rank = bundle.getInt("rank");
        this.cash = bundle.getInt("cash");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();

        bundle.putInt("fixedpoint", this.fixedPoint);
        bundle.putInt("temppoint", this.temporaryPoint);
        bundle.putInt("limpoint", this.limitedPoint);
        bundle.putInt("rank", this.rank);
        bundle.putInt("cash", this.cash);

        // Written as one Bundle so the constructor can read it back with a single readBundle call.
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<IchibaMemberPoints> CREATOR = new Parcelable.Creator<IchibaMemberPoints>() {
        @Override
        public IchibaMemberPoints createFromParcel(Parcel in) {
            return new IchibaMemberPoints(in);
        }

        @Override
        public IchibaMemberPoints[] newArray(int size) {
            return new IchibaMemberPoints[size];
        }
    };
}
