package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.search.GMSearchInflatable;

/**
 * Browse Data Model for Global Mall.
 */
public class GMBrowseData implements Parcelable, GMSearchInflatable {
    /** The merchant id. */
    @SerializedName(value = "merchantId")
    private String merchantId;
    /** The shop id. */
    @SerializedName(value = "shopId")
    private String shopId;
    /** The shop url. */
    @SerializedName(value = "shopUrl")
    private String shopUrl;
    /** The shop name. */
    @SerializedName(value = "shopName")
    private String shopName;
    /** The item id. */
    @SerializedName(value = "itemId")
    private String itemId;

    /**
     * Gets the merchant id.
     * 
     * @return the merchant id
     */
    @Override
    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Sets the merchant id.
     * 
     * @param merchantId the merchant id to set
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Gets the shop id.
     * 
     * @return the shop id
     */
    @Override
    public String getShopId() {
        return shopId;
    }

    /**
     * Sets the shop id.
     * 
     * @param shopId the shop id to set
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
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
     * @param shopUrl the shop url to set
     */
    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * Gets the shop name.
     * 
     * @return the shop name
     */
    public String getShopName() {
        return shopName;
    }

    /**
     * Sets the shop name.
     * 
     * @param shopName the shop name to set
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Gets the item id.
     * 
     * @return the item id
     */
    @Override
    public String getItemId() {
        return itemId;
    }

    /**
     * Sets the item id.
     * 
     * @param itemId the item id to set
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Makes an instance of empty fields.
     */
    public GMBrowseData() {
    }

    /**
     * Instantiates a new gM browse data.
     * 
     * @param list the list
     */
    public GMBrowseData(List<String> list) {
        // The list is positional: merchantId, shopId, shopUrl, shopName, itemId. It needs at least
        // five entries or get throws IndexOutOfBoundsException. Entries past the fifth are
        // ignored.
        this.merchantId = list.get(0);
        this.shopId = list.get(1);
        this.shopUrl = list.get(2);
        this.shopName = list.get(3);
        this.itemId = list.get(4);
    }

    /**
     * Reorganize fields from Parcel.
     * 
     * @param in the in
     */
    public GMBrowseData(Parcel in) {
        // getString without a default keeps null, so unset fields stay null across parceling.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.merchantId = bundle.getString("merchantId");
        this.shopId = bundle.getString("shopId");
        this.shopUrl = bundle.getString("shopUrl");
        this.shopName = bundle.getString("shopName");
        this.itemId = bundle.getString("itemId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These keys must match those read in the Parcel constructor.
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", this.merchantId);
        bundle.putString("shopId", this.shopId);
        bundle.putString("shopUrl", this.shopUrl);
        bundle.putString("shopName", this.shopName);
        bundle.putString("itemId", this.itemId);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMBrowseData> CREATOR = new Parcelable.Creator() {
        @Override
        public GMBrowseData createFromParcel(Parcel in) {
            return new GMBrowseData(in);
        }

        @Override
        public GMBrowseData[] newArray(int size) {
            return new GMBrowseData[size];
        }
    };
}
