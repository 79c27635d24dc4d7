package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ichiba Item details that are returned by the Slide API
 */
public class SlideIchibaItemDetail implements Parcelable {
    @SerializedName("shopId")
    private int shopId;

    @SerializedName("itemId")
    private int itemId;

    @SerializedName("shopName")
    private String shopName;

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("itemCode")
    private String itemCode;

    @SerializedName("price")
    private int price;

    @SerializedName("taxFlg")
    private boolean taxFlag;

    @SerializedName("postageFlg")
    private boolean postageFlag;

    @SerializedName("reviewAverage")
    private float reviewAverage;

    @SerializedName("reviewNum")
    private int reviewCount;

    @SerializedName("itemUrl")
    private String itemUrl;

    public SlideIchibaItemDetail() {

    }

    public SlideIchibaItemDetail(Parcel in) {
        // Reads must pair with writeToParcel's Bundle; "taxFlg", "postageFlg" and "reviewNum"
        // follow the JSON names, not the field names.
        Bundle b = in.readBundle(getClass().getClassLoader());
        this.shopId = b.getInt("shopId");
        this.itemId = b.getInt("itemId");
        this.shopName = b.getString("shopName");
        this.itemName = b.getString("itemName");
        this.itemCode = b.getString("itemCode");
        this.price = b.getInt("price");
        this.taxFlag = b.getBoolean("taxFlg");
        this.postageFlag = b.getBoolean("postageFlg");
        this.reviewAverage = b.getFloat("reviewAverage");
        this.reviewCount = b.getInt("reviewNum");
        this.itemUrl = b.getString("itemUrl");
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object into an untyped Bundle
     * @param out Parcel to write resultant data into
     * @param flag Ignored
     */
    public void writeToParcel(Parcel out, int flag) {
        // Keys here must match the constructor; a mismatch silently yields 0, false or null.
        Bundle b = new Bundle();
        b.putInt("shopId", this.shopId);
        b.putInt("itemId", this.itemId);
        b.putString("shopName", this.shopName);
        b.putString("itemName", this.itemName);
        b.putString("itemCode", this.itemCode);
        b.putInt("price", this.price);
        b.putBoolean("taxFlg", this.taxFlag);
        b.putBoolean("postageFlg", this.postageFlag);
        b.putFloat("reviewAverage", this.reviewAverage);
        b.putInt("reviewNum", this.reviewCount);
        b.putString("itemUrl", this.itemUrl);
        out.writeBundle(b);
    }

    /**
     * Interface to describe how to create a new Parcel from our storage class
     */
    public static final Parcelable.Creator<SlideIchibaItemDetail> CREATOR
            = new Parcelable.Creator<SlideIchibaItemDetail>() {

        /**
         * Unflatten the parcel data into a new object
         * @param in Source data
         * @return {@link SlideIchibaItemDetail}
         */
        public SlideIchibaItemDetail createFromParcel(Parcel in) {
            return new SlideIchibaItemDetail(in);
        }

        /**
         * Create a new array of {@link SlideIchibaItemDetail}
         * @param size Desired array size
         * @return array of {@link SlideIchibaItemDetail}
         */
        public SlideIchibaItemDetail[] newArray(int size) {
            return new SlideIchibaItemDetail[size];
        }
    };

    // An id of 0 is stored as "not set" and exposed as null
    public Integer getShopId() {
        // A real id of 0 cannot be told apart from unset, e.g. 0 returns null while 5 returns 5.
        return (shopId == 0 ? null : shopId);
    }

    public void setShopId(Integer shopId) {
        // Null is stored as 0, so setShopId(null) then getShopId() gives null.
        this.shopId = (shopId == null ? 0 : shopId);
    }

    public Integer getItemId() {
        return (itemId == 0 ? null : itemId);
    }

    public void setItemId(Integer itemId) {
        // Same rule as shop id: null maps to 0 and 0 maps back to null.
        this.itemId = (itemId == null ? 0 : itemId);
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        // Null throws NullPointerException; 255 chars is allowed, 256 throws.
        if (shopName.length() > 255) {
            throw new IllegalArgumentException("Shop name length exceeds max of 255");
        }

        this.shopName = shopName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        // Same limit as shop name: up to 255 chars.
        if (itemName.length() > 255) {
            throw new IllegalArgumentException("item name length exceeds max of 255");
        }

        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        // Unlike the names, item code has no length check and accepts null.
        this.itemCode = itemCode;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTaxFlag(boolean taxFlag) {
        this.taxFlag = taxFlag;
    }

    public void setPostageFlag(boolean postageFlag) {
        this.postageFlag = postageFlag;
    }

    public float getReviewAverage() {
        return reviewAverage;
    }

    /**
     * Takes an int, so only whole-number averages can be set, e.g. 4 is stored as 4.0f.
     */
    public void setReviewAverage(int reviewAverage) {
        this.reviewAverage = reviewAverage;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        // Up to 1024 chars allowed; null throws NullPointerException.
        if (itemUrl.length() > 1024) {
            throw new IllegalArgumentException("item URL length exceeds max of 1024");
        }

        this.itemUrl = itemUrl;
    }


}
