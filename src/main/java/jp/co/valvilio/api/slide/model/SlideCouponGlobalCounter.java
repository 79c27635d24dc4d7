package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Delivery and click counts of a coupon; JSON keys "delivery" and "click" differ from field names.
 */
public class SlideCouponGlobalCounter implements Parcelable {

    @SerializedName("delivery")
    private int deliveryCount;

    @SerializedName("click")
    private int clickCount;

    public SlideCouponGlobalCounter() {

    }

    public SlideCouponGlobalCounter(Parcel in) {
        Bundle b = in.readBundle(getClass().getClassLoader());
        // Bundle keys follow the JSON names, not the field names; the writer must use the same
        // strings.
        this.deliveryCount = b.getInt("delivery");
        this.clickCount = b.getInt("click");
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
        // Keys here must match those read in the Parcel constructor, or counts come back as 0.
        Bundle b = new Bundle();
        b.putInt("delivery", this.deliveryCount);
        b.putInt("click", this.clickCount);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideCouponGlobalCounter> CREATOR
            = new Parcelable.Creator<SlideCouponGlobalCounter>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link SlideCouponGlobalCounter}
         */
        public SlideCouponGlobalCounter createFromParcel(Parcel in) {
            return new SlideCouponGlobalCounter(in);
        }

        /**
         * Create a new array of {@link SlideCouponGlobalCounter}
         * @param size Desired array size
         * @return array of {@link SlideCouponGlobalCounter}
         */
        public SlideCouponGlobalCounter[] newArray(int size) {
            return new SlideCouponGlobalCounter[size];
        }
    };

    public int getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
