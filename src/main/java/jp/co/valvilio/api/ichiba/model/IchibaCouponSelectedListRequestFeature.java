package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Refinement settings for one group of coupons in the request. The same type is used for both the
 * featured and unfeatured settings.
 */
public class IchibaCouponSelectedListRequestFeature implements Parcelable {

    @SerializedName(value = "memberCondType")
    private int memberCondType;

    @SerializedName(value = "couponType")
    private int couponType;

    @SerializedName(value = "hits")
    private int hits;

    @SerializedName(value = "sort")
    private int sort;

    public IchibaCouponSelectedListRequestFeature() {
        super();
    }

    public IchibaCouponSelectedListRequestFeature(Parcel in) {
        // All four ints default to 0 when a key is missing, which matches the values of an object
        // that was never set.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        memberCondType = bundle.getInt("memberCondType");
        couponType = bundle.getInt("couponType");
        hits = bundle.getInt("hits");
        sort = bundle.getInt("sort");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("memberCondType", memberCondType);
        bundle.putInt("couponType", couponType);
        bundle.putInt("hits", hits);
        bundle.putInt("sort", sort);
        // Keys must stay identical to those read in the Parcel constructor, or the value silently
        // becomes 0.
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return Get the condition for the existence of the member.
     */
    public int getMemberCondType() {
        return memberCondType;
    }

    /**
     * Set the condition for the existence of the member.
     *
     * @param memberCondType the condition for the existence of the member.
     */
    public void setMemberCondType(int memberCondType) {
        this.memberCondType = memberCondType;
    }

    /**
     * @return coupon type to include on the request.
     */
    public int getCouponType() {
        return couponType;
    }

    /**
     * Set coupon type to include on the request.
     *
     * @param couponType couponType to include on the request.
     */
    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    /**
     * @return maximum number of coupons to include in the request.
     */
    public int getHits() {
        return hits;
    }

    /**
     * Set maximum number of coupons to include in the request.
     *
     * @param hits number of coupons to include in the request.
     */
    public void setHits(int hits) {
        this.hits = hits;
    }

    /**
     * Get the sort order of the coupons.
     *
     * @return The sort order of the coupons.
     */
    public int getSort() {
        return sort;
    }

    /**
     * Set the sort order of the coupons.
     *
     * @param sort The sort order of the coupons.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }


    public static final Parcelable.Creator<IchibaCouponSelectedListRequestFeature> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCouponSelectedListRequestFeature(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCouponSelectedListRequestFeature[size];
        }
    };
}
