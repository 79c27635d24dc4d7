package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the home aggregate under the "results" key used by both JSON and the Bundle.
 */
public class SlideHomeResult implements Parcelable{
    @SerializedName("results")
    private SlideHomeAggregate results;

    public SlideHomeResult() {

    }

    public SlideHomeResult(Parcel in) {
        Bundle b = in.readBundle(getClass().getClassLoader());
        // Must pair with the single Bundle from writeToParcel; null results stay null.
        this.results = b.getParcelable("results");
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object into an untyped Bundle
     * @param out Parcel to write resultant data into
     * @param flag Ignored
     */
    public void writeToParcel(Parcel out, int flag) {
        // Key must match the constructor read of "results".
        Bundle b = new Bundle();
        b.putParcelable("results", this.results);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideHomeResult> CREATOR
            = new Parcelable.Creator<SlideHomeResult>() {

        public SlideHomeResult createFromParcel(Parcel in) {
            return new SlideHomeResult(in);
        }

        public SlideHomeResult[] newArray(int size) {
            return new SlideHomeResult[size];
        }
    };

    public SlideHomeAggregate getResults() {
        return results;
    }

    public void setResults(SlideHomeAggregate results) {
        this.results = results;
    }
}
