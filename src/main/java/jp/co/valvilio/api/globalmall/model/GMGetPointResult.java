package jp.co.valvilio.api.globalmall.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Answer of GlobalPoint/GetAccount: the member's points.
 */
public class GMGetPointResult implements GetPointResult {

    @SerializedName("points")
    private BigDecimal points;

    public static final Parcelable.Creator<GMGetPointResult> CREATOR = new Parcelable.Creator<GMGetPointResult>() {
        @Override
        public GMGetPointResult createFromParcel(Parcel parcel) {
            GMGetPointResult result = new GMGetPointResult();
            result.points = (BigDecimal) parcel.readSerializable();
            return result;
        }

        @Override
        public GMGetPointResult[] newArray(int size) {
            return new GMGetPointResult[size];
        }
    };

    @Override
    public BigDecimal getPoints() {
        return points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(points);
    }
}
