package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the global counter of a coupon; it may be null after parsing or unparcelling.
 */
public class SlideCouponStatus implements Parcelable {

    @SerializedName("globalCounter")
    private SlideCouponGlobalCounter globalCounter;

    public SlideCouponStatus() {

    }

    public SlideCouponStatus(Parcel in) {
        Bundle b = in.readBundle(getClass().getClassLoader());
        // Must pair with the single Bundle written in writeToParcel under the same key.
        this.globalCounter = b.getParcelable("globalCounter");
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
        Bundle b = new Bundle();
        // The counter is nested as a Parcelable, so it is rebuilt through its own CREATOR.
        b.putParcelable("globalCounter", this.globalCounter);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideCouponStatus> CREATOR
            = new Parcelable.Creator<SlideCouponStatus>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link SlideCouponStatus}
         */
        public SlideCouponStatus createFromParcel(Parcel in) {
            return new SlideCouponStatus(in);
        }

        /**
         * Create a new array of {@link SlideCouponStatus}
         * @param size Desired array size
         * @return array of {@link SlideCouponStatus}
         */
        public SlideCouponStatus[] newArray(int size) {
            return new SlideCouponStatus[size];
        }
    };

    public SlideCouponGlobalCounter getGlobalCounter() {
        return globalCounter;
    }

    public void setGlobalCounter(SlideCouponGlobalCounter globalCounter) {
        this.globalCounter = globalCounter;
    }
}
