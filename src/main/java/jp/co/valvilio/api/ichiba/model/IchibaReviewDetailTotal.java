package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Review-detail aggregate read from JSON by Gson and carried across processes as a single Bundle
 * inside the Parcel.
 */
public class IchibaReviewDetailTotal implements Parcelable {

    @SerializedName("detail_number")
    private int detailNumber;

    @SerializedName("avg")
    private Double average;

    /**
     * @param in Parcel supplied by the CREATOR
     */
    private IchibaReviewDetailTotal(Parcel in) {
        // Bundle keys here are the Java field names, not the JSON names, so writeToParcel and this
        // constructor must use the same keys.
        Bundle data = in.readBundle(getClass().getClassLoader());
        detailNumber = data.getInt("detailNumber");
        // A missing "average" key reads back as 0.0, so a parcelled object never restores a null
        // average.
        average = data.getDouble("average");
    }

    /**
     * Standard describeContents implementation
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Standard writeToParcel implementation
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("detailNumber", detailNumber);
        // The key is left out when average is null, for example when the JSON has no "avg" field.
        if (average != null) {
            data.putDouble("average", average);
        }

        dest.writeBundle(data);
    }

    /**
     * Creator for parcelables
     */
    public static final Creator<IchibaReviewDetailTotal> CREATOR = new Creator<IchibaReviewDetailTotal>() {
        public IchibaReviewDetailTotal createFromParcel(Parcel in) {
            return new IchibaReviewDetailTotal(in);
        }

        public IchibaReviewDetailTotal[] newArray(int size) {
            return new IchibaReviewDetailTotal[size];
        }
    };

    /**
     * @return the detail number
     */
    public int getDetailNumber() {
        return detailNumber;
    }

    /**
     * @return the average
     */
    public Double getAverage() {
        return average;
    }

    /**
     * @param detailNumber the detail number to set
     */
    public void setDetailNumber(int detailNumber) {
        this.detailNumber = detailNumber;
    }

    /**
     * @param average the average to set
     */
    public void setAverage(Double average) {
        this.average = average;
    }
}
