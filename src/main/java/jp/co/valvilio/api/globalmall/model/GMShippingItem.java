/*
 * Pairs an item variant id with an integer quantity, read from JSON by Gson and carried through
 * Parcels in a Bundle. Equality compares the Gson JSON of both objects, so two items with the same
 * variant id and quantity are equal.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GMShippingItem implements Parcelable {

	@SerializedName(value = "itemVariantId")
	private String itemVariantId;
	
	@SerializedName(value = "quantity")
	private int quantity;
	
	public GMShippingItem() {
		super();
	}
	
	/**
	 * Builds a ready item in one step. The id and quantity are not checked, so zero or negative
	 * counts are stored as given.
	 */
	public GMShippingItem(String itemVariantId, int quantity) {
		this.itemVariantId = itemVariantId;
		this.quantity = quantity;
	}
	
	public GMShippingItem(Parcel source) {

		Bundle data = source.readBundle(getClass().getClassLoader());
		
		this.itemVariantId = data.getString("itemVariantId");
		// A missing "quantity" key yields 0; writeToParcel always writes one.
		this.quantity = data.getInt("quantity", 0);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle data = new Bundle();
		
		data.putString("itemVariantId", this.itemVariantId);
		data.putInt("quantity", this.quantity);
		
		dest.writeBundle(data);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public boolean equals(Object obj) {

		boolean success = false;
		
		if (null != obj) {
			if (obj == this) {
				success = true;
			} else if (obj instanceof GMShippingItem) {
				
				GMShippingItem other = (GMShippingItem) obj;
				
				Gson gson = new Gson();
				
				// For example, itemVariantId "A1" with quantity 2 renders the same JSON on both
				// sides and returns true; a different quantity changes the string and returns
				// false.
				String jsonThis = gson.toJsonTree(this).toString();
				String jsonThat = gson.toJsonTree(other, GMShippingItem.class).toString();
				success = (jsonThis.equals(jsonThat));
			}
		}
		
		return success;
	}

	public String getItemVariantId() {
		return itemVariantId;
	}

	public void setItemVariantId(String itemVariantId) {
		this.itemVariantId = itemVariantId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
	public static final Parcelable.Creator<GMShippingItem> CREATOR = new Creator<GMShippingItem>() {
		
		@Override
		public GMShippingItem createFromParcel(Parcel source) {
			return new GMShippingItem(source);
		}

		@Override
		public GMShippingItem[] newArray(int size) {
			return new GMShippingItem[size];
		}
	};
	
}
