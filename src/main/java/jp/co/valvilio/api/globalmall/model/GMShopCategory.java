/*
 * Describes a shop category that can hold child categories of its own type, so one instance can
 * stand for a whole category tree. Gson fills it from the annotated JSON keys. writeToParcel and
 * the Parcel constructor carry every field through one Bundle, and the children list goes through
 * the same path for each child. equals compares every field, including the children list, through
 * ModelUtils.equalsNullSafe.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * class which is a wrapper for shop category
 */
public class GMShopCategory implements Parcelable {

    @SerializedName(value = "shopCategoryId")
    private String shopCategoryId;  // Id of the category

    @SerializedName(value = "shopCategoryKey")
    private String shopCategoryKey;

    @SerializedName(value = "displayName")
    private HashMap<String, String> displayName;   // Name of the category to be displayed

    /**
     * Stays 0 when the JSON omits it, and Bundle.getInt also gives 0 when the key is missing.
     */
    @SerializedName(value = "priority")
    private int priority;

    @SerializedName(value = "children")
    private List<GMShopCategory> children; // child categories

    /**
     * This field is public and can be read directly. Its JSON key and its Bundle key are both
     * "isHidden", while the field itself is named hidden.
     */
    @SerializedName(value = "isHidden")
    public boolean hidden;

    public GMShopCategory() {
    }

    public GMShopCategory(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        shopCategoryId = bundle.getString("shopCategoryId");
        shopCategoryKey = bundle.getString("shopCategoryKey");
        displayName = (HashMap<String, String>) bundle.getSerializable("displayName");
        priority = bundle.getInt("priority");
        // Comes back as an ArrayList or null, whatever List type was held before writing, since
        // writeToParcel always stores it as an ArrayList.
        children = bundle.getParcelableArrayList("children");
        hidden = bundle.getBoolean("isHidden");
    }

    public static final Creator<GMShopCategory> CREATOR = new Creator<GMShopCategory>() {
        @Override
        public GMShopCategory createFromParcel(Parcel in) {
            return new GMShopCategory(in);
        }

        @Override
        public GMShopCategory[] newArray(int size) {
            return new GMShopCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("shopCategoryId", shopCategoryId);
        bundle.putString("shopCategoryKey", shopCategoryKey);
        bundle.putSerializable("displayName", displayName);
        bundle.putInt("priority", priority);
        // A List that is not an ArrayList is copied into one before it is written.
        bundle.putParcelableArrayList("children", children == null || children instanceof ArrayList
                ? (ArrayList<GMShopCategory>) children : new ArrayList<GMShopCategory>(children));
        bundle.putBoolean("isHidden", hidden);
        dest.writeBundle(bundle);
    }


    /**
     * Reads and writes the same shopCategoryId field as getShopCategoryId and setShopCategoryId,
     * so the two pairs are interchangeable.
     */
    public String getRakutenCategoryId() {
        return this.shopCategoryId;
    }

    public void setRakutenCategoryId(String shopCategoryId) {
        this.shopCategoryId = shopCategoryId;
    }

    /**
     * Returns the whole displayName map, not a single string.
     */
    public HashMap<String, String> getName() {
        return this.displayName;
    }

    public void setName(HashMap<String, String> displayName) {
        this.displayName = displayName;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<GMShopCategory> getChildren() {
        return children;
    }

    public void setChildren(List<GMShopCategory> children) {
        this.children = children;
    }

    public String getShopCategoryKey() {
        return shopCategoryKey;
    }

    public void setShopCategoryKey(String shopCategoryKey) {
        this.shopCategoryKey = shopCategoryKey;
    }

    public String getShopCategoryId() {
        return shopCategoryId;
    }

    public void setShopCategoryId(String shopCategoryId) {
        this.shopCategoryId = shopCategoryId;
    }

    /**
     * Null or another class gives false, and the same reference gives true, before any field is
     * looked at.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof GMShopCategory)) {
            return false;
        }

        GMShopCategory otherCat = (GMShopCategory) other;
        // The non-short-circuit & makes every comparison run even after one has failed. The result
        // is true only when all six fields match.
        return (ModelUtils.equalsNullSafe((Object) shopCategoryId, (Object) otherCat.shopCategoryId) &
                ModelUtils.equalsNullSafe((Object) shopCategoryKey, (Object) otherCat.shopCategoryKey) &
                ModelUtils.equalsNullSafe(displayName, otherCat.displayName) &
                ModelUtils.equalsNullSafe(priority, otherCat.priority) &
                ModelUtils.equalsNullSafe(children, otherCat.children) &
                ModelUtils.equalsNullSafe(hidden, otherCat.hidden)
        );
    }
}
