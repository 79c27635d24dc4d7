package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists start null, not empty, so getters may return null when JSON or the Parcel omits a list.
 */
public class SlideHomeAggregate implements Parcelable {
    @SerializedName("recommendedAds")
    private ArrayList<SlideAd> recommendedAds;

    @SerializedName("favoriteAds")
    private ArrayList<SlideAd> favoriteAds;

    @SerializedName("engagedAds")
    private ArrayList<SlideAd> engagedAds;

    @SerializedName("ichibaItems")
    private ArrayList<SlideRecommendedItemList> ichibaItems;

    public SlideHomeAggregate() {

    }

    public SlideHomeAggregate(Parcel in) {
        // Each list is read under the key it was written with; the class loader resolves element
        // types.
        Bundle b = in.readBundle(getClass().getClassLoader());
        this.recommendedAds = b.getParcelableArrayList("recommendedAds");
        this.favoriteAds = b.getParcelableArrayList("favoriteAds");
        this.engagedAds = b.getParcelableArrayList("engagedAds");
        this.ichibaItems = b.getParcelableArrayList("ichibaItems");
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
        // Keys must match the constructor; null lists are written and restored as null.
        b.putParcelableArrayList("recommendedAds", this.recommendedAds);
        b.putParcelableArrayList("favoriteAds", this.favoriteAds);
        b.putParcelableArrayList("engagedAds", this.engagedAds);
        b.putParcelableArrayList("ichibaItems", this.ichibaItems);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideHomeAggregate> CREATOR
            = new Parcelable.Creator<SlideHomeAggregate>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link SlideHomeAggregate}
         */
        public SlideHomeAggregate createFromParcel(Parcel in) {
            return new SlideHomeAggregate(in);
        }

        /**
         * Create a new array of {@link SlideHomeAggregate}
         * @param size Desired array size
         */
        public SlideHomeAggregate[] newArray(int size) {
            return new SlideHomeAggregate[size];
        }
    };

    /**
     * Returns the stored list itself, so changes by the caller alter this object.
     */
    public List<SlideAd> getRecommendedAds() {
        return recommendedAds;
    }

    public void setRecommendedAds(List<SlideAd> recommendedAds) {
        // Copies the argument into an ArrayList, which putParcelableArrayList requires; null
        // throws NullPointerException.
        this.recommendedAds = new ArrayList<SlideAd>(recommendedAds);
    }

    public List<SlideAd> getFavoriteAds() {
        return favoriteAds;
    }

    public void setFavoriteAds(List<SlideAd> favoriteAds) {
        this.favoriteAds = new ArrayList<SlideAd>(favoriteAds);
    }

    public List<SlideAd> getEngagedAds() {
        return engagedAds;
    }

    public void setEngagedAds(List<SlideAd> engagedAds) {
        this.engagedAds = new ArrayList<SlideAd>(engagedAds);
    }

    public List<SlideRecommendedItemList> getIchibaItems() {
        return ichibaItems;
    }

    public void setIchibaItems(List<SlideRecommendedItemList> ichibaItems) {
        this.ichibaItems = new ArrayList<SlideRecommendedItemList>(ichibaItems);
    }
}
