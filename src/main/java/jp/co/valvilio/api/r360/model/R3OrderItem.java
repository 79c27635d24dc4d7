/*
 * Models one line of an order, filled by Gson from keys such as "uniqueId", "itemPrice" and
 * "quantity", and carried through Android parcels inside the item list of R3Order. Each instance
 * writes its fields to one Bundle under its own key names and reads them back from the same keys.
 * An item's identity rests on its item id together with its URL.
 */
package jp.co.valvilio.api.r360.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class R3OrderItem implements Parcelable {

    /**
     * Defaults to an empty string, as do url, imageUrl and description, so equals and hashCode can
     * call methods on the id and URL of a freshly constructed item.
     */
    @SerializedName("uniqueId")
    String itemId = "";

    @SerializedName("name")
    String name;

    @SerializedName("url")
    String url = "";

    @SerializedName("image")
    String imageUrl = "";

    @SerializedName("description")
    String description = "";

    @SerializedName("itemPrice")
    double price;

    @SerializedName("quantity")
    int quantity;

    public R3OrderItem() {
    }

    public R3OrderItem(Parcel in) {
        // Keys absent from the Bundle give null strings and 0 for price and quantity, so the
        // empty-string defaults do not survive a missing key.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.itemId = data.getString("itemId");
        this.name = data.getString("name");
        this.url = data.getString("url");
        this.imageUrl = data.getString("imageUrl");
        this.description = data.getString("description");
        this.price = data.getDouble("price");
        this.quantity = data.getInt("quantity");
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object instanceof R3OrderItem) {
            R3OrderItem that = (R3OrderItem) object;
            // Equal only when both item id and URL match; name, price and quantity are ignored, so
            // the same item listed at two prices compares equal.
            return (this.itemId.equals(that.itemId) && this.url.equals(that.url));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals uses, with the multiply-by-31 step, so equal
        // items always produce the same hash.
        int result = itemId.hashCode();
        result = result * 31 + url.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("itemId", this.itemId);
        data.putString("name", this.name);
        data.putString("url", this.url);
        data.putString("imageUrl", this.imageUrl);
        data.putString("description", this.description);
        data.putDouble("price", this.price);
        data.putInt("quantity", this.quantity);
        dest.writeBundle(data);
    }

    public static final Parcelable.Creator<R3OrderItem> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new R3OrderItem(source);
        }

        @Override
        public R3OrderItem[] newArray(int size) {
            return new R3OrderItem[size];
        }
    };
}
