/*
 * Models one bookmarked item as received from JSON through Gson, and exposes it through the
 * IchibaItem, IchibaItemWithPoints and IchibaItemWithShopId views. Many values arrive as raw
 * strings or integer flags, and the interface methods convert them on demand. String ids are
 * parsed to long, flags become PostageType, TaxType and AvailabilityType values, and the shop code
 * is cut from the shop URL. The Parcel constructor and writeToParcel pair up through one Bundle,
 * in which two keys differ from the JSON names and the registration date travels as epoch
 * milliseconds. CREATOR delegates to the Parcel constructor.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import jp.co.valvilio.api.ichiba.model.type.AvailabilityType;
import jp.co.valvilio.api.ichiba.model.type.CreditcardType;
import jp.co.valvilio.api.ichiba.model.type.ItemType;
import jp.co.valvilio.api.ichiba.model.type.PostageType;
import jp.co.valvilio.api.ichiba.model.type.TaxType;

public class IchibaBookmarkItem implements Parcelable, IchibaItem, IchibaItemWithPoints, IchibaItemWithShopId {

	@SerializedName(value = "sbmItemId")
	private String sbmItemId;
	@SerializedName(value = "shopId")
	private String shopId;
	@SerializedName(value = "itemId")
	private String itemId;
	@SerializedName(value = "shopName")
	private String shopName;
	@SerializedName(value = "shopUrl")
	private String shopUrl;
	@SerializedName(value = "itemName")
	private String itemName;
	@SerializedName(value = "itemUrl")
	private String itemUrl;
	@SerializedName(value = "itemImagePathSmall")
	private String itemImagePathSmall;
	@SerializedName(value = "itemImagePathLarge")
	private String itemImagePathLarge;
	@SerializedName(value = "itemType")
	private int itemType;
	/**
	 * Served as the item price by both getItemPrice and getRegisteredPrice.
	 */
	@SerializedName(value = "registeredPrice")
	private int registeredPrice;
	@SerializedName(value = "memPrice")
	private String memPrice;
	@SerializedName(value = "inventory")
	private int inventory;
	@SerializedName(value = "reviewCount")
	private int reviewCount;
	@SerializedName(value = "reviewUrl")
	private String reviewUrl;
	@SerializedName(value = "pointRate")
	private int pointRate;
	/**
	 * A boxed Double, unlike the other numbers; getReviewAverage and writeToParcel unbox it.
	 */
	@SerializedName(value = "reviewAverage")
	private Double reviewAverage;
	@SerializedName(value = "postageFlag")
	private int postageFlag;
	@SerializedName(value = "taxFlag")
	private int taxFlag;
	@SerializedName(value = "deviceType")
	private String deviceType;
	@SerializedName(value = "mobileShopUrl")
	private String mobileShopUrl;
	@SerializedName(value = "mobileItemUrl")
	private String mobileItemUrl;
	/**
	 * Gson parses the registDatetime value into a Date, and the parceled form keeps only its
	 * millisecond time.
	 */
	@SerializedName(value = "registDatetime")
	private Date registeredDate;

	@Override
	public int describeContents() {
		return 0;
	}

	public IchibaBookmarkItem() {

	}

	public IchibaBookmarkItem(Parcel in) {
		// Reads the Bundle with this class's loader. Keys must match writeToParcel exactly, since
		// a missing int key reads as 0 and a missing string key reads as null.
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		this.sbmItemId = bundle.getString("sbmItemId");
		this.shopId = bundle.getString("shopId");
		this.itemId = bundle.getString("itemId");
		this.shopName = bundle.getString("shopName");
		this.shopUrl = bundle.getString("shopUrl");
		this.itemName = bundle.getString("itemName");
		this.itemUrl = bundle.getString("itemUrl");
		this.itemImagePathSmall = bundle.getString("itemImagePathSmall");
		// The large image path is stored under itemImagePath rather than its JSON name, matching
		// the key writeToParcel uses.
		this.itemImagePathLarge = bundle.getString("itemImagePath");
		this.itemType = bundle.getInt("itemType");
		this.registeredPrice = bundle.getInt("registeredPrice");
		this.memPrice = bundle.getString("memPrice");
		this.inventory = bundle.getInt("inventory");
		this.reviewCount = bundle.getInt("reviewCount");
		this.reviewUrl = bundle.getString("reviewUrl");
		this.pointRate = bundle.getInt("pointRate");
		this.reviewAverage = bundle.getDouble("reviewAverage");
		// Postage is keyed postFlag in the Bundle, and this key must stay in step with
		// writeToParcel.
		this.postageFlag = bundle.getInt("postFlag");
		this.taxFlag = bundle.getInt("taxFlag");
		this.deviceType = bundle.getString("deviceType");
		this.mobileShopUrl = bundle.getString("mobileShopUrl");
		this.mobileItemUrl = bundle.getString("mobileItemUrl");
		// Rebuilds the date from the epoch milliseconds written by writeToParcel, so the instant
		// is kept but the Date is a new object.
		this.registeredDate = new Date(bundle.getLong("registeredDate"));		
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();

		bundle.putString("sbmItemId", this.sbmItemId);
		bundle.putString("shopId", this.shopId);
		bundle.putString("itemId", this.itemId);
		bundle.putString("shopName", this.shopName);
		bundle.putString("shopUrl", this.shopUrl);
		bundle.putString("itemName", this.itemName);
		bundle.putString("itemUrl", this.itemUrl);
		bundle.putString("itemImagePathSmall", this.itemImagePathSmall);
		bundle.putString("itemImagePath", this.itemImagePathLarge);
		bundle.putInt("itemType", this.itemType);
		bundle.putInt("registeredPrice", this.registeredPrice);
		bundle.putString("memPrice", this.memPrice);
		bundle.putInt("inventory", this.inventory);
		bundle.putInt("reviewCount", this.reviewCount);
		bundle.putString("reviewUrl", this.reviewUrl);
		bundle.putInt("pointRate", this.pointRate);
		bundle.putDouble("reviewAverage", this.reviewAverage);
		bundle.putInt("postFlag", this.postageFlag);
		bundle.putInt("taxFlag", this.taxFlag);
		bundle.putString("deviceType", this.deviceType);
		bundle.putString("mobileShopUrl", this.mobileShopUrl);
		bundle.putString("mobileItemUrl", this.mobileItemUrl);
		bundle.putLong("registeredDate", this.registeredDate.getTime());
		
		dest.writeBundle(bundle);
	}

	/**
	 * Parses the string id, so "1234" becomes 1234L; a null or non-numeric id throws
	 * NumberFormatException.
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
		return registeredPrice;
	}

	@Override
	public String getItemUrl() {
		return itemUrl;
	}

	/**
	 * A flag of 0 means postage is included; any other value, such as 1, maps to EXCLUDED.
	 */
	@Override
	public PostageType getPostage() {
		return (postageFlag == 0) ? PostageType.INCLUDED : PostageType.EXCLUDED;
	}

	/**
	 * No credit-card field exists on this type, so the answer is always UNKNOWN.
	 */
	@Override
	public CreditcardType getCreditCard() {
		return CreditcardType.UNKNOWN;
	}

	/**
	 * Availability follows getInventory, which treats only an inventory of exactly 1 as in stock;
	 * a value of 0 or 5 both give OUT_OF_STOCK.
	 */
	@Override
	public AvailabilityType getAvailability() {
		return getInventory() ? AvailabilityType.AVAILABLE : AvailabilityType.OUT_OF_STOCK;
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

	// The shop code is the last path segment of the shop URL
	@Override
	public String getShopCode() {
		// Any failure while splitting, such as a null shop URL, is swallowed and leaves null.
		// Because split drops trailing empty strings, "a/b/shop/" yields "shop" just as "a/b/shop"
		// does. A URL made only of slashes splits to an empty array, the index -1 then throws, and
		// null is returned.
		String shopcode = null;
		try {
			String[] tempString = getShopUrl().split("/");
			shopcode = tempString[tempString.length - 1];
		} catch (Exception e) {
		}
		return shopcode;
	}

	/**
	 * Joins the derived shop code and the raw item id, so shop code "shop" and id "123" give
	 * "shop:123"; a null shop code is concatenated as the text null.
	 */
	@Override
	public String getItemCode() {
		return getShopCode() + ":" + itemId;
	}

	@Override
	public String getShopUrl() {
		return shopUrl;
	}

	/**
	 * Uses the same convention as postage: 0 means tax included, and anything else means excluded.
	 */
	@Override
	public TaxType getTaxType() {
		return (taxFlag == 0) ? TaxType.INCLUDED : TaxType.EXCLUDED;
	}

	/**
	 * Prefers the large image path when it is non-empty; otherwise the small path is returned
	 * whether or not it is empty, and it may be null.
	 */
	@Override
	public String getImageUrl() {
		return (!TextUtils.isEmpty(itemImagePathLarge)) ? itemImagePathLarge : (!TextUtils
				.isEmpty(itemImagePathSmall)) ? itemImagePathSmall : itemImagePathSmall;
	}

	/**
	 * Parses the string shop id the same way getItemId does, with the same NumberFormatException
	 * on bad input.
	 */
	@Override
	public long getShopId() {
		return new Long(shopId);
	}    
    
	/**
	 * @param sbmItemId the sbmItemId to set
	 */
	public void setSbmItemId(String sbmItemId) {
		this.sbmItemId = sbmItemId;
	}

	/**
	 * @param shopId the shopId to set
	 */
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * @param shopName the shopName to set
	 */
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * @param shopUrl the shopUrl to set
	 */
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * @param itemUrl the itemUrl to set
	 */
	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	/**
	 * @param itemImagePathSmall the itemImagePathSmall to set
	 */
	public void setItemImagePathSmall(String itemImagePathSmall) {
		this.itemImagePathSmall = itemImagePathSmall;
	}

	/**
	 * @param itemImagePath the itemImagePath to set
	 */
	public void setItemImagePath(String itemImagePath) {
		// Sets the large image path; the setter name follows the Bundle key, not the field name.
		this.itemImagePathLarge = itemImagePath;
	}

	/**
	 * @param itemType the itemType to set
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * @param registeredPrice the registeredPrice to set
	 */
	public void setRegisteredPrice(int registeredPrice) {
		this.registeredPrice = registeredPrice;
	}

	/**
	 * @param memPrice the memPrice to set
	 */
	public void setMemPrice(String memPrice) {
		this.memPrice = memPrice;
	}

	/**
	 * @param inventory the inventory to set
	 */
	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	/**
	 * @param reviewCount the reviewCount to set
	 */
	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	/**
	 * @param reviewUrl the reviewUrl to set
	 */
	public void setReviewUrl(String reviewUrl) {
		this.reviewUrl = reviewUrl;
	}

	/**
	 * @param pointRate the pointRate to set
	 */
	public void setPointRate(int pointRate) {
		this.pointRate = pointRate;
	}

	/**
	 * @param reviewAverage the reviewAverage to set
	 */
	public void setReviewAverage(double reviewAverage) {
		this.reviewAverage = reviewAverage;
	}

	/**
	 * @param postageFlag the postageFlag to set
	 */
	public void setPostageFlag(int postageFlag) {
		this.postageFlag = postageFlag;
	}

	/**
	 * @param taxFlag the taxFlag to set
	 */
	public void setTaxFlag(int taxFlag) {
		this.taxFlag = taxFlag;
	}

	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @param mobileShopUrl the mobileShopUrl to set
	 */
	public void setMobileShopUrl(String mobileShopUrl) {
		this.mobileShopUrl = mobileShopUrl;
	}

	/**
	 * @param mobileItemUrl the mobileItemUrl to set
	 */
	public void setMobileItemUrl(String mobileItemUrl) {
		this.mobileItemUrl = mobileItemUrl;
	}
	
	/**
	 * @param registeredDate the registeredDate to set
	 */
	public void setRegisteredDate(Date registeredDate) {
		this.registeredDate = registeredDate;
	}    
    
	/**
	 * @return the sbmItemId
	 */
	public String getSbmItemId() {
		return sbmItemId;
	}

    public String getItemImagePathSmall() {
        return itemImagePathSmall;
    }

    public String getItemImagePathLarge() {
        return itemImagePathLarge;
    }    
    
    /**
     * Converts the stored integer tag through ItemType.fromTag on every call.
     */
    public ItemType getItemType() {
        return ItemType.fromTag(itemType);
    }
    
    public String getMemPrice() {
    	return memPrice;
    }
    
    public boolean getInventory() {
    	return (inventory == 1) ? true : false;
    }
    
    public String getReviewUrl() {
    	return reviewUrl;
    }
    
	/**
	 * Bookmarks have no point-rate period, so both period ends return null while getPointRate
	 * still reports the stored rate.
	 */
	@Override
	public Date getPointRateStartTime() {
		return null;
	}

	@Override
	public Date getPointRateEndTime() {
		return null;
	}

	@Override
	public int getPointRate() {
		return pointRate;
	}   
    
    public String getDeviceType() {
    	return deviceType;
    }
    
    public String getMobileShopUrl() {
    	return mobileShopUrl;
    }
    
    public String getMobileItemUrl() {
    	return mobileItemUrl;
    }
    
    public Date getRegisteredDate() {
    	return registeredDate;
    }
    
    public int getRegisteredPrice() {
    	return registeredPrice;
    }
	
	/**
	 * Parcel round trips go through the Bundle-reading constructor.
	 */
	public static final Parcelable.Creator<IchibaBookmarkItem> CREATOR = new Parcelable.Creator<IchibaBookmarkItem>() {
		public IchibaBookmarkItem createFromParcel(Parcel in) {
			return new IchibaBookmarkItem(in);
		}

		public IchibaBookmarkItem[] newArray(int size) {
			return new IchibaBookmarkItem[size];
		}
	};
    
}
