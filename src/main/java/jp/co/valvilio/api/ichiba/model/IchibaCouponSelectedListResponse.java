package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of the selected-coupon list call, holding counts and the two coupon lists.
 */
public class IchibaCouponSelectedListResponse implements Parcelable {

    @SerializedName(value = "count")
    private int count;

    @SerializedName(value = "countLimited")
    private int countLimited;

    @SerializedName(value = "featuredCoupons")
    private List<IchibaCouponSelectedListResponseFeature> featuredCoupons;

    @SerializedName(value = "unfeaturedCoupons")
    private List<IchibaCouponSelectedListResponseFeature> unfeaturedCoupons;

    /**
     * Both lists start empty so that writeToParcel and callers can use them without null checks on
     * a freshly built object.
     */
    public IchibaCouponSelectedListResponse() {
        super();

        this.featuredCoupons = new ArrayList<IchibaCouponSelectedListResponseFeature>();
        this.unfeaturedCoupons = new ArrayList<IchibaCouponSelectedListResponseFeature>();
    }

    /**
     * Package-private, so outside this package instances are rebuilt only through CREATOR.
     */
    IchibaCouponSelectedListResponse(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        count = bundle.getInt("count");
        countLimited = bundle.getInt("countLimited");
        // The lists come back as ArrayList, or as null if the keys are absent.
        featuredCoupons = bundle.getParcelableArrayList("featuredCoupons");
        unfeaturedCoupons = bundle.getParcelableArrayList("unfeaturedCoupons");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        bundle.putInt("countLimited", countLimited);
        // Each list is copied into an ArrayList because putParcelableArrayList needs that type. A
        // null list, as set through the setters or left by Gson when the key is missing from the
        // JSON, is stored as null.
        bundle.putParcelableArrayList("featuredCoupons", featuredCoupons == null ? null : new ArrayList<IchibaCouponSelectedListResponseFeature>(featuredCoupons));
        bundle.putParcelableArrayList("unfeaturedCoupons", unfeaturedCoupons == null ? null : new ArrayList<IchibaCouponSelectedListResponseFeature>(unfeaturedCoupons));
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @param countLimited the countLimited to set
     */
    public void setCountLimited(int countLimited) {
        this.countLimited = countLimited;
    }

    /**
     * @param featuredCoupons the featuredCoupons to set
     */
    public void setFeaturedCoupons(
            List<IchibaCouponSelectedListResponseFeature> featuredCoupons) {
        this.featuredCoupons = featuredCoupons;
    }

    /**
     * @param unfeaturedCoupons the unfeaturedCoupons to set
     */
    public void setUnfeaturedCoupons(
            List<IchibaCouponSelectedListResponseFeature> unfeaturedCoupons) {
        this.unfeaturedCoupons = unfeaturedCoupons;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @return the countLimited
     */
    public int getCountLimited() {
        return countLimited;
    }

    /**
     * @return the featuredCoupons
     */
    public List<IchibaCouponSelectedListResponseFeature> getFeaturedCoupons() {
        return featuredCoupons;
    }

    /**
     * @return the unfeaturedCoupons
     */
    public List<IchibaCouponSelectedListResponseFeature> getUnfeaturedCoupons() {
        return unfeaturedCoupons;
    }

    public static final Parcelable.Creator<IchibaCouponSelectedListResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IchibaCouponSelectedListResponse(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IchibaCouponSelectedListResponse[size];
        }
    };
}
