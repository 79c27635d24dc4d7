/*
 * Pairs a review summary with a paginated page of IchibaReviewItem entries, which Gson parses from
 * the ichibaReviewSummary and ichibaPaginatedResult fields. For Parcelable transfer, both parts go
 * into one Bundle under those same names, and each part writes and reads its own contents.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaReviewResult implements Parcelable {

    @SerializedName("ichibaReviewSummary")
    private IchibaReviewSummary reviewSummary;

    @SerializedName("ichibaPaginatedResult")
    private IchibaPaginatedResult<IchibaReviewItem> reviewResult;

    /**
     * Constructs a new ReviewResult object
     */
    public IchibaReviewResult() {

    }

    /**
     * Parcelable constructor
     */
    public IchibaReviewResult(Parcel in) {
        // Reading with this class's loader lets the bundle rebuild the nested summary and
        // paginated result through their own CREATORs.
        Bundle data = in.readBundle(getClass().getClassLoader());

        reviewSummary = data.getParcelable("ichibaReviewSummary");
        reviewResult = data.getParcelable("ichibaPaginatedResult");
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

        // These keys must match the ones read in the Parcel constructor. A null part is stored as
        // null and reads back as null.
        data.putParcelable("ichibaReviewSummary", reviewSummary);
        data.putParcelable("ichibaPaginatedResult", reviewResult);

        dest.writeBundle(data);
    }

    /**
     * Creator for parcelables
     */
    public static final Creator<IchibaReviewResult> CREATOR = new Creator<IchibaReviewResult>() {
        // Android calls this when unparcelling, and it passes straight to the Parcel constructor.
        public IchibaReviewResult createFromParcel(Parcel in) {
            return new IchibaReviewResult(in);
        }

        public IchibaReviewResult[] newArray(int size) {
            return new IchibaReviewResult[size];
        }
    };

    /**
     * @return the reviewSummary
     */
    public IchibaReviewSummary getReviewSummary() {
        return reviewSummary;
    }

    /**
     * @param reviewSummary the reviewSummary to set
     */
    public void setReviewSummary(IchibaReviewSummary reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    /**
     * @return the reviewResult
     */
    public IchibaPaginatedResult<IchibaReviewItem> getReviewResult() {
        // Can be null on an instance built with the no-arg constructor until it is set or filled
        // by Gson.
        return reviewResult;
    }

    /**
     * @param reviewResult the reviewResult to set
     */
    public void setReviewResult(IchibaPaginatedResult<IchibaReviewItem> reviewResult) {
        this.reviewResult = reviewResult;
    }

}
