/*
 * Holds one recommended item, filled by Gson from snake_case keys and presented through the same
 * item interfaces as other item types. It has no credit-card, availability, shop-code or shop-URL
 * data, so those getters return fixed answers, and it builds an item code from its shop and item
 * ids. Flags stay raw ints and are mapped to enum types when read, while typed setters store the
 * reverse mapping. Parceling packs all fields into one Bundle that the Parcel constructor reads
 * back.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.ichiba.model.type.AvailabilityType;
import jp.co.valvilio.api.ichiba.model.type.CreditcardType;
import jp.co.valvilio.api.ichiba.model.type.MobileDisplayableType;
import jp.co.valvilio.api.ichiba.model.type.PostageType;
import jp.co.valvilio.api.ichiba.model.type.TaxType;

public class IchibaRecommendedItem implements Parcelable, IchibaItem, IchibaItemWithShopId {
    @SerializedName(value = "item_url")
    private String itemUrl;

    @SerializedName(value = "item_name")
    private String itemName;

    @SerializedName(value = "item_price")
    private int itemPrice;

    @SerializedName(value = "shop_name")
    private String shopName;

    @SerializedName(value = "mobile_flg")
    private int mobileFlag;

    /**
     * Kept as a long and parceled with putLong, so ids beyond int range survive both JSON and the
     * Parcel.
     */
    @SerializedName(value = "item_id")
    private long itemId;

    @SerializedName(value = "shop_id")
    private long shopId;

    @SerializedName(value = "tax_flg")
    private int taxFlag;

    @SerializedName(value = "review_average")
    private double reviewAverage;

    @SerializedName(value = "medium_image_url")
    private String mediumImageUrl;

    @SerializedName(value = "review_num")
    private int reviewCount;

    @SerializedName(value = "postage_flg")
    private int postageFlag;

    public IchibaRecommendedItem() {
        // Strings start as "" and numbers at 0, so a fresh instance gives an item code of "0:0".
        this.itemUrl = this.itemName = this.shopName = this.mediumImageUrl = "";
        this.mobileFlag = this.taxFlag = this.itemPrice = this.postageFlag = this.reviewCount = 0;
        this.itemId = this.shopId = 0;
        this.reviewAverage = 0;
    }

    public IchibaRecommendedItem(Parcel in) {
        // Reads the Bundle keys written by writeToParcel; reviewCount travels under "reviewNum",
        // and both sides must keep that key.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.itemUrl = data.getString("itemUrl");
        this.itemName = data.getString("itemName");
        this.shopName = data.getString("shopName");
        this.mediumImageUrl = data.getString("mediumImageUrl");
        this.reviewCount = data.getInt("reviewNum");
        this.itemPrice = data.getInt("itemPrice");
        this.taxFlag = data.getInt("taxFlag");
        this.mobileFlag = data.getInt("mobileFlag");
        this.itemId = data.getLong("itemId");
        this.postageFlag = data.getInt("postageFlag");
        this.reviewAverage = data.getDouble("reviewAverage");
        this.shopId = data.getLong("shopId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle data = new Bundle();
        data.putString("itemUrl", itemUrl);
        data.putString("itemName", itemName);
        data.putString("shopName", shopName);
        data.putString("mediumImageUrl", mediumImageUrl);
        data.putInt("reviewNum", reviewCount);
        data.putInt("itemPrice", itemPrice);
        data.putInt("taxFlag", taxFlag);
        data.putInt("mobileFlag", mobileFlag);
        data.putLong("itemId", itemId);
        data.putInt("postageFlag", postageFlag);
        data.putDouble("reviewAverage", reviewAverage);
        data.putLong("shopId", shopId);
        out.writeBundle(data);
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public int getItemPrice() {
        return itemPrice;
    }

    @Override
    public String getItemUrl() {
        return itemUrl;
    }

    @Override
    public PostageType getPostage() {
        // 0 means postage included and any other value excluded, the inverse of setPostage.
        return postageFlag == 0 ? PostageType.INCLUDED : PostageType.EXCLUDED;
    }

    @Override
    public CreditcardType getCreditCard() {
        // There is no credit-card field here, so the answer is UNKNOWN for every instance.
        return CreditcardType.UNKNOWN;
    }

    @Override
    public AvailabilityType getAvailability() {
        // Likewise always UNKNOWN, since nothing here records stock.
        return AvailabilityType.UNKNOWN;
    }

    @Override
    public double getReviewAverage() {
        return reviewAverage;
    }

    @Override
    public int getReviewCount() {
        return reviewCount;
    }

    @Override
    public String getShopName() {
        return shopName;
    }

    @Override
    public String getShopCode() {
        // Shop code and shop URL are not part of this item, so both return null and callers must
        // handle that.
        return null;
    }

    @Override
    public String getItemCode() {
        // Joins the two ids with ':', so shopId 123 and itemId 456 give "123:456", the same shape
        // that IchibaRankingItem.getItemId reads its id from, after the first ':'.
        return String.valueOf(shopId) + ":" + itemId;
    }

    @Override
    public String getShopUrl() {
        // Null for every instance, as with getShopCode.
        return null;
    }

    @Override
    public TaxType getTaxType() {
        // 0 is tax included and any other value excluded, matching setTaxFlag.
        return this.taxFlag == 0 ? TaxType.INCLUDED : TaxType.EXCLUDED;
    }

    @Override
    public String getImageUrl() {
        return mediumImageUrl;
    }

    @Override
    public long getShopId() {
        return shopId;
    }

    public MobileDisplayableType getMobileDisplayableType() {
        // Mapped from the raw int on each call through MobileDisplayableType.fromValue.
        return MobileDisplayableType.fromValue(mobileFlag);
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setTaxFlag(TaxType taxFlag) {
        // INCLUDED stores 0 and anything else, null included, stores 1.
        this.taxFlag = taxFlag == TaxType.INCLUDED ? 0 : 1;
    }

    public void setMobileDisplayableType(MobileDisplayableType mobileType) {
        // Stores the enum's own int value; a null argument throws NullPointerException.
        this.mobileFlag = mobileType.getValue();
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setPostage(PostageType postageFlag) {
        // Same mapping for postage: INCLUDED is 0 and anything else is 1.
        this.postageFlag = postageFlag == PostageType.INCLUDED ? 0 : 1;
    }

    public void setReviewAverage(double reviewAverage) {
        this.reviewAverage = reviewAverage;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public static final Parcelable.Creator<IchibaRecommendedItem> CREATOR = new Parcelable.Creator<IchibaRecommendedItem>() {
        // Parcelable unmarshalling goes through createFromParcel into the Parcel constructor.
        @Override
        public IchibaRecommendedItem createFromParcel(Parcel source) {
            return new IchibaRecommendedItem(source);
        }

        @Override
        public IchibaRecommendedItem[] newArray(int size) {
            return new IchibaRecommendedItem[size];
        }
    };
}
