/*
 * Wraps a status response whose nested response object holds a redirect URL; Gson loads it from
 * JSON, and it travels between Android components as a Parcelable. The nested
 * RegistrationUrlResponse goes into the same Bundle as a Parcelable, and getRedirectUrl reaches
 * through it.
 */
package jp.co.valvilio.api.susumeru.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegistrationUrl implements Parcelable {

	@SerializedName("status_code")
	private int statusCode;
	@SerializedName("status_message")
	private String statusMessage;
	@SerializedName("error")
	private String error;
	@SerializedName("response")
	private RegistrationUrlResponse response;

	public RegistrationUrl(Parcel in) {
		// Passing the class loader lets the Bundle rebuild the nested RegistrationUrlResponse when
		// getParcelable is called.
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		this.statusCode = bundle.getInt("status_code");
		this.statusMessage = bundle.getString("status_message");
		this.error = bundle.getString("error");
		this.response = bundle
				.getParcelable("response");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putInt("status_code", this.statusCode);
		bundle.putString("status_message", this.statusMessage);
		bundle.putString("error", this.error);
		bundle.putParcelable("response", this.response);
		out.writeBundle(bundle);
	}

	public static final Parcelable.Creator<RegistrationUrl> CREATOR = new Parcelable.Creator<RegistrationUrl>() {
		public RegistrationUrl createFromParcel(Parcel in) {
			return new RegistrationUrl(in);
		}

		public RegistrationUrl[] newArray(int size) {
			return new RegistrationUrl[size];
		}
	};

	public String getRedirectUrl() {
		// Returns null instead of throwing when no response object is present.
		return response == null ? null : response.getRedirectUrl();
	}
}
