/*
 * Holds one item record whose fields Gson fills from the JSON keys named in @SerializedName, with
 * every value kept as a raw String and no times or flags parsed. writeToParcel packs all fifteen
 * fields into one Bundle under keys equal to the field names. The Parcel constructor, reached
 * through CREATOR, reads them back by those same keys, so a new field must be added to the field
 * list and to both of these methods. equals and hashCode both work on the Gson JSON text of the
 * object, so any field Gson serializes takes part in both without further changes.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMItemGetResult implements Parcelable {

    @SerializedName("itemId")
    private String itemId;

    @SerializedName("merchantId")
    private String merchantId;

    @SerializedName("baseSku")
    private String baseSku;

    @SerializedName("name")
    private String name;

    @SerializedName("descriptionHtml")
    private String descriptionHtml;

    @SerializedName("brand")
    private String brand;

    /**
     * The flag is kept as a String and is never converted to a boolean here, so callers must read
     * the text themselves.
     */
    @SerializedName("isFreeShipping")
    private String isFreeShipping;

    /**
     * This field and the other time fields keep the text as received, with no format checked or
     * parsed.
     */
    @SerializedName("searchableStartTime")
    private String searchableStartTime;

    @SerializedName("shippingStartTime")
    private String shippingStartTime;

    @SerializedName("liveStartTime")
    private String liveStartTime;

    @SerializedName("liveEndTime")
    private String liveEndTime;

    @SerializedName("rakutenCategoryId")
    private String rakutenCategoryId;

    @SerializedName("imagesLocation")
    private String imagesLocation;

    @SerializedName("imagesAlt")
    private String imagesAlt;

    @SerializedName("lastModified")
    private String lastModified;

    public GMItemGetResult() {
    }

    /**
     * Rebuilds the object from the Bundle written by writeToParcel, and any key missing from that
     * Bundle leaves its field null.
     */
    public GMItemGetResult(Parcel parcel) {
        // This class's loader is passed so the Bundle can be unpacked on the receiving side.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        itemId = bundle.getString("itemId");
        merchantId = bundle.getString("merchantId");
        baseSku = bundle.getString("baseSku");
        name = bundle.getString("name");
        descriptionHtml = bundle.getString("descriptionHtml");
        brand = bundle.getString("brand");
        isFreeShipping = bundle.getString("isFreeShipping");
        searchableStartTime = bundle.getString("searchableStartTime");
        shippingStartTime = bundle.getString("shippingStartTime");
        liveStartTime = bundle.getString("liveStartTime");
        liveEndTime = bundle.getString("liveEndTime");
        rakutenCategoryId = bundle.getString("rakutenCategoryId");
        imagesLocation = bundle.getString("imagesLocation");
        imagesAlt = bundle.getString("imagesAlt");
        lastModified = bundle.getString("lastModified");
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getBaseSku() {
        return baseSku;
    }

    public void setBaseSku(String baseSku) {
        this.baseSku = baseSku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public String getSearchableStartTime() {
        return searchableStartTime;
    }

    public void setSearchableStartTime(String searchableStartTime) {
        this.searchableStartTime = searchableStartTime;
    }

    public String getShippingStartTime() {
        return shippingStartTime;
    }

    public void setShippingStartTime(String shippingStartTime) {
        this.shippingStartTime = shippingStartTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public String getRakutenCategoryId() {
        return rakutenCategoryId;
    }

    public void setRakutenCategoryId(String rakutenCategoryId) {
        this.rakutenCategoryId = rakutenCategoryId;
    }

    public String getImagesLocation() {
        return imagesLocation;
    }

    public void setImagesLocation(String imagesLocation) {
        this.imagesLocation = imagesLocation;
    }

    public String getImagesAlt() {
        return imagesAlt;
    }

    public void setImagesAlt(String imagesAlt) {
        this.imagesAlt = imagesAlt;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // putString stores a null value as it is, so null fields come back null after the round
        // trip through the Parcel.
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("merchantId", merchantId);
        bundle.putString("baseSku", baseSku);
        bundle.putString("name", name);
        bundle.putString("descriptionHtml", descriptionHtml);
        bundle.putString("brand", brand);
        bundle.putString("isFreeShipping", isFreeShipping);
        bundle.putString("searchableStartTime", searchableStartTime);
        bundle.putString("shippingStartTime", shippingStartTime);
        bundle.putString("liveStartTime", liveStartTime);
        bundle.putString("liveEndTime", liveEndTime);
        bundle.putString("rakutenCategoryId", rakutenCategoryId);
        bundle.putString("imagesLocation", imagesLocation);
        bundle.putString("imagesAlt", imagesAlt);
        bundle.putString("lastModified", lastModified);
        parcel.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj == this) return true;
            // Objects of any other type fall through to false, and so does null.
            if (obj instanceof GMItemGetResult) {
                // Compares both objects by their JSON form
                Gson gson = new Gson();
                // Gson omits null fields by default, so two objects whose only set field is itemId
                // "A1" both serialize to {"itemId":"A1"} and compare equal.
                return gson.toJsonTree(this).toString().equals(
                        gson.toJsonTree(obj, GMItemGetResult.class).toString()
                );
            }
        }
        return false;
    }

    /**
     * Objects that are equal under equals produce the same JSON string and so the same hash, which
     * keeps them usable as keys in hash-based collections; the hash changes whenever a setter
     * changes a field.
     */
    @Override
    public int hashCode() {
        // Hashes the same JSON form that equals compares
        return new Gson().toJsonTree(this, GMItemGetResult.class).toString().hashCode();
    }

    /**
     * Android builds instances from a Parcel through this static CREATOR, which must exist for the
     * class to be unparceled.
     */
    public static final Parcelable.Creator<GMItemGetResult> CREATOR = new Parcelable.Creator<GMItemGetResult>() {
        @Override
        public GMItemGetResult createFromParcel(Parcel parcel) {
            return new GMItemGetResult(parcel);
        }

        @Override
        public GMItemGetResult[] newArray(int size) {
            // The returned array holds only nulls until the caller fills its slots.
            return new GMItemGetResult[size];
        }
    };
}
