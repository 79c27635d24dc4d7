/*
 * Models one browsing-history item from JSON via Gson and exposes it as an IchibaItem and an
 * IchibaItemWithShopId. Several field names do not match what they hold, and the setters follow
 * those meanings rather than the field names. The shopUrl field carries the shop code, and url
 * carries the shop URL. itemUrlFull backs getItemUrl, while itemUrl backs the Rd accessors.
 * Integer flags and status codes become PostageType, TaxType and AvailabilityType on each read. A
 * Parcel constructor and writeToParcel mirror each other through one Bundle keyed by the JSON
 * names, and CREATOR delegates to that constructor.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.ichiba.model.type.AvailabilityType;
import jp.co.valvilio.api.ichiba.model.type.CreditcardType;
import jp.co.valvilio.api.ichiba.model.type.ItemStatusType;
import jp.co.valvilio.api.ichiba.model.type.PostageType;
import jp.co.valvilio.api.ichiba.model.type.TaxType;

public class IchibaBrowsingItem implements Parcelable, IchibaItem, IchibaItemWithShopId {

    @SerializedName(value = "itemName")
    private String itemName;
    /**
     * Held as an int, widened to long by getItemId, and used as the second half of getItemCode.
     */
    @SerializedName(value = "itemId")
    private int itemId;
    @SerializedName(value = "itemPrice")
    private int itemPrice;
    @SerializedName(value = "itemUrl")
    private String itemUrl;
    @SerializedName(value = "itemStatus")
    private int itemStatus;
    @SerializedName(value = "taxFlag")
    private int taxFlag;
    @SerializedName(value = "postageFlag")
    private int postageFlag;
    @SerializedName(value = "reviewCount")
    private int reviewCount;
    @SerializedName(value = "reviewAverage")
    private double reviewAverage;
    @SerializedName(value = "shopName")
    private String shopName;
    @SerializedName(value = "shopId")
    private int shopId;
    /**
     * Read by getShopCode and getItemCode and written by setShopCode; the shop's actual URL is
     * kept in url instead.
     */
    @SerializedName(value = "shopUrl")
    private String shopUrl;
    @SerializedName(value = "genreIdList")
    private String genreIdList;
    @SerializedName(value = "mngNumber")
    private String mngNumber;
    /**
     * Backs getItemUrl and setItemUrl; the plain itemUrl field is reached only through
     * getItemtUrlRd and setItemUrlRd.
     */
    @SerializedName(value = "itemUrlFull")
    private String itemUrlFull;
    @SerializedName(value = "imageUrl")
    private String imageUrl;
    @SerializedName(value = "itemType")
    private int itemType;
    /**
     * Backs getShopUrl and setShopUrl.
     */
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "mobileFlag")
    private int mobileFlag;
    @SerializedName(value = "deleteUrl")
    private String deleteUrl;

    public IchibaBrowsingItem() {
    }

    @Override
	public int describeContents() {
		return 0;
	}

	public IchibaBrowsingItem(Parcel in) {
		// Reads the Bundle with this class's loader. Each key matches the one writeToParcel used,
		// and a missing key reads as 0, 0.0 or null.
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		this.itemName = bundle.getString("itemName");
		this.itemId = bundle.getInt("itemId");
		this.itemPrice = bundle.getInt("itemPrice");
		this.itemUrl = bundle.getString("itemUrl");
		this.itemStatus = bundle.getInt("itemStatus");
		this.taxFlag = bundle.getInt("taxFlag");
		this.postageFlag = bundle.getInt("postageFlag");
		this.reviewCount = bundle.getInt("reviewCount");
		this.reviewAverage = bundle.getDouble("reviewAverage");
		this.shopName = bundle.getString("shopName");
		this.shopId = bundle.getInt("shopId");
		this.shopUrl = bundle.getString("shopUrl");
		this.genreIdList = bundle.getString("genreIdList");
		this.mngNumber = bundle.getString("mngNumber");
		this.itemUrlFull = bundle.getString("itemUrlFull");
		this.imageUrl = bundle.getString("imageUrl");
		this.itemType = bundle.getInt("itemType");
		this.url = bundle.getString("url");
		this.mobileFlag = bundle.getInt("mobileFlag");
		this.deleteUrl = bundle.getString("deleteUrl");
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		
		bundle.putString("itemName", itemName);
		bundle.putInt("itemId", itemId);
		bundle.putInt("itemPrice", itemPrice);
		bundle.putString("itemUrl", itemUrl);
		bundle.putInt("itemStatus", itemStatus);
		bundle.putInt("taxFlag", taxFlag);
		bundle.putInt("postageFlag", postageFlag);
		bundle.putInt("reviewCount", reviewCount);
		bundle.putDouble("reviewAverage", reviewAverage);
		bundle.putString("shopName", shopName);
		bundle.putInt("shopId", shopId);
		bundle.putString("shopUrl", shopUrl);
		bundle.putString("genreIdList", genreIdList);
		bundle.putString("mngNumber", mngNumber);
		bundle.putString("itemUrlFull", itemUrlFull);
		bundle.putString("imageUrl", imageUrl);
		bundle.putInt("itemType", itemType);
		bundle.putString("url", url);
		bundle.putInt("mobileFlag", mobileFlag);
		bundle.putString("deleteUrl", deleteUrl);
		// Every field is written, so a round trip through the Parcel constructor restores the full
		// item.
		dest.writeBundle(bundle);
	}

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Widens the stored int, so 42 becomes 42L with no string parsing involved.
     */
    @Override
    public long getItemId() {
        return new Long(itemId);
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public int getItemPrice() {
        return itemPrice;
    }

    public String getItemtUrlRd() {
        return itemUrl;
    }
    
    /**
     * Joins the shop code and the item id with a colon, so "shop" and 123 give "shop:123"; a null
     * shop code appears as the text null.
     */
    @Override
    public String getItemCode() {
    	return shopUrl + ":" + itemId;
    }

    /**
     * A value of 0 means postage is included; every other value maps to EXCLUDED.
     */
    @Override
    public PostageType getPostage() {
        return (postageFlag == 0) ? PostageType.INCLUDED : PostageType.EXCLUDED;
    }

    public void setPostageFlag(int postageFlag) {
        this.postageFlag = postageFlag;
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

    // The "shopUrl" JSON field holds the shop code; the shop URL comes from "url"
    @Override
    public String getShopCode() {
        return shopUrl;
    }

    /**
     * Uses the same flag convention as postage: 0 means included, and anything else means
     * excluded.
     */
    @Override
    public TaxType getTaxType() {
        return (taxFlag == 0) ? TaxType.INCLUDED : TaxType.EXCLUDED;
    }

    public void setTaxFlag(int taxFlag) {
        this.taxFlag = taxFlag;
    }

    /**
     * No credit-card data is modelled here, so the answer is always UNKNOWN.
     */
    @Override
    public CreditcardType getCreditCard() {
        return CreditcardType.UNKNOWN;
    }

    /**
     * Only the AVAIlABLE status maps to AVAILABLE. Every other status, including whatever
     * fromValue returns for an unrecognised code, gives UNKNOWN rather than OUT_OF_STOCK.
     */
    @Override
    public AvailabilityType getAvailability() {
        return (getItemStatus() == ItemStatusType.AVAIlABLE) ? AvailabilityType.AVAILABLE
                : AvailabilityType.UNKNOWN;
    }
    
	/**
	 * The int id widens to long implicitly.
	 */
	@Override
	public long getShopId() {
		return shopId;
	}

    /**
     * Writes the field that getItemtUrlRd returns, not the one getItemUrl returns.
     */
    public void setItemUrlRd(String itemUrlRd) {
        this.itemUrl = itemUrlRd;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setReviewAverage(double reviewAverage) {
        this.reviewAverage = reviewAverage;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setGenreidlist(String genreidlist) {
        this.genreIdList = genreidlist;
    }

    /**
     * Converts the raw status code through ItemStatusType.fromValue on every call.
     */
    public ItemStatusType getItemStatus() {
        return ItemStatusType.fromValue(itemStatus);
    }

    public String getGenreidlist() {
        return genreIdList;
    }

    /**
     * Stores into the shopUrl field, which is the field getShopCode returns.
     */
    public void setShopCode(String shopCode) {
        this.shopUrl = shopCode;
    }

    public String getMngNumber() {
        return mngNumber;
    }

    public void setMngNumber(String mngNumber) {
        this.mngNumber = mngNumber;
    }

    @Override
    public String getItemUrl() {
        return itemUrlFull;
    }

    /**
     * Writes itemUrlFull, the field that getItemUrl reads.
     */
    public void setItemUrl(String itemUrl) {
        this.itemUrlFull = itemUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String getShopUrl() {
        return url;
    }

    /**
     * Writes url, the field that getShopUrl reads; the shopUrl field is left untouched.
     */
    public void setShopUrl(String url) {
        this.url = url;
    }

    public int getMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(int mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public String getDeleteUrl() {
        return deleteUrl;
    }

    public void setDeleteUrl(String deleteUrl) {
        this.deleteUrl = deleteUrl;
    }

	/**
	 * Parcel round trips go through the Bundle-reading constructor.
	 */
	public static final Parcelable.Creator<IchibaBrowsingItem> CREATOR = new Parcelable.Creator<IchibaBrowsingItem>() {
		public IchibaBrowsingItem createFromParcel(Parcel in) {
			return new IchibaBrowsingItem(in);
		}

		public IchibaBrowsingItem[] newArray(int size) {
			return new IchibaBrowsingItem[size];
		}
	};

}
