/*
 * Holds one item from a search response, filled by Gson through the @SerializedName keys or
 * rebuilt from a Parcel, and exposes it through the ItemSearchDocs interface. Several interface
 * methods return fixed answers (false, null, "", 0) or throw. getPriceMin and getPriceMax both
 * return the single price, and the base SKU is stored in itemUrl. Two values are derived on
 * request: whether the current time falls inside the point window, and a "1"/"0" stock flag taken
 * from inventoryType. Parceling writes the fields into a Bundle under the same keys as the JSON,
 * and the Parcel constructor reads them back.
 */
package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;

public class RGMItemSearchDocs implements ItemSearchDocs {
	@Deprecated
	public enum ItemStatus {
		/**
		 * Gson maps the JSON strings "0" to "3" to these constants. Each ordinal equals its code,
		 * and RGMSearchFilter builds its status filter from AVAILABLE.ordinal(), so reordering the
		 * constants changes that filter value.
		 */
		@SerializedName(value = "0") UNAVAILABLE,
		@SerializedName(value = "1") AVAILABLE,
		@SerializedName(value = "2") UNAVAILABLE_AND_OUT_OF_STOCK,
		@SerializedName(value = "3") AVAILABLE_AND_OUT_OF_STOCK
	}

	/**
	 * Codes "0" to "4" map in order. getIsInventoryExist treats only codes 1 and 3 as out of
	 * stock.
	 */
	public enum InventoryType {
		@SerializedName(value = "0") DISABLED_IN_STOCK,
		@SerializedName(value = "1") SHORT_SELLING_OUT_OF_STOCK,
		@SerializedName(value = "2") SHORT_SELLING_IN_STOCK,
		@SerializedName(value = "3") DISABLED_NAKED_SHORT_SELLING_OUT_OF_STOCK,
		@SerializedName(value = "4") DISABLED_NAKED_SHORT_SELLING_IN_STOCK
	}

	public enum CampaignType {
		INVALID,
		PERCENT_OFF,
		POINT_RATE,
		AMOUNT_OFF,
		FREE_ITEM_BOGO
	}

	@Override
	public final boolean isSearchable() {
		return false;
	}

	@Override
	public ArrayList<String> getLabels() {
		return null;
	}

	@Override
	public void setLabels(ArrayList<String> labels) {
	}

	@Override
	public final boolean isDiscounted() {
		return false;
	}

	@Override
	public final boolean isRankable() {
		// Stays false unless both times parse and the check passes; a time string that does not
		// match the pattern makes parse throw, which is caught, so the method returns false.
		boolean isRankable = false;
		try {
			Date date = new Date();
			// The pattern quotes 'Z' as a literal, so the parser's zone is set to UTC explicitly.
			SimpleDateFormat pdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			pdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date startTime = pdf.parse(pointStartTime);
			Date endTime = pdf.parse(pointEndTime);
			// Both comparisons are strict, so an instant exactly equal to the start or end time is
			// outside the window.
			if (date.after(startTime) && date.before(endTime))
				isRankable = true;
		} catch (Exception e) {
			// could not parse date values
		}

		return isRankable;
	}

	@Override
	public String getItemId() {
		return itemId;
	}

	@Override
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	@Override
	public String getItemName() {
		return itemName;
	}

	@Override
	public String getItemUrl() {
		return itemUrl;
	}

	@Override
	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	@Override
	public String getItemImageUrl1() {
		// Returns the first image path, or "" when the list is empty. imagePaths must not be null
		// here, because unlike getImageDescription there is no null check.
		return (imagePaths.isEmpty() ? "" : imagePaths.get(0));
	}

	public String getItemConvertedPrice() {
		return convertedPrice;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public String getPriceMin() {
		return price;
	}

	@Override
	public String getPriceMax() {
		return price;
	}

	@Override
	public String getOrigPriceMin() {
		return "";
	}

	@Override
	public String getOrigPriceMax() {
		return "";
	}

	@Override
	public String getReviewScore() {
		return reviewScore;
	}

	@Override
	public String getReviewCount() {
		return reviewCount;
	}

	@Override
	public String getRakutenProductCategoryId3() {
		// Callers must not request this category from this type; it always throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public long getSearchFilterLevel() {
		return 0;
	}

	@Override
	public long getItemPointRate() {
		return pointRate;
	}

	@Override
	public String getIsInventoryExist() {
		// A missing inventory type defaults to SHORT_SELLING_IN_STOCK and is stored in the field,
		// so a later writeToParcel includes "inventory_type".
		if (inventoryType == null) {
			inventoryType = InventoryType.SHORT_SELLING_IN_STOCK;
		}
		// For example, code "3" (DISABLED_NAKED_SHORT_SELLING_OUT_OF_STOCK) gives "0", while code
		// "0" (DISABLED_IN_STOCK) gives "1".
		boolean available = (inventoryType != InventoryType.SHORT_SELLING_OUT_OF_STOCK
				&& inventoryType != InventoryType.DISABLED_NAKED_SHORT_SELLING_OUT_OF_STOCK);
		return (available ? "1" : "0");
	}

	@Override
	public String getShopName() {
		return shopName;
	}

	@Override
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	@Override
	public String getShopUrl() {
		return shopUrl;
	}

	@Override
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	@Override
	public String getMerchantId() {
		return merchantId;
	}

	@Override
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	@Override
	public String getShopId() {
		return shopId;
	}

	@Override
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getImageDescription() {
        // Returns an empty string if there are no image descriptions.
        return (imageDescriptions == null || imageDescriptions.isEmpty() ? "" : imageDescriptions.get(0));
    }

    public String getJShopId() {
        return jShopId;
    }

    public void setJShopId(String jShopId) {
        this.jShopId = jShopId;
    }

	public ArrayList<GMBridgeCampaign> getCampaigns() {
		return campaigns;
	}

	public ArrayList<GMBridgeCampaign> getActiveCampaigns() {
		// One time snapshot is used, so every campaign is tested against the same instant.
		Date now = new Date();
		ArrayList<GMBridgeCampaign> activeCampaigns = new ArrayList<>();

		if (campaigns != null) {
			for (GMBridgeCampaign campaign : campaigns) {
				// A campaign is kept only if it is active and its search-result tag text is
				// non-empty. An active campaign must have a non-null tag, because its text is read
				// directly. A null campaign list gives a new empty list.
				if (campaign.isActive(now) &&
						!TextUtils.isEmpty(campaign.getSearchResultTag().text)) {
					activeCampaigns.add(campaign);
				}
			}
		}

		return activeCampaigns;
	}

	@Override
	public String getBaseSku() {
		// The base SKU shares the itemUrl field, so setBaseSku and setItemUrl overwrite each
		// other.
		return itemUrl;
	}

	@Override
	public void setBaseSku(String baseSku) {
		this.itemUrl = baseSku;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Enums are stored by name() and left out when null, so the Parcel constructor's null
		// checks keep them null. shopId is not written, so it is null after a round trip.
		Bundle bundle = new Bundle();
		if (itemStatus != null)
			bundle.putString("item_status", itemStatus.name());
		if (inventoryType != null)
			bundle.putString("inventory_type", inventoryType.name());
		bundle.putString("genre_id_list", genreIdList);
		bundle.putString("item_id", itemId);
		bundle.putString("item_name", itemName);
		bundle.putString("item_url", itemUrl);
		bundle.putStringArrayList("imagepaths", imagePaths);
        bundle.putStringArrayList("imagedescriptions", imageDescriptions);
		bundle.putString("item_price", price);
		bundle.putString("converted_item_price", convertedPrice);
		bundle.putString("review_num", reviewCount);
		bundle.putString("review_ave", reviewScore);
		bundle.putString("item_point_start_time", pointStartTime);
		bundle.putString("item_point_end_time", pointEndTime);
		bundle.putInt("item_point_rate", pointRate);
		bundle.putString("shop_id", jShopId);
		bundle.putString("shop_mng_id", shopUrl);
		bundle.putString("shop_name", shopName);
		bundle.putParcelableArrayList("campaigns", campaigns);
		bundle.putString("merchant_id", merchantId);
		bundle.putBoolean("is_restricted", restricted);
		dest.writeBundle(bundle);
	}

	public static final Parcelable.Creator<RGMItemSearchDocs> CREATOR = new Parcelable.Creator<RGMItemSearchDocs>() {
		@Override
		public RGMItemSearchDocs createFromParcel(Parcel source) {
			return new RGMItemSearchDocs(source);
		}

		@Override
		public RGMItemSearchDocs[] newArray(int size) {
			return new RGMItemSearchDocs[size];
		}
	};

	public RGMItemSearchDocs(Parcel in) {
		// The class's own loader lets the Bundle unmarshal the GMBridgeCampaign parcelables in
		// "campaigns".
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		if (bundle.getString("item_status") != null)
			itemStatus = ItemStatus.valueOf(bundle.getString("item_status"));
		if (bundle.getString("inventory_type") != null)
			inventoryType = InventoryType.valueOf(bundle.getString("inventory_type"));
		itemId = bundle.getString("item_id");
		itemName = bundle.getString("item_name");
		itemUrl = bundle.getString("item_url");
		price = bundle.getString("item_price");
		convertedPrice = bundle.getString("converted_item_price");
		genreIdList = bundle.getString("genre_id_list");
		imagePaths = bundle.getStringArrayList("imagepaths");
        imageDescriptions = bundle.getStringArrayList("imagedescriptions");
		reviewScore = bundle.getString("review_ave");
		reviewCount = bundle.getString("review_num");
		pointStartTime = bundle.getString("item_point_start_time");
		pointEndTime = bundle.getString("item_point_end_time");
		// A missing int key reads as 0, and a missing boolean key below reads as false.
		pointRate = bundle.getInt("item_point_rate");
		jShopId = bundle.getString("shop_id");
		shopUrl = bundle.getString("shop_mng_id");
		shopName = bundle.getString("shop_name");
		campaigns = bundle.getParcelableArrayList("campaigns");
		merchantId = bundle.getString("merchant_id");
		restricted = bundle.getBoolean("is_restricted");
	}

	/**
	 * Used by Gson. Running it applies the field initializers, so merchantId starts as "1" when
	 * the JSON has no merchant_id.
	 */
	public RGMItemSearchDocs() {
	}

	@SerializedName(value = "item_status")
	private ItemStatus itemStatus;
	@SerializedName(value = "inventory_type")
	private InventoryType inventoryType;
	@SerializedName(value = "item_id")
	private String itemId;
	@SerializedName(value = "item_name")
	private String itemName;
	@SerializedName(value = "item_url")
	private String itemUrl;
	@SerializedName(value = "item_price")
	private String price;
	@SerializedName(value = "converted_item_price")
	private String convertedPrice;
	@SerializedName(value = "genre_id_list")
	private String genreIdList;
	@SerializedName(value = "imagepaths")
	private ArrayList<String> imagePaths;
    @SerializedName(value = "imagedescriptions")
    private ArrayList<String> imageDescriptions;
	@SerializedName(value = "review_ave")
	private String reviewScore;
	@SerializedName(value = "review_num")
	private String reviewCount;
	@SerializedName(value = "item_point_start_time")
    private String pointStartTime;
	@SerializedName(value = "item_point_end_time")
    private String pointEndTime;
	/**
	 * A primitive, so an absent JSON value leaves 0.
	 */
	@SerializedName(value = "item_point_rate")
    private int pointRate;
	@SerializedName(value = "merchant_id")
    private String merchantId = "1";
    /**
     * JSON "shop_id" fills jShopId, not shopId. getShopId returns the separate shopId field.
     */
    @SerializedName(value = "shop_id")
    private String jShopId;
	private String shopId;
	/**
	 * Filled from "shop_mng_id" and returned by getShopUrl.
	 */
	@SerializedName(value = "shop_mng_id")
	private String shopUrl;
	@SerializedName(value = "shop_name")
	private String shopName;
	@SerializedName(value = "campaigns")
	private ArrayList<GMBridgeCampaign> campaigns;
	@SerializedName(value = "is_restricted")
	private boolean restricted;
}
