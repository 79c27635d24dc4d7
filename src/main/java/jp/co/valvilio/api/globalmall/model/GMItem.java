package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * GMItem
 * <p/>
 * <p>
 * Represents an item to be added to a shopping cart.
 * </p>
 *
 */
public class GMItem implements CartItem {

    /**
     * Field names are the JSON keys; quantity is serialized as "quantities", which is also its
     * Bundle key.
     */
    @SerializedName("merchantId")
    private String merchantId;

    @SerializedName("itemId")
    private String itemId;
    /**
     * baseSku is not annotated, so Gson uses the field name; it is carried in the Parcel under the
     * "baseSku" Bundle key.
     */
    public String baseSku;

    @SerializedName("itemVariantId")
    private String itemVariantId;

    @SerializedName("price")
    private String price;

    //Currency corresponding to the item price.
    @SerializedName("currency")
    private String currency;

    @SerializedName("quantities")
    private int quantity;

    public static final Parcelable.Creator<GMItem> CREATOR
            = new Parcelable.Creator<GMItem>() {
        @Override
        public GMItem createFromParcel(Parcel source) {
            return new GMItem(source);
        }

        @Override
        public GMItem[] newArray(int size) {
            return new GMItem[size];
        }
    };

    public GMItem() {
    }

    /**
     * Reads the Bundle keys written in writeToParcel; a missing quantity reads as 0.
     */
    public GMItem(Parcel parcel) {
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        this.merchantId = bundle.getString("merchantId");
        this.itemId = bundle.getString("itemId");
        this.baseSku = bundle.getString("baseSku");
        this.itemVariantId = bundle.getString("itemVariantId");
        this.price = bundle.getString("price");
        this.currency = bundle.getString("currency");
        this.quantity = bundle.getInt("quantities");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Retrieves the merchant ID of this {@link GMItem}.
     *
     * @return Merchant ID.
     */
    public String getMerchantId() {
        return merchantId;
    }


    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }


    /**
     * Retrieves the baseSku of this product.
     *
     * @return BaseSku.
     */
    public String getBaseSku() {
        return baseSku;
    }

    /**
     * Sets baseSku.
     *
     * @param baseSku baseSku.
     */
    public void setBaseSku(String baseSku) {
        this.baseSku = baseSku;
    }


    /**
     * Retrieves the item ID of this product .
     *
     * @return Item ID.
     */
    public String getItemId() {
        return itemId;
    }


    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    /**
     * Retrieves the identifier of the variant of this product.
     *
     * @return Item variant ID.
     */
    public String getItemVariantId() {
        return itemVariantId;
    }


    public void setItemVariantId(String itemVariantId) {
        this.itemVariantId = itemVariantId;
    }


    /**
     * Retrieves the price value as string.
     *
     * @return Price.
     */
    public String getPrice() {
        return price;
    }


    public void setPrice(String price) {
        this.price = price;
    }


    /**
     * Retrieves the currency of the price.
     *
     * @return Currency
     */
    public String getCurrency() {
        return currency;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }


    /**
     * Retrieves the quantity of this product.
     *
     * @return Quantity.
     */
    public int getQuantity() {
        return quantity;
    }


    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Two items are equal when their Gson JSON matches, so baseSku is compared as well.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GMItem)) {
            return false;
        }

        GMItem other = (GMItem) obj;
        // hashCode is not overridden, so equal items can still land in different hash buckets.
        Gson gson = new Gson();
        String targetValue = gson.toJson(this);
        String compared = gson.toJson(other, GMItem.class);
        return targetValue.equals(compared);
    }

    /**
     * The keys here must match the reads in the Parcel constructor, or the fields come back null
     * or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", this.merchantId);
        bundle.putString("itemId", this.itemId);
        bundle.putString("baseSku", this.baseSku);
        bundle.putString("itemVariantId", this.itemVariantId);
        bundle.putString("price", this.price);
        bundle.putString("currency", this.currency);
        bundle.putInt("quantities", this.quantity);
        dest.writeBundle(bundle);
    }
}
