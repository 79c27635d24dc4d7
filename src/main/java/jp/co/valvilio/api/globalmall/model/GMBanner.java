package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of banner.
 */
public class GMBanner implements Parcelable {
    /** The type. */
    @SerializedName(value = "type")
    private String type;
    /** The base sku. */
    @SerializedName(value = "baseSKU")
    private String baseSKU;
    /** The shop url. */
    @SerializedName(value = "shopUrl")
    private String shopUrl;
    /** The keyword. */
    @SerializedName(value = "keyword")
    private String keyword;
    /** The image url. */
    @SerializedName(value = "imageUrl")
    private String imageUrl;
    /** The filter. */
    @SerializedName(value = "filter")
    private GMBannerItemFilter filter;
    /** The sort by. */
    @SerializedName(value = "sortby")
    private String sortBy;
    /** The category. */
    @SerializedName(value = "category")
    private GMBannerItemCategory category;
    /** The resource url. */
    @SerializedName(value = "resourceUrl")
    private String resourceUrl;

    /** Constructor for Parcelable object. */
    public GMBanner(Parcel in) {
        // The class loader of this class lets the bundle rebuild the nested filter and category
        // Parcelables. Every key read here must match the key written in writeToParcel.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // getString without a default keeps null, so a field that was null before parceling is
        // still null after it.
        this.type = bundle.getString("type");
        this.baseSKU = bundle.getString("baseSKU");
        this.shopUrl = bundle.getString("shopUrl");
        this.keyword = bundle.getString("keyword");
        this.imageUrl = bundle.getString("imageUrl");
        this.filter = bundle.getParcelable("filter");
        // The key is "sortby" to match the JSON name, not the field name. writeToParcel must use
        // the same spelling or the value reads back as null.
        this.sortBy = bundle.getString("sortby");
        this.category = bundle.getParcelable("category");
        this.resourceUrl = bundle.getString("resourceUrl");
    }

    /**
     * Gets the type.
     * 
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type.
     * 
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets the base sku.
     * 
     * @return the base sku
     */
    public String getBaseSKU() {
        return baseSKU;
    }

    /**
     * Sets the base sku.
     * 
     * @param baseSKU the base sku
     */
    public void setBaseSKU(String baseSKU) {
        this.baseSKU = baseSKU;
    }

    /**
     * Gets the shop url.
     * 
     * @return the shop url
     */
    public String getShopUrl() {
        return shopUrl;
    }

    /**
     * Sets the shop url.
     * 
     * @param shopUrl the shop url
     */
    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * Gets the keyword.
     * 
     * @return the keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * Sets the keyword.
     * 
     * @param keyword the keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Gets the image url.
     * 
     * @return the image url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Sets the image url.
     * 
     * @param imageUrl the image url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Gets the filter.
     * 
     * @return the filter
     */
    public GMBannerItemFilter getFilter() {
        return filter;
    }

    /**
     * Sets the filter.
     * 
     * @param filter the filter
     */
    public void setFilter(GMBannerItemFilter filter) {
        this.filter = filter;
    }

    /**
     * Gets the sort by.
     * 
     * @return the sort by
     */
    public String getSortBy() {
        return sortBy;
    }

    /**
     * Sets the sort by.
     * 
     * @param sortBy the sort by
     */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Gets the category.
     * 
     * @return the category
     */
    public GMBannerItemCategory getCategory() {
        return category;
    }

    /**
     * Sets the category.
     * 
     * @param category the category
     */
    public void setCategory(GMBannerItemCategory category) {
        this.category = category;
    }

    /**
     * Gets the resource url.
     * 
     * @return the resource url
     */
    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * Sets the resource url.
     * 
     * @param resourceUrl the resource url
     */
    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields go into one Bundle by key, so write order does not matter but each key must
        // match the constructor. Filter and category are stored as Parcelables and must round-trip
        // on their own.
        Bundle bundle = new Bundle();
        bundle.putString("type", this.type);
        bundle.putString("baseSKU", this.baseSKU);
        bundle.putString("shopUrl", this.shopUrl);
        bundle.putString("keyword", this.keyword);
        bundle.putString("imageUrl", this.imageUrl);
        bundle.putParcelable("filter", this.filter);
        bundle.putString("sortby", this.sortBy);
        bundle.putParcelable("category", this.category);
        bundle.putString("resourceUrl", this.resourceUrl);
        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;

        if (obj != null) {
            if (obj == this) {
                ret = true;
            } else if (obj instanceof GMBanner) {
                GMBanner banner = (GMBanner) obj;
                // TextUtils.equals treats two nulls as equal and null as different from "". The
                // non-short-circuit & evaluates every comparison even after one fails.
                boolean isEqual = TextUtils.equals(this.type, banner.getType()) & TextUtils.equals(this.baseSKU, banner.getBaseSKU()) & TextUtils.equals(this.shopUrl, banner.getShopUrl())
                        & TextUtils.equals(this.keyword, banner.getKeyword()) & TextUtils.equals(this.imageUrl, banner.getImageUrl()) & TextUtils.equals(this.sortBy, banner.getSortBy());

                // Category matches when both sides are null, or when this side's equals accepts
                // the other's category.
                isEqual = isEqual
                        & (this.category != null ? (this.category.equals(banner.getCategory())) : banner.getCategory() == null);

                // Filter follows the same rule as category: both null, or this filter's equals
                // accepts the other.
                if (this.filter != null) {
                    isEqual = isEqual & this.filter.equals(banner.getFilter());
                } else {
                    isEqual = isEqual & banner.getFilter() == null;
                }

                ret = isEqual;
            }
        }
        return ret;
    }

    public static final Parcelable.Creator<GMBanner> CREATOR = new Parcelable.Creator() {
        @Override
        public GMBanner createFromParcel(Parcel in) {
            return new GMBanner(in);
        }

        @Override
        public GMBanner[] newArray(int size) {
            return new GMBanner[size];
        }
    };
}
