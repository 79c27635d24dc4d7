/*
 * Represents one shop's cart: a shop id plus an array of CartItem, mapped from JSON by Gson and
 * passed across Android components as a Parcelable. writeToParcel wraps both fields in one Bundle,
 * and CREATOR rebuilds the object through the Parcel constructor, which reads the same keys.
 * equals and hashCode are both derived from the object's Gson JSON text, so they agree: objects
 * with equal JSON give equal hashes.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.valvilio.rakutenapi.model.cart.CartItem;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * Shop Cart Information returned by the Shop API
 * Shop Cart Result
 */
public class GMShopCart implements Parcelable {
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("items")
    private CartItem[] items;
    public String getShopId() {
        return shopId;
    }
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
    /**
     * Get purchase items
     * @return cart items
     */
    public CartItem[] getItems() {
        return items;
    }
    public void setItems(CartItem[] items) {
        this.items = items;
    }
    public GMShopCart() {
        // Default constructor
    }
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof GMShopCart)) {
            return false;
        }
        GMShopCart other = (GMShopCart) o;
        Gson gson = new Gson();
        // other is serialized with GMShopCart as its declared type, so the comparison covers
        // shopId and the serialized form of every item in the array.
        return gson.toJson(this).equals(gson.toJson(other, GMShopCart.class));
    }
    @Override
    public int hashCode() {
        return new Gson().toJson(this).hashCode();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putParcelableArray("items", items);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMShopCart> CREATOR =
            new Parcelable.Creator<GMShopCart>() {
                public GMShopCart createFromParcel(Parcel in) {
                    return new GMShopCart(in);
                }

                public GMShopCart[] newArray(int size) {
                    return new GMShopCart[size];
                }
            };

    public GMShopCart(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        shopId = bundle.getString("shopId");
        // The Bundle hands back a Parcelable[], which cannot be cast to CartItem[] directly, so
        // the element class is passed to ModelUtils.copyParcelableArray to get an array typed for
        // the field.
        items = ModelUtils.copyParcelableArray(
                CartItem.class,
                bundle.getParcelableArray("items"));
    }
}
