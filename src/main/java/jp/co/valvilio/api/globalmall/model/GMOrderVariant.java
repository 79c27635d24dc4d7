package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * The charge order item variant class implementation.
 */
public class GMOrderVariant implements Parcelable{

	@SerializedName(value = "itemVariantId")
	private String itemVariantId;
	
	@SerializedName(value = "sku")
	private String sku;
	
	@SerializedName(value = "imageUrl")
	private String imageUrl;

	@SerializedName(value = "variation")
	private Map variation;
	
	@SerializedName(value = "shippingWeight")
	private GMBridgeItemWeight shippingWeight;
	
	@SerializedName(value = "shippingDimension")
	private GMBridgeItemDimension shippingDimension;

	@SerializedName(value = "defaultPricing")
	private GMBridgeShopItemPricing defaultPricing;
	
	/**
	 * Contructor
	 */
	public GMOrderVariant(){}
	
	/**
	 * Contructor
	 * @param variant
	 */
	@SuppressWarnings("unchecked")
	public GMOrderVariant(GMBridgeShopItemVariant variant) {
		// The variant must be non-null. The image URL and the variation map are not taken from it
		// and stay null.
		setItemVariantId(variant.getItemVariantId());
		
		setSku(variant.getSku());

		// Pricing is copied only when both the price and the currency code are non-empty;
		// otherwise it stays null. The copy is a fresh object that carries just those two values.
		if(variant.getDefaultPricing() != null && !TextUtils.isEmpty(variant.getDefaultPricing().getPrice())
				&& !TextUtils.isEmpty(variant.getDefaultPricing().getCurrencyCode())) {
			defaultPricing = new GMBridgeShopItemPricing();
			defaultPricing.setPrice(variant.getDefaultPricing().getPrice());
			defaultPricing.setCurrencyCode(variant.getDefaultPricing().getCurrencyCode());
		}

		// The dimension is kept only when the unit and all three sides are non-empty. The source
		// object itself is stored, not a copy.
		if(variant.getShippingDimension() != null && !TextUtils.isEmpty(variant.getShippingDimension().getUnitCode()) 
				&& !TextUtils.isEmpty(variant.getShippingDimension().getWidth()) && !TextUtils.isEmpty(variant.getShippingDimension().getLength()) 
				&& !TextUtils.isEmpty(variant.getShippingDimension().getHeight())) {
			setShippingDimension(variant.getShippingDimension());
		}

		// The weight is kept only when both the unit and the value are non-empty. As with the
		// dimension, the source object is stored as is.
		if(variant.getShippingWeight() != null && !TextUtils.isEmpty(variant.getShippingWeight().getUnitCode()) 
				&& !TextUtils.isEmpty(variant.getShippingWeight().getValue())) {
			setShippingWeight(variant.getShippingWeight());
		}
	}

	/**
	 * Contructor
	 *
	 * @param in	the parcel data
	 */
	@SuppressWarnings("unchecked")
	public GMOrderVariant(Parcel in) {
		// All state comes from one Bundle, so these keys must match those in writeToParcel. The
		// class loader is passed so the nested parcelables can be recreated.
		final Bundle bundle = in.readBundle(getClass().getClassLoader());
		this.itemVariantId = bundle.getString("itemVariantId");
		this.sku = bundle.getString("sku");
		this.imageUrl = bundle.getString("imageUrl");
		// This is null when the key is absent. The unchecked cast assumes a Map was written under
		// this key.
		this.variation = (Map) bundle.getSerializable("variation");
		// Class.cast passes null through and throws ClassCastException if a different type was
		// stored under the key.
		this.shippingWeight = GMBridgeItemWeight.class
				.cast(bundle.getParcelable("shippingWeight"));
		this.shippingDimension = GMBridgeItemDimension.class
				.cast(bundle.getParcelable("shippingDimension"));
		this.defaultPricing = GMBridgeShopItemPricing.class
				.cast(bundle.getParcelable("defaultPricing"));

	}
	
	/**
	 * Gets the itemVariantId field value.
	 *
	 * @return The itemVariantId field value.
	 */
	public String getItemVariantId() {
		return itemVariantId;
	}
	
	/**
	 * Sets the itemVariantId field value.
	 *
	 * @param itemVariantId The itemVariantId field value.
	 */
	public void setItemVariantId(String itemVariantId) {
		this.itemVariantId = itemVariantId;
	}
	
	/**
	 * Gets the sku field value.
	 *
	 * @return The sku field value.
	 */
	public String getSku() {
		return sku;
	}
	
	/**
	 * Sets the sku field value.
	 *
	 * @param sku The sku field value.
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}
	
	/**
	 * Gets the imageUrl field value.
	 *
	 * @return The imageUrl field value.
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	
	/**
	 * Sets the imageUrl field value.
	 *
	 * @param imageUrl The imageUrl field value.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Gets the variation field value.
	 *
	 * @return The variation field value.
	 */
	public Map getVariation() {
		return variation;
	}
	
	/**
	 * Sets the variation field value.
	 *
	 * @param variation The variation field value.
	 */
	public void setVariation(Map variation) {
		this.variation = variation;
	}

	/**
	 * Gets the shippingWeight field value.
	 *
	 * @return The shippingWeight field value.
	 */
	public GMBridgeItemWeight getShippingWeight() {
		return shippingWeight;
	}

	/**
	 * Sets the shippingWeight field value.
	 *
	 * @param shippingWeight The shippingWeight field value.
	 */
	public void setShippingWeight(GMBridgeItemWeight shippingWeight) {
		this.shippingWeight = shippingWeight;
	}

	/**
	 * Gets the shippingDimension field value.
	 *
	 * @return The shippingDimension field value.
	 */
	public GMBridgeItemDimension getShippingDimension() {
		return shippingDimension;
	}
	
	/**
	 * Sets the shippingDimension field value.
	 *
	 * @param shippingDimension The shippingDimension field value.
	 */
	public void setShippingDimension(GMBridgeItemDimension shippingDimension) {
		this.shippingDimension = shippingDimension;
	}

	/**
	 * Gets the defaultPricing field value.
	 *
	 * @return the defaultPricing field value
	 */
	public GMBridgeShopItemPricing getDefaultPricing() {
		return defaultPricing;
	}

	/**
	 * Sets the defaultPricing field value.
	 *
	 * @param defaultPricing the defaultPricing field to set
	 */
	public void setDefaultPricing(GMBridgeShopItemPricing defaultPricing) {
		this.defaultPricing = defaultPricing;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Values are stored by key in a Bundle, so read order need not follow write order; only
		// the key names must agree.
		Bundle bundle = new Bundle();
		bundle.putString("itemVariantId", this.itemVariantId);
		bundle.putString("sku", this.sku);
		bundle.putString("imageUrl", this.imageUrl);
		// A non-null variation must be Serializable at runtime, or this cast throws. Null is
		// accepted.
		bundle.putSerializable("variation", (Serializable) this.variation);
		bundle.putParcelable("shippingWeight", this.shippingWeight);
		bundle.putParcelable("shippingDimension", this.shippingDimension);
		bundle.putParcelable("defaultPricing", this.defaultPricing);
		dest.writeBundle(bundle);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Creates a new instance of the GMOrderVariant class as needed when extracting a parcel.
	 */
	public static final Parcelable.Creator<GMOrderVariant> CREATOR = new Parcelable.Creator<GMOrderVariant>() {

		public GMOrderVariant createFromParcel(Parcel in) {
			return new GMOrderVariant(in);
		}

		public GMOrderVariant[] newArray(int size) {
			return new GMOrderVariant[size];
		}
	};
	
	/**
	 * A null or a foreign type is never equal. Two distinct instances are equal only when the
	 * strings built from the two Gson calls match.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean bReturn = false;
		if (obj != null) {
			if (obj == this) {
				bReturn = true;
			} else if (obj instanceof GMOrderVariant){
				GMOrderVariant other = (GMOrderVariant)obj;
				Gson gson = new Gson();
				Object model1 = gson.toJsonTree(this);
				Object model2 = gson.toJsonTree(other, GMOrderVariant.class);
				bReturn = model1.toString().equals(model2.toString());
			}
		}
		return bReturn;
	}
}
