/*
 * Holds one shop's cart, filled by Gson from the JSON names in the annotations, and packs every
 * field into a single Bundle to pass it between Android components. writeToParcel and the Parcel
 * constructor must use the same bundle keys. Those keys follow the field names, so the JSON name
 * "unitsCount" travels as "totalItemCount". Item lines are BookItem parcelables carried as an
 * ArrayList.
 */
package jp.co.valvilio.api.books.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookCart implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild carts from a Parcel; newArray creates
     * typed arrays.
     */
    public static final Parcelable.Creator<BookCart> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new BookCart(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BookCart[size];
        }

    };

    @SerializedName("cartKey")
    private String cartKey;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("shopName")
    private String shopName;
    /**
     * Declared as ArrayList because Bundle.putParcelableArrayList accepts only that type; with no
     * annotation, Gson maps it from the JSON key "items".
     */
    private ArrayList<BookItem> items;
    /**
     * Both counts are stored as received and never recomputed from items, so they can differ from
     * items.size().
     */
    @SerializedName("itemCount")
    private int itemCount;
    @SerializedName("unitsCount")
    private int totalItemCount;

    /**
     * Empty strings, an empty list and zero counts let callers read a fresh cart without null
     * checks.
     */
    public BookCart() {
        this.cartKey = "";
        this.shopId = "";
        this.shopName = "";
        this.items = new ArrayList<BookItem>();
        this.itemCount = 0;
        this.totalItemCount = 0;
    }

    public BookCart(Parcel in) {
        // Passing this class's loader lets the bundle unmarshal the nested BookItem parcelables.
        Bundle param = in.readBundle(this.getClass().getClassLoader());
        this.cartKey = param.getString("cartKey");
        this.shopId = param.getString("shopId");
        this.shopName = param.getString("shopName");
        this.items = param.getParcelableArrayList("items");
        this.itemCount = param.getInt("itemCount");
        this.totalItemCount = param.getInt("totalItemCount");
    }

    public void setCartKey(String cartKey) {
        this.cartKey = cartKey;
    }

    public String getCartKey() {
        return this.cartKey;
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setItems(List<BookItem> list) {
        // Copies the caller's list, so later changes to that list do not reach the cart; a null
        // list throws NullPointerException.
        this.items = new ArrayList<BookItem>(list);
    }

    /**
     * Returns the internal list itself, so changes made through it alter the cart.
     */
    public List<BookItem> getItems() {
        return this.items;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public int getTotalItemCount() {
        return this.totalItemCount;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

        Bundle param = new Bundle();

        param.putString("cartKey", this.cartKey);
        param.putString("shopId", this.shopId);
        param.putString("shopName", this.shopName);
        param.putParcelableArrayList("items", this.items);
        param.putInt("itemCount", this.itemCount);
        param.putInt("totalItemCount", this.totalItemCount);

        dest.writeBundle(param);
    }

}
