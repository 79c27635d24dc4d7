package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Image references for a coupon, kept as strings with no length limit.
 */
public class SlideCouponImageSet implements Parcelable {
    @SerializedName("couponImage")
    private String couponImage;

    @SerializedName("eyecatchImage")
    private String eyecatchImage;

    @SerializedName("logo")
    private String logoImage;

    public SlideCouponImageSet() {

    }

    public SlideCouponImageSet(Parcel in) {
        // Must read the one Bundle written by writeToParcel; missing keys give null.
        Bundle b = in.readBundle(getClass().getClassLoader());
        this.couponImage = b.getString("couponImage");
        this.eyecatchImage = b.getString("eyecatchImage");
        // The key is "logo", matching JSON, while the field is logoImage.
        this.logoImage = b.getString("logo");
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
        // Keys must mirror the constructor reads, including the "logo" key.
        Bundle b = new Bundle();
        b.putString("couponImage", this.couponImage);
        b.putString("eyecatchImage", this.eyecatchImage);
        b.putString("logo", this.logoImage);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideCouponImageSet> CREATOR
            = new Parcelable.Creator<SlideCouponImageSet>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link SlideCouponImageSet}
         */
        public SlideCouponImageSet createFromParcel(Parcel in) {
            return new SlideCouponImageSet(in);
        }


        /**
         * Create a new array of {@link SlideCouponImageSet}
         * @param size Desired array size
         * @return array of {@link SlideCouponImageSet}
         */
        public SlideCouponImageSet[] newArray(int size) {
            return new SlideCouponImageSet[size];
        }
    };

    public String getCouponImage() {
        return couponImage;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public String getEyecatchImage() {
        return eyecatchImage;
    }

    public void setEyecatchImage(String eyecatchImage) {
        this.eyecatchImage = eyecatchImage;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }
}
