/*
 * Describes one entry in a home screen section: display name, image, link, prices and rating kept
 * as strings, a shop name and a sale flag. Gson fills the fields from the annotated JSON keys. The
 * children field lets an entry hold nested entries of the same type, forming a tree. For
 * parceling, every field goes into one Bundle under its JSON name, so the Parcel constructor must
 * read back exactly the keys writeToParcel writes.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

public class GMHomeScreenSectionItem implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild items, including every nested child, from a Parcel.
     */
    public static final Creator<GMHomeScreenSectionItem> CREATOR =
            new Creator<GMHomeScreenSectionItem>() {
        @Override
        public GMHomeScreenSectionItem createFromParcel(Parcel source) {
            return new GMHomeScreenSectionItem(source);
        }

        @Override
        public GMHomeScreenSectionItem[] newArray(int size) {
            return new GMHomeScreenSectionItem[size];
        }
    };

    @SerializedName("name")
    private String name;

    /**
     * The JSON and Bundle key is "image", not the field name.
     */
    @SerializedName("image")
    private String imageUrl;

    @SerializedName("link")
    private String link;

    /**
     * Prices and rating are kept as the server's text; nothing in this class parses them as
     * numbers.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("listPrice")
    private String listPrice;

    @SerializedName("rating")
    private String rating;

    /**
     * The min and max pairs sit beside price and listPrice. This class neither relates them to
     * each other nor checks that min is not above max.
     */
    @SerializedName("minPrice")
    private String minPrice;

    @SerializedName("maxPrice")
    private String maxPrice;

    @SerializedName("minListPrice")
    private String minListPrice;

    @SerializedName("maxListPrice")
    private String maxListPrice;

    @SerializedName("isOnSale")
    public boolean onSale;

    /**
     * Nested entries of this same type. It is null when the JSON has no "children" key.
     */
    @SerializedName("children")
    private GMHomeScreenSectionItem [] children;

    @SerializedName("shopName")
    private String shopName;

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinListPrice() {
        return minListPrice;
    }

    public void setMinListPrice(String minListPrice) {
        this.minListPrice = minListPrice;
    }

    public String getMaxListPrice() {
        return maxListPrice;
    }

    public void setMaxListPrice(String maxListPrice) {
        this.maxListPrice = maxListPrice;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }


    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public GMHomeScreenSectionItem[] getChildren() {
        return children;
    }

    public void setChildren(GMHomeScreenSectionItem[] children) {
        this.children = children;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Gson uses this no-arg constructor when it creates items from JSON. Callers can also use it
     * to build an item by hand through the setters.
     */
    public GMHomeScreenSectionItem() {
    }

    public GMHomeScreenSectionItem(Parcel source) {
        // The class loader lets the Bundle rebuild the nested GMHomeScreenSectionItem children.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        name = bundle.getString("name");
        imageUrl = bundle.getString("image");
        link = bundle.getString("link");
        // getParcelableArray returns a Parcelable[], which cannot be cast straight to
        // GMHomeScreenSectionItem[]. The array is therefore copied into a typed array through
        // ModelUtils, with the target class passed in.
        children = ModelUtils.copyParcelableArray(GMHomeScreenSectionItem.class, bundle.getParcelableArray("children"));
        price = bundle.getString("price");
        listPrice = bundle.getString("listPrice");
        rating = bundle.getString("rating");
        minPrice = bundle.getString("minPrice");
        maxPrice = bundle.getString("maxPrice");
        minListPrice = bundle.getString("minListPrice");
        maxListPrice = bundle.getString("maxListPrice");
        // A missing "isOnSale" key reads as false, the Bundle default; the missing string keys
        // above read as null.
        onSale = bundle.getBoolean("isOnSale");
        shopName =  bundle.getString("shopName");
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("image", imageUrl);
        bundle.putString("link",  link);
        // Each child writes itself the same way, so the whole tree of nested items is written
        // recursively into this one Bundle.
        bundle.putParcelableArray("children", children);
        bundle.putString("price", price);
        bundle.putString("listPrice", listPrice);
        bundle.putString("rating", rating);
        bundle.putString("minPrice", minPrice);
        bundle.putString("maxPrice", maxPrice);
        bundle.putString("minListPrice", minListPrice);
        bundle.putString("maxListPrice", maxListPrice);
        bundle.putBoolean("isOnSale", onSale);
        bundle.putString("shopName", shopName);
        dest.writeBundle(bundle);
    }
}
