package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an item of an order.
 */
public class GMOrderItem implements Parcelable {

	@SerializedName("itemId")
	private String itemId;

	@SerializedName("campaignId")
	private String campaignId;

	@SerializedName("campaignIds")
	private String[] campaignIds;

	@SerializedName("baseSKU")
	private String baseSKU;

	@SerializedName("name")
	private MultiLang name;

	@SerializedName("itemUrl")
	private String itemUrl;

	@SerializedName("quantity")
	private String quantity;

	@SerializedName("rakutenCategoryId")
	private String rakutenCategoryId;

	@SerializedName("itemVariant")
	private GMOrderVariant itemVariant;

	/**
	 * Mall campaign IDs applied to this item.
	 */
	private transient List<String> mallCampaignIds;

	/**
	 * List of shop shipping campaigns applied to this item.
	 */
	private transient List<GMBridgeCampaign> shopShippingCampaigns;

	/**
	 * Public constructor. Does nothing.
	 */
	public GMOrderItem() {
	}

	/**
	 * Dynamic initializer.
	 *
	 * @param item		{@link GMShopItem} for this order item.
	 * @param variant	The variant of {@code item} chosen by the customer.
	 * @param itemUrl	URL of this item.
	 * @param qty		Quantity of this item.
	 */
	public GMOrderItem(GMShopItem item, GMBridgeShopItemVariant variant, String itemUrl, int qty) {
		// Store shop item ID and SKU
		this.itemId = item.getItemId();
		this.baseSKU = item.getBaseSku();
		// Store shop item name and use English version
		this.name = new MultiLang();
		// Only the English entry of the name is filled; the other entries stay as a new MultiLang
		// leaves them.
		this.name.en = item.getName();
		// Store item variant information
		this.itemVariant = new GMOrderVariant(variant);
		// Store item qty
		this.quantity = Integer.toString(qty);
		// Store rakutenCategoryId
		this.rakutenCategoryId = Integer.toString(item.getRakutenCategoryId());
		// Scan all campaigns applied to this item and store campaignIds
		List<String> shopCampaignIds = new ArrayList<String>();
		// Quantity and category ID above are kept as decimal strings, so qty 3 gives "3".
		// Campaigns are sorted into three buckets by campaign type and discount type; any other
		// pairing, and any campaign with no type, is dropped.
		List<String> mallCampaignIds = new ArrayList<String>();
		List<GMBridgeCampaign> shopShippingCampaigns = new ArrayList<GMBridgeCampaign>();
		// A null campaign list leaves all three buckets empty, so the three fields below stay
		// null.
		if (item.getCampaigns() != null) {
			for (GMBridgeCampaign campaign : item.getCampaigns()) {
				GMBridgeCampaign.Type campaignType = campaign.getCampaignType();
				if (campaignType != null) {
					GMBridgeDiscount.Type discountType = campaign.getDiscount().getDiscountType();
					// Campaign types with no case here are ignored.
					switch (campaignType) {
					case SHOP_ITEM:
						// Shop item campaigns count for any of these three discount types. Only
						// their IDs are kept, and they go into the serialized campaignIds array.
						if (discountType == GMBridgeDiscount.Type.PERCENT_OFF
								|| discountType == GMBridgeDiscount.Type.FIXED_PRICE
								|| discountType == GMBridgeDiscount.Type.POINT_RATE) {
							shopCampaignIds.add(campaign.getCampaignId());
						}
						break;
					case MALL_POINT:
						// Mall point campaigns count only with a point-rate discount. Their IDs go
						// into the transient mallCampaignIds.
						if (discountType == GMBridgeDiscount.Type.POINT_RATE) {
							mallCampaignIds.add(campaign.getCampaignId());
						}
						break;
					case SHOP_SHIPPING:
						// The whole shipping campaign is kept rather than its ID, because
						// getCampaignIdsByShopShippingMethodId later reads its shipping method
						// IDs.
						if (discountType == GMBridgeDiscount.Type.PERCENT_OFF) {
							shopShippingCampaigns.add(campaign);
						}
						break;
					}
				}
			}
		}
		// Each result is stored only when non-empty, so "none" is held as null rather than an
		// empty collection. getMallCampaignIds and getCampaignIds then return null.
		if (!shopCampaignIds.isEmpty()) {
			this.campaignIds = shopCampaignIds.toArray(new String[shopCampaignIds.size()]);
		}
		if (!mallCampaignIds.isEmpty()) {
			this.mallCampaignIds = mallCampaignIds;
		}
		if (!shopShippingCampaigns.isEmpty()) {
			this.shopShippingCampaigns = shopShippingCampaigns;
		}
		// Store the URL for this item
		this.itemUrl = itemUrl;
	}

	/**
	 * Required by Parcelable interface.
	 */
	public GMOrderItem(Parcel in) {
		// The class loader lets the bundle rebuild the MultiLang and GMOrderVariant parcelables.
		// Keys must match writeToParcel. The transient campaign lists are not in the bundle and
		// come back null.
		Bundle bundle = in.readBundle(this.getClass().getClassLoader());
		this.itemId = bundle.getString("itemId");
		this.campaignId = bundle.getString("campaignId");
		this.campaignIds = bundle.getStringArray("campaignIds");
		this.baseSKU = bundle.getString("baseSKU");
		this.name = bundle.getParcelable("name");
		this.itemUrl = bundle.getString("itemUrl");
		this.quantity = bundle.getString("quantity");
		this.rakutenCategoryId = bundle.getString("rakutenCategoryId");
		this.itemVariant = bundle.getParcelable("itemVariant");
	}

	/**
	 * Returns the ID of the item.
	 *
	 * @see GMOrderItem#setItemId(String)
	 */
	public String getItemId() {
		return itemId;
	}

	/**
	 * Sets the ID of the item.
	 *
	 * @see GMOrderItem#getItemId()
	 * @param itemId is item ID.
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * Returns the Campaign ID for this item.
	 *
	 * @see GMOrderItem#setCampaignId(String)
	 */
	public String getCampaignId() {
		return campaignId;
	}

	/**
	 * Sets the Campaign ID for this item.
	 *
	 * @see GMOrderItem#getCampaignId()
	 * @param campaignId is campaign ID.
	 */
	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	/**
	 * Returns an array of Campaign IDs for this item.
	 *
	 * @see GMOrderItem#setCampaignIds(String[])
	 */
	public String[] getCampaignIds() {
		return campaignIds;
	}

	/**
	 * Sets an array of Campaign IDs for this item.
	 *
	 * @see GMOrderItem#getCampaignIds()
	 */
	public void setCampaignIds(String[] campaignIds) {
		this.campaignIds = campaignIds;
	}

	/**
	 * Returns the SKU of this base item.
	 *
	 * @return is SKU in {@link GMOrderItem}, otherwise null.
	 */
	public String getBaseSKU() {
		return baseSKU;
	}

	/**
	 * Sets the SKU of this base item.
	 *
	 * @see GMOrderItem#getBaseSKU()
	 */
	public void setBaseSKU(String baseSKU) {
		this.baseSKU = baseSKU;
	}

	/**
	 * Returns multi-language name of the item.
	 *
	 * @return Multi-language name as
	 * 			{@link MultiLang}, otherwise null.
	 */
	public MultiLang getName() {
		return name;
	}

	/**
	 * Sets multi-language name of the item.
	 *
	 * @param multi is Multi-language.
	 */
	public void setName(MultiLang multi) {
		this.name = multi;
	}

	/**
	 * Returns URL of the item.
	 */
	public String getItemUrl() {
		return itemUrl;
	}

	/**
	 * Sets URL of the item.
	 *
	 * @see GMOrderItem#getItemUrl()
	 * @param itemUrl is URL of item.
	 */
	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	/**
	 * Returns quantity how the user bought the item.
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * Sets quantity how the user bought the item.
	 *
	 * @see GMOrderItem#getQuantity()
	 * @param quantity is quantity of item.
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * Returns category ID of the item.
	 */
	public String getRakutenCategoryId() {
		return rakutenCategoryId;
	}

	/**
	 * Sets category ID of the item.
	 *
	 * @see GMOrderItem#getRakutenCategoryId()
	 * @param rakutenCategoryId is category ID.
	 */
	public void setRakutenCategoryId(String rakutenCategoryId) {
		this.rakutenCategoryId = rakutenCategoryId;
	}

	/**
	 * Returns Variant of the item.
	 */
	public GMOrderVariant getItemVariant() {
		return itemVariant;
	}

	/**
	 * Sets Variant of an item.
	 *
	 * @see GMOrderItem#getItemVariant()
	 * @param variant is Variant object.
	 */
	public void setItemVariant(GMOrderVariant variant) {
		this.itemVariant = variant;
	}

	/**
	 * Returns Mall campaign IDs applied to this item, or null if none.
	 */
	public List getMallCampaignIds() {
		// Holds String IDs, or null when no mall point campaign matched.
		return mallCampaignIds;
	}

	/**
	 * Returns IDs of the shop shipping campaigns of this item that apply
	 * to the given shop shipping method.
	 */
	public final List<String> getCampaignIdsByShopShippingMethodId(String shopShippingMethodId) {
		// Always returns a new list, which is empty when there are no shipping campaigns.
		// TextUtils.equals treats two nulls as equal. A campaign that lists the same method ID
		// twice adds its ID twice.
		List<String> campaignIds = new ArrayList<String>();
		if (shopShippingCampaigns != null) {
			for (GMBridgeCampaign campaign : shopShippingCampaigns) {
				for (String id : campaign.getShopShippingMethodIds()) {
					if (TextUtils.equals(id, shopShippingMethodId)) {
						campaignIds.add(campaign.getCampaignId());
					}
				}
			}
		}
		return campaignIds;
	}

	/**
	 * Required by Parcelable interface.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		// Only the serialized fields are written. A parceled copy loses the transient lists, so
		// getCampaignIdsByShopShippingMethodId returns an empty list on it.
		bundle.putString("itemId", this.itemId);
		bundle.putString("campaignId", this.campaignId);
		bundle.putStringArray("campaignIds", this.campaignIds);
		bundle.putString("baseSKU", this.baseSKU);
		bundle.putParcelable("name", this.name);
		bundle.putString("itemUrl", this.itemUrl);
		bundle.putString("quantity", this.quantity);
		bundle.putString("rakutenCategoryId", this.rakutenCategoryId);
		bundle.putParcelable("itemVariant", this.itemVariant);
		dest.writeBundle(bundle);
	}

	/**
	 * Required by Parcelable interface. Does nothing.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this static field by the name CREATOR when it unparcels the class.
	 */
	public static final Parcelable.Creator<GMOrderItem> CREATOR = new Parcelable.Creator() {
		@Override
		public final Object[] newArray(int size) {
			return new GMOrderItem[size];
		}
		@Override
		public final Object createFromParcel(Parcel in) {
			return new GMOrderItem(in);
		}
	};

	/**
	 * Returns whether a given object is identical to this object or not.
	 *
	 * @param o	object to be tested for equality
	 * @return	boolean		Equality of object
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (!(o instanceof GMOrderItem)) {
			return false;
		}
		GMOrderItem other = (GMOrderItem) o;
		Gson gson = new Gson();
		return gson.toJsonTree(this).toString().equals(gson.toJsonTree(other, GMOrderItem.class).toString());
	}

	/**
	 * Returns a hash code consistent with {@link #equals(Object)}.
	 *
	 * @return	int		Hash code of the serialized form of this object
	 */
	@Override
	public int hashCode() {
		return new Gson().toJsonTree(this).toString().hashCode();
	}

}
