package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a coupon returned by the Slide API
 */
public class SlideCoupon implements Parcelable {
    /**
     * Gson fills these from JSON names; the Bundle keys reuse the same names.
     */
    @SerializedName("couponId")
    private long couponId;

    @SerializedName("viewingRank")
    private int viewingRank;

    @SerializedName("detail")
    private SlideCouponDetail detail;

    @SerializedName("imageUrl")
    private SlideCouponImageSet imageUrl;

    @SerializedName("status")
    private SlideCouponStatus status;

    public SlideCoupon() {

    }

    public SlideCoupon(Parcel in) {
        // Nested models are read back through this class loader; without it their CREATOR types
        // might not resolve when unbundled.
        Bundle b = in.readBundle(getClass().getClassLoader());
        this.couponId = b.getLong("couponId");
        this.viewingRank = b.getInt("viewingRank");
        // Null is written and read back as null, so absent nested objects survive the round trip.
        this.detail = b.getParcelable("detail");
        this.imageUrl = b.getParcelable("imageUrl");
        this.status = b.getParcelable("status");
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
        // Each key written here must match the Parcel constructor; field order inside the Bundle
        // does not matter.
        Bundle b = new Bundle();
        b.putLong("couponId", this.couponId);
        b.putInt("viewingRank", this.viewingRank);
        b.putParcelable("detail", this.detail);
        b.putParcelable("imageUrl", this.imageUrl);
        b.putParcelable("status", this.status);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideCoupon> CREATOR
            = new Parcelable.Creator<SlideCoupon>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link SlideCoupon}
         */
        public SlideCoupon createFromParcel(Parcel in) {
            return new SlideCoupon(in);
        }

        /**
         * Create a new array of {@link SlideCoupon}
         * @param size Desired array size
         * @return array of {@link SlideCoupon}
         */
        public SlideCoupon[] newArray(int size) {
            return new SlideCoupon[size];
        }
    };

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public int getViewingRank() {
        return viewingRank;
    }

    public void setViewingRank(int viewingRank) {
        this.viewingRank = viewingRank;
    }

    public SlideCouponDetail getDetail() {
        return detail;
    }

    public void setDetail(SlideCouponDetail detail) {
        this.detail = detail;
    }

    public SlideCouponImageSet getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(SlideCouponImageSet imageUrl) {
        this.imageUrl = imageUrl;
    }

    public SlideCouponStatus getStatus() {
        return status;
    }

    public void setStatus(SlideCouponStatus status) {
        this.status = status;
    }
}
