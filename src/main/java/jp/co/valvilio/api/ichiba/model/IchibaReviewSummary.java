/*
 * Carries a review total count, a list of IchibaReviewTotal entries and a list of
 * IchibaReviewDetailTotal entries, filled from JSON by Gson or through the setters. As a
 * Parcelable it writes one Bundle holding the reviewTotals list, which the Parcel constructor
 * reads back by the same key.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IchibaReviewSummary implements Parcelable {

    /**
     * Mapped from the JSON name mTotal. Both getTotalCount and getmTotal return this field.
     */
    @SerializedName("mTotal")
    private int total;

    @SerializedName("reviewTotals")
    private ArrayList<IchibaReviewTotal> reviewTotals;

    @SerializedName("reviewDetailTotal")
    private ArrayList<IchibaReviewDetailTotal> reviewDetailTotal;

    /**
     * Creates a new review summary
     */
    public IchibaReviewSummary() {

    }

    /**
     * Constructor for parcelable
     */
    public IchibaReviewSummary(Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        // Only the reviewTotals key is read, so in an unparcelled instance total starts at 0 and
        // reviewDetailTotal starts as null.
        reviewTotals = data.getParcelableArrayList("reviewTotals");
    }

    /**
     * Standard writeToParcel implementation
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        // The list field is already declared as ArrayList, so it goes into the bundle without a
        // cast.
        b.putParcelableArrayList("reviewTotals", reviewTotals);

        dest.writeBundle(b);
    }
    
    /**
     * Standard describeContents implementation
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator for parcelables
     */
    public static final Creator<IchibaReviewSummary> CREATOR = new Creator<IchibaReviewSummary>() {
        public IchibaReviewSummary createFromParcel(Parcel in) {
            return new IchibaReviewSummary(in);
        }

        public IchibaReviewSummary[] newArray(int size) {
            return new IchibaReviewSummary[size];
        }
    };

    /**
     * @return the total
     */
    public int getTotalCount() {
        return total;
    }

    /**
     * @return the reviewTotals
     */
    public List<IchibaReviewTotal> getReviewTotals() {
        return reviewTotals;
    }

    /**
     * @param reviewTotals the reviewTotals to set
     */
    public void setReviewTotals(ArrayList<IchibaReviewTotal> reviewTotals) {
        this.reviewTotals = reviewTotals;
    }

    /**
     * @return the reviewDetailTotal
     */
    public List<IchibaReviewDetailTotal> getReviewDetailTotal() {
        return reviewDetailTotal;
    }

    /**
     * @param reviewDetailTotal the reviewDetailTotal to set
     */
    public void setReviewDetailTotal(ArrayList<IchibaReviewDetailTotal> reviewDetailTotal) {
        // The setters take ArrayList, the field type that putParcelableArrayList needs, while the
        // getters hand the list out as List.
        this.reviewDetailTotal = reviewDetailTotal;
    }

    /**
     * @return total
     */
    public int getmTotal() {
        return total;
    }

    /**
     * @param total to set
     */
    public void setTotal(int total) {
        this.total = total;
    }

}
