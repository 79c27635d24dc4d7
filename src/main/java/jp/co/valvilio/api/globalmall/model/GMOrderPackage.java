package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a package of an order.
 */
public class GMOrderPackage implements Parcelable {

	@SerializedName("shopShippingMethodId")
	private String shopShippingMethodId;

	@SerializedName("shippingMethodId")
	private String shippingMethodId;

	@SerializedName("campaignId")
	private String campaignId;

	@SerializedName("shippingDate")
	private String shippingDate;

	@SerializedName("trackingNumber")
	private String trackingNumber;

	/**
	 * Public constructor. Does nothing.
	 */
	public GMOrderPackage() {
	}

	/**
	 * Dynamic initializer.
	 *
	 * @param method		{@link GMShopShippingMethod} for this order package.
	 * @param campaignId	campaignId
	 */
	public GMOrderPackage(GMShopShippingMethod method, String campaignId) {
		// Only these two fields are set here. shippingMethodId, shippingDate and trackingNumber
		// stay null until they are set.
		this.shopShippingMethodId = method.getShopShippingMethodId();
		this.campaignId = campaignId;
	}

	/**
	 * Required by Parcelable interface.
	 */
	public GMOrderPackage(Parcel in) {
		// Keys must match those in writeToParcel; a key that is missing reads back as null.
		Bundle bundle = in.readBundle(this.getClass().getClassLoader());
		this.shopShippingMethodId = bundle.getString("shopShippingMethodId");
		this.shippingMethodId = bundle.getString("shippingMethodId");
		this.campaignId = bundle.getString("campaignId");
		this.shippingDate = bundle.getString("shippingDate");
		this.trackingNumber = bundle.getString("trackingNumber");
	}

	/**
	 * Returns the ID of the shop specific shipping method corresponding to the option
	 * selected by the user for this order.
	 */
	public String getShopShippingMethodId() {
		return shopShippingMethodId;
	}

	/**
	 * Sets the ID of the shop specific shipping method corresponding to the option
	 * selected by the user for this order.
	 *
	 * @param shopShippingMethodId is ID of the shop specific shipping method.
	 */
	public void setShopShippingMethodId(String shopShippingMethodId) {
		this.shopShippingMethodId = shopShippingMethodId;
	}

	/**
	 * Returns the global shipping method.
	 */
	public String getShippingMethodId() {
		return shippingMethodId;
	}

	/**
	 * Sets the global shipping method.
	 *
	 * @param shippingMethodId is global shipping method.
	 */
	public void setShippingMethodId(String shippingMethodId) {
		this.shippingMethodId = shippingMethodId;
	}

	/**
	 * Returns the campaign ID which affects this shipment.
	 */
	public String getCampaignId() {
		return campaignId;
	}

	/**
	 * Sets the campaign ID which affects this shipment.
	 *
	 * @param campaignId is campaign ID.
	 */
	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	/**
	 * Returns the shippingDate of this shipment.
	 */
	public String getShippingDate() {
		return shippingDate;
	}

	/**
	 * Sets the shipping date of this shipment.
	 *
	 * @param shippingDate is shipping date of shipment.
	 */
	public void setShippingDate(String shippingDate) {
		this.shippingDate = shippingDate;
	}

	/**
	 * Returns the tracking number of this shipment.
	 */
	public String getTrackingNumber() {
		return trackingNumber;
	}

	/**
	 * Sets the tracking number of this shipment.
	 *
	 * @param trackingNumber is tracking number of shipment.
	 */
	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	/**
	 * Required by Parcelable interface.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field is written, nulls included, under the same key the Parcel constructor reads.
		Bundle bundle = new Bundle();
		bundle.putString("shopShippingMethodId", this.shopShippingMethodId);
		bundle.putString("shippingMethodId", this.shippingMethodId);
		bundle.putString("campaignId", this.campaignId);
		bundle.putString("shippingDate", this.shippingDate);
		bundle.putString("trackingNumber", this.trackingNumber);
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
	 * Android looks up this field by the name CREATOR when it unparcels a package.
	 */
	public static final Parcelable.Creator<GMOrderPackage> CREATOR = new Parcelable.Creator() {
		@Override
		public final Object[] newArray(int size) {
			return new GMOrderPackage[size];
		}
		@Override
		public final Object createFromParcel(Parcel in) {
			return new GMOrderPackage(in);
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
		if (!(o instanceof GMOrderPackage)) {
			return false;
		}
		GMOrderPackage other = (GMOrderPackage) o;
		Gson gson = new Gson();
		return gson.toJsonTree(this).toString().equals(gson.toJsonTree(other, GMOrderPackage.class).toString());
	}

}
