/*
 * Holds the outcome of a shipping-fee calculation: an integer status, message strings, the fee and
 * original fee as strings, and a campaign object. It is filled by Gson or by the setters and
 * passed through Parcels inside one Bundle. Equality compares Gson's JSON rendering of the two
 * objects rather than comparing the fields one by one.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMShippingFeeCalculateResult implements Parcelable {

	@SerializedName(value = "status")
	private int status;
	
	@SerializedName(value = "message")
	private String[] message;
	
	@SerializedName(value = "shippingFee")
	private String shippingFee;
	
	@SerializedName(value = "originalShippingFee")
	private String originalShippingFee;
	
	@SerializedName(value = "campaign")
	private GMBridgeCampaign campaign;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String[] getMessage() {
		return message;
	}

	public void setMessage(String[] message) {
		this.message = message;
	}

	public String getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(String shippingFee) {
		this.shippingFee = shippingFee;
	}

	public String getOriginalShippingFee() {
		return originalShippingFee;
	}

	public void setOriginalShippingFee(String originalShippingFee) {
		this.originalShippingFee = originalShippingFee;
	}

	public GMBridgeCampaign getCampaign() {
		return campaign;
	}

	public void setCampaign(GMBridgeCampaign campaign) {
		this.campaign = campaign;
	}
	
	/**
	 * Lets Gson and callers build an empty instance before filling it.
	 */
	public GMShippingFeeCalculateResult () {
		super();
	}
	
	public GMShippingFeeCalculateResult(Parcel source) {

		Bundle data = source.readBundle(getClass().getClassLoader());
		
		// The default 0 applies only when the Bundle has no "status" key; writeToParcel always
		// writes one.
		this.status = data.getInt("status", 0);
		this.message = data.getStringArray("message");
		this.shippingFee = data.getString("shippingFee");
		this.originalShippingFee = data.getString("originalShippingFee");
		this.campaign = data.getParcelable("campaign");
	}
	
	public static final Parcelable.Creator<GMShippingFeeCalculateResult> CREATOR = new Creator<GMShippingFeeCalculateResult>() {
		
		@Override
		public GMShippingFeeCalculateResult createFromParcel(Parcel source) {
			return new GMShippingFeeCalculateResult(source);
		}

		@Override
		public GMShippingFeeCalculateResult[] newArray(int size) {
			return new GMShippingFeeCalculateResult[size];
		}
		
	};
	
	@Override
	public boolean equals(Object obj) {

		boolean success = false;
		
		if (null != obj) {
			if (obj == this) {
				success = true;
			} else if (obj instanceof GMShippingFeeCalculateResult) {
				
				GMShippingFeeCalculateResult other = (GMShippingFeeCalculateResult) obj;
				
				// Both objects are turned into JSON trees and the strings compared, so the message
				// array and the nested campaign are compared by content, not by reference. For
				// example, two results with status 1, shippingFee "500" and the same other values
				// give equal strings.
				Gson gson = new Gson();
				
				String jsonThis = gson.toJsonTree(this).toString();
				// Passing the class makes the other object serialise with this type's fields.
				String jsonThat = gson.toJsonTree(other, GMShippingFeeCalculateResult.class).toString();
				success = (jsonThis.equals(jsonThat));
			}
		}
		
		return success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle data = new Bundle();
		
		data.putInt("status", this.status);
		data.putStringArray("message", this.message);
		data.putString("shippingFee", this.shippingFee);
		data.putString("originalShippingFee", this.originalShippingFee);
		data.putParcelable("campaign", this.campaign);
		
		dest.writeBundle(data);
	}

}
