package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a wishlist fetch: a status, a total and the list of items, deserialized by Gson
 * through the field annotations and passed between components as a Parcelable.
 */
public class GMWishlistGetResult implements Parcelable {

    @SerializedName("status")
    int status;

    @SerializedName("total")
    int total;

    @SerializedName("items")
    List<GMWishlistItem> items;

    @SuppressWarnings("SERIAL")
    public GMWishlistGetResult() {

    }

    /**
     * Sets the status of wishlist get result.
     *
     * @param status The status of wishlist get result.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Gets the status of wishlist get result.
     *
     * @return The status of wishlist get result.
     */
    public int getStatus() {
        return this.status;
    }


    /**
     * Sets the total of wishlist item.
     *
     * @param total The total of wishlist item.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Gets the total of wishlist item.
     *
     * @return The total of wishlist item.
     */
    public int getTotal() {
        return this.total;
    }

    /**
     * Sets the list of wishlist items.
     *
     * @param wishlistItems The list of wishlist items.
     */
    public void setItems(List<GMWishlistItem> wishlistItems){
        // Keeps a copy, so later changes to the caller's list do not reach this object. A null
        // argument throws NullPointerException.
        this.items = new ArrayList<GMWishlistItem>(wishlistItems);
    }

    /**
     * Gets the items.
     *
     * @return List of wishlist items.
     */
    public List<GMWishlistItem> getItems() {
        // Returns a copy, so callers cannot change the stored list through it. Throws
        // NullPointerException while items is still null, as it is after the no-argument
        // constructor.
        return new ArrayList<GMWishlistItem>(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Bundle must be written before the typed list, because the Parcel constructor reads
        // the two back in that same order.
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("total", total);
        dest.writeBundle(bundle);
        dest.writeTypedList(items);
    }

    /**
     * Reads the Bundle first and then the items, matching the write order in writeToParcel.
     */
    GMWishlistGetResult(Parcel in) {
        Bundle bundle = in.readBundle();
        status = bundle.getInt("status");
        total = bundle.getInt("total");
        items = in.createTypedArrayList(GMWishlistItem.CREATOR);
    }

    public static final Parcelable.Creator<GMWishlistGetResult> CREATOR
            = new Parcelable.Creator<GMWishlistGetResult>() {
        public GMWishlistGetResult createFromParcel(Parcel in) {
            return new GMWishlistGetResult(in);
        }

        public GMWishlistGetResult[] newArray(int size) {
            return new GMWishlistGetResult[size];
        }
    };
}
