package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class of category.
 */
public class GMCategoryListResult implements Parcelable {

    /** The rakuten category id. */
    @SerializedName(value = "rakutenCategoryId")
    private int rakutenCategoryId;
    /** The name. */
    @SerializedName(value = "name")
    private MultiLang name;
    /** The priority. */
    @SerializedName(value = "priority")
    private int priority;
    /** The children. */
    @SerializedName(value = "children")
    private List<GMCategoryListResult> children;
    /** The restrict countries. */
    @SerializedName(value = "restrictedCountries")
    private List<String> restrictedCountries;
    /**
     * With no SerializedName, Gson uses the field name "canHaveProducts".
     */
    private int canHaveProducts;

    /**
     * Instantiates a new GM category list result.
     */
    public GMCategoryListResult() {
        // Gson builds instances through this no-arg constructor, so 1 stays in place when the JSON
        // omits canHaveProducts.
        this.canHaveProducts = 1;
    }

    /** Constructor for Parcelable object. */
    public GMCategoryListResult(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.rakutenCategoryId = bundle.getInt("rakutenCategoryId");
        this.name = bundle.getParcelable("name");
        this.priority = bundle.getInt("priority");
        // Children are rebuilt recursively through CREATOR. The class loader passed to readBundle
        // lets nested elements be instantiated.
        this.children = bundle.getParcelableArrayList("children");
        this.restrictedCountries = bundle.getStringArrayList("restrictedCountries");
        // getInt returns 0 when the key is missing, not the constructor's default of 1.
        this.canHaveProducts = bundle.getInt("canHaveProducts");
    }

    /**
     * Gets the rakuten category id.
     * 
     * @return the rakuten category id
     */
    public int getRakutenCategoryId() {
        return rakutenCategoryId;
    }

    /**
     * Sets the rakuten category id.
     * 
     * @param rakutenCategoryId the rakuten category id
     */
    public void setRakutenCategoryId(int rakutenCategoryId) {
        this.rakutenCategoryId = rakutenCategoryId;
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public MultiLang getName() {
        return name;
    }

    /**
     * Sets the name.
     * 
     * @param name the name
     */
    public void setName(MultiLang name) {
        this.name = name;
    }

    /**
     * Gets the priority.
     * 
     * @return the priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Sets the priority.
     * 
     * @param priority the priority
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Gets the children.
     * 
     * @return the children
     */
    public List<GMCategoryListResult> getChildren() {
        return children;
    }

    /**
     * Sets the children.
     * 
     * @param children the children
     */
    public void setChildren(List<GMCategoryListResult> children) {
        this.children = children;
    }

    /**
     * Gets the restricted countries.
     * 
     * @return the restricted countries
     */
    public List<String> getRestrictedCountries() {
        return restrictedCountries;
    }

    /**
     * Sets the restricted countries.
     * 
     * @param restrictedCountries the restricted countries
     */
    public void setRestrictedCountries(List<String> restrictedCountries) {
        this.restrictedCountries = restrictedCountries;
    }

    /**
     * Gets the canHaveProducts.
     * 
     * @return the canHaveProducts
     */
    public int getCanHaveProducts() {
        return canHaveProducts;
    }

    /**
     * Sets the canHaveProducts.
     * 
     * @param canHaveProducts the canHaveProducts
     */
    public void setCanHaveProducts(int canHaveProducts) {
        this.canHaveProducts = canHaveProducts;
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("rakutenCategoryId", this.rakutenCategoryId);
        bundle.putSerializable("name", this.name);
        bundle.putInt("priority", this.priority);
        // Both casts require the lists to be ArrayList or null. Any other List type throws
        // ClassCastException. Gson fills List fields with ArrayList.
        bundle.putParcelableArrayList("children", (ArrayList<? extends Parcelable>) this.children);
        bundle.putStringArrayList("restrictedCountries", (ArrayList<String>) this.restrictedCountries);
        bundle.putInt("canHaveProducts", this.canHaveProducts);
        dest.writeBundle(bundle);
    }

    /** Compares both objects by their JSON form. */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;

        // Null or an object of another type is never equal. The same instance is always equal.
        if (obj != null) {
            if (obj == this) {
                ret = true;
            } else if (obj instanceof GMCategoryListResult) {
                GMCategoryListResult model = (GMCategoryListResult) obj;
                Gson gson = new Gson();
                ret = gson.toJsonTree(this).toString().equals(gson.toJsonTree(model, GMCategoryListResult.class).toString());
            }
        }

        return ret;
    }

    public static final Parcelable.Creator<GMCategoryListResult> CREATOR = new Parcelable.Creator() {
        @Override
        public GMCategoryListResult createFromParcel(Parcel in) {
            return new GMCategoryListResult(in);
        }

        @Override
        public GMCategoryListResult[] newArray(int size) {
            return new GMCategoryListResult[size];
        }
    };
}
