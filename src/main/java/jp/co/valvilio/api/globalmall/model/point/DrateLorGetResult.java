/*
 * Holds a points balance that Gson fills from JSON through the SerializedName keys and that
 * Android components pass around as a Parcelable. The total is the standard points plus the term
 * points. Parceling packs every field into one Bundle under the same keys as the JSON, and the
 * Parcel constructor unpacks that Bundle, so the two must change together.
 */
package jp.co.valvilio.api.globalmall.model.point;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import jp.co.valvilio.api.globalmall.model.PointsGetResult;

import com.google.gson.annotations.SerializedName;

public class DrateLorGetResult implements PointsGetResult {
    /**
     * Rebuilds instances from a Parcel by calling the Parcel constructor below.
     */
    public static final Creator<DrateLorGetResult> CREATOR = new Parcelable.Creator<DrateLorGetResult>() {
        @Override
        public DrateLorGetResult createFromParcel(Parcel source) {
            return new DrateLorGetResult(source);
        }

        @Override
        public DrateLorGetResult[] newArray(int size) {
            return new DrateLorGetResult[size];
        }
    };

    @SerializedName("status")
    private String status;

    @SerializedName("currency")
    private String currency;

    @SerializedName("standard")
    private int standardPoint;

    @SerializedName("term")
    private int termPoint;

    @SerializedName("memberId")
    private String memberId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BigDecimal getPoints() {
        // Adding in BigDecimal means two large ints cannot overflow; for example, standard 120 and
        // term 30 give 150.
        return new BigDecimal(standardPoint).add(new BigDecimal(termPoint));
    }

    public void setStandardPoint(int standardPoint) {
        this.standardPoint = standardPoint;
    }

    public void setTermPoint(int termPoint) {
        this.termPoint = termPoint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These keys must match the ones read back in the Parcel constructor.
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("currency", currency);
        bundle.putInt("standard", standardPoint);
        bundle.putInt("term", termPoint);
        bundle.putString("memberId", memberId);
        dest.writeBundle(bundle);
    }

    public DrateLorGetResult(Parcel in) {
        // A key missing from the bundle reads back as null for strings and 0 for ints.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.status = bundle.getString("status");
        this.currency = bundle.getString("currency");
        this.standardPoint = bundle.getInt("standard");
        this.termPoint = bundle.getInt("term");
        this.memberId = bundle.getString("memberId");
    }
}
