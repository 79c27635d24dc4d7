package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * GMBulkCartItem
 *
 * <p>
 * An object used to hold a list of items to be added into remote shopping cart.
 * </p>
 *
 */
public class GMBulkCartItem implements Parcelable, CartItem {

    /**
     * Serialized as "item", matching the Bundle key used when writing to and reading from a
     * Parcel.
     */
    @SerializedName("item")
    public ArrayList<GMItem> items;

    public static final Parcelable.Creator<GMBulkCartItem> CREATOR
        = new Parcelable.Creator<GMBulkCartItem>() {
        public GMBulkCartItem createFromParcel(Parcel in) {
            return new GMBulkCartItem(in);
        }

        public GMBulkCartItem[] newArray(int size) {
            return new GMBulkCartItem[size];
        }
    };

    /**
     * The list is not copied, only cast, so later changes to the caller's list show up here; the
     * elements are expected to be GMItem, and a different CartItem only fails when it is read.
     */
    public GMBulkCartItem(List<CartItem> itemList) {
        items = (ArrayList) itemList;
    }

    public GMBulkCartItem(Parcel parcel) {
        // Needs this class loader so the GMItem entries can be rebuilt from the Bundle.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        this.items = bundle.getParcelableArrayList("item");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Retrieves an {@link ArrayList} of {@link GMItem} to be added into remote shopping cart.
     * @return an {@link ArrayList} of {@link GMItem}.
     */
    public ArrayList<GMItem> getItems() {
        return items;
    }

    /**
     * Sets the list of {@link GMItem}.
     * @param items list of items.
     */
    public void setItems(ArrayList<GMItem> items) {
        this.items = items;
    }


    /**
     * Flattens this object into a {@link Parcel}.
     * @param dest to be flattened
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("item", this.items);
        dest.writeBundle(bundle);
    }
}
