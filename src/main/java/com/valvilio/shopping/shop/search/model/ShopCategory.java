/*
 * Parcelable holder for a shop category's display name, id and priority, all kept as strings.
 * Parcelling goes through Gson. writeToParcel stores the whole object as one JSON string, and the
 * Parcel constructor parses that string into a temporary instance and copies its three fields, so
 * both sides depend on the same field names. createDefault builds the entry whose id "0" the
 * category tree treats as its root.
 */
package com.valvilio.shopping.shop.search.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.valvilio.shopping.R;

/**
 * Representation of a shop category.
 */
public class ShopCategory implements Parcelable {
    private String name;
    private String shopCategoryId;
    private String priority;

    public ShopCategory(String name, String shopCategoryId) {
        // The two-argument form defaults priority to "1", so code that parses priority as an
        // integer gets 1.
        this(name, "1", shopCategoryId);
    }

    public ShopCategory(String name, String priority, String shopCategoryId) {
        this.name = name;
        this.priority = priority;
        this.shopCategoryId = shopCategoryId;
    }

    public ShopCategory(Parcel in) {
        Gson gson = new Gson();
        // Reads exactly one string, matching the single writeString in writeToParcel.
        ShopCategory category = gson.fromJson(in.readString(), ShopCategory.class);
        this.shopCategoryId = category.shopCategoryId;
        this.name = category.name;
        this.priority = category.priority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        dest.writeString(gson.toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShopCategory> CREATOR =
            new Parcelable.Creator<ShopCategory>() {
        public ShopCategory createFromParcel(Parcel in) {
            return new ShopCategory(in);
        }

        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getShopCategoryId() {
        return shopCategoryId;
    }

    public void setShopCategoryId(String shopCategoryId) {
        this.shopCategoryId = shopCategoryId;
    }

    public static ShopCategory createDefault(Context context) {
        // Priority comes out as "1" through the two-argument constructor.
        return new ShopCategory(context.getString(R.string.default_category_name), "0");
    }

}
