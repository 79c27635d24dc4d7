/*
 * Holds the easyId string from a token check, set by Gson from the JSON key easyId or by the
 * setter, and passes it between Android components as a Parcelable wrapped in one Bundle.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaTokenCheckResponse implements Parcelable {

	/**
	 * The field is package-private, so classes in this package can set it directly as well as
	 * through the setter.
	 */
	@SerializedName("easyId")
	String easyId;
	
	// ==================================================================================
	// Getters
	// ==================================================================================
	
	public String getEasyId() {
		return easyId;
	}

	// ==================================================================================
	// Setters
	// ==================================================================================
	
	public void setEasyId(String easyId) {
		this.easyId = easyId;
	}

	// ==================================================================================
	// Parcelable
	// ==================================================================================

	public IchibaTokenCheckResponse() {
	}

	public IchibaTokenCheckResponse(Parcel source) {
		// Reads the one Bundle written by writeToParcel, and easyId is null if that Bundle has no
		// such key.
		Bundle bundle = source.readBundle(getClass().getClassLoader());
		easyId = bundle.getString("easyId");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		// The key must match the one read in the Parcel constructor.
		bundle.putString("easyId", easyId);
		dest.writeBundle(bundle);
	}

	public static final Creator<IchibaTokenCheckResponse> CREATOR = new Creator<IchibaTokenCheckResponse>() {
		@Override
		public IchibaTokenCheckResponse createFromParcel(Parcel source) {
			return new IchibaTokenCheckResponse(source);
		}

		@Override
		public IchibaTokenCheckResponse[] newArray(int size) {
			return new IchibaTokenCheckResponse[size];
		}
	};
}
