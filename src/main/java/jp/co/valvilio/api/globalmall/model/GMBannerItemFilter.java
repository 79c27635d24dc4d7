package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * banner item filter.
 */
public class GMBannerItemFilter implements Parcelable {
    /** min price . */
    @SerializedName(value = "price_min")
    private String priceMin;
    /** max price . */
    @SerializedName(value = "price_max")
    private String priceMax;
    /** is free shipping. */
    @SerializedName(value = "is_free_shipping")
    private String isFreeShipping;
    /** is inventory exists. */
    @SerializedName(value = "is_inventory_exist")
    private String isInventoryExists;
    /** is onsale. */
    @SerializedName(value = "onSale")
    private String onSale;

    /**
     * Parcelable support constructor.
     * 
     * @param in in
     */
    public GMBannerItemFilter(Parcel in) {
        // The class loader of this class is passed to readBundle. Every value defaults to "" when
        // its key is missing or null, so null fields come back as "".
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // Prices stay as text and are not parsed or range-checked here.
        this.priceMin = bundle.getString("price_min", "");
        this.priceMax = bundle.getString("price_max", "");
        this.isFreeShipping = bundle.getString("is_free_shipping", "");
        this.isInventoryExists = bundle.getString("is_inventory_exist", "");
        this.onSale = bundle.getString("onSale", "");
    }

    /**
     * Gets the price min.
     * 
     * @return the price min
     */
    public String getPriceMin() {
        return priceMin;
    }

    /**
     * Sets the price min.
     * 
     * @param priceMin the price min
     */
    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    /**
     * Gets the price max.
     * 
     * @return the price max
     */
    public String getPriceMax() {
        return priceMax;
    }

    /**
     * Sets the price max.
     * 
     * @param priceMax the price max
     */
    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    /**
     * Gets the checks if is free shipping.
     * 
     * @return the checks if is free shipping
     */
    public String getIsFreeShipping() {
        return isFreeShipping;
    }

    /**
     * Sets the checks if is free shipping.
     * 
     * @param isFreeShipping the checks if is free shipping
     */
    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    /**
     * Gets the checks if is inventory exists.
     * 
     * @return the checks if is inventory exists
     */
    public String getIsInventoryExists() {
        return isInventoryExists;
    }

    /**
     * Sets the checks if is inventory exists.
     * 
     * @param isInventoryExists the checks if is inventory exists
     */
    public void setIsInventoryExists(String isInventoryExists) {
        this.isInventoryExists = isInventoryExists;
    }

    /**
     * Gets the on sale.
     * 
     * @return the on sale
     */
    public String getOnSale() {
        return onSale;
    }

    /**
     * Sets the on sale.
     * 
     * @param onSale the on sale
     */
    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // The keys use the JSON names, such as "is_inventory_exist", not the field names. The
        // constructor must read the same spellings.
        bundle.putString("price_min", this.priceMin);
        bundle.putString("price_max", this.priceMax);
        bundle.putString("is_free_shipping", this.isFreeShipping);
        bundle.putString("is_inventory_exist", this.isInventoryExists);
        bundle.putString("onSale", this.onSale);
        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;

        if (obj != null) {
            if (obj == this) {
                ret = true;
            } else if (obj instanceof GMBannerItemFilter) {
                GMBannerItemFilter gmBannerItemFilter = (GMBannerItemFilter) obj;
                // All five values compare as strings with TextUtils.equals, so "100" and "100.0"
                // differ, and null differs from "".
                boolean isEquals = TextUtils.equals(this.priceMin, gmBannerItemFilter.getPriceMin()) & TextUtils.equals(this.priceMax, gmBannerItemFilter.getPriceMax())
                        & TextUtils.equals(this.isFreeShipping, gmBannerItemFilter.getIsFreeShipping()) & TextUtils.equals(this.isInventoryExists, gmBannerItemFilter.getIsInventoryExists())
                        & TextUtils.equals(this.onSale, gmBannerItemFilter.getOnSale());
                ret = isEquals;
            }
        }
        return ret;
    }

    public static final Parcelable.Creator<GMBannerItemFilter> CREATOR = new Parcelable.Creator() {
        @Override
        public GMBannerItemFilter createFromParcel(Parcel in) {
            return new GMBannerItemFilter(in);
        }

        @Override
        public GMBannerItemFilter[] newArray(int size) {
            return new GMBannerItemFilter[size];
        }
    };
}
