package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Count of reviews for one evaluation value, for example evaluationNumber 5 with count 12.
 */
public class IchibaReviewTotal implements Parcelable {

    @SerializedName("evaluation_number")
    private int evaluationNumber;

    @SerializedName("count")
    private int count;

    /**
     * Creates a new review total
     */
    public IchibaReviewTotal() {

    }

    /**
     * @param in Parcel supplied by the CREATOR
     */
    public IchibaReviewTotal(Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        // Keys must match writeToParcel; a missing key reads back as 0.
        evaluationNumber = data.getInt("evaluationNumber");
        count = data.getInt("count");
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
        data.putInt("evaluationNumber", evaluationNumber);
        data.putInt("count", count);

        dest.writeBundle(data);
    }

    /**
     * Creator for parcelables
     */
    public static final Creator<IchibaReviewTotal> CREATOR = new Creator<IchibaReviewTotal>() {
        public IchibaReviewTotal createFromParcel(Parcel in) {
            return new IchibaReviewTotal(in);
        }

        public IchibaReviewTotal[] newArray(int size) {
            return new IchibaReviewTotal[size];
        }
    };

    /**
     * @return the evaluationNumber
     */
    public int getEvaluationNumber() {
        return evaluationNumber;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param evaluationNumber the evaluationNumber to set
     */
    public void setEvaluationNumber(int evaluationNumber) {
        this.evaluationNumber = evaluationNumber;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }
}
