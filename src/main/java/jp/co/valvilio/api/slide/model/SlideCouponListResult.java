package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideCouponListResult extends SlideAbstractListResult implements Parcelable {
    @SerializedName("results")
    private ArrayList<SlideCoupon> couponList = new ArrayList<SlideCoupon>();

    public SlideCouponListResult() {

    }

    public SlideCouponListResult(Parcel in) {
        // The superclass state is read first because writeToParcel writes it first; swapping
        // either order breaks reading.
        super(in);
        Bundle b = in.readBundle(getClass().getClassLoader());
        // A list written as null comes back null, replacing the empty default.
        this.couponList = b.getParcelableArrayList("results");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flag) {
        // Superclass data precedes this class's Bundle, matching the constructor's read order.
        super.writeToParcel(out, flag);
        Bundle b = new Bundle();
        b.putParcelableArrayList("results", this.couponList);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideCouponListResult> CREATOR
            = new Parcelable.Creator<SlideCouponListResult>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link SlideCouponListResult}
         */
        public SlideCouponListResult createFromParcel(Parcel in) {
            return new SlideCouponListResult(in);
        }

        /**
         * Create a new array of {@link SlideCouponListResult}
         * @param size Desired array size
         * @return array of {@link SlideCouponListResult}
         */
        public SlideCouponListResult[] newArray(int size) {
            return new SlideCouponListResult[size];
        }
    };

    public List<SlideCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<SlideCoupon> couponList) {
        // Copies the given list so later changes to the caller's list do not affect this result;
        // null throws NullPointerException.
        this.couponList = new ArrayList<SlideCoupon>(couponList);
    }
}
