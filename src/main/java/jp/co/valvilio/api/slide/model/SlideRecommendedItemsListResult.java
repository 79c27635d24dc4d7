/*
 * Wraps the array of recommended item lists found under the JSON key "results", and moves it
 * between components as a single Bundle entry. The list starts empty, so a new instance, or one
 * where Gson found no "results", returns an empty list rather than null.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * メンバーリスト配列
 *
 */
public class SlideRecommendedItemsListResult extends SlideAbstractListResult implements Parcelable {

    /**
     * メンバーリスト配列
     */
    @SerializedName(value = "results")
    private ArrayList<SlideRecommendedItemList> results = new ArrayList<SlideRecommendedItemList>();

    public List<SlideRecommendedItemList> getResults() {
        // Hands out the internal list, not a copy.
        return results;
    }

    public void setResults(List<SlideRecommendedItemList> results) {
        // Copies into a new ArrayList, detaching it from the caller's list; null throws
        // NullPointerException.
        this.results = new ArrayList<SlideRecommendedItemList>(results);
    }

    /*
     * Parcelable
     */

    public SlideRecommendedItemsListResult() {

    }

    public SlideRecommendedItemsListResult(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // Yields null if the Bundle has no "results" entry, replacing the empty default list.
        results = bundle.getParcelableArrayList("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        Bundle bundle = new Bundle();
        // Only results is written here, under the same key the Parcel constructor reads.
        bundle.putParcelableArrayList("results", results);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideRecommendedItemsListResult> CREATOR = new Creator<SlideRecommendedItemsListResult>() {
        @Override
        public SlideRecommendedItemsListResult[] newArray(int size) {
            return new SlideRecommendedItemsListResult[size];
        }

        @Override
        public SlideRecommendedItemsListResult createFromParcel(Parcel in) {
            return new SlideRecommendedItemsListResult(in);
        }
    };
}
